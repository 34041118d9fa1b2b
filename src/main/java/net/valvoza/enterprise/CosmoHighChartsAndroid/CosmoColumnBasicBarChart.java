package net.valvoza.enterprise.CosmoHighChartsAndroid;

import android.app.Activity;

import java.util.ArrayList;

import net.valvoza.osvigorplant.R;

/**
 * 
 *         Questa classe conterrà tutti i metodi utili per la creazione di un
 *         Grafico a barre /Colonne
 * 
 */
public class CosmoColumnBasicBarChart
{

	// OPTIONS //
	public boolean crosshairs;
	public boolean crosshairsLines;
	public String title = "";
	public String subtitle = "";

	/**
	 * X-AXIS
	 */

	public ArrayList<String> xArray = new ArrayList<String>();
	// CATEGORIES NOME ++ xArray

	/**
	 * Title
	 */

	public String xTitle = "";
	public String xAlign = "middle";

	/**
	 * Elementi utili alle linee del grafico
	 */

	// AXIS Y
	public float valoreMinimoY = 0;

	public String yTitle = "";
	public String yAlign = "middle";

	// TOOLTIP
	public boolean enabledTooltip = true;
	public boolean animationTooltip = true;
	public String backgroundColorTooltip = null;// colore codice
	public String borderColorTooltip = null;// colore codice
	public float borderRadiusTooltip = 0;
	public float borderWidthTooltip = 0;
	public boolean followPointer = true;
	public boolean followTouchMove = false;
	public String footerFormat = null;// STRING
	public String headerFormat = null;// STRING
	public float hideDelay = 500;
	public boolean shadow = true;
	public String shape = null;// circle //reacangel //callout
	public boolean shared = true;//
	public CSSObject style = null;
	// css
	public int valueDecimals = 2;// consigliato 2
	public String valuePrefix = null;
	public String valueSuffix = null;

	/**
	 * 
	 * Elementi utili alle COLONNE del grafico
	 * 
	 * 
	 */

	public boolean animationBar = true;
	public String borderColorBar = null;// colore codice
	public int borderRadiusBar = 0;
	public int borderWidthBar = 1;// consigliato 1 !

	/**
	 * Elementi grafici riguardanti le datalabels
	 */

	public String alignDatalabels = null;// //STRING CENTER //BOTTOM //LEFT //RIGHT //TOP
	public boolean allowOverlap = true;
	public String backgroundColorDatalabels = null;
	public String borderColorDatalabels = null;
	public int borderRadiusDatalabel = 0;
	public int borderWidthDatalabels = 0;
	public String colorDatalabels = null;// colore
	public boolean cropDatalabels = true;
	public boolean deferDatalabels = true;
	public boolean enabledDatalabels = true;
	public String formatDatalabels = null;
	public boolean insideDatalabels = true;
	public float rotationDatalabels = 0;
	public boolean shadowDatalabels = true;
	public String shapeDatalabels = null;// circle , squared --> impostare a null se
									// non si vuole mettere nessuna forma
	public float xOffesetDatalabel = 0;
	public float yOffsetDatalabel = 0;
	public String styleDatalabels = null;

	/**
	 * Elementi utili alla leggenda
	 */

	public String layoutLegend = "vertical";
	public String alignLegend = "right";// ALLINEA ORIZZONTALMENTE
	public String verticalAlignLegend = "top";// ALLINEA VERTICALMENTE
	public float xLegend = 0;// POSIZIONE SULL'ASSE X rispetto al grafico
	public float yLegend = 0;// POSIZIONE SULL'ASSE Y rispetto al grafico
	public boolean floatingLegend = true;
	public float borderWidthLegend = 1;
	public String backgroundColorLegend = "#FFFFFF";
	public boolean shadowLegend = true;


	// ALTRE VARIABILI
	public boolean credits = false;

	/**
	 * @param chartColumn
	 *            elementi della classe CosmoColumnBasicBarElement da
	 *            mostrare come serie
	 * @param idContainer
	 *            id del div di html
	 * @param height
	 *            altezza
	 * @param width
	 *            larghezza
	 * @param floatDimensione
	 *            floata a large sx
	 * @param a
	 *            activity da cui leggere la lingua
	 * @return una stringa html con il div e lo script del grafico
	 */

	public String creaGraficoWithSeries(ArrayList<CosmoColumnBasicBarElement> chartColumn,

			int idContainer,

			int height, int width,

			String floatDimensione,

			Activity a
	)



	{

		// The output is a div followed by a script. The script draws into that div by id, so both
		// use the same container_ plus idContainer name.
		StringBuilder buffer = new StringBuilder();

		// A null or empty floatDimensione leaves out the float rule. Width is a percentage and
		// height is in pixels.
		if (floatDimensione == null || floatDimensione.equals(""))

		{
			buffer.append("<div id='container_" + idContainer + "' style = 'height: " + height + "px; width: " + width + "%; margin: 0 auto;'></div>" + "\n");
		} else
		{
			buffer.append("<div id='container_" + idContainer + "' style = 'height: " + height + "px; width: " + width + "%; margin: 0 auto; float: " + floatDimensione + "'></div>" + "\n");

		}
		
		buffer.append("<script type='text/javascript'>");

		// The chart is built only after the DOM is ready, so the div emitted above already exists
		// when renderTo looks it up.
		buffer.append("window.addEvent('domready', function (){ " +

		" Highcharts.setOptions({");

		// The resource is read from the given activity. Any value other than "ita" takes the first
		// branch. Null and "ita" take the second.
		String lingua = a.getResources().getString(R.string.lingua);

		// Both branches close Highcharts.setOptions before creating the chart, so the lang
		// separators are set before the chart is built.
		if (lingua != null && !lingua.equals("ita"))
		{

			buffer.append("lang: {decimalPoint: '.'," + "thousandsSep: ',' }}); " +

			"var grafico = new Highcharts.Chart({ chart: { type : 'bar',renderTo: 'container_" + idContainer + "'," + " plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");

		} else
		{
			buffer.append("lang: {decimalPoint: ',',thousandsSep: '.' }}); " +

			"var grafico = new Highcharts.Chart({ chart: { type : 'bar',renderTo: 'container_" + idContainer + "'," + " plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");
		}

		// TITLE //

		buffer.append("title:{ text: '" + title + "', style:{display: 'none'}},");

		// The title is written but hidden with display none. The subtitle is shown as given.
		buffer.append("subtitle:{ text: '" + subtitle + "'},");

		// xAxis //

		buffer.append("xAxis: {");

		// CATEGORIES //

		// NOME
		buffer.append("categories:[");

		for (String string : xArray)
		{
			buffer.append("'" + string + "',");
		}

		buffer.append("],");
		// LABELS //
		buffer.append("labels:{" + "style: {" + "fontSize: '10px'," + "textOverflow: 'none',float:'right'" + "}},");

		buffer.append("},");

		// yAxis

		buffer.append("yAxis: {");

		buffer.append("title:{");

		buffer.append("text: '" + yTitle + "',enabled:false,");

		buffer.append("align: '" + yAlign + "'");
		buffer.append("},");
		
		buffer.append("},");

		// tooltip

		buffer.append("tooltip:{");
		buffer.append("enabled:" + enabledTooltip + ",");

		// BORDER COLOR STRING

		if (borderColorTooltip != null && !borderColorTooltip.equals(""))
		{
			buffer.append("borderColor:'" + borderColorTooltip + "',");
		}

		// Zero counts as unset, so a zero radius or width is never written and the library default
		// applies.
		if (borderRadiusTooltip != 0)
		{
			buffer.append("borderRadius:'" + borderRadiusTooltip + "',");
		}

		if (borderWidthTooltip != 0)
		{
			buffer.append("borderWidth:'" + borderWidthTooltip + "',");
		}

		if (backgroundColorTooltip != null && !backgroundColorTooltip.equals(""))
		{
			buffer.append("backgroundColor:'" + backgroundColorTooltip + "',");
		}

		if (valueSuffix != null && !valueSuffix.equals(""))
		{
			buffer.append("valueSuffix:'" + valueSuffix + "',");
		}
		if (valuePrefix != null && !valuePrefix.equals(""))
		{
			buffer.append("valuePrefix:'" + valuePrefix + "',");
		}

		if (footerFormat != null && !footerFormat.equals(""))
		{
			buffer.append("footerFormat:'" + footerFormat + "',");
		}

		buffer.append("shadow:" + shadow + ",");

		// The same valueDecimals > 0 test also gates the data label format below. Zero or a
		// negative value drops both.
		if (valueDecimals > 0)
		{
			buffer.append("valueDecimals: '" + valueDecimals + "',");
		}

		buffer.append("},");

		// plotOptions //

		buffer.append("plotOptions:{");

		buffer.append("bar:{");

		// dataLabels
		buffer.append("dataLabels:{");

		if (valueDecimals > 0)
		{
			// For example, valueDecimals 2 gives '{point.y:.2f}', so 3.14159 is shown as 3.14.
			buffer.append("format: '{point.y:." + valueDecimals + "f}',");
		}

		buffer.append("enabled:" + enabledDatalabels + ",");// boolean

		if (colorDatalabels != null && !colorDatalabels.equals(""))
		{
			buffer.append("color:'" + colorDatalabels + "',");// color
		}

		if (borderWidthDatalabels != 0)
		{
			buffer.append("borderWidth: " + borderWidthDatalabels + ",");// 1
		}

		if (borderRadiusDatalabel != 0)
		{
			buffer.append("borderRadius: " + borderRadiusDatalabel + ",");// 5
		}

		if (borderColorDatalabels != null && !borderColorDatalabels.equals(""))
		{
			buffer.append("borderColor: '" + borderColorDatalabels + "',");// 'red'
		}

		buffer.append("defer: " + deferDatalabels + ",");// true //false

		if (rotationDatalabels != 0)
		{
			buffer.append("rotation:" + rotationDatalabels + ",");// 90
		}

		buffer.append("shadow: " + shadowDatalabels + ",");// boolean

		if (shapeDatalabels != null && !shapeDatalabels.equals(""))
		{
			buffer.append("shape:'" + shapeDatalabels + "',");// string
																// circle rect
																// square arrow
		}

		// STYLE //

		if (styleDatalabels != null)
		{
			// The text goes between braces as it stands. It must be JS property pairs with no
			// outer braces. This is the last dataLabels key, so no comma follows it.
			buffer.append("style:{" + styleDatalabels + "}");
		}

		// This closes dataLabels, then bar, then plotOptions.
		buffer.append("}");

		buffer.append("}");
		buffer.append("},");

		// Legend

		buffer.append("legend:{");

		// The legend is always enabled and every legend field is written unconditionally. A null
		// string field shows up as the text null inside quotes.
		buffer.append("enabled:true," + "layout:'" + layoutLegend + "'," + "align:'" + alignLegend + "'," + "verticalAlign:'" + verticalAlignLegend + "'," + "x:" + xLegend + "," + "y:" + yLegend + "," + "floating:" + floatingLegend + "," + "borderWidth:" + borderWidthLegend + "," + "backgroundColor:'" + backgroundColorLegend + "'," + "shadow:" + shadowLegend);

		buffer.append("},");

		// credits

		buffer.append("credits:{");
		buffer.append("enabled:false");
		buffer.append("},");

		// SERIES

		buffer.append("series:[");

		// Inserisco i dati
		for (CosmoColumnBasicBarElement chartLine2 : chartColumn)
		{
			// Each element becomes one series. name and color are written only when they are
			// non-empty. data must be non-null, because its size is read below.
			buffer.append("{");

			if (chartLine2.name != null && !chartLine2.name.equals(""))
			{
				buffer.append("name: '" + chartLine2.name + "',");// nome della barra
			}

			buffer.append("data:[");

			// DATI

			{
				// The counter skips the comma after the last value. For example, data [1.0, 2.5]
				// gives "1.0,2.5", and an empty list gives an empty array.
				int counter = 0;
				int size = chartLine2.data.size();

				for (Double double1 : chartLine2.data)
				{
					counter++;

					if (counter != size)
					{
						buffer.append("" + double1 + ",");
					} else
					{
						buffer.append("" + double1 + "");
					}

				}
			}

			buffer.append("],");

			if (chartLine2.color != null && !chartLine2.color.equals(""))
			{
				buffer.append("color: '" + chartLine2.color + "',");
			}

			buffer.append("},");

		}

		buffer.append("]");

		// The first close ends the Chart options and constructor call. The second ends the
		// domready handler.
		buffer.append("});");

		// fine caricamento grafico

		buffer.append("});");

		buffer.append("</script>");

		String stringaFinale = buffer.toString();

		return stringaFinale;
	}
}
