/*
 * Concrete binding for the riga_scoperti row. Its constructor has mapBindings place the
 * RelativeLayout root in slot 0 and the ten id views in slots 1 to 10. It then passes those ten,
 * cast, to the base constructor in that constructor's parameter order. The layout has no variables
 * or observed fields, so the binding cycle only sets one dirty bit in invalidateAll, reports it
 * through hasPendingBindings, and clears it in executeBindings.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public class RigaScopertiBindingImpl extends RigaScopertiBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots follow the order of these entries from 1 to 10. Slot 0 is left for the root, so a
        // new id would take slot 11 and need the count of 11 raised.
        sViewsWithIds.put(R.id.linearLayoutContenuto, 1);
        sViewsWithIds.put(R.id.imageViewStato, 2);
        sViewsWithIds.put(R.id.textViewNumeroFattura, 3);
        sViewsWithIds.put(R.id.textViewDataFattura, 4);
        sViewsWithIds.put(R.id.textViewTipoPagamento, 5);
        sViewsWithIds.put(R.id.textViewCausale, 6);
        sViewsWithIds.put(R.id.textViewImportoAvere, 7);
        sViewsWithIds.put(R.id.textViewImportoDare, 8);
        sViewsWithIds.put(R.id.textViewDataScadenza, 9);
        sViewsWithIds.put(R.id.textViewImportoSollecitare, 10);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    public RigaScopertiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the slot count: the root plus ten id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RigaScopertiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order. For example, slot 6, the causale view,
        // is the third argument because the base constructor lists its views alphabetically by
        // field name.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // The root is a RelativeLayout kept only here. The base class exposes none of it except
        // through its children.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit so hasPendingBindings is true until the first executeBindings.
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
        // Accepts any id without storing anything, because this layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag under the lock is the whole bind step here; no view is touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
