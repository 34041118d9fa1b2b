/*
 * Connects the dettaglio_catalogo views to DettaglioCatalogoBinding. A static table gives 23 view
 * ids the slots 1 to 23, and mapBindings fills a 24-slot array from the root. The private
 * constructor casts each slot into the parent constructor in parameter order, with slot 0 becoming
 * viewDettaglio. There are no variables, so the bind cycle is just a dirty flag that invalidateAll
 * sets and executeBindings clears.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public class DettaglioCatalogoBindingImpl extends DettaglioCatalogoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The slots 1 to 23 are unique and contiguous; adding slot 0 for the root gives the size
        // 24 passed below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayout8, 1);
        sViewsWithIds.put(R.id.linearLayoutOrdineSospeso, 2);
        sViewsWithIds.put(R.id.linearLayoutOrdineSospesoInterno, 3);
        sViewsWithIds.put(R.id.textViewCliente, 4);
        sViewsWithIds.put(R.id.textViewLabelPezzi, 5);
        sViewsWithIds.put(R.id.textViewValorePezzi, 6);
        sViewsWithIds.put(R.id.textViewLabelTotale, 7);
        sViewsWithIds.put(R.id.textViewValoreTotale, 8);
        sViewsWithIds.put(R.id.orderButton, 9);
        sViewsWithIds.put(R.id.leftArrow, 10);
        sViewsWithIds.put(R.id.rightArrow, 11);
        sViewsWithIds.put(R.id.topLayout, 12);
        sViewsWithIds.put(R.id.imageViewImmagineProdotto, 13);
        sViewsWithIds.put(R.id.articleColor, 14);
        sViewsWithIds.put(R.id.recyclerViewGalleria, 15);
        sViewsWithIds.put(R.id.articleCode, 16);
        sViewsWithIds.put(R.id.articleName, 17);
        sViewsWithIds.put(R.id.articleAdd, 18);
        sViewsWithIds.put(R.id.informationList, 19);
        sViewsWithIds.put(R.id.bottomLayout, 20);
        sViewsWithIds.put(R.id.relativeLayout3, 21);
        sViewsWithIds.put(R.id.descriptionWord, 22);
        sViewsWithIds.put(R.id.textViewDescription, 23);
    }

    public DettaglioCatalogoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 24 is the highest slot, 23, plus one for slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DettaglioCatalogoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order follows the DettaglioCatalogoBinding constructor, which is alphabetical.
        // articleAdd comes first and receives bindings[18], the slot the table gives
        // R.id.articleAdd, while viewDettaglio comes last and receives bindings[0], the root.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (android.widget.ListView) bindings[19]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Runs after super has assigned viewDettaglio, and clears its tag once the views are
        // mapped.
        this.viewDettaglio.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and schedules the first pass.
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
            // True between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so nothing is stored and true is returned for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to super is 0, so there are no fields to observe.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from expressions, so a pass only resets the flag to 0.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
