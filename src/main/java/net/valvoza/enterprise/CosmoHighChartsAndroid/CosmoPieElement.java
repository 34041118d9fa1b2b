package net.valvoza.enterprise.CosmoHighChartsAndroid;

import java.util.ArrayList;

/**
 * Rappresenta un elemento del grafico a torta
 * Contiene oltre al nome del dato, il valore corrispondente
 * e il colore 
 */
public class CosmoPieElement {

		public String name = "";
		/**
		 * Null until assigned. The chart expects exactly one value here.
		 */
		public ArrayList<Float> data = null;
		public String color = "";
		
}
