/*
 * Converts between numbers and Italian-style text, with a comma as the decimal separator, for
 * discounts, quantities, totals, turnover and prices. The constructor builds one NumberFormat per
 * kind of value, each with its own digit limits, and the format and parse methods delegate to the
 * matching instance. These instances are mutable state shared by every call on the object, and
 * NumberFormat is not synchronized. Parsers return a fallback (0, or 1 for quantities) when the
 * text holds no readable number. calcolaValore and calcolaValore2 work differently: they count the
 * decimals Float.toString prints and build a DecimalFormat pattern with that many places.
 */
package net.valvoza.enterprise.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class EasyDataFormatter {


    /**
     * Unlike the others, this one uses the default locale rather than Locale.ITALIAN, and the
     * constructor limits it to four decimals with no grouping.
     */
    NumberFormat nf=  NumberFormat.getNumberInstance();
    /**
     * Each formatter below is created and configured once in the constructor, where grouping is
     * left on the Italian locale prints a dot between thousands.
     */
    NumberFormat scontiFormatter;
    NumberFormat quantitaFormatter;
    NumberFormat disponibilitaFormatter;
    NumberFormat pezziFormatter;
    NumberFormat totaleFormatter;
    NumberFormat totaleFormatterNetto;
    NumberFormat fatturatoFormatter;
    NumberFormat fatturatoPercFormatter;
    NumberFormat imballoFormatter;
    NumberFormat prezzo2Formatter;
    NumberFormat prezzo3Formatter;
    NumberFormat prezzo4Formatter;
    NumberFormat prezzo5Formatter;
    NumberFormat prezzoGenericFormatter;


    public EasyDataFormatter() {

        // 1 frazioni + 2 interi
        scontiFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        scontiFormatter.setMaximumFractionDigits(1);
        scontiFormatter.setMinimumFractionDigits(1);
        // Formatting keeps only the two lowest integer digits, so 105.0 prints as "5,0" and 12.34
        // as "12,3".
        scontiFormatter.setMaximumIntegerDigits(2);
        scontiFormatter.setMinimumIntegerDigits(1);
        scontiFormatter.setGroupingUsed(false);

        // 1 interi, frazioni 0 --> 5
        quantitaFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        // Trailing zeros are dropped, so 2.0 prints as "2" and 1.25 as "1,25", and the default
        // half-even rounding applies at the fifth decimal.
        quantitaFormatter.setMaximumFractionDigits(5);
        quantitaFormatter.setMinimumFractionDigits(0);
        quantitaFormatter.setMinimumIntegerDigits(1);
        quantitaFormatter.setGroupingUsed(false);

        disponibilitaFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        disponibilitaFormatter.setMaximumFractionDigits(2);
        disponibilitaFormatter.setMinimumIntegerDigits(1);
        disponibilitaFormatter.setGroupingUsed(false);

        pezziFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        pezziFormatter.setMaximumFractionDigits(0);
        pezziFormatter.setMinimumIntegerDigits(1);
        pezziFormatter.setGroupingUsed(false);

        totaleFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        // Grouping stays on for totals, so 1234.5 prints as "1.234,500" here and as "1.234,50"
        // with the net formatter.
        totaleFormatter.setMaximumFractionDigits(3);
        totaleFormatter.setMinimumFractionDigits(3);
        totaleFormatter.setMinimumIntegerDigits(1);

        totaleFormatterNetto = NumberFormat.getInstance(Locale.ITALIAN);
        totaleFormatterNetto.setMaximumFractionDigits(2);
        totaleFormatterNetto.setMinimumFractionDigits(2);
        totaleFormatterNetto.setMinimumIntegerDigits(1);

        // 0 decimali
        fatturatoFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        // Rounds half-even to whole units, so 2.5 gives "2" and 3.5 gives "4".
        fatturatoFormatter.setMaximumFractionDigits(0);
        fatturatoFormatter.setMinimumIntegerDigits(1);

        // fino a un decimale
        fatturatoPercFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        fatturatoPercFormatter.setMaximumFractionDigits(1);
        fatturatoPercFormatter.setMinimumFractionDigits(0);
        fatturatoPercFormatter.setMinimumIntegerDigits(1);
        fatturatoPercFormatter.setGroupingUsed(false);

        imballoFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        imballoFormatter.setMaximumFractionDigits(3);
        imballoFormatter.setMinimumFractionDigits(0);
        imballoFormatter.setMinimumIntegerDigits(1);
        imballoFormatter.setMaximumIntegerDigits(6);
        imballoFormatter.setGroupingUsed(false);

        // 2 decimali
        prezzo2Formatter = NumberFormat.getInstance(Locale.ITALIAN);
        // Only the minimum is set, so the maximum stays at the number instance's default of three,
        // and 1.5 prints as "1,50".
        prezzo2Formatter.setMinimumFractionDigits(2);
        prezzo2Formatter.setMinimumIntegerDigits(1);

        // 3 decimali
        prezzo3Formatter = NumberFormat.getInstance(Locale.ITALIAN);
        prezzo3Formatter.setMinimumFractionDigits(3);
        prezzo3Formatter.setMinimumIntegerDigits(1);

        // da 2 a 5 decimali
        prezzo4Formatter = NumberFormat.getInstance(Locale.ITALIAN);
        prezzo4Formatter.setMinimumFractionDigits(2);
        prezzo4Formatter.setMaximumFractionDigits(5);
        prezzo4Formatter.setMinimumIntegerDigits(1);

        // 5 decimali
        prezzo5Formatter = NumberFormat.getInstance(Locale.ITALIAN);
        // A minimum above the current maximum also raises the maximum, so this formatter prints
        // exactly five decimals.
        prezzo5Formatter.setMinimumFractionDigits(5);
        prezzo5Formatter.setMinimumIntegerDigits(1);

        prezzoGenericFormatter = NumberFormat.getInstance(Locale.ITALIAN);
        nf.setMaximumFractionDigits(4);
        nf.setGroupingUsed(false);

    }

    /**
     * Parser di uno sconto numerico in un String
     */
    public Float parseFloatSconti(String scontoSting) {
        // A failed parse returns this 0 after printing the ParseException.
        Float result = 0.0f;
        try {
            // parse reads the longest leading number, so "12,5%" gives 12.5, while text that does
            // not start with a number throws ParseException.
            result = scontiFormatter.parse(scontoSting).floatValue();
        } catch (NumberFormatException nex) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Formatter di uno sconto in un String
     */
    public String formatSconti(float scontoString) {

        // Always one decimal and no grouping, so 7 gives "7,0".
        return scontiFormatter.format(scontoString);

    }

    public Float parseFloatQuantita(String quantitaSting) {
        // An unreadable quantity falls back to 1 rather than 0.
        Float result = 1.0f;
        try {
            result = quantitaFormatter.parse(quantitaSting).floatValue();
        } catch (NumberFormatException nex) {
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;

    }

    public String formatQuantita(float quantita) {

        return quantitaFormatter.format(quantita);

    }


    public String formatTotale(float _totale) {

        return totaleFormatter.format(_totale);

    }

    public String formatTotaleNetto(float _totaleNetto) {

        return totaleFormatterNetto.format(_totaleNetto);

    }

    public String formatFatturato(double fatturato2) {
        return fatturatoFormatter.format(fatturato2);
    }

    public String formatFatturatoPerc(double fatturato2) {
        return fatturatoPercFormatter.format(fatturato2);
    }


    /**
     *
     * restituisce il numero di cifre decimali di un numero float
     */
    public int countDecimal(String str) {
        int result = 0;

        try {
            // A comma is tried first as the decimal separator, so "1.234,5" counts 1 and "12,345"
            // counts 3, and only text without a comma is split on the dot.
            String[] a = str.split(",");
            if (a.length > 1) {
                result = a[1].length();
            } else {
                String[] b = str.split("\\.");
                // With no separator, or with a trailing comma that leaves split a single element,
                // b[1] throws and the catch returns 0, and a null string ends the same way.
                result = b[1].length();
            }

        } catch (Exception e) {
            result = 0;
        }

        return result;
    }

    /**
     * Converte la stringa in un numero e lo riformatta con tante cifre decimali
     * quante ne ha il valore stesso.
     */
    public Float calcolaValore(String string, int dBQuantityDecimals) {
        int quantityDecimals = dBQuantityDecimals;
        int valueLength;
        String formatter;

        // Commas are removed, so the text is read with a dot as the decimal separator and
        // "1,234.5" becomes 1234.5.
        Float value = Float.parseFloat(string.replace(",", ""));


        // Float.toString prints just enough digits to identify the float, so "1234.5" leaves
        // decimale as "5" and gives a count of one.
        String stringvalue = value.toString();
        String intero = stringvalue.substring(0, stringvalue
                .indexOf(".") + 1);
        String decimale = stringvalue.substring(intero.length(), stringvalue
                .length());

        valueLength = decimale.length();

        // After this check quantityDecimals always equals the printed fraction length.
        if (valueLength != quantityDecimals)
            quantityDecimals = valueLength;

        switch (quantityDecimals) {

            case 0:
                formatter = "#";
                break;
            case 1:
                formatter = "#.#";
                break;
            case 2:
                formatter = "#.##";
                break;
            case 3:
                formatter = "#.###";
                break;
            case 4:
                formatter = "#.####";
                break;
            case 5:
                formatter = "#.#####";
                break;
            case 6:
                formatter = "#.######";
                break;
            default:
                formatter = "#.####";
                break;
        }

        // US symbols make the output use a dot, which Float.parseFloat can read back, so 1234.5
        // with "#.#" formats as "1234.5".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        return Float.parseFloat(new DecimalFormat(formatter, otherSymbols)
                .format(value));
    }

    /**
     * Formatta il valore con il numero di cifre decimali del DB (almeno 2);
     * i decimali in eccesso vengono arrotondati o troncati.
     */
    public String calcolaValore2(Float value, int dBQuantityDecimals, boolean troncaSeOltre) {
        int quantityDecimals;
        String formatter;

        // The decimal count comes from the printed float, for example 5.0f prints "5.0", which
        // leaves decimale as "0".
        String stringvalue = value.toString();
        String intero = stringvalue.substring(0, stringvalue
                .indexOf(".") + 1);

        // se le cifre decimali sono piu di quelle del DB ricreo il float
        // con i soli decimali consentiti.
        String decimale = stringvalue.substring(intero.length(), stringvalue
                .length());

        if (decimale.length() > dBQuantityDecimals) {

            // A true flag rounds half up, and a false one cuts the extra digits.
            if (troncaSeOltre) {
                // Rounds half up to the allowed decimals, starting from the printed digits. For
                // 1.23456 with 2 allowed decimals it gives 1.23, which prints as "1,23".
                value = new BigDecimal(stringvalue).setScale(dBQuantityDecimals, RoundingMode.HALF_UP).floatValue();
            } else {
                // tronca ai decimali del DB
                StringBuilder booCifre = new StringBuilder(intero);
                // The outer check guarantees decimale is longer than dBQuantityDecimals, so charAt
                // stays in range, and with two allowed decimals 1.239 becomes "1.23".
                for (int i = 0; i < dBQuantityDecimals; i++) {
                    booCifre.append(decimale.charAt(i));
                }
                value = Float.parseFloat(booCifre.toString());
            }
            // The count is capped at the DB value here, and setMinimumFractionDigits below lifts
            // it to two if it is smaller.
            quantityDecimals = dBQuantityDecimals;
        }
        else if (decimale.length() < 2){
            // A single printed decimal is widened to two, so 5.0 prints as "5,00".
            quantityDecimals = 2;
        }
        else {
            // Between two and the DB limit the printed count is kept, so 1.234 with four allowed
            // prints as "1,234".
            quantityDecimals = decimale.length();
        }

        switch (quantityDecimals) {

            case 0:
                formatter = "#";
                break;
            case 1:
                formatter = "#.#";
                break;
            case 2:
                formatter = "#.##";
                break;
            case 3:
                formatter = "#.###";
                break;
            case 4:
                formatter = "#.####";
                break;
            case 5:
                formatter = "#.#####";
                break;
            case 6:
                formatter = "#.######";
                break;
            default:
                formatter = "#.####";
                break;
        }

        // Italian symbols give a comma separator, and the patterns have no grouping, so 1234.5
        // prints as "1234,50".
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ITALIAN);
        DecimalFormat df = new DecimalFormat(formatter, otherSymbols);
        // When the pattern allows fewer than two decimals this also raises the maximum, so every
        // result shows at least two: with zero DB decimals and no rounding, 1.7 is cut to "1." and
        // prints as "1,00".
        df.setMinimumFractionDigits(2);

        return df.format(value);
    }

    public Float parseFloatPrezzo2(String netto) {

        try {
            // Reads Italian text, so "1.234,5" gives 1234.5, and unreadable text returns 0 without
            // printing anything.
            return prezzo3Formatter.parse(netto).floatValue();
        } catch (NumberFormatException nex) {
            return 0.0f;
        } catch (ParseException e) {
            return 0.0f;
        }
    }

    public Float parseFloatPrezzo3(String netto) {
        try {
            return prezzo3Formatter.parse(netto).floatValue();
        } catch (NumberFormatException nex) {
            return 0.0f;
        } catch (ParseException e) {
            return 0.0f;

        }
    }

    public String parseFloatPrezzoGeneric(Float prezzoLordo, int valoreProssimo, boolean troncaSeOltre) {

        try {
            // Only NumberFormatException, which calcolaValore2 can raise from Float.parseFloat,
            // becomes "0", while a null price or other exceptions propagate.
            return calcolaValore2(prezzoLordo, valoreProssimo, troncaSeOltre);

        } catch (NumberFormatException nex) {
            return "0";
        }
    }

    public Float parseFloatSconto(String buonoSconti) {

        try {
            return scontiFormatter.parse(buonoSconti).floatValue();
        } catch (NumberFormatException nex) {
            return 0.0f;
        } catch (ParseException e) {
            return 0.0f;
        }
    }

    public String formatPrezzo2(float prezzoNetto) {

        return prezzo2Formatter.format(prezzoNetto);

    }


    public String formatPrezzo4(float costoExtra) {

        // Prints between two and five decimals with grouping, so 1234.5 gives "1.234,50".
        return prezzo4Formatter.format(costoExtra);

    }


}
