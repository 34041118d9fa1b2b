/*
 * Shows the orders whose inviato value is zero or below, newest first, and lets the user pick one
 * to add the product to. A tap loads the order. If it has a delivery date, PrezziPopupNew opens
 * with that order, its customer and the product; otherwise a warning appears. The dialog closes
 * either way. The list adapter formats each row from the cursor, which this dialog owns and closes
 * in onStop.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.ordine.PrezziPopupNew;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class PopupScegliOrdine extends Dialog {
    Activity parentActivity;
    Prodotti p;
    Context context;
    OrdiniInLavorazioneAdapterCursor ordiniInLavorazioneAdapterCursor;
    ListView listView;
    Cursor cursor = null;

    /**
     * Parses stored creation dates; formatData2 shows them with a two-digit year, and
     * formatDataConfermati gives the weekday name in parentheses.
     */
    SimpleDateFormat formatData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatData2 = new SimpleDateFormat("dd/MM/yy");
    SimpleDateFormat formatDataConfermati = new SimpleDateFormat("(EEEE)");

    public PopupScegliOrdine(Context context, Prodotti p, Activity parentActivity) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.p = p;
        this.parentActivity = parentActivity;
        setContentView(R.layout.scegli_ordine_popup);
        UtilFunzioni.setDialogSize(this, parentActivity);
        ImageView imageViewIcs = findViewById(R.id.imageViewIcs);
        imageViewIcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = findViewById(R.id.listViewScegliOrdine);
        // Sorts by creation date descending and breaks ties by number descending; for example, two
        // orders created on the same day with numbers 7 and 12 list 12 first.
        cursor = Controller.getCursorWhereOrder(Ordini.TABLE_INVIATO + " <= 0", Ordini.TABLE_DATA_CREAZIONE + " DESC, " + Ordini.TABLE_NUMERO + " DESC", Ordini.TABLE_NAME);

        ordiniInLavorazioneAdapterCursor = new OrdiniInLavorazioneAdapterCursor(context, cursor);
        listView.setAdapter(ordiniInLavorazioneAdapterCursor);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // read the cid of the clicked row, not of the last bound one
                ordiniInLavorazioneAdapterCursor.getCursor().moveToPosition(position);
                // The cursor must already be at the clicked row, because getCidItem reads the
                // current row.
                Ordini o = (Ordini) Controller.getElementByCid(Ordini.class, ordiniInLavorazioneAdapterCursor.getCidItem());
                // Only an existing order with a non-empty delivery date may receive the product.
                if ((o != null) && (o.dataConsegna != null) && (o.dataConsegna.length() != 0)) {
                    // The customer is looked up from the order's clCid, which is unboxed here.
                    Clienti cliente = (Clienti) Controller.getElementByCid(Clienti.class, o.clCid.intValue());
                    new PrezziPopupNew(null, cliente, p, parentActivity, null, null, context, new EasyDataFormatter(), o, false);
                } else {
                    visualizzaMessaggio("Per inserire un prodotto devi prima aver specificato una data di consegna nell'ordine scelto!", "Attenzione");
                }
                // Runs in both branches. The warning is its own AlertDialog and stays on screen
                // after this chooser closes.
                dismiss();
            }
        });
        show();
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public class OrdiniInLavorazioneAdapterCursor extends CursorAdapter {
        private Context context;

        public OrdiniInLavorazioneAdapterCursor(Context context, Cursor c) {
            super(context, c);
            this.context = context;
        }

        /**
         * Returns the CID of the row the cursor currently points at.
         */
        public int getCidItem() {
            return getCursor().getInt(getCursor().getColumnIndex(Ordini.TABLE_CID));
        }

        // The newView method is used to inflate a new view and return it,
        // you don't bind any data to the view at this point.
        @Override
        public View newView(Context context, Cursor cursor, ViewGroup parent) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row's layout parameters come from the ListView.
            return inflater.inflate(R.layout.riga_ordini_popup, null);
        }

        @Override
        public void bindView(View view, Context context, Cursor cursor) {
            TextView textViewData = (TextView) view.findViewById(R.id.textViewData);
            TextView txtTitolo = (TextView) view.findViewById(R.id.txtTitolo);
            TextView txtDescrizione = (TextView) view.findViewById(R.id.txtDescrizione);
            TextView txtNumero = (TextView) view.findViewById(R.id.txtNumero);
            TextView textViewTipologiaOrdine = (TextView) view.findViewById(R.id.textViewTipologiaOrdine);

            String cliente = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_CL_NOME));

            // A null or empty customer name falls back to the no-customer label.
            if (cliente == null || cliente.length() == 0) {
                cliente = context.getResources().getString(R.string.label_nocliente);
            }
            // When activeMultifornitore is on, the description shows the TIPO_DOCUMENTO column, or
            // the no-supplier label if that column is empty.
            if (Controller.activeMultifornitore()) {
                String fornitore = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO));
                if (fornitore == null || fornitore.length() == 0) {
                    fornitore = context.getResources().getString(R.string.label_nofornitore);
                }
                txtDescrizione.setVisibility(View.VISIBLE);
                txtDescrizione.setText(fornitore);

            } else {
                // INVISIBLE keeps the description's space in the row, unlike GONE.
                txtDescrizione.setVisibility(View.INVISIBLE);
                txtDescrizione.setText("");
            }

            // A stored yyyy-MM-dd value becomes dd/MM/yy, then a second line with the weekday name
            // in parentheses in the default locale. Both parses read the same string, so a failure
            // leaves the date text empty.
            String data = "";
            try {
                data = formatData2.format(formatData.parse(cursor.getString(cursor.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE))));
                String dataConfermati = formatDataConfermati.format(formatData.parse(cursor.getString(cursor.getColumnIndex(Ordini.TABLE_DATA_CREAZIONE))));
                data += "\n" + dataConfermati;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Two lines: one for the date and one for the weekday.
            textViewData.setLines(2);

            textViewData.setText(data);
            txtTitolo.setText("" + cliente);
            txtNumero.setText(cursor.getInt(cursor.getColumnIndex(OrdiniConfermati.TABLE_NUMERO)) + "");
            String tipoDocumento;

            // A null or empty type defaults to "O". Only "P" gets the quote label; every other
            // value is labelled as an order.
            if (cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO)) != null && !cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO)).equals("")) {
                tipoDocumento = cursor.getString(cursor.getColumnIndex(Ordini.TABLE_TIPO_DOCUMENTO));
            } else {
                tipoDocumento = "O";
            }
            StringBuilder s = new StringBuilder("");
            if (tipoDocumento != null && tipoDocumento.equals("P")) {
                s.append("(");
                s.append(context.getResources().getString(R.string.tipologia_preventivo));
                s.append(")");
            } else {
                s.append("(");
                s.append(context.getResources().getString(R.string.tipologia_ordine));
                s.append(")");
            }
            textViewTipologiaOrdine.setText(s.toString());
            // Every text in the row uses the same catalogue colour.
            textViewData.setTextColor(context.getResources().getColor(R.color.catalogo_text));
            txtDescrizione.setTextColor(context.getResources().getColor(R.color.catalogo_text));
            txtTitolo.setTextColor(context.getResources().getColor(R.color.catalogo_text));
            txtNumero.setTextColor(context.getResources().getColor(R.color.catalogo_text));
            textViewTipologiaOrdine.setTextColor(context.getResources().getColor(R.color.catalogo_text));
        }
    }

    /**
     * Shows a one-button alert; the button's handler is empty, so pressing it just closes the
     * alert.
     */
    public void visualizzaMessaggio(String messaggio, String titolo) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
        alertDialogBuilder.setTitle(titolo);
        alertDialogBuilder.setMessage(messaggio);
        alertDialogBuilder.setPositiveButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
            }
        });
        alertDialogBuilder.create().show();
    }
}
