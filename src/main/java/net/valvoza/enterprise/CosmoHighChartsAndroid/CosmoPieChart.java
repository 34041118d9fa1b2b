/*
 * Builds an HTML fragment: a sized div plus an inline script that sets up a Highcharts pie chart
 * and draws it in that div. Callers set the public option fields first, then call
 * creaGraficoWithSeries, which reads them at call time. The method then joins the JavaScript
 * object literal section by section: lang, chart, titles, axes, tooltip, pie plot options, legend,
 * credits and series. Titles, categories, series names and point names pass through jsString so
 * they can sit inside single-quoted strings in a script block. Colour, format, shape and style
 * fields are inserted exactly as given. The script runs on a domready event registered through
 * window.addEvent, so the host page must provide that function as well as Highcharts.
 */
package net.valvoza.enterprise.CosmoHighChartsAndroid;

import android.app.Activity;

import java.util.ArrayList;

import net.valvoza.osvigorplant.R;

public class CosmoPieChart {
	
	/**
	 * chartOptions3D and alphaOptions3D go straight into chart.options3d as enabled and alpha, the
	 * 3D viewing angle in degrees.
	 */
	public boolean chartOptions3D = false;
	public int alphaOptions3D = 45;
	public String title = "";
	public String subtitle = "";
	
	/**
	 * Each entry becomes one xAxis category, escaped, in list order.
	 */
	public ArrayList<String> xArray = new ArrayList<String>();
	public String xTitle = "";
	public String xAlign = "middle";

	public float valoreMinimoY = 0;
	public String yTitle = "";
	public String yAlign = "middle";

	
	/**
	 * Where the method emits these tooltip settings, it skips null or empty strings and zero
	 * numbers, so Highcharts keeps its own defaults for them; enabledTooltip and shadow are always
	 * written.
	 */
	public boolean enabledTooltip = true;
	public boolean animationTooltip = true;
	public String backgroundColorTooltip = null;
	public String borderColorTooltip = null;
	public float borderRadiusTooltip = 0;
	public float borderWidthTooltip = 0;
	public boolean crosshairs;
	public boolean crosshairsLines;
	public boolean followPointer = true;
	public boolean followTouchMove = false;
	public String footerFormat = null;
	public String headerFormat = null;
	public float hideDelay = 500;
	public boolean shadow = true;
	public String shape = null;
	public boolean shared = true;
	public CSSObject style = null;
	/**
	 * Controls both the tooltip valueDecimals and the data label format; a value of 0 or less
	 * leaves both out.
	 */
	public int valueDecimals = 2;
	public String valuePrefix = null;
	public String valueSuffix = null;
	

	public String plotCursor = "pointer";
	public boolean allowPointSelect = true;
	/**
	 * Written as a bare number, so Highcharts reads it as pixels; 100 leaves a 100px hole, drawing
	 * a donut, while 0 gives a full pie.
	 */
	public int plotInnerSize = 100;
	public int plotDepth = 45;

	public String alignDatalabels = null;
	public boolean allowOverlap = true;
	public String backgroundColorDatalabels = null;
	public String borderColorDatalabels = null;
	public int borderRadiusDatalabel = 0;
	public int borderWidthDatalabels = 0;
	public String colorDatalabels = null;
	public boolean cropDatalabels = true;
	public boolean deferDatalabels = true;
	public boolean enabledDatalabels = true;
	public String formatDatalabels = null;
	public boolean insideDatalabels = true;
	public float rotationDatalabels = 0;
	public boolean shadowDatalabels = true;
	public String shapeDatalabels = null;
	public float xOffesetDatalabel = 0;
	public float yOffsetDatalabel = 0;
	/**
	 * Raw object body placed between braces, e.g. "fontSize:'11px'" yields
	 * style:{fontSize:'11px'}; only null leaves it out, so an empty string yields style:{}.
	 */
	public String styleDatalabels = null;
	
	/**
	 * Every legend field is written unconditionally; float values come out in Java float form,
	 * e.g. 0 becomes 0.0.
	 */
	public String layoutLegend = "horizontal";
	public String alignLegend = "center";
	public String verticalAlignLegend = "bottom";
	public float xLegend = 0;
	public float yLegend = 0;
	public boolean floatingLegend = false;
	public float borderWidthLegend = 1;
	public String backgroundColorLegend = "#FFFFFF";
	public boolean shadowLegend = true;
	
	public boolean credits = false;


	public boolean rettaMedia = false;
	public float valoreMedioY = 0;
	
	
	public String lingua = null;
	/**
	 * Name of the single series, left out when null or empty.
	 */
	public String nameSeries = null;
		
	/**
	 * CREA GRAFICO HTML CON UN ARRAYLIST DI SERIE
	 * @param series - Elementi del grafico a torta
	 * @param chartID - Identificativo GRAFICO
	 * @param height - Altezza - Valore Intero
	 * @param width - Larghezza  in percentuale
	 * @param float1 - Valore CSS float del contenitore (opzionale)
	 * @param contesto - Contesto Activity
	 * 
	 * @return codice HTML e script del grafico
	 */	
	public String creaGraficoWithSeries(ArrayList<CosmoPieElement> series, int chartID, int height, int width,String float1, Activity contesto){
		lingua = contesto.getResources().getString(R.string.lingua);

		// renderTo below targets the id container_<chartID>, so each chart on one page needs its
		// own chartID; e.g. height 300, width 50 and float1 "left" give height: 300px; width: 50%;
		// float: left.
		StringBuilder buff = new StringBuilder();
		//INIT HTML
		
		if (float1  != null && !float1.equals(""))
			buff.append("<div id='container_"+chartID+"' style = 'height: "+height+"px; width: "+width+"%; margin: 0 auto; float: "+float1+"'></div>\n");
		else
			buff.append("<div id='container_"+chartID+"' style = 'height: "+height+"px; width: "+width+"%; margin: 0 auto;'></div>\n");
		
		buff.append("<script type='text/javascript'>");
		
		// setOptions applies page-wide to every Highcharts chart, and the "}});" in each branch
		// below closes it before the chart itself is created.
		buff.append("window.addEvent('domready', function (){  Highcharts.setOptions({");
		
		String lingua = contesto.getResources().getString(R.string.lingua);
		// Any language other than "ita" gets dot decimals and comma thousands. "ita" or null gets
		// comma decimals and dot thousands.
		if (lingua != null && !lingua.equals("ita")){ 
			buff.append("lang: {decimalPoint: '.',thousandsSep: ',' }}); var grafico = new Highcharts.Chart({ chart: { type : 'pie', options3d: {enabled: "+chartOptions3D+", alpha: "+alphaOptions3D+"}, renderTo: 'container_"+chartID+"',");
			buff.append(" plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");
		}
		else{
			buff.append("lang: {decimalPoint: ',',thousandsSep: '.' }}); var grafico = new Highcharts.Chart({ chart: { type : 'pie', options3d: {enabled: "+chartOptions3D+", alpha: "+alphaOptions3D+"},renderTo: 'container_"+chartID+"',");
			buff.append(" plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");
		}
		
		//Titoli del grafico
		buff.append("title:{ text: '"+jsString(title)+"',style:{display: 'none'}},");
		buff.append("subtitle:{ text: '"+jsString(subtitle)+"'},");

		
		
		
		//X AXIS
		buff.append("xAxis: {");
		// Every category gets a trailing comma, e.g. ["A","B"] becomes categories:['A','B',],
		// which JavaScript array literals accept.
		buff.append("categories:[");
		for (String x : xArray)
			buff.append("'"+jsString(x)+"',");
		buff.append("],");
		buff.append("title:{ text: '"+jsString(xTitle)+"',}");
		buff.append("},");

		
		
		//Y AXIS
		buff.append("yAxis: {");
		// The y axis carries only a title text and its alignment.
		buff.append("title:{");
		buff.append("text: '"+jsString(yTitle)+"',");
		buff.append("align: '"+yAlign+"'");
		buff.append("},");

		buff.append("},");

		
		
		//TOOLTIP
		buff.append("tooltip:{");
		buff.append("enabled:"+enabledTooltip+",");
		if (borderColorTooltip != null && !borderColorTooltip.equals(""))
			buff.append("borderColor:'"+borderColorTooltip+"',");
		if (borderRadiusTooltip != 0)
			buff.append("borderRadius:'"+borderRadiusTooltip+"',");
		if (borderWidthTooltip != 0)
			buff.append("borderWidth:'"+borderWidthTooltip+"',");
		if (backgroundColorTooltip != null && !backgroundColorTooltip.equals(""))
			buff.append("backgroundColor:'"+backgroundColorTooltip+"',");
		if (valueSuffix != null && !valueSuffix.equals(""))
			buff.append("valueSuffix:'"+valueSuffix+"',");
		if (valuePrefix != null && !valuePrefix.equals(""))
			buff.append("valuePrefix:'"+valuePrefix+"',");
		if (footerFormat != null && !footerFormat.equals(""))
			buff.append("footerFormat:'"+footerFormat+"',");
		buff.append("shadow:"+shadow+",");
		// valueDecimals is emitted as a quoted string, e.g. 2 gives valueDecimals: '2'.
		if (valueDecimals > 0)
			buff.append("valueDecimals: '"+valueDecimals+"',");
		buff.append("},");


		//PLOT OPTIONS
		buff.append("plotOptions:{");		
		buff.append("pie:{"); //COSTRUISCO OGGETTO SERIE GRAFICO
		
		

		buff.append("dataLabels:{");
		
		// With the default 2 this gives format '{point.y:.2f}', so a slice of 12.345 is labelled
		// 12.35 (decimal mark per the lang setting).
		if (valueDecimals > 0)
			buff.append("format: '{point.y:."+valueDecimals+"f}',");
		buff.append("enabled:"+enabledDatalabels+",");
		if (colorDatalabels != null && !colorDatalabels.equals(""))
			buff.append("color:'"+colorDatalabels+"',");
		if (borderWidthDatalabels != 0)
			buff.append("borderWidth: "+borderWidthDatalabels+",");
		if (borderRadiusDatalabel != 0)
			buff.append("borderRadius: "+borderRadiusDatalabel+",");
		if (borderColorDatalabels != null && !borderColorDatalabels.equals(""))
			buff.append("borderColor: '"+borderColorDatalabels+"',");
		
		buff.append("defer: "+deferDatalabels+",");
		
		if (rotationDatalabels != 0)
			buff.append("rotation:"+rotationDatalabels+",");
		
		buff.append("shadow: "+shadowDatalabels+",");
		if (shapeDatalabels != null && !shapeDatalabels.equals(""))
			buff.append("shape:'"+shapeDatalabels+"',");
		if (styleDatalabels != null){
			buff.append("style:{");
			buff.append(styleDatalabels);
			buff.append("}");
		}

		buff.append("},");

		// These pie-level options follow the dataLabels object inside plotOptions.pie.
		buff.append("cursor: '"+plotCursor+"',");
		buff.append("allowPointSelect: "+allowPointSelect+",");
		buff.append("innerSize: "+plotInnerSize+",");
		buff.append("depth: "+plotDepth+",");
		
		buff.append("}");
		buff.append("},");

		//LEGEND
		buff.append("legend:{");
		buff.append("layout:'"+layoutLegend+"',");
		buff.append("align:'"+alignLegend+"',");
		buff.append("verticalAlign:'"+verticalAlignLegend+"',");
		buff.append("x:"+xLegend+",");
		buff.append("y:"+yLegend+",");
		buff.append("floating:"+floatingLegend+",");
		buff.append("borderWidth:"+borderWidthLegend+",");
		buff.append("backgroundColor:'"+backgroundColorLegend+"',");
		buff.append("shadow:"+shadowLegend+"");
		buff.append("},");
		
		//CREDITS
		buff.append("credits:{");
		// Credits are always written as disabled.
		buff.append("enabled:false");
		buff.append("},");
		

		
		
		
		//DATI DEL GRAFICO
		buff.append("series:[{");		

		// The output holds exactly one series, and each CosmoPieElement becomes one point object
		// in its data array.
		if (nameSeries != null && !nameSeries.equals(""))
			buff.append("name: '"+jsString(nameSeries)+"',");

		
		
		buff.append("data: [");
		for (CosmoPieElement item : series){
			buff.append("{");
			
			if (item.name != null && !item.name.equals(""))
				buff.append("name: '"+jsString(item.name)+"',");

			buff.append("y:");
			
			// k counts the values so that only the last one has no comma after it; e.g. data [3.5]
			// gives "y:3.5".
			int k = 0;
			for (Float i : item.data){
				k++;
				if (k != item.data.size())
					buff.append(""+i+",");
				else
					buff.append(""+i);
			}

			// This comma ends the y entry before the optional color, so each point reads like
			// {name: 'A',y:3.5,color: '#f00',}.
			buff.append(",");
				
			if (item.color != null && !item.color.equals(""))
				buff.append("color: '"+jsString(item.color)+"',");
			
			buff.append("},");
		}
		buff.append("]");
		buff.append("}");
		buff.append("]");
						
		// Closes, in order, the chart options and constructor call, the domready callback and its
		// addEvent call, then the script tag.
		buff.append("});});</script>");
		return buff.toString();
	}

	/**
	 * Escapes text for a single-quoted JavaScript literal inside an HTML script block, e.g. It's
	 * becomes It\'s; null returns null, which the callers' concatenation turns into the text null.
	 */
	static String jsString(String s) {
		if (s == null)
			return null;
		StringBuilder out = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '\\': out.append("\\\\"); break;
				case '\'': out.append("\\'"); break;
				case '"': out.append("\\\""); break;
				case '\n': out.append("\\n"); break;
				case '\r': out.append("\\r"); break;
				case '<': out.append("\\u003C"); break;
				case '>': out.append("\\u003E"); break;
				case '&': out.append("\\u0026"); break;
				// U+2028 and U+2029 count as line terminators in older JavaScript string literals,
				// so they are escaped like \n.
				case '\u2028': out.append("\\u2028"); break;
				case '\u2029': out.append("\\u2029"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
