/*
 * Holds one revenue row of the Fatturato table: twelve monthly amounts (mese1 to mese12), a second
 * set of twelve (mese_ap_1 to mese_ap_12) that they are compared against, three year totals, a
 * client id, an agent id and a linea text. populateFields registers the column schema with
 * Controller, populateObject builds an instance from a positional string array, and salva links
 * the row to a client before Controller.save. The calcola methods turn each row into two month
 * lists through getArrayMese and getArrayMeseAP. They sum one month or a range of months and
 * return the totals together with the change between the two sums.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.businesslogic.Controller;

public class Fatturato extends CosmoElement {
	public static String TABLE_NAME =  "Fatturato";
	
	/**
	 * Each column-name constant matches the public field with the same spelling.
	 */
	public static String TABLE_MESE_1 =  "mese1";
	public static String TABLE_MESE_2 =  "mese2";
	public static String TABLE_MESE_3 =  "mese3";
	public static String TABLE_MESE_4 =  "mese4";
	public static String TABLE_MESE_5 =  "mese5";
	public static String TABLE_MESE_6 =  "mese6";
	public static String TABLE_MESE_7 =  "mese7";
	public static String TABLE_MESE_8 =  "mese8";
	public static String TABLE_MESE_9 =  "mese9";
	public static String TABLE_MESE_10 =  "mese10";
	public static String TABLE_MESE_11 =  "mese11";
	public static String TABLE_MESE_12 =  "mese12";
	public static String TABLE_FATTURATO_YTD =  "fatturato_ytd";
	public static String TABLE_FATTURATO_YAP =  "fatturato_yap";
	public static String TABLE_FATTURATO_YMAP =  "fatturato_ymap";
	public static String TABLE_MESE_AP_1 =  "mese_ap_1";
	public static String TABLE_MESE_AP_2 =  "mese_ap_2";
	public static String TABLE_MESE_AP_3 =  "mese_ap_3";
	public static String TABLE_MESE_AP_4 =  "mese_ap_4";
	public static String TABLE_MESE_AP_5 =  "mese_ap_5";
	public static String TABLE_MESE_AP_6 =  "mese_ap_6";
	public static String TABLE_MESE_AP_7 =  "mese_ap_7";
	public static String TABLE_MESE_AP_8 =  "mese_ap_8";
	public static String TABLE_MESE_AP_9 =  "mese_ap_9";
	public static String TABLE_MESE_AP_10 =  "mese_ap_10";
	public static String TABLE_MESE_AP_11 =  "mese_ap_11";
	public static String TABLE_MESE_AP_12 =  "mese_ap_12";
	public static String TABLE_ID_CLIENTE =  "idCliente";
	public static String TABLE_ID_AGENTI =  "id_agenti";
	public static String TABLE_LINEA =  "linea";
	
	/**
	 * The fields are boxed, so a month can be null; getArrayMese passes nulls through as they are,
	 * but the sums in the calcola methods need every month they read to be non-null, because +=
	 * unboxes the value.
	 */
	public Double mese1;
	public Double mese2;
	public Double mese3;
	public Double mese4;
	public Double mese5;
	public Double mese6;
	public Double mese7;
	public Double mese8;
	public Double mese9;
	public Double mese10;
	public Double mese11;
	public Double mese12;
	public Double fatturato_ytd;
	public Double fatturato_yap;
	public Double fatturato_ymap;
	public Double mese_ap_1;
	public Double mese_ap_2;
	public Double mese_ap_3;
	public Double mese_ap_4;
	public Double mese_ap_5;
	public Double mese_ap_6;
	public Double mese_ap_7;
	public Double mese_ap_8;
	public Double mese_ap_9;
	public Double mese_ap_10;
	public Double mese_ap_11;
	public Double mese_ap_12;
	public Integer idCliente;
	public String linea;
	public Integer id_agenti;
	
	/**
	 * Passes the table name to the superclass and also writes it into the inherited table_name
	 * field.
	 */
	public Fatturato(){
		super(TABLE_NAME);
		
		table_name=TABLE_NAME;
	}	
	
	@Override
	public void populateFields()
	{
		// The superclass registers its columns first. Each pair added below goes into the list
		// that Controller.getFieldsStrings returns for this class, as {column name, SQL type}.
		super.populateFields();
		
		// id is the autoincrement primary key, while cid and id_remoto are plain integer columns.
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_ID,"integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_CID,"integer"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_ID_REMOTO,"integer"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_1,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_2,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_3,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_4,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_5,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_6,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_7,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_8,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_9,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_10,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_11,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_12,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_LINEA,"text"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_FATTURATO_YTD,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_FATTURATO_YAP,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_FATTURATO_YMAP,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_1,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_2,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_3,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_4,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_5,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_6,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_7,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_8,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_9,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_10,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_11,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_MESE_AP_12,"double"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_ID_CLIENTE,"integer"});
		Controller.getFieldsStrings(Fatturato.class).add(new String[]{TABLE_ID_AGENTI,"integer"});
		
	}
	
	
	@Override
	public Fatturato  populateObject(String[] object)
	{
		// Fills and returns a new instance and leaves this object unchanged, so any instance can
		// serve as the factory.
		Fatturato fatturato=new Fatturato();
		
		// Reading starts at index 2, and indices 0 and 1 are not read. Both cid and id_remoto take
		// the value at index 2.
		fatturato.cid=Controller.parseInt(object[2]);
		fatturato.idCliente=Controller.parseInt(object[3]);
		// Index 3 holds idCliente and indices 4 to 6 the three year totals. Indices 7 to 18 hold
		// mese1 to mese12 and 19 to 30 hold mese_ap_1 to mese_ap_12, so the array needs at least
		// 31 entries.
		fatturato.fatturato_ytd=Controller.parseDouble(object[4]);
		fatturato.fatturato_yap=Controller.parseDouble(object[5]);
		fatturato.fatturato_ymap=Controller.parseDouble(object[6]);
		fatturato.id_remoto=Controller.parseInt(object[2]);
		fatturato.mese1=Controller.parseDouble(object[7]);
		fatturato.mese2=Controller.parseDouble(object[8]);
		fatturato.mese3=Controller.parseDouble(object[9]);
		fatturato.mese4=Controller.parseDouble(object[10]);
		fatturato.mese5=Controller.parseDouble(object[11]);
		fatturato.mese6=Controller.parseDouble(object[12]);
		fatturato.mese7=Controller.parseDouble(object[13]);
		fatturato.mese8=Controller.parseDouble(object[14]);
		fatturato.mese9=Controller.parseDouble(object[15]);
		fatturato.mese10=Controller.parseDouble(object[16]);
		fatturato.mese11=Controller.parseDouble(object[17]);
		fatturato.mese12=Controller.parseDouble(object[18]);
		fatturato.mese_ap_1=Controller.parseDouble(object[19]);
		fatturato.mese_ap_2=Controller.parseDouble(object[20]);
		fatturato.mese_ap_3=Controller.parseDouble(object[21]);
		fatturato.mese_ap_4=Controller.parseDouble(object[22]);
		fatturato.mese_ap_5=Controller.parseDouble(object[23]);
		fatturato.mese_ap_6=Controller.parseDouble(object[24]);
		fatturato.mese_ap_7=Controller.parseDouble(object[25]);
		fatturato.mese_ap_8=Controller.parseDouble(object[26]);
		fatturato.mese_ap_9=Controller.parseDouble(object[27]);
		fatturato.mese_ap_10=Controller.parseDouble(object[28]);
		fatturato.mese_ap_11=Controller.parseDouble(object[29]);
		fatturato.mese_ap_12=Controller.parseDouble(object[30]);
		// id_agenti is read only when a 32nd entry exists; shorter arrays leave it null.
		if (object.length>31)
			fatturato.id_agenti=Controller.parseInt(object[31]);
		
		return fatturato;
	}
	
	/**
	 * Returns a new list of twelve values in month order, with index 0 for mese1 and index 11 for
	 * mese12. The calcola methods index this list with zero-based month numbers.
	 */
	public ArrayList<Double> getArrayMese(){
		ArrayList<Double> result=new ArrayList<Double>();
		result.add(mese1);
		result.add(mese2);
		result.add(mese3);
		result.add(mese4);
		result.add(mese5);
		result.add(mese6);
		result.add(mese7);
		result.add(mese8);
		result.add(mese9);
		result.add(mese10);
		result.add(mese11);
		result.add(mese12);
		return result;
	}
	
	/**
	 * Uses the same layout as getArrayMese for the mese_ap fields, so index i of both lists refers
	 * to the same month slot.
	 */
	public ArrayList<Double> getArrayMeseAP(){
		ArrayList<Double> result=new ArrayList<Double>();
		result.add(mese_ap_1);
		result.add(mese_ap_2);
		result.add(mese_ap_3);
		result.add(mese_ap_4);
		result.add(mese_ap_5);
		result.add(mese_ap_6);
		result.add(mese_ap_7);
		result.add(mese_ap_8);
		result.add(mese_ap_9);
		result.add(mese_ap_10);
		result.add(mese_ap_11);
		result.add(mese_ap_12);
		return result;
	}
	
	/**
	 * When cMiei is given, idCliente ends up equal to its cid on every path before the save. When
	 * cMiei is null, the row is saved with its current idCliente.
	 */
	public void salva(Boolean isNew,Clienti cMiei)
	{
		if (cMiei!=null){
		
			if (isNew)
			{
				this.idCliente=cMiei.cid;		
			}else
			{
				if (this.idCliente==null || this.idCliente!=cMiei.cid)
				{
					if (this.idCliente!=null && this.idCliente>0)
					{
						this.idCliente=null;
					}
					
					this.idCliente=cMiei.cid;
				}
			}
		
		}
		
		Controller.save(this);
	}
	
	/**
	 * Adds mese values into fatturatoMT and mese_ap values into fatturatoAP for every row,
	 * choosing the months by periodo. "anno" takes all twelve, "annomese" takes index mese,
	 * "alMese" takes months 0 up to the current one, and "mese" takes the current month. Any other
	 * value leaves both sums at 0.
	 */
	public ArrayList<Double> calcolaFatturato(ArrayList<Fatturato> fatturati,
			ArrayList<Agenti> magenti,String periodo,
			Integer mese)
	{
		ArrayList<Fatturato> lst=fatturati;
		ArrayList<Fatturato> tmp=new ArrayList<Fatturato>();
		
		if (!(fatturati!=null & fatturati.size()>0))
		{
			tmp.addAll(lst);
			lst=tmp;
		}

		Double fatturatoTOT=0.0;
		Double fatturatoISC= 0.0;
		Double fatturatoMT=0.0; 
		Double fatturatoIC=0.0;
		Double fatturatoAP=0.0;
		Double fatturatoMAP=0.0;
		
		// Calendar.MONTH is zero-based, so January gives 0 and lines up with index 0 of
		// getArrayMese; in March, mesec is 2.
		Date oggi=new Date();
		Calendar c=Calendar.getInstance();
		c.setTime(oggi);
		int mesec=c.get(Calendar.MONTH);
		
		for (Fatturato f:lst)
		{
			ArrayList<Double> tmpF;
			ArrayList<Double> tmpFAP;
			
			tmpF=f.getArrayMese();
			tmpFAP=f.getArrayMeseAP();
			
			if (periodo.equals("anno")){
				//Se voglio cercare l'annata
				for (int i=0;i<12;i++)
				{
					fatturatoMT+=tmpF.get(i);
					fatturatoAP+=tmpFAP.get(i);
				}
			}
			
			else if (periodo.equals("annomese")){
				//Se voglio cercare il mese in un anno
				fatturatoMT+=tmpF.get(mese);
				// mese is a zero-based index here, so 0 reads mese1; values outside 0 to 11 throw
				// IndexOutOfBoundsException.
				fatturatoAP+=tmpFAP.get(mese);
			}
			
			else if (periodo.equals("alMese")){
				//Dall'inizio dell'anno fino al mese in corso
				for (int i=0;i<=mesec;i++)
				{
					// The bound is inclusive: with mesec 2 the loop adds indices 0, 1 and 2, that
					// is mese1 to mese3.
					fatturatoMT+=tmpF.get(i);
					fatturatoAP+=tmpFAP.get(i);
				}
				
			}else if (periodo.equals("mese")){
				//Se voglio cercare il mese in corso
				fatturatoMT+=tmpF.get(mesec);
				fatturatoAP+=tmpFAP.get(mesec);
			}
		}
		
		// fatturatoISC and fatturatoIC start at 0 and are not changed in this method, so the total
		// equals fatturatoMT.
		fatturatoTOT=fatturatoMT+fatturatoISC+fatturatoIC;
		Double AumentoDiminuzione = (fatturatoTOT-fatturatoAP);
		Double AumentoDiminuzionePerecntuale = 0.0; 
		
		// The percentage is 0 when the two sums match and 100 when fatturatoAP is 0 but the total
		// differs; otherwise it is the relative change. For example, TOT 1200 and AP 1000 give a
		// difference of 200 and 20.0, while TOT 0 and AP 500 give -500 and -100.0.
		if (AumentoDiminuzione==0)
		{
			AumentoDiminuzionePerecntuale= 0.0;
		}else
		{
			if (fatturatoAP==0)
				AumentoDiminuzionePerecntuale= 100.0;
			else 
				AumentoDiminuzionePerecntuale= (AumentoDiminuzione/fatturatoAP)*100;
		}
		
		// Result layout by index: 0 MT, 1 ISC, 2 IC, 3 TOT, 4 AP, 5 difference, 6 percentage.
		ArrayList<Double> ret=new ArrayList<Double>();
		ret.add(fatturatoMT);
		ret.add(fatturatoISC);
		ret.add(fatturatoIC);
		ret.add(fatturatoTOT);
		ret.add(fatturatoAP);	
		ret.add(AumentoDiminuzione);
		ret.add(AumentoDiminuzionePerecntuale);
		
		return ret;
		
	}
	
/**
 * Computes the same sums and result layout as calcolaFatturato for a single zero-based month
 * index. A null or empty list is replaced by every Fatturato row that Controller loads for the
 * table.
 */
public ArrayList<Double> calcolaFatturatoMese(ArrayList<Fatturato> fatturati,
			ArrayList<Agenti> magenti,
			
			int mese)
	{
		ArrayList<Fatturato> lst;
		
		if (!(fatturati!=null && fatturati.size()>0))
		{
			lst=new ArrayList<Fatturato>();
			lst.addAll(Controller.getArrayWhereOrder_Fatturato(null, null, Fatturato.TABLE_NAME));
		}else
		{
			lst=fatturati;
		}

		Double fatturatoTOT=0.0;
		Double fatturatoISC= 0.0;
		Double fatturatoMT=0.0; 
		Double fatturatoIC=0.0;
		Double fatturatoAP=0.0;
		
		Double fatturatoMAP=0.0;
		
		ArrayList<Double> tmpF;
		ArrayList<Double> tmpFAP;
		
		for (Fatturato f:lst)
		{			
			tmpF=f.getArrayMese();
			tmpFAP=f.getArrayMeseAP();
			fatturatoMT+=tmpF.get(mese);
			fatturatoAP+=tmpFAP.get(mese);
			
		}
		
		fatturatoTOT=fatturatoMT+fatturatoISC+fatturatoIC;
		Double AumentoDiminuzione = (fatturatoTOT-fatturatoAP);
		Double AumentoDiminuzionePerecntuale = 0.0; 
		
		if (AumentoDiminuzione==0)
		{
			AumentoDiminuzionePerecntuale= 0.0;
		}else
		{
			if (fatturatoAP==0)
				AumentoDiminuzionePerecntuale= 100.0;
			else 
				AumentoDiminuzionePerecntuale= (AumentoDiminuzione/fatturatoAP)*100;
		}
		
		// Returns null when neither TOT nor AP is positive, for example a month where both sums
		// are 0, so callers must check for null.
		if (fatturatoTOT>0 || fatturatoAP>0 ){
			ArrayList<Double> ret=new ArrayList<Double>();
			ret.add(fatturatoMT);
			ret.add(fatturatoISC);
			ret.add(fatturatoIC);
			ret.add(fatturatoTOT);
			ret.add(fatturatoAP);	
			ret.add(AumentoDiminuzione);
			ret.add(AumentoDiminuzionePerecntuale);
			
			return ret;
		}else
			return null;		
	}
	
	/**
	 * Calls calcolaFatturatoMese for months 0 to 11 and keeps only the non-null results, so the
	 * list can hold fewer than twelve entries and a position is not always the month index. With a
	 * null or empty list, each of the twelve calls loads the table again.
	 */
	public ArrayList<ArrayList<Double>> calcolaFatturatoMesi(ArrayList<Fatturato> fatturati,ArrayList<Agenti> magenti)
	{
		ArrayList<ArrayList<Double>> ret=new ArrayList<ArrayList<Double>>();
		
		for (int i=0;i<12;i++)
		{
			ArrayList<Double> tmp= calcolaFatturatoMese(fatturati,magenti,i);
			
			if (tmp!=null)
				ret.add(tmp);
		}
		
		return ret;
	}
}
