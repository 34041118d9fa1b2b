/*
 * Builds the page area dialog binding by walking the inflated tree once and handing the found
 * views to the abstract parent. mapBindings fills a four-slot array from the root tag and
 * sViewsWithIds, the private constructor casts each slot to its view type, and invalidateAll
 * schedules the first rebind. The only state afterwards is the dirty flag, which is read and
 * written under the binding's own monitor.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binds the page area dialog. There are no variables, so a rebind only clears the dirty flag.
 */
public class ActivityProductsForPageAreaBindingImpl extends ActivityProductsForPageAreaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its "layout/activity_products_for_page_area_0" tag; the views with ids fill slots 1 to 3.
        sIncludes = null;
        // Each id maps to a slot in the bindings array; every slot number must stay below 4, the
        // size passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.elements, 2);
        sViewsWithIds.put(R.id.relativeButtonAggiungi, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityProductsForPageAreaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityProductsForPageAreaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parent's parameter order, not slot order: slot 2 (elements)
        // comes first, then slot 3, and slot 1 (toolbar) last.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the marker tag now that the root has been found in slot 0.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view can find it instead of
        // mapping the tree again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the single dirty bit, which keeps hasPendingBindings true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is the only pending state, because there are no included layouts or
            // variables to check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change can ask for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No expressions: a rebind only clears the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
