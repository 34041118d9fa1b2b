/*
 * Finds the Android data binding object for each of this app's layouts: given a layout resource id
 * and an inflated root view, it creates the binding class whose tag matches. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 37. getDataBinder
 * switches on that number, then compares the root view's tag string to choose between portrait and
 * landscape bindings. getLayoutId goes the other way, from a tag string back to the R.layout id,
 * through a HashMap with one entry per tag, so the three landscape tags share an id with their
 * portrait twins. Static initializers fill every table once, and after that the code only reads
 * them.
 */
package net.valvoza.osvigorplant;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.valvoza.osvigorplant.databinding.ActivityCatalogoCategorieBindingImpl;
import net.valvoza.osvigorplant.databinding.ActivityProductsForPageAreaBindingImpl;
import net.valvoza.osvigorplant.databinding.CardCatalogoBindingImpl;
import net.valvoza.osvigorplant.databinding.CardCategoriaBindingImpl;
import net.valvoza.osvigorplant.databinding.CatalogoBindingImpl;
import net.valvoza.osvigorplant.databinding.CatalogoCellaProdottoBindingImpl;
import net.valvoza.osvigorplant.databinding.CatalogoRigaProdottoBindingImpl;
import net.valvoza.osvigorplant.databinding.CellGalleryBindingImpl;
import net.valvoza.osvigorplant.databinding.ClientiBindingImpl;
import net.valvoza.osvigorplant.databinding.DettaglioCatalogoBindingImpl;
import net.valvoza.osvigorplant.databinding.FragmentCatalogoListaBindingImpl;
import net.valvoza.osvigorplant.databinding.FragmentCategorieSecondiLivelliBindingImpl;
import net.valvoza.osvigorplant.databinding.FragmentPrimaCategoriaBindingImpl;
import net.valvoza.osvigorplant.databinding.GridHomeBindingImpl;
import net.valvoza.osvigorplant.databinding.HomeBindingImpl;
import net.valvoza.osvigorplant.databinding.HomeBindingLandImpl;
import net.valvoza.osvigorplant.databinding.ListItemDocumentForProductPageBindingImpl;
import net.valvoza.osvigorplant.databinding.ListItemProductForPageAreaBindingImpl;
import net.valvoza.osvigorplant.databinding.OrdineNewBindingImpl;
import net.valvoza.osvigorplant.databinding.PopupInvioIncassoBindingImpl;
import net.valvoza.osvigorplant.databinding.PopupNoteClienteBindingImpl;
import net.valvoza.osvigorplant.databinding.PopupScannerBluetoothBindingImpl;
import net.valvoza.osvigorplant.databinding.PopupStoricoAcquistiBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaCatalogoBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaCatalogoSottoCategorieBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaClienteBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaDestinazioneBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaProdottoNewBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaScegliClienteBindingImpl;
import net.valvoza.osvigorplant.databinding.RigaScopertiBindingImpl;
import net.valvoza.osvigorplant.databinding.RowAcquistoBindingImpl;
import net.valvoza.osvigorplant.databinding.SchedaCatalogoImpl;
import net.valvoza.osvigorplant.databinding.SchedaCatalogoLandImpl;
import net.valvoza.osvigorplant.databinding.SectionScegliClienteBindingImpl;
import net.valvoza.osvigorplant.databinding.ViewDescrizioniBindingImpl;
import net.valvoza.osvigorplant.databinding.ViewHeaderBindingImpl;
import net.valvoza.osvigorplant.databinding.ViewHeaderBindingLandImpl;
import net.valvoza.osvigorplant.databinding.ViewOrdineSosperoBindingImpl;
import net.valvoza.osvigorplant.databinding.ViewSlideshowBindingImpl;
import net.valvoza.osvigorplant.databinding.ZoomImageBindingImpl;

/**
 * Data binding mapper for this app module. Adding a layout means keeping four places in step: a
 * LAYOUT_ constant, its put into INTERNAL_LAYOUT_ID_LOOKUP, a switch case that checks each tag
 * variant, and each tag string in InnerLayoutIdLookup. If a layout is left out of
 * INTERNAL_LAYOUT_ID_LOOKUP, getDataBinder returns null for it even when its case exists.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers start at 1, not 0, because SparseIntArray.get returns 0 for an absent
   * key, and getDataBinder treats any value not above 0 as a layout this mapper does not handle.
   * The numbers follow the alphabetical order of the layout names and are contiguous.
   */
  private static final int LAYOUT_ACTIVITYCATALOGOCATEGORIE = 1;

  private static final int LAYOUT_ACTIVITYPRODUCTSFORPAGEAREA = 2;

  private static final int LAYOUT_CARDCATALOGO = 3;

  private static final int LAYOUT_CARDCATEGORIA = 4;

  private static final int LAYOUT_CATALOGO = 5;

  private static final int LAYOUT_CATALOGOCELLAPRODOTTO = 6;

  private static final int LAYOUT_CATALOGORIGAPRODOTTO = 7;

  private static final int LAYOUT_CELLGALLERY = 8;

  private static final int LAYOUT_CLIENTI = 9;

  private static final int LAYOUT_DETTAGLIOCATALOGO = 10;

  private static final int LAYOUT_FRAGMENTCATALOGOLISTA = 11;

  private static final int LAYOUT_FRAGMENTCATEGORIESECONDILIVELLI = 12;

  private static final int LAYOUT_FRAGMENTPRIMACATEGORIA = 13;

  /**
   * The binding classes chosen for this number are SchedaCatalogoImpl and SchedaCatalogoLandImpl,
   * not classes named after the layout. The view tag decides which one is built.
   */
  private static final int LAYOUT_FRAGMENTSCHEDACATALOGO = 14;

  private static final int LAYOUT_GRIDHOME = 15;

  /**
   * The plain and landscape home layouts share this one number, and getDataBinder tells them apart
   * only by the view tag.
   */
  private static final int LAYOUT_HOME = 16;

  private static final int LAYOUT_LISTITEMDOCUMENTFORPRODUCTPAGE = 17;

  private static final int LAYOUT_LISTITEMPRODUCTFORPAGEAREA = 18;

  private static final int LAYOUT_ORDINENEW = 19;

  private static final int LAYOUT_POPUPINVIOINCASSO = 20;

  private static final int LAYOUT_POPUPNOTECLIENTE = 21;

  private static final int LAYOUT_POPUPSCANNERBLUETOOTH = 22;

  private static final int LAYOUT_POPUPSTORICOACQUISTI = 23;

  private static final int LAYOUT_RIGACATALOGO = 24;

  private static final int LAYOUT_RIGACATALOGOSOTTOCATEGORIE = 25;

  private static final int LAYOUT_RIGACLIENTE = 26;

  private static final int LAYOUT_RIGADESTINAZIONE = 27;

  private static final int LAYOUT_RIGAPRODOTTONEW = 28;

  private static final int LAYOUT_RIGASCEGLICLIENTE = 29;

  private static final int LAYOUT_RIGASCOPERTI = 30;

  private static final int LAYOUT_ROWACQUISTO = 31;

  private static final int LAYOUT_SECTIONSCEGLICLIENTE = 32;

  private static final int LAYOUT_VIEWDESCRIZIONI = 33;

  /**
   * Like home and fragment_scheda_catalogo, view_header has a landscape variant that shares this
   * number.
   */
  private static final int LAYOUT_VIEWHEADER = 34;

  private static final int LAYOUT_VIEWORDINESOSPERO = 35;

  private static final int LAYOUT_VIEWSLIDESHOW = 36;

  /**
   * Highest internal number; it equals the capacity given to INTERNAL_LAYOUT_ID_LOOKUP below.
   */
  private static final int LAYOUT_ZOOMIMAGE = 37;

  /**
   * Maps each R.layout id to its internal number. The capacity of 37 matches the 37 puts below, so
   * the array does not have to grow. Landscape variants need no entries because they share the
   * R.layout id of their portrait layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(37);

  static {
    // Every layout that getDataBinder can build must be registered here, because the switch is
    // reached only for ids found in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_catalogo_categorie, LAYOUT_ACTIVITYCATALOGOCATEGORIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_products_for_page_area, LAYOUT_ACTIVITYPRODUCTSFORPAGEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_catalogo, LAYOUT_CARDCATALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_categoria, LAYOUT_CARDCATEGORIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalogo, LAYOUT_CATALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalogo_cella_prodotto, LAYOUT_CATALOGOCELLAPRODOTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalogo_riga_prodotto, LAYOUT_CATALOGORIGAPRODOTTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cell_gallery, LAYOUT_CELLGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clienti, LAYOUT_CLIENTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dettaglio_catalogo, LAYOUT_DETTAGLIOCATALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_catalogo_lista, LAYOUT_FRAGMENTCATALOGOLISTA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_categorie_secondi_livelli, LAYOUT_FRAGMENTCATEGORIESECONDILIVELLI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prima_categoria, LAYOUT_FRAGMENTPRIMACATEGORIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scheda_catalogo, LAYOUT_FRAGMENTSCHEDACATALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_home, LAYOUT_GRIDHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home, LAYOUT_HOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_document_for_product_page, LAYOUT_LISTITEMDOCUMENTFORPRODUCTPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_product_for_page_area, LAYOUT_LISTITEMPRODUCTFORPAGEAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ordine_new, LAYOUT_ORDINENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_invio_incasso, LAYOUT_POPUPINVIOINCASSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_note_cliente, LAYOUT_POPUPNOTECLIENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_scanner_bluetooth, LAYOUT_POPUPSCANNERBLUETOOTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_storico_acquisti, LAYOUT_POPUPSTORICOACQUISTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_catalogo, LAYOUT_RIGACATALOGO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_catalogo_sotto_categorie, LAYOUT_RIGACATALOGOSOTTOCATEGORIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_cliente, LAYOUT_RIGACLIENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_destinazione, LAYOUT_RIGADESTINAZIONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_prodotto_new, LAYOUT_RIGAPRODOTTONEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_scegli_cliente, LAYOUT_RIGASCEGLICLIENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.riga_scoperti, LAYOUT_RIGASCOPERTI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_acquisto, LAYOUT_ROWACQUISTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_scegli_cliente, LAYOUT_SECTIONSCEGLICLIENTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_descrizioni, LAYOUT_VIEWDESCRIZIONI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_header, LAYOUT_VIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_ordine_sospero, LAYOUT_VIEWORDINESOSPERO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_slideshow, LAYOUT_VIEWSLIDESHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_image, LAYOUT_ZOOMIMAGE);
  }

  /**
   * Creates the binding for a single inflated root view. It translates layoutId through
   * INTERNAL_LAYOUT_ID_LOOKUP; for an unknown id (lookup gives 0) it returns null without reading
   * the view. Otherwise it requires a tag and matches it exactly against that layout's expected
   * tag strings. Example: layoutId R.layout.home with tag "layout-land/home_0" gives internal
   * number 16, enters case LAYOUT_HOME and returns a new HomeBindingLandImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Holds the dense number from the table, or 0 for any layout id that was never registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known, so views of unregistered layouts with no
      // tag still yield null rather than an exception.
      final Object tag = view.getTag();
      if(tag == null) {
        // A missing tag fails here for every registered layout, before any case is tried, with a
        // RuntimeException rather than the IllegalArgumentException used for wrong tags.
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares with literal.equals(tag). A tag that is not a String, or that belongs
      // to another layout, falls through to that case's IllegalArgumentException.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCATALOGOCATEGORIE: {
          if ("layout/activity_catalogo_categorie_0".equals(tag)) {
            return new ActivityCatalogoCategorieBindingImpl(component, view);
          }
          // The message names the expected layout and includes the received tag.
          throw new IllegalArgumentException("The tag for activity_catalogo_categorie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSFORPAGEAREA: {
          if ("layout/activity_products_for_page_area_0".equals(tag)) {
            return new ActivityProductsForPageAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_products_for_page_area is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCATALOGO: {
          if ("layout/card_catalogo_0".equals(tag)) {
            return new CardCatalogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_catalogo is invalid. Received: " + tag);
        }
        case  LAYOUT_CARDCATEGORIA: {
          if ("layout/card_categoria_0".equals(tag)) {
            return new CardCategoriaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for card_categoria is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGO: {
          if ("layout/catalogo_0".equals(tag)) {
            return new CatalogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalogo is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGOCELLAPRODOTTO: {
          if ("layout/catalogo_cella_prodotto_0".equals(tag)) {
            return new CatalogoCellaProdottoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalogo_cella_prodotto is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGORIGAPRODOTTO: {
          if ("layout/catalogo_riga_prodotto_0".equals(tag)) {
            return new CatalogoRigaProdottoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalogo_riga_prodotto is invalid. Received: " + tag);
        }
        case  LAYOUT_CELLGALLERY: {
          if ("layout/cell_gallery_0".equals(tag)) {
            return new CellGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cell_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_CLIENTI: {
          if ("layout/clienti_0".equals(tag)) {
            return new ClientiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clienti is invalid. Received: " + tag);
        }
        case  LAYOUT_DETTAGLIOCATALOGO: {
          if ("layout/dettaglio_catalogo_0".equals(tag)) {
            return new DettaglioCatalogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dettaglio_catalogo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATALOGOLISTA: {
          if ("layout/fragment_catalogo_lista_0".equals(tag)) {
            return new FragmentCatalogoListaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_catalogo_lista is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCATEGORIESECONDILIVELLI: {
          if ("layout/fragment_categorie_secondi_livelli_0".equals(tag)) {
            return new FragmentCategorieSecondiLivelliBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_categorie_secondi_livelli is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIMACATEGORIA: {
          if ("layout/fragment_prima_categoria_0".equals(tag)) {
            return new FragmentPrimaCategoriaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prima_categoria is invalid. Received: " + tag);
        }
        // Two variants share this case. The portrait tag is tried first, then the landscape one,
        // and because the strings differ the order of the checks does not change the result.
        case  LAYOUT_FRAGMENTSCHEDACATALOGO: {
          if ("layout/fragment_scheda_catalogo_0".equals(tag)) {
            // The portrait tag builds SchedaCatalogoImpl here, and the landscape tag below builds
            // SchedaCatalogoLandImpl.
            return new SchedaCatalogoImpl(component, view);
          }
          if ("layout-land/fragment_scheda_catalogo_0".equals(tag)) {
            return new SchedaCatalogoLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_scheda_catalogo is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDHOME: {
          if ("layout/grid_home_0".equals(tag)) {
            return new GridHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_home is invalid. Received: " + tag);
        }
        case  LAYOUT_HOME: {
          // Here the landscape tag is checked before the portrait one. Either order gives the same
          // result because at most one of the two strings can equal the tag.
          if ("layout-land/home_0".equals(tag)) {
            return new HomeBindingLandImpl(component, view);
          }
          if ("layout/home_0".equals(tag)) {
            return new HomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMDOCUMENTFORPRODUCTPAGE: {
          if ("layout/list_item_document_for_product_page_0".equals(tag)) {
            return new ListItemDocumentForProductPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_document_for_product_page is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPRODUCTFORPAGEAREA: {
          if ("layout/list_item_product_for_page_area_0".equals(tag)) {
            return new ListItemProductForPageAreaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_product_for_page_area is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDINENEW: {
          if ("layout/ordine_new_0".equals(tag)) {
            return new OrdineNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ordine_new is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPINVIOINCASSO: {
          if ("layout/popup_invio_incasso_0".equals(tag)) {
            return new PopupInvioIncassoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_invio_incasso is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPNOTECLIENTE: {
          if ("layout/popup_note_cliente_0".equals(tag)) {
            return new PopupNoteClienteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_note_cliente is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSCANNERBLUETOOTH: {
          if ("layout/popup_scanner_bluetooth_0".equals(tag)) {
            return new PopupScannerBluetoothBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_scanner_bluetooth is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSTORICOACQUISTI: {
          if ("layout/popup_storico_acquisti_0".equals(tag)) {
            return new PopupStoricoAcquistiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_storico_acquisti is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGACATALOGO: {
          if ("layout/riga_catalogo_0".equals(tag)) {
            return new RigaCatalogoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_catalogo is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGACATALOGOSOTTOCATEGORIE: {
          if ("layout/riga_catalogo_sotto_categorie_0".equals(tag)) {
            return new RigaCatalogoSottoCategorieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_catalogo_sotto_categorie is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGACLIENTE: {
          if ("layout/riga_cliente_0".equals(tag)) {
            return new RigaClienteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_cliente is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGADESTINAZIONE: {
          if ("layout/riga_destinazione_0".equals(tag)) {
            return new RigaDestinazioneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_destinazione is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGAPRODOTTONEW: {
          if ("layout/riga_prodotto_new_0".equals(tag)) {
            return new RigaProdottoNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_prodotto_new is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGASCEGLICLIENTE: {
          if ("layout/riga_scegli_cliente_0".equals(tag)) {
            return new RigaScegliClienteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_scegli_cliente is invalid. Received: " + tag);
        }
        case  LAYOUT_RIGASCOPERTI: {
          if ("layout/riga_scoperti_0".equals(tag)) {
            return new RigaScopertiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for riga_scoperti is invalid. Received: " + tag);
        }
        case  LAYOUT_ROWACQUISTO: {
          if ("layout/row_acquisto_0".equals(tag)) {
            return new RowAcquistoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for row_acquisto is invalid. Received: " + tag);
        }
        case  LAYOUT_SECTIONSCEGLICLIENTE: {
          if ("layout/section_scegli_cliente_0".equals(tag)) {
            return new SectionScegliClienteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_scegli_cliente is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWDESCRIZIONI: {
          if ("layout/view_descrizioni_0".equals(tag)) {
            return new ViewDescrizioniBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_descrizioni is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWHEADER: {
          if ("layout/view_header_0".equals(tag)) {
            return new ViewHeaderBindingImpl(component, view);
          }
          // Landscape variant of view_header. A tag from any other folder or layout still reaches
          // the exception below.
          if ("layout-land/view_header_0".equals(tag)) {
            return new ViewHeaderBindingLandImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_header is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWORDINESOSPERO: {
          if ("layout/view_ordine_sospero_0".equals(tag)) {
            return new ViewOrdineSosperoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ordine_sospero is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSLIDESHOW: {
          if ("layout/view_slideshow_0".equals(tag)) {
            return new ViewSlideshowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_slideshow is invalid. Received: " + tag);
        }
        case  LAYOUT_ZOOMIMAGE: {
          if ("layout/zoom_image_0".equals(tag)) {
            return new ZoomImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for zoom_image is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP, since every registered
    // layout either returns a binding or throws inside its case.
    return null;
  }

  /**
   * Variant for layouts inflated with several root views. It returns null for a null or empty
   * array. For a registered layout it still requires a tag on the first root view and throws if
   * that tag is missing, then returns null, because no layout here builds a binding from several
   * roots.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This guard keeps the views[0] access below from failing on a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view is examined; the remaining views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root view tag to its R.layout id; a null tag and an unknown tag both
   * give 0. Example: "layout-land/view_header_0" and "layout/view_header_0" both return
   * R.layout.view_header, and getDataBinder then splits them again by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The HashMap returns null for a missing key, and this turns it into 0 rather than unboxing
    // null, which would throw a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Translates a BR id into its property name through InnerBrLookup. Any id other than 0 or 1
   * gives null, because SparseArray.get returns null for an absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Each call builds a new one-element list holding a fresh mapper from the data binding library's
   * base adapters package, which the data binding runtime can consult alongside this module's
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in its own nested class, so Java initializes it only when convertBrIdToString
   * first reads sKeys, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Keys run densely from 0, matching the capacity of 2 given above.
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
    }
  }

  /**
   * Like InnerBrLookup, this nested class is initialized only on the first getLayoutId call that
   * reaches the map.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The capacity of 40 matches the entries below: 37 layouts plus the landscape tags of
     * fragment_scheda_catalogo, home and view_header. HashMap rounds the requested 40 up to a
     * power-of-two table whose resize threshold is above 40, so these puts do not trigger a
     * resize.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(40);

    static {
      // Keys are the exact tag strings that getDataBinder compares against. A tag added in one
      // place but not the other makes getLayoutId and getDataBinder disagree.
      sKeys.put("layout/activity_catalogo_categorie_0", R.layout.activity_catalogo_categorie);
      sKeys.put("layout/activity_products_for_page_area_0", R.layout.activity_products_for_page_area);
      sKeys.put("layout/card_catalogo_0", R.layout.card_catalogo);
      sKeys.put("layout/card_categoria_0", R.layout.card_categoria);
      sKeys.put("layout/catalogo_0", R.layout.catalogo);
      sKeys.put("layout/catalogo_cella_prodotto_0", R.layout.catalogo_cella_prodotto);
      sKeys.put("layout/catalogo_riga_prodotto_0", R.layout.catalogo_riga_prodotto);
      sKeys.put("layout/cell_gallery_0", R.layout.cell_gallery);
      sKeys.put("layout/clienti_0", R.layout.clienti);
      sKeys.put("layout/dettaglio_catalogo_0", R.layout.dettaglio_catalogo);
      sKeys.put("layout/fragment_catalogo_lista_0", R.layout.fragment_catalogo_lista);
      sKeys.put("layout/fragment_categorie_secondi_livelli_0", R.layout.fragment_categorie_secondi_livelli);
      sKeys.put("layout/fragment_prima_categoria_0", R.layout.fragment_prima_categoria);
      sKeys.put("layout/fragment_scheda_catalogo_0", R.layout.fragment_scheda_catalogo);
      // This landscape tag maps to the same R.layout id as the portrait entry above it, so both
      // reach the same internal number in getDataBinder.
      sKeys.put("layout-land/fragment_scheda_catalogo_0", R.layout.fragment_scheda_catalogo);
      sKeys.put("layout/grid_home_0", R.layout.grid_home);
      // Both home tags resolve to R.layout.home, and the tag alone later selects
      // HomeBindingLandImpl or HomeBindingImpl.
      sKeys.put("layout-land/home_0", R.layout.home);
      sKeys.put("layout/home_0", R.layout.home);
      sKeys.put("layout/list_item_document_for_product_page_0", R.layout.list_item_document_for_product_page);
      sKeys.put("layout/list_item_product_for_page_area_0", R.layout.list_item_product_for_page_area);
      sKeys.put("layout/ordine_new_0", R.layout.ordine_new);
      sKeys.put("layout/popup_invio_incasso_0", R.layout.popup_invio_incasso);
      sKeys.put("layout/popup_note_cliente_0", R.layout.popup_note_cliente);
      sKeys.put("layout/popup_scanner_bluetooth_0", R.layout.popup_scanner_bluetooth);
      sKeys.put("layout/popup_storico_acquisti_0", R.layout.popup_storico_acquisti);
      sKeys.put("layout/riga_catalogo_0", R.layout.riga_catalogo);
      sKeys.put("layout/riga_catalogo_sotto_categorie_0", R.layout.riga_catalogo_sotto_categorie);
      sKeys.put("layout/riga_cliente_0", R.layout.riga_cliente);
      sKeys.put("layout/riga_destinazione_0", R.layout.riga_destinazione);
      sKeys.put("layout/riga_prodotto_new_0", R.layout.riga_prodotto_new);
      sKeys.put("layout/riga_scegli_cliente_0", R.layout.riga_scegli_cliente);
      sKeys.put("layout/riga_scoperti_0", R.layout.riga_scoperti);
      sKeys.put("layout/row_acquisto_0", R.layout.row_acquisto);
      sKeys.put("layout/section_scegli_cliente_0", R.layout.section_scegli_cliente);
      sKeys.put("layout/view_descrizioni_0", R.layout.view_descrizioni);
      sKeys.put("layout/view_header_0", R.layout.view_header);
      // This is the last of the three landscape tags, again sharing its portrait layout's id.
      sKeys.put("layout-land/view_header_0", R.layout.view_header);
      sKeys.put("layout/view_ordine_sospero_0", R.layout.view_ordine_sospero);
      sKeys.put("layout/view_slideshow_0", R.layout.view_slideshow);
      sKeys.put("layout/zoom_image_0", R.layout.zoom_image);
    }
  }
}
