/*
 * Compound view that inflates its own layout and then either applies a zero height constraint to
 * its inner container, when Agenti.isAgente() is true, or fills a Spinner with the agents from
 * Controller.getAgenti(). The spinner lists a leading "all" row followed by one row per agent.
 * Selections go through cambiaAgente to the optional delegate, with null for the leading row or
 * for no selection. initView fixes the order: the layout must be inflated before the check and the
 * spinner must be found before data loads.
 */
package net.valvoza.enterprise.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Agenti;
import net.valvoza.osvigorplant.R;

public class SelettoreAgente extends ConstraintLayout
{
    private ConstraintLayout containerView, container;
    private SelettoreAgente.AgentiAdapter adapter;
    private TextView label;
    private Context context;
    private Spinner spinner;
    private LayoutInflater inflater;
    /**
     * Optional listener, set directly or through setDelegate; while null, selection changes are
     * dropped.
     */
    public SelettoreAgenteDelegate delegate;
    /**
     * Starts empty and is replaced in loadData; the adapter reads it directly, with row positions
     * shifted by one for the leading row.
     */
    private  ArrayList<Agenti>   lista_agenti = new ArrayList<>();

    public SelettoreAgente(Context context)
    {
        super(context);
        this.context = context;
        initView();
    }
    public SelettoreAgente(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        this.context = context;
        initView();
    }
    public void initView()
    {
        // Must run first: checkAgente and setupLayout both read views that only exist after
        // inflation.
        getLayout();
        if(!checkAgente())
        {
            setupLayout();
            loadData();
        }
    }
    public void setDelegate(SelettoreAgenteDelegate delegate)
    {
        this.delegate=delegate;
    }
    public void getLayout()
    {
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        inflater.inflate(R.layout.selettore_agente, this, true );
        container = (ConstraintLayout) this.findViewById(R.id.container);
        containerView = (ConstraintLayout) this.findViewById(R.id.containerView);
    }
    public boolean checkAgente()
    {
        // When this is true, neither setupLayout nor loadData runs, so spinner and adapter stay
        // null.
        boolean bool = net.valvoza.enterprise.model.Agenti.isAgente();
        if(bool)
        {
            this.hide();
        }
        return bool;
    }
    public void hide()
    {
        // Copies container's current constraints, sets containerView's height constraint to 0 and
        // applies the copy back.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(container);
        constraintSet.constrainHeight(containerView.getId(),0);
        constraintSet.applyTo(container);
    }
    public void setupLayout()
    {
        label = (TextView) this.findViewById(R.id.textViewLabel);
        spinner = (Spinner) this.findViewById(R.id.spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View arg1, int pos, long arg3)
            {
                // getItem returns null for position 0, so picking the leading row reaches the
                // delegate exactly like onNothingSelected.
                cambiaAgente((Agenti) SelettoreAgente.this.adapter.getItem(pos));
            }
            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {
                cambiaAgente(null);
            }
        });
    }
    public void cambiaAgente(Agenti agente)
    {
        if(this.delegate!=null)
        {
            this.delegate.changeAgente(agente);
        }
    }
    public void loadData()
    {
        // Needs setupLayout to have run first, since spinner is assigned there.
        lista_agenti = Controller.getAgenti();
        adapter = new SelettoreAgente.AgentiAdapter();
        spinner.setAdapter(adapter);
    }
    public class AgentiAdapter extends BaseAdapter
    {

        protected static final int		EXTRA	= 1;
        @Override
        public int getCount()
        {
            // With n agents there are n + 1 rows, e.g. 3 agents give 4. An empty list gives 0
            // rows, so there is then no leading row either.
            int resId       = 0;
            resId           = lista_agenti.size();
            if(resId == 0)
                resId = 0;
            else
                resId++;
            return resId;
        }
        @Override
        public Object getItem(int position)
        {
            Agenti selectedItem;
            // Position 0 gives null; other positions below getCount() + EXTRA map to list index
            // position - 1, e.g. position 2 gives the second agent.
            if((position < adapter.getCount() + EXTRA) && (position != 0))
            {
                selectedItem = lista_agenti.get(position - 1);
            }
            else
            {
                selectedItem = null;
            }
            return selectedItem;
        }

        @Override
        public long getItemId(int position)
        {
            // Every row reports id 0, so listeners must resolve the choice through getItem(pos)
            // rather than the id.
            return 0;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent)
        {
            // The closed spinner and its drop-down share one row builder, so both show the same
            // text.
            return getCustomView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            return getCustomView(position, convertView, parent);
        }

        private View  getCustomView(int position, View convertView, ViewGroup parent)
        {
            View row=convertView;
            // Reuses the recycled row when given; a new one is inflated against parent without
            // attaching it.
            if(row==null)
            {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                row=inflater.inflate(R.layout.spin_layout, parent, false);
            }
            TextView choice=(TextView)row.findViewById(R.id.textView1);
            // Row 0 shows the R.string.tutti text; row k shows the nome of lista_agenti[k - 1].
            if(position>=1)
            {
                choice.setText(lista_agenti.get(position-1).nome);
            }
            else
            {
                choice.setText(context.getString(R.string.tutti));
            }
            return row;
        }
    }
    /**
     * Callback receiving the chosen agent, or null for the leading row or no selection.
     */
    public interface SelettoreAgenteDelegate
    {
        public void changeAgente(Agenti agente);
    }
}
