/*
 * Binds a product-row layout to the view fields of RigaProdottoNewBinding and sends one
 * click-listener variable to four of those views. The public constructor has mapBindings walk the
 * root into a 73-slot array. The static id table fills slots 4 to 72, and slots 0 to 3 hold the
 * root and three image views. Each slot is cast and passed to the base constructor. Setting the
 * listener marks a dirty bit and requests a rebind. executeBindings later reads and clears the
 * bits under the object's lock, then attaches one shared wrapper listener to the four views.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public class RigaProdottoNewBindingImpl extends RigaProdottoNewBinding  {

    /**
     * Null because this layout includes no other layouts, so mapBindings gets no include
     * information.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array. Slots here run from 4 to 72. Slots 0 to
     * 3 have no entry and are filled from the root and tagged views. A view added here needs a
     * slot below the count of 73 passed to mapBindings, and a cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.linearLayoutPrincipale, 4);
        sViewsWithIds.put(R.id.linearLayoutTestata, 5);
        sViewsWithIds.put(R.id.barrierTop, 6);
        sViewsWithIds.put(R.id.barrierBottom, 7);
        sViewsWithIds.put(R.id.barrierLeft, 8);
        sViewsWithIds.put(R.id.barrierLeftLeft, 9);
        sViewsWithIds.put(R.id.imageViewMatitina, 10);
        sViewsWithIds.put(R.id.imageViewStatoDisponibilita, 11);
        sViewsWithIds.put(R.id.textViewCodiceProdotto, 12);
        sViewsWithIds.put(R.id.textViewDisponibilita, 13);
        sViewsWithIds.put(R.id.textViewDescrizioneProdotto, 14);
        sViewsWithIds.put(R.id.linearLayoutTagliaColore, 15);
        sViewsWithIds.put(R.id.textViewNomeVariante1, 16);
        sViewsWithIds.put(R.id.textViewValoreVariante1, 17);
        sViewsWithIds.put(R.id.textViewNomeVariante2, 18);
        sViewsWithIds.put(R.id.textViewValoreVariante2, 19);
        sViewsWithIds.put(R.id.textViewNomeVariante3, 20);
        sViewsWithIds.put(R.id.textViewValoreVariante3, 21);
        sViewsWithIds.put(R.id.linearLayoutOrdineConfermato, 22);
        sViewsWithIds.put(R.id.imageViewStato, 23);
        sViewsWithIds.put(R.id.imageViewStatoTriangle, 24);
        sViewsWithIds.put(R.id.textViewLabelStato, 25);
        sViewsWithIds.put(R.id.textViewStato, 26);
        sViewsWithIds.put(R.id.textViewLabelDataConsegna, 27);
        sViewsWithIds.put(R.id.textViewDataConsegna, 28);
        sViewsWithIds.put(R.id.textViewLabelDoc, 29);
        sViewsWithIds.put(R.id.textViewDoc, 30);
        sViewsWithIds.put(R.id.textViewLabelEvasi, 31);
        sViewsWithIds.put(R.id.textViewEvasi, 32);
        sViewsWithIds.put(R.id.linearLayoutDettagli, 33);
        sViewsWithIds.put(R.id.constraintLayoutPrimaRiga, 34);
        sViewsWithIds.put(R.id.constraintLayoutPrimaRigaSplitUno, 35);
        sViewsWithIds.put(R.id.textViewLabelUnitaDiMisura, 36);
        sViewsWithIds.put(R.id.textViewUnitaDiMisura, 37);
        sViewsWithIds.put(R.id.editTextQuantita, 38);
        sViewsWithIds.put(R.id.textViewLabelPzConf, 39);
        sViewsWithIds.put(R.id.textViewPzConf, 40);
        sViewsWithIds.put(R.id.textViewLabelPzTot, 41);
        sViewsWithIds.put(R.id.textViewPzTot, 42);
        sViewsWithIds.put(R.id.textViewLabelQtaVariabile, 43);
        sViewsWithIds.put(R.id.spinnerQtaVariabile, 44);
        sViewsWithIds.put(R.id.textViewCodiceListino, 45);
        sViewsWithIds.put(R.id.constraintLayoutPrimaRigaSplitDue, 46);
        sViewsWithIds.put(R.id.textViewLabelPrezzo, 47);
        sViewsWithIds.put(R.id.textViewValutaPrezzo, 48);
        sViewsWithIds.put(R.id.textViewPrezzo, 49);
        sViewsWithIds.put(R.id.textViewLabelSconti, 50);
        sViewsWithIds.put(R.id.textViewSconto1, 51);
        sViewsWithIds.put(R.id.textView47, 52);
        sViewsWithIds.put(R.id.textViewSconto2, 53);
        sViewsWithIds.put(R.id.textView49, 54);
        sViewsWithIds.put(R.id.textViewSconto3, 55);
        sViewsWithIds.put(R.id.textView50, 56);
        sViewsWithIds.put(R.id.textViewSconto4, 57);
        sViewsWithIds.put(R.id.textViewLabelScontoMerce, 58);
        sViewsWithIds.put(R.id.imageViewScontoMerce, 59);
        sViewsWithIds.put(R.id.textViewLabelOmaggio, 60);
        sViewsWithIds.put(R.id.imageViewOmaggio, 61);
        sViewsWithIds.put(R.id.constraintLayoutSecondaRiga, 62);
        sViewsWithIds.put(R.id.textViewLabelNote, 63);
        sViewsWithIds.put(R.id.textViewNote, 64);
        sViewsWithIds.put(R.id.constraintLayoutTerzaRiga, 65);
        sViewsWithIds.put(R.id.guidelineCenterHorizontal, 66);
        sViewsWithIds.put(R.id.textViewLabelNetto, 67);
        sViewsWithIds.put(R.id.textViewValutaNetto, 68);
        sViewsWithIds.put(R.id.textViewNetto, 69);
        sViewsWithIds.put(R.id.textViewLabelTotale, 70);
        sViewsWithIds.put(R.id.textViewValutaTotale, 71);
        sViewsWithIds.put(R.id.textViewTotale, 72);
    }
    /**
     * Wrapper shared by the four clickable views. It is created the first time executeBindings
     * sees a non-null listener and reused afterwards. Later rebinds only swap its delegate.
     */
    private net.valvoza.osvigorplant.databinding.RigaProdottoNewBindingImpl.OnClickListenerImpl mClickListenerOnClickAndroidViewViewOnClickListener;
    /**
     * Bit 0x1 marks a new click listener and bit 0x2 marks a full invalidation. executeBindings
     * tests both through the mask 0x3. All bits start set, and the constructor's invalidateAll
     * narrows them to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * 73 is the number of slots, 0 through 72, that mapBindings fills from the root.
     */
    public RigaProdottoNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 73, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the base constructor's parameter order, not slot order. For example, the
     * first four are slots 7, 8, 9 and 6, which are the four barriers. The 0 is the count of
     * observed local fields, which matches onFieldChange never reporting a change. A wrong slot
     * number fails with a ClassCastException only if the types differ.
     */
    private RigaProdottoNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[65]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[38]
            , (androidx.constraintlayout.widget.Guideline) bindings[66]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (net.valvoza.enterprise.model.SelectedImageView) bindings[61]
            , (net.valvoza.enterprise.model.SelectedImageView) bindings[59]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[11]
            , (net.valvoza.enterprise.utils.TriangleBackgroundView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[44]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[69]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[71]
            , (net.valvoza.enterprise.model.ProdottoViewNew) bindings[0]
            );
        // These four views are the ones executeBindings gives the click listener. The constructor
        // clears the tag each one carried so it holds no mapping data.
        this.imageViewIcsCancellaProdotto.setTag(null);
        this.imageViewImmagineProdotto.setTag(null);
        this.imageViewStorico.setTag(null);
        this.viewRigaProdotto.setTag(null);
        // Stores this binding on the root view, so looking up the binding from that view returns
        // this instance.
        setRootTag(root);
        // Runs last so the first rebind sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending bits with 0x2 instead of OR-ing. Because 0x2 lies inside the 0x3
        // mask, the next executeBindings still reapplies the listener.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any change until executeBindings clears the flags under the same lock.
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
        // Id 1 is the click-listener variable. Any other id returns false so the caller knows this
        // layout has no such variable. A non-listener value for id 1 throws a ClassCastException.
        if (1 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the dirty bit is set. executeBindings reads mClickListener
        // only after taking the flags, so it sees this value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 1, then schedules executeBindings. That means the views
        // pick up the listener on the next rebind, not during this call.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A listener set while the views are
        // being updated then marks fresh bits and asks for another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        net.valvoza.osvigorplant.databinding.RigaProdottoNewBindingImpl.OnClickListenerImpl clickListenerOnClickAndroidViewViewOnClickListener = null;

        // Example: after setClickListener(l), the flags are 0x1. 0x1 & 0x3 is 1, so the wrapper is
        // fetched or created and its delegate set to l.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null listener the local stays null, so the four views below get null and
                // lose their click handling.
                if (clickListener != null) {
                    // read clickListener::onClick
                    clickListenerOnClickAndroidViewViewOnClickListener = (((mClickListenerOnClickAndroidViewViewOnClickListener == null) ? (mClickListenerOnClickAndroidViewViewOnClickListener = new net.valvoza.osvigorplant.databinding.RigaProdottoNewBindingImpl.OnClickListenerImpl()) : mClickListenerOnClickAndroidViewViewOnClickListener).setValue(clickListener));
                }
        }
        // Same mask as above, so the views are updated in exactly the passes where the listener
        // value was computed.
        if ((dirtyFlags & 0x3L) != 0) {

            // All four views get the same wrapper. The one listener behind it receives clicks from
            // all of them and has to tell them apart by the View argument.
            this.imageViewIcsCancellaProdotto.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.imageViewImmagineProdotto.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.imageViewStorico.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
            this.viewRigaProdotto.setOnClickListener(clickListenerOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Delegate that every click is forwarded to; each setValue call replaces it.
         */
        private android.view.View.OnClickListener value;
        /**
         * Returns this for a non-null delegate so the caller can assign and fetch in one
         * expression. It returns null for a null delegate, so a view would get no listener rather
         * than an empty wrapper.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
