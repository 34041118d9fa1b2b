/*
 * Dialog that shows one product's code, name and description, plus its image when the catalogue
 * feature is active, and lets the user either start a new order or pick an existing one. The
 * three-argument constructor does all the work: it inflates the layout, sizes the dialog to the
 * parent activity, fills the texts, wires the buttons and shows itself, so creating the object is
 * enough to display it. Each action button opens PopupScegliCliente or PopupScegliOrdine with the
 * same product and activity, then dismisses this dialog.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class PopupCreaOrdineCatalogo extends Dialog {
    Context context;
    Prodotti p;
    Activity parentActivity;

    /**
     * Builds the themed dialog with no content and does not show it.
     */
    public PopupCreaOrdineCatalogo(Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
    }

    public PopupCreaOrdineCatalogo(Context context, Prodotti p, Activity parentActivity) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.p = p;
        this.parentActivity = parentActivity;

        setContentView(R.layout.crea_ordine_catalogo);
        UtilFunzioni.setDialogSize(this, parentActivity);

        ImageView ics = (ImageView) findViewById(R.id.imageViewIcs);
        ImageView immagine = (ImageView) findViewById(R.id.imageViewImmagineProdotto);

        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        TextView textViewCodiceProdotto = (TextView) findViewById(R.id.textViewCodiceProdotto);
        TextView textViewDescrizioneProdotto = (TextView) findViewById(R.id.textViewDescrizioneProdotto);

        RelativeLayout relativeLayoutButtonCreaNuovoOrdine = (RelativeLayout) findViewById(R.id.relativeLayoutButtonCreaNuovoOrdine);
        RelativeLayout relativeLayoutButtonScegliOrdine = (RelativeLayout) findViewById(R.id.relativeLayoutButtonScegliOrdine);

        String codice = "";
        String descrizione = "";

        // The title joins code and name: code A1 and name Rosa give "A1 - Rosa". With no code it
        // becomes " - Rosa", and with no name just "A1".
        if (p.codice != null && !p.codice.equals("")) {
            codice += p.codice;
        }

        if (p.nome != null && !p.nome.equals("")) {
            codice += " - " + p.nome;
        }

        textViewCodiceProdotto.setText(codice);

        // A null or empty description leaves the text view blank.
        if (p.descrizione != null && !p.descrizione.equals("")) {
            descrizione += p.descrizione;
        }

        textViewDescrizioneProdotto.setText(descrizione);

        relativeLayoutButtonCreaNuovoOrdine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopupScegliCliente(context, p, parentActivity);

                dismiss();
            }
        });

        relativeLayoutButtonScegliOrdine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopupScegliOrdine(context, p, parentActivity);

                dismiss();
            }
        });

        if (Controller.activeCatalogo()) {
            Controller.caricaImmagineProdottoView(context, immagine, p.immagine, true);
        }

        show();
    }
}
