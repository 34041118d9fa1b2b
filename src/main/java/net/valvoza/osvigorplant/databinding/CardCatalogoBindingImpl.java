/*
 * Finds the product cell's views in one pass, passes them to the parent constructor, and then
 * keeps only a dirty flag as state. mapBindings fills a nine-element array from the root tag and
 * sViewsWithIds, and the private constructor casts each slot to its view type. invalidateAll then
 * requests the first rebind, which executeBindings answers by clearing the flag, and
 * hasPendingBindings reads the same flag under the same lock.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for card_catalogo with no variables; the adapter fills the views directly.
 */
public class CardCatalogoBindingImpl extends CardCatalogoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 8 the views with ids, 9 slots in all.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containerCell, 1);
        sViewsWithIds.put(R.id.imageViewImmagineProdotto, 2);
        sViewsWithIds.put(R.id.relativeLayoutNovita, 3);
        sViewsWithIds.put(R.id.textViewCodiceProdotto, 4);
        sViewsWithIds.put(R.id.textViewDescrizione, 5);
        sViewsWithIds.put(R.id.relativeLayoutDisponibilita, 6);
        sViewsWithIds.put(R.id.textViewPrezzo, 7);
        // relativeContainerLayoutBottonePiu takes the last slot, 8, which is why the array has 9
        // elements; a new id needs a higher count in the public constructor as well.
        sViewsWithIds.put(R.id.relativeContainerLayoutBottonePiu, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CardCatalogoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 must be one more than the highest slot in sViewsWithIds, or mapBindings has
        // no room for that view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardCatalogoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order, not slot order: the third argument is slot 8, the
        // fourth is slot 6 (relativeLayoutDisponibilita) and the fifth is slot 3
        // (relativeLayoutNovita).
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Removes the tag that marked the root for mapBindings.
        this.mboundView0.setTag(null);
        // Stores this binding on the root, so a later bind on the same view returns it instead of
        // mapping again.
        setRootTag(root);
        // Leaves the dirty bit set and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is nonzero from construction until executeBindings runs, since it starts at
            // all ones and invalidateAll sets bit 1.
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
        // No expressions: a rebind only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
