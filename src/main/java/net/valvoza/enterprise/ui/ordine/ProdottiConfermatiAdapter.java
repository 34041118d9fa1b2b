/*
 * Shows the products of confirmed orders as a list grouped under one header per order. For each
 * cursor row, getSectionFromCursor returns the order id column, and that value decides which
 * header the row falls under. bindSectionView loads the order through Controller by that id to
 * show its number, total and a date. bindItemView loads the product line by its remote id and
 * fills a ViewHolder that newItemView stored on the view's tag. The ultimiAcquisti flag given to
 * the constructor chooses which date block the header shows.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.text.SimpleDateFormat;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.TriangleBackgroundView;
import net.valvoza.osvigorplant.R;

public class ProdottiConfermatiAdapter extends SectionCursorAdapter {

    private EasyDataFormatter formatter = new EasyDataFormatter();
    private LayoutInflater inflater;

    private int disponibilitaEsatta;
    private boolean ultimiAcquisti;
    private boolean offerte;
    /**
     * Kept so that bindItemView can look up status colours from resources.
     */
    private Context context;
    private String formatData2 = "dd/MM/yyyy";
    private SimpleDateFormat formatterData2 = new SimpleDateFormat(formatData2);

    /**
     * Only context and ultimiAcquisti are stored; bindSectionView reads the flag every time it
     * binds a header.
     */
    public ProdottiConfermatiAdapter(Context context, Cursor c, int flags, boolean ultimiAcquisti, int disponibilitaEsatta, boolean offerte) {
        super(context, c, flags);
        this.context = context;

        this.ultimiAcquisti = ultimiAcquisti;

    }

    /**
     * Returns the row's order id as an int, which is autoboxed; bindSectionView casts the value it
     * receives back to Integer, so the two must stay in step.
     */
    @Override
    protected Object getSectionFromCursor(Cursor cursor) {
        return cursor.getInt(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_ID_ORDINI_CONFERMATI));
    }

    /**
     * Inflates the header without attaching it to parent; bindSectionView fills it in.
     */
    @Override
    protected View newSectionView(Context context, Object sectionObject, ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.section_acquisti, parent, false);
    }

    /**
     * Every string starts empty, so if no order matches the id the header still shows the label,
     * the currency and empty values instead of failing.
     */
    @Override
    protected void bindSectionView(View view, Context context, int position, Object sectionObject) {
        TextView orderNumber = (TextView) view.findViewById(R.id.textViewOrderNumber);
        TextView orderPrice = (TextView) view.findViewById(R.id.textViewOrderTotal);
        TextView orderDate = (TextView) view.findViewById(R.id.listTextView);
        TextView orderData = (TextView) view.findViewById(R.id.textViewOrderData);
        String date2 = "", numeroOrdine = "", totale = "", stringDate = "";

        int testatoreCid = (Integer) sectionObject;
        OrdiniConfermati ordine = (OrdiniConfermati) Controller.getElementByCid(OrdiniConfermati.class, testatoreCid);
        if (ordine != null) {
            // The management id takes priority, and the literal text "null" counts as absent.
            // Otherwise numero is used, except that 0 becomes an empty number: numero 125 gives
            // "125", numero 0 gives "".
            if (ordine.idGestionale == null || ordine.idGestionale.equals("null")) {
                if (ordine.numero.intValue() != 0) {
                    numeroOrdine = "" + ordine.numero;
                } else {
                    numeroOrdine = "";
                }
            } else {
                numeroOrdine = ordine.idGestionale;
            }
            // The creation date is shown exactly as stored.
            stringDate = ordine.dataCreazione;
            // The send date is reformatted below by slicing fixed positions; a null value or one
            // shorter than ten characters gives an empty date.
            date2 = ordine.dataInvio;
            // The total comes from the order's own calculation and is then formatted for display.
            Float t = ordine.calcolaTotale();
            totale = formatter.formatTotale(t);
        }
        // dataInvio is stored as yyyy-MM-dd..., shown as dd/MM/yyyy
        String date1 = date2 != null && date2.length() >= 10
                ? date2.substring(8, 10) + "/" + date2.substring(5, 7) + "/" + date2.substring(0, 4)
                : "";
        String orderTxt = context.getResources().getString(R.string.ordine_n_label) + numeroOrdine;
        orderNumber.setVisibility(View.VISIBLE);
        orderNumber.setText(orderTxt);
        orderPrice.setVisibility(View.VISIBLE);
        orderPrice.setText("Totale " + Controller.getValutaString() + totale);
        orderDate.setText(stringDate);
        orderData.setText(date1);
        LinearLayout layoutData = (LinearLayout) view.findViewById(R.id.layoutData);
        // Both date texts are always set, so this branch only switches visibility: the send-date
        // layout for last purchases, otherwise the creation-date text.
        if (ultimiAcquisti) {
            orderDate.setVisibility(View.GONE);
            layoutData.setVisibility(View.VISIBLE);
        } else {
            orderDate.setVisibility(View.VISIBLE);
            layoutData.setVisibility(View.GONE);
        }

    }

    /**
     * The ViewHolder is cached on the tag so a recycled row skips the findViewById lookups.
     * bindItemView casts the tag, so it expects a view created here.
     */
    @Override
    protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
        View view = getLayoutInflater().inflate(R.layout.riga_dettaglio_documento, parent, false);
        view.setTag(new ViewHolder(view));
        return view;

    }

    /**
     * Code, description, discounts, quantities, price, status and delivery document come straight
     * from the cursor. Line total, gift label and piece counts need the ProdottiOrdiniConfermati
     * object found by the remote-id column. If that lookup returns null, those values fall back to
     * empty text or 0.
     */
    @Override
    protected void bindItemView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        ProdottiOrdiniConfermati prodOrd = null;
        String totaleOrder = "", fomaggio = "";

        prodOrd = (ProdottiOrdiniConfermati) Controller.getElementByCid(ProdottiOrdiniConfermati.class,
                cursor.getInt(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_ID_REMOTO)));
        if (prodOrd != null) {
            Float p = prodOrd.calcolaTotaleRiga(prodOrd);
            totaleOrder = formatter.formatTotale(p);

            // Gift wins when both flags are 1; a row with neither flag gets an empty label.
            if (prodOrd.omaggio.intValue() == 1)
                fomaggio = context.getResources().getString(R.string.omaggio_merce);
            else if (prodOrd.scontoMerce.intValue() == 1)
                fomaggio = context.getResources().getString(R.string.sconto_merce);
        }

        holder.omaggioSM.setText(fomaggio);

        holder.codice.setText(context.getResources().getString(R.string.cod_label) + " " + cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_CODICE)));
        holder.descrizione.setText(cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_DESCRIZIONE)));
        // The three discount columns are each formatted and joined with " - ", in the order
        // sconto1, sconto2, sconto3.
        holder.sconti.setText(context.getResources().getString(R.string.sconti_label) + " " + formatter.formatSconti(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO1))) + " - " + formatter.formatSconti(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO2))) + " - " + formatter.formatSconti(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_SCONTO3))));
        holder.quantita.setText(context.getResources().getString(R.string.quan_label) + " QT " + formatter.formatQuantita(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_QUANTITA))));
        holder.prezzo.setText(context.getResources().getString(R.string.prezzo_label) + " " + formatter.formatPrezzo2(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_PREZZO))) + " " + Controller.getValutaString());
        // Underscores in the stored status become spaces, for example IN_PREPARAZIONE is shown as
        // IN PREPARAZIONE.
        holder.status.setText(cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_STATO)).replace("_", " "));
        holder.qntEvasa.setText(context.getResources().getString(R.string.quantita_evasa_label) + " " + formatter.formatQuantita(cursor.getFloat(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_QUANTITA_EVASA))));
        holder.quantitaTotale.setText("Pz. Tot: " + (prodOrd != null ? prodOrd.pezziConfezione : ""));
        // With no product line, qu is 0. The first test below then fails, so prodOrd.unita is
        // never read on a null object.
        float qu = prodOrd != null ? prodOrd.quantitaUm : 0;
        boolean gone = false;
        // The piece total is visible only for a positive quantity in "PZ" units. For example, qu
        // 12 with unit PZ shows the view, while qu 12 with another unit, or qu 0, hides it.
        if (!(qu > 0 && prodOrd.unita.equals("PZ"))) {
            gone = true;
        }
        holder.quantitaTotale.setVisibility(gone ? View.GONE : View.VISIBLE);

        // This text replaces the one set above, so the view ends up showing the formatted
        // quantitaUm.
        holder.quantitaTotale.setText("Pz Tot: " + formatter.formatQuantita(qu));


        // The currency string goes before the formatted line total.
        holder.totaleOrdine.setText(Controller.getValutaString() + " " + totaleOrder);

        // The delivery document text is set only when TABLE_DOC is non-null and non-empty, and is
        // cleared otherwise.
        if (cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_DOC)) != null && !cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_DOC)).equals(""))
            holder.documentoConsegna.setText(context.getResources().getString(R.string.documento_consegna_label) + " " + cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_DOC)));
        else
            holder.documentoConsegna.setText("");

        // Recycled rows keep the state of their last binding, so the triangle and both backgrounds
        // are reset before the status is applied. EVASA, IN_PREPARAZIONE and IN_ORDINE each get
        // their own colour. EVASA_PARZIALMENTE shows only the triangle, and any other status stays
        // reset.
        holder.statusPartial.setVisibility(View.GONE);
        holder.status.setBackgroundColor(0);
        holder.statusColor.setBackgroundColor(0);
        if (cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_STATO)).equals("EVASA")) {
            holder.statusColor.setBackgroundColor(this.context.getResources().getColor(R.color.disponibilita_1));
            holder.statusPartial.setVisibility(View.GONE);

        } else if (cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_STATO)).equals("EVASA_PARZIALMENTE")) {
            holder.statusPartial.setVisibility(View.VISIBLE);
        } else if (cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_STATO)).equals("IN_PREPARAZIONE")) {
            holder.statusColor.setBackgroundColor(this.context.getResources().getColor(R.color.disponibilita_2));
            holder.statusPartial.setVisibility(View.GONE);
        } else if (cursor.getString(cursor.getColumnIndex(ProdottiOrdiniConfermati.TABLE_STATO)).equals("IN_ORDINE")) {
            holder.statusColor.setBackgroundColor(this.context.getResources().getColor(R.color.disponibilita_3));
            holder.statusPartial.setVisibility(View.GONE);
        }

    }

    @Override
    protected int getMaxIndexerLength() {
        return 5;
    }

    /**
     * Holds the row's child views, looked up once when the row is inflated. Each id must exist in
     * riga_dettaglio_documento, or the field is null and binding fails.
     */
    private static class ViewHolder {

        final TextView codice;
        final TextView descrizione;
        final TextView quantita;
        final TextView qntEvasa;
        final TextView prezzo;
        final TextView sconti;
        final TextView documentoConsegna;
        final TextView status;
        final TextView totaleOrdine;
        final TextView omaggioSM;
        final LinearLayout statusColor;
        final TriangleBackgroundView statusPartial;
        final TextView quantitaTotale;

        private ViewHolder(View view) {
            codice = ((TextView) view.findViewById(R.id.textViewNumero));
            descrizione = ((TextView) view.findViewById(R.id.textViewDescrizione));
            quantita = ((TextView) view.findViewById(R.id.textViewQuantità));
            qntEvasa = ((TextView) view.findViewById(R.id.textViewQntEvasa));
            prezzo = ((TextView) view.findViewById(R.id.textViewPrezzo));
            sconti = ((TextView) view.findViewById(R.id.textViewSconti));
            documentoConsegna = ((TextView) view.findViewById(R.id.textViewDocumentoConsegna));
            status = ((TextView) view.findViewById(R.id.textViewStato));
            totaleOrdine = ((TextView) view.findViewById(R.id.textViewTotale));
            omaggioSM = ((TextView) view.findViewById(R.id.textViewOmaggioSM));
            statusPartial = ((TriangleBackgroundView) view.findViewById(R.id.statusPartial));
            statusColor = (LinearLayout) view.findViewById(R.id.status);
            quantitaTotale = ((TextView) view.findViewById(R.id.textViewQtaTotale));
        }
    }

}
