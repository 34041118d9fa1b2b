/*
 * Gives typed access to every view of a large form layout. A static table assigns each view id a
 * slot, and mapBindings walks the inflated tree and fills a 137-slot array using that table. The
 * private constructor then casts each slot and passes it to the parent constructor in the parent's
 * parameter order. After that, the object only keeps a dirty flag: invalidateAll sets it and asks
 * for a rebind, executeBindings clears it, and hasPendingBindings reports it. No variables or
 * observable fields take part, so a rebind changes no view.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import net.valvoza.osvigorplant.R;

public class OrdineNewBindingImpl extends OrdineNewBinding  {

    /**
     * Null tells mapBindings that there are no included sub-layouts to bind, so it creates no
     * child bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array. Slots run from 1 to 136 with
     * no gaps or repeats, and slot 0 is left for the root view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Worked case: when mapBindings meets the view with id autoCompleteOrdineCliente, it reads
        // slot 27 and stores that view in bindings[27]. The constructor then casts bindings[27] to
        // CosmoAutoCompleteTextView as its first view argument. Changing a slot number here
        // without changing the matching cast puts the wrong view in a field or throws
        // ClassCastException.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollViewOrdine, 1);
        sViewsWithIds.put(R.id.linearLayoutHeader, 2);
        sViewsWithIds.put(R.id.icona, 3);
        sViewsWithIds.put(R.id.textView18, 4);
        sViewsWithIds.put(R.id.spinnerTipoDocumento, 5);
        sViewsWithIds.put(R.id.textView16, 6);
        sViewsWithIds.put(R.id.txtNumero, 7);
        sViewsWithIds.put(R.id.textView17, 8);
        sViewsWithIds.put(R.id.txtData, 9);
        sViewsWithIds.put(R.id.imgBtnMenu, 10);
        sViewsWithIds.put(R.id.linearLayoutFornitore, 11);
        sViewsWithIds.put(R.id.linearLayoutTestataFornitore, 12);
        sViewsWithIds.put(R.id.spinnerOrdineFornitore, 13);
        sViewsWithIds.put(R.id.btnApriF, 14);
        sViewsWithIds.put(R.id.lineaLayoutDettagliFornitore, 15);
        sViewsWithIds.put(R.id.editTextOrdineResponsabile, 16);
        sViewsWithIds.put(R.id.editTextOrdineFFax, 17);
        sViewsWithIds.put(R.id.editTextOrdineFTel, 18);
        sViewsWithIds.put(R.id.editTextOrdineFCel, 19);
        sViewsWithIds.put(R.id.editTextOrdineFEmail, 20);
        sViewsWithIds.put(R.id.editTextOrdineFInd, 21);
        sViewsWithIds.put(R.id.editTextOrdineFCitta, 22);
        sViewsWithIds.put(R.id.editTextOrdineFIban, 23);
        sViewsWithIds.put(R.id.buttonOrdineSvuotaFornitore, 24);
        sViewsWithIds.put(R.id.linearLayoutCliente, 25);
        sViewsWithIds.put(R.id.linearLayoutTestataCliente, 26);
        sViewsWithIds.put(R.id.autoCompleteOrdineCliente, 27);
        sViewsWithIds.put(R.id.btnApriNuovoC, 28);
        sViewsWithIds.put(R.id.btnApriC, 29);
        sViewsWithIds.put(R.id.linearDettagliCliente, 30);
        sViewsWithIds.put(R.id.editTextOrdineIva, 31);
        sViewsWithIds.put(R.id.editTextOrdineCF, 32);
        sViewsWithIds.put(R.id.editTextOrdineCTel, 33);
        sViewsWithIds.put(R.id.editTextOrdineCFax, 34);
        sViewsWithIds.put(R.id.editTextOrdineCCel, 35);
        sViewsWithIds.put(R.id.editTextOrdineCEmail, 36);
        sViewsWithIds.put(R.id.editTextOrdineCInd, 37);
        sViewsWithIds.put(R.id.editTextOrdineCCitta, 38);
        sViewsWithIds.put(R.id.editTextOrdineCCap, 39);
        sViewsWithIds.put(R.id.editTextOrdineCProv, 40);
        sViewsWithIds.put(R.id.editTextOrdineCCodice, 41);
        sViewsWithIds.put(R.id.linearLayoutFatturazioneElettronica, 42);
        sViewsWithIds.put(R.id.editTextOrdineCCodiceSDI, 43);
        sViewsWithIds.put(R.id.editTextOrdineCEmailPec, 44);
        sViewsWithIds.put(R.id.imageViewNoteCliente, 45);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli, 46);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli1, 47);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliDataInizio, 48);
        sViewsWithIds.put(R.id.spinnerTipiAttivita, 49);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliDimensioneAtt, 50);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli2, 51);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliTipoClientela, 52);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliMarche, 53);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliPotenzialita, 54);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli3, 55);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliSettoreArticoli, 56);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliCorrettezza, 57);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliSensibilitaMarketing, 58);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli4, 59);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliVarie, 60);
        sViewsWithIds.put(R.id.linearLayoutCampiNuovoCli5, 61);
        sViewsWithIds.put(R.id.editTextOrdineNuovoCliGiudizio, 62);
        sViewsWithIds.put(R.id.textViewCampiObbligatori, 63);
        sViewsWithIds.put(R.id.buttonOrdineNuovoCliente, 64);
        sViewsWithIds.put(R.id.buttonOrdineSvuotaCliente, 65);
        sViewsWithIds.put(R.id.linearLayoutSede, 66);
        sViewsWithIds.put(R.id.linearLayoutTestataSede, 67);
        sViewsWithIds.put(R.id.autoCompleteTextViewOrdineSede, 68);
        sViewsWithIds.put(R.id.btnApriSede, 69);
        sViewsWithIds.put(R.id.linearDettagliSede, 70);
        sViewsWithIds.put(R.id.editTextRagioneSocialeSede, 71);
        sViewsWithIds.put(R.id.editTextOrdineIndirizzoSede, 72);
        sViewsWithIds.put(R.id.editTextOrdineSedeCitta, 73);
        sViewsWithIds.put(R.id.editTextOrdineSedeCap, 74);
        sViewsWithIds.put(R.id.editTextOrdineSedeProvincia, 75);
        sViewsWithIds.put(R.id.editTextOrdineSedeTelefono, 76);
        sViewsWithIds.put(R.id.editTextOrdineSedeEmail, 77);
        sViewsWithIds.put(R.id.buttonOrdineSvuotaSede, 78);
        sViewsWithIds.put(R.id.linearLayoutCondizioniDiPagamento, 79);
        sViewsWithIds.put(R.id.linearLayoutTestataCondizioniPagamento, 80);
        sViewsWithIds.put(R.id.textView19, 81);
        sViewsWithIds.put(R.id.spinnerOrdineCondPagamentoOld, 82);
        sViewsWithIds.put(R.id.btnApriCondPagamento, 83);
        sViewsWithIds.put(R.id.linearLayoutDettagliCondizioniDiPagamento, 84);
        sViewsWithIds.put(R.id.textView30, 85);
        sViewsWithIds.put(R.id.editTextRiferimento, 86);
        sViewsWithIds.put(R.id.textViewDataDiConsegnaDueLabel, 87);
        sViewsWithIds.put(R.id.textViewDataConsegna2, 88);
        sViewsWithIds.put(R.id.textViewLabelAttrezzaggio, 89);
        sViewsWithIds.put(R.id.spinnerOrdineAttrezzaggio, 90);
        sViewsWithIds.put(R.id.textViewLabelMezzo, 91);
        sViewsWithIds.put(R.id.spinnerOrdineMezzo, 92);
        sViewsWithIds.put(R.id.textViewLabelCondPagamento, 93);
        sViewsWithIds.put(R.id.spinnerOrdineCondPagamento, 94);
        sViewsWithIds.put(R.id.textViewLabelScontoPagamento, 95);
        sViewsWithIds.put(R.id.textViewScontoPag, 96);
        sViewsWithIds.put(R.id.textView20, 97);
        sViewsWithIds.put(R.id.spinnerOrdineConsegna, 98);
        sViewsWithIds.put(R.id.textView24, 99);
        sViewsWithIds.put(R.id.spinnerOrdineSpedizione, 100);
        sViewsWithIds.put(R.id.textView29, 101);
        sViewsWithIds.put(R.id.editTextOrdineNote, 102);
        sViewsWithIds.put(R.id.linearLayoutArticoli, 103);
        sViewsWithIds.put(R.id.linearLayoutTestataArticoli, 104);
        sViewsWithIds.put(R.id.textView, 105);
        sViewsWithIds.put(R.id.buttonApriArticoli, 106);
        sViewsWithIds.put(R.id.linearDettagliArticoli, 107);
        sViewsWithIds.put(R.id.recyclerViewListaArticoli, 108);
        sViewsWithIds.put(R.id.relativeLayoutMascheraInserimento, 109);
        sViewsWithIds.put(R.id.textViewAggiungiArticolo, 110);
        sViewsWithIds.put(R.id.autoCompleterCodice, 111);
        sViewsWithIds.put(R.id.autoCompleterDescrizione, 112);
        sViewsWithIds.put(R.id.linearLayoutButtonMascheraInserimento, 113);
        sViewsWithIds.put(R.id.buttonSfogliaCatalogo, 114);
        sViewsWithIds.put(R.id.buttonRiassortimento, 115);
        sViewsWithIds.put(R.id.buttonPaginae, 116);
        sViewsWithIds.put(R.id.buttonScanner, 117);
        sViewsWithIds.put(R.id.linearLayoutPiedeFirma, 118);
        sViewsWithIds.put(R.id.textViewLabelSpeseSpedizione, 119);
        sViewsWithIds.put(R.id.textViewLabelEuro, 120);
        sViewsWithIds.put(R.id.editTextSpeseSpedizione, 121);
        sViewsWithIds.put(R.id.switch1, 122);
        sViewsWithIds.put(R.id.textView8, 123);
        sViewsWithIds.put(R.id.editTextCommittente, 124);
        sViewsWithIds.put(R.id.textViewLabelScontoPagamentoInEuro, 125);
        sViewsWithIds.put(R.id.textViewScontoPagamento, 126);
        sViewsWithIds.put(R.id.btnFirma, 127);
        sViewsWithIds.put(R.id.ordiniFirma, 128);
        sViewsWithIds.put(R.id.linearInvio, 129);
        sViewsWithIds.put(R.id.linearLayoutInvio, 130);
        sViewsWithIds.put(R.id.totPezziLabel, 131);
        sViewsWithIds.put(R.id.textViewTotalePezzi, 132);
        sViewsWithIds.put(R.id.labelTot, 133);
        sViewsWithIds.put(R.id.textViewPrezzoTot, 134);
        sViewsWithIds.put(R.id.textViewValutaPrezzoTot, 135);
        // The highest slot is 136, and the root takes slot 0, which is why the array size passed
        // to mapBindings is 137.
        sViewsWithIds.put(R.id.buttonOrdineInvia, 136);
    }

    /**
     * The array has to be built inline as an argument, because the delegating this(...) call must
     * come first in the constructor. The size is 137, one more than the highest slot in
     * sViewsWithIds; a smaller size would leave no room for the views at the top slots.
     */
    public OrdineNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 137, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array. If an id from the table is absent from the inflated tree, its
     * slot stays null, and the cast of null succeeds, so that field ends up null without any error
     * here.
     */
    private OrdineNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing zero local fields means no observable objects are tracked, which fits
        // onFieldChange always returning false. The view arguments are positional, so their order
        // follows the parent constructor's parameter list, not the slot numbers. For example, slot
        // 27 comes first and slot 7 comes last.
        super(bindingComponent, root, 0
            , (net.valvoza.enterprise.ui.text.CosmoAutoCompleteTextView) bindings[27]
            , (net.valvoza.enterprise.ui.text.CosmoAutoCompleteTextView) bindings[68]
            , (android.widget.AutoCompleteTextView) bindings[111]
            , (net.valvoza.enterprise.ui.text.CosmoAutoCompleteTextView) bindings[112]
            , (android.widget.Button) bindings[29]
            , (android.widget.Button) bindings[83]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[28]
            , (android.widget.Button) bindings[69]
            , (android.widget.Button) bindings[127]
            , (android.widget.Button) bindings[106]
            , (android.widget.Button) bindings[136]
            , (android.widget.Button) bindings[64]
            , (android.widget.Button) bindings[65]
            , (android.widget.Button) bindings[24]
            , (android.widget.Button) bindings[78]
            , (android.widget.Button) bindings[116]
            , (android.widget.Button) bindings[115]
            , (android.widget.Button) bindings[117]
            , (android.widget.Button) bindings[114]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[124]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[39]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[35]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[38]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[41]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[43]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[36]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[44]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[32]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[34]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[37]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[40]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[33]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[19]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[22]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[20]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[17]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[23]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[21]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[18]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[72]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[31]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[102]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[57]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[48]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[50]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[62]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[53]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[54]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[58]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[56]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[52]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[60]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[16]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[74]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[73]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[77]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[75]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[76]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[71]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[86]
            , (net.valvoza.enterprise.ui.text.CosmoEditText) bindings[121]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[45]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[10]
            , (android.widget.TextView) bindings[133]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[107]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[70]
            , (android.widget.LinearLayout) bindings[129]
            , (android.widget.LinearLayout) bindings[103]
            , (android.widget.LinearLayout) bindings[113]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[55]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[79]
            , (android.widget.LinearLayout) bindings[84]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[130]
            , (android.widget.LinearLayout) bindings[118]
            , (android.widget.LinearLayout) bindings[66]
            , (android.widget.LinearLayout) bindings[104]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[80]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[128]
            , (androidx.recyclerview.widget.RecyclerView) bindings[108]
            , (android.widget.RelativeLayout) bindings[109]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.Spinner) bindings[90]
            , (android.widget.Spinner) bindings[94]
            , (android.widget.Spinner) bindings[82]
            , (android.widget.Spinner) bindings[98]
            , (android.widget.Spinner) bindings[13]
            , (android.widget.Spinner) bindings[92]
            , (android.widget.Spinner) bindings[100]
            , (android.widget.Spinner) bindings[49]
            , (android.widget.Spinner) bindings[5]
            , (android.widget.Switch) bindings[122]
            , (android.widget.TextView) bindings[105]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[97]
            , (android.widget.TextView) bindings[99]
            , (android.widget.TextView) bindings[101]
            , (android.widget.TextView) bindings[85]
            , (android.widget.TextView) bindings[123]
            , (android.widget.TextView) bindings[110]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[88]
            , (android.widget.TextView) bindings[87]
            , (android.widget.TextView) bindings[89]
            , (android.widget.TextView) bindings[93]
            , (android.widget.TextView) bindings[120]
            , (android.widget.TextView) bindings[91]
            , (android.widget.TextView) bindings[95]
            , (android.widget.TextView) bindings[125]
            , (android.widget.TextView) bindings[119]
            , (android.widget.TextView) bindings[134]
            , (android.widget.TextView) bindings[96]
            , (android.widget.TextView) bindings[126]
            , (android.widget.TextView) bindings[132]
            , (android.widget.TextView) bindings[135]
            , (android.widget.TextView) bindings[131]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tag on linearMaster after mapBindings has finished walking the tree, so
        // nothing later in this class reads it.
        this.linearMaster.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up again from that
        // view.
        setRootTag(root);
        // The field initializer sets every bit of mDirtyFlags once super returns, and this call
        // narrows the flag to 1. Either way it is nonzero, so hasPendingBindings stays true until
        // the first executeBindings runs.
        invalidateAll();
    }

    /**
     * Marks the whole binding dirty and then schedules a rebind pass, which later calls
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        // The flag can change from any caller of invalidateAll, so every read and write of
        // mDirtyFlags holds the instance lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // This runs outside the lock, so the scheduling work does not happen while other flag
        // readers are blocked.
        requestRebind();
    }

    /**
     * With no included bindings, pending work depends only on this flag: any nonzero value, such
     * as 1 after invalidateAll, gives true.
     */
    @Override
    public boolean hasPendingBindings() {
        // The flag is read under the same lock that invalidateAll and executeBindings use to write
        // it, so the read sees their latest value.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores nothing and reports every variable id as accepted, because this binding has no
     * variables that could take a value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, whatever the id or value, so callers never see a rejection from this
        // binding.
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero local fields registered, no observable can change, so a change never marks this
     * binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to apply to the views, so a rebind only resets the flag, after
     * which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock so that this clearing does not race with a concurrent
        // invalidateAll setting it.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
