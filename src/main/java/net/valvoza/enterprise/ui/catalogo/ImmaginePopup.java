/*
 * Shows a product's image in a themed dialog and, when allowed, offers a button that hands the
 * same order line, customer, product and order screen over to PrezziPopup. mostraImmagine stores
 * its arguments in fields, builds the dialog from the immagine_prodotto layout, wires the close
 * icon and the prices button, and shows the dialog. The image load goes through Controller, and
 * any exception it throws is swallowed so the dialog still opens. The Context given to the
 * one-argument constructor is the one the dialog is built on, so that constructor must be used
 * before mostraImmagine.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.enterprise.ui.ordine.PrezziPopup;
import net.valvoza.osvigorplant.R;

public class ImmaginePopup {
    Context context;
    AppCompatActivity parentActivity;
    Dialog dialog;
    OrdineActivity ordineActivity;
    ProdottoViewNew prodottoView;
    int cidProdotto;
    ImageView ics;
    ProdottiOrdini p;
    Clienti cliente;
    Prodotti prodotto;
    ImageLoader imageLoader;
    ImageView immagineProdotto;
    Button btnMostraPrezzi;
    Boolean visualizzaMostraPrezzi;
    public ImmaginePopup() {

    }

    /**
     * Stores the Context that mostraImmagine later builds the dialog on.
     */
    public ImmaginePopup(Context context) {
        this.context = context;
    }

    /**
     * Each call builds and shows a new dialog and replaces the one held in the dialog field.
     * parentActivity is cast to AppCompatActivity, so a plain Activity throws ClassCastException
     * here.
     */
    public void mostraImmagine(ProdottiOrdini p, Clienti cliente, Prodotti prodotto, Activity parentActivity, OrdineActivity ordineActivity, ProdottoViewNew prodottoView, int posizione, Boolean visualizzaMostraPrezzi) {
        this.p = p;
        this.ordineActivity = ordineActivity;
        this.parentActivity = (AppCompatActivity) parentActivity;
        this.cliente = cliente;
        this.prodotto = prodotto;
        this.prodottoView = prodottoView;
        this.cidProdotto = prodotto.cid;
        this.visualizzaMostraPrezzi = visualizzaMostraPrezzi;

        dialog = new Dialog(context, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.immagine_prodotto);

        ics = (ImageView) dialog.findViewById(R.id.imageViewIcs);
        btnMostraPrezzi = (Button) dialog.findViewById(R.id.button1);

        immagineProdotto = (ImageView) dialog.findViewById(R.id.imageViewImmagineProdotto);

        // The prices button is hidden with INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        if (!visualizzaMostraPrezzi) {
            btnMostraPrezzi.setVisibility(View.INVISIBLE);
        }

        try {
            // If the load fails, the ImageView stays as the layout defines it, and the dialog
            // still opens.
            Controller.caricaImmagineProdottoView(parentActivity, immagineProdotto, prodotto.immagine, true);
        } catch (Exception e) {

        }

        btnMostraPrezzi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The prices popup gets the same order line, customer, product and views that this
                // popup was given; only after that is the image dialog closed.
                PrezziPopup popup = new PrezziPopup(parentActivity);

                popup.prezziDialog(p, cliente, prodotto, parentActivity, ordineActivity, prodottoView);
                dialog.dismiss();
            }
        });

        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
