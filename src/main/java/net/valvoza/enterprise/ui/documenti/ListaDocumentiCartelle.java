/*
 * Shows the documents of one folder in a swipeable list, with search filtering, per-row open,
 * download and delete actions, multi-selection, and counters of downloaded and not-downloaded
 * files. riempi reloads the documents from Controller whenever the folder id or search text
 * changes. It also rebuilds a parallel array of selection flags and a new adapter, which draws
 * each row from those flags and from whether the file exists on the device. Downloads pass through
 * downloadFile, which checks the storage permission on Android 6.0 and later, and then
 * proseguiDownload. That method enqueues a DownloadManager request and registers a receiver that
 * moves the finished file into internal storage, refreshes the counters and counts down the
 * pending downloads that keep the progress dialog open.
 */
package net.valvoza.enterprise.ui.documenti;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fortysevendeg.swipelistview.BaseSwipeListViewListener;
import com.fortysevendeg.swipelistview.SwipeListView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.Cartelle;
import net.valvoza.enterprise.model.Documenti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.OpenUDID_manager;
import net.valvoza.osvigorplant.R;

/**
 * Keeps array, selezionati and adapter in step: selezionati has one flag per position of array,
 * and the adapter is built over array itself, so any code that replaces array must rebuild the
 * other two as riempi does.
 */
public class ListaDocumentiCartelle extends MenuActivity {
    SwipeListView lv;
    ArrayList<Documenti> array;
    EditText searchView;
    Cartelle cartella;
    TextView txtTitolo, txtNonScaricati, txtScaricati;

    ImageButton buttonEliminaSelezionati, buttonScaricaSelezionati;
    Button buttonScaricatutti;
    ImageView ics;
    ProgressDialog progressDialog;
    /**
     * Downloads started by the bulk actions that have not completed yet; the progress dialog is
     * dismissed once a completion brings this to zero or below.
     */
    int numeroDocumentiDaScaricare;

    /**
     * Boxed Booleans start as null, so every slot must be set to false before the unboxing reads
     * in getCountDocChecked and setImagine; riempi fills them.
     */
    Boolean[] selezionati;
    DocumentiAdapter adapter;

    DownloadManager downloadManager;
    /**
     * Folder id passed to every Controller query; stays 0 when the intent carries no
     * "id_categoria" extra.
     */
    int id_categoria = 0;
    /**
     * Holds only the receiver from the latest proseguiDownload call; each receiver unregisters
     * itself when its own download completes, and onDestroy unregisters whichever one is still
     * held here.
     */
    BroadcastReceiver onComplete;
    /**
     * Null until the search text first changes, then the typed text, or "" once it is cleared;
     * passed as is to Controller.getAllDocumenti.
     */
    String filtroRicerca = null;

    /**
     * Id passed to showDialog and matched in onCreateDialog.
     */
    static final int DIALOG_CANCELLASELEZIONATI = 2;

    public ListaDocumentiCartelle() {
        super();
        numeroDocumentiDaScaricare = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Also set again in onResume, so the value is restored each time the activity comes back
        // to the foreground.
        toRemove = 3;

        if (getIntent().hasExtra("id_categoria"))
            id_categoria = getIntent().getIntExtra("id_categoria", 0);

        // init only builds the views and loads data and uses no downloads, so the DownloadManager
        // can be fetched after it.
        init();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        toRemove = 3;
        // Rows and counters are redrawn because files may have been added or removed on the device
        // while the activity was paused.
        invalidateOptionsMenu();
        if (adapter != null)
            adapter.notifyDataSetChanged();
        caricaContatori();
    }

    public void init() {
        setContentView(R.layout.lista_documenti);
        lv = (SwipeListView) findViewById(R.id.listView_documenti);
        txtTitolo = (TextView) findViewById(R.id.txtTitolo);
        txtNonScaricati = (TextView) findViewById(R.id.txtNonScaricati);
        txtScaricati = (TextView) findViewById(R.id.txtScaricati);

        txtTitolo.setText(getResources().getString(R.string.menu_documenti));

        buttonEliminaSelezionati = (ImageButton) findViewById(R.id.buttonEliminaSelezionati);
        buttonScaricaSelezionati = (ImageButton) findViewById(R.id.buttonScaricaSelezionati);
        buttonScaricatutti = (Button) findViewById(R.id.buttonScaricatutti);

        // The bulk buttons start hidden; setImagine shows them as soon as any row is selected.
        buttonEliminaSelezionati.setVisibility(View.GONE);
        buttonScaricaSelezionati.setVisibility(View.GONE);

        buttonScaricatutti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                scaricaTutti();
            }
        });
        buttonScaricaSelezionati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                scaricaSelezionati();
            }
        });
        buttonEliminaSelezionati.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDialog(DIALOG_CANCELLASELEZIONATI);
            }
        });
        ics = (ImageView) findViewById(R.id.imageViewIcs);
        // The clear icon stays hidden until the search box holds text.
        ics.setVisibility(View.INVISIBLE);

        searchView = (EditText) findViewById(R.id.searchView);
        searchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                // Returning false lets the EditText still handle the touch itself, placing the
                // cursor and opening the keyboard.
                return false;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Every text change reloads the list through riempi, which also discards all
                // selections because it recreates selezionati; typing "abc" reloads three times.
                if (searchView.getText().toString().equals("")) {
                    ics.setVisibility(View.INVISIBLE);
                    filtroRicerca = "";
                } else {
                    ics.setVisibility(View.VISIBLE);
                    filtroRicerca = s + "";
                }
                riempi();
            }
        });
        // setText("") also fires the text watcher above, which hides this icon again.
        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.setText("");
                filtroRicerca = "";
                riempi();
            }
        });

        riempi();
    }

    /**
     * Counts the true flags; selezionati must already have been created by riempi.
     */
    public int getCountDocChecked() {
        int count = 0;

        for (Boolean b : selezionati) {
            if (b)
                count++;
        }

        return count;
    }

    /**
     * The dialog is created only when none exists, so a bulk action started while downloads are
     * running reuses it and adds to the same counter. For example, with five documents of which
     * two are already present, the counter rises by three, three downloads start, and the dialog
     * stays until three completions.
     */
    public void scaricaTutti() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.scaricamento_in_corso));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }


        boolean almenoScaricato = false;
        for (int i = 0; i < array.size(); i++) {
            Documenti doc = array.get(i);
            if (!doc.exists(this)) {
                numeroDocumentiDaScaricare++;
                downloadFile(doc);
                almenoScaricato = true;
            }
        }
        // When every document was already present, nothing will ever count down, so the dialog is
        // closed at once.
        if (!almenoScaricato && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Works like scaricaTutti but only for selected positions, and clears each selected flag as it
     * goes, including those whose file is already present.
     */
    public void scaricaSelezionati() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getResources().getString(R.string.scaricamento_in_corso));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }


        boolean almenoScaricato = false;
        for (int i = 0; i < selezionati.length; i++) {
            if (selezionati[i]) {
                selezionati[i] = false;
                Documenti doc = array.get(i);

                if (!doc.exists(this)) {
                    numeroDocumentiDaScaricare++;
                    downloadFile(doc);
                    almenoScaricato = true;
                }

            }
        }
        if (!almenoScaricato && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Runs from the confirmation dialog; clears every selected flag and removes the local copy of
     * each selected document that has one, then redraws the rows, which hides the bulk buttons
     * again since no flag remains true.
     */
    public void eliminaSelezionati() {

        for (int i = 0; i < selezionati.length; i++) {
            if (selezionati[i]) {
                selezionati[i] = false;
                Documenti doc = array.get(i);
                if (doc.exists(this))
                    deleteFile(doc);
            }
        }
        adapter.notifyDataSetChanged();
        //notifica modifica stato del file
        caricaContatori();
    }

    /**
     * Called from a row's delete area; unlike eliminaSelezionati it leaves the selection flags
     * untouched.
     */
    public void eliminaSelezionato(int pos) {
        Documenti doc = array.get(pos);
        if (doc.exists(getContext()))
            deleteFile(doc);

        adapter.notifyDataSetChanged();
        caricaContatori();
    }

    public void riempi() {

        // cartella is kept for caricaContatori, which reads its cid.
        cartella = (Cartelle) Controller.getElementByCid(Cartelle.class, id_categoria);
        array = Controller.getAllDocumenti(id_categoria, filtroRicerca);

        // One flag per loaded document at the same positions as array, all unselected.
        selezionati = new Boolean[array.size()];

        for (int i = 0; i < selezionati.length; i++)
            selezionati[i] = false;

        adapter = new DocumentiAdapter(this, R.layout.riga_documenti, array);
        lv.setAdapter(adapter);

        // The listener is replaced on each reload; tapping the front of a row opens the file if
        // present or starts its download otherwise.
        lv.setSwipeListViewListener(new BaseSwipeListViewListener() {
            @Override
            public void onClickFrontView(int position) {
                super.onClickFrontView(position);

                DownloadOpenFile(array.get(position));
            }

            @Override
            public void onClickBackView(int position) {
                super.onClickBackView(position);
            }
        });

        caricaContatori();
    }

    public void caricaContatori() {
        // Element 0 is shown as the downloaded count and element 1 as the not-downloaded count for
        // the current folder.
        int[] arr = Controller.getCountDocumentiScaricati(this, cartella.cid);
        txtScaricati.setText(arr[0] + "");
        txtNonScaricati.setText(arr[1] + "");
    }


    /**
     * Downloads started from a single tap here do not touch the progress dialog or the pending
     * counter.
     */
    private void DownloadOpenFile(Documenti d) {

        if (!d.exists(this))
            downloadFile(d);
        else
            apriFile(d);

    }

    /**
     * Overloads Context.deleteFile(String) with a Documenti parameter; removing the stored file is
     * left to Documenti.elimina.
     */
    public void deleteFile(Documenti d) {
        d.elimina(this);
    }

    public void proseguiDownload(String nomeFile) {

        // A one-element array lets the anonymous receiver, built before enqueue returns, read the
        // id assigned at the end of this method.
        final long[] idDownload = {-1};
        // Captured now: a download counts down the pending total on completion only if a progress
        // dialog existed when it was started, matching the increments made by the bulk actions.
        final boolean conteggiato = progressDialog != null;
        onComplete = new BroadcastReceiver() {
            public void onReceive(Context ctxt, Intent intent) {
                try {
                    String file = "";

                    Bundle extras = intent.getExtras();
                    // ACTION_DOWNLOAD_COMPLETE arrives for every download, so each receiver
                    // ignores all ids except its own.
                    if (extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID) != idDownload[0])
                        return;
                    DownloadManager.Query q = new DownloadManager.Query();
                    q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));

                    Cursor c = downloadManager.query(q);

                    // file stays "" unless the query finds the download with a successful status;
                    // the description column returns the name set on the request below.
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL)
                            file = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                    }
                    c.close();

                    adapter.notifyDataSetChanged();
                    if (conteggiato)
                        numeroDocumentiDaScaricare--;

                    // For example, with three pending downloads the third completion brings the
                    // counter to 0 and closes the dialog.
                    if (numeroDocumentiDaScaricare <= 0 && progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    // Moves the downloaded file from the temporary destination given by
                    // Controller.getPathFileTmp into internal storage before the counters are
                    // recounted.
                    Controller.moveFileToInternal(file);
                    caricaContatori();
                    // The field is cleared only when it still holds this receiver, so onDestroy
                    // does not try to unregister it a second time.
                    unregisterReceiver(this);
                    if (onComplete == this)
                        onComplete = null;


                } catch (Exception ex) {
                    // Exceptions while handling a completion are only logged; any step after the
                    // one that threw is skipped.
                    ex.printStackTrace();
                }
            }
        };

        // Download parameters
        try {
            this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (OpenUDID_manager.isInitialized())
            OpenUDID_manager.getOpenUDID();

        // The document link is appended directly to the host prefix from HttpHandler to form the
        // download URL.
        Uri uri = Uri.parse(HttpHandler.getHostFile() + nomeFile);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Registered before enqueue so that a completion cannot arrive before a receiver is
        // listening.
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        request.setTitle("Order Sender Enterprise Download");
        // The description carries the file name that the receiver reads back to locate the
        // finished file.
        request.setDescription(nomeFile);
        request.setDestinationUri(Controller.getPathFileTmp(nomeFile));

        // The returned id is what the receiver compares against each completion broadcast.
        idDownload[0] = downloadManager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions, final int[] grantResults) {
        switch(requestCode) {
            // Request code 0 is the one used by both permission requests in downloadFile; on
            // denial the progress dialog is closed and a message explains the missing permission.
            case 0:
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))  {
                    // Permesso accordato
                } else {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }

                    visualizzaMessaggio(getResources().getString(R.string.non_hai_permessi_label),
                            getResources().getString(R.string.title_attenzione));
                }
        }
    }

    /**
     * From Android 6.0 on, WRITE_EXTERNAL_STORAGE must be granted at runtime; without it this call
     * only asks for the permission, with an explanation dialog first when the system says one
     * should be shown, and starts no download. Below 6.0 the permission is granted at install, so
     * the download starts directly.
     */
    public void downloadFile(final Documenti d) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Controllo permessi
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                proseguiDownload(d.link);
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle(getResources().getString(R.string.title_attenzione));
                    alert.setMessage(getResources().getString(R.string.accesso_memoria_esterna_label));
                    alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    ActivityCompat.requestPermissions(ListaDocumentiCartelle.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                                }
                            }
                    );
                    alert.create().show();
                } else {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
                }
            }
        } else {
            proseguiDownload(d.link);
        }
    }

    public void apriFile(Documenti d) {
        // Opening is delegated to Controller, which receives the document link.
        Controller.apriFile(this, d.link);
    }

    /**
     * True when the document at this position already has a local copy; getView uses it to hide
     * the download area.
     */
    public boolean checkDocumenti(int pos) {
        Documenti d = array.get(pos);

        if (!d.exists(this))
            return false;
        else
            return true;
    }

    /**
     * list is the same ArrayList as array, so positions in list, array and selezionati all refer
     * to the same document.
     */
    public class DocumentiAdapter extends ArrayAdapter<Documenti> {
        private List<Documenti> list;
        private Context context;

        public DocumentiAdapter(Context context, int textViewResourceId, List<Documenti> list) {
            super(context, textViewResourceId, list);

            this.context = context;
            this.list = list;
        }

        /**
         * Draws the checkbox for one row, then scans every flag to decide whether the bulk delete
         * and download buttons are shown.
         */
        public void setImagine(ImageView img, int position) {
            if (selezionati[position]) {
                img.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on));
            } else {
                img.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off));
            }

            // controllo se c'è almeno un documento selezionato
            boolean almenoUno = false;
            for (Boolean b : selezionati) {
                if (b) {
                    almenoUno = true;
                }
            }

            if (almenoUno) {
                buttonEliminaSelezionati.setVisibility(View.VISIBLE);
                buttonScaricaSelezionati.setVisibility(View.VISIBLE);
            } else {
                buttonEliminaSelezionati.setVisibility(View.GONE);
                buttonScaricaSelezionati.setVisibility(View.GONE);
            }
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Each call inflates a new row, so the visibility and listeners set below always start
            // from the layout defaults.
            DocumentiHolder holder = new DocumentiHolder();

            view = ((Activity) context).getLayoutInflater().inflate(R.layout.riga_documenti, parent, false);

            holder.dimensione = (TextView) view
                    .findViewById(R.id.txtDimensione);

            final RelativeLayout _elimina = (RelativeLayout) view
                    .findViewById(R.id.layoutElimina);
            final RelativeLayout _scarica = (RelativeLayout) view
                    .findViewById(R.id.layoutScarica);

            final RelativeLayout _apri = (RelativeLayout) view
                    .findViewById(R.id.layoutVisualizza);

            holder.selezione = (ImageView) view.findViewById(R.id.imgCheck);

            holder.sottotitolo = (TextView) view
                    .findViewById(R.id.titoloSotto);
            holder.titolo = (TextView) view
                    .findViewById(R.id.titoloCartella);

            holder.status = (LinearLayout) view.findViewById(R.id.status);

            holder.titolo
                    .setTextColor(getResources().getColor(
                            R.color.col_titolo_row));
            holder.sottotitolo.setTextColor(getResources().getColor(
                    R.color.col_descrizione_row));


            holder.titolo.setText(list.get(position).titolo);
            holder.sottotitolo.setText(list.get(position).descrizione);
            holder.dimensione.setText(list.get(position).dimensione + " MB");


            holder.sottotitolo.setVisibility(View.VISIBLE);


            // The download area is visible by default and hidden when the file already exists.
            if (checkDocumenti(position)) {
                _scarica.setVisibility(View.GONE);
            }

            // --- -- _elimina
            _elimina.setTag(Integer.valueOf(position));
            // Positions are stored as view tags and read back when the area is clicked.
            _elimina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = ((Integer) v.getTag()).intValue();
                    eliminaSelezionato(position);
                    // After a delete the file is gone, so the download area is offered again.
                    if (_scarica.getVisibility() == View.GONE) {
                        _scarica.setVisibility(View.VISIBLE);
                    }
                }
            });

            // --- -- layoutScarica
            _scarica.setTag(Integer.valueOf(position));
            _scarica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = ((Integer) v.getTag()).intValue();
                    Documenti d = array.get(position);
                    downloadFile(d);
                }
            });
            // --- -- _apri
            _apri.setTag(Integer.valueOf(position));
            _apri.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = ((Integer) v.getTag()).intValue();
                    Documenti d = array.get(position);
                    apriFile(d);
                }
            });


            if (list.get(position).exists(ListaDocumentiCartelle.this)) {
                // The status strip's colour shows whether a local copy exists.
                holder.status.setBackgroundColor(getResources().getColor(R.color.col_documenti_scaricati));
            } else {
                holder.status.setBackgroundColor(getResources().getColor(R.color.col_documenti_non_scaricati));
            }

            final ImageView selected = holder.selezione;
            setImagine(selected, position);

            // Toggles only this position's flag and redraws just this checkbox and the bulk
            // buttons, without reloading the list.
            holder.selezione.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    selezionati[position] = !selezionati[position];
                    setImagine(selected, position);
                }
            });

            return view;
        }
    }

    /**
     * Groups the views of one row while getView fills it.
     */
    private static class DocumentiHolder {
        TextView sottotitolo, titolo, dimensione;

        LinearLayout status;
        ImageView selezione;

        public ImageView getSelezione() {
            return selezione;
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.title_attenzione)).setCancelable(false);
        switch (id) {
            case DIALOG_CANCELLASELEZIONATI:
                builder.setMessage(
                        getResources().getString(R.string.message_elimina))
                        .setPositiveButton(
                                getResources().getString(R.string.label_okButton),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        eliminaSelezionati();
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton(getResources().getString(R.string.label_annullaButton),
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                break;
            default:
                break;
        }
        dialog = builder.create();
        return dialog;
    }

    /**
     * Returns true when an active network is connected or connecting; otherwise it shows the
     * no-connection message and returns false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            String messaggio = getResources().getString(
                    R.string.no_connection);
            String titolo = getResources().getString(
                    R.string.title_attenzione);
            visualizzaMessaggio(messaggio, titolo);
            return false;
        }
    }

    @Override
    public void visualizzaMessaggio(String messaggio, String titolo) {
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(titolo);
        alert.setMessage(messaggio);
        // The Ok button only closes the message.
        alert.setPositiveButton("Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int whichButton) {
                    }
                }
        );
        alert.create().show();
    }

    @Override
    protected void onDestroy() {
        // Only the latest receiver can still be held here; receivers whose downloads already
        // completed have unregistered themselves.
        if(onComplete != null)
            unregisterReceiver(onComplete);
        super.onDestroy();
    }

    /**
     * Returns the activity itself; eliminaSelezionato uses it for the existence check.
     */
    private Context getContext(){
        return this;
    }

}
