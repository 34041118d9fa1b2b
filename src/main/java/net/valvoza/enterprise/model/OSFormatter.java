/*
 * Converts doubles to and from strings for several kinds of value, each using its own NumberFormat
 * set up once in the constructor. The display formatters follow the default locale, while the Db
 * variants and acciseFormatter use Locale.US. Every parse method except parseTot first turns
 * commas into dots, then calls Double.parseDouble and rounds the result through a dot-separated
 * DecimalFormat. On NumberFormatException they return a fixed default. parseTot instead parses
 * with the locale-aware totFormatter. The NumberFormat instances are not synchronized, so one
 * OSFormatter should not be shared across threads.
 */
package net.valvoza.enterprise.model;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class OSFormatter {

	NumberFormat articoliFormatter;
	NumberFormat articoliFormatterDb;
	NumberFormat scontiFormatter;
	NumberFormat scontiFormatterDb;
	NumberFormat totFormatter;
	NumberFormat ivaFormatter;
	NumberFormat acciseFormatter;

	public OSFormatter() {

		// Shows at most four decimals and no thousands separator; under a comma-decimal locale
		// 1234.5 becomes "1234,5".
		articoliFormatter = NumberFormat.getInstance(Locale.getDefault());
		articoliFormatter.setMinimumFractionDigits(0);
		articoliFormatter.setMaximumFractionDigits(4);
		articoliFormatter.setGroupingUsed(false);

		// Locale.US always gives a dot separator, so 1234.5 becomes "1234.5" whatever the device
		// locale.
		articoliFormatterDb = NumberFormat.getInstance(Locale.US);
		articoliFormatterDb.setMinimumFractionDigits(0);
		articoliFormatterDb.setMaximumFractionDigits(4);
		articoliFormatterDb.setGroupingUsed(false);

		scontiFormatter = NumberFormat.getInstance();
		scontiFormatter.setMinimumFractionDigits(0);
		scontiFormatter.setMaximumFractionDigits(2);
		scontiFormatter.setGroupingUsed(false);

		scontiFormatterDb = NumberFormat.getInstance(Locale.US);
		scontiFormatterDb.setMinimumFractionDigits(0);
		scontiFormatterDb.setMaximumFractionDigits(2);
		scontiFormatterDb.setGroupingUsed(false);

		// Keeps grouping and fixes exactly two decimals; in Locale.US 1234.5 becomes "1,234.50".
		totFormatter = NumberFormat.getInstance();
		totFormatter.setMinimumFractionDigits(2);
		totFormatter.setMaximumFractionDigits(2);

		ivaFormatter = NumberFormat.getInstance();
		// With zero fraction digits the value is rounded half-even, so 22.5 prints as "22".
		ivaFormatter.setMaximumFractionDigits(0);
		ivaFormatter.setGroupingUsed(false);

		acciseFormatter = NumberFormat.getInstance(Locale.US);
		acciseFormatter.setMinimumFractionDigits(0);
		acciseFormatter.setMaximumFractionDigits(2);
		acciseFormatter.setGroupingUsed(false);

	}

	/**
	 * Accepts a comma or a dot as separator, so "22,6" becomes 22.6 and then 23.0. Unparsable text
	 * yields 0.0, while null text throws NullPointerException, which is not caught.
	 */
	public double parseIva(String text) {
		double ret = 0.0;
		try {
			String string = text.replace(",", ".");
			ret = roundZeroDecimals(Double.parseDouble(string));
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String formatIva(double iva) {
		return ivaFormatter.format(iva);
	}

	public String formatAccise(double iva) {
		return acciseFormatter.format(iva);
	}

	public double parseQta(String text) {
		// Unlike the other parsers, bad input falls back to 1.0 rather than 0.0.
		double ret = 1.0;
		try {
			String string = text.replace(",", ".");
			ret = roundFourDecimals(Double.parseDouble(string));
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String formatQta(double qta) {
		return articoliFormatter.format(qta);
	}

	public double parsePr(String text) {
		double ret = 0.0;
		try {
			String string = text.replace(",", ".");
			ret = roundFourDecimals(Double.parseDouble(string));
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String formatPr(double pr) {
		return articoliFormatter.format(pr);
	}

	/**
	 * "3,456" becomes 3.456, which is rounded to 3.46.
	 */
	public double parseSc(String text) {
		double ret = 0.0;
		try {
			String string = text.replace(",", ".");
			ret = roundTwoDecimals(Double.parseDouble(string));
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public double parseAccise(String text) {
		double ret = 0.0;
		try {
			String string = text.replace(",", ".");
			ret = roundTwoDecimals(Double.parseDouble(string));
		} catch (NumberFormatException e) {
		}
		return ret;
	}

	public String formatSc(double sc) {
		return scontiFormatter.format(sc);
	}

	public double parseTot(String text) {
		double ret = 0.0;
		try {
			// Honors the locale's grouping and decimal symbols and stops at the first character it
			// cannot use. Text it cannot start parsing throws ParseException, which results in
			// 0.0.
			Number n = totFormatter.parse(text);
			ret = n.doubleValue();
		} catch (ParseException e) {
		}
		return ret;
	}

	public String formatTot(double tot) {
		return totFormatter.format(tot);
	}

	/**
	 * Formats with a forced '.' separator so that Double.valueOf can read the string back in any
	 * locale; for example, 2.123456 gives "2.1235" and then 2.1235.
	 */
	double roundFourDecimals(double d) {
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		DecimalFormat twoDForm = new DecimalFormat("#.####", otherSymbols);
		String formatted = twoDForm.format(d);
		return Double.valueOf(formatted);
	}

	double roundTwoDecimals(double d) {
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		DecimalFormat twoDForm = new DecimalFormat("#.##", otherSymbols);
		String formatted = twoDForm.format(d);
		return Double.valueOf(formatted);
	}

	double roundZeroDecimals(double d) {
		DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols();
		otherSymbols.setDecimalSeparator('.');
		// The pattern "#" keeps no decimals, so 22.6 gives "23" and 0.4 gives "0".
		DecimalFormat twoDForm = new DecimalFormat("#", otherSymbols);
		String formatted = twoDForm.format(d);
		return Double.valueOf(formatted);
	}

}
