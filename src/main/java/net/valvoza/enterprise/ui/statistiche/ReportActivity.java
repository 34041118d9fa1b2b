/*
 * Shows sales figures for the current year against the previous year, either for all clients or
 * for one client passed in the "cidCliente" intent extra. onCreate runs init, then caricaDati,
 * then creaGrafico. init binds the views and colours. caricaDati queries Fatturato joined with
 * Clienti and fills the yearly totals, the year-to-month totals and the twelve monthly arrays.
 * creaGrafico draws horizontal bar rows from those same values. The inner adapter reads the
 * monthly arrays straight from the activity, so they must be filled before the list draws its
 * rows.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Fatturato;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ReportActivity extends MenuActivity {

	// Dichiarazione variabili
	/**
	 * Colore Blu
	 */
	public int blu;

	/**
	 * Colore Rosso
	 */
	public int rosso;

	/**
	 * Filled by caricaDati and read again by creaGrafico for the current-month row, so caricaDati
	 * must run first.
	 */
	ArrayList<Fatturato> fatturati = null;

	/**
	 * ID del cliente View
	 */
	public Integer idCliente = null;

	/**
	 * Titolo
	 */
	public String titoloNome;

	/**
	 * Titolo
	 */
	public TextView titolo;

	/**
	 * Sottotitolo
	 */
	public TextView sottotitolo;

	/**
	 * Valuta
	 */
	String valuta;

	/**
	 * Spaccato mensile Acquistato Anno Corrente
	 */
	Double[] totMeseAC = new Double[12];

	/**
	 * Spaccato mensile Acquistato Anno Precedente
	 */
	Double[] totMeseAP = new Double[12];

	/**
	 * Spaccato mensile Differenza
	 */
	Double[] totMeseD = new Double[12];

	/**
	 * Spaccato mensile Differenza Percentuale
	 */
	Double[] totMeseDP = new Double[12];


	/**
	 * Acquistato totale generale anno corrente
	 */
	Double gAC;

	/**
	 * Acquistato totale generale anno precedente
	 */
	Double gAP;

	/**
	 *  Etichetta Colonna spaccato mensile
	 */
	public TextView meseAC;

	/**
	 *  Etichetta Colonna spaccato mensile
	 */
	public TextView meseAP;

	/**
	 *  Etichetta Colonna spaccato mensile
	 */
	public TextView meseD;

	/**
	 *  Etichetta Colonna spaccato mensile
	 */
	public TextView meseDP;

	/**
	 *  Etichetta Colonna totali generali
	 */
	public TextView generaleAC;

	/**
	 *  Etichetta Colonna totali generali
	 */
	public TextView generaleAP;

	/**
	 *  Etichetta Colonna totali generali
	 */
	public TextView generaleD;

	/**
	 *  Etichetta Colonna totali generali
	 */
	public TextView generaleDP;


	/**
	 *  Container degli oggetti del grafico
	 */
	public LinearLayout listaGrafico;

	/**
	 *  Lista delle statistiche mensili
	 */
	public ListView listaStatistiche;


	// Oggetti generici
	EasyDataFormatter formatter = new EasyDataFormatter();


	/**
	 * The three calls must stay in this order. caricaDati writes into views that init binds, and
	 * creaGrafico needs gAC, gAP, fatturati and the monthly arrays that caricaDati fills.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Se sono stato aperto da altra pagina
		if (getIntent().hasExtra("cidCliente"))
			idCliente = getIntent().getIntExtra("cidCliente", 0);

		// Carico la pagina
		init();

		// Carico i Dati
		caricaDati();

		// Genero il Grafico
		creaGrafico();
	}

	@Override
	protected void onResume() {

		super.onResume();

		// Set before invalidateOptionsMenu so that the inherited value is already in place when
		// Android rebuilds the options menu.
		toRemove = 2;
		invalidateOptionsMenu();
	}

	/**
	 * Gestione dell'inizializzazione
	 */
	public void init() {

		// Caricamento Layout XML
		setContentView(R.layout.statistiche);

		// Resolved once and reused for red backgrounds on negative cells, the current-year bar and
		// the blue previous-year bar.
		rosso = this.getResources().getColor(R.color.col_rosso_easydata);
		blu = this.getResources().getColor(R.color.col_statistiche_blu);
		// A euro sign plus a space, put in front of every amount. Percentages get a " %" suffix
		// instead.
		valuta = "" + "\u20ac" + " ";

		// Imposto le variabili
		listaGrafico = (LinearLayout) findViewById(R.id.linearGrafico);
		// These lookups only work after setContentView. Before it findViewById returns null and
		// later setText calls would fail.
		listaStatistiche = (ListView) findViewById(R.id.linearLista);
		titolo = (TextView) findViewById(R.id.textViewStatisticheTitolo);
		sottotitolo = (TextView) findViewById(R.id.textViewStatisticheSottotitolo);
		meseAC = (TextView) findViewById(R.id.textViewMeseAC);
		meseAP = (TextView) findViewById(R.id.textViewMeseAP);
		meseD = (TextView) findViewById(R.id.textViewMeseD);
		meseDP = (TextView) findViewById(R.id.textViewMeseDP);
		generaleAC = (TextView) findViewById(R.id.textViewGeneraleAC);
		generaleAP = (TextView) findViewById(R.id.textViewGeneraleAP);
		generaleD = (TextView) findViewById(R.id.textViewGeneraleD);
		generaleDP = (TextView) findViewById(R.id.textViewGeneraleDP);


	}

	/**
	 *  Funzione per il caricamento dei dati
	 */
	public void caricaDati() {

		// Generiamo la query per l'acquisizione di dati
		String qry = Fatturato.TABLE_NAME + "." + Fatturato.TABLE_ID_CLIENTE + " = " + Clienti.TABLE_NAME + "." + Clienti.TABLE_CID;

		// The base clause joins Fatturato to Clienti on the client id. With a client set, the
		// Integer is written into the text as a number, for example id 42 gives "... AND <client
		// column> = 42".
		if (idCliente != null) {

			qry = qry.concat(" AND " + Fatturato.TABLE_ID_CLIENTE + " = " + idCliente);

			sottotitolo.setVisibility(View.VISIBLE);
			sottotitolo.setText(getIntent().getStringExtra("nomeCliente"));

		} else sottotitolo.setVisibility(View.GONE);

		// Esecuzione della query
		fatturati = Controller.getArrayWhereOrder_Fatturato(qry, null, Fatturato.TABLE_NAME + " , " + Clienti.TABLE_NAME);

		// Carico il totale generale al anno corrente
		ArrayList<Double> datiGenerali = (new Fatturato()).calcolaFatturato(fatturati, null, "anno", null);

		// In the list returned by calcolaFatturato, entries 3 to 6 are used as current year,
		// previous year, difference and percentage difference. The first two are kept because the
		// chart scales against their maximum.
		gAC = (Double) datiGenerali.get(3);
		gAP = (Double) datiGenerali.get(4);

		generaleAC.setText(valuta + formatter.formatFatturato(datiGenerali.get(3)));
		generaleAP.setText(valuta + formatter.formatFatturato(datiGenerali.get(4)));
		generaleD.setText(valuta + formatter.formatFatturato(datiGenerali.get(5)));
		generaleDP.setText(formatter.formatFatturatoPerc(datiGenerali.get(6)) + " %");

		// The else branch resets the background explicitly, so only a negative value shows red.
		if (datiGenerali.get(5) < 0)
			generaleD.setBackgroundColor(rosso);
		else
			generaleD.setBackgroundColor(Color.TRANSPARENT);

		if (datiGenerali.get(6) < 0)
			generaleDP.setBackgroundColor(rosso);
		else
			generaleDP.setBackgroundColor(Color.TRANSPARENT);


		// Carico i totali al mese corrente
		datiGenerali = (new Fatturato()).calcolaFatturato(fatturati, null, "alMese", null);

		// The "alMese" mode with a null month fills the year-to-month labels, using the same 3 to
		// 6 positions.
		meseAC.setText(valuta + formatter.formatFatturato(datiGenerali.get(3)));
		meseAP.setText(valuta + formatter.formatFatturato(datiGenerali.get(4)));
		meseD.setText(valuta + formatter.formatFatturato(datiGenerali.get(5)));
		meseDP.setText(formatter.formatFatturatoPerc(datiGenerali.get(6)) + " %");


		if (datiGenerali.get(5) < 0)
			meseD.setBackgroundColor(rosso);
		else
			meseD.setBackgroundColor(Color.TRANSPARENT);

		if (datiGenerali.get(6) < 0)
			meseDP.setBackgroundColor(rosso);
		else
			meseDP.setBackgroundColor(Color.TRANSPARENT);

		// Month indexes run 0 to 11 and are passed to the "annomese" mode. The four arrays filled
		// here feed both the list and the chart.
		for (int i=0; i < 12; i++) {

			ArrayList<Double> datiMese = (new Fatturato()).calcolaFatturato(fatturati, null, "annomese", i);

			totMeseAC[i] = datiMese.get(3);
			totMeseAP[i] = datiMese.get(4);
			totMeseD[i] = datiMese.get(5);
			totMeseDP[i] = datiMese.get(6);
		}

		// The adapter uses the array it receives only for its row count of 12. getView reads all
		// four monthly arrays from the activity.
		listaStatistiche.setAdapter(new celleLista(this, totMeseDP));
	}

	/**
	 * Adds rows to listaGrafico with top margins of 0, 100 and then 200 each. The twelve monthly
	 * rows are scaled against the larger yearly total, so each monthly bar stays shorter than the
	 * total-row bar of the same colour.
	 */
	public void creaGrafico() {

		// Mese corrente
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		// Calendar.MONTH counts from zero, with January as 0, which matches the loop indexes used
		// for calcolaFatturato.
		int mese = calendar.get(Calendar.MONTH);

		// Elaborazione dei Valori per il Grafico del totale generale
		RelativeLayout riga = creaRigaGrafico("Totale Generale", gAC, gAP, 0, 100, Math.max(gAC, gAP));
		listaGrafico.addView(riga);

		// Elaborazione dei Valori per il Grafico del totale al mese corrente
		ArrayList<Double> datiMese = (new Fatturato()).calcolaFatturato(fatturati, null, "alMese", mese);
		// This row is scaled against its own larger value, so its longer bar always spans the full
		// 800 px.
		riga = creaRigaGrafico("Totale al mese Corrente", datiMese.get(3), datiMese.get(4), 100, 100, Math.max(datiMese.get(3), datiMese.get(4)));
		listaGrafico.addView(riga);

		// Ciclo per i totali mensili
		for (int i=0; i < 12; i++) {

			UtilFunzioni uf = new UtilFunzioni();
			riga = this.creaRigaGrafico(uf.nomeMese(i + 1, this), totMeseAC[i], totMeseAP[i], 200, 100, Math.max(gAC, gAP));

			listaGrafico.addView(riga);
		}
	}

	/**
	 * Builds one row from fixed pixel positions. The label is 220 wide, a 2 px separator sits at x
	 * 226 and both bars start at x 228. A bar is 800 * value / maxVal wide, so 500 against a max
	 * of 2000 gives 200 px. A maxVal of zero or less leaves both bars at width 0.
	 */
	public RelativeLayout creaRigaGrafico(String etichetta, double valAC, double valAP, int top, int altezza, double maxVal) {

		// Creo la bara totale contenitore della barra
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, altezza);
		params.setMargins(0, top, 0, 0);

		RelativeLayout riga = new RelativeLayout(this);
		riga.setLayoutParams(params);

		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		// Elemento titolo
		TextView nome = new TextView(this);
		params = new RelativeLayout.LayoutParams(220, altezza);
		// Centres a label assumed to be 55 px tall using integer division. With a height of 100
		// this gives (100 - 55) / 2 = 22.
		params.setMargins(5, (altezza - 55) / 2, 0, 0);
		nome.setLayoutParams(params);
		nome.setText(etichetta);

		// Elemento separatore
		TextView linea = new TextView(this);
		params = new RelativeLayout.LayoutParams(2, altezza);
		params.setMargins(226, 0, 0, 0);
		linea.setLayoutParams(params);
		linea.setBackgroundColor(Color.DKGRAY);

		// Altezza di ciascuna barra (divisione intera)
		float altezzaBarra = (altezza - 20) / 2;

		// Elemento Barra rossa
		float larghezza = 0;

		if (maxVal > 0)
			larghezza = (float) (800.0F * valAC / maxVal);

		// Elemento barra acquistato al dal cliente
		LinearLayout barraRossa = new LinearLayout(this);
		params = new RelativeLayout.LayoutParams(Math.round(larghezza), Math.round(altezzaBarra));
		params.setMargins(228, 10, 0, 0);
		barraRossa.setLayoutParams(params);
		barraRossa.setBackgroundColor(rosso);

		// Elemento valore barra
		float topLabel = (altezzaBarra - 21.0F) / 2.0F + 10.0F;
		TextView label = new TextView(this);
		params = new RelativeLayout.LayoutParams(230, Math.round(altezzaBarra));
		// The value text starts 5 px past the end of the bar. A 200 px bar gives 228 + 200 + 5 =
		// 433.
		params.setMargins(Math.round(larghezza + 228 + 5.0F), Math.round(topLabel), 0, 0);
		label.setLayoutParams(params);
		label.setText(valuta + formatter.formatFatturato(valAC));


		// Elemento Barra blu
		larghezza = 0;

		if (maxVal > 0)
			larghezza = (float) (800.0F * valAP / maxVal);

		// Elemento barra acquistato anno precedente
		LinearLayout barraBlu = new LinearLayout(this);
		params = new RelativeLayout.LayoutParams(Math.round(larghezza), Math.round(altezzaBarra));
		// Placed straight under the red bar. With a 40 px bar its top is 40 + 10 = 50.
		params.setMargins(228, Math.round(altezzaBarra + 10.0F), 0, 0);
		barraBlu.setLayoutParams(params);
		barraBlu.setBackgroundColor(blu);

		// Elemento valore barra
		TextView labelBlu = new TextView(this);
		params = new RelativeLayout.LayoutParams(230, Math.round(altezzaBarra));
		params.setMargins(Math.round(228 + larghezza + 5.0F), Math.round(topLabel + altezzaBarra), 0, 0);
		labelBlu.setLayoutParams(params);
		labelBlu.setText(valuta + formatter.formatFatturato(valAP));

		// Children are drawn in the order they are added, so a later view overlaps an earlier one
		// where they meet.
		riga.addView(nome);
		riga.addView(linea);
		riga.addView(barraRossa);
		riga.addView(label);
		riga.addView(barraBlu);
		riga.addView(labelBlu);

		return riga;
	}


	/**
	 * Lists one row per month index, using the four monthly arrays of the enclosing activity.
	 */
	class celleLista extends BaseAdapter {

		Context context;

		LayoutInflater inflater = null;

		Double[] data;

		public celleLista(Context context, Double[] data) {

			this.context = context;
			this.data = data;
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		}

		@Override
		public int getCount() {

			// Always 12, because the array passed in is sized to 12 months.
			return data.length;
		}

		@Override
		public Object getItem(int position) {

			return data[position];
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View vi = convertView;

			// A recycled row keeps its earlier texts and colours. That is why every field and both
			// backgrounds are set again below.
			if (convertView == null) vi = inflater.inflate(R.layout.riga_fatturato, null);

			TextView mese = (TextView) vi.findViewById(R.id.textViewMese);
			TextView ac = (TextView) vi.findViewById(R.id.textViewAC);
			TextView ap = (TextView) vi.findViewById(R.id.textViewAP);
			TextView d = (TextView) vi.findViewById(R.id.textViewD);
			TextView dp = (TextView) vi.findViewById(R.id.textViewDP);

			// Setting all values in listview
			UtilFunzioni uf = new UtilFunzioni();
			// Position 0 becomes month 1, matching the index-plus-one naming used in the chart.
			mese.setText(uf.nomeMese(position + 1, ReportActivity.this));
			ac.setText(valuta + formatter.formatFatturato(totMeseAC[position]));
			ap.setText(valuta + formatter.formatFatturato(totMeseAP[position]));
			d.setText(valuta + formatter.formatFatturato(totMeseD[position]));
			dp.setText(formatter.formatFatturatoPerc(totMeseDP[position]) + " %");

			// A negative difference gets a red background, otherwise a transparent one. Both
			// branches are needed because recycled rows keep the old colour.
			if (ReportActivity.this.totMeseD[position] < 0)
				d.setBackgroundColor(ReportActivity.this.rosso);
			else
				d.setBackgroundColor(Color.TRANSPARENT);

			if (ReportActivity.this.totMeseDP[position] < 0)
				dp.setBackgroundColor(ReportActivity.this.rosso);
			else
				dp.setBackgroundColor(Color.TRANSPARENT);

			return vi;
		}

	}
}
