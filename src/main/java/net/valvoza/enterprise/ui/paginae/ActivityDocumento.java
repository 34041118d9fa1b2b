/*
 * Shows the pages of one publication, chosen by the "cidPubblicazione" extra, in a JazzyViewPager
 * whose tappable page areas link to products or documents. A bottom RecyclerView shows one of
 * three panels: page thumbnails (Preview), first pages of the publications (pubblicazioni) or
 * attachments of the current page (allegati). Which panel is open lives in the buttons' selected
 * flags. Each toggle, when called with true, first closes the other open panels. Changing page
 * runs reloadData, which fetches the page's documents into docForP, enables or dims the
 * attachments button and refreshes the page label. Product selections from the area dialog, and
 * product results from child screens, are returned to the caller under result code 2 with a count
 * and an id array.
 */
package net.valvoza.enterprise.ui.paginae;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagAree2Elementi;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ActivityDocumento extends MenuActivity implements ViewPager.OnPageChangeListener, PagineSwipeAdapter.Listener, ProductsForPageAreaDialogFragment.Listener, DocumentsForPageAreaDialogFragment.Listener {

    private Button btnPreview, btnPubblicazioni, btnAllegati;
    private TextView lblDocumento, numDocumentiText;
    private JazzyViewPager viewPager;
    private RecyclerView recyclerView;
    /**
     * currentPage is the pager item index. rightPage is the second page id source in reloadData,
     * and -1 means there is none. clicked keeps the last page index requested from the menu in
     * two-page mode.
     */
    private int currentPage, rightPage = -1, clicked = -1;
    private static final String TAG = "ActivityDocumento";
    /**
     * duePagine is reset to false whenever the pager adapter is rebuilt. When it is true, one
     * pager item is treated as two pages.
     */
    private Boolean isDocumenti, isPreview, duePagine;
    private RelativeLayout containerButton;
    private ArrayList<PagPubblicazioni> allPub;

    private PagPubblicazioni pubblicazione;
    private ArrayList<PagPagine> pagine;
    /**
     * Keyed by page index in pagine, and holds entries only for pages that have at least one area.
     */
    private SparseArray<List<PagAree>> pagesAreas;
    /**
     * Documents linked to the current page and, when set, rightPage. This is null until reloadData
     * first runs.
     */
    private ArrayList<PagDocumenti> docForP;
    private AdapterRVPagine adapterPagine = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        hideActionBar();
        // Defaults to -1 when the extra is missing, and that value is passed straight to
        // Controller.
        int cidPubblicazione = getIntent().getIntExtra("cidPubblicazione", -1);
        pubblicazione = Controller.getPagPubblicazione(cidPubblicazione);
        setContentView(R.layout.layout_documenti);

        containerButton = findViewById(R.id.containerButtonDocument);

        // Registering a listener makes this container clickable, so taps on it are consumed there
        // instead of reaching the views behind it.
        findViewById(R.id.containerButtonSotto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // intentionally does nothing
            }
        });

        viewPager = (JazzyViewPager) findViewById(R.id.viewPager);
        viewPager.addOnPageChangeListener(this);
        viewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.Tablet);

        btnPubblicazioni = (Button) findViewById(R.id.btnPubblcazioniDoc);
        btnAllegati = (Button) findViewById(R.id.btnAllegatiDoc);
        numDocumentiText = (TextView) findViewById(R.id.textNumDoc);
        btnPreview = (Button) findViewById(R.id.btnPreviewDoc);
        lblDocumento = (TextView) findViewById(R.id.lblDocumenti);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setVisibility(View.INVISIBLE);


        btnPubblicazioni.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pubblicazioni(true);
            }
        });

        btnAllegati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                allegati(true);
            }
        });

        btnPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Preview(true);
            }
        });

        findViewById(R.id.buttonCloseDocumentContainer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.buttonCloseDocument).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        isDocumenti = true;
        isPreview = false;
        allPub = Controller.getAllPagPubblicazioniVisibili();

        // Clears any colour filter on both panel icons, so the buttons start untinted. Preview and
        // pubblicazioni later tint these same drawables with colorPrimary.
        Drawable d = ContextCompat.getDrawable(this, R.drawable.preview_pages);
        d.setColorFilter(null);

        d = ContextCompat.getDrawable(this, R.drawable.preview_library);
        d.setColorFilter(null);

        // loadPubblicazione must run first. It fills pagine and sets currentPage, which reloadData
        // reads through pagine.get(currentPage), so pagine must not be empty.
        loadPubblicazione();
        reloadData();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the product count and ids to this screen's caller under result code 2 and
        // closes, so a stack of screens unwinds to the caller. Only a non-null id array with a
        // positive count triggers this.
        if(data != null )
        {
            if(requestCode == 2) {
                int countProdotti = data.getIntExtra("countProdottoOrdinePagine",0);
                long [] idProdotti = new long[countProdotti];


                if(data != null && data.hasExtra("idProdottoOrdinePagine"))
                {
                    idProdotti = data.getLongArrayExtra("idProdottoOrdinePagine");
                }
                if(idProdotti != null && countProdotti >0  )
                {

                    Intent in = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putInt("countProdottoOrdinePagine",countProdotti);
                    bundle.putLongArray("idProdottoOrdinePagine",idProdotti);
                    in.putExtras(bundle);
                    setResult(2,in);
                    finish();

                }
            }
        }
    }

    /**
     * Rebuilds the pager adapter from pagine and pagesAreas. true jumps to the first page, and
     * false keeps currentPage.
     */
    public void setupAdapter(boolean z) {
        PagineSwipeAdapter pagineSwipeAdapter = new PagineSwipeAdapter(viewPager, pagine, pagesAreas, this);
        viewPager.setAdapter(pagineSwipeAdapter);
        duePagine = false;
        setupPage(z);

    }

    private void setupPage(boolean z) {
        if (z)
            currentPage = 0;

        viewPager.setCurrentItem(currentPage);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        // rightPage is cleared before the adapter is rebuilt for the new configuration.
        if (rightPage != -1) {
            rightPage = -1;

        }
        setupAdapter(false);
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Reloads pages and areas for the current pubblicazione and resets the pager to page 0. Areas
     * are looked up per page id and stored under that page's position.
     */
    private void loadPubblicazione() {
        pagine = Controller.getPagPaginePubblicazione(pubblicazione.id_remoto);
        pagesAreas = new SparseArray(pagine.size());

        Iterator it = pagine.iterator();
        while (it.hasNext()) {
            PagPagine pag = (PagPagine) it.next();
            ArrayList<PagAree> areas = Controller.getPageAreas(pag.id_remoto);
            if (areas != null && !areas.isEmpty()) {
                pagesAreas.put(pagine.indexOf(pag), Controller.getPageAreas(pag.id_remoto));
            }
        }

        // Closes the publications panel when it is open, so switching publication does not leave
        // it showing.
        if (btnPubblicazioni.isSelected()) {
            pubblicazioni(false);
        }

        setupAdapter(true);
        reloadPubblicazione();
        // On the first call docForP is still null, so the button container stays hidden until
        // reloadData has run.
        reloadDocumenti();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Puts the pager back on the page last recorded in currentPage.
        viewPager.setCurrentItem(currentPage);
    }


    /**
     * Net effect is only the container's visibility: it is visible when docForP has at least one
     * document. isDocumenti is saved and restored around this.
     */
    private void reloadDocumenti() {
        Boolean b = isDocumenti;
        isDocumenti = true;
        if (docForP != null && docForP.size() > 0) {
            containerButton.setVisibility(View.VISIBLE);
        } else {
            containerButton.setVisibility(View.INVISIBLE);
        }
        isDocumenti = b;
    }

    private void reloadData() {
        ArrayList<Integer> tmp = new ArrayList<>();
        // Builds the list of page ids whose documents are wanted: the current page, plus rightPage
        // when it is set.
        tmp.add(pagine.get(currentPage).id_remoto);
        if (rightPage != -1) {
            Log.d(TAG, "current right: " + rightPage);
            tmp.add(pagine.get(rightPage).id_remoto);
        }

        docForP = Controller.getPagDocumentPage(tmp);

        // An open attachments panel is closed when the new page has no documents. Otherwise its
        // list is rebuilt for the new docForP.
        if (btnAllegati.isSelected()) {
            if (docForP.size() <= 0) {
                allegati(false);
            } else {
                relaodViewExtra(true);
            }
        }
        // With no documents, the attachments button is dimmed to 30% opacity and disabled, and its
        // count text is cleared.
        if (docForP.size() == 0) {
            btnAllegati.setBackground(getResources().getDrawable(R.drawable.preview_links));
            btnAllegati.setAlpha((float) 0.3);
            btnAllegati.setEnabled(false);
            numDocumentiText.setText("");
        } else {
            btnAllegati.setBackground(getResources().getDrawable(R.drawable.preview_links_active));
            btnAllegati.setAlpha(1);
            btnAllegati.setEnabled(true);
            numDocumentiText.setText(docForP.size() + "");
        }
        refreshLblDocumento();
        reloadDocumenti();
    }

    private void refreshLblDocumento() {
        String str;
        // In single-page mode the label shows item + 1. In two-page mode it shows item * 2 + 1, so
        // item 3 is labelled page 7. The total is always pagine.size().
        if (!duePagine.booleanValue()) {
            str = Integer.toString(viewPager.getCurrentItem() + 1);
        } else {
            str = Integer.toString((viewPager.getCurrentItem() * 2) + 1);
        }
        lblDocumento.setText(pubblicazione.nome + " " + str + "/" + pagine.size());
    }

    private void reloadPubblicazione() {
        // Syncs currentPage with the pager. rightPage is set only in two-page mode and only when a
        // next page exists.
        currentPage = viewPager.getCurrentItem();

        if (duePagine && currentPage + 1 < pagine.size()) {
            rightPage = currentPage + 1;
        }
    }

    /**
     * reset true closes the other panels first. The inner calls pass false so they do not cascade
     * back into this method.
     */
    private void Preview(boolean reset) {
        isPreview = true;
        isDocumenti = false;
        if (reset) {
            if (btnPubblicazioni.isSelected()) {
                pubblicazioni(false);
            }
            if (btnAllegati.isSelected()) {
                allegati(false);
            }
        }
        // Toggles the thumbnail panel. Opening it tints the icon with colorPrimary and builds a
        // fresh AdapterRVPagine over this publication's pages, starting at currentPage.
        if (btnPreview.isSelected()) {
            btnPreview.setSelected(false);
            recyclerView.setVisibility(View.INVISIBLE);
            Drawable d = ContextCompat.getDrawable(this, R.drawable.preview_pages);
            d.setColorFilter(null);

        } else {
            btnPreview.setSelected(true);
            Drawable d = ContextCompat.getDrawable(this, R.drawable.preview_pages);
            d.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            adapterPagine = new AdapterRVPagine(pagine, this, currentPage, false);
            recyclerView.setAdapter(adapterPagine);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void pubblicazioni(boolean reset) {
        isPreview = false;
        isDocumenti = false;
        if (reset) {
            if (btnPreview.isSelected()) {
                Preview(false);
            }
            if (btnAllegati.isSelected()) {
                allegati(false);
            }
        }
        // Both other buttons are deselected here whatever reset was, so only this panel can appear
        // selected.
        btnPreview.setSelected(false);
        btnAllegati.setSelected(false);

        if (btnPubblicazioni.isSelected()) {
            btnPubblicazioni.setSelected(false);
            recyclerView.setVisibility(View.INVISIBLE);
            Drawable d = ContextCompat.getDrawable(this, R.drawable.preview_library);
            d.setColorFilter(null);

        } else {
            btnPubblicazioni.setSelected(true);
            Drawable d = ContextCompat.getDrawable(this, R.drawable.preview_library);
            d.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            // p is the position of the current publication in allPub, or -1 if it is not found. It
            // is passed to the adapter together with the true flag, over the first pages from
            // Controller.getPrimePagineCategoria().
            int p = -1;
            for (int i = 0; i < allPub.size(); i++) {
                if (allPub.get(i).id_remoto == pubblicazione.id_remoto) {
                    p = i;
                }
            }
            adapterPagine = new AdapterRVPagine(Controller.getPrimePagineCategoria(), this, p, true);
            recyclerView.setAdapter(adapterPagine);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void allegati(boolean b) {
        isDocumenti = true;
        isPreview = false;
        if (b) {
            if (btnPreview.isSelected()) {
                Preview(false);
            }
            if (btnPubblicazioni.isSelected()) {
                pubblicazioni(false);
            }
        }
        if (btnAllegati.isSelected()) {
            btnAllegati.setSelected(false);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            btnAllegati.setSelected(true);
            // reloadData runs before the adapter is built so the list shows documents for the
            // current page.
            reloadData();
            recyclerView.setAdapter(new AdapterRVDocumenti(this, docForP));
            recyclerView.setVisibility(View.VISIBLE);
        }
        btnPreview.setSelected(false);
        btnPubblicazioni.setSelected(false);
    }

    /**
     * id is a position in allPub, so it must lie within 0 to allPub.size() - 1. The publication is
     * reloaded from page 0 and its documents are refetched.
     */
    public void changePubblicazioneFromMenu(int id) {
        PagPubblicazioni p = allPub.get(id);
        pubblicazione = p;
        loadPubblicazione();
        reloadData();
    }

    private void Alert() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setTitle("Attenzione!");
        alertDialogBuilder.setMessage("Non posso aprire il pdf");
        alertDialogBuilder
                .setCancelable(true);
        alertDialogBuilder.create().show();
    }

    public void selectedDocumento(int p) {
        PagDocumenti doc = docForP.get(p);
        showDocumento(doc);
    }

    public void showDocumento(PagDocumenti doc) {
        Intent intent;
        // The type code from UtilFunzioni.getFileExtension selects the viewer flag: 1 pdf, 2
        // video, 3 immagine, 4 link. 0, or any other value, opens nothing.
        int type = UtilFunzioni.getFileExtension(doc.file);
        switch (type) {
            case 0: {
                break;
            }
            case 1: {
                intent = new Intent(this, ActivityVisualizzazioneDocumenti.class);
                intent.putExtra("documento", doc.cid);
                intent.putExtra("pdf", true);
                startActivity(intent);
                break;
            }
            case 2: {
                intent = new Intent(this, ActivityVisualizzazioneDocumenti.class);
                intent.putExtra("documento", doc.cid);
                intent.putExtra("video", true);
                startActivity(intent);
                break;
            }
            case 3: {
                intent = new Intent(this, ActivityVisualizzazioneDocumenti.class);
                intent.putExtra("documento", doc.cid);
                intent.putExtra("immagine", true);
                startActivity(intent);
                break;
            }
            case 4: {
                intent = new Intent(this, ActivityVisualizzazioneDocumenti.class);
                intent.putExtra("documento", doc.cid);
                intent.putExtra("link", true);
                startActivity(intent);
                break;

            }
        }
    }

    /**
     * Replaces the attachments adapter only when reload is true, picking up the current docForP.
     */
    private void relaodViewExtra(boolean reload) {
        if (reload) {
            recyclerView.setAdapter(new AdapterRVDocumenti(this, docForP));
        }
    }


    @Override
    public void onPageSelected(int position) {
        currentPage = viewPager.getCurrentItem();
        rightPage = -1;
        reloadDocumenti();
        reloadData();
        if (btnPreview.isSelected()) {
            adapterPagine = new AdapterRVPagine(pagine, this, currentPage, false);
            recyclerView.setAdapter(adapterPagine);
        }
    }

    /**
     * In single-page mode p is the pager index. In two-page mode p is a page number halved to an
     * item, so p 5 gives item 2 and a rightPage of 3 when pagine has more than 3 entries.
     */
    public void changePageFromMenu(int p) {

        if (!duePagine) {
            currentPage = p;
        } else {
            clicked = p;
            currentPage = p / 2;
            if (currentPage + 1 < pagine.size()) {
                rightPage = currentPage + 1;
            }
        }
        viewPager.setCurrentItem(currentPage);
        reloadData();
    }

    @Override
    public void onPageClicked() {
        if (btnAllegati.isSelected()) {
            allegati(false);
        }
        if (btnPreview.isSelected()) {
            Preview(false);
        }
        if (btnPubblicazioni.isSelected()) {
            pubblicazioni(false);
        }
        if (containerButton.isShown()) {
            containerButton.setVisibility(View.INVISIBLE);
        } else {
            containerButton.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageAreaClicked(PagAree pagAree) {
        Prodotti cpp;
        PagDocumenti documenti ;
        ArrayList<PagAree2Elementi> linksProdotti = Controller.getPageAreaElements(pagAree.id_remoto);
        ArrayList<Prodotti> validi = new ArrayList<Prodotti>();

        // Elements of type "articolo" are gathered as products. Any other type is looked up as a
        // document, and the first one found opens the document view at once and returns, so
        // products are ignored for that area.
        for (PagAree2Elementi elemento : linksProdotti) {

                if (elemento != null) {
                    if(elemento.tipologia.equals("articolo")) {
                        cpp = (Prodotti) Controller.getElementByCid(Prodotti.class, elemento.id_elementi.intValue());
                        if (cpp != null) {
                            validi.add(cpp);
                        }
                    }
                    else {
                        documenti = (PagDocumenti) Controller.getElementByCid(PagDocumenti.class, elemento.id_elementi.intValue());
                        if (documenti != null) {
                            mostraDocumenti(pagAree);
                            return;
                        }
                    }
                }

        }

        // The product dialog is shown only when at least one linked product still resolves. An
        // area with no resolvable element does nothing.
        if (validi.size() > 0) {
            aggiungi(pagAree);
        }
    }

    public void aggiungi(PagAree pagArea) {
        DialogFragment d = new ProductsForPageAreaDialogFragment(this, this, pagArea, this);
        d.show(getFragmentManager(), "ProductsForPageAreaDialogFragment");
    }

    /**
     * Only elements of type "documento" are kept. Exactly one valid document opens directly. Zero,
     * or two or more, show the document choice dialog instead.
     */
    public void mostraDocumenti(PagAree pagAree) {
        PagDocumenti cpp;
        ArrayList<PagDocumenti> validi = new ArrayList<PagDocumenti>();
        ArrayList<PagAree2Elementi> linksDocumenti = Controller.getPageAreaElements(pagAree.id_remoto);
        for (PagAree2Elementi elemento : linksDocumenti) {
            if (elemento != null) {
                if(elemento.tipologia.equals("documento")) {
                    cpp = (PagDocumenti) Controller.getElementByCid(PagDocumenti.class, elemento.id_elementi.intValue());

                    if (cpp != null) {
                        validi.add(cpp);
                    }
                }
            }
        }

        if (validi.size() > 0 && validi.size() == 1) {
            if (validi.get(0) != null) {
                showDocumento(validi.get(0));
            }
        } else {
            DialogFragment d = new DocumentsForPageAreaDialogFragment(this, this, pagAree, this);
            d.show(getFragmentManager(), "DocumentsForPageAreaDialogFragment");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onProductsAdded(Integer prodottiAdded, long[] idProdottiAdded) {
        Intent in = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("countProdottoOrdinePagine",prodottiAdded);
        bundle.putLongArray("idProdottoOrdinePagine",idProdottiAdded);
        in.putExtras(bundle);
        setResult(2,in);
    }

    @Override
    public void onDocumentSelected(PagDocumenti doc) {
        showDocumento(doc);
    }
}
