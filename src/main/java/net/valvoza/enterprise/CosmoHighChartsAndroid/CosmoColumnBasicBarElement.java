package net.valvoza.enterprise.CosmoHighChartsAndroid;

import java.util.ArrayList;

/**
 * 
 * Questa classe descrive un elemento del grafico a barre 
 *
 */
public class CosmoColumnBasicBarElement {
	
	
	public String name = "";// NOME
	/**
	 * This is null by default. It must be set before the element is passed to
	 * creaGraficoWithSeries, which reads its size.
	 */
	public ArrayList<Double> data = null;//DATI
	public String color =  "";


}
