/*
 * Shows the visit schedule as a calendar, a list of the selected day's appointments and a map of
 * their geocoded locations. At creation the calendar marks every day that has an appointment, and
 * caricaData then loads the selected day into a CursorAdapter. As rows are bound, each row starts
 * one ShowMarker background task that geocodes the client's address, and the task adds a map
 * marker when it finishes. A generation counter, bumped on each day change, makes results from an
 * earlier day's tasks be dropped, and the map is zoomed when the last row's task adds its marker.
 */
package net.valvoza.enterprise.ui.giro_visite;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.calendar.CaldroidFragment;
import net.valvoza.enterprise.calendar.CaldroidListener;
import net.valvoza.enterprise.model.Appuntamenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class GiroVisiteActivivty extends MenuActivity implements OnMapReadyCallback {

	CaldroidFragment caldroidFragment;
	private Bitmap mBitmap;
	public Rect mBounds;
	TextView textViewGiorno;
	LinearLayout linearLayoutCalendario;
	ListView lista;
	Button addAppuntamento;
	Cursor cursor;
	GoogleMap map;
	MapFragment mapFragment;
	/**
	 * Markers currently shown for the selected day; cleared on every day change and read by
	 * zoomMappa to fit the camera.
	 */
	ArrayList<Marker> lista_marker = new ArrayList<Marker>();
	AppuntamentiAdapter appuntamentiAdapter;
	/**
	 * Incremented by each caricaData call; every ShowMarker copies it at construction so stale
	 * results can be recognised.
	 */
	int generazioneMarker = 0;
	/**
	 * Starts as the current instant, so the first list shown is for today.
	 */
	Date dataSelezionata = new Date();
	/**
	 * Calendar cell painted as selected and its previous colour, so the colour can be put back
	 * when another day is picked.
	 */
	View lastSelectedDay;
	int lastBackgroundColor;

	/**
	 * Matches the text stored in the appointment date column, e.g. "yyyy-MM-dd HH:mm:ss", so
	 * parsed values can be marked on the calendar.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	final SimpleDateFormat formatterData = new SimpleDateFormat("dd MMMM yyyy");

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giro_visite);
		// init must come first because caricaAppuntamenti fills the list view and the calendar
		// created by initCalendar.
		init();
		initCalendar(savedInstanceState);
		caricaAppuntamenti();

        if(dataSelezionata != null) textViewGiorno.setText(getResources().getString(R.string.appuntamenti_del) + " " + formatterData.format(dataSelezionata));
		else textViewGiorno.setText(getResources().getString(R.string.selezionare_data));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sets the value inherited from MenuActivity before the options menu is rebuilt.
		toRemove = 5;
		invalidateOptionsMenu();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (cursor != null) cursor.close();
		// changeCursor(null) also closes the cursor the adapter currently holds.
		if (appuntamentiAdapter != null) appuntamentiAdapter.changeCursor(null);
	}

	public void initCalendar(Bundle savedInstanceState){

		caldroidFragment = new CaldroidFragment();
		// A saved calendar state is restored as is; otherwise the calendar opens on the current
		// month with Monday as the first weekday.
		if (savedInstanceState != null && savedInstanceState.containsKey("CALDROID_SAVED_STATE")) {
			caldroidFragment.restoreStatesFromKey(savedInstanceState, "CALDROID_SAVED_STATE");
        }else{
			Bundle args = new Bundle();
			Calendar cal = Calendar.getInstance();
			// Calendar.MONTH is zero-based, so 1 is added to store a month in the range 1..12.
			args.putInt("month", cal.get(Calendar.MONTH)+1);
			args.putInt("year", cal.get(Calendar.YEAR));
			args.putBoolean("enableSwipe", true);
			args.putBoolean("sixWeeksInCalendar", false);
			args.putInt("startDayOfWeek", CaldroidFragment.MONDAY);
			caldroidFragment.setArguments(args);
		}

		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		t.replace(R.id.calendar1, caldroidFragment);
		t.commit();

		final CaldroidListener listener = new CaldroidListener() {

			@Override
			public void onSelectDate(Date date, View view) {

				String anno = (String) DateFormat.format("yyyy", date);
				String mese = (String) DateFormat.format("MM", date);
				String giorno = (String) DateFormat.format("dd", date);

				// The three parts are formatted from the tapped date and parsed back to numbers,
				// so caricaData receives the day, a 1-based month and the year.
				caricaData(Integer.parseInt(giorno),Integer.parseInt(mese),Integer.parseInt(anno));
				dataSelezionata = date;

                if(dataSelezionata != null) textViewGiorno.setText(getResources().getString(R.string.appuntamenti_del) + " " + formatterData.format(dataSelezionata));

                // Restores the colour of the previously selected cell before the new one is
                // recorded and painted.
                if(lastSelectedDay != null){
                    lastSelectedDay.setBackgroundColor(lastBackgroundColor);
                }
                lastSelectedDay = view;
                lastBackgroundColor = getBackgroundColor(view);
                view.setBackgroundColor(ContextCompat.getColor(GiroVisiteActivivty.this, R.color.col_giallo_top_bar));

			}

			@Override
			public void onChangeMonth(int month, int year) {

			}

			@Override
			public void onLongClickDate(Date date, View view) {

			}

			@Override
			public void onCaldroidViewCreated() {
				// Runs once the calendar view exists, so it scrolls to today's month.
				caldroidFragment.moveToDate(new Date());

			}

		};

		caldroidFragment.setCaldroidListener(listener);

	}

	/**
	 * Lazily allocates a 1x1 bitmap and a Rect on the first call only; later calls do nothing.
	 */
	public void initIfNeeded() {
		if (mBitmap == null) {
			mBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
			mBounds = new Rect();
		}
	}

    /**
     * Only a plain colour background can be read back; any other background reports white.
     */
    public int getBackgroundColor(View view) {
        int backgroundColor = Color.WHITE;
        if (view.getBackground() instanceof ColorDrawable)
            backgroundColor = ((ColorDrawable) view.getBackground()).getColor();

        return backgroundColor;
    }

	/**
	 * Reads every appointment, marks each date it can parse and skips rows whose date fails to
	 * parse, then refreshes the calendar once. Finally it loads the list for dataSelezionata. The
	 * cursor stays in a field and is closed in onDestroy.
	 */
	public void caricaAppuntamenti(){

		cursor = Controller.getCursorWhereOrder(null, null, Appuntamenti.TABLE_NAME);

		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			try {
				setPallino(formatter.parse(cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_DATA))));
			} catch (Exception e) {
				e.printStackTrace();
			}		
			cursor.moveToNext();
		}

		caldroidFragment.refreshView();
		Calendar cal = Calendar.getInstance();
		cal.setTime(dataSelezionata);
		caricaData(cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.YEAR));
	}

	/**
	 * Walks the shared cursor from the start, so its position changes. A match needs the parsed
	 * date to equal data, including the time of day.
	 */
	public boolean cercaData(Date data){

		cursor.moveToFirst();
		while(!cursor.isAfterLast()){
			try {
				if(formatter.parse(cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_DATA))).equals(data)){
					return true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		return false;
	}

	public void caricaData(int day, int month, int year){

		// Any ShowMarker still running for the previous day now has a different generation and is
		// ignored.
		generazioneMarker++;
		if(map != null ) map.clear();
		if(lista_marker != null )lista_marker.clear();

		// The SQL joins the year, month and day substrings of the stored date into yyyyMMdd and
		// compares them with a zero-padded literal. For day 5 of month 3 the literal ends in
		// "0305".
		String dataRicerca = "(substr("+Appuntamenti.TABLE_DATA+",1,4)"+" || substr("+Appuntamenti.TABLE_DATA+",6,2)"+" || substr("+Appuntamenti.TABLE_DATA+",9,2)) "+" = '" + year +
		((month < 10) ? "0"+month : month) + ((day < 10) ? "0"+day : day)+"'";

		Cursor cursore = Controller.getCursorWhereOrder(dataRicerca, null, Appuntamenti.TABLE_NAME);
		// The new adapter is installed before the old one's cursor is closed, so the list is never
		// bound to a closed cursor.
		AppuntamentiAdapter vecchioAdapter = appuntamentiAdapter;
		appuntamentiAdapter = new AppuntamentiAdapter(this, cursore);
		lista.setAdapter(appuntamentiAdapter);
		if(vecchioAdapter != null) vecchioAdapter.changeCursor(null);
		lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Cursor curs = (Cursor) parent.getItemAtPosition(position);
				Appuntamenti app = (Appuntamenti) Controller.getElementById(Appuntamenti.class, curs.getInt(curs.getColumnIndex(Appuntamenti.TABLE_ID)));
				 if(app != null) new AppuntamentiPopup(GiroVisiteActivivty.this, app, null);
			}
		});
	}

	/**
	 * Does nothing without markers. One marker is shown at zoom 11; several are fitted inside a
	 * 700x700 pixel area with 20 pixels of padding.
	 */
	public void zoomMappa(){

		if(lista_marker.isEmpty()) return;

		LatLngBounds.Builder mappaBuilder = new LatLngBounds.Builder();
		for (Marker marker : lista_marker) {
			mappaBuilder.include(marker.getPosition());
		}

		LatLngBounds bounds = mappaBuilder.build();

		if(lista_marker.size() == 1){

			LatLng posizione = new LatLng(lista_marker.get(0).getPosition().latitude, lista_marker.get(0).getPosition().longitude); 
			map.animateCamera( CameraUpdateFactory.newLatLngZoom(posizione, 11) );

		}else{
			int padding = 20; // offset from edges of the map in pixels
			CameraUpdate zoom = CameraUpdateFactory.newLatLngBounds(bounds, 700, 700,padding);
			map.animateCamera(zoom);
		}
	}

	/**
	 * Paints the given day with a dark background and white text; this has no effect before the
	 * calendar fragment exists.
	 */
	private void setPallino(Date date) {
		if(caldroidFragment != null){
			caldroidFragment.setBackgroundResourceForDate(R.color.col_grigio_scuro, date);
			caldroidFragment.setTextColorForDate(R.color.caldroid_white, date);
		}
	}

	@Override
	public void onBackPressed(){
	}

	public class AppuntamentiAdapter extends CursorAdapter {

		/**
		 * Row positions already geocoded by this adapter. Because each caricaData call builds a
		 * new adapter, the set starts empty for every day.
		 */
		private final Set<Integer> posizioniGeocodificate = new HashSet<Integer>();

		public AppuntamentiAdapter(Context context, Cursor c) {
			super(context, c);
		}

		@Override
		public void bindView(View view, Context context, Cursor cursor) {

			// The display name comes from the linked client when one is found, otherwise from the
			// name stored on the appointment.
			Clienti cliente = (Clienti) Controller.getElementByCid(Clienti.class, cursor.getLong(cursor.getColumnIndex(Appuntamenti.TABLE_ID_CLIENTI)));
			String nome = (cliente != null) ? cliente.nome :  cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_NOME));
			String indirizzoApp = cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_INDIRIZZO));
			String cittaApp = cursor.getString(cursor.getColumnIndex(Appuntamenti.TABLE_CITTA));
			String indirizzo = ((indirizzoApp != null ? indirizzoApp : "")+" "+(cittaApp != null ? cittaApp : "")).trim();

			// When the appointment has neither address nor city, the client's address and city are
			// used instead.
			if((indirizzo == null || indirizzo.equals("")) && cliente != null){
				indirizzo = cliente.indirizzo +" " + cliente.citta;
			}

			TextView textViewNome = (TextView) view.findViewById(R.id.textViewRigaAppuntamentiCodice);
			TextView textViewAddress = (TextView) view.findViewById(R.id.textViewRigaAppuntamentiDescrizione);

			textViewNome.setText(nome);
			textViewAddress.setText(indirizzo);

			// The first bind of each row starts a geocoding task for that row. Only the task for the
			// cursor's last row may trigger the final zoom.
			if(posizioniGeocodificate.add(cursor.getPosition())) new ShowMarker(cursor.isLast(), indirizzo).execute(cliente,cursor.isLast());
		}

		@Override
		public View newView(Context context, Cursor cursor, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			return inflater.inflate(R.layout.riga_appuntamenti, null);
		}

	}

	public void init(){

		textViewGiorno = (TextView) findViewById(R.id.textViewGiorno);
		linearLayoutCalendario = (LinearLayout) findViewById(R.id.linearLayoutCalendario);
		
		LinearLayout.LayoutParams layoutParamsCalendario;
		// The calendar pane is 250dp wide on seven-inch tablets, otherwise 350dp, and always fills
		// the height.
		if(UtilFunzioni.isSevenInchesTablet(this)){
			layoutParamsCalendario = new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(this, 250), LinearLayout.LayoutParams.MATCH_PARENT);
		}
		else
			layoutParamsCalendario = new LinearLayout.LayoutParams(UtilFunzioni.getPixelFromDp(this, 350), LinearLayout.LayoutParams.MATCH_PARENT);
		
		linearLayoutCalendario.setLayoutParams(layoutParamsCalendario);
		
		// initialize the Map
		mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		// onMapReady runs later, so map stays null until then, and caricaData guards map.clear
		// against that.
		mapFragment.getMapAsync(this);

		lista = (ListView) findViewById(R.id.listViewGiroVisite);
		addAppuntamento = (Button) findViewById(R.id.addAppuntamento);

		addAppuntamento.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new AppuntamentiPopup(GiroVisiteActivivty.this, null,null);

			}
		});

	}
	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		// Before any marker arrives, the camera starts on a fixed point at zoom 6.
		LatLng centroDiItalia = new LatLng(41.900000, 12.416667);
		map.animateCamera( CameraUpdateFactory.newLatLngZoom(centroDiItalia, 6) );

		// The my-location layer, zoom controls and info-window handler are set only when the app
		// has fine or coarse location permission.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
			map.setMyLocationEnabled(true);
			map.getUiSettings().setZoomControlsEnabled(true);

			map.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

				@Override
				public void onInfoWindowClick(Marker marker) {

					// Opens a VIEW intent whose destination is the marker's coordinates.
					Intent intent = new Intent(Intent.ACTION_VIEW, 
							Uri.parse("http://maps.google.com/maps?daddr="+marker.getPosition().latitude+","+marker.getPosition().longitude));
					startActivity(intent);
				}
			});
		}	
	}

	/**
	 * The task geocodes one client and holds its result as MarkerOptions until the UI thread adds
	 * them to the map.
	 */
	private class ShowMarker extends AsyncTask<Object, Void , String> {

		String indirizzo;
		boolean isLast = false;
		/**
		 * Copies the generation current when the task is created; onPostExecute compares it with
		 * the live counter.
		 */
		int generazione = generazioneMarker;
		List<MarkerOptions> lista = new ArrayList<MarkerOptions>();

		public  ShowMarker(boolean isLast, String indirizzo){
			this.isLast = isLast;
			this.indirizzo = indirizzo;
		}

		@Override
		protected String doInBackground(Object... indirizzi) {
			Clienti cliente = (Clienti) indirizzi[0];
			try {
				JSONObject jsonObject;
				// The query is built from the client's address, city and province, URL-encoded as
				// UTF-8, with spaces replaced by %20 if encoding fails.
				String address = cliente.indirizzo +" " + cliente.citta+ " " + cliente.provincia;
				String encodedAddress;

				try {
					encodedAddress = URLEncoder.encode(address, "UTF-8");
				} catch (Exception e) {
					encodedAddress = address.replaceAll(" ","%20");
				}

				String nuovoLink = "https://maps.google.com/maps/api/geocode/json?address="+encodedAddress+"&key=YOUR_API_KEY";
				String geoCodeUrl = net.valvoza.enterprise.utils.UtilFunzioni.getLatLongByURL(nuovoLink);
				jsonObject = new JSONObject(geoCodeUrl);
				// Takes the first geocoding result. Any failure, such as a null client, a bad
				// response or no results, is caught and leaves lista empty.
				double lng = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
						.getJSONObject("geometry").getJSONObject("location").getDouble("lng");

				double lat = ((JSONArray) jsonObject.get("results")).getJSONObject(0)
						.getJSONObject("geometry").getJSONObject("location").getDouble("lat");

				MarkerOptions mo = new MarkerOptions().position(new LatLng(lat,lng)).title(cliente.nome).icon(BitmapDescriptorFactory.fromResource(R.drawable.segnalino));
				lista.add(mo);

			} catch (Exception ex) {
				ex.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// Results from a day that is no longer selected are discarded.
			if(generazione != generazioneMarker) return;
			for (MarkerOptions markerOpt : lista) {
				Marker mk = map.addMarker(markerOpt);
				lista_marker.add(mk);
			}
			// Only the last row's task zooms, and only if it produced a marker.
			if(!lista.isEmpty() && isLast){
				zoomMappa();
			}
		}
	}

	/**
	 * Counts calendar days inclusively, so two instants on the same day give 1. The result is
	 * negative when end is before start and -1 when either date is null.
	 */
	public static int daysCoveredByDates(Date end, Date start) {
		if (end == null || start == null) return -1;
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		boolean reverse = false;

		if (end.before(start)) {
			reverse = true;
			startCal.setTime(end);
			endCal.setTime(start);
		} else {
			startCal.setTime(start);
			endCal.setTime(end);
		}

		int startYear = startCal.get(Calendar.YEAR);
		int endYear = endCal.get(Calendar.YEAR);
		int startDay = startCal.get(Calendar.DAY_OF_YEAR);
		int endDay = endCal.get(Calendar.DAY_OF_YEAR);

		// Adds the length of each year being left to endDay. If start is day 360 of a 365-day year
		// and end is day 2 of the next year, endDay becomes 367 and the result is 367 - 360 + 1 =
		// 8.
		while (startYear < endYear) {
			endDay += startCal.getActualMaximum(Calendar.DAY_OF_YEAR);
			startYear++;
			startCal.set(Calendar.YEAR, startYear);
		}

		int daysCovered = endDay - startDay + 1;
		if (reverse) daysCovered = daysCovered * (-1);

		return daysCovered;
	}
}
