/*
 * Shows a dialog where the user confirms the customer email and adds company notes before an order
 * is sent. When the user taps send, the addresses are split, de-duplicated and checked, the order
 * is saved locally, and an AsyncTask posts it through HttpHandler. The task reads the text reply
 * line by line. A "deleted" reply wipes local data and restarts at the home screen. An "ok" reply
 * marks the order as sent, copies remote ids onto the order and its product rows, and closes the
 * parent activity. Any other reply is reported to the parent as a failure.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.SuperOrdini;
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.ui.HomeActivity;
import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.osvigorplant.R;

public class Invio extends Dialog {
    public final String TAG = "InvioDialog";
    ArrayList<SuperProdottiOrdini> prods;
    SuperOrdini ordine;
    EditText noteAzienda, mailCliente;
    Agenti agente;
    Context context;
    OrdineActivity parent;
    /**
     * Static, so a later send replaces the reference held by every Invio instance.
     */
    static InviaOrdineTask task;
    String response;
    String mNoteAzienda, mCliente;
    /**
     * Not used by the dialog itself; passed unchanged to HttpHandler.inviaOrdine along with the
     * order and products.
     */
    Integer id_condizioni_pagamento, id_spedizioni, id_consegne;

    /**
     * The constructor shows the dialog itself at the end, so callers only need to create it. The
     * email field starts with the customer's stored email, or empty if there is none.
     */
    public Invio (Context context, SuperOrdini ordine, OrdineActivity parent, ArrayList<SuperProdottiOrdini> prods, Integer id_condizioni_pagamento, Integer id_spedizioni,Integer id_consegne) {

        super(context);
        this.context = context;
        this.ordine = ordine;
        this.parent = parent;
        this.prods = prods;
        this.id_condizioni_pagamento = id_condizioni_pagamento;
        this.id_consegne = id_consegne;
        this.id_spedizioni = id_spedizioni;

        setTitle("Invia ordine");
        setContentView(R.layout.email_popup);
        this.getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, android.R.style.TextAppearance_DialogWindowTitle);

        findViewById(R.id.buttonAnnulla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                annulla();
            }
        });

        findViewById(R.id.buttonInvia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                invia();
            }
        });

        mailCliente = (EditText) findViewById(R.id.editTextEmailCliente);
        noteAzienda = (EditText) findViewById(R.id.editTextNote);

        mailCliente.setText(ordine.clEmail == null ? "" : ordine.clEmail);

        show();
    }


    public void annulla() {
        dismiss();
    }



    String regex = "[A-Z0-9a-z._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}";
    /**
     * Reads both fields into mCliente and mNoteAzienda, which the background task later sends.
     */
    public void invia () {

        mCliente = mailCliente.getText().toString();
        mNoteAzienda = noteAzienda.getText().toString();

        String[] mails = new String[1];

        mails[0] = mCliente;

        String[] mailList;
        ArrayList<String> totalMailList = new ArrayList<String>();
        for (int i = 0; i < mails.length; i++) {
            String mail = mails[i];
            // A single address is added unless it is empty or already present. An empty field
            // therefore leaves the list empty, and the order is sent with no address to check.
            if (!mail.contains(";") && !mail.contains(",")) {

                if (!mail.equals("")) {
                    if (!totalMailList.contains(mail))
                        totalMailList.add(mail);
                }
            }
            else {
                // several addresses separated by ';' or ','
                mailList = mail.split(";");
                if (mail.contains(";")) {
                    for (String m : mailList)
                        if (!totalMailList.contains(m))
                            totalMailList.add(m);
                }
                mailList = mail.split(",");
                if (mail.contains(",")) {
                    for (String m : mailList)
                        if (!totalMailList.contains(m))
                            totalMailList.add(m);
                }
            }

        }


        // The first address that fails the regex aborts the send before anything is saved or
        // started.
        for (String mail : totalMailList) {
            if (!mail.matches(regex)) {
                parent.mailNonValide();
                return;
            }
        }




        // The order is saved before the network call, so the local record is kept even if the send
        // fails.
        Controller.save(ordine);

        task = new InviaOrdineTask();

        // doInBackground ignores the context passed here and works from the outer fields.
        task.execute(context);
    }

    public void invioNonRiuscito (String errorMessage) {
        parent.invioNonRiuscito(errorMessage);
    }


    /**
     * Clears the whole task stack so HomeActivity becomes the only screen, and flags that the
     * account was removed.
     */
    public void ritornaHomeDaCancellato () {
        Intent intent = new Intent(parent, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("accountCancellato", true);
        parent.startActivity(intent);
        parent.finish();
    }

    public void ritornaHome () {
        // Errors while refreshing the parent list are swallowed so that finish() still runs.
        try {
            parent.aggiornaLista();
        } catch (Exception e) { }
        parent.finish();
    }

    public void visualizzaMessaggio (String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(parent);
        builder.setMessage(message);
        // The close button has no action of its own; the dialog's default dismissal closes it.
        builder.setPositiveButton("Chiudi", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        builder.show();
    }


    /**
     * Does the upload off the UI thread. doInBackground stores the raw reply in the outer response
     * field, and onPostExecute reads that field on the UI thread.
     */
    class InviaOrdineTask extends AsyncTask<Context, Integer, Boolean> {

        ProgressDialog dialog;
        Cursor cursor;

        @Override
        protected Boolean doInBackground(Context... params) {
            try {
                // The Boolean result is not read in onPostExecute, which decides only from
                // response. After an exception, response keeps whatever value it held before.
                response = HttpHandler.inviaOrdine(ordine, agente, mCliente, mNoteAzienda, parent, prods, id_condizioni_pagamento, id_spedizioni,id_consegne);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is shown on the parent activity and closed in onPostExecute.
            dialog = ProgressDialog.show(parent, "", "Invio in corso...");
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            boolean failed = true;

            // Example reply "ok||57||1203\n12||ProdottiOrdini||890". The order gets id_remoto 57
            // and numero 1203, and the product row with local cid 12 gets id_remoto 890.
            if (response != null) {
                String[] r = response.split("\n");
                if (r.length > 0) {
                    switch (r[0]) {
                        case "deleted":
                            Controller.deleteAllData();
                            Intent intent = new Intent("accountCancellato");
                            LocalBroadcastManager.getInstance(parent).sendBroadcast(intent);
                            dialog.dismiss();
                            ritornaHomeDaCancellato();
                            return;
                        // An empty first line leaves failed true, so it is reported as a failed
                        // send.
                        case "":
                            break;
                        default:
                            // split takes a regex, so the pipes are escaped to split on the
                            // literal "||".
                            String[] ordResponse = r[0].split("\\|\\|");
                            if (ordResponse.length > 0) {
                                String status = ordResponse[0];
                                // Any status other than "ok" leaves failed true, and the whole
                                // reply is passed to invioNonRiuscito.
                                if (status.equals("ok")) {
                                    failed = false;

                                    int id = Integer.parseInt(ordResponse[1]);
                                    int numOrdine = Integer.parseInt(ordResponse[2]);

                                    ordine.inviato = 1;
                                    ordine.id_remoto = id;
                                    ordine.numero = numOrdine;

                                    // Send time is recorded in the device's local time zone, for
                                    // example "2024-03-05 14:07:09" in this pattern.
                                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    ordine.dataInvio = df.format(new Date());

                                    Controller.save(ordine);

                                    // following lines: cid||entity||id_remoto
                                    String[] itemResponse;
                                    String entity;
                                    int cid, id_remoto;
                                    for (int i = 1; i < r.length; i++) {
                                        itemResponse = r[i].split("\\|\\|");
                                        if (itemResponse.length >= 3) {
                                            cid = Integer.parseInt(itemResponse[0]);
                                            entity = itemResponse[1];
                                            id_remoto = Integer.parseInt(itemResponse[2]);

                                            if (id_remoto > 0) {
                                                if (entity != null && entity.equals("ProdottiOrdini")) {


                                                    // The product row is looked up by its local cid. A
                                                    // missing row is skipped without an error.
                                                    ProdottiOrdini elem = (ProdottiOrdini) Controller.getElementByCid(ProdottiOrdini.class, cid);
                                                    if (elem != null) {
                                                        elem.id_remoto = id_remoto;

                                                        Controller.save(elem);
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    dialog.dismiss();

                                    // The order has been sent, so the suspended-order reference in
                                    // Controller is dropped.
                                    if (Controller.ordineSospeso != null)
                                        Controller.ordineSospeso = null;

                                    ritornaHome();
                                }
                            }
                    }
                }
            }
            // response may be null here if the request threw before assigning it.
            if (failed)
                invioNonRiuscito(response);

            dialog.dismiss();
        }
    }

}
