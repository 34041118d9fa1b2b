/*
 * Draws a column chart of revenue for the current and previous year inside a WebView. Rows can be
 * filtered by the client and agent ids the hosting activity sets before showing the fragment.
 * Building the view runs carica, which queries the revenue rows and totals them through
 * Fatturato.calcolaFatturato for the whole year, for the alMese mode and for each of twelve
 * months. It then turns those totals into an HTML page of chart scripts and loads it. The totals
 * live in fields, so creaGrafico can read the monthly arrays that calcolaDati filled.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.valvoza.enterprise.CosmoHighChartsAndroid.CosmoColumnBasicBarChart;
import net.valvoza.enterprise.CosmoHighChartsAndroid.CosmoColumnBasicBarElement;
import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Fatturato;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class Fragment_Fatturato_Grafico extends Fragment {

    WebView webView;
    ProgressDialog progressDialog;
    /**
     * Values of zero or less, like null, add no filter in calcolaDati.
     */
    public Integer idCliente = null, idAgente = null;  //id cliente da mostrare
    ArrayList<Fatturato> fatturati = null;

    Double generaleAC, generaleAP, generaleD, generaleDP;
    Double gAC, gAP; //fatturato anno corrente e precedente

    Double meseAC, meseAP, meseD, meseDP;
    /**
     * Index i holds the result of calcolaFatturato with month argument i, for i from 0 to 11;
     * creaGrafico plots it under the label of month i+1.
     */
    Double[] totMeseAC = new Double[12];
    Double[] totMeseAP = new Double[12];
    Double[] totMeseD = new Double[12];
    Double[] totMeseDP = new Double[12];

    //----------------------------------------------------------------------------------------------
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Defines the xml file for the fragment
        if (container == null) {
            // We've been given a null parent view so we can't do anything with it.
            return null;
        }

        View view = inflater.inflate(R.layout.fragment_grafici, container, false);
        //----------------------------------------
        webView = (WebView) view.findViewById(R.id.webView);

        carica();
        return view;
    }

    //----------------------------------------------------------------------------------------------
    public void carica() {
        // Order matters: caricaHtml and creaGrafico read fatturati and the totals that calcolaDati
        // stores.
        calcolaDati();
        caricaHtml();
    }

    //----------------------------------------------------------------------------------------------
    public void calcolaDati() {
        // Starting with 1=1 lets each filter be appended with AND whichever ones apply. With
        // idCliente 5 and idAgente 0, the clause becomes 1=1 AND Fatturato.TABLE_ID_CLIENTE = 5.
        String where = "1=1";
        if (idCliente != null && idCliente > 0)
            where += " AND " + Fatturato.TABLE_ID_CLIENTE + " = " + idCliente;
        if (idAgente != null && idAgente > 0)
            where += " AND " + Fatturato.TABLE_ID_AGENTI + " = " + idAgente;

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.get(Calendar.MONTH);

        fatturati = Controller.getArrayWhereOrder_Fatturato(where, null, Fatturato.TABLE_NAME + " , " + Clienti.TABLE_NAME);

        // indici 3..6: anno corrente, anno precedente, D, DP
        ArrayList<Double> valuesGen = new Fatturato().calcolaFatturato(fatturati, null, "anno", null);
        gAC = valuesGen.get(3);
        gAP = valuesGen.get(4);

        generaleAC = valuesGen.get(3);
        generaleAP = valuesGen.get(4);
        generaleD = valuesGen.get(5);
        generaleDP = valuesGen.get(6);

        // The alMese result supplies the second value of each chart series.
        ArrayList<Double> valMeseCurr = new Fatturato().calcolaFatturato(fatturati, null, "alMese", null);

        meseAC = valMeseCurr.get(3);
        meseAP = valMeseCurr.get(4);
        meseD = valMeseCurr.get(5);
        meseDP = valMeseCurr.get(6);

        // The rows are queried once above, and each month is then totalled by a separate
        // calcolaFatturato pass over that same list.
        for (int i = 0; i < 12; i++) {
            ArrayList<Double> doubleMesi = new Fatturato().calcolaFatturato(fatturati, null, "annomese", i);
            totMeseAC[i] = doubleMesi.get(3);
            totMeseAP[i] = doubleMesi.get(4);
            totMeseD[i] = doubleMesi.get(5);
            totMeseDP[i] = doubleMesi.get(6);
        }
    }

    //----------------------------------------------------------------------------------------------
    public String doInclusion() {
        // Script order matters: the MooTools core comes before its adapter, and Highcharts before
        // its 3D module, since each later file builds on the ones loaded before it.
        String c = "";
        c += "<script type='text/javascript' src='file:///android_asset/js/mootools-core.js'></script>";
        c += "<script src='file:///android_asset/js/mootools-adapter.js'></script>";
        c += "<script src='file:///android_asset/js/highcharts.js'></script>";
        c += "<script src='file:///android_asset/js/highcharts-3d.js'></script>";
        return c;
    }

    //----------------------------------------------------------------------------------------------
    public void caricaHtml() {

        // JavaScript must be enabled, or the included Highcharts scripts and the generated chart
        // code would not run.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);

        String html = "";
        html += doInclusion();
        // Width 1024, height 100 and the value 1 for colorePrimo are passed on unchanged to
        // creaGraficoWithSeries.
        html += creaGrafico(fatturati, 1, 1024, 100, generaleAC, meseAC, generaleAP, meseAP);

        // The client is installed before the page is loaded so that its callbacks fire for this
        // load.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
                // A new progress dialog is shown only when none exists or the previous one is no
                // longer showing, so repeated page starts do not stack dialogs.
                if (progressDialog == null) {
                    progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.label_caricamento_statistiche));
                } else if (!progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(getActivity(), "", getResources().getString(R.string.label_caricamento_statistiche));
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                try {
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                } catch (Exception e) {
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from navigating away when a link inside the
                // chart page is followed.
                return true;
            }
        });
        webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", "");
    }

    //----------------------------------------------------------------------------------------------
    public String creaGrafico(ArrayList<Fatturato> datiStatistiche, int colorePrimo, int width, int height,
                              Double generaleAC, Double meseAC, Double generaleAP, Double meseAP) {

        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        // Builds two parallel series of 14 values each, matching the 14 x-axis labels: the yearly
        // total, the alMese value, then months 1 to 12 from the totMese arrays. The previous-year
        // series is added to arraySerie first, so it precedes the current-year one in the list
        // passed to the chart. Data lists are created after the series are added; this works
        // because the list holds the same objects.
        ArrayList<CosmoColumnBasicBarElement> arraySerie = new ArrayList<CosmoColumnBasicBarElement>();

        CosmoColumnBasicBarElement serieAC = new CosmoColumnBasicBarElement();
        CosmoColumnBasicBarElement serieAP = new CosmoColumnBasicBarElement();

        serieAP.color = "#ff1649"; //rosso
        serieAP.name = getResources().getString(R.string.anno_precendente) + "";
        arraySerie.add(serieAP);

        serieAP.data = new ArrayList<Double>();
        serieAC.color = "#17ceff"; //azzurro
        serieAC.name = getResources().getString(R.string.anno_corrente) + "";

        arraySerie.add(serieAC);

        serieAC.data = new ArrayList<Double>();

        ArrayList<String> arrayAssex = new ArrayList<String>();

        // These first two labels must stay in step with the first two values added to each series
        // below.
        arrayAssex.add(getResources().getString(R.string.report_tot_asse_x));
        arrayAssex.add(getResources().getString(R.string.report_mese_asse_x));

        for (int i = 1; i <= 12; i++) {
            arrayAssex.add(new UtilFunzioni().nomeMese(i, getActivity()));
        }

        serieAC.data.add(generaleAC);
        serieAC.data.add(meseAC);
        serieAP.data.add(generaleAP);
        serieAP.data.add(meseAP);

        // Fills positions 2 to 13 of each series, so position k+2 holds month index k.
        for (int i = 0; i <= 11; i++) {
            serieAC.data.add(totMeseAC[i]);
            serieAP.data.add(totMeseAP[i]);
        }

        CosmoColumnBasicBarChart chart = new CosmoColumnBasicBarChart();
        // The y-axis title joins the revenue label with the currency string from Controller.
        chart.yTitle = getResources().getString(R.string.fatturato) + " " + Controller.getValutaString();
        chart.yAlign = "middle";
        chart.floatingLegend = false;
        chart.alignLegend = "center";
        chart.verticalAlignLegend = "bottom";
        chart.yLegend = 0f;
        // Data labels print each column's value on the chart, styled as bold black 12px text.
        chart.enabledDatalabels = true;
        chart.styleDatalabels = "'color': 'black', 'fontSize': '12px', 'fontWeight': 'bold', 'textShadow': '0 0 0 contrast, 0 0 3px contrast'";
        chart.colorDatalabels = "#5E7184";

        chart.xArray = arrayAssex;

        // The returned script text is appended by caricaHtml after the script inclusions from
        // doInclusion.
        String script = chart.creaGraficoWithSeries(arraySerie, colorePrimo, width, height, null, getActivity());
        return script;
    }

}
