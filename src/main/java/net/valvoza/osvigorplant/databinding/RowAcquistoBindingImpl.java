/*
 * Binds a ConstraintLayout row whose eight id-bearing TextViews are looked up once at construction
 * and handed to RowAcquistoBinding. No variables or observed fields feed it, so the dirty-flag
 * cycle only sets and clears a single bit. The public constructor maps the view tree and the
 * private one wires the results. invalidateAll then schedules one rebind, whose executeBindings
 * just clears the flag.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.valvoza.osvigorplant.R;

public class RowAcquistoBindingImpl extends RowAcquistoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each id maps to its slot in the array that mapBindings returns. Slot 0 holds the root,
        // so the eight ids take slots 1 to 8 and the array needs 9 entries.
        sViewsWithIds.put(R.id.textViewLabelDataAcquisto, 1);
        sViewsWithIds.put(R.id.textViewDataAcquisto, 2);
        sViewsWithIds.put(R.id.textViewLabelQuantita, 3);
        sViewsWithIds.put(R.id.textViewQuantita, 4);
        sViewsWithIds.put(R.id.textViewLabelPrezzo, 5);
        sViewsWithIds.put(R.id.textViewPrezzo, 6);
        sViewsWithIds.put(R.id.textViewLabelSconto, 7);
        sViewsWithIds.put(R.id.textViewSconto, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RowAcquistoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RowAcquistoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the order 2, 1, 5, 3, 7, 6, 4, 8, which follows the superclass parameter
        // order rather than slot order. Adding an id means changing the array size, the map and
        // this list together. The 0 says no observable local fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
