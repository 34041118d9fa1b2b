/*
 * Shows the lines of an order as a RecyclerView list: each row displays a product's code,
 * description, quantity, prices, discounts and totals, and either its delivery status or editable
 * quantity fields. setProdottiOrdini replaces mItems. onCreateViewHolder inflates and data-binds a
 * row, passing this adapter as the binding's click listener. onBindViewHolder tags the row and its
 * clickable children with the position, then has the holder fill the row. onClick reads that tag
 * back to find the item and forwards the click to Listener, while the holder's own focus and
 * spinner listeners report quantity and variable-quantity edits. mEnabled and mConfermato are
 * fixed at construction, and Controller flags are read again on every bind and click.
 */
package net.valvoza.enterprise.ui.ordine.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.OSFormatter;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.ProdottiOrdiniConfermati;
import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.model.TextDrawable;
import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.enterprise.utils.CosmoUtils;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaProdottoNewBinding;

public class ListaProdottiOrdiniAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Receives every row event: clicks routed through onClick and the edits reported by each
     * holder's focus and spinner listeners.
     */
    private Listener mListener;

    /**
     * When false, onClick ignores all clicks, and holders disable the quantity field and hide the
     * delete and pencil icons.
     */
    private boolean mEnabled = true;
    /**
     * Passed to every bind call; when true, rows with a unit other than "MC" hide the
     * pieces-per-pack fields and show only the total pieces.
     */
    private boolean mConfermato = false;

    private LayoutInflater mLayoutInflater;
    private Context mContext;

    /**
     * Row positions index straight into this list, so changing it from outside without a notify
     * call leaves the tagged positions out of step with the data.
     */
    public ArrayList<SuperProdottiOrdini> mItems;

    public ListaProdottiOrdiniAdapter(Listener listener, Context context, boolean enabled, boolean confermato){
        mListener = listener;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = new ArrayList<SuperProdottiOrdini>();
        mContext = context;
        mEnabled = enabled;
        mConfermato = confermato;
    }

    /**
     * Keeps the same list instance and copies the given references into it; a null argument
     * empties the list. notifyDataSetChanged rebinds every visible row, which refreshes the
     * position tags.
     */
    public void setProdottiOrdini(ArrayList<SuperProdottiOrdini> itemList) {
        mItems.clear();

        mItems.addAll(itemList == null ? new ArrayList<SuperProdottiOrdini>() : itemList);
        notifyDataSetChanged();
    }

    /**
     * onClick calls the popup, delete, image and history callbacks; the holder calls
     * onUpdateVariabile, onUpdateQuantita and onFocusRequestQuantita from its own listeners.
     */
    public interface Listener{
        void onStoricoClicked(ProdottiOrdini prodottiOrdini, ImageView mImageViewAction);
        void onDeleteProdottoOrdine(ProdottiOrdini prodottiOrdini, Integer index);
        void onUpdateVariabile(ProdottiOrdini prodottiOrdini, ProdottoViewNew rigaProdotto, String value);
        void onUpdateQuantita(ProdottiOrdini prodottiOrdini, ProdottoViewNew rigaProdotto, Float value);
        void onImageClicked(ProdottiOrdini prodottiOrdini, ImageView mImageViewAction);
        void onPopupPrezziNewOpen(ProdottiOrdini prodottiOrdini, ProdottoViewNew rigaProdotto);
        void onPopupVariantiOpen(ProdottiOrdini prodottiOrdini, ProdottoViewNew rigaProdotto);
        void onFocusRequestQuantita(View view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated view has no parent because attachToRoot is false, so getRootView returns
        // the row itself. The adapter is passed as the View.OnClickListener that the binding wires
        // to the row's clickable views.
        return new ProdottoOrdineViewHolder(this.mLayoutInflater.inflate(R.layout.riga_prodotto_new, parent, false).getRootView(), this, mContext, mListener, mEnabled);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is the position at bind time, and onClick casts it back to int to find the item.
        // This works only while rows are rebound after every list change.
        holder.itemView.setTag(position);

        //setto una tag anche ai child per poterli usare nel onClick
        holder.itemView.findViewById(R.id.viewRigaProdotto).setTag(position);
        // Each clickable child gets the same position tag because onClick receives the child view,
        // not the row.
        holder.itemView.findViewById(R.id.imageViewImmagineProdotto).setTag(position);
        holder.itemView.findViewById(R.id.imageViewIcsCancellaProdotto).setTag(position);
        holder.itemView.findViewById(R.id.editTextQuantita).setTag(position);
        holder.itemView.findViewById(R.id.imageViewStorico).setTag(position);

        ((ProdottoOrdineViewHolder) holder).bind(mItems.get(position), position, mConfermato);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public long getItemId(int position) {
        // The id is the item's hashCode widened to long, so two items with equal hash codes get
        // the same id.
        return mItems.get(position).hashCode();
    }

    @Override
    public void onClick(View view) {

        if (!mEnabled) return;

        // The cast fails if the clicked view carries no tag; onBindViewHolder sets one on every
        // view that onClick handles.
        int position = (int) view.getTag();
        SuperProdottiOrdini item = mItems.get(position);

        // Items that are not ProdottiOrdini instances produce no callback.
        if (item instanceof ProdottiOrdini) {
            ProdottiOrdini prodotti = (ProdottiOrdini) item;

            // The row view is passed on as a ProdottoViewNew. When Controller.activeTagliaColore()
            // is on, the size/colour variants popup opens instead of the price popup.
            if (view.getId() == R.id.viewRigaProdotto) {
                if(!Controller.activeTagliaColore()){
                    mListener.onPopupPrezziNewOpen(prodotti, (ProdottoViewNew) view);
                }else{

                    mListener.onPopupVariantiOpen(prodotti, (ProdottoViewNew) view);

                }
            } else if (view.getId() == R.id.imageViewIcsCancellaProdotto) {
                // The index passed is the row's tagged position in mItems.
                mListener.onDeleteProdottoOrdine(prodotti, position);
            } else if (view.getId() == R.id.imageViewImmagineProdotto) {
                mListener.onImageClicked(prodotti, (ImageView) view);
            } else if (view.getId() == R.id.imageViewStorico) {
                mListener.onStoricoClicked(prodotti, (ImageView) view);
            }
        }


    }

    /**
     * Holds one row's binding, the formatters and the edit listeners. Because holders are
     * recycled, bind sets both states of every view it touches.
     */
    protected static  class ProdottoOrdineViewHolder extends RecyclerView.ViewHolder {


        private RigaProdottoNewBinding mBinding;
        private OSFormatter osFormatter = new OSFormatter();
        private Listener mRowListener;
        private EasyDataFormatter formatter = new EasyDataFormatter();
        /**
         * formatterData parses stored yyyy-MM-dd strings, and formatterData2 renders them as
         * dd/MM/yyyy for display. Each holder has its own SimpleDateFormat instances.
         */
        private String formatData = "yyyy-MM-dd";
        private SimpleDateFormat formatterData = new SimpleDateFormat(formatData);
        private String formatData2 = "dd/MM/yyyy";
        private SimpleDateFormat formatterData2 = new SimpleDateFormat(formatData2);

        private boolean mEnabled = true;

        private Context mContext;

        /**
         * DataBindingUtil.bind attaches a binding to the already inflated row, and
         * setClickListener hands the adapter's onClick to the layout's click bindings.
         */
        public ProdottoOrdineViewHolder(View itemView, View.OnClickListener clickListener, Context context, Listener listener, boolean enabled) {
            super(itemView);

            mContext = context;
            mRowListener = listener;
            //nuovo binding

            mBinding = DataBindingUtil.bind(itemView);
            mBinding.setClickListener(clickListener);

            mEnabled = enabled;
        }

        /**
         * Fills the whole row from item. Common fields come first; then either the confirmed-line
         * branch (read-only, delivery status) or the editable branch (quantity listeners) runs,
         * chosen by the item's runtime type.
         */
        public void bind(SuperProdottiOrdini item, int position, boolean confermato) {


            //gestione tag taglia e colori
            if(!Controller.activeTagliaColore()){

                mBinding.linearLayoutTagliaColore.setVisibility(View.GONE);

            }else{
                mBinding.linearLayoutTagliaColore.setVisibility(View.VISIBLE);

            }


            // Draws the "Qta" label as the left compound drawable of the quantity field.
            TextDrawable meinfo = new TextDrawable(mContext, "Qta", 15, R.color.col_titolo_row);
            mBinding.editTextQuantita.setCompoundDrawablesWithIntrinsicBounds(meinfo, null, null, null);
            mBinding.textViewValutaPrezzo.setText(""+Controller.getValutaString());
            mBinding.textViewValutaNetto.setText(""+Controller.getValutaString());
            mBinding.textViewValutaTotale.setText(""+Controller.getValutaString());

            mBinding.viewRigaProdotto.setBackground(mContext.getResources().getDrawable(R.drawable.bottom_border_white_background_scuro));

            //carico bind nel view per il click
            mBinding.viewRigaProdotto.prodottoOrdini = item;

            // A null, an empty string and the literal text "null" are all treated as missing and
            // shown as empty; the same rule applies to description, unit and notes.
            if(item.codice != null && !item.codice.equals("") && !item.codice.equals("null")){
                mBinding.textViewCodiceProdotto.setText(""+item.codice);
            }else{
                mBinding.textViewCodiceProdotto.setText("");
            }

            if(item.descrizione != null && !item.descrizione.equals("") && !item.descrizione.equals("null")){
                mBinding.textViewDescrizioneProdotto.setText(""+item.descrizione);
            }else{
                mBinding.textViewDescrizioneProdotto.setText("");
            }
            if(item.unita != null && !item.unita.equals("") && !item.unita.equals("null")){
                mBinding.textViewUnitaDiMisura.setText(""+item.unita);
            }else{
                mBinding.textViewUnitaDiMisura.setText("");
            }

            if(item.note != null && !item.note.equals("") && !item.note.equals("null")){
                mBinding.textViewNote.setText(""+item.note);
            }else{
                mBinding.textViewNote.setText("");
            }

            // A positive quantity is shown as is. Otherwise the minimum is shown, and a null or
            // zero quantitaMin is written back to the item as 1: for example, quantita 0 and
            // quantitaMin null give item.quantitaMin 1f and a field showing 1.
            if(item.quantita > 0){
                mBinding.editTextQuantita.setText(formatter.formatQuantita(item.quantita));
            }else{
                if(item.quantitaMin == null || item.quantitaMin == 0) item.quantitaMin = 1f;
                mBinding.editTextQuantita.setText(formatter.formatQuantita(item.quantitaMin));
            }

            // The option order " ", "+", "-" must match the selection indexes 0, 1 and 2 used
            // below.
            List<String> spinnerArray = new ArrayList<String>();
            spinnerArray.add(" ");
            spinnerArray.add("+");
            spinnerArray.add("-");
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext,
                    R.layout.spinner_item_variabile, spinnerArray);

            mBinding.spinnerQtaVariabile.setAdapter(spinnerArrayAdapter);
            // A quantita_variabile that is null or not one of the three options gets no explicit
            // selection.
            if(item.quantita_variabile != null && item.quantita_variabile.equals(" ")){
                mBinding.spinnerQtaVariabile.setSelection(0, false);
            }else  if(item.quantita_variabile != null && item.quantita_variabile.equals("+")){
                mBinding.spinnerQtaVariabile.setSelection(1, false);
            }else  if(item.quantita_variabile != null && item.quantita_variabile.equals("-")){
                mBinding.spinnerQtaVariabile.setSelection(2, false);
            }

            mBinding.textViewPrezzo.setText(""+formatter.parseFloatPrezzoGeneric(item.prezzo, 5, true));
            mBinding.textViewSconto1.setText(formatter.formatSconti(item.sconto1));
            mBinding.textViewSconto2.setText(formatter.formatSconti(item.sconto2));
            mBinding.textViewSconto3.setText(formatter.formatSconti(item.sconto3));
            mBinding.textViewSconto4.setText(formatter.formatSconti(item.sconto4));





            // The unit "MC" hides all four pieces fields; any other unit shows them, subject to
            // confermato below.
            if("MC".equals(item.unita)){

                mBinding.textViewLabelPzConf.setVisibility(View.GONE);
                mBinding.textViewLabelPzTot.setVisibility(View.GONE);
                mBinding.textViewPzConf.setVisibility(View.GONE);
                mBinding.textViewPzTot.setVisibility(View.GONE);


            }else{
                mBinding.textViewLabelPzConf.setVisibility(View.VISIBLE);
                mBinding.textViewLabelPzTot.setVisibility(View.VISIBLE);
                mBinding.textViewPzConf.setVisibility(View.VISIBLE);
                mBinding.textViewPzTot.setVisibility(View.VISIBLE);

                //settaggio visibilità in base a se è ordine già confermato o meno

                if(!confermato){
                    // A pieces-per-pack value of 0 is shown as 1.
                    mBinding.textViewPzConf.setText(formatter.formatQuantita(item.pezziConfezione != 0 ? item.pezziConfezione : 1));
                    mBinding.textViewPzTot.setText(formatter.formatQuantita(item.quantitaUm));
                }else{
                    mBinding.textViewLabelPzConf.setVisibility(View.GONE);
                    mBinding.textViewPzConf.setVisibility(View.GONE);
                    mBinding.textViewPzTot.setText(formatter.formatQuantita(item.quantitaUm));
                }

            }


            // The custom selected flag and the checkbox image are both set, so anything that reads
            // selected sees the item's scontoMerce state; only the value 1 counts as on.
            if (item.scontoMerce != null && item.scontoMerce == 1) {

                mBinding.imageViewScontoMerce.selected = true;
                mBinding.imageViewScontoMerce.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_on));

            } else {

                mBinding.imageViewScontoMerce.selected = false;
                mBinding.imageViewScontoMerce.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_off));

            }


            // Same handling for omaggio: only 1 is on, and null or any other value is off.
            if (item.omaggio != null && item.omaggio == 1) {

                mBinding.imageViewOmaggio.selected = true;
                mBinding.imageViewOmaggio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_on));

            } else {

                mBinding.imageViewOmaggio.selected = false;
                mBinding.imageViewOmaggio.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checkbox_off));

            }

            // The colour resource is chosen by UtilFunzioni from statoDisponibilita. Both
            // availability views are hidden again later in both branches.
            mBinding.imageViewStatoDisponibilita.setBackgroundColor(mContext.getResources().getColor(UtilFunzioni.getDisponibilitaColor(item.statoDisponibilita)));

            if (item.disponibilita != null) {
                mBinding.textViewDisponibilita.setText("Disp: " + item.disponibilita);
            } else {
                mBinding.textViewDisponibilita.setText("");
            }
            // Called after the availability text is set, so the helper sees the current text.
            UtilFunzioni.handleImageAndTextDisponibilita(mBinding.imageViewStatoDisponibilita, mBinding.textViewDisponibilita);

            // The product image is shown and loaded by prodottiCid only when
            // Controller.activeCatalogo() is on; otherwise the view is GONE, which also removes it
            // as a click target.
            if (Controller.activeCatalogo()) {
                mBinding.imageViewImmagineProdotto.setVisibility(View.VISIBLE);
                CosmoUtils.caricaImmagine(mContext, item.prodottiCid, mBinding.imageViewImmagineProdotto);
            }else{
                mBinding.imageViewImmagineProdotto.setVisibility(View.GONE);
            }

            // Both totals are computed by the item from its own fields, passed back in as the
            // argument.
            mBinding.textViewTotale.setText(formatter.formatPrezzo2(item.calcolaTotaleRiga(item)));
            mBinding.textViewNetto.setText(formatter.formatPrezzo2(item.calcolaNettoRiga(item)));

            // Confirmed lines are read-only: quantity, history and spinner are disabled, delete is
            // hidden, and the pencil keeps its space as INVISIBLE.
            if (item instanceof ProdottiOrdiniConfermati) {
                ProdottiOrdiniConfermati po = (ProdottiOrdiniConfermati) item;

                mBinding.editTextQuantita.setEnabled(false);
                mBinding.imageViewStorico.setEnabled(false);
                mBinding.spinnerQtaVariabile.setEnabled(false);

                mBinding.linearLayoutOrdineConfermato.setVisibility(View.VISIBLE);

                mBinding.imageViewStatoDisponibilita.setVisibility(View.GONE);
                mBinding.textViewDisponibilita.setVisibility(View.GONE);

                mBinding.imageViewIcsCancellaProdotto.setVisibility(View.GONE);
                mBinding.imageViewMatitina.setVisibility(View.INVISIBLE);

                mBinding.textViewEvasi.setText(formatter.formatQuantita(po.quantitaEvasa));
                // Status codes are shown with underscores replaced by spaces, e.g.
                // EVASA_PARZIALMENTE becomes "EVASA PARZIALMENTE".
                mBinding.textViewStato.setText(po.stato.replace("_", " "));

                try {
                    // "0000-00-00" is treated as no date. If parsing fails, the field is cleared
                    // and the stack trace is printed instead of failing the bind.
                    if (po.dataConsegna != null && !po.dataConsegna.equals("0000-00-00"))
                        mBinding.textViewDataConsegna.setText(formatterData2.format(formatterData.parse(po.dataConsegna))); // Parse in 'date' format
                    else
                        mBinding.textViewDataConsegna.setText("");
                } catch (Exception e) {
                    mBinding.textViewDataConsegna.setText("");
                    e.printStackTrace();
                }

                // The status picks the marker: EVASA, IN_PREPARAZIONE, IN_ORDINE and SOSPESO use a
                // coloured square, while EVASA_PARZIALMENTE uses the triangle. Only the two
                // shipped states show a document reference.
                if (item.stato.equals("EVASA")) {

                    mBinding.imageViewStato.setBackgroundColor(mContext.getResources().getColor(R.color.disponibilita_1));
                    mBinding.imageViewStato.setVisibility(View.VISIBLE);
                    mBinding.imageViewStatoTriangle.setVisibility(View.GONE);

                    // data stays null if parsing fails, and the reference is then shown with empty
                    // parentheses, just as for the "0000-00-00" date.
                    Date data = null;
                    try {
                        data = formatterData.parse(item.dataDoc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (item.dataDoc.equals("0000-00-00") || data == null) {
                        mBinding.textViewDoc.setText(item.doc + " ()");
                    } else {
                        mBinding.textViewDoc.setText(item.doc + " (" + formatterData2.format(data) + ")");
                    }
                } else if (item.stato.equals("EVASA_PARZIALMENTE")) {

                    // A partly shipped line hides the square marker and shows the triangle
                    // instead.
                    mBinding.imageViewStato.setVisibility(View.GONE);
                    mBinding.imageViewStatoTriangle.setVisibility(View.VISIBLE);

                    Date data = null;
                    try {
                        data = formatterData.parse(item.dataDoc);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (item.dataDoc.equals("0000-00-00") || data == null) {
                        mBinding.textViewDoc.setText(item.doc + " ()");
                    } else {
                        mBinding.textViewDoc.setText(item.doc + " (" + formatterData2.format(data) + ")");
                    }
                } else if (item.stato.equals("IN_PREPARAZIONE")) {

                    mBinding.imageViewStato.setBackgroundColor(mContext.getResources().getColor(R.color.disponibilita_2));
                    mBinding.imageViewStato.setVisibility(View.VISIBLE);
                    mBinding.imageViewStatoTriangle.setVisibility(View.GONE);

                    mBinding.textViewDoc.setText("");
                } else if (item.stato.equals("IN_ORDINE")) {

                    mBinding.imageViewStato.setBackgroundColor(mContext.getResources().getColor(R.color.disponibilita_3));
                    mBinding.imageViewStato.setVisibility(View.VISIBLE);
                    mBinding.imageViewStatoTriangle.setVisibility(View.GONE);

                    mBinding.textViewDoc.setText("");
                } else if (item.stato.equals("SOSPESO")) {

                    mBinding.imageViewStato.setBackgroundColor(mContext.getResources().getColor(R.color.col_separatore_catalogo));
                    mBinding.imageViewStato.setVisibility(View.VISIBLE);
                    mBinding.imageViewStatoTriangle.setVisibility(View.GONE);

                    mBinding.textViewDoc.setText("");
                }


            } else {

                // Any item that is not a confirmed line is cast to ProdottiOrdini. po is final so
                // that the listeners created below can capture it.
                final ProdottiOrdini po = (ProdottiOrdini) item;

                // History is enabled again because a recycled holder may have been disabled by the
                // confirmed branch.
                mBinding.imageViewStorico.setEnabled(true);
                mBinding.linearLayoutOrdineConfermato.setVisibility(View.GONE);
                mBinding.imageViewStatoDisponibilita.setVisibility(View.GONE);
                mBinding.textViewDisponibilita.setVisibility(View.GONE);

                // When disabled, the delete icon is INVISIBLE and keeps its layout space, while
                // the pencil is GONE.
                if (mEnabled) {
                    mBinding.imageViewIcsCancellaProdotto.setVisibility(View.VISIBLE);
                    mBinding.imageViewMatitina.setVisibility(View.VISIBLE);
                } else {
                    mBinding.imageViewIcsCancellaProdotto.setVisibility(View.INVISIBLE);
                    mBinding.imageViewMatitina.setVisibility(View.GONE);
                }


                // The spinner stays disabled in both branches. Its listener is replaced on every
                // bind so it refers to this row's po, and forwards the selected option text to
                // onUpdateVariabile.
                mBinding.spinnerQtaVariabile.setEnabled(false);
                mBinding.spinnerQtaVariabile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        TextView textView = (TextView)view;
                        mRowListener.onUpdateVariabile(po, mBinding.viewRigaProdotto, textView.getText().toString());
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {
                    }

                });

                mBinding.editTextQuantita.setEnabled(mEnabled);
                // The listener is replaced on every bind so it captures this row's item.
                mBinding.editTextQuantita.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        // On focus loss, the typed value is parsed. If the line is neither free
                        // (omaggio) nor a goods discount (scontoMerce) and the value is below
                        // quantitaMin, a warning appears and the quantity is reported only when
                        // Chiudi is pressed. Otherwise it is reported at once, and parse errors
                        // are swallowed. Example: quantitaMin 6, typed 4, both flags 0 gives the
                        // dialog; with omaggio 1 the 4 is sent directly.
                        if (!hasFocus) {
                            // Check the value

                            if((po.omaggio == null || po.omaggio == 0) && (po.scontoMerce == null || po.scontoMerce == 0) && item.quantitaMin != null && formatter.parseFloatQuantita(((CosmoEditText)view).getText().toString()) < item.quantitaMin){

                                //popup
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setTitle("ATTENZIONE");
                                builder.setMessage("Minimo ordine articolo "+item.quantitaMin+" non raggiunto. Se non giustificato l'ordine potrebbe essere non confermato.");
                                builder.setPositiveButton("Chiudi", (dialog, which) -> {
                                    dialog.dismiss();
                                    mRowListener.onUpdateQuantita(po, mBinding.viewRigaProdotto, formatter.parseFloatQuantita(((CosmoEditText)view).getText().toString()));
                                });
                                builder.create();
                                builder.show();


                            }else{
                                try {
                                    mRowListener.onUpdateQuantita(po, mBinding.viewRigaProdotto, formatter.parseFloatQuantita(((CosmoEditText) view).getText().toString()));
                                } catch (Exception e) {

                                }
                            }


                        }else{
                            //chiamo onFocus
                            mRowListener.onFocusRequestQuantita(view);

                        }
                    }
                });
            }


            // Set for every row, whichever branch ran above.
            mBinding.textViewCodiceListino.setText(item.descrizione_listino);
        }
    }
}
