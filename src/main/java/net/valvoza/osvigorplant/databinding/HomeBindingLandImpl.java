/*
 * Builds the home binding for the landscape file the same way as the portrait one. mapBindings
 * fills a seven-slot array from the view tree using the id table, and the private constructor
 * casts each slot into HomeBinding's fields. The root's tag is then cleared and replaced with this
 * binding. With no variables, the only state is a dirty flag that invalidateAll sets,
 * hasPendingBindings tests and executeBindings clears.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binds the landscape home layout (res/layout-land/home.xml). There are no variables, so a rebind
 * only clears the dirty flag.
 */
public class HomeBindingLandImpl extends HomeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its "layout-land/home_0" tag; the views with ids fill slots 1 to 6.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sfondo, 1);
        sViewsWithIds.put(R.id.viewSfondo, 2);
        sViewsWithIds.put(R.id.imgMessaggi, 3);
        sViewsWithIds.put(R.id.imgSync, 4);
        sViewsWithIds.put(R.id.gridView, 5);
        // The slot numbers match HomeBindingImpl, so code that uses the HomeBinding fields works
        // in either orientation; they must also match the casts in the private constructor.
        sViewsWithIds.put(R.id.creaNuovo, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public HomeBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private HomeBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (android.widget.GridView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // The landscape root must also be a RelativeLayout for this cast to succeed.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true for any id without storing anything.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
