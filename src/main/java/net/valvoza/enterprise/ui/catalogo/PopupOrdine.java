/*
 * Action menu for the order open in OrdineActivity: send, convert, duplicate, save and close, or
 * close without saving. Each button dismisses the dialog first and then calls back into the
 * activity, so the activity's methods run with the menu already gone. The title and the set of
 * visible buttons depend on the order's tipoDocumento, its inviato flag and the Controller feature
 * switches, and are settled once in the constructor.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.osvigorplant.R;

public class PopupOrdine extends Dialog {
    OrdineActivity activity;
    Button btnInvia;
    TextView textViewTitolo;
    Button btnTrasforma;
    Button btnDuplica;
    Button btnSalvaChiudi;
    Button btnCancellaChiudi;

    public PopupOrdine(OrdineActivity ordine) {
        super(ordine);

        this.activity = ordine;

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_ordine);

        btnInvia = (Button) findViewById(R.id.btnInvia);
        textViewTitolo = (TextView) findViewById(R.id.textViewTitolo);

        if (Controller.activePaginae()) {
            // Document type "P" gets the quote title, but only when Controller.activePaginae is
            // on; in every other case the order title is used.
            if (ordine.ordine.tipoDocumento.equals("P")) {
                textViewTitolo.setText(ordine.getResources().getString(R.string.popup_preventivo_titolo));
            } else {
                textViewTitolo.setText(ordine.getResources().getString(R.string.popup_ordine_titolo));
            }
        } else {
            textViewTitolo.setText(ordine.getResources().getString(R.string.popup_ordine_titolo));
        }

        btnInvia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                ordine.inviaOrdine();
            }
        });

        btnTrasforma = (Button) findViewById(R.id.btnTrasforma);
        btnTrasforma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                ordine.trasforma();
            }
        });

        btnDuplica = (Button) findViewById(R.id.btnDuplica);
        btnDuplica.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                ordine.duplica();
            }
        });

        btnSalvaChiudi = (Button) findViewById(R.id.btnSalvaChiudi);
        btnSalvaChiudi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both close actions clear Controller.ordineSospeso. Save-and-close sets
                // nonSalvare to false, then saves, refreshes the list and closes, in that order.
                dismiss();

                Controller.ordineSospeso = null;
                ordine.nonSalvare = false;

                ordine.salvaOrdine();
                ordine.aggiornaLista();
                ordine.chiudi();
            }
        });

        btnCancellaChiudi = (Button) findViewById(R.id.btnCancellaChiudi);
        btnCancellaChiudi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();

                Controller.ordineSospeso = null;
                // Cancel-and-close sets nonSalvare to true and skips salvaOrdine, then refreshes
                // the list and closes.
                ordine.nonSalvare = true;

                ordine.aggiornaLista();
                ordine.chiudi();
            }
        });

        // The inviato check further down sets btnInvia again, and that later setting is the one
        // that stays.
        if (ordine.ordine.inviato == 0) {
            btnInvia.setVisibility(View.VISIBLE);
        } else {
            btnInvia.setVisibility(View.GONE);
        }

        // Convert is shown only when quotes are enabled and the document type is "P".
        if (Controller.activePreventivi()) {
            if (ordine.ordine.tipoDocumento.equals("P")) {
                btnTrasforma.setVisibility(View.VISIBLE);
            } else {
                btnTrasforma.setVisibility(View.GONE);
            }
        } else {
            btnTrasforma.setVisibility(View.GONE);
        }

        // A sent order (inviato 1) can only be duplicated or closed without saving. Any other
        // value, for example 0, shows send, save and cancel and hides duplicate.
        if (ordine.ordine.inviato == 1) {
            btnInvia.setVisibility(View.GONE);
            btnSalvaChiudi.setVisibility(View.GONE);
            btnCancellaChiudi.setVisibility(View.VISIBLE);
            btnDuplica.setVisibility(View.VISIBLE);
        } else {
            btnInvia.setVisibility(View.VISIBLE);
            btnSalvaChiudi.setVisibility(View.VISIBLE);
            btnCancellaChiudi.setVisibility(View.VISIBLE);
            btnDuplica.setVisibility(View.GONE);
        }
    }
}
