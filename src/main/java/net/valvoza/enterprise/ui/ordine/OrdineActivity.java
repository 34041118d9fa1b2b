/*
 * Drives the screen that creates, edits or shows one order or quote and keeps its form fields, its
 * database row and its product lines in step. onCreate picks the document: a new one from
 * Ordini.crea with "P" or "O", or an existing one loaded by cid from Ordini or OrdiniConfermati.
 * If none is found, the activity finishes. onResume then runs caricaDati, which opens the lookup
 * cursors, builds the spinners and autocompleters, and calls loadElement to copy the order into
 * the fields and lock them once inviato is 1 or more. The salva* methods copy each widget back
 * into ordine and save it, and salvaOrdine runs all of them before leaving for another screen and
 * on stop, back and destroy. The chiamatoCatalogo, chiamatoPaginae and chiamatoZoom flags mark a
 * trip to another screen, so the next onResume skips the reload and onStop neither saves nor
 * finishes.
 */
package net.valvoza.enterprise.ui.ordine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.Firma;
import net.valvoza.enterprise.businesslogic.Invio;
import net.valvoza.enterprise.model.Attrezzaggi;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Consegne;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Mezzi;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.model.Spedizioni;
import net.valvoza.enterprise.model.SuperOrdini;
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.model.TipiAttivita;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.ui.NothingSelectedSpinnerAdapter;
import net.valvoza.enterprise.ui.RicercaDelegate;
import net.valvoza.enterprise.ui.catalogo.PopupOrdine;
import net.valvoza.enterprise.ui.catalogo.ZoomImageActivity;
import net.valvoza.enterprise.ui.catalogo.categorie_navigazione.CatalogoCategorieActivity;
import net.valvoza.enterprise.ui.clienti.PopupNoteCliente;
import net.valvoza.enterprise.ui.clienti.PopupStoricoAcquisti;
import net.valvoza.enterprise.ui.ordine.adapter.ClientiAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.CosmoElementAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.CursorCondPagamentiAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.CursorConsegnaAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.CursorSpedizioneAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.DestinazioniAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.ListaProdottiOrdiniAdapter;
import net.valvoza.enterprise.ui.ordine.adapter.ProdottiMascheraInserimentoAdapter;
import net.valvoza.enterprise.ui.paginae.ActivityCategorie;
import net.valvoza.enterprise.ui.scanner_bluetooth.PopupScannerBluetooth;
import net.valvoza.enterprise.utils.CalcolaTotali;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.OrdineNewBinding;

public class OrdineActivity extends MenuActivity implements RicercaDelegate, ListaProdottiOrdiniAdapter.Listener, PopupScannerBluetooth.Listener {

  /**
   * Dialog ids passed to showDialog and matched in onCreateDialog to choose which dialog to build.
   */
  static final int DATE_DIALOG_ID = 1;
  static final int DATE_DIALOG_C_ID = 2;
  static final int DIALOG_MENU = 3;
  static final int DIALOG_FIRMA = 4;
  DestinazioniAdapter adapterDestinazione;
  CursorCondPagamentiAdapter cCondizioni;
  CursorConsegnaAdapter cConsegna;
  CursorSpedizioneAdapter cSpedizione;
  View focusedView;
  PrezziPopupNew popupPrezzi;
  /**
   * The document on screen, either an Ordini or an OrdiniConfermati. Several methods cast it to
   * Ordini, and a few of them check instanceof first.
   */
  public SuperOrdini ordine;
  /**
   * Signature bitmap shown in ordiniFirma; salvaFirma turns it into PNG bytes through imgToBlob
   * before saving.
   */
  public Bitmap firma;
  public Boolean nuovoOrdine = false;
  /**
   * Read only by chiudi: when true, chiudi deletes the order and all its product lines instead of
   * keeping them.
   */
  public Boolean nonSalvare = false;
  /**
   * Latest snapshot of the order's lines from the Flowable in caricaProdotti; inviaOrdine and
   * ricalcolaPrezzi walk its first prodottiCount entries.
   */
  ArrayList<SuperProdottiOrdini> mProdottiOrdniPresenti;
  ListaProdottiOrdiniAdapter mListaProdottiOrdiniAdapter;
  /**
   * cid of the client picked from the list; null, or a value of 0 or less, means no listed client,
   * which loadElement uses to detect a typed new client.
   */
  Integer idCliente;
  /**
   * Set by setOrdineSede from the chosen destination row (cid and id_remoto) and copied into
   * ordine by salvaSede.
   */
  Integer idDestinazione;
  Integer idFornitore;
  Integer dAzienda;
  /**
   * Set just before starting the catalogue, page or zoom screen. onResume and onStop check them,
   * and onResume clears them.
   */
  Boolean chiamatoCatalogo = false;
  Boolean chiamatoPaginae = false;
  Boolean chiamatoZoom = false;
  Boolean checkProd;
  OrdineNewBinding mBinding;
  /**
   * Request codes for startActivityForResult, told apart in onActivityResult.
   */
  public static final int CATALOGO_REQUEST = 1;
  public static final int PAGINAE_REQUEST = 2;
  /**
   * Date parts in Calendar form, so months run 0 to 11. A delivery day or year of 0 is treated as
   * no delivery date set.
   */
  private int mYear;
  private int mMonth;
  private int mDay;
  private int mYearC;
  private int mMonthC;
  private int mDayC;
  Boolean nuovo_cliente = false;
  /**
   * Size of the last emitted line list; stays 0 until the first emission, which makes inviaOrdine
   * report an empty order.
   */
  int prodottiCount;
  Integer idOrdine;
  Config conf;
  Boolean isRiassortimento = false;
  Boolean isPopupPrezzi = false;

  /**
   * Cursors opened in caricaDati, riempiSede and loadElement, closed before each reopen and again
   * in onDestroy.
   */
  Cursor lista_dest;
  Cursor lista_cli;
  Cursor lista_prod;
  /**
   * Filled with "P" then "O" in caricaDati. salvaTipoDocumento reads it by the type spinner's
   * position, so the spinnerOrdineTipoDoc resource must list the types in the same order.
   */
  ArrayList<String> lista_tipidoc;
  Cursor lista_condizioni;
  Cursor lista_spedizioni;
  Cursor lista_consegne;

  ClientiAdapter adapterClienti;
  ProdottiMascheraInserimentoAdapter pAdapter;
  ProdottiMascheraInserimentoAdapter pDescAdapter;

  /**
   * Dates are stored as yyyy-MM-dd and shown as dd/MM/yyyy; the two formatters convert between
   * them.
   */
  String formatData = "yyyy-MM-dd";
  SimpleDateFormat formatterData = new SimpleDateFormat(formatData);
  String formatData2 = "dd/MM/yyyy";
  SimpleDateFormat formatterData2 = new SimpleDateFormat(formatData2);
  EasyDataFormatter formatter = new EasyDataFormatter();

  /**
   * Each list starts with a blank entry whose cid is -1, so spinner position 0 means none and the
   * salva methods turn -1 back into null.
   */
  ArrayList<Attrezzaggi> array_attrezzaggi;
  ArrayList<Mezzi> array_mezzi;
  ArrayList<TipiAttivita> array_tipi_attivita;
  Boolean prodotto_autocompletato;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mBinding = DataBindingUtil.setContentView(this, R.layout.ordine_new);
    // Marks each required client field by adding an asterisk to its hint.
    settaCampiObbligatori(mBinding.editTextOrdineIva);
    settaCampiObbligatori(mBinding.editTextOrdineCTel);
    settaCampiObbligatori(mBinding.editTextOrdineCEmail);
    settaCampiObbligatori(mBinding.editTextOrdineCInd);
    settaCampiObbligatori(mBinding.editTextOrdineCCitta);
    settaCampiObbligatori(mBinding.editTextOrdineCCap);
    settaCampiObbligatori(mBinding.editTextOrdineCProv);

    if (getSupportActionBar() != null) {
      getSupportActionBar().hide();
    }

    // init wires the listeners and sets the starting collapse state. It needs only the binding, so
    // it runs before the order is known.
    init();
    mBinding.icona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini_creazione));
    // controllo preventivo o ordine nuovo
    if (getIntent().hasExtra("categoria") && getIntent().getStringExtra("categoria").equals("nuovo")) {
      if (getIntent().hasExtra("preventivi")) {
        ordine = new Ordini().crea(this, "P");
      } else {
        ordine = new Ordini().crea(this, "O");
      }

      nuovoOrdine = true;
    }

    // controllo se sto modificando un preventivo o un ordine
    if (getIntent().hasExtra("cidOrdini")) {
      if (getIntent().hasExtra("confermati")) {
        mBinding.icona.setImageDrawable(getResources().getDrawable(R.drawable.icona_ordini_confermati_creazione));
        ArrayList<OrdiniConfermati> ordini = Controller
          .getArrayWhereOrder_OrdiniConfermati(OrdiniConfermati.TABLE_CID + " = " + getIntent().getIntExtra("cidOrdini", 0), null, OrdiniConfermati.TABLE_NAME);
        if (ordini.size() > 0) {
          ordine = ordini.get(0);
        }
      } else {
        ArrayList<Ordini> ordini = Controller.getArrayWhereOrder_Ordini(Ordini.TABLE_CID + " = " + getIntent().getIntExtra("cidOrdini", 0), null, Ordini.TABLE_NAME);
        if (ordini.size() > 0) {
          ordine = ordini.get(0);
        }
      }
    }

    // With no document found, the activity closes before any code that dereferences ordine can
    // run.
    if (ordine == null) {
      finish();
      return;
    }

    // At inviato 0 or 1 the menu button shows, and the signature row appears only when the
    // signature feature is active; any higher value hides both.
    if (ordine.inviato <= 1) {
      mBinding.imgBtnMenu.setVisibility(View.VISIBLE);
      if (Controller.activeFirma()) {
        mBinding.linearLayoutPiedeFirma.setVisibility(View.VISIBLE);
      } else {
        mBinding.linearLayoutPiedeFirma.setVisibility(View.GONE);
      }
    } else {
      mBinding.imgBtnMenu.setVisibility(View.INVISIBLE);
      mBinding.linearLayoutPiedeFirma.setVisibility(View.GONE);
    }

    // The client passed in the intent takes precedence, since loadElement only fills idCliente
    // from ordine.clCid when it is still null or 0.
    if (getIntent().hasExtra("cidClienti")) {
      idCliente = getIntent().getIntExtra("cidClienti", 0);
      getIntent().removeExtra("cidClienti");
    }

    hideSoftKeyBoard();
  }

  /**
   * Appends an asterisk to the hint. The field must have a hint in the layout, since getHint() is
   * converted to text directly.
   */
  public void settaCampiObbligatori(EditText campo) {
    campo.setHint(campo.getHint().toString() + "*");
  }

  /**
   * Hides the keyboard for the focused view, if any, and sets the window so the keyboard stays
   * hidden when the screen is shown; failures are ignored.
   */
  private void hideSoftKeyBoard() {

    try {
      View v = getWindow().getCurrentFocus();
      if (v != null) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
      }
    } catch (Exception e) {
    }
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
  }

  /**
   * Sends a local "ordineInviato" broadcast so receivers in this process can reload their order
   * lists.
   */
  public void aggiornaLista() {
    Intent localIntent = new Intent("ordineInviato");
    LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    toRemove = 0;
    invalidateOptionsMenu();

    // Reloads only when not coming back from the catalogue, pages or zoom, so edits made there are
    // not overwritten by a reload. The "invia", "trasforma" and "duplica" extras then trigger that
    // action right after the fields are filled.
    if (!chiamatoCatalogo && !chiamatoPaginae && !chiamatoZoom) {
      if (ordine != null) {
        caricaDati();
        hideSoftKeyBoard();
        try {
          if (getIntent().hasExtra("invia")) {
            inviaOrdine();
          } else if (getIntent().hasExtra("trasforma")) {
            trasforma();
          } else if (getIntent().hasExtra("duplica")) {
            duplica();
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      } else {
        finish();
      }
    }

    // Cleared on every resume, so one trip to another screen suppresses exactly one reload.
    chiamatoCatalogo = false;
    chiamatoPaginae = false;
    chiamatoZoom = false;
  }

  @Override
  protected void onStop() {
    super.onStop();
    // Leaving for any screen not tracked by the flags saves the order and finishes the activity.
    // Going back to it then goes through onCreate again.
    if (!chiamatoCatalogo && !chiamatoPaginae && !chiamatoZoom) {
      salvaOrdine();
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    // salvaOrdine must run before the cursors close, because salvaCondizioniPagamento,
    // salvaConsegne and salvaSpedizioni read the selected rows from them.
    salvaOrdine();
    aggiornaLista();
    finish();
    Controller.closeQuietly(lista_dest);
    Controller.closeQuietly(lista_cli);
    Controller.closeQuietly(lista_prod);
    Controller.closeQuietly(lista_condizioni);
    Controller.closeQuietly(lista_spedizioni);
    Controller.closeQuietly(lista_consegne);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Clearing focus first fires focus-loss handlers, such as the shipping-cost one, so their
    // values are in place before salvaOrdine reads the widgets.
    if (focusedView != null) {
      focusedView.clearFocus();
    }
    salvaOrdine();
    super.onBackPressed();
  }

  /**
   * The adapter is editable only at inviato 0. Confirmed documents (inviato 2) read lines from the
   * confirmed table by id_remoto; all others read ProdottiOrdini by the order's cid. Each emission
   * replaces the adapter list, the snapshot and the count, then refreshes the totals.
   */
  public void caricaProdotti() {

    Boolean confermato = ordine.inviato == 2;
    mListaProdottiOrdiniAdapter = new ListaProdottiOrdiniAdapter(this, this, ordine.inviato == 0, confermato);
    // RecyclerView refuses a change to stable ids once observers are attached, so this must come
    // before setAdapter.
    mListaProdottiOrdiniAdapter.setHasStableIds(true);
    mBinding.recyclerViewListaArticoli.setAdapter(mListaProdottiOrdiniAdapter);

    if (confermato) {
      // The query runs on the io scheduler and results are delivered on the main thread, where the
      // adapter and text views may be touched.
      registerDisposable(
        Controller.getFlowableArrayWhereOrder_ProdottiOrdiniConfermati(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI + " = " + ordine.id_remoto, null, ProdottiOrdiniConfermati.TABLE_NAME)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(prodottiOrdiniConfermati -> {
            mListaProdottiOrdiniAdapter.setProdottiOrdini(new ArrayList<>(prodottiOrdiniConfermati));
            mProdottiOrdniPresenti = new ArrayList<>(prodottiOrdiniConfermati);
            prodottiCount = prodottiOrdiniConfermati.size();
            aggiornaTotale();
          }));
    } else {
      registerDisposable(
        Controller.getFlowableArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, null, ProdottiOrdini.TABLE_NAME)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(prodottiOrdinis -> {
            mListaProdottiOrdiniAdapter.setProdottiOrdini(new ArrayList<>(prodottiOrdinis));
            mProdottiOrdniPresenti = new ArrayList<>(prodottiOrdinis);
            prodottiCount = prodottiOrdinis.size();
            aggiornaTotale();
          }));
    }
  }


  /**
   * Builds a line for this order and client from the product; the cast means ordine must be an
   * Ordini here. aggiungiProdotto runs the checks and saves it.
   */
  public void inserisciProdotto(Prodotti prodotto) {
    ProdottiOrdini po = new ProdottiOrdini().crea((Ordini) ordine, prodotto, idCliente);
    aggiungiProdotto(po);
  }

  /**
   * Same as inserisciProdotto but with a given quantity, used for products picked from the pages.
   */
  public void inserisciProdottoConQuantita(Prodotti prodotto, Float quantita) {
    ProdottiOrdini po = new ProdottiOrdini().creaConQuantita((Ordini) ordine, prodotto, idCliente, quantita);
    aggiungiProdotto(po);
  }


  /**
   * The order of steps matters: the cursors and placeholder lists must exist before riempiSpinner
   * builds adapters on them. riempiCondPag selects rows in those spinners, and loadElement reads
   * the selected payment row.
   */
  public void caricaDati() {

    //lettura dei parametri di configurazione
    conf = new Config().getConfig(OrdineActivity.this);
    Boolean editabile = ordine.inviato == 2;
    Boolean nonInviato = false;
    prodotto_autocompletato = true;
    //riempo la listview con una lista di clienti
    Controller.closeQuietly(lista_cli);
    lista_cli = Controller.getArrayWhereOrder_Clienti_Cursor(null, Clienti.TABLE_NOME + " ASC", Clienti.TABLE_NAME);
    //riempo la listview con una lista di prodotti
    Controller.closeQuietly(lista_prod);
    lista_prod = Controller.getArrayWhereOrder_Prodotti_Cursor(null, Prodotti.TABLE_NOME + " ASC", Prodotti.TABLE_NAME);
    //riempo la lista con i tipi di documento
    lista_tipidoc = new ArrayList<String>();
    lista_tipidoc.add("P");
    lista_tipidoc.add("O");

    //riempo il resto con singoli campi
    Controller.closeQuietly(lista_condizioni);
    Controller.closeQuietly(lista_spedizioni);
    Controller.closeQuietly(lista_consegne);
    lista_condizioni = Controller.getArrayWhereOrder_CondizioniPagamento_Cursor(null, CondizioniPagamento.TABLE_CID + " ASC", CondizioniPagamento.TABLE_NAME);
    lista_spedizioni = Controller.getArrayWhereOrder_Spedizioni_Cursor(null, Spedizioni.TABLE_CID + " ASC", Spedizioni.TABLE_NAME);
    lista_consegne = Controller.getArrayWhereOrder_Consegne_Cursor(null, Consegne.TABLE_CID + " ASC", Consegne.TABLE_NAME);

    // The blank first entry keeps spinner positions equal to list indexes and stands for no
    // selection.
    array_attrezzaggi = new ArrayList<>();
    Attrezzaggi a = new Attrezzaggi();
    a.nome = "";
    a.codice = "";
    a.cid = -1;
    array_attrezzaggi.add(a);
    array_attrezzaggi.addAll(Controller.getArrayWhereOrder_Attrezzaggi(null, Attrezzaggi.TABLE_CID + " ASC", Attrezzaggi.TABLE_NAME));

    array_mezzi = new ArrayList<>();
    Mezzi m = new Mezzi();
    m.nome = "";
    m.codice = "";
    m.cid = -1;
    array_mezzi.add(m);
    array_mezzi.addAll(Controller.getArrayWhereOrder_Mezzi(null, Mezzi.TABLE_CID + " ASC", Mezzi.TABLE_NAME));

    array_tipi_attivita = new ArrayList<>();
    TipiAttivita ta = new TipiAttivita();
    ta.descrizione = "";
    ta.codice = "";
    ta.cid = -1;
    array_tipi_attivita.add(ta);
    array_tipi_attivita.addAll(Controller.getArrayWhereOrder(null, TipiAttivita.TABLE_CID + " ASC", TipiAttivita.TABLE_NAME, TipiAttivita.class));

    riempiSpinner();
    riempiCondPag();
    riempiAutoCompleter();
    loadElement();

    checkProd = false;
  }

  /**
   * Finds the cursor row whose cid matches the stored payment condition and selects it. The
   * spinner position is one more than the row index because of the NothingSelectedSpinnerAdapter
   * wrapper: row 2 becomes position 3.
   */
  public void riempiCondPag() {
    if (ordine.cidCondizioniPagamento != null) {
      int startPosition = lista_condizioni.getPosition();
      lista_condizioni.moveToFirst();
      int j = 0;

      while (j < lista_condizioni.getCount()) {

        if (lista_condizioni.getInt(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_CID)) == ordine.cidCondizioniPagamento) {
          mBinding.spinnerOrdineCondPagamento.setSelection(j + 1);
          mBinding.textViewScontoPag.setText(formatter.formatSconti(lista_condizioni.getFloat(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_SCONTO))));
          break;
        } else {
          lista_condizioni.moveToNext();
          j++;
        }
      }
      // The cursor also backs the spinner adapter, so its position is put back after the scan.
      lista_condizioni.moveToPosition(startPosition);
    }
    // Writes the selection just made back into ordine and saves, so a condition missing from the
    // cursor leaves whatever the spinner shows.
    salvaCondizioniPagamento();

    if (ordine.cidConsegne != null) {
      int startPosition = lista_consegne.getPosition();
      lista_consegne.moveToFirst();
      for (int i = 0; i < lista_consegne.getCount(); i++) {

        // Same lookup as for payment: delivery row i maps to spinner position i + 1.
        if (lista_consegne.getInt(lista_consegne.getColumnIndex(Consegne.TABLE_CID)) == ordine.cidConsegne) {
          mBinding.spinnerOrdineConsegna.setSelection(i + 1);
          break;
        } else {
          lista_consegne.moveToNext();
        }
      }
      lista_consegne.moveToPosition(startPosition);
    }

    salvaConsegne();

    if (ordine.cidSpedizioni != null) {
      int startPosition = lista_spedizioni.getPosition();
      lista_spedizioni.moveToFirst();
      for (int k = 0; k < lista_spedizioni.getCount(); k++) {

        // Same lookup for shipping: row k maps to spinner position k + 1.
        if (lista_spedizioni.getInt(lista_spedizioni.getColumnIndex(Spedizioni.TABLE_CID)) == ordine.cidSpedizioni) {
          mBinding.spinnerOrdineSpedizione.setSelection(k + 1);
          break;
        } else {
          lista_spedizioni.moveToNext();
        }
      }
      lista_spedizioni.moveToPosition(startPosition);
    }


    salvaSpedizioni();

    // The placeholder lists are given to the spinner as is, so index l is the spinner position
    // with no offset.
    if (ordine.id_attrezzaggi != null) {
      for (int l = 0; l < array_attrezzaggi.size(); l++) {
        if (array_attrezzaggi.get(l).cid.equals(ordine.id_attrezzaggi)) {
          mBinding.spinnerOrdineAttrezzaggio.setSelection(l);
          break;
        }
      }
    }

    salvaAttrezzaggi();

    if (ordine.id_mezzi != null) {
      for (int l = 0; l < array_mezzi.size(); l++) {
        if (array_mezzi.get(l).cid.equals(ordine.id_mezzi)) {
          mBinding.spinnerOrdineMezzo.setSelection(l);
          break;
        }
      }
    }

    salvaMezzi();

    // The activity type exists only on Ordini, so confirmed documents skip it.
    if (ordine instanceof Ordini) {

      if (((Ordini) ordine).id_tipi_attivita != null) {
        for (int l = 0; l < array_tipi_attivita.size(); l++) {
          if (array_tipi_attivita.get(l).cid.equals(((Ordini) ordine).id_tipi_attivita)) {
            mBinding.spinnerTipiAttivita.setSelection(l);
            break;
          }
        }
      }

      salvaTipiAttivita();
    }
  }

  /**
   * Rebuilds the destination cursor and adapter for the current client. With no client the clause
   * compares with null and SQL returns no rows. When complete is true, destinations flagged as
   * default are applied.
   */
  public void riempiSede(boolean complete) {
    Controller.closeQuietly(lista_dest);
    lista_dest = Controller.getArrayWhereOrder_Destinazioni_Cursor(Destinazioni.TABLE_ID_CLIENTI + " = " + idCliente, Destinazioni.TABLE_NOME + " ASC", Destinazioni.TABLE_NAME);
    adapterDestinazione = new DestinazioniAdapter(OrdineActivity.this, lista_dest);
    // Filtering adds a bound LIKE on the name and always restricts to the client. An empty result
    // unlocks the manual destination fields only when the new-destination feature is active.
    adapterDestinazione.setFilterQueryProvider(new FilterQueryProvider() {
      @Override
      public Cursor runQuery(CharSequence constraint) {
        String query = "";
        String[] args = null;

        if (constraint != null && (constraint.length() != 0)) {

          query = Destinazioni.TABLE_NOME + " LIKE ?" + " AND ";
          args = new String[]{"%" + constraint + "%"};
        }

        query += Destinazioni.TABLE_ID_CLIENTI + " = " + idCliente;
        Cursor cursore = Controller.manager.db.query(Destinazioni.TABLE_NAME, new String[]{"*"}, query, args, null, null, Destinazioni.TABLE_NOME + " ASC");

        if (cursore.getCount() == 0) {
          if (Controller.activeNuovaDestinazione()) {
            enableSedeForUpdate(true);
          } else {
            enableSedeForUpdate(false);
          }
        } else {
          enableSedeForUpdate(false);
        }
        return cursore;
      }
    });

    // The adapter and its listeners are attached only when a listed client is set; otherwise the
    // box keeps its previous adapter.
    if (idCliente != null && idCliente > 0) {
      mBinding.autoCompleteTextViewOrdineSede.setAdapter(adapterDestinazione);
      mBinding.autoCompleteTextViewOrdineSede.setThreshold(0);

      // Focus opens the full list at once and records the view so onBackPressed can clear it.
      mBinding.autoCompleteTextViewOrdineSede.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          if (hasFocus) {
            try {
              mBinding.autoCompleteTextViewOrdineSede.showDropDown();
              focusedView = mBinding.autoCompleteTextViewOrdineSede;
            } catch (Exception e) {
            }
          }
        }
      });

      mBinding.autoCompleteTextViewOrdineSede.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
          Cursor cursore = (Cursor) adapterDestinazione.getItem(arg2);
          setOrdineSede(cursore);
        }
      });
    }

    // Walks the destinations again as a list with the same where and order, so index i points to
    // the same row in the adapter. If several are marked default, the last one wins.
    if (complete) {
      ArrayList<Destinazioni> listaDesinazioni = Controller.getArrayWhereOrder_Destinazioni(Destinazioni.TABLE_ID_CLIENTI + " = " + idCliente, Destinazioni.TABLE_NOME + " ASC", Destinazioni.TABLE_NAME);
      for (int i = 0; i < listaDesinazioni.size(); i++) {
        if (listaDesinazioni.get(i).destinazione_default == 1) {
          setOrdineSede((Cursor) adapterDestinazione.getItem(i));
        }
      }
    }
  }

  /**
   * Copies the row the cursor is on into the destination fields and locks them. Nothing is saved
   * here; salvaSede writes the values later.
   */
  public void setOrdineSede(Cursor c) {
    idDestinazione = c.getInt(c.getColumnIndex(Destinazioni.TABLE_CID));
    dAzienda = c.getInt(c.getColumnIndex(Destinazioni.TABLE_ID_REMOTO));
    mBinding.autoCompleteTextViewOrdineSede.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_NOME)));
    mBinding.editTextRagioneSocialeSede.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_NOME)));
    mBinding.editTextOrdineIndirizzoSede.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_INDIRIZZO)));
    mBinding.editTextOrdineSedeCitta.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_CITTA)));
    mBinding.editTextOrdineSedeCap.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_CAP)));
    mBinding.editTextOrdineSedeProvincia.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_PROVINCIA)));
    mBinding.editTextOrdineSedeTelefono.setText(c.getString(c.getColumnIndex(Destinazioni.TABLE_TELEFONO)));
    enableSede(false);
  }

  public void loadElement() {
    //verifico se sto modificando un elemento esistente
    Boolean modificaAttiva = true;

    if (ordine != null) {

      // The number always shows and is never editable.
      mBinding.txtNumero.setText("" + ordine.numero);

      mBinding.txtNumero.setEnabled(false);

      idOrdine = ordine.cid;

      // The creation date is parsed as yyyy-MM-dd. If parsing fails, the display falls back to
      // today. Once the document has been sent, the date is locked.
      try {
        if (ordine.dataCreazione != null) {

          Date d = formatterData.parse(ordine.dataCreazione);
          Calendar c = Calendar.getInstance();
          c.setTime(d);

          mYear = c.get(Calendar.YEAR);
          mMonth = c.get(Calendar.MONTH);
          mDay = c.get(Calendar.DAY_OF_MONTH);
          updateDisplay();
          if (ordine.inviato >= 1) {
            mBinding.txtData.setEnabled(false);
          }
        }
      } catch (Exception e) {
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        updateDisplay();
        e.printStackTrace();
      }

      try {
        // The text "null" and an all-zero date are both treated as having no delivery date.
        if (ordine.dataConsegna != null && !ordine.dataConsegna.equals("null") && !ordine.dataConsegna.equals("0000-00-00")) {

          Date d = formatterData.parse(ordine.dataConsegna);
          Calendar c = Calendar.getInstance();
          c.setTime(d);

          mYearC = c.get(Calendar.YEAR);
          mMonthC = c.get(Calendar.MONTH);
          mDayC = c.get(Calendar.DAY_OF_MONTH);
          updateDisplayC();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      try {
        // Retries with dd/MM/yyyy for dates stored in display form. A January date has mMonthC 0,
        // so this also runs after a good first parse; the ParseException is caught and the values
        // stay.
        if (((mYearC == 0) || (mMonthC == 0) || (mDayC == 0)) && ordine.dataConsegna != null && !ordine.dataConsegna.equals("null") && !ordine.dataConsegna.equals("0000-00-00")) {

          Date d = formatterData2.parse(ordine.dataConsegna);
          Calendar c = Calendar.getInstance();
          c.setTime(d);

          mYearC = c.get(Calendar.YEAR);
          mMonthC = c.get(Calendar.MONTH);
          mDayC = c.get(Calendar.DAY_OF_MONTH);
          updateDisplayC();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }

      // Copies the client snapshot stored on the order, not the current client record.
      mBinding.autoCompleteOrdineCliente.setText(ordine.clNome);

      if (idCliente == null || idCliente == 0) idCliente = ordine.clCid;

      if (idCliente != null && idCliente > 0) {
        Controller.closeQuietly(lista_dest);
        lista_dest = Controller.getArrayWhereOrder_Destinazioni_Cursor(Destinazioni.TABLE_ID_CLIENTI + " = " + idCliente, Destinazioni.TABLE_NOME + " ASC", Destinazioni.TABLE_NAME);
      }

      mBinding.editTextOrdineIva.setText(ordine.clPartitaIva);
      mBinding.editTextOrdineCF.setText(ordine.clCodiceFiscale);
      mBinding.editTextOrdineCCodice.setText(ordine.clCodice);
      mBinding.editTextOrdineCEmail.setText(ordine.clEmail);
      mBinding.editTextOrdineCTel.setText(ordine.clTelefono);
      mBinding.editTextOrdineCFax.setText(ordine.clFax);
      mBinding.editTextOrdineCInd.setText(ordine.clIndirizzo);
      mBinding.editTextOrdineCCitta.setText(ordine.clCitta);
      mBinding.editTextOrdineCCap.setText(ordine.clCap);
      mBinding.editTextOrdineCProv.setText(ordine.clProvincia);
      mBinding.editTextOrdineCCodiceSDI.setText(ordine.cl_codice_sdi);
      mBinding.editTextOrdineCEmailPec.setText(ordine.cl_email_pec);

      // A linked destination keeps its id. A confirmed document with only a name shows just the
      // name, and any other case clears the destination link and text.
      if ((ordine.dCid != null) && (ordine.dCid > 0)) {
        idDestinazione = ordine.dCid;
        mBinding.autoCompleteTextViewOrdineSede.setText(ordine.dNome);
      } else if ((ordine.inviato == 2) && (ordine.dNome != null) && (!ordine.dNome.equals(""))) {
        mBinding.autoCompleteTextViewOrdineSede.setText(ordine.dNome);
      } else {
        idDestinazione = null;
        mBinding.autoCompleteTextViewOrdineSede.setText("");
      }

      // Each destination field is filled only when it holds something other than null or the text
      // "null".
      if (ordine.dNome != null) mBinding.editTextRagioneSocialeSede.setText(ordine.dNome);
      if ((ordine.dTelefono != null) && (!ordine.dTelefono.equals("null"))) mBinding.editTextOrdineSedeTelefono.setText(ordine.dTelefono);
      if ((ordine.dIndirizzo != null) && (!ordine.dIndirizzo.equals("null"))) mBinding.editTextOrdineIndirizzoSede.setText(ordine.dIndirizzo);
      if ((ordine.dCitta != null) && (!ordine.dCitta.equals("null"))) mBinding.editTextOrdineSedeCitta.setText(ordine.dCitta);
      if ((ordine.dCap != null) && (!ordine.dCap.equals("null"))) mBinding.editTextOrdineSedeCap.setText(ordine.dCap);
      if ((ordine.dProvincia != null) && (!ordine.dProvincia.equals("null"))) mBinding.editTextOrdineSedeProvincia.setText(ordine.dProvincia);
      if ((ordine.dEmail != null) && (!ordine.dEmail.equals("null"))) mBinding.editTextOrdineSedeEmail.setText(ordine.dEmail);

      // The profile fields for a new client are kept only on Ordini.
      if (ordine instanceof Ordini) {
        if ((((Ordini) ordine).cl_data_inizio_attivita != null) && (!((Ordini) ordine).cl_data_inizio_attivita.equals("null")))
          mBinding.editTextOrdineNuovoCliDataInizio.setText(((Ordini) ordine).cl_data_inizio_attivita);
        if ((((Ordini) ordine).cl_dimensione_attivita != null) && (!((Ordini) ordine).cl_dimensione_attivita.equals("null")))
          mBinding.editTextOrdineNuovoCliDimensioneAtt.setText(((Ordini) ordine).cl_dimensione_attivita);
        if ((((Ordini) ordine).cl_marche_concorrenti != null) && (!((Ordini) ordine).cl_marche_concorrenti.equals("null")))
          mBinding.editTextOrdineNuovoCliMarche.setText(((Ordini) ordine).cl_marche_concorrenti);
        if ((((Ordini) ordine).cl_tipologia_clientela != null) && (!((Ordini) ordine).cl_tipologia_clientela.equals("null")))
          mBinding.editTextOrdineNuovoCliTipoClientela.setText(((Ordini) ordine).cl_tipologia_clientela);
        if ((((Ordini) ordine).cl_correttezza_professionale != null) && (!((Ordini) ordine).cl_correttezza_professionale.equals("null")))
          mBinding.editTextOrdineNuovoCliCorrettezza.setText(((Ordini) ordine).cl_correttezza_professionale);
        if ((((Ordini) ordine).cl_potenzialita_acquisto != null) && (!((Ordini) ordine).cl_potenzialita_acquisto.equals("null")))
          mBinding.editTextOrdineNuovoCliPotenzialita.setText(((Ordini) ordine).cl_potenzialita_acquisto);
        if ((((Ordini) ordine).cl_giudizio_finale != null) && (!((Ordini) ordine).cl_giudizio_finale.equals("null")))
          mBinding.editTextOrdineNuovoCliGiudizio.setText(((Ordini) ordine).cl_giudizio_finale);
        if (!TextUtils.isEmpty(((Ordini) ordine).cl_varie)) mBinding.editTextOrdineNuovoCliVarie.setText(((Ordini) ordine).cl_varie);
        if (!TextUtils.isEmpty(((Ordini) ordine).cl_settore_articoli)) mBinding.editTextOrdineNuovoCliSettoreArticoli.setText(((Ordini) ordine).cl_settore_articoli);
        if (!TextUtils.isEmpty(((Ordini) ordine).cl_sensibilita_marketing)) mBinding.editTextOrdineNuovoCliSensibilitaMarketing.setText(((Ordini) ordine).cl_sensibilita_marketing);
      }

      if ((ordine.note != null) && (!ordine.note.equals("null"))) mBinding.editTextOrdineNote.setText(ordine.note);
      if ((ordine.riferimento != null) && (!ordine.riferimento.equals("null"))) mBinding.editTextRiferimento.setText(ordine.riferimento);
      else mBinding.editTextRiferimento.setText("");

      modificaAttiva = true;
    }

    // From inviato 1 upward, all input is locked and the send button is hidden.
    if (ordine == null || ordine.inviato >= 1) {
      disabilitaTutto();
      modificaAttiva = false;
    }

    if (modificaAttiva) {
      mBinding.buttonOrdineInvia.setVisibility(View.VISIBLE);
    } else {
      mBinding.buttonOrdineInvia.setVisibility(View.GONE);
    }

    mBinding.txtNumero.setEnabled(false);
    // A listed client stays locked. A typed client is fully editable only with the new-client
    // feature; otherwise only the name box stays usable for searching.
    if ((ordine.clCid != null) && (ordine.clCid > 0)) {
      enableCliente(false);
    } else {
      if (Controller.activeNuovoCliente()) {
        enableCliente(modificaAttiva);
      } else {
        enableCliente(false);
        mBinding.autoCompleteOrdineCliente.setEnabled(modificaAttiva);
      }
    }

    // Same rule for the destination. When no destination is linked, enableSede(modificaAttiva)
    // runs last and decides the final state.
    if ((ordine.dCid != null) && (ordine.dCid > 0)) {
      enableSede(false);
    } else {
      if (Controller.activeNuovaSede()) {
        enableSede(modificaAttiva);
      } else {
        enableSede(false);
        mBinding.autoCompleteTextViewOrdineSede.setEnabled(modificaAttiva);
      }
      enableSede(modificaAttiva);
    }

    mBinding.buttonOrdineSvuotaCliente.setEnabled(modificaAttiva);
    mBinding.buttonOrdineNuovoCliente.setEnabled(modificaAttiva);
    mBinding.buttonOrdineSvuotaSede.setEnabled(modificaAttiva);
    mBinding.editTextRiferimento.setEnabled(modificaAttiva);
    mBinding.editTextOrdineNote.setEnabled(modificaAttiva);
    mBinding.textViewDataConsegna2.setEnabled(modificaAttiva);
    if (ordine.tipoDocumento != null && !ordine.tipoDocumento.equals("") && !ordine.equals("O")) {
      mBinding.spinnerTipoDocumento.setSelection(findRowForValue(ordine.tipoDocumento, mBinding.spinnerTipoDocumento));
    } else {
      // With no stored type the spinner goes to position 1, which lista_tipidoc maps to "O".
      mBinding.spinnerTipoDocumento.setSelection(1);
    }
    mBinding.spinnerTipoDocumento.setEnabled(modificaAttiva);
    // Payment, delivery and shipping spinners are always read-only here; their values come from
    // the client through caricaCliente.
    mBinding.spinnerOrdineCondPagamento.setEnabled(false);

    // Shows the discount of the selected payment condition. With the leading row selected, the
    // cursor moves to -1 and getFloat throws; the catch only restores the cursor.
    int startPosition = 0;
    try {

      if (lista_condizioni.getPosition() == -1) {
        startPosition = 0;
      } else {
        startPosition = lista_condizioni.getPosition();
      }

      lista_condizioni.moveToPosition(mBinding.spinnerOrdineCondPagamento.getSelectedItemPosition() - 1);
      mBinding.textViewScontoPag.setText(formatter.formatSconti(lista_condizioni.getFloat(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_SCONTO))));
      lista_condizioni.moveToPosition(startPosition);
    } catch (Exception ex) {
      lista_condizioni.moveToPosition(startPosition);
    }

    mBinding.spinnerOrdineConsegna.setEnabled(false);
    mBinding.spinnerOrdineSpedizione.setEnabled(false);

    if (ordine instanceof Ordini) {

      if (((Ordini) ordine).firmaCliente != null) {
        mBinding.editTextCommittente.setText(((Ordini) ordine).firmaCliente);
      }

      if (ordine.speseSpedizione != null) {
        mBinding.editTextSpeseSpedizione.setText(formatter.formatPrezzo2(((Ordini) ordine).speseSpedizione.floatValue()));
      }

      if (ordine.vincoloQuantita != null) {
        mBinding.switch1.setChecked(((Ordini) ordine).vincoloQuantita.equals(1));
      }

      firma = blobToImg(((Ordini) ordine).firma_immagine);
      aggFirma(firma);
    }

    // On focus loss the Italian-formatted cost is parsed: thousand dots are removed, then the
    // comma becomes a point, so "1.234,50" gives 1234.5. An empty box gives 0. The order is then
    // saved and the totals shown again.
    mBinding.editTextSpeseSpedizione.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        if (!mBinding.editTextSpeseSpedizione.getText().toString().equals("")) {
          double val = Double.parseDouble(mBinding.editTextSpeseSpedizione.getText().toString().replace(".", "").replace(",", "."));
          ordine.speseSpedizione = val;
        } else {
          ordine.speseSpedizione = 0.00;
        }
        salvaOrdine();
        ordine.calcolaTotale();
        aggiornaTotale();
      }
    });

    caricaProdotti();

    configAutoCompleterMascheraInserimento();

    mBinding.buttonSfogliaCatalogo.setEnabled(modificaAttiva);
    mBinding.buttonRiassortimento.setEnabled(modificaAttiva);
    mBinding.buttonPaginae.setEnabled(modificaAttiva);

    if (modificaAttiva) {
      mBinding.buttonOrdineInvia.setVisibility(View.VISIBLE);
    } else {
      mBinding.buttonOrdineInvia.setVisibility(View.GONE);
    }

    // Confirmed documents hide the delivery date and the new-client controls.
    Boolean confermato = ordine.inviato == 2;
    if (confermato) {
      mBinding.textViewDataConsegna2.setVisibility(View.INVISIBLE);
      mBinding.textViewDataDiConsegnaDueLabel.setVisibility(View.INVISIBLE);
      mBinding.linearLayoutCampiNuovoCli.setVisibility(View.GONE);
      mBinding.buttonOrdineNuovoCliente.setVisibility(View.GONE);
      mBinding.textViewCampiObbligatori.setVisibility(View.GONE);
    } else {
      mBinding.textViewDataConsegna2.setVisibility(View.VISIBLE);
      mBinding.textViewDataDiConsegnaDueLabel.setVisibility(View.VISIBLE);
      // A typed new client is one with a name but an idCliente of 0 or less; a null idCliente does
      // not count.
      nuovo_cliente = (idCliente != null) && (idCliente <= 0) && (!TextUtils.isEmpty(ordine.clNome));

      // An unsent order shows either the new-client section with the required-fields note or the
      // button to start one. A sent order can only show the section.
      if (ordine.isNonInviato()) {
        if (nuovo_cliente) {
          mBinding.linearLayoutCampiNuovoCli.setVisibility(View.VISIBLE);
          mBinding.buttonOrdineNuovoCliente.setVisibility(View.GONE);
          mBinding.textViewCampiObbligatori.setVisibility(View.VISIBLE);
        } else {
          mBinding.linearLayoutCampiNuovoCli.setVisibility(View.GONE);
          mBinding.buttonOrdineNuovoCliente.setVisibility(View.VISIBLE);
          mBinding.textViewCampiObbligatori.setVisibility(View.GONE);
        }
      } else {
        if (nuovo_cliente) {
          mBinding.linearLayoutCampiNuovoCli.setVisibility(View.VISIBLE);
        }
        mBinding.buttonOrdineNuovoCliente.setVisibility(View.GONE);
        mBinding.textViewCampiObbligatori.setVisibility(View.GONE);
        mBinding.buttonOrdineSvuotaCliente.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Returns the list index for the type spinner, or the cursor row index (without the +1 spinner
   * offset) for the cursor spinners, matching val parsed as an int. Returns -1 when nothing
   * matches or the spinner is another one.
   */
  public Integer findRowForValue(String val, Spinner spin) {
    int position = -1;

    if (spin == mBinding.spinnerTipoDocumento) {
      for (int i = 0; i < lista_tipidoc.size(); i++) {
        if (lista_tipidoc.get(i).equals(val)) {
          position = i;
          break;
        }
      }
    } else if (spin == mBinding.spinnerOrdineCondPagamento) {
      int startPosition = lista_condizioni.getPosition();
      lista_condizioni.moveToFirst();

      for (int i = 0; i < lista_condizioni.getCount(); i++) {
        if (lista_condizioni.getInt(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_CID)) == Integer.parseInt(val)) {
          position = i;
          lista_condizioni.moveToPosition(startPosition);
          break;
        } else {
          lista_condizioni.moveToNext();
        }
      }
      lista_condizioni.moveToPosition(startPosition);
    } else if (spin == mBinding.spinnerOrdineConsegna) {
      int startPosition = lista_consegne.getPosition();
      lista_consegne.moveToFirst();

      for (int i = 0; i < lista_consegne.getCount(); i++) {
        if (lista_consegne.getInt(lista_consegne.getColumnIndex(Consegne.TABLE_CID)) == Integer.parseInt(val)) {
          position = i;
          lista_consegne.moveToPosition(startPosition);
          break;
        } else {
          lista_consegne.moveToNext();
        }
      }
      lista_consegne.moveToPosition(startPosition);
    } else if (spin == mBinding.spinnerOrdineSpedizione) {
      int startPosition = lista_spedizioni.getPosition();
      lista_spedizioni.moveToFirst();
      for (int i = 0; i < lista_spedizioni.getCount(); i++) {
        if (lista_spedizioni.getInt(lista_spedizioni.getColumnIndex(Spedizioni.TABLE_CID)) == Integer.parseInt(val)) {
          position = i;
          lista_spedizioni.moveToPosition(startPosition);
          break;
        } else {
          lista_spedizioni.moveToNext();
        }
      }
      lista_spedizioni.moveToPosition(startPosition);
    }
    return position;
  }

  /**
   * When visibile is false the section slides down by its height, fades out and becomes GONE at
   * the end, with "+" on its button. When true it slides back. The button is left selected when
   * collapsed, so click handlers pass isSelected() as the next state.
   */
  public void comprimi(final LinearLayout dettagliLayout, Boolean visibile, LinearLayout layoutSfondo) {

    String testo;
    if (!visibile) {

      if (layoutSfondo != null) {
        layoutSfondo.setBackground(getResources().getDrawable(R.drawable.button_crea_nuovo_background));
      }
      dettagliLayout.animate().translationY(dettagliLayout.getHeight()).alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          dettagliLayout.setVisibility(View.GONE);
        }
      });
      testo = "+";
    } else {
      if (layoutSfondo != null) {
        layoutSfondo.setBackground(getResources().getDrawable(R.drawable.button_crea_nuovo_background_selected));
      }
      dettagliLayout.animate().translationY(0).alpha(1.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          super.onAnimationEnd(animation);
          dettagliLayout.setVisibility(View.VISIBLE);
        }
      });
      testo = "-";
    }

    Button btn = null;

    // dettagliLayout must be one of these six layouts, since the button is used without a null
    // check.
    if (dettagliLayout == mBinding.linearDettagliArticoli) {
      btn = mBinding.buttonApriArticoli;
    } else if (dettagliLayout == mBinding.linearDettagliCliente) {
      btn = mBinding.btnApriC;
    } else if (dettagliLayout == mBinding.linearLayoutFornitore) {
      btn = mBinding.btnApriF;
    } else if (dettagliLayout == mBinding.linearLayoutDettagliCondizioniDiPagamento) {
      btn = mBinding.btnApriCondPagamento;
    } else if (dettagliLayout == mBinding.linearDettagliSede) {
      btn = mBinding.btnApriSede;
    } else if (dettagliLayout == mBinding.linearLayoutCampiNuovoCli) {
      btn = mBinding.btnApriNuovoC;
    }

    btn.setText(testo);
    btn.setSelected(!visibile);
  }

  public void apriMenu() {
    showDialog(DIALOG_MENU);
  }


  /**
   * Managed dialogs are created once per id and then reused, so each date picker takes its
   * starting date only the first time it is shown.
   */
  @Override
  protected Dialog onCreateDialog(int id) {
    switch (id) {
      case DIALOG_MENU:
        return new PopupOrdine(this);
      case DIALOG_FIRMA:
        return new Firma(OrdineActivity.this, this);
      case DATE_DIALOG_ID:

        // Rebuilds the date from its parts through a dd-MM-yyyy string, and falls back to today if
        // that string does not parse.
        SimpleDateFormat formatter1 = new SimpleDateFormat("dd-MM-yyyy");
        Date date = null;
        try {
          // mMonth is zero-based, the pattern expects a 1-based month
          date = formatter1.parse(mDay + "-" + (mMonth + 1) + "-" + mYear);
        } catch (ParseException e) {
          date = new Date();
          e.printStackTrace();
        }
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date);
        DatePickerDialog dp = new DatePickerDialog(this, mDateSetListener, cal1.get(Calendar.YEAR), cal1.get(Calendar.MONTH), cal1.get(Calendar.DAY_OF_MONTH));
        dp.setTitle("Imposta la data dell'ordine");
        return dp;
      case DATE_DIALOG_C_ID:
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = null;
        try {
          // A zero day or year counts as no delivery date, so the picker opens on today.
          if (((mDayC == 0) || (mYearC == 0))) {
            date1 = new Date();
          } else {
            date1 = formatter.parse(mDayC + "-" + (mMonthC + 1) + "-" + mYearC);
          }
        } catch (ParseException e) {
          date1 = new Date();
          e.printStackTrace();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date1);
        DatePickerDialog dpc = new DatePickerDialog(this, mDateCSetListener, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        dpc.setTitle("Imposta la data di consegna");
        return dpc;
      default:
        return null;
    }
  }

  /**
   * The picker gives a 0-based month, the same as Calendar, so the parts are stored as they come.
   * The delivery listener also saves and reprices through updateDisplayC.
   */
  private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
    public void onDateSet(DatePicker view, int year, int month, int day) {
      mYear = year;
      mMonth = month;
      mDay = day;
      updateDisplay();
    }
  };
  private DatePickerDialog.OnDateSetListener mDateCSetListener = new DatePickerDialog.OnDateSetListener() {
    public void onDateSet(DatePicker view, int year, int month, int day) {
      mYearC = year;
      mMonthC = month;
      mDayC = day;
      updateDisplayC();
    }
  };


  public void init() {

    // Optional sections and buttons are shown or hidden by the feature switches read from
    // Controller.
    if (Controller.activeFatturazioneElettronica()) {
      mBinding.linearLayoutFatturazioneElettronica.setVisibility(View.VISIBLE);
    } else {
      mBinding.linearLayoutFatturazioneElettronica.setVisibility(View.GONE);
    }

    mBinding.recyclerViewListaArticoli.setNestedScrollingEnabled(false);
    mBinding.recyclerViewListaArticoli.setLayoutManager(new OrdineLayoutManager(OrdineActivity.this));
    mBinding.imgBtnMenu.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        apriMenu();
      }
    });

    // Dropdowns are sized in pixels: the code list is 200 narrower than the screen.
    mBinding.autoCompleteTextViewOrdineSede.setDropDownHeight(500);
    mBinding.autoCompleterCodice.setDropDownWidth(Controller.getScreenWidth(this) - 200);
    mBinding.autoCompleterCodice.setDropDownWidth(Controller.getScreenWidth(this) - 200);
    mBinding.btnFirma.setOnClickListener(v -> raccogliFirma());
    mBinding.textViewPrezzoTot.setText("");
    // Hides the send bar while the keyboard is up, taken as a gap below the visible frame of more
    // than 15% of the root height. A root of 2000 with a visible bottom of 1200 leaves 800, which
    // is over 300, so the bar hides.
    mBinding.linearMaster.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
      Rect r = new Rect();

      mBinding.linearMaster.getWindowVisibleDisplayFrame(r);
      int screenHeight = mBinding.linearMaster.getRootView().getHeight();

      int keypadHeight = screenHeight - r.bottom;
      if (keypadHeight > screenHeight * 0.15) {
        mBinding.linearInvio.setVisibility(View.GONE);
      } else {
        mBinding.linearInvio.setVisibility(View.VISIBLE);
      }
    });

    if (!Controller.activeMultifornitore()) {
      mBinding.linearLayoutFornitore.setVisibility(View.GONE);
    } else {
      mBinding.linearLayoutFornitore.setVisibility(View.VISIBLE);
    }

    if (!Controller.activeCatalogo()) {
      mBinding.buttonSfogliaCatalogo.setVisibility(View.GONE);
    } else {
      mBinding.buttonSfogliaCatalogo.setVisibility(View.VISIBLE);
    }

    if (!Controller.activeRiassortimento()) {
      mBinding.buttonRiassortimento.setVisibility(View.GONE);
    } else {
      mBinding.buttonRiassortimento.setVisibility(View.VISIBLE);
    }

    if (!Controller.activePaginae()) {
      mBinding.buttonPaginae.setVisibility(View.GONE);
    } else {
      mBinding.buttonPaginae.setVisibility(View.VISIBLE);
    }

    mBinding.btnApriC.setOnClickListener(v -> {
      final Button b = (Button) v;
      comprimi(mBinding.linearDettagliCliente, b.isSelected(), mBinding.linearLayoutTestataCliente);
    });

    // Expands the client details first when they are collapsed (button selected). It then toggles
    // the new-client fields and swaps the new-client button with the required-fields note.
    mBinding.btnApriNuovoC.setOnClickListener(v -> {
      if ((mBinding.btnApriC.isSelected())) {
        mBinding.btnApriC.performClick();
      }
      final Button b1 = (Button) v;
      comprimi(mBinding.linearLayoutCampiNuovoCli, b1.isSelected(), null);
      if (b1.isSelected()) {
        mBinding.buttonOrdineNuovoCliente.setVisibility(View.VISIBLE);
        mBinding.textViewCampiObbligatori.setVisibility(View.GONE);
      } else {
        mBinding.buttonOrdineNuovoCliente.setVisibility(View.GONE);
        mBinding.textViewCampiObbligatori.setVisibility(View.VISIBLE);
      }

    });

    mBinding.btnApriSede.setOnClickListener(v -> {
      final Button b = (Button) v;
      comprimi(mBinding.linearDettagliSede, b.isSelected(), mBinding.linearLayoutTestataSede);
    });

    mBinding.btnApriCondPagamento.setOnClickListener(v -> {
      final Button b = (Button) v;
      comprimi(mBinding.linearLayoutDettagliCondizioniDiPagamento, b.isSelected(), mBinding.linearLayoutTestataCondizioniPagamento);
    });

    mBinding.buttonApriArticoli.setOnClickListener(v -> {
      final Button b = (Button) v;
      comprimi(mBinding.linearDettagliArticoli, b.isSelected(), mBinding.linearLayoutTestataArticoli);
    });

    // Clearing the client also deletes the order's lines, via svuotaCampiCliente; the new-client
    // variant opens the profile section as well.
    mBinding.buttonOrdineSvuotaCliente.setOnClickListener(v -> svuotaCampiCliente(false));

    mBinding.buttonOrdineNuovoCliente.setOnClickListener(v -> svuotaCampiCliente(true));
    mBinding.buttonOrdineSvuotaSede.setOnClickListener(v -> svuotaCampiSede());

    mBinding.buttonSfogliaCatalogo.setText(getResources().getString(R.string.button_catalogo) + "");
    mBinding.buttonRiassortimento.setText(getResources().getString(R.string.button_riassortimento) + "");
    // Product entry from the catalogue, pages, restocking or scanner needs a client name in the
    // box first.
    mBinding.buttonSfogliaCatalogo.setOnClickListener(v -> {
      if ((mBinding.autoCompleteOrdineCliente.getText().length() == 0)) {
        visualizzaMessaggio("Per effettuare un inserimento di un prodotto devi prima avere specificato un cliente!", "Attenzione");
      } else {
        sfogliaCatalogo();
      }
    });

    mBinding.buttonPaginae.setOnClickListener(v -> {
      if ((mBinding.autoCompleteOrdineCliente.getText().length() == 0)) {
        visualizzaMessaggio("Per effettuare un inserimento di un prodotto devi prima avere specificato un cliente!", "Attenzione");
      } else {
        apriPagine();
      }
    });

    mBinding.buttonRiassortimento.setOnClickListener(v -> {
      if ((mBinding.autoCompleteOrdineCliente.getText().length() == 0)) {
        visualizzaMessaggio("Per effettuare un riassortimento devi prima avere specificato un cliente!", "Attenzione");
      } else {
        riassortimento();
      }
    });

    mBinding.buttonScanner.setOnClickListener(v -> {
      if ((mBinding.autoCompleteOrdineCliente.getText().length() == 0)) {
        visualizzaMessaggio("Per effettuare un inserimento di un prodotto devi prima avere specificato un cliente!", "Attenzione");
      } else {
        apriScanner();
      }
    });
    // The scanner button stays hidden whatever its listener.
    mBinding.buttonScanner.setVisibility(View.GONE);
    mBinding.buttonOrdineInvia.setOnClickListener(v -> inviaOrdine());

    mBinding.linearLayoutInvio.setOnClickListener(v -> inviaOrdine());

    mBinding.txtData.setOnClickListener(v -> showDialog(DATE_DIALOG_ID));

    mBinding.textViewDataConsegna2.setOnClickListener(v -> showDialog(DATE_DIALOG_C_ID));

    mBinding.imageViewNoteCliente.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        apriNoteCliente();
      }
    });

    // Starting layout: client and destination collapsed, payment conditions and articles expanded.
    comprimi(mBinding.linearDettagliCliente, false, mBinding.linearLayoutTestataCliente);
    comprimi(mBinding.linearDettagliSede, false, mBinding.linearLayoutTestataSede);
    comprimi(mBinding.linearLayoutDettagliCondizioniDiPagamento, true, mBinding.linearLayoutTestataCondizioniPagamento);
    comprimi(mBinding.linearDettagliArticoli, true, mBinding.linearLayoutTestataArticoli);
  }


  /**
   * Opens the notes only when a client is set and getElementByIdRemoto finds a Clienti row for
   * idCliente.
   */
  public void apriNoteCliente() {
    if (idCliente != null && idCliente > 0) {
      Clienti c = (Clienti) Controller.getElementByIdRemoto(Clienti.class, idCliente);
      if (c != null) {
        PopupNoteCliente pnc = new PopupNoteCliente(this, idCliente);
        pnc.show(getSupportFragmentManager(), "PopupNoteCliente");
      }
    }
  }

  public void raccogliFirma() {
    showDialog(DIALOG_FIRMA);
  }

  /**
   * Saves first and sets chiamatoZoom so the return neither reloads nor triggers save-and-finish
   * in onStop.
   */
  public void openZoom(String url, int position) {
    ArrayList<String> array = new ArrayList<>();
    array.add(url);
    salvaOrdine();
    chiamatoZoom = true;
    Intent i = new Intent(this, ZoomImageActivity.class);
    i.putStringArrayListExtra("url", array);
    i.putExtra("position", position);
    startActivity(i);
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
  }

  /**
   * When opened from the catalogue, finishing returns to it. Otherwise a client and a delivery
   * date are required before the catalogue opens for this order; its result comes back as
   * CATALOGO_REQUEST.
   */
  public void sfogliaCatalogo() {

    if (getIntent().hasExtra("daCatalogo")) {
      this.finish();
    } else {
      if ((mBinding.autoCompleteOrdineCliente.getText().length() == 0)) {
        visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato un cliente!", "Attenzione");
        return;
      }
      if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
        visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
        mBinding.autoCompleteOrdineCliente.clearFocus();
        return;
      }

      chiamatoCatalogo = true;
      salvaOrdine();

      Intent intent = new Intent(this, CatalogoCategorieActivity.class);
      intent.putExtra(UtilFunzioni.EXTRA_DIRECT_LISTA, true);
      intent.putExtra("cidOrdine", ordine.cid);
      intent.putExtra("ordine_boolean", true);
      intent.putExtra("ordine", true);
      intent.putExtra("idCliente", idCliente);

      startActivityForResult(intent, CATALOGO_REQUEST);
    }
  }

  /**
   * Saves, parks the order in the static Controller.ordineSospeso for the page screen and marks
   * the trip. The client check is left to the button that calls it.
   */
  public void apriPagine() {
    salvaOrdine();
    Controller.ordineSospeso = (Ordini) ordine;
    chiamatoPaginae = true;
    Intent intent = new Intent(this, ActivityCategorie.class);
    intent.putExtra("cidOrdine", ordine.cid);
    intent.putExtra("ordine_boolean", true);
    intent.putExtra("ordine", true);
    startActivityForResult(intent, PAGINAE_REQUEST);
  }

  /**
   * The catalogue returns one line id; the pages return a count and an array of ids. Each positive
   * id is loaded and passed to aggiungiProdotto, which ties it to this order and saves it.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {
      if (requestCode == CATALOGO_REQUEST) {

        Long idMovimento = new Long(0);
        if (data != null) {
          if (data.hasExtra("idProdottoOrdine")) {
            idMovimento = data.getLongExtra("idProdottoOrdine", -1);
          }
        }
        if ((idMovimento != null) && (idMovimento > 0)) {
          ProdottiOrdini mov = (ProdottiOrdini) Controller.getElementById(ProdottiOrdini.class, idMovimento);
          if (mov != null) {
            aggiungiProdotto(mov);
          }
        }
      } else {
        if (data != null) {
          if (requestCode == PAGINAE_REQUEST) {

            int countMovimenti = data.getIntExtra("countProdottoOrdinePagine", 0);
            // When the count is set but the array extra is missing, this zero-filled array is
            // walked and each entry is skipped as not positive.
            long[] idMovimenti = new long[countMovimenti];
            if (data != null) {
              if (data.hasExtra("idProdottoOrdinePagine")) {
                idMovimenti = data.getLongArrayExtra("idProdottoOrdinePagine");
              }
            }
            if ((idMovimenti != null) && (countMovimenti > 0)) {
              for (Long idMovimento : idMovimenti) {
                if ((idMovimento != null) && (idMovimento > 0)) {
                  ProdottiOrdini mov = (ProdottiOrdini) Controller.getElementById(ProdottiOrdini.class, idMovimento);
                  if (mov != null) {
                    aggiungiProdotto(mov);
                  }
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * With nonSalvare set, deletes every line of the order and then the order itself before closing.
   */
  public void chiudi() {

    if (nonSalvare) {
      ArrayList<ProdottiOrdini> listaProdotti = (ArrayList<ProdottiOrdini>) Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid,
                                                                                                                         null,
                                                                                                                         ProdottiOrdini.TABLE_NAME);
      for (int i = 0; i < listaProdotti.size(); i++) {
        ProdottiOrdini prodotto = listaProdotti.get(i);
        Controller.remove(prodotto);
      }
      Controller.remove(ordine);
    }
    finish();
  }

  /**
   * Creates a new unsent Ordini of the same type. For a listed client it copies the client, plus
   * the destination with its id, or without it under the new-destination feature. A typed client
   * is copied with its profile fields only under the new-client feature.
   */
  public void duplica() {

    Ordini ordineDuplicato = new Ordini().crea(this, ordine.tipoDocumento);

    if (ordine.clCid != null && ordine.clCid > 0) {
      ordineDuplicato.clCid = ordine.clCid;
      ordineDuplicato.clNome = ordine.clNome;
      ordineDuplicato.clPartitaIva = ordine.clPartitaIva;
      ordineDuplicato.clCodiceFiscale = ordine.clCodiceFiscale;
      ordineDuplicato.clCodice = ordine.clCodice;
      ordineDuplicato.clEmail = ordine.clEmail;
      ordineDuplicato.clTelefono = ordine.clTelefono;
      ordineDuplicato.clFax = ordine.clFax;
      ordineDuplicato.clIndirizzo = ordine.clIndirizzo;
      ordineDuplicato.clCitta = ordine.clCitta;
      ordineDuplicato.clCap = ordine.clCap;
      ordineDuplicato.clProvincia = ordine.clProvincia;

      if (ordine.dCid != null && ordine.dCid > 0) {
        ordineDuplicato.dCid = ordine.dCid;
        ordineDuplicato.dNome = ordine.dNome;
        ordineDuplicato.dIndirizzo = ordine.dIndirizzo;
        ordineDuplicato.dCitta = ordine.dCitta;
        ordineDuplicato.dProvincia = ordine.dProvincia;
        ordineDuplicato.dCap = ordine.dCap;
        ordineDuplicato.dTelefono = ordine.dTelefono;
        ordineDuplicato.dEmail = ordine.dEmail;
      } else if (Controller.activeNuovaSede()) {
        ordineDuplicato.dNome = ordine.dNome;
        ordineDuplicato.dIndirizzo = ordine.dIndirizzo;
        ordineDuplicato.dCitta = ordine.dCitta;
        ordineDuplicato.dProvincia = ordine.dProvincia;
        ordineDuplicato.dCap = ordine.dCap;
        ordineDuplicato.dTelefono = ordine.dTelefono;
        ordineDuplicato.dEmail = ordine.dEmail;
      }
    } else if (Controller.activeNuovoCliente()) {
      ordineDuplicato.clNome = ordine.clNome;
      ordineDuplicato.clPartitaIva = ordine.clPartitaIva;
      ordineDuplicato.clCodiceFiscale = ordine.clCodiceFiscale;
      ordineDuplicato.clCodice = ordine.clCodice;
      ordineDuplicato.clEmail = ordine.clEmail;
      ordineDuplicato.clTelefono = ordine.clTelefono;
      ordineDuplicato.clFax = ordine.clFax;
      ordineDuplicato.clIndirizzo = ordine.clIndirizzo;
      ordineDuplicato.clCitta = ordine.clCitta;
      ordineDuplicato.clCap = ordine.clCap;
      ordineDuplicato.clProvincia = ordine.clProvincia;
      ordineDuplicato.cl_settore_articoli = ((Ordini) ordine).cl_settore_articoli;
      ordineDuplicato.cl_sensibilita_marketing = ((Ordini) ordine).cl_sensibilita_marketing;
      ordineDuplicato.cl_varie = ((Ordini) ordine).cl_varie;
      ordineDuplicato.id_tipi_attivita = ((Ordini) ordine).id_tipi_attivita;
      ordineDuplicato.cl_correttezza_professionale = ((Ordini) ordine).cl_correttezza_professionale;
      ordineDuplicato.cl_data_inizio_attivita = ((Ordini) ordine).cl_data_inizio_attivita;
      ordineDuplicato.cl_dimensione_attivita = ((Ordini) ordine).cl_dimensione_attivita;
      ordineDuplicato.cl_marche_concorrenti = ((Ordini) ordine).cl_marche_concorrenti;
      ordineDuplicato.cl_potenzialita_acquisto = ((Ordini) ordine).cl_potenzialita_acquisto;
      ordineDuplicato.cl_giudizio_finale = ((Ordini) ordine).cl_giudizio_finale;
      ordineDuplicato.cl_tipologia_clientela = ((Ordini) ordine).cl_tipologia_clientela;
    }

    ordineDuplicato.riferimento = ordine.riferimento;
    ordineDuplicato.note = ordine.note;
    ordineDuplicato.inviato = 0;
    ordineDuplicato.tipoDocumento = ordine.tipoDocumento;
    ordineDuplicato.cidCondizioniPagamento = ordine.cidCondizioniPagamento;
    ordineDuplicato.cidSpedizioni = ordine.cidSpedizioni;
    ordineDuplicato.cidConsegne = ordine.cidConsegne;
    ordineDuplicato.riferimento = ordine.riferimento;
    ordineDuplicato.firma_immagine = null;
    ordineDuplicato.firmaCliente = ((Ordini) ordine).firmaCliente;
    ordineDuplicato.speseSpedizione = ordine.speseSpedizione;
    try {
      ordineDuplicato.dIdAzienda = ordine.dIdAzienda;
    } catch (Exception e) {

    }

    // The copy is saved before the lines are copied, and each copied line takes
    // ordineDuplicato.cid as its idOrdini.
    Controller.save(ordineDuplicato);

    ArrayList<ProdottiOrdini> listaProdotti = (ArrayList<ProdottiOrdini>) Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, null, ProdottiOrdini.TABLE_NAME);

    // Each line is rebuilt field by field, so anything not listed here, such as the price list
    // description, starts empty.
    for (int i = 0; i < listaProdotti.size(); i++) {
      ProdottiOrdini p = listaProdotti.get(i);
      ProdottiOrdini po = new ProdottiOrdini();

      po.codice = p.codice;
      po.descrizione = p.descrizione;
      po.disponibilita = p.disponibilita;
      po.doc = p.doc;
      po.note = p.note;
      po.omaggio = p.omaggio;
      po.scontoMerce = p.scontoMerce;
      po.prodottiCid = p.prodottiCid;
      po.quantita = p.quantita;
      po.quantitaEvasa = p.quantitaEvasa;
      po.quantitaMin = p.quantitaMin;
      po.unita = p.unita;
      po.idOrdini = ordineDuplicato.cid;
      po.sconto1 = p.sconto1;
      po.sconto2 = p.sconto2;
      po.sconto3 = p.sconto3;
      po.sconto4 = p.sconto4;
      po.prezzo = p.prezzo;
      po.pezziConfezione = p.pezziConfezione;
      po.quantitaUm = p.quantitaUm;

      po.salva(ordine, null, false);
    }
    // Broadcasts the list refresh and closes, so the copy is opened from the list, not here.
    ritornaHome();
  }

  /**
   * Turns the document into an unsent order of type "O". The client and destination are copied
   * only when both are linked by id. Profile fields, signature name, shipping cost and pack fields
   * are not copied.
   */
  public void trasforma() {

    Ordini ordineDuplicato = new Ordini().crea(this, "O");

    if (ordine.clCid != null && ordine.clCid > 0) {
      ordineDuplicato.clCid = ordine.clCid;
      ordineDuplicato.clNome = ordine.clNome;
      ordineDuplicato.clPartitaIva = ordine.clPartitaIva;
      ordineDuplicato.clCodiceFiscale = ordine.clCodiceFiscale;
      ordineDuplicato.clCodice = ordine.clCodice;
      ordineDuplicato.clEmail = ordine.clEmail;
      ordineDuplicato.clTelefono = ordine.clTelefono;
      ordineDuplicato.clFax = ordine.clFax;
      ordineDuplicato.clIndirizzo = ordine.clIndirizzo;
      ordineDuplicato.clCitta = ordine.clCitta;
      ordineDuplicato.clCap = ordine.clCap;
      ordineDuplicato.clProvincia = ordine.clProvincia;

      if (ordine.dCid != null && ordine.dCid > 0) {
        ordineDuplicato.dCid = ordine.dCid;
        ordineDuplicato.dNome = ordine.dNome;
        ordineDuplicato.dIndirizzo = ordine.dIndirizzo;
        ordineDuplicato.dCitta = ordine.dCitta;
        ordineDuplicato.dProvincia = ordine.dProvincia;
        ordineDuplicato.dCap = ordine.dCap;
        ordineDuplicato.dTelefono = ordine.dTelefono;
        ordineDuplicato.dEmail = ordine.dEmail;
      }
    }

    ordineDuplicato.riferimento = ordine.riferimento;
    ordineDuplicato.note = ordine.note;
    ordineDuplicato.inviato = 0;
    ordineDuplicato.tipoDocumento = "O";
    ordineDuplicato.cidCondizioniPagamento = ordine.cidCondizioniPagamento;
    ordineDuplicato.cidSpedizioni = ordine.cidSpedizioni;
    ordineDuplicato.cidConsegne = ordine.cidConsegne;
    ordineDuplicato.riferimento = ordine.riferimento;

    try {
      ordineDuplicato.dIdAzienda = ordine.dIdAzienda;
    } catch (Exception e) {

    }

    Controller.save(ordineDuplicato);

    ArrayList<ProdottiOrdini> listaProdotti = (ArrayList<ProdottiOrdini>) Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, null, ProdottiOrdini.TABLE_NAME);

    for (int i = 0; i < listaProdotti.size(); i++) {
      ProdottiOrdini p = listaProdotti.get(i);
      ProdottiOrdini po = new ProdottiOrdini();

      po.codice = p.codice;
      po.descrizione = p.descrizione;
      po.disponibilita = p.disponibilita;
      po.doc = p.doc;
      po.note = p.note;
      po.omaggio = p.omaggio;
      po.scontoMerce = p.scontoMerce;
      po.prodottiCid = p.prodottiCid;
      po.quantita = p.quantita;
      po.quantitaEvasa = p.quantitaEvasa;
      po.quantitaMin = p.quantitaMin;
      po.unita = p.unita;
      po.idOrdini = ordineDuplicato.cid;
      po.sconto1 = p.sconto1;
      po.sconto2 = p.sconto2;
      po.sconto3 = p.sconto3;
      po.sconto4 = p.sconto4;
      po.prezzo = p.prezzo;

      po.salva(ordine, null, false);
    }

    ritornaHome();
  }


  /**
   * Plain alert with one "Chiudi" button that only closes it.
   */
  @Override
  public void visualizzaMessaggio(String messaggio, String titolo) {
    AlertDialog.Builder builder = new AlertDialog.Builder(OrdineActivity.this);
    builder.setTitle(titolo);
    builder.setMessage(messaggio);
    builder.setPositiveButton("Chiudi",
                              (dialog, which) -> {
                              });

    builder.create().show();
  }

  /**
   * Returns false and shows a warning for a null quantity; the caller then sets 1. Zero and
   * negative values pass this check.
   */
  public boolean controllaQuantita(Float quantita1) {

    if (quantita1 == null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(OrdineActivity.this);

      builder.setTitle("Attenzione");
      builder.setMessage("Hai inserito un valore di quantità non valido. Puoi usare solo caratteri numerici. Il valore è stato impostato a 1.");
      builder.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog, int which) {
          dialog.dismiss();
        }
      });
      AlertDialog alert = builder.create();
      alert.show();
      return false;
    } else {

      return true;
    }
  }

  /**
   * Two adapters share the product cursor, one searching by code and one by name. Each filter
   * builds "1=0 OR column LIKE '%text%'" with quotes doubled, so AB'C becomes '%AB''C%'. A null
   * constraint becomes the text null through String.valueOf.
   */
  public void configAutoCompleterMascheraInserimento() {
    pAdapter = new ProdottiMascheraInserimentoAdapter(this, lista_prod, true);
    pAdapter.setFilterQueryProvider(constraint -> {
      String query = "1=0";

      query = query.concat(" OR " + Prodotti.TABLE_CODICE + " LIKE '%" + String.valueOf(constraint).replace("'", "''") + "%'");

      return Controller.getArrayWhereOrder_Prodotti_Cursor(query, Prodotti.TABLE_CODICE, Prodotti.TABLE_NAME);
    });

    pDescAdapter = new ProdottiMascheraInserimentoAdapter(this, lista_prod, true, true);
    pDescAdapter.setFilterQueryProvider(constraint -> {
      String query = "1=0";

      query = query.concat(" OR " + Prodotti.TABLE_NOME + " LIKE '%" + String.valueOf(constraint).replace("'", "''") + "%'");

      return Controller.getArrayWhereOrder_Prodotti_Cursor(query, Prodotti.TABLE_NOME, Prodotti.TABLE_NAME);
    });

    mBinding.autoCompleterCodice.setAdapter(pAdapter);
    mBinding.autoCompleterCodice.setThreshold(0);
    mBinding.autoCompleterDescrizione.setAdapter(pDescAdapter);
    mBinding.autoCompleterDescrizione.setThreshold(0);

    // On focus, a listed client is required unless the new-client feature is on, and a delivery
    // date is always required. Otherwise focus is taken away with a message.
    mBinding.autoCompleterCodice.setOnFocusChangeListener((v, hasFocus) -> {
      if (hasFocus) {
        if (!Controller.activeNuovoCliente()) {
          if ((idCliente == null) || (idCliente <= 0)) {
            mBinding.autoCompleterCodice.clearFocus();
            visualizzaMessaggio("Per inserire un prodotto è necessario selezionare prima un cliente!", "Attenzione");
            return;
          }
        }
        if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
          visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
          mBinding.autoCompleterCodice.clearFocus();
          return;
        }
        focusedView = mBinding.autoCompleterCodice;
      }
    });
    mBinding.autoCompleterDescrizione.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          if (!Controller.activeNuovoCliente()) {
            if ((idCliente == null) || (idCliente <= 0)) {
              mBinding.autoCompleterDescrizione.clearFocus();
              visualizzaMessaggio("Per inserire un prodotto è necessario selezionare prima un cliente!", "Attenzione");
              return;
            }
          }
          if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
            visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
            mBinding.autoCompleterDescrizione.clearFocus();
            return;
          }
          focusedView = mBinding.autoCompleterDescrizione;
        }
      }

    });

    // The picked row is reloaded as a Prodotti by cid and added. Both boxes are then cleared for
    // the next entry.
    mBinding.autoCompleterCodice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        if (!Controller.activeNuovoCliente()) {
          if ((idCliente == null) || (idCliente <= 0)) {
            visualizzaMessaggio("Per inserire un prodotto è necessario selezionare prima un cliente!", "Attenzione");
            mBinding.autoCompleterCodice.setText("");
            return;
          }
        }

        if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
          visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
          mBinding.autoCompleterCodice.clearFocus();
          return;
        }

        Cursor c = (Cursor) pAdapter.getItem(arg2);
        ArrayList<Prodotti> a = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + c.getInt(c.getColumnIndex(Prodotti.TABLE_CID)), null, Prodotti.TABLE_NAME);

        if (!a.isEmpty()) {

          Prodotti p = a.get(0);

          inserisciProdotto(p);

          mBinding.autoCompleterCodice.setText("");
          mBinding.autoCompleterDescrizione.setText("");
        }
      }
    });

    mBinding.autoCompleterDescrizione.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
      if (!Controller.activeNuovoCliente()) {
        if ((idCliente == null) || (idCliente <= 0)) {
          visualizzaMessaggio("Per inserire un prodotto è necessario selezionare prima un cliente!", "Attenzione");
          mBinding.autoCompleterDescrizione.setText("");
          return;
        }
      }
      if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
        visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
        mBinding.autoCompleterDescrizione.clearFocus();
        return;
      }
      Cursor c1 = (Cursor) pDescAdapter.getItem(arg2);
      ArrayList<Prodotti> a1 = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + c1.getInt(c1.getColumnIndex(Prodotti.TABLE_CID)), null, Prodotti.TABLE_NAME);

      if (a1.isEmpty()) {
        return;
      }
      Prodotti p = a1.get(0);

      inserisciProdotto(p);

      mBinding.autoCompleterCodice.setText("");
      mBinding.autoCompleterDescrizione.setText("");
    });
  }

  public void openPopupVarianti(ProdottiOrdini po, ProdottoViewNew pVN) {

  }


  /**
   * Opens the price popup for a line whose product still exists. It is kept in popupPrezzi so
   * onConfigurationChanged can pass rotation on to it.
   */
  public void openPopupPrezziNew(ProdottiOrdini po, ProdottoViewNew pVN) {

    if ((po != null) && (po.prodottiCid != null)) {
      Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, po.prodottiCid);

      if (p != null) {

        Clienti c = (Clienti) Controller.getElementByCid(Clienti.class, idCliente);
        popupPrezzi = new PrezziPopupNew(po, c, p, this, this, pVN, this, formatter, (Ordini) ordine, false);
      }
    }
  }

  /**
   * Checks run only when the client box is empty. For an existing order, or when po is given, a
   * delivery date is required; a new order with no line gets the missing-client message. With a
   * client name present the line is saved straight away.
   */
  public void aggiungiProdotto(ProdottiOrdini po) {
    if (mBinding.autoCompleteOrdineCliente.getText().length() == 0) {
      if (!nuovoOrdine || po != null) {
        if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
          visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna!", "Attenzione");
          return;
        }
      } else {
        visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato un cliente!", "Attenzione");
        return;
      }
    }

    po.idOrdini = ordine.cid;

    po.salva(ordine, null, false);
  }

  /**
   * Flips the flag, updates the button label to match and returns the new state.
   */
  public Boolean mostraAcquisti(Boolean storico, Integer posizione, Button bottone) {

    if ((storico)) {
      storico = false;
      bottone.setText("Mostra acquisti");
    } else {
      storico = true;
      bottone.setText("Nascondi acquisti");
    }

    posizione.intValue();
    return storico;
  }

  /**
   * The discount shown is the total without discounts minus the discounted total, both without
   * shipping: 100 and 95 show 5.
   */
  public void aggiornaTotale() {

    String totale = "" + formatter.formatTotale(ordine.calcolaTotale());
    mBinding.textViewPrezzoTot.setText(totale);
    String totaleSconto = "€ " + formatter.formatTotale(ordine.calcolaTotaleSenzaScontoSenzaSpedizione() - ordine.calcolaTotaleSenzaSpedizione());
    mBinding.textViewScontoPagamento.setText(totaleSconto);
    String totaleArticoli = formatter.formatQuantita(ordine.calcolaTotArticoli());
    mBinding.textViewTotalePezzi.setText(totaleArticoli);
  }

  /**
   * Restocking needs a client picked from the list. The order is saved first, then the popup is
   * opened on confirmed orders of that client.
   */
  public void riassortimento() {

    if (mBinding.autoCompleteOrdineCliente.getText().length() != 0 && idCliente != null && idCliente > 0) {
      salvaOrdine();
      Clienti c = (Clienti) Controller.getElementByCid(Clienti.class, idCliente);
      RiassortimentoPopup rp = new RiassortimentoPopup(this, this, c);
      rp.ordiniConfermati = true;
      rp.show();
    } else {
      visualizzaMessaggio("Per fare un riassortimento devi aver selezionato un cliente in anagrafica!", "Attenzione");

    }
  }

  /**
   * Focus is cleared so focus-loss handlers run before the save. An order already at inviato 1 is
   * duplicated instead of sent.
   */
  public void inviaOrdine() {

    View view = this.getCurrentFocus();
    if (view != null) {
      view.clearFocus();
    }

    salvaOrdine();
    if (ordine.inviato == 1) {
      duplica();
    } else {
      if (ordine.clNome == null || ordine.clNome.equals("")) {
        visualizzaMessaggio("Per inviare la proposta d'ordine devi inserire un cliente!", "Attenzione");
      } else {
        // A typed client needs a name of at most 70 characters, a VAT number or tax code, and
        // city, address, postcode, province, email and phone.
        if ((ordine.clCid == null || ordine.clCid == 0)) {
          if ((ordine.clNome.length() > 70)) {
            visualizzaMessaggio("La ragione sociale del cliente deve essere di non più di 70 caratteri.", "Attenzione");
            return;
          }
          if ((ordine.clPartitaIva == null || ordine.clPartitaIva.equals("")) && (ordine.clCodiceFiscale == null || ordine.clCodiceFiscale.equals(""))) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare la partita iva o il codice fiscale del cliente!", "Attenzione");
            return;
          }
          if (ordine.clCitta == null || ordine.clCitta.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare la città del cliente!", "Attenzione");
            return;
          }
          if (ordine.clIndirizzo == null || ordine.clIndirizzo.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare l'indirizzo del cliente!", "Attenzione");
            return;
          }
          if (ordine.clCap == null || ordine.clCap.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare il cap del cliente!", "Attenzione");
            return;
          }
          if (ordine.clProvincia == null || ordine.clProvincia.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare la provincia del cliente!", "Attenzione");
            return;
          }
          if (ordine.clEmail == null || ordine.clEmail.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare l'email del cliente!", "Attenzione");
            return;
          }
          if (ordine.clTelefono == null || ordine.clTelefono.equals("")) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare il telefono del cliente!", "Attenzione");
            return;
          }
        }
        // With e-invoicing and its check on, the client needs an SDI code or a PEC email.
        if (Controller.activeFatturazioneElettronica() &&
            Controller.activeCheckPecSdi() &&
            (ordine.cl_codice_sdi == null || ordine.cl_codice_sdi.equals("")) &&
            (ordine.cl_email_pec == null || ordine.cl_email_pec.equals(""))) {
          visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare il codice SDI o l'email pec del cliente!", "Attenzione");
        } else if (mBinding.spinnerTipoDocumento.getSelectedItemPosition() == -1 || mBinding.spinnerTipoDocumento.getSelectedItem() == null) {
          visualizzaMessaggio("Per inviare la proposta d'ordine devi specificare il tipo di documento!", "Attenzione");
        } else {
          // Every line needs a non-zero quantity and product cid. A line whose price is set and
          // equals 0 also blocks sending: a line with quantity 0 stops here.
          if (prodottiCount == 0) {
            visualizzaMessaggio("Per inviare la proposta d'ordine devi inserire almeno un prodotto!", "Attenzione");
          } else {
            Boolean mancaProdotto = false;
            for (int i = 0; i < prodottiCount; i++) {
              ProdottiOrdini sp = (ProdottiOrdini) mProdottiOrdniPresenti.get(i);
              Float quantita = sp.quantita;
              if (quantita == null || quantita == 0 || sp.prodottiCid == null || sp.prodottiCid == 0) {
                mancaProdotto = true;
                break;
              } else if (sp.prezzo != null && sp.prezzo == 0 && sp.prezzo == 0 && sp.prezzo == 0) {
                mancaProdotto = true;
                break;
              }
            }
            if (mancaProdotto) {
              visualizzaMessaggio("Non puoi inviare un ordine che contiene un prodotto con codice, quantita o prezzo non valido!", "Attenzione");
            } else {
              Boolean prodottoNonPresenteInAnagrafica = false;

              for (SuperProdottiOrdini sp : mProdottiOrdniPresenti) {
                if (sp.prodottiCid == null || sp.prodottiCid == 0) {
                  prodottoNonPresenteInAnagrafica = true;
                }
              }

              if (prodottoNonPresenteInAnagrafica) {
                visualizzaMessaggio("Non puoi inserire prodotti non presenti nel database!", "Attenzione");
              } else {
                // Offline, the order stays saved for a later send; online, Invio gets the order,
                // its lines and the three condition ids.
                if (!Controller.isOnline(this)) {
                  visualizzaMessaggio("Connessione a internet non disponibile, ritentare l'invio più tardi. L'ordine rimarrà salvato nell'archivio e potrà essere spedito in un secondo momento.",
                                      "Attenzione");
                } else {
                  new Invio(this, ordine, this, mProdottiOrdniPresenti, ordine.cidCondizioniPagamento, ordine.cidSpedizioni, ordine.cidConsegne);
                }
              }
            }
          }
        }
      }
    }
  }

  /**
   * Copies every client field into ordine. clCid takes idCliente, so a cleared client stores null.
   * The profile fields are written only for a typed client on an Ordini.
   */
  public void salvaCliente() {
    ordine.clNome = mBinding.autoCompleteOrdineCliente.getText().toString();
    ordine.clPartitaIva = mBinding.editTextOrdineIva.getText().toString();
    ordine.clCodiceFiscale = mBinding.editTextOrdineCF.getText().toString();
    ordine.clCitta = mBinding.editTextOrdineCCitta.getText().toString();
    ordine.clIndirizzo = mBinding.editTextOrdineCInd.getText().toString();
    ordine.clCap = mBinding.editTextOrdineCCap.getText().toString();
    ordine.clProvincia = mBinding.editTextOrdineCProv.getText().toString();
    ordine.clEmail = mBinding.editTextOrdineCEmail.getText().toString();
    ordine.clTelefono = mBinding.editTextOrdineCTel.getText().toString();
    ordine.clFax = mBinding.editTextOrdineCFax.getText().toString();
    ordine.clCodice = mBinding.editTextOrdineCCodice.getText().toString();
    ordine.cl_codice_sdi = mBinding.editTextOrdineCCodiceSDI.getText().toString();
    ordine.cl_email_pec = mBinding.editTextOrdineCEmailPec.getText().toString();
    ordine.clCid = idCliente;

    if (idCliente == null || idCliente == 0) {
      if (ordine instanceof Ordini) {
        ((Ordini) ordine).cl_data_inizio_attivita = mBinding.editTextOrdineNuovoCliDataInizio.getText().toString();
        ((Ordini) ordine).cl_dimensione_attivita = mBinding.editTextOrdineNuovoCliDimensioneAtt.getText().toString();
        ((Ordini) ordine).cl_marche_concorrenti = mBinding.editTextOrdineNuovoCliMarche.getText().toString();
        ((Ordini) ordine).cl_tipologia_clientela = mBinding.editTextOrdineNuovoCliTipoClientela.getText().toString();
        ((Ordini) ordine).cl_correttezza_professionale = mBinding.editTextOrdineNuovoCliCorrettezza.getText().toString();
        ((Ordini) ordine).cl_potenzialita_acquisto = mBinding.editTextOrdineNuovoCliPotenzialita.getText().toString();
        ((Ordini) ordine).cl_giudizio_finale = mBinding.editTextOrdineNuovoCliGiudizio.getText().toString();
        ((Ordini) ordine).cl_varie = mBinding.editTextOrdineNuovoCliVarie.getText().toString();
        ((Ordini) ordine).cl_sensibilita_marketing = mBinding.editTextOrdineNuovoCliSensibilitaMarketing.getText().toString();
        ((Ordini) ordine).cl_settore_articoli = mBinding.editTextOrdineNuovoCliSettoreArticoli.getText().toString();
      }
    }

    Controller.save(ordine);
  }

  public void salvaSede() {
    ordine.dIdAzienda = dAzienda;
    ordine.dCid = idDestinazione;

    // The destination name comes from the search box, not from editTextRagioneSocialeSede.
    ordine.dNome = mBinding.autoCompleteTextViewOrdineSede.getText().toString();
    ordine.dIndirizzo = mBinding.editTextOrdineIndirizzoSede.getText().toString();
    ordine.dCitta = mBinding.editTextOrdineSedeCitta.getText().toString();
    ordine.dProvincia = mBinding.editTextOrdineSedeProvincia.getText().toString();
    ordine.dCap = mBinding.editTextOrdineSedeCap.getText().toString();
    ordine.dTelefono = mBinding.editTextOrdineSedeTelefono.getText().toString();
    ordine.dEmail = mBinding.editTextOrdineSedeEmail.getText().toString();
    Controller.save(ordine);
  }

  /**
   * The spinner position indexes lista_tipidoc. An index outside the list throws, which is caught,
   * and the stored type stays as it was.
   */
  public void salvaTipoDocumento() {
    try {
      ordine.tipoDocumento = lista_tipidoc.get(mBinding.spinnerTipoDocumento.getSelectedItemPosition());
    } catch (Exception ex) {
    }
    Controller.save(ordine);
  }

  public void salvaNote() {
    ordine.note = mBinding.editTextOrdineNote.getText().toString();
    Controller.save(ordine);
  }

  public void salvaRiferimento() {
    ordine.riferimento = mBinding.editTextRiferimento.getText().toString();
    Controller.save(ordine);
  }

  /**
   * Converts the shown dd/MM/yyyy text to yyyy-MM-dd; empty text stores an empty string. Text that
   * does not parse ends in a RuntimeException from this method.
   */
  public void salvaDataDiConsegna() {
    try {
      if ((mBinding.textViewDataConsegna2.getText().length() == 0)) {
        ordine.dataConsegna = "";
      } else {
        Date dataImpostata = formatterData2.parse(mBinding.textViewDataConsegna2.getText().toString());
        ordine.dataConsegna = formatterData.format(dataImpostata);
      }
    } catch (ParseException e) {
      throw new RuntimeException(e);
    }
    Controller.save(ordine);
  }

  /**
   * Spinner position minus one is the cursor row: position 3 reads row 2. At position 0 the cursor
   * goes to -1, the read throws, and the stored ids and discount stay. The cursor position is
   * restored either way.
   */
  public void salvaCondizioniPagamento() {

    int startPosition = 0;
    try {
      startPosition = lista_condizioni.getPosition();
      lista_condizioni.moveToPosition(mBinding.spinnerOrdineCondPagamento.getSelectedItemPosition() - 1);
      ordine.cidCondizioniPagamento = lista_condizioni.getInt(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_CID));
      ordine.scontoPagamento = lista_condizioni.getFloat(lista_condizioni.getColumnIndex(CondizioniPagamento.TABLE_SCONTO));
      lista_condizioni.moveToPosition(startPosition);

    } catch (Exception ex) {
      lista_condizioni.moveToPosition(startPosition);
    }

    Controller.save(ordine);
  }

  /**
   * Same mapping for delivery: spinner position p reads cursor row p - 1.
   */
  public void salvaConsegne() {
    int startPosition = 0;

    try {
      startPosition = lista_consegne.getPosition();

      lista_consegne.moveToPosition(mBinding.spinnerOrdineConsegna.getSelectedItemPosition() - 1);
      ordine.cidConsegne = lista_consegne.getInt(lista_consegne.getColumnIndex(Consegne.TABLE_CID));
      lista_consegne.moveToPosition(startPosition);
    } catch (Exception e) {

      lista_consegne.moveToPosition(startPosition);
    }

    Controller.save(ordine);
  }

  /**
   * Same mapping for shipping: spinner position p reads cursor row p - 1.
   */
  public void salvaSpedizioni() {

    int startPosition = 0;
    try {
      startPosition = lista_spedizioni.getPosition();

      lista_spedizioni.moveToPosition(mBinding.spinnerOrdineSpedizione.getSelectedItemPosition() - 1);
      ordine.cidSpedizioni = lista_spedizioni.getInt(lista_spedizioni.getColumnIndex(Spedizioni.TABLE_CID));
      lista_spedizioni.moveToPosition(startPosition);
    } catch (Exception e) {
      lista_spedizioni.moveToPosition(startPosition);
    }

    Controller.save(ordine);
  }


  public void salvaAttrezzaggi() {
    if (mBinding.spinnerOrdineAttrezzaggio.getSelectedItemPosition() >= array_attrezzaggi.size()) {
      ordine.id_attrezzaggi = array_attrezzaggi.get(mBinding.spinnerOrdineAttrezzaggio.getSelectedItemPosition() - 1).cid;
    } else {
      ordine.id_attrezzaggi = array_attrezzaggi.get(mBinding.spinnerOrdineAttrezzaggio.getSelectedItemPosition()).cid;
    }
    // The placeholder cid of -1 is stored as null.
    if (ordine.id_attrezzaggi != null && ordine.id_attrezzaggi == -1) ordine.id_attrezzaggi = null;
    Controller.save(ordine);
  }

  public void salvaMezzi() {
    if (mBinding.spinnerOrdineMezzo.getSelectedItemPosition() >= array_mezzi.size()) {
      ordine.id_mezzi = array_mezzi.get(mBinding.spinnerOrdineMezzo.getSelectedItemPosition() - 1).cid;
    } else {
      ordine.id_mezzi = array_mezzi.get(mBinding.spinnerOrdineMezzo.getSelectedItemPosition()).cid;
    }
    if (ordine.id_mezzi != null && ordine.id_mezzi == -1) ordine.id_mezzi = null;
    Controller.save(ordine);
  }

  public void salvaTipiAttivita() {
    if (mBinding.spinnerTipiAttivita.getSelectedItemPosition() >= array_tipi_attivita.size()) {
      ((Ordini) ordine).id_tipi_attivita = array_tipi_attivita.get(mBinding.spinnerTipiAttivita.getSelectedItemPosition() - 1).cid;
    } else {
      ((Ordini) ordine).id_tipi_attivita = array_tipi_attivita.get(mBinding.spinnerTipiAttivita.getSelectedItemPosition()).cid;
    }
    if (((Ordini) ordine).id_tipi_attivita != null && ((Ordini) ordine).id_tipi_attivita == -1) ((Ordini) ordine).id_tipi_attivita = null;
    Controller.save(ordine);
  }

  /**
   * Only Ordini carry the signature, its name, the shipping cost and the quantity constraint. The
   * cost is parsed as in the focus listener and the switch is stored as 1 or 0.
   */
  public void salvaFirma() {
    if (ordine instanceof Ordini) {
      ((Ordini) ordine).firmaCliente = mBinding.editTextCommittente.getText().toString();
      ((Ordini) ordine).firma_immagine = imgToBlob(firma);
      if (!mBinding.editTextSpeseSpedizione.getText().toString().equals("")) {
        double val = Double.parseDouble(mBinding.editTextSpeseSpedizione.getText().toString().replace(".", "").replace(",", "."));
        ((Ordini) ordine).speseSpedizione = val;
      }
      ((Ordini) ordine).vincoloQuantita = mBinding.switch1.isChecked() ? 1 : 0;
      Controller.save(ordine);
    }
  }

  public void salvaOrdine() {
    if (ordine == null) return;
    // Sent (1) and confirmed (2) documents are never rewritten from the widgets. Every other state
    // runs each step, and each step also saves on its own.
    if (!(ordine.inviato == 1 || ordine.inviato == 2)) {
      salvaCliente();
      salvaSede();
      salvaTipoDocumento();
      salvaNote();
      salvaRiferimento();
      salvaDataDiConsegna();
      salvaCondizioniPagamento();
      salvaConsegne();
      salvaSpedizioni();
      salvaFirma();
      salvaAttrezzaggi();
      salvaMezzi();
      salvaTipiAttivita();
      Controller.save(ordine);
    }
  }

  /**
   * On a new pick (primaSessione false) the client's payment, delivery and shipping ids go into
   * ordine before riempiCondPag selects them in the spinners. riempiSede(true) then applies the
   * default destination.
   */
  public void caricaCliente(Clienti c, Boolean primaSessione) {
    Log.v("TAG", "carico cliente " + c);
    if (c != null) {
      idCliente = c.cid;
      if (!primaSessione) {
        ordine.cidCondizioniPagamento = c.cidCondizioniPagamento;
        ordine.cidConsegne = c.cidConsegne;
        ordine.cidSpedizioni = c.cidSpedizioni;
      }
      mBinding.autoCompleteOrdineCliente.setEnabled(false);
      mBinding.autoCompleteOrdineCliente.setText(c.nome);
      mBinding.editTextOrdineIva.setText(c.partitaIVa);
      mBinding.editTextOrdineCF.setText(c.codiceFiscale);
      mBinding.editTextOrdineCCitta.setText(c.citta);
      mBinding.editTextOrdineCInd.setText(c.indirizzo);
      mBinding.editTextOrdineCCap.setText(c.cap);
      mBinding.editTextOrdineCProv.setText(c.provincia);
      mBinding.editTextOrdineCEmail.setText(c.email);
      mBinding.editTextOrdineCTel.setText(c.telefono);
      mBinding.editTextOrdineCFax.setText(c.fax);
      mBinding.editTextOrdineCCodice.setText(c.codice);
      mBinding.editTextOrdineCCodiceSDI.setText(c.codice_sdi);
      mBinding.editTextOrdineCEmailPec.setText(c.email_pec);
      riempiSede(true);
      riempiCondPag();
      enableCliente(false);
    }

    // The dropdown is closed even when c is null.
    mBinding.autoCompleteOrdineCliente.dismissDropDown();
  }


  /**
   * The filter searches client names with quotes doubled. For an unsent order with no match, the
   * manual client fields open only with the new-client feature.
   */
  public void riempiAutoCompleter() {
    adapterClienti = new ClientiAdapter(this, lista_cli);
    adapterClienti.setFilterQueryProvider(constraint -> {
      String query = "";

      query += Clienti.TABLE_NOME + " LIKE '%" + String.valueOf(constraint).replace("'", "''") + "%'";
      Cursor cursore = Controller.getArrayWhereOrder_Clienti_Cursor(query, Clienti.TABLE_NOME + " ASC", Clienti.TABLE_NAME);

      if (ordine.isNonInviato()) {
        if (cursore.getCount() == 0) {
          if (Controller.activeNuovoCliente()) {
            enableClienteForUpdate(true);
          } else {
            enableClienteForUpdate(false);
          }
        }
      }

      return cursore;
    });

    mBinding.autoCompleteOrdineCliente.setAdapter(adapterClienti);
    mBinding.autoCompleteOrdineCliente.setThreshold(1);

    // The picked row is reloaded as a Clienti. States INSOLUTO, MOROSO and LEGALE trigger a
    // warning, and the client is saved either way.
    mBinding.autoCompleteOrdineCliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

        Cursor c = (Cursor) adapterClienti.getItem(arg2);

        ArrayList<Clienti> clienti = Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID + " = " + c.getInt(c.getColumnIndex(Clienti.TABLE_CID)), null, Clienti.TABLE_NAME);

        if (!clienti.isEmpty()) {
          caricaCliente(clienti.get(0), false);
          if (clienti.get(0).stato.equals("INSOLUTO") || clienti.get(0).stato.equals("MOROSO") || clienti.get(0).stato.equals("LEGALE")) {
            visualizzaMessaggio("Cliente in stato " + clienti.get(0).stato + ": verificare la scheda contabile nella sezione dedicata", "Attenzione");
          }
          salvaCliente();
        }
      }
    });
  }

  /**
   * Cursor spinners are wrapped in NothingSelectedSpinnerAdapter with its leading row, which is
   * why their positions are offset by one. The placeholder lists go straight into
   * CosmoElementAdapter.
   */
  public void riempiSpinner() {
    ArrayAdapter<String> stringArrayAdapter =
      new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.spinnerOrdineTipoDoc))));

    stringArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    mBinding.spinnerTipoDocumento.setAdapter(stringArrayAdapter);

    cCondizioni = new CursorCondPagamentiAdapter(this, lista_condizioni);
    mBinding.spinnerOrdineCondPagamento.setAdapter(new NothingSelectedSpinnerAdapter(cCondizioni, R.layout.spin_layout, this));

    cConsegna = new CursorConsegnaAdapter(this, lista_consegne);
    mBinding.spinnerOrdineConsegna.setAdapter(new NothingSelectedSpinnerAdapter(cConsegna, R.layout.spin_layout, this));

    cSpedizione = new CursorSpedizioneAdapter(this, lista_spedizioni);
    mBinding.spinnerOrdineSpedizione.setAdapter(new NothingSelectedSpinnerAdapter(cSpedizione, R.layout.spin_layout, this));

    mBinding.spinnerOrdineAttrezzaggio.setAdapter(new CosmoElementAdapter(this, R.layout.spin_layout, array_attrezzaggi));
    mBinding.spinnerOrdineMezzo.setAdapter(new CosmoElementAdapter(this, R.layout.spin_layout, array_mezzi));
    mBinding.spinnerTipiAttivita.setAdapter(new CosmoElementAdapter(this, R.layout.spin_layout, array_tipi_attivita));
  }

  /**
   * Clears and saves the client, then resets destination, header and activity type. All lines of
   * the order are deleted, so a new client starts with no products.
   */
  public void svuotaCampiCliente(boolean nuovoCliente) {
    enableCliente(true);
    idCliente = null;
    mBinding.autoCompleteOrdineCliente.setEnabled(true);
    mBinding.autoCompleteOrdineCliente.setText("");
    mBinding.editTextOrdineIva.setText("");
    mBinding.editTextOrdineCInd.setText("");
    mBinding.editTextOrdineCF.setText("");
    mBinding.editTextOrdineCCitta.setText("");
    mBinding.editTextOrdineCCap.setText("");
    mBinding.editTextOrdineCProv.setText("");
    mBinding.editTextOrdineCEmail.setText("");
    mBinding.editTextOrdineCTel.setText("");
    mBinding.editTextOrdineCFax.setText("");
    mBinding.editTextOrdineCCodice.setText("");
    mBinding.editTextOrdineCInd.setText("");
    mBinding.editTextOrdineCCodiceSDI.setText("");
    mBinding.editTextOrdineCEmailPec.setText("");
    mBinding.editTextOrdineNuovoCliDataInizio.setText("");
    mBinding.editTextOrdineNuovoCliDimensioneAtt.setText("");
    mBinding.editTextOrdineNuovoCliMarche.setText("");
    mBinding.editTextOrdineNuovoCliTipoClientela.setText("");
    mBinding.editTextOrdineNuovoCliCorrettezza.setText("");
    mBinding.editTextOrdineNuovoCliPotenzialita.setText("");
    mBinding.editTextOrdineNuovoCliGiudizio.setText("");
    mBinding.editTextOrdineNuovoCliVarie.setText("");
    mBinding.editTextOrdineNuovoCliSensibilitaMarketing.setText("");
    mBinding.editTextOrdineNuovoCliSettoreArticoli.setText("");
    salvaCliente();
    svuotaCampiSede();
    svuotaCondizionePagamento();
    svuotaTipologiaAttivita();
    pulisciTuttiProdotti();

    // check se rimane il focus sull'intero activity
    final View cv = this.getCurrentFocus();
    // se non rimane il focus sull'intero activity
    if (cv != null) {
      cv.clearFocus();
    }

    if (nuovoCliente) {
      mBinding.linearLayoutCampiNuovoCli.setVisibility(View.VISIBLE);
      mBinding.buttonOrdineNuovoCliente.setVisibility(View.GONE);
      mBinding.textViewCampiObbligatori.setVisibility(View.VISIBLE);
    } else {
      mBinding.linearLayoutCampiNuovoCli.setVisibility(View.GONE);
      mBinding.buttonOrdineNuovoCliente.setVisibility(View.VISIBLE);
      mBinding.textViewCampiObbligatori.setVisibility(View.GONE);
    }
  }

  /**
   * Deletes every line whose idOrdini is this order's cid.
   */
  public void pulisciTuttiProdotti() {
    Controller.removeElement(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, ProdottiOrdini.TABLE_NAME);
  }

  /**
   * Clears and saves the destination, then rebuilds its adapter with complete false, so no default
   * destination is applied.
   */
  public void svuotaCampiSede() {
    enableSede(true);
    idDestinazione = null;
    mBinding.autoCompleteTextViewOrdineSede.setText("");
    mBinding.editTextRagioneSocialeSede.setText("");
    mBinding.editTextOrdineIndirizzoSede.setText("");
    mBinding.editTextOrdineSedeCitta.setText("");
    mBinding.editTextOrdineSedeCap.setText("");
    mBinding.editTextOrdineSedeProvincia.setText("");
    mBinding.editTextOrdineSedeTelefono.setText("");
    mBinding.editTextOrdineSedeEmail.setText("");
    salvaSede();
    riempiSede(false);
  }

  public void svuotaTipologiaAttivita() {
    mBinding.spinnerTipiAttivita.setSelection(0);
  }

  /**
   * Fresh adapter wrappers put the three spinners back on their leading row before saving. With
   * that row selected, the salva methods find no cursor row and only save.
   */
  public void svuotaCondizionePagamento() {
    mBinding.textViewDataConsegna2.setText("");
    mBinding.editTextOrdineNote.setText("");
    mBinding.editTextRiferimento.setText("");
    mBinding.spinnerOrdineCondPagamento.setAdapter(new NothingSelectedSpinnerAdapter(cCondizioni, R.layout.spin_layout, this));
    mBinding.spinnerOrdineConsegna.setAdapter(new NothingSelectedSpinnerAdapter(cConsegna, R.layout.spin_layout, this));
    mBinding.spinnerOrdineSpedizione.setAdapter(new NothingSelectedSpinnerAdapter(cSpedizione, R.layout.spin_layout, this));
    salvaDataDiConsegna();
    salvaNote();
    salvaRiferimento();
    salvaCondizioniPagamento();
    salvaConsegne();
    salvaSpedizioni();
  }

  /**
   * Locks every input for a sent document and hides the product entry bar.
   */
  private void disabilitaTutto() {
    mBinding.spinnerTipoDocumento.setEnabled(false);

    mBinding.txtData.setEnabled(false);
    mBinding.spinnerOrdineAttrezzaggio.setEnabled(false);
    mBinding.spinnerOrdineMezzo.setEnabled(false);
    enableCliente(false);
    enableSede(false);
    mBinding.spinnerOrdineCondPagamento.setEnabled(false);
    mBinding.textViewDataConsegna2.setEnabled(false);
    mBinding.spinnerOrdineConsegna.setEnabled(false);
    mBinding.spinnerOrdineSpedizione.setEnabled(false);
    mBinding.editTextOrdineNote.setEnabled(false);
    mBinding.editTextRiferimento.setEnabled(false);
    mBinding.editTextCommittente.setEnabled(false);
    mBinding.autoCompleterCodice.setEnabled(false);
    mBinding.autoCompleterDescrizione.setEnabled(false);
    mBinding.buttonSfogliaCatalogo.setEnabled(false);
    mBinding.buttonRiassortimento.setEnabled(false);
    mBinding.buttonPaginae.setEnabled(false);
    mBinding.buttonOrdineInvia.setEnabled(false);
    mBinding.linearLayoutInvio.setEnabled(false);
    mBinding.linearLayoutInvio.setAlpha(0.7f);
    mBinding.relativeLayoutMascheraInserimento.setVisibility(View.GONE);
    mBinding.btnFirma.setEnabled(false);
    mBinding.switch1.setEnabled(false);
    mBinding.editTextSpeseSpedizione.setEnabled(false);
  }

  private void enableSede(Boolean enabled) {
    mBinding.autoCompleteTextViewOrdineSede.setEnabled(enabled);
    enableSedeForUpdate(enabled);
  }

  /**
   * Only the detail fields; the search box is handled by enableSede.
   */
  private void enableSedeForUpdate(boolean enable) {
    mBinding.editTextRagioneSocialeSede.setEnabled(enable);
    mBinding.editTextOrdineIndirizzoSede.setEnabled(enable);
    mBinding.editTextOrdineSedeCitta.setEnabled(enable);
    mBinding.editTextOrdineSedeCap.setEnabled(enable);
    mBinding.editTextOrdineSedeProvincia.setEnabled(enable);
    mBinding.editTextOrdineSedeTelefono.setEnabled(enable);
    mBinding.editTextOrdineSedeEmail.setEnabled(enable);
  }

  /**
   * When locking the client of an unsent order with e-invoicing and its check on, SDI and PEC stay
   * editable if the client record has neither, so they can be filled before sending.
   */
  private void enableCliente(boolean enable) {
    mBinding.autoCompleteOrdineCliente.setEnabled(enable);
    enableClienteForUpdate(enable);
    if (Controller.activeFatturazioneElettronica() &&
        Controller.activeCheckPecSdi() &&
        !enable &&
        ordine.inviato == 0) {
      if (idCliente != null && idCliente > 0) {
        Clienti c = (Clienti) Controller.getElementById(Clienti.class, idCliente.intValue());
        if (c != null && (c.codice_sdi == null || c.codice_sdi.equals("")) && (c.email_pec == null || c.email_pec.equals(""))) {
          mBinding.editTextOrdineCCodiceSDI.setEnabled(true);
          mBinding.editTextOrdineCEmailPec.setEnabled(true);
        }
      }
    }
  }

  /**
   * Besides enabling fields, this shows or hides the new-client section, its button and the
   * required-fields note together.
   */
  private void enableClienteForUpdate(boolean enable) {
    mBinding.editTextOrdineIva.setEnabled(enable);
    mBinding.editTextOrdineCF.setEnabled(enable);
    mBinding.editTextOrdineCCitta.setEnabled(enable);
    mBinding.editTextOrdineCInd.setEnabled(enable);
    mBinding.editTextOrdineCCap.setEnabled(enable);
    mBinding.editTextOrdineCProv.setEnabled(enable);
    mBinding.editTextOrdineCEmail.setEnabled(enable);
    mBinding.editTextOrdineCTel.setEnabled(enable);
    mBinding.editTextOrdineCFax.setEnabled(enable);
    mBinding.editTextOrdineCCodice.setEnabled(enable);
    mBinding.editTextOrdineCCodiceSDI.setEnabled(enable);
    mBinding.editTextOrdineCEmailPec.setEnabled(enable);
    mBinding.linearLayoutCampiNuovoCli.setVisibility(enable ? View.VISIBLE : View.GONE);
    mBinding.buttonOrdineNuovoCliente.setVisibility(enable ? View.VISIBLE : View.GONE);
    mBinding.textViewCampiObbligatori.setVisibility(enable ? View.VISIBLE : View.GONE);
    mBinding.spinnerTipiAttivita.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliSettoreArticoli.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliDataInizio.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliDimensioneAtt.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliSensibilitaMarketing.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliVarie.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliGiudizio.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliPotenzialita.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliCorrettezza.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliMarche.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliDimensioneAtt.setEnabled(enable);
    mBinding.editTextOrdineNuovoCliTipoClientela.setEnabled(enable);
  }

  /**
   * The day is not padded and the month is: day 5, month index 2 gives "5/03/" followed by the
   * year.
   */
  private void updateDisplay() {

    mBinding.txtData.setText(
      new StringBuilder().append(mDay).append("/")
        .append(((mMonth + 1) < 10) ? ("0" + (mMonth + 1)) : (mMonth + 1)).append("/")
        .append(mYear));
  }

  /**
   * After showing the delivery date, also stores it, saves it and reprices every line, since the
   * base price depends on the delivery date.
   */
  private void updateDisplayC() {

    mBinding.textViewDataConsegna2.setText(
      new StringBuilder().append(mDayC).append("/")
        .append(((mMonthC + 1) < 10) ? ("0" + (mMonthC + 1)) : (mMonthC + 1)).append("/")
        .append(mYearC));
    try {
      Date dDate = formatterData2.parse(mBinding.textViewDataConsegna2.getText().toString());
      ordine.dataConsegna = formatterData.format(dDate);
    } catch (Exception r) {
      r.printStackTrace();
    }
    salvaDataDiConsegna();
    ricalcolaPrezzi();
  }

  /**
   * Each line with a product gets the base price, four discounts and price list description for
   * the current client (null when none) and the delivery date, and is saved.
   */
  public void ricalcolaPrezzi() {
    for (int i = 0; i < prodottiCount; i++) {
      ProdottiOrdini po = (ProdottiOrdini) mProdottiOrdniPresenti.get(i);

      if ((po.prodottiCid != null) && (po.prodottiCid > 0)) {
        Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, po.prodottiCid);
        if (p != null) {
          Clienti c = idCliente != null ? (Clienti) Controller.getElementByCid(Clienti.class, idCliente) : null;
          CalcolaTotali ct1 = p.calcolaPrezzoBase(c, ordine.dataConsegna);
          po.prezzo = ct1.getPrezzo();
          po.sconto1 = ct1.getSconto1();
          po.sconto2 = ct1.getSconto2();
          po.sconto3 = ct1.getSconto3();
          po.sconto4 = ct1.getSconto4();
          po.descrizione_listino = ct1.getDescrizione_listino();
          po.salva(ordine, null, false);
        }
      }
    }
  }

  /**
   * Line events are ignored once the order has been sent.
   */
  @Override
  public void onDeleteProdottoOrdine(final ProdottiOrdini po, final Integer position) {
    if (ordine.inviato >= 1) {
      return;
    }
    Controller.remove(po);
  }

  @Override
  public void onPopupPrezziNewOpen(ProdottiOrdini po, ProdottoViewNew pvn) {
    if (ordine.inviato >= 1) {
      return;
    }
    openPopupPrezziNew(po, pvn);
  }

  @Override
  public void onPopupVariantiOpen(ProdottiOrdini po, ProdottoViewNew pvn) {
    if (ordine.inviato >= 1) {
      return;
    }
    openPopupVarianti(po, pvn);
  }

  /**
   * quantitaUm is the quantity times the pieces per pack: 3 packs of 6 give 18.
   */
  @Override
  public void onUpdateQuantita(ProdottiOrdini prodottiOrdini, ProdottoViewNew prodottoViewNew, Float quantita) {
    if (controllaQuantita(quantita)) {
      prodottiOrdini.quantita = quantita;
    } else {
      prodottiOrdini.quantita = 1F;
    }
    prodottiOrdini.quantitaUm = prodottiOrdini.quantita * prodottiOrdini.pezziConfezione;
    prodottiOrdini.salva(ordine, null, false);
  }

  @Override
  public void onUpdateVariabile(ProdottiOrdini prodottiOrdini, ProdottoViewNew prodottoViewNew, String quantitaVariabile) {
    // Every bind gives the row's spinner a new adapter, whose selection is then reported again:
    // saving an unchanged value would reload the rows and bind them again, without end.
    if (quantitaVariabile.equals(prodottiOrdini.quantita_variabile)) return;
    prodottiOrdini.quantita_variabile = quantitaVariabile;
    prodottiOrdini.salva(ordine, null, false);
  }

  /**
   * Kept so onBackPressed can clear this field's focus before saving.
   */
  @Override
  public void onFocusRequestQuantita(View quantitaAcquistataDaAggiornare) {
    focusedView = quantitaAcquistataDaAggiornare;
  }

  @Override
  public void onImageClicked(ProdottiOrdini prodottiOrdini, ImageView ivImage) {
    Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, prodottiOrdini.prodottiCid);
    if (p != null) {
      apriSchedaProdotto(p);
    }
  }

  @Override
  public void onStoricoClicked(ProdottiOrdini prodottiOrdini, ImageView ivStorico) {
    Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, prodottiOrdini.prodottiCid);
    if (p != null) {
      apriStoricoProdotto(p);
    }
  }

  public void apriStoricoProdotto(Prodotti prodotto) {
    if (idCliente != null && idCliente > 0) {
      Clienti c = (Clienti) Controller.getElementByIdRemoto(Clienti.class, idCliente);
      if (c != null) {
        PopupStoricoAcquisti psa = new PopupStoricoAcquisti(this, idCliente, prodotto.id_remoto);
        psa.show(getSupportFragmentManager(), "PopupStoricoAcquisti");
      }
    }
  }

  /**
   * Sets chiamatoCatalogo so returning from the product sheet neither reloads nor triggers
   * save-and-finish in onStop.
   */
  public void apriSchedaProdotto(Prodotti prodotto) {
    Intent intent = new Intent(this, CatalogoCategorieActivity.class);
    intent.putExtra(UtilFunzioni.EXTRA_DIRECT_SCHEDA, true);
    intent.putExtra("idProdotto", prodotto.id_remoto);
    chiamatoCatalogo = true;
    startActivity(intent);
  }


  public void mailNonValide() {
    visualizzaMessaggio("Devi inserire un'email valida!", "Attenzione");
  }

  /**
   * Shows the server response text inside the failure message.
   */
  public void invioNonRiuscito(String errore) {
    visualizzaMessaggio("Si sono verificati errori nell'invio dell'ordine. Riprovare più tardi. (Risposta del server:" + errore + ")", "Attenzione");
  }

  /**
   * Broadcasts the list refresh and closes.
   */
  public void ritornaHome() {
    aggiornaLista();
    finish();
  }

  /**
   * A quantity of 0 or less becomes 1, so 0 packs of 6 is stored as 1 pack and quantitaUm 6. When
   * availability is given, it is also written to the product row and the line.
   */
  public void updatePrezzoRigaProdotto(ProdottiOrdini po, ProdottoViewNew pvn, Float prezzo, Float quantita, Float sconto1, Float sconto2, Float sconto3, Float sconto4,
                                       Integer disponibilita, Integer statoDisponibilita, Integer scontoMerce, Integer omaggio, String note,
                                       String unita, String quantita_variabile, String descrizione_listino) {
    po.quantita = quantita > 0 ? quantita : 1F;
    po.quantitaUm = po.quantita * po.pezziConfezione;
    po.prezzo = prezzo;
    po.sconto1 = sconto1;
    po.sconto2 = sconto2;
    po.sconto3 = sconto3;
    po.sconto4 = sconto4;
    po.scontoMerce = scontoMerce;
    po.omaggio = omaggio;
    po.note = note;
    po.unita = unita;
    po.quantita_variabile = quantita_variabile;
    po.descrizione_listino = descrizione_listino;

    if ((disponibilita != null) && (statoDisponibilita != null)) {
      ArrayList<Prodotti> prodotti = Controller.getArrayWhereOrder_Prodotti(Prodotti.TABLE_CID + " = " + po.prodottiCid, null, Prodotti.TABLE_NAME);
      if (prodotti != null) {
        Prodotti p2 = prodotti.get(0);
        if (p2 != null) {
          p2.disponibilita = disponibilita;
          p2.statoDisponibilita = statoDisponibilita;
          Controller.save(p2);
        }
      }

      if (po != null) {
        po.statoDisponibilita = statoDisponibilita;
        po.disponibilita = disponibilita;
        po.salva(ordine, null, false);
      }
      if ((statoDisponibilita == null) || (statoDisponibilita > 4) || (statoDisponibilita < 1)) {
        statoDisponibilita = 1;
      }
    }

    Controller.save(po);
  }

  @Override
  public void selectedProdotti(ArrayList<Integer> selezionati) {
  }

  /**
   * Three sources of pairs. From the pages: product cid and quantity. From restocking:
   * confirmed-line cid and quantity, where 0 keeps the confirmed quantity, so (cid, 0) copies it.
   * Otherwise: ids of existing lines.
   */
  @Override
  public void selectedProdottiConRicalcolo(ArrayList<Pair<Integer, Float>> selezionati, boolean iPagine, boolean iRiassortimento) {
    if (selezionati == null) return;
    isRiassortimento = true;
    if (iPagine) {
      for (Pair<Integer, Float> p : selezionati) {
        Prodotti p2 = (Prodotti) Controller.getElementByCid(Prodotti.class, p.first);

        if (p2 != null) {
          inserisciProdottoConQuantita(p2, p.second);
        }
      }
    } else if (iRiassortimento) {
      for (Pair<Integer, Float> p : selezionati) {
        ProdottiOrdiniConfermati poc = (ProdottiOrdiniConfermati) Controller.getElementByCid(ProdottiOrdiniConfermati.class, p.first);
        ProdottiOrdini po = new ProdottiOrdini();
        po.codice = poc.codice;
        po.descrizione = poc.descrizione;
        po.omaggio = poc.omaggio;
        po.scontoMerce = poc.scontoMerce;
        po.disponibilita = poc.disponibilita;
        po.note = poc.note;
        po.sconto1 = poc.sconto1;
        po.sconto2 = poc.sconto2;
        po.sconto3 = poc.sconto3;
        po.prezzo = poc.prezzo;
        po.prodottiCid = poc.prodottiCid;
        if (p.second != 0) {
          po.quantita = p.second;
        } else {
          po.quantita = poc.quantita;
        }
        po.statoDisponibilita = poc.disponibilita;
        po.unita = poc.unita;
        aggiungiProdotto(po);
      }
    } else {
      for (Pair<Integer, Float> p : selezionati) {
        ProdottiOrdini po = (ProdottiOrdini) Controller.getElementByCid(ProdottiOrdini.class, p.first);

        if (po != null) {
          aggiungiProdotto(po);
        }
      }
    }
    isRiassortimento = false;
    isPopupPrezzi = false;
  }

  /**
   * Adds each product cid found with default quantities; missing products are skipped.
   */
  @Override
  public void selectedProdottiP(ArrayList<Integer> selezionati) {
    if (selezionati == null) return;

    isRiassortimento = true;
    for (Integer t : selezionati) {
      Prodotti p = (Prodotti) Controller.getElementByCid(Prodotti.class, t);

      if (p != null) {
        inserisciProdotto(p);
      }
    }
    isRiassortimento = false;
    isPopupPrezzi = false;
  }

  /**
   * Shows the signature again (aggFirma also saves it) and passes the change to the price popup if
   * it is open.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    aggFirma(firma);

    if ((popupPrezzi != null) && (popupPrezzi.isShowing())) {
      popupPrezzi.configurationChanged();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle savedInstanceState) {
    super.onSaveInstanceState(savedInstanceState);
    // The signature bitmap is kept across recreation as a Parcelable.
    savedInstanceState.putParcelable("firma", firma);
  }

  @Override
  public void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    firma = savedInstanceState.getParcelable("firma");
    aggFirma(firma);
  }

  /**
   * Returns null for a null or undecodable blob; decodeByteArray gives null on bad data and the
   * null-array case is caught.
   */
  public Bitmap blobToImg(byte[] blob) {
    Bitmap bitmap = null;
    try {
      bitmap = BitmapFactory.decodeByteArray(blob, 0, blob.length);
    } catch (Exception e) {
    }
    return bitmap;
  }

  /**
   * PNG is lossless, so the quality value does not matter. A null bitmap ends in the catch and
   * returns null.
   */
  public byte[] imgToBlob(Bitmap bitmap) {
    byte[] image = null;
    try {
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
      image = baos.toByteArray();
    } catch (Exception e) {
    }
    return image;
  }

  /**
   * Stores the bitmap, shows or hides the view and saves through salvaFirma, which encodes it
   * again. On a non-Ordini the cast fails inside the try and only salvaFirma runs.
   */
  public void aggFirma(Bitmap firma) {
    try {
      this.firma = firma;
      mBinding.ordiniFirma.setImageBitmap(null);
      if (this.firma == null) {
        mBinding.ordiniFirma.setVisibility(View.INVISIBLE);
      } else {
        mBinding.ordiniFirma.setVisibility(View.VISIBLE);
        mBinding.ordiniFirma.setImageBitmap(firma);
      }
      ((Ordini) ordine).firma_immagine = imgToBlob(this.firma);
    } catch (Exception e) {
    }
    salvaFirma();
  }

  /**
   * Drops the signature from the field and the view, then saves.
   */
  public void cancellaFirma() {
    this.firma = null;
    mBinding.ordiniFirma.setImageBitmap(null);
    mBinding.ordiniFirma.setVisibility(View.INVISIBLE);
    salvaFirma();
  }

  /**
   * Each scanned code is looked up and added. Unknown codes are skipped, and a repeated code adds
   * another line.
   */
  @Override
  public void onSelectedCode(String[] selezionati) {

    for (String code : selezionati) {

      Prodotti p = Controller.getProdottoByCodice(code);
      if (p != null) inserisciProdotto(p);
    }
  }

  public void apriScanner() {
    PopupScannerBluetooth pso = new PopupScannerBluetooth(this, this);
    pso.show(getSupportFragmentManager(), "PopupScannerBluetooth");
  }
}
