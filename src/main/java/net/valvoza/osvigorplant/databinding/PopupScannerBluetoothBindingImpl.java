/*
 * Turns an inflated popup_scanner_bluetooth tree into its binding. mapBindings fills a four-slot
 * array from the id table built in the static block, and the private constructor casts those slots
 * into the parent's fields and keeps the root. The dirty flag is read and written under the
 * instance lock, and invalidateAll, hasPendingBindings and executeBindings together cycle it
 * between 1 and 0.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binds the Bluetooth scanner popup. There are no variables, so a rebind only clears the dirty flag.
 */
public class PopupScannerBluetoothBindingImpl extends PopupScannerBluetoothBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its "layout/popup_scanner_bluetooth_0" tag; the views with ids fill slots 1 to 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewSpiegazione, 1);
        sViewsWithIds.put(R.id.editTextCodici, 2);
        sViewsWithIds.put(R.id.relativeButtonFine, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public PopupScannerBluetoothBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PopupScannerBluetoothBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the parent's parameters: editTextCodici is slot 2,
        // relativeButtonFine slot 3 and textViewSpiegazione slot 1. Changing the id table means
        // changing these casts too.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The flag starts at all ones and is set to 1 here, so hasPendingBindings reports true
        // until the first executeBindings clears it.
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

    /**
     * Returns true for any id and value while storing nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable fields are registered, so no change ever triggers a rebind.
     */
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
