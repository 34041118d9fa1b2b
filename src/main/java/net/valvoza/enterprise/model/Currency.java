/*
 * Builds a fixed table of ISO 4217 codes and display symbols when constructed, and keeps three
 * views of it: a map from code to symbol, a list of codes in insertion order, and a list of "CODE
 * - symbol" labels made from those two. The constructor has to finish every setCurrency and add
 * pair before its final loop, because the labels are built only once, from the code list.
 * getCurrency turns a label back into its code and getSymbol looks that code up, so a label picked
 * from currency_representation resolves to its symbol in two steps.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Currency {
	
	/**
	 * Keyed by ISO code. A code put twice keeps only the last symbol given, so the map has one
	 * entry per code even where the code list repeats it.
	 */
	public Map<String, String> currencies;
	/**
	 * Records each add in call order, repeats included. The constructor adds each code right after
	 * putting it in the map, so every entry here has a symbol.
	 */
	public ArrayList<String> currency_codes;
	/**
	 * Holds one label per entry of currency_codes, in the same order and with the same repeats,
	 * e.g. "EUR - €" first. It is filled only in the constructor, so later setCurrency calls do
	 * not change it.
	 */
	public ArrayList<String> currency_representation;
	/**
	 * Set to "EUR" in the constructor; nothing in this class reads it.
	 */
	public String default_currency;
	
	public Currency() {
		currencies = new HashMap<String, String>();
		currency_codes = new ArrayList<String>();
		currency_representation = new ArrayList<String>();
		// Each line pairs a map put with a list add. Changing one without the other leaves a code
		// with no label, or a label that shows "null" as its symbol.
		setCurrency("€", "EUR"); currency_codes.add("EUR"); 
		setCurrency("$", "USD"); currency_codes.add("USD"); 
		setCurrency("£", "GBP"); currency_codes.add("GBP"); 
		setCurrency("Lek", "ALL"); currency_codes.add("ALL");	
		setCurrency("Af", "AFN"); currency_codes.add("AFN");
		setCurrency("$", "ARS"); currency_codes.add("ARS");
		setCurrency("ƒ", "AWG"); currency_codes.add("AWG");
		setCurrency("$", "AUD"); currency_codes.add("AUD");
		setCurrency("ман", "AZN"); currency_codes.add("AZN");
		setCurrency("$", "BSD");  currency_codes.add("BSD");
		setCurrency("$", "BBD");  currency_codes.add("BBD");
		setCurrency("p.", "BYR");  currency_codes.add("BYR");
		setCurrency("BZ$", "BZD");  currency_codes.add("BZD");
		setCurrency("$", "BMD");  currency_codes.add("BMD");
		setCurrency("$B", "BOB");  currency_codes.add("BOB");
		setCurrency("KM", "BAM");  currency_codes.add("BAM");
		setCurrency("P", "BWP");  currency_codes.add("BWP");
		setCurrency("лв", "BGN");  currency_codes.add("BGN");
		setCurrency("R$", "BRL");  currency_codes.add("BRL");
		setCurrency("$", "BND");  currency_codes.add("BND");
		setCurrency("$", "CAD");  currency_codes.add("CAD");
		setCurrency("$", "KYD");  currency_codes.add("KYD");
		setCurrency("$", "CLP");  currency_codes.add("CLP");
		setCurrency("$", "BMD"); currency_codes.add("BMD"); 
		setCurrency("元", "CNY"); currency_codes.add("CNY"); 
		setCurrency("$", "COP"); currency_codes.add("COP"); 
		setCurrency("₡", "CRC"); currency_codes.add("CRC"); 
		setCurrency("kn", "HRK"); currency_codes.add("HRK"); 
		setCurrency("₱", "CUP"); currency_codes.add("CUP"); 
		setCurrency("Kč", "CZK"); currency_codes.add("CZK"); 
		setCurrency("kr", "DKK"); currency_codes.add("DKK"); 
		setCurrency("RD$", "DOP"); currency_codes.add("DOP"); 
		setCurrency("$", "XCD"); currency_codes.add("XCD"); 
		setCurrency("£", "EGP"); currency_codes.add("EGP"); 
		setCurrency("$", "SVC"); currency_codes.add("SVC"); 
		setCurrency("kr", "EEK"); currency_codes.add("EEK"); 
		setCurrency("£", "FKP"); currency_codes.add("FKP"); 
		setCurrency("$", "FJD"); currency_codes.add("FJD"); 
		setCurrency("¢", "GHC"); currency_codes.add("GHC"); 
		setCurrency("£", "GIP"); currency_codes.add("GIP"); 
		setCurrency("Q", "GTQ"); currency_codes.add("GTQ"); 
		setCurrency("£", "GGP"); currency_codes.add("GGP"); 
		setCurrency("$", "GYD"); currency_codes.add("GYD"); 
		setCurrency("L", "HNL"); currency_codes.add("HNL"); 
		setCurrency("HK$", "HKD"); currency_codes.add("HKD"); 
		setCurrency("Ft", "HUF"); currency_codes.add("HUF"); 
		setCurrency("kr", "ISK"); currency_codes.add("ISK"); 
		setCurrency("₨", "INR"); currency_codes.add("INR"); 
		setCurrency("Rp", "IDR"); currency_codes.add("IDR"); 
		setCurrency("£", "IMP"); currency_codes.add("IMP"); 
		setCurrency("₪", "ILS"); currency_codes.add("ILS"); 
		setCurrency("J$", "JMD"); currency_codes.add("JMD"); 
		setCurrency("£", "JEP"); currency_codes.add("JEP"); 
		setCurrency("¥", "JPY"); currency_codes.add("JPY"); 
		setCurrency("лв", "KZT"); currency_codes.add("KZT"); 
		setCurrency("₩", "KPW"); currency_codes.add("KPW"); 
		setCurrency("₩", "KRW"); currency_codes.add("KRW"); 
		setCurrency("лв", "KGS"); currency_codes.add("KGS"); 
		setCurrency("₭", "LAK"); currency_codes.add("LAK"); 
		setCurrency("Ls", "LVL"); currency_codes.add("LVL"); 
		setCurrency("£", "LBP"); currency_codes.add("LBP"); 
		setCurrency("$", "LRD"); currency_codes.add("LRD"); 
		setCurrency("CHF", "CHF"); currency_codes.add("CHF"); 
		setCurrency("Lt", "LTL"); currency_codes.add("LTL"); 
		setCurrency("ден", "MKD"); currency_codes.add("MKD"); 
		setCurrency("RM", "MYR"); currency_codes.add("MYR"); 
		setCurrency("₨", "MUR"); currency_codes.add("MUR"); 
		setCurrency("$", "MXN"); currency_codes.add("MXN"); 
		setCurrency("₮", "MNT"); currency_codes.add("MNT");
		setCurrency("MT", "MZN"); currency_codes.add("MZN");
		setCurrency("$", "NAD"); currency_codes.add("NAD");
		setCurrency("₨", "NPR"); currency_codes.add("NPR");
		setCurrency("ƒ", "ANG"); currency_codes.add("ANG");
		setCurrency("$", "NZD"); currency_codes.add("NZD");
		setCurrency("C$", "NIO"); currency_codes.add("NIO");
		setCurrency("₦", "NGN"); currency_codes.add("NGN");
		setCurrency("₩", "KPW"); currency_codes.add("KPW");
		setCurrency("kr", "NOK"); currency_codes.add("NOK");
		setCurrency("₨", "PKR"); currency_codes.add("PKR");
		setCurrency("B/.", "PAB"); currency_codes.add("PAB");
		setCurrency("Gs", "PYG"); currency_codes.add("PYG");
		setCurrency("S/.", "PEN"); currency_codes.add("PEN");
		setCurrency("Php", "PHP"); currency_codes.add("PHP");
		setCurrency("zł", "PLN"); currency_codes.add("PLN");
		setCurrency("lei", "RON"); currency_codes.add("RON");
		setCurrency("руб", "RUB"); currency_codes.add("RUB");
		setCurrency("£", "SHP"); currency_codes.add("SHP");
		setCurrency("Дин.", "RSD"); currency_codes.add("RSD");
		setCurrency("₨", "SCR"); currency_codes.add("SCR");
		setCurrency("$", "SGD"); currency_codes.add("SGD");
		setCurrency("$", "SBD"); currency_codes.add("SBD");
		setCurrency("S", "SOS"); currency_codes.add("SOS");
		setCurrency("R", "ZAR"); currency_codes.add("ZAR");
		setCurrency("₩", "KRW"); currency_codes.add("KRW");
		setCurrency("₨", "LKR"); currency_codes.add("LKR");
		setCurrency("kr", "SEK"); currency_codes.add("SEK");
		setCurrency("$", "SRD"); currency_codes.add("SRD");
		setCurrency("£", "SYP"); currency_codes.add("SYP");
		setCurrency("NT$", "TWD"); currency_codes.add("TWD");
		setCurrency("฿", "THB"); currency_codes.add("THB");
		setCurrency("TT$", "TTD"); currency_codes.add("TTD");
		setCurrency("YTL", "TRY"); currency_codes.add("TRY");
		setCurrency("£", "TRL"); currency_codes.add("TRL");
		setCurrency("$", "TVD"); currency_codes.add("TVD");
		setCurrency("₴", "UAH"); currency_codes.add("UAH");
		setCurrency("$U", "UYU"); currency_codes.add("UYU");
		setCurrency("лв", "UZS"); currency_codes.add("UZS");
		setCurrency("Bs", "VEF"); currency_codes.add("VEF");
		setCurrency("₫", "VND"); currency_codes.add("VND");
		setCurrency("Z$", "ZWD"); currency_codes.add("ZWD");
		
		default_currency = "EUR";
		
		// Runs after every code is registered, and map.get supplies the symbol for each code, so
		// "USD" becomes "USD - $".
		for(String key_set : currency_codes)
			currency_representation.add(key_set + " - " + currencies.get(key_set));
		
		
	}
	
	/**
	 * Takes the symbol first and the code second, the reverse of the map's key-value order. It
	 * updates only the map, not either list.
	 */
	public void setCurrency(String currencySymbol, String ISO4217Code) {
		currencies.put(ISO4217Code, currencySymbol);
	}
	
	/**
	 * Returns the text before the first " - ", e.g. "GBP - £" gives "GBP". A string without the
	 * separator comes back whole, and a null argument throws a NullPointerException.
	 */
	public String getCurrency(String currencyRepresentation) {
		String[] splitted = currencyRepresentation.split(" - ");
		return splitted[0];
	}
	
	/**
	 * Returns null for a code that was never registered, since HashMap.get gives null for a
	 * missing key.
	 */
	public String getSymbol(String ISO4217Code) {
		return currencies.get(ISO4217Code);
	}
}
