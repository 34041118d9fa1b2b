/*
 * Hosts the revenue statistics screen, switching one frame between a chart fragment and a table
 * fragment. onCreate reads a client id and an agent id from the launching Intent. For the
 * agent-report category it falls back to a stored agent. It fills the header with the client or
 * agent name and a previous-to-current year range, then creates both fragments once and shows the
 * chart. Each tap on a toggle calls loadFragment, which passes the ids to the chosen fragment
 * before replacing the frame's content.
 */
package net.valvoza.enterprise.ui.statistiche;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Calendar;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.ui.MenuActivity;
import net.valvoza.osvigorplant.R;

/* Controller da cui si parte per visualizzare la scelta fra grafico e tabella.*/

public class Fragment_Fatturato_Contenitore extends MenuActivity {

    FrameLayout frameLayout;
    Fragment_Fatturato_Grafico fragmentGrafico;
    Fragment_Fatturato_Tabella fragmentTabella;
    /**
     * FATTURATO_TABELLA has no initializer and so is 0, which keeps it distinct from
     * FATTURATO_GRAFICI; loadFragment treats any value other than FATTURATO_TABELLA as the chart.
     */
    public static int FATTURATO_GRAFICI = 1;
    public static int FATTURATO_TABELLA;


    /**
     * Starts as the chart, so the chart is what the screen first shows; nothing here updates it
     * when the user switches views.
     */
    int FATTURATO_SELECTED = FATTURATO_GRAFICI;
    TextView textViewCliente, textViewAnni, textViewTitolo, textViewValuta;
    ImageView imageViewGrafici;
    RelativeLayout relativeLayoutChangeFragment, relativeLayoutGrafici, relativeLayoutTabella;
    /**
     * Null when the Intent carries no such extra and no fallback applies.
     */
    public Integer idCliente = null, idAgente = null;  //id cliente da mostrare

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);

        textViewTitolo = (TextView) findViewById(R.id.textViewSezione);
        textViewCliente = (TextView) findViewById(R.id.textViewCliente);
        textViewAnni = (TextView) findViewById(R.id.textViewAnni);
        textViewValuta = (TextView) findViewById(R.id.textViewTabella);
        imageViewGrafici = (ImageView) findViewById(R.id.imageViewIconaGrafici);
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        relativeLayoutChangeFragment = (RelativeLayout) findViewById(R.id.relativeLayoutChangeFragment);
        relativeLayoutGrafici = (RelativeLayout) findViewById(R.id.relativeLayoutGrafici);
        relativeLayoutTabella = (RelativeLayout) findViewById(R.id.relativeLayoutTabella);

        relativeLayoutChangeFragment.setBackgroundColor(ContextCompat.getColor(Fragment_Fatturato_Contenitore.this, R.color.col_bianco));

        // The table toggle's label shows a percent sign and the currency string from Controller;
        // loadFragment dims or brightens it to mark the active view.
        textViewValuta.setText("% " + Controller.getValutaString());
        textViewValuta.setTextSize(25);
        textViewAnni.setTextColor(ContextCompat.getColor(Fragment_Fatturato_Contenitore.this, R.color.col_titolo_row));
        textViewValuta.setTextColor(ContextCompat.getColor(Fragment_Fatturato_Contenitore.this, R.color.col_titolo_row));

        textViewCliente.setTextSize(18);
        textViewCliente.setTextColor(ContextCompat.getColor(Fragment_Fatturato_Contenitore.this, R.color.col_titolo_row));

        if (getIntent().hasExtra("cidCliente")) {
            idCliente = getIntent().getExtras().getInt("cidCliente");
        }
        if (getIntent().hasExtra("cidAgenti")) {
            idAgente = getIntent().getExtras().getInt("cidAgenti");
        }
        // In the agent-report category, a missing or zero agent id is replaced by the cid of the
        // agent Agenti.find returns; if find returns null, idAgente keeps its previous value.
        if (getIntent().hasCategory(getResources().getString(R.string.category_reportagente))) {
            if (idAgente == null || idAgente == 0) {
                Agenti agente = Agenti.find();
                if (agente != null) {
                    idAgente = agente.cid;
                }
            }
        }

        // A client id takes precedence: when both ids are set, the header shows only the client
        // name. An agent id is used only when positive and is shown as its code in brackets before
        // the name, as in (code) name. With neither, the header is hidden.
        if (idCliente != null) {
            textViewCliente.setVisibility(View.VISIBLE);

            Clienti cliente = (Clienti) Controller.getElementByCid(Clienti.class, idCliente);

            if (cliente != null && cliente.nome != null && !cliente.equals("")) {
                textViewCliente.setText("" + cliente.nome);
            } else {
                textViewCliente.setText("");
            }
        } else if (idAgente != null && idAgente > 0) {
            textViewCliente.setVisibility(View.VISIBLE);
            Agenti agenti = (Agenti) Controller.getElementByCid(Agenti.class, idAgente);
            if (agenti != null && agenti.nome != null && !agenti.equals("")) {
                textViewCliente.setText("(" + agenti.codice + ") " + agenti.nome);
            } else {
                textViewCliente.setText("");
            }
        } else {
            textViewCliente.setVisibility(View.GONE);
            textViewCliente.setText("");
        }

        // With current year N the label reads N-1 > N, the two years the chart compares.
        int anno = Calendar.getInstance().get(Calendar.YEAR);
        textViewAnni.setText((anno - 1) + " > " + anno);
        textViewAnni.setTextSize(20);

        // Both fragments are created once and reused, so each switch only updates their ids and
        // swaps them into the frame.
        fragmentGrafico = new Fragment_Fatturato_Grafico();
        fragmentTabella = new Fragment_Fatturato_Tabella();

        loadFragment(FATTURATO_SELECTED);

        relativeLayoutGrafici.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(FATTURATO_GRAFICI);
            }

        });

        relativeLayoutTabella.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadFragment(FATTURATO_TABELLA);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // toRemove is set before invalidateOptionsMenu so that the rebuilt options menu sees the
        // value 2.
        toRemove=2;
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed may pop a fragment swap recorded by loadFragment, but finish then
        // closes the activity anyway.
        super.onBackPressed();
        finish();
    }

    /**
     * Shows the chosen option at full opacity and disables its toggle, so tapping it again does
     * nothing; the other is dimmed to 0.3 and enabled. The ids are copied into the fragment before
     * the transaction is committed, because the chart fragment reads them while building its view.
     * Every call records the replacement on the back stack.
     */
    public void loadFragment(int FATTURATO) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (FATTURATO == FATTURATO_TABELLA) {
            textViewValuta.setAlpha(1f);
            imageViewGrafici.setAlpha((float) 0.3);
            relativeLayoutTabella.setEnabled(false);
            relativeLayoutGrafici.setEnabled(true);

            // The ids come from idCliente/idAgente as resolved in onCreate. A missing id gives 0,
            // which the fragments treat as no filter.
            fragmentTabella.idCliente = idCliente != null ? idCliente : 0;
            fragmentTabella.idAgente = idAgente != null ? idAgente : 0;
            transaction.replace(R.id.frameLayout, fragmentTabella);
        } else {
            textViewValuta.setAlpha((float) 0.3);
            imageViewGrafici.setAlpha(1f);
            relativeLayoutTabella.setEnabled(true);
            relativeLayoutGrafici.setEnabled(false);

            fragmentGrafico.idCliente = idCliente != null ? idCliente : 0;
            fragmentGrafico.idAgente = idAgente != null ? idAgente : 0;

            transaction.replace(R.id.frameLayout, fragmentGrafico);
        }

        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);
        transaction.commit();
    }


}//class
