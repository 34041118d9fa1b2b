/*
 * Shows a modal dialog for creating or editing one appointment linked to a client, then saves it
 * locally and queues it for outbound sync. The constructor loads the layout, wires the listeners,
 * then fills the fields either from an existing appointment or with the current time and an
 * optional preset client. The field idCliente is shared state: the client autocomplete, the clear
 * icon and the preset client write it, and salva() refuses to save while it is null or not
 * positive. Dates are stored as "yyyy-MM-dd HH:mm:ss", shown as "dd/MM/yyyy EEEE HH:mm", and
 * rebuilt through a date picker followed by a time picker.
 */
package net.valvoza.enterprise.ui.giro_visite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.SyncOut;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class AppuntamentiPopup {

    Activity activity;
    Appuntamenti appuntamento;

    /**
     * Holds the edit dialog itself; pressData declares a local with the same name for the date
     * picker, which hides this field inside that method.
     */
    Dialog dialog;
    AutoCompleteTextView autoCompleteCliente;
    EditText editIndirizzo, editCitta, editDataOra, editNote, editEsito, editObiettivi;
    Button btnElimina,btnSalva;
    ImageView imageViewSvuotaCliente, imageViewAnnulla;
    LinearLayout linearLayoutMaster;

    AppuntamentiClientiCursorAdapter cursorClientiAdapter;
    /**
     * listaClienti is the starting cursor of all clients sorted by name, which seeds the
     * autocomplete adapter.
     */
    Cursor listaClienti, cursorClienti;

    /**
     * Storage format: salva() writes appuntamento.data with it, and caricaAppuntamento() parses it
     * back.
     */
    String formatData = "yyyy-MM-dd HH:mm:ss";
    SimpleDateFormat formatterData = new SimpleDateFormat(formatData);

    /**
     * Display format for editDataOra; salva() parses the field's text with this same formatter, so
     * the weekday name must match the default locale used when formatting.
     */
    String formatData2 = "dd/MM/yyyy EEEE HH:mm";
    SimpleDateFormat formatterData2 = new SimpleDateFormat(formatData2);

    String formatData3 = "dd/MM/yyyy";
    SimpleDateFormat formatterData3 = new SimpleDateFormat(formatData3);

    String formatData4 = "dd/MM/yyyy HH:mm";
    SimpleDateFormat formatterData4 = new SimpleDateFormat(formatData4);

    /**
     * Client CID chosen for the appointment; 0 means no client, and salva() rejects that value.
     */
    Integer idCliente = 0;
    /**
     * True when the dialog was opened without an appointment; it decides between
     * delete-or-just-close and between sync insert and update.
     */
    Boolean nuovo;
    /**
     * Working date for the pickers; onDateSet keeps only the day, and onTimeSet adds hour and
     * minute to it.
     */
    Date dataTemp;


    public AppuntamentiPopup(Activity act, Appuntamenti appIniz, Integer cliente) {

        appuntamento = appIniz;
        activity = act;
        // Field initializers, including the one that sets cidCliente and idCliente to 0, run
        // before this body, so a null argument leaves cidCliente null here.
        cidCliente = cliente;
        listaClienti = Controller.getCursorWhereOrder(null, Clienti.TABLE_NOME + " ASC", Clienti.TABLE_NAME);

        dialog = new Dialog(activity, R.style.CustomDialogTheme);
        dialog.setContentView(R.layout.appuntamenti);

        autoCompleteCliente = (AutoCompleteTextView) dialog.findViewById(R.id.autoCompleteCliente);
        imageViewSvuotaCliente = (ImageView) dialog.findViewById(R.id.imageViewSvuotaCliente);
        editIndirizzo = (EditText) dialog.findViewById(R.id.editIndirizzo);
        editCitta = (EditText) dialog.findViewById(R.id.editCitta);
        editDataOra = (EditText) dialog.findViewById(R.id.editDataOra);
        editNote = (EditText) dialog.findViewById(R.id.editNote);
        editEsito = (EditText) dialog.findViewById(R.id.editEsito);
        editObiettivi = (EditText) dialog.findViewById(R.id.editObiettivi);
        btnSalva = (Button) dialog.findViewById(R.id.btnSalva);
        btnElimina = (Button) dialog.findViewById(R.id.btnElimina);
        imageViewAnnulla = (ImageView) dialog.findViewById(R.id.imageViewIcs);
        linearLayoutMaster = (LinearLayout) dialog.findViewById(R.id.linearLayoutMaster);

        ViewGroup.LayoutParams layoutParams = linearLayoutMaster.getLayoutParams();

        // Phones and larger tablets get a 600dp dialog with 200dp buttons; seven-inch tablets get
        // 400dp with 100dp buttons.
        if (!UtilFunzioni.isSevenInchesTablet(act)) {

            layoutParams.width = UtilFunzioni.getPixelFromDp(act, 600);
            btnElimina.setLayoutParams(new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(act, 200), LinearLayout.LayoutParams.WRAP_CONTENT));
            btnSalva.setLayoutParams(new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(act, 200), LinearLayout.LayoutParams.WRAP_CONTENT));


        } else {

            btnElimina.setLayoutParams(new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(act, 100), LinearLayout.LayoutParams.WRAP_CONTENT));
            btnSalva.setLayoutParams(new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(act, 100), LinearLayout.LayoutParams.WRAP_CONTENT));
            layoutParams.width = UtilFunzioni.getPixelFromDp(act, 400);

        }

        linearLayoutMaster.setLayoutParams(layoutParams);

        btnSalva.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The dialog closes and the host list reloads only when validation passes and the
                // save completes.
                if (salva())
                    esciRicarica();

            }

        });

        btnElimina.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A brand-new appointment was never stored, so delete just closes the dialog.
                if (!nuovo)
                    Controller.remove(appuntamento);
                esciRicarica();
            }
        });

        imageViewAnnulla.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        // AUTOCOMPLETE clienti

        cursorClientiAdapter = new AppuntamentiClientiCursorAdapter(activity, listaClienti);

        FilterQueryProvider filterProvider = new FilterQueryProvider() {

            @Override

            public Cursor runQuery(CharSequence partialValue) {

                // escape quotes in the typed text before putting it into the SQL filter
                String testo = String.valueOf(partialValue).replace("'", "''");

                // Matches the typed text anywhere in the client name, for example "ros" matches
                // any name containing "ros", sorted by name.
                return Controller.getArrayWhereOrder_Clienti_Cursor(Clienti.TABLE_NOME + " LIKE '%"
                        + testo + "%'", Clienti.TABLE_NOME + " ASC", Clienti.TABLE_NAME);

            }

        };

        cursorClientiAdapter.setFilterQueryProvider(filterProvider);
        autoCompleteCliente.setAdapter(cursorClientiAdapter);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface d) {
                // closes the cursor the adapter currently holds
                cursorClientiAdapter.changeCursor(null);
            }
        });
        // Filtering starts after the first typed character.
        autoCompleteCliente.setThreshold(1);

        autoCompleteCliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                // The adapter row only supplies the CID; the full client is then reloaded by that
                // CID to get the name, city and address.
                Cursor curItem = (Cursor) cursorClientiAdapter.getItem(arg2);

                ArrayList<Clienti> clienti =
                        Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID + " = " + curItem.getInt(curItem.getColumnIndex(Clienti.TABLE_CID)), null, Clienti.TABLE_NAME);

                // If no client matches the CID, the selection is ignored and the fields stay as
                // typed.
                if (clienti.size() == 0)
                    return;

                caricaCliente(clienti.get(0));

            }
        });


        imageViewSvuotaCliente.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resetting idCliente makes salva() refuse to save until another client is picked.
                idCliente = 0;
                svuotaCampiCliente();
            }

        });

        // A preset client passed to the constructor replaces the default 0.
        if (cidCliente != null)
            idCliente = cidCliente;

        if (appuntamento != null) {
            try {
                nuovo = false;
                // Any ParseException from the stored date is only printed; the text fields loaded
                // before the date stay filled.
                caricaAppuntamento();
            } catch (ParseException e) {

                e.printStackTrace();
            }
        } else {
            nuovo = true;
            caricaData();

            if (cidCliente != null) {
                // With carica true, a new appointment also copies the client's address and city
                // into the form.
                caricaCliente(cidCliente, true);
            }
        }

        editDataOra.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                pressData();
            }
        });

        // This runs after the fields are loaded, so the date picker always opens on the current
        // moment rather than on the loaded appointment's date.
        dataTemp = new Date();

        // Back and outside touches do not close the dialog; only save, delete or the close icon
        // do.
        dialog.setCancelable(false);
        dialog.show();


    }

    public void svuotaCampiCliente() {

        autoCompleteCliente.setText("");
        // Re-enables typing, because picking a client locks the autocomplete.
        autoCompleteCliente.setEnabled(true);
        editCitta.setText("");
        editIndirizzo.setText("");
    }

    public void caricaData() {
        dataTemp = new Date();

        updateDisplayC(dataTemp);
    }

    public void esciRicarica() {
        dialog.dismiss();

        // The class must match exactly, so a subclass of either screen is not refreshed after
        // closing.
        if (activity.getClass().equals(GiroVisiteActivivty.class))
            ((GiroVisiteActivivty) activity).caricaAppuntamenti();
        else if (activity.getClass().equals(ListaAppuntamenti.class))
            ((ListaAppuntamenti) activity).riempi();
    }

    public Boolean salva() {

        // Validation shows an auto-closing alert and returns false, leaving the dialog open for
        // correction.
        if (idCliente == null || idCliente <= 0) {

            Alert(activity.getResources().getString(R.string.inserisci_cliente));
            return false;
        }

        if (editDataOra.getText().toString().trim().equals("")) {
            Alert(activity.getResources().getString(R.string.inserisci_appuntamento));
            return false;
        }

        if (appuntamento == null)
            appuntamento = new Appuntamenti();

        // Prefixing with "" turns each Editable into a String.
        appuntamento.indirizzo = "" + editIndirizzo.getText();
        appuntamento.citta = "" + editCitta.getText();
        appuntamento.note = "" + editNote.getText();
        appuntamento.esito = "" + editEsito.getText();
        appuntamento.obiettivi = "" + editObiettivi.getText();
        appuntamento.nome = "" + autoCompleteCliente.getText();

        try {
            appuntamento.id_clienti = idCliente;
        } catch (Exception e) {
        }

        try {
            // Turns the displayed text back into the storage format. If the text does not parse,
            // the exception is only printed and the previous data value is kept.
            Date dataTemp = formatterData2.parse("" + editDataOra.getText());

            appuntamento.data = formatterData.format(dataTemp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // A new CID is assigned only when none is set, so existing appointments keep their
        // identity across edits.
        if (appuntamento.cid == null || appuntamento.cid <= 0)
            appuntamento.cid = Controller.getNewCid(appuntamento);

        Controller.save(appuntamento);

        // nuovo stays as it was at construction, so a new appointment is sent as an insert and an
        // edited one as an update.
        if (nuovo)
            new SyncOut(activity).insertElement(appuntamento, true);
        else
            new SyncOut(activity).updateElement(appuntamento, true);

        return true;
    }

    /**
     * The flag carica decides whether the client's address and city overwrite the form. When the
     * CID is missing or has no client, idCliente becomes 0, and with carica false the stored
     * appointment name is shown and locked instead.
     */
    public void caricaCliente(Integer c, boolean carica) {
        if (c != null && c > 0) {
            Clienti cliente = (Clienti) Controller.getElementByCid(Clienti.class, c);
            if (cliente != null) {
                idCliente = cliente.cid;

                autoCompleteCliente.setText(cliente.nome);
                autoCompleteCliente.setEnabled(false);

                if (carica) {
                    editIndirizzo.setText(cliente.indirizzo);
                    editCitta.setText(cliente.citta);
                }
            } else {
                idCliente = 0;

                if (!carica) {
                    autoCompleteCliente.setText(appuntamento.nome);
                    autoCompleteCliente.setEnabled(false);
                }
            }
        } else {
            idCliente = 0;

            if (!carica) {
                autoCompleteCliente.setText(appuntamento.nome);
                autoCompleteCliente.setEnabled(false);
            }
        }

        // Posted to the view's queue so it runs after the work triggered by the text change just
        // made, closing any suggestion list that change opened.
        autoCompleteCliente.post(new Runnable() {
            @Override
            public void run() {
                autoCompleteCliente.dismissDropDown();
            }
        });
    }

    public void caricaAppuntamento() throws ParseException {

        editIndirizzo.setText(appuntamento.indirizzo);
        editCitta.setText(appuntamento.citta);
        editNote.setText(appuntamento.note);
        editEsito.setText(appuntamento.esito);
        editObiettivi.setText(appuntamento.obiettivi);

        // The appointment's own client is used only when no preset client was passed; a preset
        // non-zero cidCliente wins.
        if (appuntamento.id_clienti != null && appuntamento.id_clienti != 0 && (cidCliente == null || cidCliente == 0))
            idCliente = appuntamento.id_clienti;

        // Called with carica false, so the appointment's saved address and city are not replaced
        // by the client record's.
        caricaCliente(idCliente, false);

        // Skips dates stored as null, the literal "null" or "0000-00-00", leaving editDataOra
        // empty.
        if (appuntamento.data != null && !appuntamento.data.equals("null")
                && !appuntamento.data.equals("0000-00-00")) {

            dataTemp = formatterData.parse(appuntamento.data);
            updateDisplayC(dataTemp);
        }

    }

    /**
     * Used for a client picked from the suggestions; it always copies the client's city and
     * address, and a null client only closes the suggestions.
     */
    public void caricaCliente(Clienti cliente) {
        if (cliente != null) {

            idCliente = cliente.cid;

            autoCompleteCliente.setEnabled(false);

            autoCompleteCliente.setText(cliente.nome);
            editCitta.setText(cliente.citta);
            editIndirizzo.setText(cliente.indirizzo);
        }

        autoCompleteCliente.dismissDropDown();

    }

    private void updateDisplayC(Date temp) {
        editDataOra.setText(formatterData2.format(temp));
    }

    /**
     * This field initializer sets both cidCliente and idCliente to 0 before the constructor body
     * runs.
     */
    Integer cidCliente = idCliente = 0;

    public void pressData() {

        final Calendar scelta = Calendar.getInstance();
        // The picker opens on dataTemp, which is the current time unless a previous date pick has
        // changed it.
        scelta.setTime(this.dataTemp);
        DatePickerDialog dialog = null;

        try {

            dialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {

                public void onDateSet(DatePicker view, int year, int month, int day) {

                    dataTemp = new Date();

                    try {

                        // Builds "d/MM/yyyy" from the picker's zero-based month: day 5 with month
                        // 2 becomes "5/03/" plus the year. The single-digit day still parses with
                        // "dd/MM/yyyy".
                        String dataMese = day + "/";

                        if (month + 1 < 10)
                            dataMese = dataMese + "0" + (month + 1);
                        else
                            dataMese = dataMese + (month + 1);

                        dataMese = dataMese + "/" + year;

                        dataTemp = formatterData3.parse("" + dataMese);

                        // Date and time are chosen in two steps: the time picker opens only after
                        // a date was set and parsed.
                        pressTime();
                    } catch (ParseException e) {

                        e.printStackTrace();
                    }

                }
            }, scelta.get(Calendar.YEAR), scelta.get(Calendar.MONTH), scelta.get(Calendar.DAY_OF_MONTH));
        } catch (Exception e) {
            e.printStackTrace();
        }

        dialog.setTitle(activity.getResources().getString(R.string.imposta_data));
        dialog.show();
    }

    public void pressTime() {

        final Calendar scelta = Calendar.getInstance();
        scelta.setTime(dataTemp);

        TimePickerDialog timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {

            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                // Keeps only the day already chosen and drops any time stored in dataTemp.
                String data = formatterData3.format(dataTemp);

                try {

                    String dataOra = data + " ";
                    String ore = "", minuti = "";

                    // Pads to two digits, so hour 9 and minute 5 become "09:05", matching
                    // "dd/MM/yyyy HH:mm".
                    if (hourOfDay < 10)
                        ore = "0" + hourOfDay;
                    else
                        ore = "" + hourOfDay;

                    if (minute < 10)
                        minuti = "0" + minute;
                    else
                        minuti = "" + minute;

                    dataOra = dataOra + ore + ":" + minuti + "";

                    dataTemp = formatterData4.parse(dataOra);

                    // The field shows the new date and time only after both pickers are confirmed;
                    // cancelling the time picker leaves the previous text in place.
                    updateDisplayC(dataTemp);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }

        }, scelta.get(Calendar.HOUR_OF_DAY), scelta.get(Calendar.MINUTE), true);

        timePickerDialog.setTitle(activity.getResources().getString(R.string.imposta_ora));
        timePickerDialog.show();

    }

    public void Alert(String messaggio) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(activity.getResources().getString(R.string.title_attenzione));
        builder.setMessage(messaggio);
        builder.setCancelable(true);
        final AlertDialog dlg = builder.create();
        dlg.show();

        // The Timer closes the alert 3000 ms after it opens, then cancels itself so its thread
        // ends.
        final Timer t = new Timer();
        t.schedule(new TimerTask() {
            public void run() {
                dlg.dismiss(); // when the task runs, close the dialog
                t.cancel(); // also stop the timer thread
            }
        }, 3000); // the task runs after 3 seconds
    }

}
