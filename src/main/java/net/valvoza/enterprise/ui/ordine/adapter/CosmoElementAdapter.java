/*
 * Adapts an ArrayList of CosmoElement subtypes for spinners and lists, showing each element's
 * toString in the spin_layout row. The count and each row come from the same list given to the
 * superclass, so changes to that list show up on the next redraw.
 */
package net.valvoza.enterprise.ui.ordine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import net.valvoza.enterprise.model.CosmoElement;
import net.valvoza.osvigorplant.R;

public class CosmoElementAdapter<T extends CosmoElement> extends ArrayAdapter<T> implements Filterable {
    ArrayList<T> array;
    Context context;

    public CosmoElementAdapter(Context context, int resource, ArrayList<T> array) {
        super(context, resource, array);
        this.array = array;
        this.context = context;
    }

    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        T c;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.spin_layout, parent, false);
        }
        // A position equal to the list size maps to the last element. For example, with size 3,
        // position 3 shows element 2.
        if (position != array.size())
            c = array.get(position);
        else
            c = array.get(position - 1);
        // A null element leaves the row's text unchanged.
        if (c != null) {
            TextView tv = (TextView) convertView.findViewById(R.id.textView1);
            tv.setText(c.toString());
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return array.size();
    }
}
