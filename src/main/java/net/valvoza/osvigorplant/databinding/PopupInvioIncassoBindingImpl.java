/*
 * Fills the fields of PopupInvioIncassoBinding from the inflated popup tree. A static table gives
 * each view id a slot, mapBindings fills a 16-slot array, and the constructor casts each slot into
 * the parent's fields. The binding then keeps only a dirty flag, which rebinds clear without
 * changing any view.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.valvoza.osvigorplant.R;

public class PopupInvioIncassoBindingImpl extends PopupInvioIncassoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots run from 1 to 15, and slot 0 is kept for the root ConstraintLayout.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contraintLayoutTestata, 1);
        sViewsWithIds.put(R.id.textViewTitolo, 2);
        sViewsWithIds.put(R.id.editTextImporto, 3);
        sViewsWithIds.put(R.id.textViewImporto, 4);
        sViewsWithIds.put(R.id.editTextRiferimento, 5);
        sViewsWithIds.put(R.id.textViewRiferimento, 6);
        sViewsWithIds.put(R.id.editTextNote, 7);
        sViewsWithIds.put(R.id.textViewNote, 8);
        sViewsWithIds.put(R.id.relativeLayoutButtonFoto, 9);
        sViewsWithIds.put(R.id.imageView12, 10);
        sViewsWithIds.put(R.id.textViewFoto, 11);
        sViewsWithIds.put(R.id.relativeLayoutFoto, 12);
        sViewsWithIds.put(R.id.imageViewFoto, 13);
        sViewsWithIds.put(R.id.relativeButtonInvia, 14);
        sViewsWithIds.put(R.id.textViewInviaIncasso, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * The size is 16, which is the 15 mapped ids plus the root in slot 0.
     */
    public PopupInvioIncassoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * The casts follow the parent constructor's parameter order, not the slot order. For example,
     * slot 1 comes first and slot 2 comes last.
     */
    private PopupInvioIncassoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[3]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[7]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // The root view in slot 0 has no public field in the parent, so this class keeps it here.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after mapBindings has finished reading the tree.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so hasPendingBindings is true until the first executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Sets the flag under the lock and then schedules a rebind outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns true for any nonzero flag, such as 1 right after invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and returns true for every variable id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observables are registered, because the local field count is 0, so a change never marks
     * this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to apply, a rebind only clears the flag under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
