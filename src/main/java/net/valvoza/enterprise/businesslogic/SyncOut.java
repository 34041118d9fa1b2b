/*
 * Records local insert, update and delete operations on CosmoElement objects as rows of the Cache
 * table and pushes them to the server in one background POST. Each record method saves a Cache row
 * and, when asked, calls doSync, which runs SyncOutTask. The task reads the Cache rows in id order
 * and drops rows that cannot be sent. It builds a newline-separated, "||"-delimited payload, posts
 * it with the account credentials and keeps the ids it sent in sentIds. The reply goes to
 * onKoResponse, onValidateFail or responseReceived, and the last writes remote ids back and then
 * clears the sent rows through onOkResponse.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.valvoza.enterprise.model.Cache;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.enterprise.utils.OpenUDID_manager;
import net.valvoza.enterprise.utils.ProgressHUD;
import net.valvoza.osvigorplant.R;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SyncOut extends Dialog {

    public final String TAG = "SyncOut";
    /**
     * Pattern of timestamps sent to the server; format2 is the pattern Cache dates are stored and
     * parsed with.
     */
    public static final String format = "yyyy-MM-dd HH:mm:ss";
	public static final String format2 = "yyyy-MM-dd HH:mm:ss";
    /**
     * Stamps the Cache entries. The sync task reads them back with its own formatters of the same
     * pattern, so a cached timestamp is re-emitted to the server in the same form.
     */
    SimpleDateFormat formatter = new SimpleDateFormat(format2);
    /**
     * Supplies the username and password posted with every sync request.
     */
    Config config;
    /**
     * Stays null when OpenUDID is not initialized at construction, in which case no udid field is
     * posted.
     */
    String deviceID = null;
    // id delle voci di cache inviate nell'ultima sincronizzazione
    private List<Integer> sentIds = null;

    //  questa activity
    Activity parent;

    // dialog di caricamento
    ProgressHUD mProgressHUD;

    /**
     * The activity serves both as the dialog context and as the parent for the loading HUD and the
     * alerts.
     */
    public SyncOut(Activity activity) {
        super(activity);
        parent = activity;
        this.config = Controller.getConfig();
        if(OpenUDID_manager.isInitialized()) {
            deviceID = OpenUDID_manager.getOpenUDID();
        }
    }

    public void insertElement(CosmoElement element, Boolean sync) {
        Cache c = new Cache();
        c.operazione="ins";
        // getName yields e.g. "net.valvoza.enterprise.model.Foo", while update and delete store
        // toString, "class net.valvoza.enterprise.model.Foo"; the sync task strips "class " so
        // both forms resolve.
        c.tipo_elemento=element.getClass().getName();
        c.cid_elemento=element.cid;
        // Records when the operation happened; the task re-emits this value as the record's
        // timestamp.
        c.data=formatter.format(new Date());
        Controller.save(c);
        if (sync)
            doSync();
    }

    public void updateElement(CosmoElement element, Boolean sync) {
        Cache c = new Cache();
        c.operazione="upd";
        c.tipo_elemento=element.getClass().toString();
        c.cid_elemento=element.cid;
        c.data=formatter.format(new Date());
        // The remote id is copied only once the server has assigned one; otherwise id_elemento
        // keeps the Cache default.
        if (element.id_remoto!=null)
            c.id_elemento=element.id_remoto;
        Controller.save(c);
        if (sync)
            doSync();
    }

    public void deleteElement(CosmoElement element, Boolean sync) {
        Cache c = new Cache();
        c.operazione="del";
        c.tipo_elemento=element.getClass().toString();
        c.cid_elemento=element.cid;
        c.data=formatter.format(new Date());
        // For deletes this id decides the outcome: the task discards rows whose id_elemento is 0
        // instead of sending them.
        if (element.id_remoto!=null)
            c.id_elemento=element.id_remoto;
        Controller.save(c);
        if (sync)
            doSync();
    }

    /**
     * Each call starts a separate SyncOutTask that reads whatever Cache rows exist at that moment.
     */
    public void doSync() {
        new SyncOutTask().execute();
    }

	/**
	 * risposte di errore
	 */
	public String onKoResponse(String response) {
		return "Impossibile sincronizzare. Il server ha restituito il seguente messaggio: "+response;
	}
	
	/**
	 * Runs from doInBackground, so the local wipe happens on the background thread before the
	 * message is shown.
	 */
	public String onValidateFail() {
        Controller.deleteAllData();
        return	"Il tuo account non è più valido. Tutti i dati saranno cancellati";
	}

    public void onOkResponse() {
        // Removes only the entries sent by the last run; without a recorded run, a null where
        // clause empties the whole Cache table.
        Controller.removeElement(sentIds == null ? null : Cache.TABLE_ID + " IN (" + TextUtils.join(",", sentIds) + ")", Cache.TABLE_NAME);
    }

	/**
	 * risposta server
	 */
	public String responseReceived(String response) {
		// These replies mean the account is no longer accepted, so all local data is wiped instead
		// of processing lines.
		if(response.equals("deleted") || response.equals("pswfail")){
			return onValidateFail();
		}
		else{
            try {
                // Each line is read as "cid||Type||remoteId" and assigns the server id to the
                // matching local element.
                String[] eachLine = response.split("/n");
                if (eachLine.length>0) {
                    for (String i : eachLine) {
                        String[] elem = i.split("\\|\\|");
                        // Lines with fewer than three fields are skipped; a non-numeric cid or id
                        // throws out to the outer catch, so onOkResponse is not reached and the
                        // Cache rows stay.
                        if (elem.length >= 3) {
                            String type = elem[1];
                            Integer cid = Integer.parseInt(elem[0]);
                            Integer id_remoto = Integer.parseInt(elem[2]);
                            try {
                                Class<?> cl = null;
                                // The server name "Appuntamento" is mapped to the model class name
                                // "Appuntamenti".
                                if (type.equals("Appuntamento"))
                                    type = "Appuntamenti";
                                cl = Class.forName("net.valvoza.enterprise.model." + type);
                                // An unknown class or a missing element only fails this line: the
                                // error is logged and the loop goes on.
                                CosmoElement c = (CosmoElement) Controller.getElementByCid(cl, cid);
                                c.id_remoto = id_remoto;
                                Controller.save(c);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Runs after all lines are handled, so the sent rows are removed only once
                    // their remote ids are saved.
                    onOkResponse();
                }
                // An empty string tells onPostExecute to show no alert.
                return "";
            } catch(Exception e) {
                return "Impossibile sincronizzare. C'è stato il seguente errore: "+e.toString();
            }
		}
    }

	/**
	 * mostra scritta di caricamento
	 */
	public void showCaricamento() {
		// Not cancelable by the user; it stays until hideCaricamento runs after the task.
		mProgressHUD = ProgressHUD.show(parent, "Wait a moment..", true, false,null);
	}
	/**
	 * pulisce la scritta di caricamento
	 */
	public void hideCaricamento() {
		if(mProgressHUD!=null){
			mProgressHUD.cancel();
        }
	}

	/**
	 * avvertimento generico
	 */
	public void Alert(String message) {
		AlertDialog.Builder alert = new AlertDialog.Builder(parent);
		alert.setTitle("Attenzione!");
		alert.setMessage(message);
		alert.setCancelable(true);
		final AlertDialog dlg = alert.create();
		dlg.show();
		// The alert dismisses itself after 3000 ms, and the timer cancels itself after firing so
		// its thread ends.
		final Timer t = new Timer();
		t.schedule(new TimerTask() {
			public void run() {
				dlg.dismiss();
				t.cancel();
			}
		}, 3000);
	}

	/**
	 * converte un buffer in stringa
	 */
	private static String inputStreamToString(InputStream is) throws IOException {
		// Line breaks are dropped, so "a\nb" becomes "ab".
		StringBuilder sb = new StringBuilder();
		BufferedReader r = new BufferedReader(new InputStreamReader(is));
		for (String line = r.readLine(); line != null; line = r.readLine()){
			sb.append(line);
		}
		return sb.toString();
	}

	/**
	 * Asynchronous Synchronize Manager
	 */
	class SyncOutTask extends AsyncTask<Void, String, String> {

		@Override
		protected String doInBackground(Void... arg0) {
            // When offline the task does nothing and shows nothing; the Cache rows wait for a
            // later sync.
            if (!Controller.isOnline(SyncOut.this.parent))
                return "";
            // Ascending id order sends operations in the order they were recorded.
            Cursor cursor = Controller.getCursorWhereOrder(null, Cache.TABLE_ID+" ASC", Cache.TABLE_NAME);
            if (cursor.getCount()==0) {
                cursor.close();
                return "";
            }
            StringBuilder b = new StringBuilder();
            List<Integer> ids = new ArrayList<Integer>();
            String delim = "\n";
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                // Inserts and updates send the element's current state, loaded by cid, not its
                // state when the row was written.
                if (cursor.getString(cursor.getColumnIndex(Cache.TABLE_OPERAZIONE)).equals("ins") ||
                        cursor.getString(cursor.getColumnIndex(Cache.TABLE_OPERAZIONE)).equals("upd")) {
                    CosmoElement c = null;
                    try {
                        Class<?> cl = Class.forName(cursor.getString(cursor.getColumnIndex(Cache.TABLE_TIPO_ELEMENTO)).replace("class ", ""));
                        c = (CosmoElement)Controller.getElementByCid(cl, cursor.getInt(cursor.getColumnIndex(Cache.TABLE_CID_ELEMENTO)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (c==null) {
                        // The element no longer exists locally, so its Cache row is deleted rather
                        // than sent.
                        Controller.removeElement(Cache.TABLE_ID+" = "+cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID)), Cache.TABLE_NAME);
                    } else {
                        try {
                            // Every record starts with "\n", so the payload begins with a newline;
                            // fields are Type||op||sync representation||timestamp.
                            b.append(delim);
                            b.append(cursor.getString(cursor.getColumnIndex(Cache.TABLE_TIPO_ELEMENTO)).replace("net.valvoza.enterprise.model.", ""));
                            b.append("||");
                            b.append(cursor.getString(cursor.getColumnIndex(Cache.TABLE_OPERAZIONE)));
                            b.append("||");
                            b.append(c.getSyncRepresentation());
                            b.append("||");

                            // Parsing the stored date and formatting it again; if this throws, the
                            // row is neither sent nor removed and is retried next time.
                            b.append(new SimpleDateFormat(format).format(new SimpleDateFormat(format2).parse(cursor.getString(cursor.getColumnIndex(Cache.TABLE_DATA)))));
                            ids.add(cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else
                if (cursor.getString(cursor.getColumnIndex(Cache.TABLE_OPERAZIONE)).equals("del")) {
                    // Delete records are Type||del||cid||remoteId, with the type sent as stored;
                    // without a remote id the server never knew the element, so the row is
                    // dropped.
                    if (cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID_ELEMENTO))!=0) {
                        b.append(delim);
                        b.append(cursor.getString(cursor.getColumnIndex(Cache.TABLE_TIPO_ELEMENTO)));
                        b.append("||");
                        b.append(cursor.getString(cursor.getColumnIndex(Cache.TABLE_OPERAZIONE)));
                        b.append("||");
                        b.append(cursor.getInt(cursor.getColumnIndex(Cache.TABLE_CID_ELEMENTO)));
                        b.append("||");
                        b.append(cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID_ELEMENTO)));
                        ids.add(cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID)));

                    } else{
                        Controller.removeElement(Cache.TABLE_ID + " = "+cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID)), Cache.TABLE_NAME);
                    }
                } else {
                    // operazione sconosciuta: la voce di cache viene scartata
                    Controller.removeElement(Cache.TABLE_ID + " = "+cursor.getInt(cursor.getColumnIndex(Cache.TABLE_ID)), Cache.TABLE_NAME);
                }
                cursor.moveToNext();
            }
            cursor.close();
            // Nothing was sendable: the error label is returned and shown as an alert.
            if (b.toString().equals(""))
                return SyncOut.this.parent.getResources().getString(R.string.errore_invio_dati_label);
            String response = "";
            try {
                // The app's versionName is posted with the request.
                PackageInfo pInfo = SyncOut.this.getContext().getPackageManager().getPackageInfo(SyncOut.this.getContext().getPackageName(), 0);
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
                nameValuePairs.add(new BasicNameValuePair("username",""+SyncOut.this.config.username));
                nameValuePairs.add(new BasicNameValuePair("password",""+SyncOut.this.config.password));
                nameValuePairs.add(new BasicNameValuePair("element",""+b));
                // The udid field is added only for a non-empty device id.
                if(!TextUtils.isEmpty(deviceID))
                    nameValuePairs.add(new BasicNameValuePair("udid", ""+deviceID));
                nameValuePairs.add(new BasicNameValuePair("version", "" + pInfo.versionName));
                
				HttpClient httpclient = new DefaultHttpClient();
				try {
					// Form-encoded UTF-8 POST to the sync endpoint given by HttpHandler.
					HttpPost httppost = new HttpPost(HttpHandler.getHostSyncOut());
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
					HttpResponse resp = httpclient.execute(httppost);
					HttpEntity ent = resp.getEntity();
					InputStream in = ent.getContent();
					try {
						response = inputStreamToString(in);
					} finally {
						in.close();
					}
				} finally {
					// The finally blocks close the stream and shut down the connection even when
					// the request or the read fails.
					httpclient.getConnectionManager().shutdown();
				}
			} catch (Exception e) {
				Log.v(TAG, "errore in get: " + e.getMessage() + ", " + e.toString());
				return "Impossibile sincronizzare. C'è stato il seguente errore: "+e.toString();
			}
            // sentIds is set only after a reply arrives, so onOkResponse deletes exactly the rows
            // this request carried.
            sentIds = ids;
            // "ko" and "validatefail" are handled as whole replies; any other text is parsed as id
            // assignments.
            if (response.equals("ko")) {
                return onKoResponse(response);
            } else
            if (response.equals("validatefail")) {
                return onValidateFail();
            } else {
                return responseReceived(response);
            }
		}
		
		/**
		 * Runs on the UI thread before doInBackground, so the HUD is visible for the whole
		 * request.
		 */
		protected void onPreExecute() {
			showCaricamento();
		}


        protected void onProgressUpdate(String... status) {
            super.onProgressUpdate(status);
        }

        protected void onCancelled() {
			hideCaricamento();
		}

		/**
		 * Shows any non-empty result as an alert, then removes the HUD.
		 */
		protected void onPostExecute(String messageAlert) {
            if (!messageAlert.equals(""))
			    Alert(messageAlert);
			hideCaricamento();
		}
	}


}
