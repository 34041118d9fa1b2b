/*
 * Lets the user pick a customer and a delivery date, then opens a new order for that customer and
 * passes it to PrezziPopupNew together with the product given to the constructor. The constructor
 * builds the whole dialog and shows it. The customer list comes from a cursor sorted by name, and
 * the adapter groups it into sections by initial. The date picker writes mYearC, mMonthC and mDayC
 * and refreshes textViewDataConsegna. A list tap reads that text back to decide whether an order
 * can be created. The dialog owns the cursor and closes it in onStop.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.twotoasters.sectioncursoradapter.SectionCursorAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.Prodotti;
import net.valvoza.enterprise.ui.ordine.PrezziPopupNew;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.RigaScegliClienteBinding;
import net.valvoza.osvigorplant.databinding.SectionScegliClienteBinding;

public class PopupScegliCliente extends Dialog {
    Activity parentActivity;
    Prodotti p;
    Context context;
    ClientiAdapterCursor adapterClientiCursor;
    TextView textViewDataConsegna;
    ListView listView;
    /**
     * Owned by this dialog: opened in the constructor and closed in onStop.
     */
    Cursor cursor = null;

    public PopupScegliCliente(Context context) {
        super(context);
    }

    /**
     * The pattern of the stored delivery date; the dd/MM/yyyy pair below parses the text shown to
     * the user.
     */
    String formatData = "yyyy-MM-dd";
    SimpleDateFormat formatterData = new SimpleDateFormat(formatData);
    String formatData2 = "dd/MM/yyyy";
    SimpleDateFormat formatterData2 = new SimpleDateFormat(formatData2);

    public PopupScegliCliente(Context context, Prodotti p, Activity parentActivity) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.p = p;
        this.parentActivity = parentActivity;
        setContentView(R.layout.scegli_cliente_popup);
        UtilFunzioni.setDialogSize(this, parentActivity);
        ImageView imageViewIcs = findViewById(R.id.imageViewIcs);
        imageViewIcs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = findViewById(R.id.listViewScegliCiente);
        textViewDataConsegna = findViewById(R.id.textViewDataConsegna);

        // Customers are sorted by name, so rows sharing an initial are adjacent and each initial
        // forms one section.
        cursor = Controller.getCursorWhereOrder(null, Clienti.TABLE_NOME, Clienti.TABLE_NAME);
        adapterClientiCursor = new ClientiAdapterCursor(context, cursor, 0);
        listView.setAdapter(adapterClientiCursor);
        textViewDataConsegna.setOnClickListener((v) -> {
            Date data = null;
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            // Reopens the picker on the last chosen date. While mDayC or mYearC is still zero,
            // meaning no date has been picked yet, it starts from today, and a parse failure also
            // falls back to today.
            try {
                // mMonthC is 0 based, the parsed format is 1 based
                data = (mDayC != 0 && mYearC != 0) ? format.parse(mDayC + "-" + (mMonthC + 1) + "-" + mYearC) : new Date();
            } catch (ParseException e) {
                data = new Date();
                e.printStackTrace();
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(data);
            DatePickerDialog mDateC = new DatePickerDialog(getContext(), mDateCSetListener,
                    cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
            mDateC.setTitle("Imposta la data di consegna");
            mDateC.show();
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                adapterClientiCursor.getItem(position); // moves the cursor to the clicked row, not the last bound one
                Clienti cliente = (Clienti) Controller.getElementByCid(Clienti.class, adapterClientiCursor.getCidItem());

                // Empty text means no date has been picked. The warning leaves this chooser open
                // so the user can set a date and tap again.
                if (textViewDataConsegna.getText().toString().length() == 0) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
                    alertDialogBuilder.setTitle("Attenzione");
                    alertDialogBuilder.setMessage("Per inserire un prodotto devi prima aver specificato una data di consegna nell'ordine scelto!");
                    alertDialogBuilder.setPositiveButton("Chiudi", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    });
                    alertDialogBuilder.create().show();
                } else {
                    // "O" is the document type that the order list labels as an order rather than
                    // a quote ("P").
                    Ordini o = new Ordini().crea(context, cliente, "O");
                    try {
                        // Converts the displayed day/month/year text into the stored yyyy-MM-dd
                        // form; for example "5/03/2030" becomes "2030-03-05". A parse failure
                        // surfaces as an unchecked exception from the click handler.
                        o.dataConsegna = formatterData.format(formatterData2.parse(textViewDataConsegna.getText().toString()));
                    } catch (ParseException e) {
                        throw new RuntimeException(e);
                    }
                    // The order is saved before the price popup is created with it, then this
                    // chooser closes.
                    Controller.save(o);

                    new PrezziPopupNew(null, cliente, p, parentActivity, null, null, context, new EasyDataFormatter(), o, false);
                    dismiss();
                }
            }
        });
        // Constructing the dialog already displays it; callers do not call show themselves.
        show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    public class ClientiAdapterCursor extends SectionCursorAdapter {
        public ClientiAdapterCursor(Context context, Cursor c, int flags) {
            super(context, c, flags);
        }

        @Override
        protected Object getSectionFromCursor(Cursor cursor) {
            // The section key is the first character of the name as stored; it is upper-cased only
            // when the header is drawn. Names are expected to be non-empty here.
            String string = cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME));
            char c = string.charAt(0);
            return c;
        }

        /**
         * Reads the CID from whatever row the cursor currently points at, so the caller must
         * position the cursor first.
         */
        public int getCidItem() {
            return getCursor().getInt(getCursor().getColumnIndex(Clienti.TABLE_CID));
        }

        @Override
        protected View newSectionView(Context context, Object section, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.section_scegli_cliente, parent, false);
            // Attaching the binding here is what lets bindSectionView fetch it later with
            // getBinding.
            DataBindingUtil.bind(view);
            return view;
        }

        @Override
        protected void bindSectionView(View convertView, Context context, int position, Object section) {
            SectionScegliClienteBinding bindingSection = DataBindingUtil.getBinding(convertView);
            bindingSection.listTextView.setText(String.valueOf((char) section).toUpperCase());
            // Tags header views as "section" so they can be told apart from customer rows.
            convertView.setTag("section");
        }

        @Override
        protected View newItemView(Context context, Cursor cursor, ViewGroup parent) {
            View view = getLayoutInflater().inflate(R.layout.riga_scegli_cliente, parent, false);
            // Binds the row view once, so bindItemView can get the binding again on every reuse.
            DataBindingUtil.bind(view);
            return view;
        }

        @Override
        public void bindItemView(View view, Context arg1, Cursor cursor) {
            RigaScegliClienteBinding binding = DataBindingUtil.getBinding(view);
            binding.textViewNomeCliente.setText(cursor.getString(cursor.getColumnIndex(Clienti.TABLE_NOME)));
        }
    }

    /**
     * These stay zero until the first date is set, and the click handler treats a zero day or year
     * as "no date chosen".
     */
    private int mYearC;
    private int mMonthC;
    private int mDayC;

    //Method to update the date TextView
    private void updateDisplayC() {
        // The day is not padded but the month is; for example day 5 with monthOfYear 2 shows
        // "5/03/" followed by the year.
        textViewDataConsegna.setText(new StringBuilder()
                // Month is 0 based so add 1
                .append(mDayC)
                .append("/")
                .append((mMonthC + 1) < 10 ? "0" + (mMonthC + 1) : (mMonthC + 1))
                .append("/")
                .append(mYearC));
    }

    // Create an OnDateSetListener
    DatePickerDialog.OnDateSetListener mDateCSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year,
                                      int monthOfYear,
                                      int dayOfMonth) {
                    // Stores the picked values first because updateDisplayC and the next picker
                    // opening both read these fields.
                    mYearC = year;
                    mMonthC = monthOfYear;
                    mDayC = dayOfMonth;
                    //display the string into textView
                    updateDisplayC();
                }
            };
}
