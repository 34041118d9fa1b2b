/*
 * Runs one data sync inside a full-screen dialog that cannot be dismissed with the back key.
 * Building the dialog starts a background task. The task asks the sync host to write a response
 * file, reads that file back, and turns each line into an element. It queues the elements into
 * insert, update and delete batches and applies them through an Interpreter. When page support is
 * active, it then fetches page images. The background thread fills count, tot, dataSync and
 * dataGest. The UI callbacks read them to draw progress and, on success, save the dates and
 * recompute confirmed-order states.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.OrdiniConfermati;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.sync.Command;
import net.valvoza.enterprise.sync.DeleteCommand;
import net.valvoza.enterprise.sync.FileHandler;
import net.valvoza.enterprise.sync.InsertCommand;
import net.valvoza.enterprise.sync.Interpreter;
import net.valvoza.enterprise.sync.SyncParser;
import net.valvoza.enterprise.sync.UpdateCommand;
import net.valvoza.enterprise.ui.SottoscrizioneActivity;
import net.valvoza.enterprise.ui.paginae.Util_immagini;
import net.valvoza.enterprise.utils.OpenUDID_manager;
import net.valvoza.enterprise.utils.ProgressWheel;
import net.valvoza.osvigorplant.R;

/**
 * Creating an instance is enough to start the work: the constructor launches the task, and
 * onPreExecute shows the dialog.
 */
public class Sync extends Dialog{
	
	public final String TAG = "Sync";
	
	String message = "";

	Config config = null;
	
	String deviceID = null;
	
	Activity parent;
	checkSynchronize task;
	
	/**
	 * Both dates come from the header line of the downloaded file. Each stays null when the header
	 * has no matching part, and salvaStato then skips it.
	 */
	Date dataSync = null;
	Date dataGest = null;
	
	/**
	 * The same pattern parses the server's dates and formats them back into the config, so stored
	 * values keep the shape the next request sends as lastSync.
	 */
	public static final String format = "yyyy-MM-dd HH:mm:ss"; 
	SimpleDateFormat formatter = new SimpleDateFormat(format);
	
	private ProgressWheel progress; 
	/**
	 * The wheel value is count/tot scaled to 0..360. For example, 50 of 200 elements gives 0.25 *
	 * 360 = 90.
	 */
	int max_progress = 360;
	int tot = 0;
	int count = 0;
	
	/**
	 * Pending batches are flushed once this many parsed elements have built up since the last
	 * commit.
	 */
	int soglia_scrittura = 5000;
	
	Dialog dialogGenerale;
	
	TextView tvProgresso;
	Button cancelButton;
	TextView textViewSincronizzaAttivita;
	TextView tvSincronizzati;

	public Sync(Activity parent)
	{
		super(parent, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		
		this.parent = parent;
		// With this off, the back key does nothing. The dialog closes only through the cancel
		// button, the timer in alertclose, or onCancelled.
		setCancelable(false);
			
				
		ColorDrawable cd = new ColorDrawable(parent.getResources().getColor(R.color.col_giallo_top_bar));
		cd.setAlpha(230);
		getWindow().setBackgroundDrawable(cd);
		
		setContentView(R.layout.sincronizzazione_new);

		progress = (ProgressWheel)findViewById(R.id.progressBarSincronizza); 
		tvProgresso = (TextView)findViewById(R.id.textViewProgresso);
		cancelButton = (Button)findViewById(R.id.buttonSincronizzaCancel);
		textViewSincronizzaAttivita = (TextView)findViewById(R.id.textViewSincronizzaAttivita);
		tvSincronizzati = (TextView)findViewById(R.id.textViewSincronizzati);
		
		cancelButton = (Button)findViewById(R.id.buttonSincronizzaCancel);
        cancelButton.setVisibility(View.VISIBLE);
        // cancel(true) makes isCancelled true. doInBackground checks it between lines and returns
        // null, and AsyncTask then calls onCancelled instead of onPostExecute. Exceptions are
        // swallowed, for example when the dialog is already gone.
        cancelButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				try{
					if(task != null) {
						task.cancel(true);
					}
					task = null;
					dialogGenerale.dismiss();
				}catch(Exception e) {}
				
			}
		});
		
		dialogGenerale = this;
		
		config = Controller.getConfig();
		// The task is started last, so the views, listeners and config are all set before
		// onPreExecute and doInBackground use them.
		task = new checkSynchronize();
		task.execute((Void)null);
		
	}
	
	
	/**
	 * Returns true when free heap, as a percent of current total heap, is at or below the
	 * threshold. For example, 8 MB free of 64 MB is 12.5, so a threshold of 20 gives true. If the
	 * Runtime call throws, memory stays 0 and any non-negative threshold gives true.
	 */
	public boolean getUsedMemorySize(double percentage) {

		boolean freeMemory = false;
		double memory = 0;

		try {
			memory = (double)Runtime.getRuntime().freeMemory()/(double)Runtime.getRuntime().totalMemory()*100;
		}catch(Exception e) {
			e.printStackTrace();
		}


		if(memory <= percentage){
			freeMemory = true;
		}


		return freeMemory;
	}
	
	
	/**
	 * Used when there were no updates. It attaches the parent-resume listener, makes the button a
	 * plain dismiss, and closes the dialog on its own after one second through a one-shot Timer.
	 */
	public void alertclose() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		dialogGenerale.setOnDismissListener(dismissListener);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dialogGenerale.dismiss();
				
			}
		});
		
		final Timer t = new Timer();
		t.schedule(new TimerTask() 
		{
		    public void run() 
		    {
		    	dialogGenerale.dismiss();
		      t.cancel();
		    }
		}, 1000);
		
	}
	
	/**
	 * Like alertclose but without the timer: the dialog stays open until the user presses the
	 * button, which is now labelled close.
	 */
	public void AlertOk() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		dialogGenerale.setOnDismissListener(dismissListener);
		
		cancelButton.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				dialogGenerale.dismiss();
				
			}
		});
		
	}
	
	DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
		@Override
		public void onDismiss(DialogInterface dialogfrag) {
			// The class check uses equals, so only SottoscrizioneActivity itself gets resume(),
			// not a subclass.
			if(parent != null ){
				
				if(parent.getClass().equals(SottoscrizioneActivity.class)) {
					((SottoscrizioneActivity)parent).resume();
				}
				
			}
		}
	};
	
	/**
	 * Shows a fixed message over the sync dialog and closes it after three seconds. The sync
	 * dialog itself stays open.
	 */
	public void AlertPSW() {

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Attenzione!");
		builder.setMessage("La password del tuo account non \u00e8 valida. Correggila dalla gestione sincronizzazioni.");
		builder.setCancelable(true);
		final AlertDialog dlg = builder.create();
		dlg.show();

		final Timer t = new Timer();
		t.schedule(new TimerTask() 
		{
		    public void run() 
		    {
		    	dlg.dismiss();
		      t.cancel();
		    }
		}, 3000);

	}
	
	public void Alert(String message) {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle("Attenzione!");
		builder.setMessage(message);
		builder.setCancelable(true);
		final AlertDialog dlg = builder.create();
		dlg.show();

		final Timer t = new Timer();
		t.schedule(new TimerTask() 
		{
		    public void run() 
		    {
		    	dlg.dismiss();
		      t.cancel();
		    }
		}, 3000);

	}
	
	/**
	 * Visits every confirmed order, newest creation date first and then highest number. It reloads
	 * each order by its cid and stores a summary state worked out from isEvaso before saving it.
	 */
	public void salvaStatoOrdiniConfermati(){
		Cursor cursor = Controller.getCursorWhereOrder(null, OrdiniConfermati.TABLE_DATA_CREAZIONE+" DESC,"
				+OrdiniConfermati.TABLE_NUMERO+" DESC",OrdiniConfermati.TABLE_NAME);
		

		if(cursor != null && parent != null){
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				int elementoCid = cursor.getInt(cursor.getColumnIndex(Ordini.TABLE_CID));
				OrdiniConfermati element = (OrdiniConfermati)Controller.getElementByCid(OrdiniConfermati.class, elementoCid);

				int evaso = element.isEvaso();
				// 1 = evaso, 2 = in lavorazione, altrimenti in attesa
				if(evaso==1){
					element.riepilogoStato = Controller.oc_stato_evaso;
				}
				else if(evaso==2){
					element.riepilogoStato = Controller.oc_stato_in_lavorazione;
				}
				else{
					element.riepilogoStato = Controller.oc_stato_attesa;
				}
				Controller.save(element);
				
				cursor.moveToNext();
			}
			cursor.close();

		}
	}
	
	public void salvaStato() {
		
		if(dataGest!=null)
			Controller.saveConfLastGest(formatter.format(dataGest));
		
		if(dataSync!=null)
			Controller.saveConfLastSync(formatter.format(dataSync));


	}
	
	public void salvaConfigDate() {
		if(dataSync!=null)
			Controller.saveConfLastSync(formatter.format(dataSync));
	}
	
	
	/**
	 * doInBackground downloads and applies the data off the UI thread. The other overrides only
	 * touch views and dialogs.
	 */
	class checkSynchronize extends AsyncTask<Void,String,String> {
		
		Command c;
		Interpreter interpreter;
		
		/**
		 * These are the pending batches, filled while parsing and emptied only by commit.
		 */
		ArrayList<CosmoElement> strInsert, strUpdate, strDelete;
		
		/**
		 * Set when the file has a header but no element lines, which leads to the
		 * "noAggiornamenti" result.
		 */
		Boolean noAgg = false;
		/**
		 * syncIndex counts elements the parser returned. syncIndexScrittura holds syncIndex at the
		 * last commit, so their difference is how many are pending.
		 */
		int syncIndex = 0, syncIndexScrittura=0;
		
		private final InsertCommand CMD_INSERT = new InsertCommand();
		private final UpdateCommand CMD_UPDATE = new UpdateCommand();
		private final DeleteCommand CMD_DELETE = new DeleteCommand();
		
		
		@Override
		protected String doInBackground(Void... params) {

			// The GET response is saved to this file in the app's files dir, and the same path is
			// read back below.
			String file = parent.getApplicationContext().getFilesDir().toString()+"/importSync.txt";
			String result = "";
			String line = "";
			FileHandler fh = null;
			// count is still 0 here, so onProgressUpdate shows the connecting text.
			publishProgress("");

			if (OpenUDID_manager.isInitialized()) {
				deviceID = OpenUDID_manager.getOpenUDID();
			}

			// Ends with an empty result, which onPostExecute treats as a server message.
			if(config==null) {
				return result;
			}

			try {
				
				PackageInfo pInfo = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0);
				String version_app = pInfo.versionName;
				
				
				// The credentials are percent-encoded with spaces as %20, and spaces in the date
				// become %20. lastSync is left empty when it is
				// null or the text "null". A failed request is only logged, and the file read
				// below proceeds regardless.
				HttpHandler.sendGet(HttpHandler.getHostSync()+"/username/"+
						URLEncoder.encode(config.username, "UTF-8").replace("+", "%20")+
						"/password/"+URLEncoder.encode(config.password, "UTF-8").replace("+", "%20")+
						"/lastSync/"+((config.last_sync!=null && !config.last_sync.equals("null"))?config.last_sync.replaceAll(" ", "%20"):"")
						+"/version/"+version_app+"/udid/"+deviceID, file);
			
				
			}catch(Exception e){
				Log.v(TAG, "errore in get: "+e.getMessage()+", "+e.toString());
			}

			try {

				fh = new FileHandler();
				fh.openFile(file,Activity.MODE_PRIVATE);
				line = fh.getLine();

				if(line == null) {
					return result;
				}

				// una prima riga che inizia con *** contiene un messaggio di errore
				if(line.startsWith("***")) {
					// Drops the three marker characters. "*** Password errata" becomes " Password
					// errata" with its leading space, which is the exact string onPostExecute
					// matches to show the password alert.
					return line.substring(3,line.length());
				}
				
				if(isCancelled()) {
					return null;
				}

				interpreter = new Interpreter(Controller.wrapper); 
				SyncParser parser = new SyncParser(Controller.wrapper);


				// The header splits on the literal "||": part one is last sync, part two is last
				// gest. A part that does not match the format makes parse throw, and the task ends
				// with null.
				String myDate_lastSync_lastGest[] = line.split("\\|\\|");
				
				if(myDate_lastSync_lastGest.length >= 1) {
					dataSync = formatter.parse(myDate_lastSync_lastGest[0]);
				}
				if(myDate_lastSync_lastGest.length >= 2) {
					dataGest = formatter.parse(myDate_lastSync_lastGest[1]);
				}
				
				ArrayList<String> arr_strings = new ArrayList<String>();

				line = fh.getLine();
				while(line != null) {
					tot++;
					arr_strings.add(line);
					line = fh.getLine();

				}
				
				tot = arr_strings.size();
				
				if(tot==0){
					noAgg = true;
				}
				
				publishProgress("Elementi totali:"+tot);
				// fh is cleared after closing so the finally block does not close the file a
				// second time.
				fh.closeFile();
				fh = null;

				strInsert = new ArrayList<CosmoElement>(); 
				strUpdate = new ArrayList<CosmoElement>();
				strDelete = new ArrayList<CosmoElement>();
				
				
				for(int i=0;i<arr_strings.size();i++) {
					
					line = arr_strings.get(i);
					
					if(isCancelled()) {
						return null;
					}

					// A null from the parser flushes the pending batch before going on, so batches
					// never span an unparsable line.
					CosmoElement c_1 = parser.parse(line, parent);
					if(c_1!=null) {
						// The operation comes from the marker in the raw line. A parsed line with
						// none of the three markers is counted but not queued.
						if(line.contains("||ins||")) {
							strInsert.add(c_1);
						}else if(line.contains("||upd||")) {
							strUpdate.add(c_1);	
						}else if(line.contains("||del||")) {
							strDelete.add(c_1);	
						}
						syncIndex++;

						// Flushes when the pending count reaches the threshold or on the last
						// element. For example, with 12000 lines of one class, commits happen at
						// 5000, 10000 and 12000. The tot check only matches if every line parsed.
						if(((syncIndex-syncIndexScrittura)%soglia_scrittura==0) || (tot==syncIndex)) {
							commit();
						}else if(i<arr_strings.size()-1) {
							String nextLine = arr_strings.get(i+1);

							String nextClass = parser.getTipoClass(nextLine);

							if(parser.getTipoClass(nextLine).equals("ProdottiOrdiniConfermati")){
								Log.v("ciao","ciao");
							}

							String classElement = c_1.getClass().getSimpleName();
							// Also flushes when the next line is of a different class, so each
							// batch sent to the Interpreter holds one element class.
							if(!nextClass.equals(classElement)) {
								commit();
							}

						}

					}else {
						commit();
					}

					count++;

					// Limits UI posts to the first element, every hundredth and the last. With tot
					// 250, updates go out at 1, 100, 200 and 250.
					if(count == 1 || count%100 == 0 || count == tot) {
						publishProgress("Sincronizzati "+count+" elementi di "+tot);
					}

				}

			}
			catch(Exception e) {
				Log.e("Sync", "errore "+e.getMessage());
				e.printStackTrace();
				return null;
			}
			finally {
				if(fh != null) {
					try {
						fh.closeFile();
					}catch(Exception e) {
					}
				}
			}
			

			// Flushes anything still pending. A failure here ends the task with a null
			// result.
			try{
				commit();
			}catch(Exception e) {
				return null;
			}

			// Image download runs before the result is chosen, so an image failure cannot change
			// "ok" or "noAggiornamenti".
			if(Controller.activePaginae()) {
				scaricaPagine();
			}
			
			if(noAgg){
				return "noAggiornamenti";
			}
			else{
				return "ok";
				
			}
		}
		
		/**
		 * For each first page, it builds the URL from the image host plus the page's image path.
		 * It keeps only the part after the last slash as the file name and decodes the stream. It
		 * saves the image only if that name is not already stored, and a failure on one page is
		 * logged before moving on.
		 */
		protected void scaricaPagine(){
			ArrayList<CosmoElement> prime_pagine = Controller.getPrimePagine();
			
			ArrayList<PagPagine> pagine = new ArrayList<PagPagine>();
			
			for(CosmoElement element : prime_pagine) {
				pagine.add((PagPagine)element);
			}
			
			for(PagPagine pagina : pagine) {
				String nomeImmagine = pagina.immagine;
				
				try{
					URL MyURL = new URL(HttpHandler.getHostPagineImmagini()+nomeImmagine);

					nomeImmagine = nomeImmagine.substring(nomeImmagine.lastIndexOf("/")+1);

					InputStream in = MyURL.openConnection().getInputStream();
			        Bitmap bmp;
			        try {
			        	bmp = BitmapFactory.decodeStream(in);
			        } finally {
			        	in.close();
			        }

			        if(!Util_immagini.checkifImageExists(nomeImmagine))
						Util_immagini.saveImage(bmp, nomeImmagine, parent);
					
				}catch(Exception e) {
					e.printStackTrace();
				}
				
			}
		}
		
		/**
		 * Applies the non-empty batches in the fixed order insert, update, delete. It then empties
		 * all three and records syncIndex, so the threshold count in the loop starts again from
		 * zero.
		 */
		protected void commit() {
			
			if(!strInsert.isEmpty()){
				interpreter.executeCommandGruppo(CMD_INSERT,true,strInsert);
			}

			if(!strUpdate.isEmpty()){
				interpreter.executeCommandGruppo(CMD_UPDATE,true,strUpdate);
			}

			if(!strDelete.isEmpty()){
				interpreter.executeCommandGruppo(CMD_DELETE,true,strDelete);
			}

			strInsert.clear();
			strUpdate.clear();
			strDelete.clear();

			syncIndexScrittura = syncIndex;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			if(dialogGenerale!=null){
				dialogGenerale.setCancelable(false);
				dialogGenerale.show();
			}

		}

		@Override
		protected void onProgressUpdate(String... values) {
			super.onProgressUpdate(values);
			
			if(count == 0){
				tvProgresso.setText(R.string.connessione_in_corso);
			}
			else{
				tvProgresso.setText(R.string.scaricamento_in_corso);
			}

			// With tot 0 the float division gives NaN, and casting NaN to int gives 0, so the
			// wheel shows empty rather than throwing.
			float percent = (float)count/tot;
			progress.setProgress((int)(percent*max_progress));
			progress.setText(count+" / "+tot);

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
			
			tvProgresso.setText(R.string.sincronizzazione_annullata);
			cancelButton.setText(parent.getResources().getString(R.string.chiudi));

            try {
                if(dialogGenerale != null){
                    dialogGenerale.dismiss();
                }
            } catch (Exception e) {
            }
			
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			try {

				if(result == null) {
					Alert("Errore durante la sincronizzazione.");
				}
				else if(result.equals("noAggiornamenti")){
					alertclose();
				}
				else if(result.equals(" Password errata")) {
					AlertPSW();
				}
				else if(result.equals("ok")) {
					tvProgresso.setText(R.string.sincronizzazione_terminata);
					cancelButton.setText(parent.getResources().getString(R.string.chiudi));
					
					//SALVA STATO
					salvaStato();
					salvaConfigDate();
					if(Controller.activeOrdiniConfermati()) {
						salvaStatoOrdiniConfermati();
					}
					
					AlertOk();
					
				}
				else {
					Alert(result);
				}

			}catch(Exception e) {

			}
			

		}

		public void setMessage(String message) {
			
		}
	}

}
