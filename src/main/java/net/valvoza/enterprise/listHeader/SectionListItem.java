/*
 * Holds one row of values for SectionListAdapter. section decides which header the row falls
 * under, and the other public fields are plain data.
 */
package net.valvoza.enterprise.listHeader;

public class SectionListItem{
	public String section;
	public float prezzo, sconto1, sconto2, sconto3, sconto4, prezzoNetto;
	public int num_listino,quantita, presente;
	private boolean onSelectedEnabled = true;
	public String codiceListino;
	
	/**
	 * The arguments come in a different order from the fields: prezzoNetto follows quantita, and
	 * section follows codiceListino. prezzoNetto is stored as given, not derived from prezzo and
	 * the sconto values.
	 */
	public SectionListItem(float prezzo, float sconto1, float sconto2,
			float sconto3, float sconto4, int num_listino, int quantita,
			float prezzoNetto, String codiceListino, String section, int presente, boolean onSelectedEnabled) {
		super();
		this.section = section;
		this.prezzo = prezzo;
		this.sconto1 = sconto1;
		this.sconto2 = sconto2;
		this.sconto3 = sconto3;
		this.sconto4 = sconto4;
		this.prezzoNetto = prezzoNetto;
		this.codiceListino = codiceListino;
		this.quantita = quantita;
		this.presente = presente;
		this.num_listino = num_listino;
		this.onSelectedEnabled = onSelectedEnabled;
	}

	public boolean isOnSelectedEnabled(){
		return onSelectedEnabled;
	}
	
	public void setOnSelectedEnabled(boolean value){
		onSelectedEnabled = value;
	}
}
