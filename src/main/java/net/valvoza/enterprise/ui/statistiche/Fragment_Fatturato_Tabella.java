/*
 * Shows a fourteen-row revenue table in a ListView whose header row labels the four value columns.
 * onCreateView inflates the list and styles the header, then calls caricaDati. caricaDati filters
 * the Fatturato records by the optional idCliente and idAgente, asks Fatturato.calcolaFatturato
 * for yearly, "alMese" and per-month figures, and fills four parallel 14-slot arrays.
 * ReportTabellaAdapter draws one row per slot and reads those arrays straight from the fragment,
 * so caricaDati must run after listView exists. Rows whose D value is negative get a highlighted
 * background with white text.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Fatturato;
import net.valvoza.enterprise.utils.EasyDataFormatter;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class Fragment_Fatturato_Tabella extends Fragment {
	ReportTabellaAdapter reportAdapter;
	/**
	 * Filtered records loaded by caricaDati; they feed every calcolaFatturato call made there.
	 */
	ArrayList<Fatturato> fatturati = null;
	
	/**
	 * gAC and gAP receive the same values as generaleAC and generaleAP in caricaDati.
	 */
	Double gAC;
	Double gAP;
	Double meseAC;
	Double meseAP;
	Double meseD;
	Double meseDP;


	/**
	 * Currency string plus a trailing space, set in onCreateView and put before every money cell;
	 * the percentage column does not use it.
	 */
	String valuta;
	ListView listView;
	View headerView;
	/**
	 * Optional filters read by caricaDati, where null, zero or a negative value means no filter on
	 * that column. Set them before the fragment's view is created, because onCreateView runs
	 * caricaDati.
	 */
	public Integer idCliente = null;
	public Integer idAgente = null;
	Double generaleAP;
	Double generaleAC;
	Double generaleD;
	Double generaleDP;
	/**
	 * Fourteen slots per array: 0 to 11 hold the months in order, 12 the "alMese" total and 13 the
	 * "anno" total. The adapter row at each position reads the same index from all four arrays.
	 */
	Double[] totMeseAC = new Double[14];
	Double[] totMeseAP = new Double[14];
	Double[] totMeseD = new Double[14];
	Double[] totMeseDP = new Double[14];
	EasyDataFormatter formatter = new EasyDataFormatter();
	TextView textViewMese, textViewAnnoCorrente, textViewAP, textViewDiscostamento;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Without a container there is nothing to attach to, so no view is built and no data is
		// loaded.
		if(container == null) return null;
		valuta = Controller.getValutaString()+" ";
		View v = inflater.inflate(R.layout.fragment_tabella, container, false);
		listView = (ListView) v.findViewById(R.id.listViewFatturato);
		// Inflated with listView as parent so its layout params fit the list, but not attached,
		// because addHeaderView inserts it above the adapter rows.
		headerView = inflater.inflate(R.layout.header_fatturato_listview, listView, false);
		listView.addHeaderView(headerView);
		textViewMese = (TextView) headerView.findViewById(R.id.textViewMese);
		textViewAnnoCorrente = (TextView) headerView.findViewById(R.id.textViewAnnoCorrente);
		textViewAP = (TextView) headerView.findViewById(R.id.textViewAP);
		textViewDiscostamento = (TextView) headerView.findViewById(R.id.textViewDiscostamento);
		textViewMese.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
		textViewAnnoCorrente.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
		textViewAP.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
		textViewDiscostamento.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
		textViewMese.setTextSize(18);
		textViewAnnoCorrente.setTextSize(18);
		textViewAP.setTextSize(18);
		textViewDiscostamento.setTextSize(18);
		textViewMese.setText(R.string.mese);
		textViewAnnoCorrente.setText(R.string.anno_corrente);
		textViewAP.setText(R.string.anno_precendente_ap);
		textViewDiscostamento.setText(R.string.discostamento);
		// Data is loaded last, because caricaDati sets the adapter on listView, which must already
		// exist.
		caricaDati();
		return v;
	}
	public void caricaDati(){
		// The always-true "1=1" lets each optional filter be appended with a leading AND. With
		// idCliente 5 and no agent, the clause becomes "1=1 AND <client id column> = 5".
		String condizioneFatturato = "1=1";
		
		if(idCliente!=null && idCliente>0){
			condizioneFatturato += " AND "+Fatturato.TABLE_ID_CLIENTE+" = "+idCliente ;
		}
		if(idAgente!=null && idAgente>0){
			condizioneFatturato+=" AND "+Fatturato.TABLE_ID_AGENTI+" = "+idAgente;
		}
		fatturati = Controller.getArrayWhereOrder_Fatturato(condizioneFatturato, null, Fatturato.TABLE_NAME+ " , "+Clienti.TABLE_NAME);
		// Elements 3, 4, 5 and 6 of each calcolaFatturato result go to the AC, AP, D and DP
		// figures respectively; indexes 0 to 2 are not read here.
		ArrayList<Double> fatturateGen = new Fatturato().calcolaFatturato(fatturati, null, "anno",null);
		gAC = fatturateGen.get(3);
		gAP = fatturateGen.get(4);
		generaleAC = fatturateGen.get(3);
		generaleAP = fatturateGen.get(4);
		generaleD = fatturateGen.get(5);
		generaleDP = fatturateGen.get(6);
		ArrayList<Double> fatturatoMese = new Fatturato().calcolaFatturato(fatturati, null, "alMese",null);
		meseAC = fatturatoMese.get(3);
		meseAP = fatturatoMese.get(4);
		meseD = fatturatoMese.get(5);
		meseDP = fatturatoMese.get(6);
		ArrayList<Double> fatturateMesi;
		// The month index passed is zero-based, 0 to 11, the same as the array slot it fills.
		for(int i=0;i<12;i++){
			fatturateMesi= new Fatturato().calcolaFatturato(fatturati, null, "annomese",i);
			
			totMeseAC[i] = fatturateMesi.get(3);
			totMeseAP[i] = fatturateMesi.get(4);
			totMeseD[i] = fatturateMesi.get(5);
			totMeseDP[i] = fatturateMesi.get(6);
		}
		// The two totals go after the twelve months, so the adapter shows them as the last two
		// rows.
		totMeseAC[12] = meseAC;
		totMeseAC[13] = generaleAC;
		totMeseAP[12] = meseAP;
		totMeseAP[13] = generaleAP;
		totMeseD[12] = meseD;
		totMeseD[13] = generaleD;
		totMeseDP[12] = meseDP;
		totMeseDP[13] = generaleDP;
		// Only totMeseDP is handed to the adapter, where its length sets the row count to 14; the
		// cell values are read from the fragment's four arrays.
		listView.setAdapter(new ReportTabellaAdapter(getActivity(), totMeseDP));
	}


	/**
	 * As an inner class it reaches valuta, formatter and the totMese arrays of the enclosing
	 * fragment.
	 */
	class ReportTabellaAdapter extends BaseAdapter {
		Context context;
		Double[] data;
		LayoutInflater inflater = null;
		public ReportTabellaAdapter(Context context, Double[] data) {
			super();
			this.context = context;
			this.data = data;
			this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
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
			// Recycled rows keep their old colours, so both branches below reset the background
			// and all text colours every time.
			if (convertView == null)
				convertView = inflater.inflate(R.layout.riga_fatturato, null);
			TextView textViewMese = (TextView) convertView.findViewById(R.id.textViewMese);
			TextView textViewAnno = (TextView) convertView.findViewById(R.id.textViewAC);
			TextView textViewAP = (TextView) convertView.findViewById(R.id.textViewAP);
			TextView textViewD = (TextView) convertView.findViewById(R.id.textViewD);
			TextView textViewDP = (TextView) convertView.findViewById(R.id.textViewDP);
			
			// Positions 0 to 11 are months. nomeMese takes a one-based month, so position 0 asks
			// for month 1.
			if(position<=11){
				textViewMese.setText(new UtilFunzioni().nomeMese(position+1,getActivity()));	
			}
			else if(position==12){
				textViewMese.setText(R.string.totale_mese_report);
			}
			else
				textViewMese.setText(R.string.totale_generale_report);
			textViewAnno.setText(valuta+formatter.formatFatturato(totMeseAC[position]));
			textViewAP.setText(valuta+formatter.formatFatturato(totMeseAP[position]));
			
			textViewD.setText(valuta+formatter.formatFatturato(totMeseD[position]));
			textViewDP.setText(formatter.formatFatturato(totMeseDP[position])+" %");
			// A negative D value marks the row with the col_insoluto background and white text;
			// zero or a positive value restores a transparent background and the default text
			// colour.
			if(totMeseD[position]<0){
				convertView.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.col_insoluto));
				textViewMese.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_bianco));
				textViewAnno.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_bianco));
				textViewAP.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_bianco));
				textViewD.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_bianco));
				textViewDP.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_bianco));
			}
			else{
				convertView.setBackgroundColor(Color.TRANSPARENT);
				textViewMese.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
				textViewAnno.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
				textViewAP.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
				textViewD.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
				textViewDP.setTextColor(ContextCompat.getColor(getActivity(),R.color.col_titolo_row));
			}
			return convertView;
		}

	}
	
}
