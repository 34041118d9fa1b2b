/*
 * Runs a background update check against the server and acts on its text reply. Constructing a
 * Check stores the activity in static state and reuses or creates one shared CheckTask. It starts
 * the task only when Controller.checkTime() allows it and the task is not already running. The
 * task posts the credentials, the last sync time, the OpenUDID value and the app version through
 * HttpHandler. onPostExecute turns the reply into a sync, a saved last-sync time, local data
 * deletion or a dialog message, then clears the shared task so a later Check builds a fresh one.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.utils.OpenUDID_manager;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Check {

	public final String TAG = "Check";
	ProgressDialog progressDialog = null;
	
	/**
	 * Static, so every Check shares one task, and parent and config are those of the most recently
	 * built instance.
	 */
	static CheckTask task;
	static Activity parent;
	static Config config;
	public Boolean noAgg = false;
	public Boolean risultato = false;	
	public Boolean nuovo = false;
	
	/**
	 * Costruttore
	 * @param parentActivity
	 */
	public Check(Activity parentActivity) {
		parent = parentActivity;
		
		if (task == null)
			task = new CheckTask();
		
		config = Controller.getConfig();
		
		// The task only starts when both the time check passes and it is not already running;
		// otherwise the constructor does nothing more.
		if (Controller.checkTime()){
			//se la check task non e' gia' in esecuzione
			if (task.getStatus() != AsyncTask.Status.RUNNING){
				//lancio la check task
				task.execute();
			}
		}
	}
	
	/**
	 * Resets the pending-update flag to 0 before starting a Sync on the stored parent activity.
	 */
	public static void sincronizza() {
		Controller.getConfig().setAggiornamenti(0);
		new Sync(parent);	
	}
	
	public static void visualizzaMessaggio(final String messaggio) {
		// The parent may have been closed while the check was running.
		if (parent == null || parent.isFinishing())
			return;
		final AlertDialog.Builder builder = new AlertDialog.Builder(parent);
		builder.setMessage(messaggio);
		
		builder.setPositiveButton("Chiudi", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

			}
		});

		// show() throws BadTokenException when the activity's window is no longer valid; catching
		// it keeps a late reply from crashing the app.
		try {
			builder.create().show();
		} catch (WindowManager.BadTokenException e) {
			e.printStackTrace();
		}
	}
	
	static class CheckTask extends AsyncTask<String, String, String> {
		ProgressDialog dialog;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	
		/**
		* Invia in background la richiesta di controllo aggiornamenti al server
		*/
		@Override
		protected String doInBackground(String... f_url) {
			
			// An uninitialized OpenUDID_manager sends an empty udid instead of failing.
			String session_id = OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "";
			
			// Returning "" falls into the final else of onPostExecute, which shows the connection
			// error message with an empty error text.
			if (config == null)
				return "";
	
			
			String results = null;
			List<NameValuePair> params = new ArrayList<NameValuePair>(2);
						
			 params.add(new BasicNameValuePair("username", config.username));
			 params.add(new BasicNameValuePair("password", config.password));
			 
			 // A missing last sync, including the literal text "null", is sent as an empty
			 // lastSync.
			 if (config.last_sync == null || config.last_sync.equals("null"))
				 params.add(new BasicNameValuePair("lastSync", ""));
			 else
				 params.add(new BasicNameValuePair("lastSync", config.last_sync));
			 
			 params.add(new BasicNameValuePair("tipo", "aggiornamenti"));
			 params.add(new BasicNameValuePair("udid", session_id));

		     PackageInfo pInfo;
			try {
				// If the package lookup fails, the request is still sent, just without a version
				// parameter.
				pInfo = parent.getPackageManager().getPackageInfo(parent.getPackageName(), 0);
				params.add(new BasicNameValuePair("version", pInfo.versionName));
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			 
			 // A failed send leaves results null, so the message ends with "Errore restituito:
			 // null".
			 try {
				results = HttpHandler.sendPost(params, HttpHandler.getHostCheck());
				} catch (Exception e) {
				e.printStackTrace();
			}
			return results;
		}
		
	
		protected void onProgressUpdate(String... progress) {
			super.onProgressUpdate(progress);
			try{
				String messaggio = progress[0];
		    } catch (Exception e){}
		}
		
		protected void onCancelled() {
			super.onCancelled();
		}
	
		/**
		* Al termine interpreta la risposta del server e mostra l'eventuale messaggio
		**/
		protected void onPostExecute(String file_url) {
			super.onPostExecute(file_url);
			String messaggio = null;

			// Reply texts are matched exactly; "updateapp" and "updateno" both save the current
			// time in yyyy-MM-dd HH:mm:ss form, and "updateapp" also sets the pending-update flag
			// that sincronizza later resets.
			if ("updateokapp".equals(file_url)) {
				sincronizza();
			}
			else if ("updateapp".equals(file_url)) {
				
				Controller.saveConfLastSync(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				Controller.getConfig().setAggiornamenti(1);
				
				messaggio = "E' disponibile una nuova versione dell'applicazione. Visita il pannello Sincronizzazione per scaricarla.";
				
			}
			else if ("updateok".equals(file_url)) {
				sincronizza();
			}
			else if ("updateno".equals(file_url)) {
				Controller.saveConfLastSync(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
				messaggio = "Nessun aggiornamento disponibile.";
			}
			else if ("deleted".equals(file_url)) {
				Controller.deleteAllData();
				messaggio = "Il tuo account non è più valido. Pertanto è stata cancellato, e con esso anche tutti i relativi dati.";
			}
			else if ("azienda inesistente".equals(file_url)) {
				Controller.deleteAllData();
				messaggio = "Il codice azienda del tuo account non è più valido. Pertanto è stato cancellato, e con esso anche tutti i relativi dati.";
			}
			else if ("pwdfail".equals(file_url)) {
				messaggio = "La password del tuo account non è valida. Correggila dalla gestione sincronizzazioni.";
			}
			else {
				messaggio = "Si sono verificati errori nella connessione al server. Riprovare più tardi. Errore restituito: " + file_url;
			}
			

			//libero la Check task
			task = null;
			// The two sync branches leave messaggio null, so they show no dialog.
			if (messaggio != null)
				visualizzaMessaggio(messaggio);
			
		}
	}
}
