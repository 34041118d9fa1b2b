/*
 * Lists the document folders that Controller returns for the current search text, and lets the
 * user open a folder or download or delete its documents, one folder or a selection at a time.
 * riempi rebuilds the folder list together with a parallel array of selection flags, and
 * CartelleAdapter draws each row with its counts, checkbox and swipe actions. Every download goes
 * through downloadFile, which checks the storage permission on API 23 and later before
 * proseguiDownload queues the file with the system DownloadManager. One shared receiver counts
 * finished downloads, closes the progress dialog once the counter runs out, passes each file to
 * Controller.moveFileToInternal and refreshes the counters.
 */
package net.valvoza.enterprise.ui.documenti;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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

public class ListaCartelle extends MenuActivity {

	SwipeListView lv;
	/**
	 * Folders currently shown. Row positions in the list index this list and selezionati alike, so
	 * both must be rebuilt together, as riempi does.
	 */
	ArrayList<Cartelle> array;
    CartelleAdapter adapter;
	EditText searchView;
	TextView txtScaricati;
	TextView txtNonScaricati;
	ImageButton buttonEliminaSelezionati;
	ImageButton buttonScaricaSelezionati;
	Button buttonScaricatutti;
    DownloadManager downloadManager;
    BroadcastReceiver onComplete;
	/**
	 * Checkbox state per row, parallel to array. riempi recreates it, so any change of the search
	 * filter clears the selection.
	 */
	Boolean[] selezionati;
	/**
	 * One progress dialog shared by the bulk downloads, the download receiver and the permission
	 * result. Each of them sets it back to null after dismissing it, so the next bulk download
	 * builds a new one.
	 */
	private ProgressDialog progressDialog;
    ImageView ics;
	//INIZIO PER RIC
	final int REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 0;
	/**
	 * Set to true by the bulk download methods so that only the first document in a batch that
	 * lacks the permission triggers a permission request. downloadFile clears it again.
	 */
	Boolean richiediPermessi = false;
	//FINE PER RIC
	String filtroRicerca = null;
	/**
	 * Downloads still expected before the progress dialog closes. The download receiver decrements
	 * it and dismisses the dialog once it reaches zero or below.
	 */
	int numeroDocumentiDaScaricare = 0;
	/**
	 * Link of the one document whose download was held back while the permission was requested.
	 * onRequestPermissionsResult queues it if the permission is granted.
	 */
	String linkInAttesa = null;


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        toRemove = 3;
        // Kept as a field because the download receiver needs it to look up the status of each
        // finished download.
        downloadManager = (DownloadManager)getSystemService(Context.DOWNLOAD_SERVICE);
        init();
    }

	public void init()
	{
		setContentView(R.layout.lista_documenti);
		lv = (SwipeListView)findViewById(R.id.listView_documenti);
		lv.setTextFilterEnabled(true);
		txtNonScaricati = (TextView)findViewById(R.id.txtNonScaricati);
		txtScaricati = (TextView)findViewById(R.id.txtScaricati);
		buttonEliminaSelezionati = (ImageButton) findViewById(R.id.buttonEliminaSelezionati);
		buttonScaricaSelezionati = (ImageButton)findViewById(R.id.buttonScaricaSelezionati);
		buttonScaricatutti = (Button)findViewById(R.id.buttonScaricatutti);
		// The bulk buttons start hidden, and setImagine shows them only while at least one row is
		// checked.
		buttonEliminaSelezionati.setVisibility(View.GONE);
		buttonScaricaSelezionati.setVisibility(View.GONE);

		buttonScaricatutti.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isNetworkAvailable())
					scaricaTutti();
			}
		});
		
		buttonScaricaSelezionati.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
                if(isNetworkAvailable())
				    scaricaSelezionati();
			}
		});
		
		buttonEliminaSelezionati.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				eliminaSelezionati();
			}
		});
		//INIZIO RICERCA
        ics = (ImageView)findViewById(R.id.imageViewIcs);
        ics.setVisibility(View.INVISIBLE);

		searchView = (EditText)findViewById(R.id.searchView);
		// Makes the search box focusable on first touch. Returning false leaves the event to the
		// EditText's own handling, so the tap still places the cursor.
		searchView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});

		searchView.addTextChangedListener(new TextWatcher() {
                                               @Override
                                               public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                                   // Empty text hides the clear icon and sets the
                                                   // filter to the empty string. Any other text becomes
                                                   // the filter, and the list is reloaded on every
                                                   // keystroke.
                                                   if(searchView.getText().toString().equals("")){
                                                       ics.setVisibility(View.INVISIBLE);
                                                       filtroRicerca="";
                                                   } else {
                                                       ics.setVisibility(View.VISIBLE);
                                                       filtroRicerca = charSequence+"";
                                                   }
                                                    riempi();
                                               }

                                               @Override
                                               public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                                               }

                                               @Override
                                               public void afterTextChanged(Editable editable) {

                                               }

                                           });

        ics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also fires the TextWatcher above, which resets the filter and reloads as
                // well.
                searchView.setText("");
                filtroRicerca = "";
                riempi();
            }
        });

		//FINE RICERCA
		riempi();
	}

	/**
	 * Fills the two header counters from Controller.getCountDocumentiScaricati. The first element
	 * goes to the downloaded label and the second to the not-downloaded label.
	 */
	public void caricaContatori()
	{
		int[] t = Controller.getCountDocumentiScaricati(this, 0);
		txtScaricati.setText(""+t[0]);
		txtNonScaricati.setText(""+t[1]);
	}
	
	/**
	 * Queues every missing document of every listed folder behind a blocking spinner. The spinner
	 * is closed by the download receiver, or right here when nothing had to be queued.
	 */
	public void scaricaTutti()
	{
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setTitle(getResources().getString(R.string.title_attenzione));
			progressDialog.setMessage(getResources().getString(R.string.scaricamento_in_corso));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}
		richiediPermessi = true;
		// With no folders there is nothing to queue, so the dialog just opened is closed again.
		if(array.isEmpty())
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
		else
		{
			numeroDocumentiDaScaricare = 0;
			Boolean bScaricato = false;
			for (int i = 0; i < array.size(); i++) 
			{
				ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(i).id_remoto, null);
				// The expected total is the sum, over all folders, of the first element of
				// Controller.getCountDocumenti, which is the same figure each row shows as its
				// not-downloaded count. For example, folders reporting 2 and 3 give 5, and the
				// dialog stays up until five completion broadcasts have been received.
				numeroDocumentiDaScaricare += Controller.getCountDocumenti(this, array.get(i).id_remoto)[0];
				for (Documenti doc : list)
					if(!doc.exists(getContext()))
					{
						downloadFile(doc);
						bScaricato = true;
					}
			}
			// When every document already exists, no broadcast will arrive to close the dialog, so
			// it is closed here.
			if(bScaricato == false && progressDialog != null)
			{
				progressDialog.dismiss();
				progressDialog = null;
			}
		}
	}
	
	/**
	 * Like scaricaTutti, but limited to the checked rows. It also clears each row's flag as that
	 * row is processed, so the checkboxes come back unchecked after the refresh.
	 */
	public void scaricaSelezionati()
	{
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(getResources().getString(R.string.scaricamento_in_corso));
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setIndeterminate(true);
			progressDialog.show();
		}
		buttonEliminaSelezionati.setVisibility(View.GONE);
		buttonScaricaSelezionati.setVisibility(View.GONE);
		richiediPermessi = true;
		numeroDocumentiDaScaricare = 0;
		Boolean bScaricato = false;
		// Here the counter is incremented once for every document handed to downloadFile,
		// including one that is held back while the permission is requested.
		for (int i = 0; i < selezionati.length; i++) 
			if(selezionati[i])
			{
				selezionati[i] = false;
                ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(i).id_remoto, null);
				for (Documenti doc : list)
				{
					if(!doc.exists(getContext()))
					{
						downloadFile(doc);
						numeroDocumentiDaScaricare++;
						bScaricato = true;
					}
				}
			}
		if(adapter != null)
			adapter.notifyDataSetChanged();
		if(bScaricato == false)
		{
			if (progressDialog != null) 
				if(progressDialog.isShowing())
		        {
					progressDialog.dismiss();
					progressDialog = null;
		        }
		}
		
	}
	
	/**
	 * Deletes the local files of every checked folder, clearing each flag on the way. It then
	 * hides the bulk buttons and refreshes the header counters.
	 */
	public void eliminaSelezionati()
	{
		for (int i = 0; i < selezionati.length; i++) 
			if(selezionati[i])
			{
				selezionati[i] = false;
                ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(i).id_remoto, null);
				for (Documenti doc : list)
				{
					if(doc.exists(this))
						deleteFile(doc);
				}
				
			}
		if(adapter != null)
			adapter.notifyDataSetChanged();
		buttonEliminaSelezionati.setVisibility(View.GONE);
		buttonScaricaSelezionati.setVisibility(View.GONE);
		caricaContatori();
	}
	
	/**
	 * Deletes the existing local files of the single folder at this row position. The list and the
	 * header counters are refreshed afterwards.
	 */
	public void eliminaSelezionato(int indice)
	{
        ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(indice).id_remoto, null);

		for (Documenti doc : list)
		{
			if(doc.exists(getContext()))
				deleteFile(doc);
		}
		if(adapter != null)
			adapter.notifyDataSetChanged();
		buttonEliminaSelezionati.setVisibility(View.GONE);
		buttonScaricaSelezionati.setVisibility(View.GONE);
		caricaContatori();
	}	

	/**
	 * Queues the missing documents of one folder. It changes neither the progress dialog nor
	 * numeroDocumentiDaScaricare, and it leaves richiediPermessi as it currently is.
	 */
	public void scaricaSelezionato(int indice)
	{
		buttonEliminaSelezionati.setVisibility(View.GONE);
		buttonScaricaSelezionati.setVisibility(View.GONE);
        ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(indice).id_remoto, null);
		for (Documenti doc : list)
			if(!doc.exists(getContext()))
			{
				downloadFile(doc);
			}
	}	
	
	/**
	 * Reloads the folders for filtroRicerca, resets all selection flags to false, installs a new
	 * adapter and listener, and refreshes the counters. The first call, from init, passes null
	 * because no search has been typed yet.
	 */
	public void riempi()
	{
        array = Controller.getAllCartelle(filtroRicerca);
		selezionati = new Boolean[array.size()];
		for (int i = 0; i < selezionati.length; i++) 
			selezionati[i] = false;

		adapter = new CartelleAdapter(this, R.layout.riga_cartella, array);
		lv.setAdapter(adapter);
		// The listener is replaced on every reload. It reads array at click time, so the position
		// always refers to the current list.
		lv.setSwipeListViewListener(new BaseSwipeListViewListener() {

			@Override
	        public void onClickFrontView(int position) {
				super.onClickFrontView(position);

				// Opens the documents of the tapped folder, passing its id_remoto under the extra
				// key "id_categoria".
				Cartelle cat = array.get(position);
	            Intent i = new Intent(ListaCartelle.this, ListaDocumentiCartelle.class);
	            i.putExtra("id_categoria", cat.id_remoto);
	            startActivity(i);
	        }

		});

		caricaContatori();
	}
	
	/**
	 * Rows and counters are redrawn whenever the screen comes back, for example after returning
	 * from a folder's document list.
	 */
	@Override
    public void onResume() {
        super.onResume();
        if(adapter != null)
            adapter.notifyDataSetChanged();
        caricaContatori();
	}

    @Override
    protected void onDestroy() {
        // The single receiver referenced by onComplete stays registered until here, where it is
        // unregistered.
        if(onComplete != null)
            this.unregisterReceiver(onComplete);

        super.onDestroy();
    }

	/**
	 * The empty body makes the back key do nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	/**
	 * Returns true when every document of the folder exists locally, and false at the first
	 * missing one. A folder with no documents also returns true.
	 */
	public boolean checkDocumentiCartella(int indice)
	{
		boolean toret = true;
        ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(indice).id_remoto, null);
		for(Documenti d : list)
		{
			if(!d.exists(this))
			{
				toret=false;
				break;
			}
		}
		return toret;
	}
	
	public class CartelleAdapter extends ArrayAdapter<Cartelle> {

		public CartelleAdapter(Context context, int textViewResourceId,
				List<Cartelle> objects) {
			super(context, textViewResourceId, objects);
		}
		
		/**
		 * Builds one folder row with its title, two counts, a status colour, a checkbox and the
		 * download and delete actions, all bound to the row position.
		 */
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			LayoutInflater vi = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = vi.inflate(R.layout.riga_cartella, null);
			TextView txtTitolo = (TextView)v.findViewById(R.id.titoloCartella);
			txtTitolo.setTextColor(getResources().getColor(R.color.col_titolo_row));
			TextView txtCountNonScaricati = (TextView)v.findViewById(R.id.txtCountNonScaricati);
			final TextView txtCountDocumenti = (TextView)v.findViewById(R.id.txtCountDocumenti);
			final ImageView check = (ImageView)v.findViewById(R.id.imgCheck);
			final LinearLayout statusDocumento = (LinearLayout)v.findViewById(R.id.status);

            final RelativeLayout laySarica = (RelativeLayout)v.findViewById(R.id.layoutScarica);
            final RelativeLayout layElimina = (RelativeLayout)v.findViewById(R.id.layoutElimina);

            // A fully downloaded folder gets no download action.
            if(checkDocumentiCartella(position))
                laySarica.setVisibility(View.GONE);

            // A tap queues the folder's missing documents and marks the row as downloaded at once,
            // before any download has actually finished. Without a network connection
            // isNetworkAvailable shows a message and the row stays unchanged.
            laySarica.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isNetworkAvailable()) {
                        scaricaSelezionato(position);
                        laySarica.setVisibility(View.GONE);
                        statusDocumento.setBackgroundColor(getResources().getColor(R.color.col_documenti_scaricati));
                    }
                }
            });
            // Deleting restores the download action and marks the row as not downloaded.
            layElimina.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    eliminaSelezionato(position);
                    if(laySarica.getVisibility()==View.GONE)
                        laySarica.setVisibility(View.VISIBLE);
                    statusDocumento.setBackgroundColor(getResources().getColor(R.color.col_documenti_non_scaricati));
                }
            });

			Cartelle cartella = getItem(position);
            int[] t = Controller.getCountDocumenti(ListaCartelle.this, cartella.id_remoto);
			txtCountNonScaricati.setText(""+t[0]);
			txtCountDocumenti.setText(""+t[1]);
			
			txtTitolo.setText(cartella.titolo);
			// A folder reporting more than zero from getNew is coloured as not downloaded,
			// otherwise as downloaded.
			if(cartella.getNew(ListaCartelle.this) > 0 )
				statusDocumento.setBackgroundColor(getResources().getColor(R.color.col_documenti_non_scaricati));
			else
				statusDocumento.setBackgroundColor(getResources().getColor(R.color.col_documenti_scaricati));

		    // Flips this row's flag in the shared array, then redraws the checkbox and the bulk
		    // buttons.
		    check.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						selezionati[position] = !selezionati[position];
						setImagine(check, position);
					}
		    });
		    
		    setImagine(check, position);
		    return v;
		}
	    
	    
	    /**
	     * Draws the checkbox from selezionati and shows both bulk buttons if any flag in the whole
	     * array is set. It hides them when none is set.
	     */
	    public void setImagine(ImageView img, int position)
	    {
	    	if(selezionati[position])
	    		img.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_on));
	    	else
	    		img.setImageDrawable(getResources().getDrawable(R.drawable.checkbox_off));
	    	
	    	// Stops at the first set flag, so with 50 rows and row 0 checked only one element is
	    	// examined.
	    	Boolean almenoUnoScaricato = false;
	    	for (Boolean b : selezionati) 
				if(b)
				{
					almenoUnoScaricato = true;
					break;
				}
	    	if(almenoUnoScaricato)
	    	{
	    		buttonEliminaSelezionati.setVisibility(View.VISIBLE);
	    		buttonScaricaSelezionati.setVisibility(View.VISIBLE);
	    	}
	    	else
	    	{
	    		buttonEliminaSelezionati.setVisibility(View.GONE);
				buttonScaricaSelezionati.setVisibility(View.GONE);
	    	}
	    }
	}

	private class SampleTask extends AsyncTask<Object, Void, Void>
    {
		
        public SampleTask()
        {
        	
        }
      
        @Override
        protected void onPreExecute()
        {
        	if (progressDialog != null)
        		if(!progressDialog.isShowing())
        			progressDialog.show();
        }
      
        @Override
        protected Void doInBackground(Object... params)
        {
        	if(params[0].equals("all"))
        	{
        		for (int i = 0; i < array.size(); i++) 
        		{
                    ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(i).id_remoto, null);
        			for (Documenti doc : list)
						if(!doc.exists(getContext()))
		        			downloadFile(doc);
				}
        	}
        	else if(params[0].equals("selected"))
        	{
        		for (int i = 0; i < selezionati.length; i++) 
        			if(selezionati[i])
        			{
        				selezionati[i] = false;
                        ArrayList<Documenti> list = Controller.getAllDocumenti(array.get(i).id_remoto, null);
        				for (Documenti doc : list)
        				{
        					if(!doc.exists(getContext()))
	        				downloadFile(doc);
        				}
        				
        			}        		
        	}
        	else
        	{
                ArrayList<Documenti> list = Controller.getAllDocumenti(array.get((Integer)params[1]).id_remoto, null);

        		for (Documenti doc : list)
        		{
					if(!doc.exists(getContext()))
	        			downloadFile(doc);
				}
        	}
        	return null;
        }
      
        @Override
        protected void onPostExecute(Void result)
        {
        	progressDialog.hide();
        }
    }
	
	//INIZIO GESTIONE PER RIC
	public void proseguiDownload(String link)
	{
        // The receiver is built and registered on the first call only and stored in onComplete;
        // later calls reuse it. It stays registered until onDestroy.
        if(onComplete == null) {
        // Created and registered once, then shared by every download this activity queues. Each
        // completion broadcast runs the steps below.
        onComplete = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctxt, Intent intent) {

                try {
                    String fineDownload = "";
                    Bundle extras = intent.getExtras();
                    DownloadManager.Query q = new DownloadManager.Query();
                    // The download id in the broadcast is used to look up that download's row in
                    // DownloadManager.
                    q.setFilterById(extras.getLong(DownloadManager.EXTRA_DOWNLOAD_ID));
                    Cursor c = downloadManager.query(q);
                    if (c.moveToFirst()) {
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        if (status == DownloadManager.STATUS_SUCCESSFUL) {
                            // The description holds the link, because proseguiDownload stores it
                            // there. On any status other than success, fineDownload stays empty
                            // and is still passed on below.
                            String nomeFile = c.getString(c.getColumnIndex(DownloadManager.COLUMN_DESCRIPTION));
                            fineDownload = nomeFile;
                        }
                    }
                    c.close();

                    // Any exception in this block, such as a broadcast without extras, is printed
                    // and skips every remaining step, including the counter decrement.
                    adapter.notifyDataSetChanged();
                    // Every broadcast counts as one finished download, whether or not it
                    // succeeded. With a total of 5, the fifth broadcast brings the counter to 0
                    // and closes the dialog.
                    numeroDocumentiDaScaricare--;
                    if(numeroDocumentiDaScaricare<=0)
                    {
                        if (progressDialog != null)
                            if(progressDialog.isShowing())
                            {
                                progressDialog.dismiss();
                                progressDialog = null;
                            }
                    }

                    // Hands the link to Controller, which handles the temporary file once the
                    // download has finished.
                    Controller.moveFileToInternal(fineDownload);
                    caricaContatori();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }
        };
        registerReceiver(onComplete, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        }

        try {
            getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if(OpenUDID_manager.isInitialized())
            OpenUDID_manager.getOpenUDID();

        // The full URL is the host from HttpHandler.getHostFile followed by the document's link.
        Uri uri = Uri.parse(HttpHandler.getHostFile() + link);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI
                | DownloadManager.Request.NETWORK_MOBILE);
        request.setVisibleInDownloadsUi(true);
        request.setTitle("Order Sender Enterprise Download");
        // The receiver reads this description back to learn which document has finished.
        request.setDescription(link);
        // The file goes to the temporary path that Controller derives from the link.
        request.setDestinationUri(Controller.getPathFileTmp(link));
        downloadManager.enqueue(request);
	}
	//Per android 6, versioni precedenti
	public void downloadFile(Documenti d)
	{
		// Per versione Api >= 23 in poi, devo richiedere
		// il permesso PRIMA di scaricare un contenuto.
		if (Build.VERSION.SDK_INT >= 23) 
		{
			// Fase 01, Controllare i permessi se ci sono già      
			int permissionCheck = ContextCompat.
		    checkSelfPermission(this,
		            Manifest.permission.WRITE_EXTERNAL_STORAGE);
			
			// With the permission already granted, the document is queued straight away.
			if(permissionCheck == PackageManager.PERMISSION_GRANTED)
			{
				//si hanno già i permessi necessari, si procede a fare il download
				proseguiDownload(d.link);
			}
			else
			{
				// Only the first missing-permission document of a batch asks for the permission,
				// and that document waits in linkInAttesa. Later documents in the batch go
				// straight to proseguiDownload. For example, with three missing documents the
				// first waits for the answer while the other two are queued at once.
				if(richiediPermessi)
				{
					richiediPermessi = false;
					// Only one pending link is kept, so a second request within the same batch
					// cannot happen while the flag is false.
					linkInAttesa = d.link;
					//se si richiede una seconda volta i permessi
					//diamo spiegazioni del perchè richiedere
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
				            Manifest.permission.WRITE_EXTERNAL_STORAGE)) 
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle(getResources().getString(R.string.title_attenzione));
						builder.setMessage(getResources().getString(R.string.accesso_memoria_esterna_label));
						// add the buttons
						builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) {
							
							ActivityCompat.requestPermissions(ListaCartelle.this,
								            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
								            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
							
						}});
						
						// create and show the alert dialog
						AlertDialog dialog = builder.create();
						dialog.show();
					}
					else
					{
						//Così stiamo richendendo di nuovo senza fornire spiegazioni
						ActivityCompat.requestPermissions(this,
					            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
					            REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
					}	
				}
				else
				{
					//permessi già richiesti in questa sessione, si procede comunque al download
					proseguiDownload(d.link);
				}
			}
		}
		else
		{
			//versione target < api 23, android minore di 6, richiedere non necessario, si scarica
			proseguiDownload(d.link);
		}
	}
	//FINE GESTIONE PER RIC
	public void deleteFile(Documenti d)
	{
		// Deletion is delegated to the document's own elimina method, with this activity as
		// context.
		d.elimina(this);
	}
	
	/**
	 * Returns true when there is an active network that is connected or connecting. When there is
	 * none it also shows a no-connection message, so callers only need to skip their action.
	 */
	public boolean isNetworkAvailable() {
	    ConnectivityManager connectivityManager 
	         = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    // A null active network, as in airplane mode, counts as unavailable.
	    boolean toret = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();

		if(!toret)
			visualizzaMessaggio(getResources().getString(R.string.no_connection), getResources().getString(R.string.title_attenzione));
	    return toret;
	}
	
	@Override
	public void onRequestPermissionsResult (
			int requestCode, 
			String[] permissions, 
			int[] grantResults)
	{
		// Only the storage permission request is handled here, and any other request code is
		// ignored.
		switch(requestCode)
		{
			case REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
			{
				// An empty result array, which can arrive when the request is interrupted, is
				// treated as a refusal.
				if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Queues the document held back by downloadFile and clears the link so it
					// cannot be queued a second time.
					if(linkInAttesa != null)
					{
						proseguiDownload(linkInAttesa);
						linkInAttesa = null;
					}
				}
				else
				{
					// When the permission is refused, the spinner is closed here, since no
					// download was queued for the waiting document. A message then tells the user
					// the permission is missing.
					if (progressDialog != null) 
						if(progressDialog.isShowing())
				        {
							progressDialog.dismiss();
							progressDialog = null;
				        }
					visualizzaMessaggio(getResources().getString(R.string.non_hai_permessi_label),getResources().getString(R.string.title_attenzione));
				}
				return;
			}
		}
	}// Fine onRequestPermissionResult
	
	/**
	 * Shows a simple message dialog with an OK button that only closes it.
	 */
	@Override
	public void visualizzaMessaggio(String messaggio, String titolo) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(titolo);
		builder.setMessage(messaggio);
		// add the buttons
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() { public void onClick(DialogInterface dialog, int id) {
		}});
		
		// create and show the alert dialog
		AlertDialog dialog = builder.create();
		dialog.show();
		
	}
    /**
     * Returns the activity itself, so getContext calls made in the outer class resolve to this
     * activity.
     */
    private Context getContext()
    {
        return this;
    }
}
