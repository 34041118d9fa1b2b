/*
 * Holds typed references to the views of the ordine_new layout, so the code using this screen
 * reaches each widget through a field instead of looking it up. The abstract class extends the
 * data-binding base ViewDataBinding. Its protected constructor receives views that have already
 * been located and stores each one in a final field. Callers get an instance only through the
 * static factories: the inflate overloads build a new hierarchy from R.layout.ordine_new, and the
 * bind overloads attach to a hierarchy that already exists. Each overload without a component
 * argument supplies DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin, so
 * every path ends in the same ViewDataBinding helper.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.enterprise.ui.text.CosmoAutoCompleteTextView;
import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.osvigorplant.R;

/**
 * The class is abstract and its constructor is protected, so nothing can create it with new.
 * Instances come back from the static factories at the bottom, typed as this class, and callers
 * use only the public fields declared here.
 */
public abstract class OrdineNewBinding extends ViewDataBinding {
  @NonNull
  public final CosmoAutoCompleteTextView autoCompleteOrdineCliente;

  @NonNull
  public final CosmoAutoCompleteTextView autoCompleteTextViewOrdineSede;

  /**
   * autoCompleterCodice is the only autocomplete field typed as the platform AutoCompleteTextView
   * rather than CosmoAutoCompleteTextView. Methods of the Cosmo class are not reachable through it
   * without a cast, and changing its type means changing the matching constructor parameter as
   * well.
   */
  @NonNull
  public final AutoCompleteTextView autoCompleterCodice;

  @NonNull
  public final CosmoAutoCompleteTextView autoCompleterDescrizione;

  /**
   * The buttons are held as plain android.widget.Button references. This class sets no click
   * listener, text or enabled state on any of them; it only exposes them.
   */
  @NonNull
  public final Button btnApriC;

  @NonNull
  public final Button btnApriCondPagamento;

  @NonNull
  public final Button btnApriF;

  @NonNull
  public final Button btnApriNuovoC;

  @NonNull
  public final Button btnApriSede;

  @NonNull
  public final Button btnFirma;

  @NonNull
  public final Button buttonApriArticoli;

  @NonNull
  public final Button buttonOrdineInvia;

  @NonNull
  public final Button buttonOrdineNuovoCliente;

  @NonNull
  public final Button buttonOrdineSvuotaCliente;

  @NonNull
  public final Button buttonOrdineSvuotaFornitore;

  @NonNull
  public final Button buttonOrdineSvuotaSede;

  @NonNull
  public final Button buttonPaginae;

  @NonNull
  public final Button buttonRiassortimento;

  @NonNull
  public final Button buttonScanner;

  @NonNull
  public final Button buttonSfogliaCatalogo;

  /**
   * The text inputs from here through editTextSpeseSpedizione are all CosmoEditText. As with the
   * other fields, this class neither reads nor writes their text, so any filling or checking of
   * these inputs happens in the code that holds the binding.
   */
  @NonNull
  public final CosmoEditText editTextCommittente;

  @NonNull
  public final CosmoEditText editTextOrdineCCap;

  @NonNull
  public final CosmoEditText editTextOrdineCCel;

  @NonNull
  public final CosmoEditText editTextOrdineCCitta;

  @NonNull
  public final CosmoEditText editTextOrdineCCodice;

  @NonNull
  public final CosmoEditText editTextOrdineCCodiceSDI;

  @NonNull
  public final CosmoEditText editTextOrdineCEmail;

  @NonNull
  public final CosmoEditText editTextOrdineCEmailPec;

  @NonNull
  public final CosmoEditText editTextOrdineCF;

  @NonNull
  public final CosmoEditText editTextOrdineCFax;

  @NonNull
  public final CosmoEditText editTextOrdineCInd;

  @NonNull
  public final CosmoEditText editTextOrdineCProv;

  @NonNull
  public final CosmoEditText editTextOrdineCTel;

  @NonNull
  public final CosmoEditText editTextOrdineFCel;

  @NonNull
  public final CosmoEditText editTextOrdineFCitta;

  @NonNull
  public final CosmoEditText editTextOrdineFEmail;

  @NonNull
  public final CosmoEditText editTextOrdineFFax;

  @NonNull
  public final CosmoEditText editTextOrdineFIban;

  @NonNull
  public final CosmoEditText editTextOrdineFInd;

  @NonNull
  public final CosmoEditText editTextOrdineFTel;

  @NonNull
  public final CosmoEditText editTextOrdineIndirizzoSede;

  @NonNull
  public final CosmoEditText editTextOrdineIva;

  @NonNull
  public final CosmoEditText editTextOrdineNote;

  /**
   * The editTextOrdineNuovoCli run holds ten inputs, from Correttezza to Varie, kept in sorted
   * order like every other field. With that order kept in the field list, the parameter list and
   * the assignments, it is easy to check that each argument reaches the field of the same name.
   */
  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliCorrettezza;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliDataInizio;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliDimensioneAtt;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliGiudizio;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliMarche;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliPotenzialita;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliSensibilitaMarketing;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliSettoreArticoli;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliTipoClientela;

  @NonNull
  public final CosmoEditText editTextOrdineNuovoCliVarie;

  @NonNull
  public final CosmoEditText editTextOrdineResponsabile;

  @NonNull
  public final CosmoEditText editTextOrdineSedeCap;

  @NonNull
  public final CosmoEditText editTextOrdineSedeCitta;

  @NonNull
  public final CosmoEditText editTextOrdineSedeEmail;

  @NonNull
  public final CosmoEditText editTextOrdineSedeProvincia;

  @NonNull
  public final CosmoEditText editTextOrdineSedeTelefono;

  @NonNull
  public final CosmoEditText editTextRagioneSocialeSede;

  @NonNull
  public final CosmoEditText editTextRiferimento;

  @NonNull
  public final CosmoEditText editTextSpeseSpedizione;

  /**
   * icona is a platform ImageButton, while imgBtnMenu below is the AppCompat variant. Each field's
   * type matches its constructor parameter, so the view passed in for it must be an instance of
   * that type.
   */
  @NonNull
  public final ImageButton icona;

  /**
   * imageViewNoteCliente is typed as AppCompatImageView, not the platform ImageView used for
   * ordiniFirma, so only the API of that declared class is available through this field.
   */
  @NonNull
  public final AppCompatImageView imageViewNoteCliente;

  @NonNull
  public final AppCompatImageButton imgBtnMenu;

  @NonNull
  public final TextView labelTot;

  @NonNull
  public final LinearLayout lineaLayoutDettagliFornitore;

  @NonNull
  public final LinearLayout linearDettagliArticoli;

  @NonNull
  public final LinearLayout linearDettagliCliente;

  @NonNull
  public final LinearLayout linearDettagliSede;

  @NonNull
  public final LinearLayout linearInvio;

  @NonNull
  public final LinearLayout linearLayoutArticoli;

  @NonNull
  public final LinearLayout linearLayoutButtonMascheraInserimento;

  /**
   * linearLayoutCampiNuovoCli and its numbered siblings 1 to 5 are six separate LinearLayout
   * references. Changing that set of containers means touching each field, its constructor
   * parameter and its assignment.
   */
  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli;

  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli1;

  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli2;

  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli3;

  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli4;

  @NonNull
  public final LinearLayout linearLayoutCampiNuovoCli5;

  @NonNull
  public final LinearLayout linearLayoutCliente;

  @NonNull
  public final LinearLayout linearLayoutCondizioniDiPagamento;

  @NonNull
  public final LinearLayout linearLayoutDettagliCondizioniDiPagamento;

  @NonNull
  public final LinearLayout linearLayoutFatturazioneElettronica;

  @NonNull
  public final LinearLayout linearLayoutFornitore;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final LinearLayout linearLayoutInvio;

  @NonNull
  public final LinearLayout linearLayoutPiedeFirma;

  @NonNull
  public final LinearLayout linearLayoutSede;

  @NonNull
  public final LinearLayout linearLayoutTestataArticoli;

  @NonNull
  public final LinearLayout linearLayoutTestataCliente;

  @NonNull
  public final LinearLayout linearLayoutTestataCondizioniPagamento;

  @NonNull
  public final LinearLayout linearLayoutTestataFornitore;

  @NonNull
  public final LinearLayout linearLayoutTestataSede;

  /**
   * linearMaster is declared as a RelativeLayout despite its name. Go by the declared type when
   * calling layout-specific methods or casting its layout parameters.
   */
  @NonNull
  public final RelativeLayout linearMaster;

  @NonNull
  public final ImageView ordiniFirma;

  /**
   * recyclerViewListaArticoli is only a reference. This class installs no adapter or layout
   * manager on it.
   */
  @NonNull
  public final RecyclerView recyclerViewListaArticoli;

  @NonNull
  public final RelativeLayout relativeLayoutMascheraInserimento;

  @NonNull
  public final ScrollView scrollViewOrdine;

  /**
   * The spinners are plain android.widget.Spinner. This class attaches no adapter and no selection
   * listener to any of them, so their entries and selection handling come from outside it.
   */
  @NonNull
  public final Spinner spinnerOrdineAttrezzaggio;

  @NonNull
  public final Spinner spinnerOrdineCondPagamento;

  @NonNull
  public final Spinner spinnerOrdineCondPagamentoOld;

  @NonNull
  public final Spinner spinnerOrdineConsegna;

  @NonNull
  public final Spinner spinnerOrdineFornitore;

  @NonNull
  public final Spinner spinnerOrdineMezzo;

  @NonNull
  public final Spinner spinnerOrdineSpedizione;

  @NonNull
  public final Spinner spinnerTipiAttivita;

  @NonNull
  public final Spinner spinnerTipoDocumento;

  /**
   * switch1 uses the platform android.widget.Switch rather than an AppCompat or Material switch
   * type, so only that class's API is reachable through this field.
   */
  @NonNull
  public final Switch switch1;

  /**
   * The numbered textView fields keep their names as they stand. They sort as strings, so after
   * textView come 16, 17, 18, 19, 20, 24, 29 and 30, and textView8 is last because the character 8
   * sorts after 3.
   */
  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  @NonNull
  public final TextView textView18;

  @NonNull
  public final TextView textView19;

  @NonNull
  public final TextView textView20;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView30;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textViewAggiungiArticolo;

  @NonNull
  public final TextView textViewCampiObbligatori;

  @NonNull
  public final TextView textViewDataConsegna2;

  @NonNull
  public final TextView textViewDataDiConsegnaDueLabel;

  @NonNull
  public final TextView textViewLabelAttrezzaggio;

  @NonNull
  public final TextView textViewLabelCondPagamento;

  @NonNull
  public final TextView textViewLabelEuro;

  @NonNull
  public final TextView textViewLabelMezzo;

  @NonNull
  public final TextView textViewLabelScontoPagamento;

  @NonNull
  public final TextView textViewLabelScontoPagamentoInEuro;

  @NonNull
  public final TextView textViewLabelSpeseSpedizione;

  /**
   * textViewPrezzoTot and the other total and discount labels are plain TextView references. This
   * class writes no value into them; whatever is shown is set by the code holding the binding.
   */
  @NonNull
  public final TextView textViewPrezzoTot;

  @NonNull
  public final TextView textViewScontoPag;

  @NonNull
  public final TextView textViewScontoPagamento;

  @NonNull
  public final TextView textViewTotalePezzi;

  @NonNull
  public final TextView textViewValutaPrezzoTot;

  @NonNull
  public final TextView totPezziLabel;

  @NonNull
  public final TextView txtData;

  @NonNull
  public final TextView txtNumero;

  /**
   * Takes the binding component, the root view and the local field count, then one argument per
   * view field in the same sorted order as the declarations. Neighbouring parameters often share a
   * type, as in the long run of CosmoEditText. Swapping two of them still compiles and silently
   * ties the wrong widget to a field, and adding a view moves every later parameter by one place.
   */
  protected OrdineNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CosmoAutoCompleteTextView autoCompleteOrdineCliente,
      CosmoAutoCompleteTextView autoCompleteTextViewOrdineSede,
      AutoCompleteTextView autoCompleterCodice, CosmoAutoCompleteTextView autoCompleterDescrizione,
      Button btnApriC, Button btnApriCondPagamento, Button btnApriF, Button btnApriNuovoC,
      Button btnApriSede, Button btnFirma, Button buttonApriArticoli, Button buttonOrdineInvia,
      Button buttonOrdineNuovoCliente, Button buttonOrdineSvuotaCliente,
      Button buttonOrdineSvuotaFornitore, Button buttonOrdineSvuotaSede, Button buttonPaginae,
      Button buttonRiassortimento, Button buttonScanner, Button buttonSfogliaCatalogo,
      CosmoEditText editTextCommittente, CosmoEditText editTextOrdineCCap,
      CosmoEditText editTextOrdineCCel, CosmoEditText editTextOrdineCCitta,
      CosmoEditText editTextOrdineCCodice, CosmoEditText editTextOrdineCCodiceSDI,
      CosmoEditText editTextOrdineCEmail, CosmoEditText editTextOrdineCEmailPec,
      CosmoEditText editTextOrdineCF, CosmoEditText editTextOrdineCFax,
      CosmoEditText editTextOrdineCInd, CosmoEditText editTextOrdineCProv,
      CosmoEditText editTextOrdineCTel, CosmoEditText editTextOrdineFCel,
      CosmoEditText editTextOrdineFCitta, CosmoEditText editTextOrdineFEmail,
      CosmoEditText editTextOrdineFFax, CosmoEditText editTextOrdineFIban,
      CosmoEditText editTextOrdineFInd, CosmoEditText editTextOrdineFTel,
      CosmoEditText editTextOrdineIndirizzoSede, CosmoEditText editTextOrdineIva,
      CosmoEditText editTextOrdineNote, CosmoEditText editTextOrdineNuovoCliCorrettezza,
      CosmoEditText editTextOrdineNuovoCliDataInizio,
      CosmoEditText editTextOrdineNuovoCliDimensioneAtt,
      CosmoEditText editTextOrdineNuovoCliGiudizio, CosmoEditText editTextOrdineNuovoCliMarche,
      CosmoEditText editTextOrdineNuovoCliPotenzialita,
      CosmoEditText editTextOrdineNuovoCliSensibilitaMarketing,
      CosmoEditText editTextOrdineNuovoCliSettoreArticoli,
      CosmoEditText editTextOrdineNuovoCliTipoClientela,
      CosmoEditText editTextOrdineNuovoCliVarie, CosmoEditText editTextOrdineResponsabile,
      CosmoEditText editTextOrdineSedeCap, CosmoEditText editTextOrdineSedeCitta,
      CosmoEditText editTextOrdineSedeEmail, CosmoEditText editTextOrdineSedeProvincia,
      CosmoEditText editTextOrdineSedeTelefono, CosmoEditText editTextRagioneSocialeSede,
      CosmoEditText editTextRiferimento, CosmoEditText editTextSpeseSpedizione, ImageButton icona,
      AppCompatImageView imageViewNoteCliente, AppCompatImageButton imgBtnMenu, TextView labelTot,
      LinearLayout lineaLayoutDettagliFornitore, LinearLayout linearDettagliArticoli,
      LinearLayout linearDettagliCliente, LinearLayout linearDettagliSede,
      LinearLayout linearInvio, LinearLayout linearLayoutArticoli,
      LinearLayout linearLayoutButtonMascheraInserimento, LinearLayout linearLayoutCampiNuovoCli,
      LinearLayout linearLayoutCampiNuovoCli1, LinearLayout linearLayoutCampiNuovoCli2,
      LinearLayout linearLayoutCampiNuovoCli3, LinearLayout linearLayoutCampiNuovoCli4,
      LinearLayout linearLayoutCampiNuovoCli5, LinearLayout linearLayoutCliente,
      LinearLayout linearLayoutCondizioniDiPagamento,
      LinearLayout linearLayoutDettagliCondizioniDiPagamento,
      LinearLayout linearLayoutFatturazioneElettronica, LinearLayout linearLayoutFornitore,
      LinearLayout linearLayoutHeader, LinearLayout linearLayoutInvio,
      LinearLayout linearLayoutPiedeFirma, LinearLayout linearLayoutSede,
      LinearLayout linearLayoutTestataArticoli, LinearLayout linearLayoutTestataCliente,
      LinearLayout linearLayoutTestataCondizioniPagamento,
      LinearLayout linearLayoutTestataFornitore, LinearLayout linearLayoutTestataSede,
      RelativeLayout linearMaster, ImageView ordiniFirma, RecyclerView recyclerViewListaArticoli,
      RelativeLayout relativeLayoutMascheraInserimento, ScrollView scrollViewOrdine,
      Spinner spinnerOrdineAttrezzaggio, Spinner spinnerOrdineCondPagamento,
      Spinner spinnerOrdineCondPagamentoOld, Spinner spinnerOrdineConsegna,
      Spinner spinnerOrdineFornitore, Spinner spinnerOrdineMezzo, Spinner spinnerOrdineSpedizione,
      Spinner spinnerTipiAttivita, Spinner spinnerTipoDocumento, Switch switch1, TextView textView,
      TextView textView16, TextView textView17, TextView textView18, TextView textView19,
      TextView textView20, TextView textView24, TextView textView29, TextView textView30,
      TextView textView8, TextView textViewAggiungiArticolo, TextView textViewCampiObbligatori,
      TextView textViewDataConsegna2, TextView textViewDataDiConsegnaDueLabel,
      TextView textViewLabelAttrezzaggio, TextView textViewLabelCondPagamento,
      TextView textViewLabelEuro, TextView textViewLabelMezzo,
      TextView textViewLabelScontoPagamento, TextView textViewLabelScontoPagamentoInEuro,
      TextView textViewLabelSpeseSpedizione, TextView textViewPrezzoTot, TextView textViewScontoPag,
      TextView textViewScontoPagamento, TextView textViewTotalePezzi,
      TextView textViewValutaPrezzoTot, TextView totPezziLabel, TextView txtData,
      TextView txtNumero) {
    // Java requires this call before any field assignment. ViewDataBinding keeps the component and
    // root view, and uses _localFieldCount to size its storage of listeners for observed
    // variables.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies one argument into its final field. A null argument would still be
    // stored, because the @NonNull annotation is not checked at run time.
    this.autoCompleteOrdineCliente = autoCompleteOrdineCliente;
    this.autoCompleteTextViewOrdineSede = autoCompleteTextViewOrdineSede;
    this.autoCompleterCodice = autoCompleterCodice;
    this.autoCompleterDescrizione = autoCompleterDescrizione;
    this.btnApriC = btnApriC;
    this.btnApriCondPagamento = btnApriCondPagamento;
    this.btnApriF = btnApriF;
    this.btnApriNuovoC = btnApriNuovoC;
    this.btnApriSede = btnApriSede;
    this.btnFirma = btnFirma;
    this.buttonApriArticoli = buttonApriArticoli;
    this.buttonOrdineInvia = buttonOrdineInvia;
    this.buttonOrdineNuovoCliente = buttonOrdineNuovoCliente;
    this.buttonOrdineSvuotaCliente = buttonOrdineSvuotaCliente;
    this.buttonOrdineSvuotaFornitore = buttonOrdineSvuotaFornitore;
    this.buttonOrdineSvuotaSede = buttonOrdineSvuotaSede;
    this.buttonPaginae = buttonPaginae;
    this.buttonRiassortimento = buttonRiassortimento;
    this.buttonScanner = buttonScanner;
    this.buttonSfogliaCatalogo = buttonSfogliaCatalogo;
    this.editTextCommittente = editTextCommittente;
    this.editTextOrdineCCap = editTextOrdineCCap;
    this.editTextOrdineCCel = editTextOrdineCCel;
    this.editTextOrdineCCitta = editTextOrdineCCitta;
    this.editTextOrdineCCodice = editTextOrdineCCodice;
    this.editTextOrdineCCodiceSDI = editTextOrdineCCodiceSDI;
    this.editTextOrdineCEmail = editTextOrdineCEmail;
    this.editTextOrdineCEmailPec = editTextOrdineCEmailPec;
    this.editTextOrdineCF = editTextOrdineCF;
    this.editTextOrdineCFax = editTextOrdineCFax;
    this.editTextOrdineCInd = editTextOrdineCInd;
    this.editTextOrdineCProv = editTextOrdineCProv;
    this.editTextOrdineCTel = editTextOrdineCTel;
    this.editTextOrdineFCel = editTextOrdineFCel;
    this.editTextOrdineFCitta = editTextOrdineFCitta;
    this.editTextOrdineFEmail = editTextOrdineFEmail;
    this.editTextOrdineFFax = editTextOrdineFFax;
    this.editTextOrdineFIban = editTextOrdineFIban;
    this.editTextOrdineFInd = editTextOrdineFInd;
    this.editTextOrdineFTel = editTextOrdineFTel;
    this.editTextOrdineIndirizzoSede = editTextOrdineIndirizzoSede;
    this.editTextOrdineIva = editTextOrdineIva;
    this.editTextOrdineNote = editTextOrdineNote;
    this.editTextOrdineNuovoCliCorrettezza = editTextOrdineNuovoCliCorrettezza;
    this.editTextOrdineNuovoCliDataInizio = editTextOrdineNuovoCliDataInizio;
    this.editTextOrdineNuovoCliDimensioneAtt = editTextOrdineNuovoCliDimensioneAtt;
    this.editTextOrdineNuovoCliGiudizio = editTextOrdineNuovoCliGiudizio;
    this.editTextOrdineNuovoCliMarche = editTextOrdineNuovoCliMarche;
    this.editTextOrdineNuovoCliPotenzialita = editTextOrdineNuovoCliPotenzialita;
    this.editTextOrdineNuovoCliSensibilitaMarketing = editTextOrdineNuovoCliSensibilitaMarketing;
    this.editTextOrdineNuovoCliSettoreArticoli = editTextOrdineNuovoCliSettoreArticoli;
    this.editTextOrdineNuovoCliTipoClientela = editTextOrdineNuovoCliTipoClientela;
    this.editTextOrdineNuovoCliVarie = editTextOrdineNuovoCliVarie;
    this.editTextOrdineResponsabile = editTextOrdineResponsabile;
    this.editTextOrdineSedeCap = editTextOrdineSedeCap;
    this.editTextOrdineSedeCitta = editTextOrdineSedeCitta;
    this.editTextOrdineSedeEmail = editTextOrdineSedeEmail;
    this.editTextOrdineSedeProvincia = editTextOrdineSedeProvincia;
    this.editTextOrdineSedeTelefono = editTextOrdineSedeTelefono;
    this.editTextRagioneSocialeSede = editTextRagioneSocialeSede;
    this.editTextRiferimento = editTextRiferimento;
    this.editTextSpeseSpedizione = editTextSpeseSpedizione;
    this.icona = icona;
    this.imageViewNoteCliente = imageViewNoteCliente;
    this.imgBtnMenu = imgBtnMenu;
    this.labelTot = labelTot;
    this.lineaLayoutDettagliFornitore = lineaLayoutDettagliFornitore;
    this.linearDettagliArticoli = linearDettagliArticoli;
    this.linearDettagliCliente = linearDettagliCliente;
    this.linearDettagliSede = linearDettagliSede;
    this.linearInvio = linearInvio;
    this.linearLayoutArticoli = linearLayoutArticoli;
    this.linearLayoutButtonMascheraInserimento = linearLayoutButtonMascheraInserimento;
    this.linearLayoutCampiNuovoCli = linearLayoutCampiNuovoCli;
    this.linearLayoutCampiNuovoCli1 = linearLayoutCampiNuovoCli1;
    this.linearLayoutCampiNuovoCli2 = linearLayoutCampiNuovoCli2;
    this.linearLayoutCampiNuovoCli3 = linearLayoutCampiNuovoCli3;
    this.linearLayoutCampiNuovoCli4 = linearLayoutCampiNuovoCli4;
    this.linearLayoutCampiNuovoCli5 = linearLayoutCampiNuovoCli5;
    this.linearLayoutCliente = linearLayoutCliente;
    this.linearLayoutCondizioniDiPagamento = linearLayoutCondizioniDiPagamento;
    this.linearLayoutDettagliCondizioniDiPagamento = linearLayoutDettagliCondizioniDiPagamento;
    this.linearLayoutFatturazioneElettronica = linearLayoutFatturazioneElettronica;
    this.linearLayoutFornitore = linearLayoutFornitore;
    this.linearLayoutHeader = linearLayoutHeader;
    this.linearLayoutInvio = linearLayoutInvio;
    this.linearLayoutPiedeFirma = linearLayoutPiedeFirma;
    this.linearLayoutSede = linearLayoutSede;
    this.linearLayoutTestataArticoli = linearLayoutTestataArticoli;
    this.linearLayoutTestataCliente = linearLayoutTestataCliente;
    this.linearLayoutTestataCondizioniPagamento = linearLayoutTestataCondizioniPagamento;
    this.linearLayoutTestataFornitore = linearLayoutTestataFornitore;
    this.linearLayoutTestataSede = linearLayoutTestataSede;
    this.linearMaster = linearMaster;
    this.ordiniFirma = ordiniFirma;
    this.recyclerViewListaArticoli = recyclerViewListaArticoli;
    this.relativeLayoutMascheraInserimento = relativeLayoutMascheraInserimento;
    this.scrollViewOrdine = scrollViewOrdine;
    this.spinnerOrdineAttrezzaggio = spinnerOrdineAttrezzaggio;
    this.spinnerOrdineCondPagamento = spinnerOrdineCondPagamento;
    this.spinnerOrdineCondPagamentoOld = spinnerOrdineCondPagamentoOld;
    this.spinnerOrdineConsegna = spinnerOrdineConsegna;
    this.spinnerOrdineFornitore = spinnerOrdineFornitore;
    this.spinnerOrdineMezzo = spinnerOrdineMezzo;
    this.spinnerOrdineSpedizione = spinnerOrdineSpedizione;
    this.spinnerTipiAttivita = spinnerTipiAttivita;
    this.spinnerTipoDocumento = spinnerTipoDocumento;
    this.switch1 = switch1;
    this.textView = textView;
    this.textView16 = textView16;
    this.textView17 = textView17;
    this.textView18 = textView18;
    this.textView19 = textView19;
    this.textView20 = textView20;
    this.textView24 = textView24;
    this.textView29 = textView29;
    this.textView30 = textView30;
    this.textView8 = textView8;
    this.textViewAggiungiArticolo = textViewAggiungiArticolo;
    this.textViewCampiObbligatori = textViewCampiObbligatori;
    this.textViewDataConsegna2 = textViewDataConsegna2;
    this.textViewDataDiConsegnaDueLabel = textViewDataDiConsegnaDueLabel;
    this.textViewLabelAttrezzaggio = textViewLabelAttrezzaggio;
    this.textViewLabelCondPagamento = textViewLabelCondPagamento;
    this.textViewLabelEuro = textViewLabelEuro;
    this.textViewLabelMezzo = textViewLabelMezzo;
    this.textViewLabelScontoPagamento = textViewLabelScontoPagamento;
    this.textViewLabelScontoPagamentoInEuro = textViewLabelScontoPagamentoInEuro;
    this.textViewLabelSpeseSpedizione = textViewLabelSpeseSpedizione;
    this.textViewPrezzoTot = textViewPrezzoTot;
    this.textViewScontoPag = textViewScontoPag;
    this.textViewScontoPagamento = textViewScontoPagamento;
    this.textViewTotalePezzi = textViewTotalePezzi;
    this.textViewValutaPrezzoTot = textViewValutaPrezzoTot;
    this.totPezziLabel = totPezziLabel;
    this.txtData = txtData;
    // This is the last assignment. Java rejects the class if any final field is left unset when
    // the constructor returns, so every new view field also needs a line in this block.
    this.txtNumero = txtNumero;
  }

  @NonNull
  public static OrdineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever DataBindingUtil.getDefaultComponent() returns at the time of the call. As
    // with LayoutInflater, attachToRoot true adds the inflated layout to root; with false, root
    // only supplies layout parameters for the new top-level view and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit component. The non-deprecated three-argument
   * overload forwards here, so a change to this inflation path belongs in this method.
   */
  @NonNull
  @Deprecated
  public static OrdineNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.ordine_new through ViewDataBinding.inflateInternal, and the explicit type
    // argument types the result as OrdineNewBinding. The layout id is fixed, so this factory never
    // inflates any other layout.
    return ViewDataBinding.<OrdineNewBinding>inflateInternal(inflater, R.layout.ordine_new, root, attachToRoot, component);
  }

  @NonNull
  public static OrdineNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent argument, this forwards straight to the two-argument overload with the
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrdineNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null root and attachToRoot false. The returned binding's root view therefore has no
    // parent and gets no layout parameters from a container until the caller places it, for
    // example with setContentView.
    return ViewDataBinding.<OrdineNewBinding>inflateInternal(inflater, R.layout.ordine_new, null, false, component);
  }

  public static OrdineNewBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that already exists instead of inflating a new one, using the default
    // component. Unlike the inflate factories, neither bind overload marks its return value
    // @NonNull.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrdineNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Gets the binding for the given view and R.layout.ordine_new through ViewDataBinding.bind,
    // then casts it to OrdineNewBinding. The cast holds only when the object returned for that
    // layout id is of this type.
    return (OrdineNewBinding)bind(component, view, R.layout.ordine_new);
  }
}
