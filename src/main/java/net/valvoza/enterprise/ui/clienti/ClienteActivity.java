/*
 * Shows one customer's record, looked up by the "cid" intent extra, and fills a single list with
 * either the customer's shipping destinations or their open items, depending on whether the
 * "scheda" extra is present. loadElement runs on every resume, so the fields, the adapter and the
 * selection are rebuilt each time the screen comes back. In open-items mode the activity keeps the
 * list of rows the user has ticked, answers the row adapter's listener calls from it, and hands
 * that same list to the collection popup opened from the collections button. A popup callback
 * reporting a deleted account sends the user to the home screen with a cleared task.
 */
package net.valvoza.enterprise.ui.clienti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.CondizioniPagamento;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Scoperti;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ClientiBinding;

public class ClienteActivity extends MenuActivity implements DestinazioniClienteAdapter.Listener,  ScopertiClienteAdapter.Listener, PopupInvioIncasso.Listener {

    private Clienti mCliente;
    ClientiBinding mBinding;
    DestinazioniClienteAdapter adapterDestinazioni;
    ScopertiClienteAdapter adapterScoperti;
    EasyDataFormatter formatter = new EasyDataFormatter();
    SimpleDateFormat formatterData = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat formatterData2 = new SimpleDateFormat("dd/MM/yy");
    /**
     * Set to true once the "scheda" extra is seen and never set back to false, so destinations
     * mode holds for the life of the activity.
     */
    Boolean schedaCliente = false;
    /**
     * Rows the user has ticked, matched through Scoperti's equals by contains and remove; the same
     * list object is handed to the popup, so it sees the current picks.
     */
    private ArrayList<Scoperti> selectedScoperti = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.clienti);

        // init only wires views that do not depend on the customer; the data itself is loaded in
        // onResume, so it is also refreshed after returning from another screen.
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set before invalidateOptionsMenu so the rebuilt options menu sees the new value.
        toRemove = 1;
        invalidateOptionsMenu();
        loadElement();
    }

    public void init() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mBinding.recyclerView.setLayoutManager(layoutManager);
        mBinding.recyclerView.setHasFixedSize(true);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(mBinding.recyclerView.getContext(), layoutManager.getOrientation());
        mBinding.recyclerView.addItemDecoration(dividerItemDecoration);

        mBinding.relativeButtonIncassi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPopupIncassi();
            }
        });

        // The SDI code and PEC email rows are shown only with e-invoicing enabled; otherwise they
        // are GONE and take no space.
        if(Controller.activeFatturazioneElettronica()) {
            mBinding.textViewLabelCodiceSDI.setVisibility(View.VISIBLE);
            mBinding.textViewCodiceSDI.setVisibility(View.VISIBLE);
            mBinding.textViewLabelEmailPec.setVisibility(View.VISIBLE);
            mBinding.textViewEmailPec.setVisibility(View.VISIBLE);
        }else{
            mBinding.textViewLabelCodiceSDI.setVisibility(View.GONE);
            mBinding.textViewCodiceSDI.setVisibility(View.GONE);
            mBinding.textViewLabelEmailPec.setVisibility(View.GONE);
            mBinding.textViewEmailPec.setVisibility(View.GONE);
        }
    }

    public void loadElement() {
        Intent intent = getIntent();
        // getInt yields 0 when the "cid" key is missing from the extras.
        int cid = intent.getExtras().getInt("cid");
        if (intent.hasExtra("scheda"))
            schedaCliente = true;

        if (schedaCliente) {
            mBinding.frameLayoutMenu.setVisibility(View.GONE);
            mBinding.textViewTitolo.setText(getResources().getString(R.string.clienti_spedizione));
        } else {
            mBinding.frameLayoutMenu.setVisibility(View.VISIBLE);
            mBinding.textViewTitolo.setText(getResources().getString(R.string.clienti_situazione));
        }

        // The customer is read again on every resume, so changes made on other screens show up
        // here.
        mCliente = Controller.getElementByCid(Clienti.class, cid);

        mBinding.textViewNome.setText(mCliente.nome);
        mBinding.textViewLocalita.setText(mCliente.citta);
        mBinding.textViewCap.setText(mCliente.cap);
        mBinding.textViewProv.setText(mCliente.provincia);
        mBinding.textViewIndirizzo.setText(mCliente.indirizzo);
        mBinding.textViewTelefono.setText(mCliente.telefono);
        mBinding.textViewStato.setText(mCliente.stato);
        mBinding.textViewCodiceSDI.setText(mCliente.codice_sdi);
        mBinding.textViewEmailPec.setText(mCliente.email_pec);
        mBinding.textViewEmail.setText(mCliente.email);
        mBinding.textViewFax.setText(mCliente.fax);
        mBinding.textViewCodice.setText(mCliente.codice);
        mBinding.textViewCellulare.setText(mCliente.cellulare);
        mBinding.textViewCodiceFisc.setText(mCliente.codiceFiscale);
        mBinding.textViewVAT.setText(mCliente.partitaIVa);
        mBinding.textViewSconti1.setText(mCliente.sconto1.toString() + "%");
        mBinding.textViewSconti2.setText(mCliente.sconto2.toString() + "%");
        mBinding.textViewSconti3.setText(mCliente.sconto3.toString() + "%");
        mBinding.textViewSconti4.setText(mCliente.sconto4.toString() + "%");

        // Any of the three statuses INSOLUTO, MOROSO or LEGALE turns the header band and the name
        // red; every other status gets the normal title colour and a grey band.
        if (mCliente.stato.equals("INSOLUTO") || mCliente.stato.equals("MOROSO") || mCliente.stato.equals("LEGALE")) {
            mBinding.insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_rosso_bozze));
            mBinding.textViewNome.setTextColor(getResources().getColor(R.color.col_rosso_bozze));
        } else {
            mBinding.textViewNome.setTextColor(getResources().getColor(R.color.col_titolo_row));
            mBinding.insolutoLayout.setBackgroundColor(getResources().getColor(R.color.col_grigino));
        }

        // The payment terms are looked up by the customer's payment-terms cid through a where
        // clause built by concatenation; only the first row's description is shown.
        ArrayList<CondizioniPagamento> condizioniPagamento = Controller.getArrayWhereOrder_CondizioniPagamento(CondizioniPagamento.TABLE_CID + " = " + mCliente.cidCondizioniPagamento, null, CondizioniPagamento.TABLE_NAME);
        if (condizioniPagamento != null && !condizioniPagamento.isEmpty() && condizioniPagamento.get(0) != null) {
            mBinding.textViewCondizioniDiPagamento.setText(condizioniPagamento.get(0).descrizione);
        } else {
            // Clearing the text on an empty or null result keeps a value from an earlier resume
            // from staying on screen.
            mBinding.textViewCondizioniDiPagamento.setText("");
        }
        mBinding.textViewTotAScadere.setText("€ " + formatter.formatTotale(mCliente.calcolaScadere()));
        mBinding.textViewTotScaduto.setText("€ " + formatter.formatTotale(mCliente.calcolaScaduto()));
        if (schedaCliente) {
            // Destinations mode: the customer's destinations ordered by name, shown through a
            // fresh adapter, with the collections button made INVISIBLE so it still keeps its
            // space.
            ArrayList<Destinazioni> allDestinazioni = Controller.getArrayWhereOrder_Destinazioni(Destinazioni.TABLE_ID_CLIENTI + " = " + mCliente.cid, Destinazioni.TABLE_NOME, Destinazioni.TABLE_NAME);
            adapterDestinazioni = new DestinazioniClienteAdapter(this, this);
            mBinding.recyclerView.setAdapter(adapterDestinazioni);
            adapterDestinazioni.setDestinazioni(allDestinazioni);
            mBinding.relativeButtonIncassi.setVisibility(View.INVISIBLE);
        } else {
            // Open-items mode: the customer's open items, ordered by the TABLE_ORDINE column.
            ArrayList<Scoperti> allScoperti = Controller.getArrayWhereOrder_Scoperti(Scoperti.TABLE_IDCLIENTE + " = " + mCliente.cid, Scoperti.TABLE_ORDINE, Scoperti.TABLE_NAME);
            // The rows are new objects: the picks made on the previous ones are dropped.
            selectedScoperti.clear();
            // This activity is passed as the adapter's listener, which answers selection queries
            // and receives row clicks.
            adapterScoperti = new ScopertiClienteAdapter(this, this);
            mBinding.recyclerView.setAdapter(adapterScoperti);
            adapterScoperti.setScoperti(allScoperti);
            // The collections button appears only when the collections feature is enabled.
            if (Controller.activeIncassi())
                mBinding.relativeButtonIncassi.setVisibility(View.VISIBLE);
            else
                mBinding.relativeButtonIncassi.setVisibility(View.INVISIBLE);
        }
    }

    public void openPopupIncassi() {
        // The popup gets the current customer and the live selectedScoperti list, so the rows
        // ticked so far are the ones it works with.
        PopupInvioIncasso popup = new PopupInvioIncasso(this, mCliente, this, this, selectedScoperti);
        popup.show(getSupportFragmentManager(), "PopupInvioIncasso");
    }

    @Override
    public boolean isScopertoSelezionato(Scoperti scoperto) {
        return selectedScoperti.contains(scoperto);
    }

    @Override
    public void onScopertoClick(Scoperti scoperto) {
        // Toggle: remove returns false when the row was not picked, and only then is it added; a
        // second click on the same row unpicks it, and the list never holds the same row twice.
        if (!selectedScoperti.remove(scoperto)) selectedScoperti.add(scoperto);
    }

    @Override
    public void onDeletedAccount() {
        ritornaHomeDaCancellato();
    }

    @Override
    public void onSendEnd() {

    }

    public void ritornaHomeDaCancellato(){
        Intent ritornoHome = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return to this
        // customer's screens; the accountCancellato flag goes to HomeActivity, and finish ends
        // this screen as well.
        ritornoHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ritornoHome.putExtra("accountCancellato", true);
        startActivity(ritornoHome);
        finish();
    }
}
