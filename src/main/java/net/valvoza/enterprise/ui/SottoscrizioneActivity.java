/*
 * Screen for storing account credentials, verifying them against the server, wiping or resetting
 * local data, starting a sync and showing version and update status. onCreate runs init, which
 * inflates the layout, applies the orientation-specific layout and wires the buttons. onResume
 * runs caricaDati, which reloads Config and shows Salva or the Sincronizza/Elimina/Reset group
 * depending on whether a username is stored. salva stores the typed credentials and, for a new
 * user, starts CheckUserTask, which posts them from a background thread and reacts to the server's
 * reply. The config field is shared state: init and caricaDati reload it, while salva, elimina and
 * the check task change it.
 */
package net.valvoza.enterprise.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.businesslogic.Sync;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.utils.OpenUDID_manager;
import net.valvoza.osvigorplant.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Deprecation warnings are silenced because the class relies on ProgressDialog and other
 * deprecated framework calls.
 */
@SuppressWarnings("deprecation")
public class SottoscrizioneActivity extends MenuActivity {

	EditText user, password;
	Button salva, reset, elimina, sincronizza, scarica;
	ImageView sfondo;
	TextView  txtVersione, txtInfoVersione,txtDataAggiornamento,txtSync;
	/**
	 * Stays null while Controller.getConfig returns nothing, which is why nearly every method
	 * checks it before use.
	 */
	Config config = null;
	LinearLayout buttonLinear, inputLayout, buttonLayout, main;

	View viewSfondo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		// The notice appears only when the launching intent carries accountCancellato and its
		// value is true; if the extra is missing or false, nothing is shown.
		if (this.getIntent().hasExtra("accountCancellato")) {
			if(this.getIntent().getExtras().getBoolean("accountCancellato")){
			visualizzaMessaggio(
					getResources().getString(R.string.account_cancellato),
					getResources().getString(R.string.avviso));
		}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The inherited toRemove field is set before invalidateOptionsMenu, so the menu rebuild
		// that follows sees 6.
		toRemove=6;
		invalidateOptionsMenu();
		// Runs on every resume, so the text and button visibility follow the latest stored Config,
		// for example after elimina calls resume.
		caricaDati();
	}
	
	@Override
	 public void onConfigurationChanged(Configuration newConfig) {
		 super.onConfigurationChanged(newConfig);
		 LayoutParams paramsMain = (LayoutParams) main.getLayoutParams();
	        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE) {
	      	 
	        	 buttonLinear.setGravity(Gravity.CENTER);
	        	 paramsMain.gravity=Gravity.CENTER;
	        	 paramsMain.height=LayoutParams.WRAP_CONTENT;
	        	 main.setLayoutParams(paramsMain);
	        	 LayoutParams paramsInputLayout = (LayoutParams) inputLayout.getLayoutParams();
	        	 paramsInputLayout.setMargins(100, 50, 100, 50);
	        	 inputLayout.setLayoutParams(paramsInputLayout);
	        	 inputLayout.setPadding(0, 50,0, 50);
	        	 
	        	 LayoutParams paramsButtonLayout = (LayoutParams) buttonLayout.getLayoutParams();
	        	 paramsButtonLayout.setMargins(100, 50, 100, 50);
	        	 buttonLayout.setLayoutParams(paramsButtonLayout);
	
				
	        	 main.setOrientation(LinearLayout.HORIZONTAL);
	        	
	        }else{
	        	 paramsMain.gravity=Gravity.CENTER;
	        	 paramsMain.height=LayoutParams.WRAP_CONTENT;
	        	 main.setLayoutParams(paramsMain);
	        	 LayoutParams paramsInputLayout = (LayoutParams) inputLayout.getLayoutParams();
	        	 paramsInputLayout.setMargins(40, 50, 40, 50);
	        	 inputLayout.setLayoutParams(paramsInputLayout);
	        	 
	        	 LayoutParams paramsButtonLayout = (LayoutParams) buttonLayout.getLayoutParams();
	        	 paramsButtonLayout.setMargins(40, 0, 40, 50);
	        	 buttonLayout.setLayoutParams(paramsButtonLayout);
	
				
	        	 main.setOrientation(LinearLayout.VERTICAL);
	        }
	}
	

	/**
	 * setContentView must come first, because every findViewById below looks up views in that
	 * layout; onCreate calls this before any other method touches the fields.
	 */
	public void init() {
		setContentView(R.layout.gestione_sottoscrizioni);
		LayoutParams paramsMain;

		main = (LinearLayout) findViewById(R.id.linearLayoutSuperior);
		buttonLinear=(LinearLayout)findViewById(R.id.buttonLinearLayout);
		inputLayout = (LinearLayout) findViewById(R.id.inputLayout);
		// Uses the same id as buttonLinear, so both fields point to the same view.
		buttonLayout = (LinearLayout) findViewById(R.id.buttonLinearLayout);

		 paramsMain = (LayoutParams) main
				.getLayoutParams();
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			buttonLinear.setGravity(Gravity.CENTER);
			paramsMain.gravity = Gravity.CENTER;
			paramsMain.height = LayoutParams.WRAP_CONTENT;
			main.setLayoutParams(paramsMain);
			LayoutParams paramsInputLayout = (LayoutParams) inputLayout
					.getLayoutParams();
			paramsInputLayout.setMargins(100, 50, 100, 50);
			inputLayout.setLayoutParams(paramsInputLayout);
			inputLayout.setPadding(0, 50, 0, 50);

			LayoutParams paramsButtonLayout = (LayoutParams) buttonLayout
					.getLayoutParams();
			paramsButtonLayout.setMargins(100, 50, 100, 50);
			buttonLayout.setLayoutParams(paramsButtonLayout);

			main.setOrientation(LinearLayout.HORIZONTAL);

		} else {
			paramsMain = (LayoutParams) main.getLayoutParams();
			paramsMain.gravity = Gravity.CENTER;
			paramsMain.height = LayoutParams.WRAP_CONTENT;
			main.setLayoutParams(paramsMain);
			LayoutParams paramsInputLayout = (LayoutParams) inputLayout
					.getLayoutParams();
			paramsInputLayout.setMargins(40, 50, 40, 50);
			inputLayout.setLayoutParams(paramsInputLayout);

			LayoutParams paramsButtonLayout = (LayoutParams) buttonLayout
					.getLayoutParams();
			paramsButtonLayout.setMargins(40, 0, 40, 50);
			buttonLayout.setLayoutParams(paramsButtonLayout);

			main.setOrientation(LinearLayout.VERTICAL);
		}
		config = Controller.getConfig();
		user = (EditText) findViewById(R.id.editTextUsername);
		password = (EditText) findViewById(R.id.editTextPassword);
		salva = (Button) findViewById(R.id.buttonSalva);
		sincronizza = (Button) findViewById(R.id.buttonSincronizza);
		elimina = (Button) findViewById(R.id.buttonElimina);
		reset = (Button) findViewById(R.id.buttonReset);
		scarica = (Button) findViewById(R.id.btnScarica);
		sfondo = (ImageView) findViewById(R.id.imageViewSfondo);
		viewSfondo=findViewById(R.id.viewSfondo);
		setSfondo();

		txtVersione = (TextView) findViewById(R.id.textViewVersione);

		txtInfoVersione = (TextView) findViewById(R.id.TextViewInfoVersione);

		txtDataAggiornamento = (TextView) findViewById(R.id.TextViewDataAggiornamento);
		txtSync = (TextView) findViewById(R.id.textViewSync);
	
		// caricaDati, run from onResume, sets txtInfoVersione again, so this version text is
		// replaced once the screen resumes.
		PackageManager manager = this.getPackageManager();
		PackageInfo info;
		try {
			info = manager.getPackageInfo(this.getPackageName(), 0);
			String versione = info.versionName;
			txtInfoVersione.setText(this.getResources().getString(
					com.jess.ui.R.string.app_name) + " versione " + versione);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}


		salva.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				salva();
			}
		});

		// Deletion happens only after the user confirms with OK; Annulla just closes the dialog.
		elimina.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SottoscrizioneActivity.this);
				builder.setTitle(getResources().getString(R.string.avviso));
				builder.setMessage(getResources().getString(
						R.string.procedere_cancellazione_account));
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								elimina();
							}
						});
				builder.setNegativeButton(getResources().getString(
						R.string.button_annulla),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});

		sincronizza.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				sincronizza();

			}
		});

		// The reset runs only after the user confirms with OK; Annulla just closes the dialog.
		reset.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(
						SottoscrizioneActivity.this);
				builder.setTitle(getResources().getString(R.string.conferma));
				builder.setMessage(getResources().getString(
						R.string.procedere_reset_account));
				builder.setPositiveButton("OK",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								reset();
							}
						});
				builder.setNegativeButton(getResources().getString(
						R.string.button_annulla),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				AlertDialog alert = builder.create();
				alert.show();
			}
		});
	}
	/**
	 * Does nothing while config is null. After Controller.deleteReset succeeds, the close button
	 * on the notice starts sincronizza. If deleteReset throws, the exception text is added to the
	 * failure message instead.
	 */
	public void reset(){
		if (config != null) {
			try {
			Controller.deleteReset();
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getResources()
					.getString(R.string.avviso));
			builder.setMessage(getResources().getString(R.string.dati_cancellati));
			builder.setPositiveButton(getResources()
					.getString(R.string.chiudi),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							sincronizza();
							dialog.dismiss();
						}
					});
			AlertDialog alert = builder.create();
			alert.show();
			invalidateOptionsMenu();
			}catch (Exception e) {
				visualizzaMessaggio(getResources().getString(R.string.dati_non_cancellati)
						+ " (" + e.toString() + ")", getResources()
						.getString(R.string.title_attenzione));
			}
		}
		
	}

	/**
	 * A Sync is built with this activity only when a non-empty username is stored; otherwise the
	 * method does nothing. The new object is not kept.
	 */
	public void sincronizza() {
		if (config == null || config.username == null
				|| config.username.equals("")) {

		} else {
			Sync sync = new Sync(this);

		}
	}
	/**
	 * Any orientation other than landscape, including an undefined one, gets the portrait drawable
	 * bg_p. The overlay view then gets layer_color on top.
	 */
	public void setSfondo() {
		if(getResources().getConfiguration().orientation!=Configuration.ORIENTATION_LANDSCAPE){
		Controller.loadImageDrawable(sfondo, R.drawable.bg_p ,this);
		}else{
			Controller.loadImageDrawable(sfondo, R.drawable.bg_l ,this);
		}
		viewSfondo.setBackgroundColor(getResources().getColor(R.color.layer_color));
	}
	/**
	 * Refreshes the version, sync date, credential fields, button set and update notice from a
	 * freshly loaded Config.
	 */
	public void caricaDati(){
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			txtVersione.setText(this.getResources().getString(
					com.jess.ui.R.string.app_name)
					+ " versione: " + info.versionName + " (" + info.versionCode + ")");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}

		config = Controller.getConfig();
		if(config!=null){
			// The final block of this method replaces this text.
			txtDataAggiornamento.setText(getResources().getString(R.string.aggiornato_ultima_versione)+ " "+ config.dataAggiornamentoApp);
		}
		// The literal string "null" counts as no sync, just like null or empty, so a stored value
		// of "null" shows the no-sync label.
		if (config != null && config.last_sync != null && !config.last_sync.equals("") && !config.last_sync.equals("null")) {
			txtSync.setText(getResources().getString(R.string.ultima_sincronizzazione_label)+" " + config.last_sync);
		} else {
			txtSync.setText(""+ getResources().getString(R.string.nessuna_sincronizzazione_label));
		}
	

		// When a username is stored, the fields are filled in, Salva is hidden and the other three
		// actions are shown; otherwise only Salva is shown.
		if (config != null && config.username != null
				&& !config.username.equals("")) {
			user.setText(config.username);
			password.setText(config.password);
			salva.setVisibility(View.GONE);

			sincronizza.setVisibility(View.VISIBLE);
			elimina.setVisibility(View.VISIBLE);
			reset.setVisibility(View.VISIBLE);
		} else {
			salva.setVisibility(View.VISIBLE);

			sincronizza.setVisibility(View.GONE);
			elimina.setVisibility(View.GONE);
			reset.setVisibility(View.GONE);

		}
		
		// When aggiornamentiDisponibili reports an update, the notice turns red and the download
		// button appears.
		if(config!=null && config.aggiornamentiDisponibili()){
			txtInfoVersione.setText(""+ getResources().getString(R.string.nuova_versione_disponibile));
			txtInfoVersione.setTextColor(Color.RED);
			scarica.setVisibility(View.VISIBLE);
		}else{
			txtInfoVersione.setText(""+ getResources().getString(R.string.aggiornato_ultima_versione));
			txtInfoVersione.setTextColor(getColor(R.color.colorSecondary));
			scarica.setVisibility(View.GONE);
		}
		
		scarica.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//Apro il browser con l'url per l'aggiornamento:
				 String url =HttpHandler.getHost() + "/appandroid";
			     Intent i = new Intent(Intent.ACTION_VIEW);
			     i.setData(Uri.parse(url));
			     startActivity(i);
			}
		});
		
		if(config!=null && config.dataAggiornamentoApp!=null){
			txtDataAggiornamento.setText(getResources().getString(R.string.data_aggiornamento_versione)+" " +config.dataAggiornamentoApp);
		}else{
			txtDataAggiornamento.setText("");
		}

	}
	
	/**
	 * Creating an instance is enough to run the check, because the constructor starts the task
	 * itself; salva keeps no reference. setCancelable(false) keeps the user from dismissing the
	 * dialog while the request runs.
	 */
	class CheckUserTask extends ProgressDialog{
		ProgressDialog dialog;
		checkSynchronize task=null;
			        
	    public CheckUserTask(Context context) {
	    	super(context);
	    	this.setCancelable(false);
	    	task = new checkSynchronize();
	    	task.dialog=this;
	    	setMessage(getResources().getString(R.string.controllo_utente));
			// execute must follow the assignment of task.dialog, because onPreExecute calls
			// dialog.show() on the UI thread.
			this.task.execute();
	    }

		/**
		 * Posts the stored credentials from a background thread and turns the server's reply into
		 * UI on the main thread.
		 */
		class checkSynchronize extends AsyncTask<String, String, String> {

			ProgressDialog dialog;
						

			@Override
			protected String doInBackground(String... params) {
				publishProgress("");
				// If OpenUDID_manager is not initialized, an empty udid is sent.
				String udid = OpenUDID_manager.isInitialized() ? OpenUDID_manager.getOpenUDID() : "";
				// The initial capacity is 2, but up to five pairs are added; the list grows as
				// needed.
				List<NameValuePair> params2 = new ArrayList<NameValuePair>(
						2);
				String version = null;
				params2.add(new BasicNameValuePair("username",
						config.username));
				params2.add(new BasicNameValuePair("password",
						config.password));
				params2.add(new BasicNameValuePair("udid", udid));
				
				params2.add(new BasicNameValuePair("tipo","new"));
				
				
				// If the package lookup fails, the version pair is left out and the post still
				// goes ahead.
				try {
					PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(),0);
					version = pInfo.versionName;
					params2.add(new BasicNameValuePair("version",version));
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}

				// Any exception from sendPost wipes all local data and returns null. onPostExecute
				// then takes its last branch, which shows the server error message with "null" in
				// it and calls deleteAllData again.
				try {
					String result = "";
					result = HttpHandler.sendPost(params2,
							HttpHandler.getHostCheck());

					return result;
				} catch (Exception e) {
					e.printStackTrace();
					Controller.deleteAllData();
					return null;
				}
			}

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				dialog.show();
			}

			@Override
			protected void onProgressUpdate(String... values) {
				super.onProgressUpdate(values);
			}

			/**
			 * Hides the progress dialog and reruns onResume, so the screen reloads from Config.
			 */
			@Override
			protected void onCancelled() {
				super.onCancelled();
				dialog.dismiss();
				onResume();
			}

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				dialog.dismiss();

				// The constant is placed first, so a null result simply fails the test. On "ok",
				// Yes builds a Sync and No opens HomeActivity.
				if ("ok".equals(result)) {
					
					SottoscrizioneActivity.this.invalidateOptionsMenu();
					
					DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
					    @Override
					    public void onClick(DialogInterface dialog, int which) {
					        switch (which){
					        case DialogInterface.BUTTON_POSITIVE:
					           new Sync(SottoscrizioneActivity.this); 
					            break;

					        case DialogInterface.BUTTON_NEGATIVE:
					        	Intent intent = new Intent(SottoscrizioneActivity.this,
					    				HomeActivity.class);
					    		startActivity(intent);
					            break;
					        }
					    }
					};
					AlertDialog.Builder builder = new AlertDialog.Builder(SottoscrizioneActivity.this);
					        builder.setMessage(getResources().getString(R.string.account_verificato))
					       .setPositiveButton("Yes", dialogClickListener)
					    .setNegativeButton("No", dialogClickListener).show();
					        
				} else {
					// Every reply other than "ok", whether "deleted", "pwdfail" or anything else,
					// wipes local data and blanks the in-memory credentials; only the message
					// differs.
					if ("deleted".equals(result)) {
						visualizzaMessaggio(getResources().getString(R.string.username_non_valido),
								getResources().getString(R.string.impossibile_salvare));
						Controller.deleteAllData();
						config.username = "";
						config.password = "";
					} else if ("pwdfail".equals(result)) {
						visualizzaMessaggio(
								getResources().getString(R.string.password_non_valida),
								getResources().getString(R.string.impossibile_salvare));
						Controller.deleteAllData();
						config.username = "";
						config.password = "";
					} 
					else {
						visualizzaMessaggio(getResources().getString(R.string.errore_server) + " " + result
								+ " )",
								getResources().getString(R.string.impossibile_salvare)
								);
						Controller.deleteAllData();
						config.username = "";
						config.password = "";
					}
				}
			}

		}
	}

	/**
	 * Continues when either field has text, so a username with an empty password is accepted.
	 * newUser is worked out before the credentials are overwritten, and only then does the server
	 * check run. The credentials are saved before that check, so they stay stored until a failed
	 * check wipes them.
	 */
	public void salva() {
		if (user.getText().length() > 0 || password.getText().length() > 0) {
			Boolean newUser = false;
			if (config == null || config.username == null
					|| config.username.equals("")) {
				newUser = true;
			}
			if (config == null) {
				config = new Config();
			}
			// Appending "" turns the Editable into a String.
			config.username = user.getText() + "";
			config.password = password.getText() + "";
			Controller.save(config);
			if(newUser){
				new CheckUserTask(SottoscrizioneActivity.this);
			}
		} else {
			visualizzaMessaggio(
					getResources().getString(R.string.completa_i_campi),
					getResources().getString(R.string.title_attenzione));
		}
	}

	/**
	 * Calls onResume directly, which runs caricaDati again.
	 */
	public void resume() {
		onResume();
	}

	/**
	 * Does nothing while config is null. Otherwise it wipes stored data, clears the in-memory
	 * fields and buttons, then calls resume so caricaDati rebuilds the screen from a freshly
	 * loaded Config.
	 */
	public void elimina() {

		if (config != null) {
			Controller.deleteAllData();
			config.username = "";
			config.password = "";
			config.last_sync=null;
			config.last_check=null;
			salva.setVisibility(View.VISIBLE);
			elimina.setVisibility(View.GONE);
			reset.setVisibility(View.GONE);
			scarica.setVisibility(View.GONE);
			sincronizza.setVisibility(View.GONE);
			user.setText("");
			password.setText("");
			resume();
		}

	}

	/**
	 * The close listener is empty; the framework dismisses the AlertDialog by itself when a button
	 * is pressed.
	 */
	@Override
	public void visualizzaMessaggio(String messaggio, String title) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		builder.setTitle(title);
		builder.setMessage(messaggio);
		builder.setPositiveButton(
				getResources().getString(R.string.chiudi),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
					}
				});
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * super is not called, so the back key has no effect on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
}
