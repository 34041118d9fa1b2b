/*
 * Binds the clienti layout to its views once, at construction. A static table gives 61 view ids
 * the slots 1 to 61, and the Data Binding library's mapBindings walks the root tree to fill a
 * 62-slot array. The private constructor then hands each slot, cast to its widget type, to the
 * ClientiBinding constructor, and keeps slot 0 itself as the top ConstraintLayout. No variables or
 * observable fields exist, so the dirty flag is the only state: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings clears it.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public class ClientiBindingImpl extends ClientiBinding  {

    /**
     * Null here, so mapBindings resolves no included layouts for this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is left out because it is taken
     * by the top view of the tree.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots run from 1 to 61 with no gaps or repeats, which is why the array size passed
        // to mapBindings is 62. A new view needs the next free slot, and that size must rise to
        // match.
        sViewsWithIds = new SparseIntArray();
        // For example, the view with id frameLayoutTestata lands in bindings[1], which the
        // constructor casts to FrameLayout.
        sViewsWithIds.put(R.id.frameLayoutTestata, 1);
        sViewsWithIds.put(R.id.textViewNome, 2);
        sViewsWithIds.put(R.id.insolutoLayout, 3);
        sViewsWithIds.put(R.id.relativeLayoutClientiDati, 4);
        sViewsWithIds.put(R.id.textViewLabelCodice, 5);
        sViewsWithIds.put(R.id.textViewLabelCodiceFisc, 6);
        sViewsWithIds.put(R.id.textViewLabelVAT, 7);
        sViewsWithIds.put(R.id.textViewLabelCap, 8);
        sViewsWithIds.put(R.id.textViewLabelTotScaduto, 9);
        sViewsWithIds.put(R.id.textViewLabelCodiceSDI, 10);
        sViewsWithIds.put(R.id.textViewLabelCondizioniDiPagamento, 11);
        sViewsWithIds.put(R.id.textViewLabelEmail, 12);
        sViewsWithIds.put(R.id.textViewLabelStato, 13);
        sViewsWithIds.put(R.id.textViewLabelSconti1, 14);
        sViewsWithIds.put(R.id.textViewSconti1, 15);
        sViewsWithIds.put(R.id.textViewCodice, 16);
        sViewsWithIds.put(R.id.textViewCodiceFisc, 17);
        sViewsWithIds.put(R.id.textViewVAT, 18);
        sViewsWithIds.put(R.id.textViewCap, 19);
        sViewsWithIds.put(R.id.textViewTotScaduto, 20);
        sViewsWithIds.put(R.id.textViewCodiceSDI, 21);
        sViewsWithIds.put(R.id.textViewCondizioniDiPagamento, 22);
        sViewsWithIds.put(R.id.textViewEmail, 23);
        sViewsWithIds.put(R.id.textViewStato, 24);
        sViewsWithIds.put(R.id.textViewLabelSconti2, 25);
        sViewsWithIds.put(R.id.textViewSconti2, 26);
        sViewsWithIds.put(R.id.textViewLabelNiente, 27);
        sViewsWithIds.put(R.id.textViewLabelLocalita, 28);
        sViewsWithIds.put(R.id.textViewLabelIndirizzo, 29);
        sViewsWithIds.put(R.id.textViewLabelProv, 30);
        sViewsWithIds.put(R.id.textViewLabelTotAScadere, 31);
        sViewsWithIds.put(R.id.textViewLabelFax, 32);
        sViewsWithIds.put(R.id.textViewLabelCellulare, 33);
        sViewsWithIds.put(R.id.textViewLabelTelefono, 34);
        sViewsWithIds.put(R.id.textViewLabelEmailPec, 35);
        sViewsWithIds.put(R.id.textViewLabelSconti3, 36);
        sViewsWithIds.put(R.id.textViewSconti3, 37);
        sViewsWithIds.put(R.id.textViewNiente, 38);
        sViewsWithIds.put(R.id.textViewLocalita, 39);
        sViewsWithIds.put(R.id.textViewIndirizzo, 40);
        sViewsWithIds.put(R.id.textViewProv, 41);
        sViewsWithIds.put(R.id.textViewTotAScadere, 42);
        sViewsWithIds.put(R.id.textViewFax, 43);
        sViewsWithIds.put(R.id.textViewCellulare, 44);
        sViewsWithIds.put(R.id.textViewTelefono, 45);
        sViewsWithIds.put(R.id.textViewEmailPec, 46);
        sViewsWithIds.put(R.id.textViewLabelSconti4, 47);
        sViewsWithIds.put(R.id.textViewSconti4, 48);
        sViewsWithIds.put(R.id.relativeLayoutClientiSituazione, 49);
        sViewsWithIds.put(R.id.relativeButtonIncassi, 50);
        sViewsWithIds.put(R.id.textViewInviaIncasso, 51);
        sViewsWithIds.put(R.id.textViewTitolo, 52);
        sViewsWithIds.put(R.id.frameLayoutMenu, 53);
        sViewsWithIds.put(R.id.textViewNumDataFattura, 54);
        sViewsWithIds.put(R.id.textViewPagamento, 55);
        sViewsWithIds.put(R.id.textViewCausale, 56);
        sViewsWithIds.put(R.id.textViewCredito, 57);
        sViewsWithIds.put(R.id.textViewDebito, 58);
        sViewsWithIds.put(R.id.textViewScadenza, 59);
        sViewsWithIds.put(R.id.textViewSollecitare, 60);
        // recyclerView holds the highest slot, 61, which is the last valid index of the 62-element
        // array.
        sViewsWithIds.put(R.id.recyclerView, 61);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and returns an array in which bindings[i] is the view whose id
     * the table maps to i.
     */
    public ClientiBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 62, sIncludes, sViewsWithIds));
    }
    private ClientiBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, since nothing observable is tracked. The views follow
        // in the order of the parent constructor's parameters, with each index taken from the
        // table above: for example, bindings[53] is the frameLayoutMenu view and bindings[1] is
        // the frameLayoutTestata view. A slot cast to the wrong widget type throws
        // ClassCastException here, so a type change in the layout must be matched by its cast.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[61]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            );
        // Slot 0 is the top view of the tree, and it is kept in this class rather than passed to
        // the parent.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view's tag now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that the library's lookups from the view, such
        // as DataBindingUtil.getBinding, can find it.
        setRootTag(root);
        // This runs after the field initializers, so mDirtyFlags has already been set to all ones.
        // The call resets it to 1 and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, the same lock that hasPendingBindings and executeBindings use.
        // requestRebind is then called outside the lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings run. For example, the
        // flag 0x1 after invalidateAll gives true, and 0 after executeBindings gives false.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * With no layout variables there is nothing to store, so any id, with any value including
     * null, is accepted and reported as set.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so no change is handled here and the method returns
     * false for every field.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only clears the dirty flag, because no view takes values from expressions; after a pass,
     * hasPendingBindings returns false.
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
