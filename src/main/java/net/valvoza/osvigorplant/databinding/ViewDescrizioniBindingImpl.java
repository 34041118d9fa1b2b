/*
 * Builds the binding for a view_descrizioni tree. The tree is mapped once into seven slots, the
 * slots are cast into the base class fields, and the binding is marked dirty so a rebind is
 * scheduled. The root view is passed up as a public field rather than kept in a private one.
 * mDirtyFlags, read and written under the binding's lock, records whether a rebind is due, and
 * executeBindings only resets it.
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
 * Binding for view_descrizioni with no variables.
 */
public class ViewDescrizioniBindingImpl extends ViewDescrizioniBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root is containerDescrizioni (slot 0); slots 1 to 6 are the labels, texts and separators.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewLabelDescrizioneEstesa, 1);
        sViewsWithIds.put(R.id.viewFirstSepatator, 2);
        sViewsWithIds.put(R.id.textViewDescrizioneEstesa, 3);
        sViewsWithIds.put(R.id.textViewLabelDescrizioneTecnica, 4);
        sViewsWithIds.put(R.id.viewSecondSepatator, 5);
        sViewsWithIds.put(R.id.textViewDescrizioneTecnica, 6);
    }

    public ViewDescrizioniBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 must be the highest slot, 6, plus one; adding a view with an id means
        // raising it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewDescrizioniBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the ids table, not screen order: the extended description text is slot
        // 3 and the technical one is slot 6, while the two separators are plain Views at slots 2
        // and 5.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            );
        this.containerDescrizioni.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough: the layout has no variables to track separately.
                mDirtyFlags = 0x1L;
        }
        // Schedules the rebind instead of running it, so several invalidations before the next
        // frame lead to a single executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is shared with invalidateAll and executeBindings, so a flag set on another
        // thread is seen here.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
