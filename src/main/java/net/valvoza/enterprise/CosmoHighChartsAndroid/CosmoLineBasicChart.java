/*
 * Builds one string holding an HTML div and an inline script that draws a Highcharts line chart
 * into that div. Callers set the public fields and then call creaGraficoWithSeries with
 * CosmoLineBasicElement series. The options are written in the same order as for the column chart:
 * number separators, chart, title, axes, tooltip, line data labels, legend, credits, an optional
 * flat line, then one entry per series. The title and each category pass through
 * CosmoPieChart.jsString before being quoted. Most optional settings are left out when null, empty
 * or zero.
 */
package net.valvoza.enterprise.CosmoHighChartsAndroid;

import android.app.Activity;

import java.util.ArrayList;

import net.valvoza.osvigorplant.R;

public class CosmoLineBasicChart {

    public boolean crosshairs;
    public boolean crosshairsLines;
    /**
     * Written as the chart title, but with style display none, so it is not drawn.
     */
    public String title = "";
    public String subtitle = "";

    /*lista x*/
    public ArrayList<String> xArray = new ArrayList<String>();
    public String xTitle = "";
    public String xAlign = "middle";

    /*lista y*/
    public float valoreMinimoY = 0f;
    public String yTitle = "";
    public String yAlign = "middle";

    /*tooltip*/
    public boolean enabledTooltip = true;
    public boolean animationTooltip = true;
    public String backgroundColorTooltip = null;
    public String borderColorTooltip = null;
    public float borderRadiusTooltip = 0;
    public float borderWidthTooltip = 0;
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
     * Above 0, both a format entry and a quoted valueDecimals entry go into the tooltip. Data
     * labels get no format from it here. At 0 or below, neither is written.
     */
    public int valueDecimals = 2;
    public String valuePrefix = null;
    public String valueSuffix = null;

    /*plot options bar*/
    public boolean animationBar = true;
    public String borderColorBar = null;
    public int borderRadiusBar = 0;
    public int borderWidthBar = 1;

    /*plot data labels*/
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
    public String styleDatalabels = null;

    /*legend*/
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

    /*retta media*/
    public boolean rettaMedia = false;
    public float valoreMedioY = 0f;
    
    /**
     * Returns the div followed by the script. listaSerie must be non-null, and every series needs
     * a non-null data list. altezza is in pixels and larghezza is a percent. idGrafico names the
     * div 'container_' plus the id, which renderTo must match, so each chart on a page needs its
     * own id.
     */
    public String creaGraficoWithSeries(ArrayList<CosmoLineBasicElement> listaSerie, int idGrafico, int altezza, int larghezza, String allineamento, Activity activity){

        /*inizio HTML*/
        StringBuilder grafico=new StringBuilder();

        // A non-empty allineamento adds a CSS float, so "right" ends the style with 'float:
        // right'; null or empty leaves the float out.
        if(allineamento!=null && !allineamento.equals("")){
            grafico.append("<div id='container_").append(idGrafico).append("' style = 'height: ").append(altezza).append("px; width: ").append(larghezza).append("%; margin: 0 auto; float: ").append(allineamento).append("'></div>\n");
        }else{
            grafico.append("<div id='container_").append(idGrafico).append("' style = 'height: ").append(altezza).append("px; width: ").append(larghezza).append("%; margin: 0 auto;'></div>\n");
        }

        /*script*/
        grafico.append("<script type='text/javascript'>");
        // Highcharts.setOptions is global, so these separators affect every chart on the page
        // drawn after it. The chart is created inside the domready callback.
        grafico.append("window.addEvent('domready', function (){  Highcharts.setOptions({");

        //parte lingua
        if(activity.getResources().getString(R.string.lingua)!= null && !activity.getResources().getString(R.string.lingua).equals("ita")){
            // Codes other than "ita" get dot decimals and comma thousands: 1234.5 shows as
            // 1,234.5.
            grafico.append("lang: {decimalPoint: '.',thousandsSep: ',' }});"+" var grafico = new Highcharts.Chart({ chart: { type : 'line',renderTo: 'container_").append(idGrafico).append("',").append(" plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");
        }else{
            // Taken for "ita", and for a null resource: 1234.5 shows as 1.234,5.
            grafico.append("lang: {decimalPoint: ',',thousandsSep: '.' }});"+" var grafico = new Highcharts.Chart({ chart: { type : 'line',renderTo: 'container_").append(idGrafico).append("',").append(" plotBackgroundColor: null, plotBorderWidth: null, plotShadow: false,},");
        }

        //titolo grafico
        grafico.append("title:{ text: '").append(CosmoPieChart.jsString(title)).append("', style:{display: 'none'}},");
        //sottotitolo
        grafico.append("subtitle:{ text: '").append(subtitle).append("'},");
        //x
        grafico.append("xAxis: {");
        grafico.append("categories:[");
        for(String x : xArray){
            // Each category goes through CosmoPieChart.jsString before it is placed in single
            // quotes, as the title does above.
            grafico.append("'").append(CosmoPieChart.jsString(x)).append("',");
        }
        grafico.append("],");
        grafico.append("title:{ text: '").append(xTitle).append("',");
        grafico.append("}},");
        //y
        grafico.append("yAxis: {");
        grafico.append("title:{");
        grafico.append("text: '").append(yTitle).append("',");
        grafico.append("align: '").append(yAlign).append("'");
        grafico.append("},");
        grafico.append("},");
        //tooltip
        grafico.append("tooltip:{");



        //decimali valori tooltip
        if(valueDecimals > 0){
            // With valueDecimals 2 this writes format: '{point.y:.2f}' inside the tooltip options.
            grafico.append("format: '{point.y:.").append(valueDecimals).append("f}',");
        }
        //enable tooltip
        grafico.append("enabled:").append(enabledTooltip).append(",");


        //border color tooltip
        if(borderColorTooltip!=null && !borderColorTooltip.equals("")){
            grafico.append("borderColor:'").append(borderColorTooltip).append("',");
        }
        //border radius tooltip
        if(borderRadiusTooltip !=0){
            grafico.append("borderRadius:'").append(borderRadiusTooltip).append("',");
        }
        //border width tooltip
        if(borderWidthTooltip !=0){
            grafico.append("borderWidth:'").append(borderWidthTooltip).append("',");
        }
        //background color tooltip
        if(backgroundColorTooltip != null && !backgroundColorTooltip.equals("")){
            grafico.append("backgroundColor:'").append(backgroundColorTooltip).append("',");
        }
        //value suffix tooltip
        if(valueSuffix != null && !valueSuffix.equals("")){
            grafico.append("valueSuffix:'").append(valueSuffix).append("',");
        }
        //value prefix tooltip
        if(valuePrefix != null && !valuePrefix.equals("")){
            grafico.append("valuePrefix:'").append(valuePrefix).append("',");
        }
        //footer format tooltip

        if(footerFormat != null && !footerFormat.equals("")){
            grafico.append("footerFormat:'").append(footerFormat).append("',");
        }
        //shadow tooltip
        grafico.append("shadow:").append(shadow).append(",");
        //decimali valori tooltip
        if(valueDecimals > 0){
            // valueDecimals is written as a quoted string here, so 2 becomes valueDecimals: '2'.
            grafico.append("valueDecimals: '").append(valueDecimals).append("',");
        }
        grafico.append("},");
        //plotOptions
        grafico.append("plotOptions:{");
        //line
        grafico.append("line:{");
        //data labels
        grafico.append("dataLabels:{");
        
        //enabled dataLabels
        grafico.append("enabled:").append(enabledDatalabels).append(",");
        //color dataLabels
        if(colorDatalabels != null && !colorDatalabels.equals("")){
            grafico.append("color:'").append(colorDatalabels).append("',");
        }
        //border width dataLabels
        if(borderWidthDatalabels!=0){
            grafico.append("borderWidth: ").append(borderWidthDatalabels).append(",");
        }
        //border radius dataLabels
        if(borderRadiusDatalabel!=0){
            grafico.append("borderRadius: ").append(borderRadiusDatalabel).append(",");
        }
        //border color dataLabels
        if(borderColorDatalabels!=null && !borderColorDatalabels.equals("")){
            grafico.append("borderColor: '").append(borderColorDatalabels).append("',");
        }
        //defer dataLabels
        grafico.append("defer: ").append(deferDatalabels).append(",");
        //rotation dataLabels
        if(rotationDatalabels!=0){
            grafico.append("rotation:").append(rotationDatalabels).append(",");
        }
        //shadow dataLabels
        grafico.append("shadow: ").append(shadowDatalabels).append(",");
        //shape dataLabels
        if(shapeDatalabels!=null && !shapeDatalabels.equals("")){
            grafico.append("shape:'").append(shapeDatalabels).append("',");
        }
        //style dataLabels
        if(styleDatalabels != null){
            grafico.append("style:{").append(styleDatalabels).append("}");
        }
        grafico.append("}");
        grafico.append("}");
        grafico.append("},");
        //legend
        grafico.append("legend:{");
        grafico.append("layout:'").append(layoutLegend).append("',");
        grafico.append("align:'").append(alignLegend).append("',");
        grafico.append("verticalAlign:'").append(verticalAlignLegend).append("',");
        grafico.append("x:").append(xLegend).append(",");
        grafico.append("y:").append(yLegend).append(",");
        grafico.append("floating:").append(floatingLegend).append(",");
        grafico.append("borderWidth:").append(borderWidthLegend).append(",");
        grafico.append("backgroundColor:'").append(backgroundColorLegend).append("',");
        grafico.append("shadow:").append(shadowLegend).append("");
        grafico.append("},");
        //credits
        grafico.append("credits:{");
        grafico.append("enabled:false");
        grafico.append("},");
        //series
        grafico.append("series:[");

        //retta media
        if(rettaMedia) {
            grafico.append("{");
            grafico.append("type: 'line',");
            grafico.append("data: [[0,").append(valoreMedioY).append("],").append("[11,").append(valoreMedioY).append("]],");
            grafico.append("name:'Media Scostamento'");
            grafico.append("},");
        }
        
        //serie dati
        for(CosmoLineBasicElement serie : listaSerie){
            grafico.append("{");
            //name
            if(serie.name != null && !serie.name.equals("")){
                grafico.append("name: '").append(serie.name).append("',");
            }
            //data
            grafico.append("data:[");
            // The counter skips the comma after the last value, so [2.0, 3.5, 1.0] writes
            // 2.0,3.5,1.0. An empty list writes data:[], and a null list throws
            // NullPointerException at the loop.
            int iterazioni = 0;
            for(Float elemento: serie.data ){
                iterazioni++;
                if(iterazioni != serie.data.size())
                    grafico.append("").append(elemento).append(",");
                else
                    grafico.append("").append(elemento);
            }
            grafico.append("],");

            // Color is written quoted and as given; an empty or null color lets the library pick
            // one.
            if(serie.color != null && !serie.color.equals("")){
                grafico.append("color: '").append(serie.color).append("',");
            }
            grafico.append("},");
        }

        // The closing characters end the series array, the chart options, the domready callback
        // and the script element.
        grafico.append("]");
        //fine series

        grafico.append("});});</script>");

        return grafico.toString();


    }
}
