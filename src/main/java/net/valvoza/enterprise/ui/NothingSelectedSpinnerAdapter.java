package net.valvoza.enterprise.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import net.valvoza.osvigorplant.R;

/**
 * Wraps a spinner adapter and adds a placeholder item at position 0. Every wrapped position is
 * shifted by EXTRA.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {
    protected static final int EXTRA = 1;

    protected SpinnerAdapter adapter;
    protected Context context;
    protected int nothingSelectedLayout;
    protected int nothingSelectedDropdownLayout;
    protected LayoutInflater layoutInflater;

    /**
     * Use this constructor to have no 'nothing selected' dropdown layout: the dropdown shows a zero height view in its place.
     *
     * @param spinnerAdapter               ,the spinner adapter to wrap
     * @param nothingSelectedLayout        , the layout to use for "nothing selected"
     * @param clazz
     */
    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, Context clazz) {
        // -1 marks "no dropdown layout"; getDropDownView checks for it.
        this(spinnerAdapter, nothingSelectedLayout, -1, clazz);
    }

    /**
     * Use this constructor to Specify both a 'select one' layout and a 'select one' dropdown layout.
     *
     * @param spinnerAdapter               , the spinner adapter to wrap
     * @param nothingSelectedLayout        , the layout to use for "nothing selected"
     * @param nothingSelectedDropdownLayout, the layout to use for 'nothing selected' in the dropdown
     * @param clazz
     */

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, int nothingSelectedLayout, int nothingSelectedDropdownLayout, Context clazz) {
        this.adapter = spinnerAdapter;
        this.context = clazz;
        this.nothingSelectedLayout = nothingSelectedLayout;
        this.nothingSelectedDropdownLayout = nothingSelectedDropdownLayout;
        // The inflater is bound to the given context, which is also used for the empty
        // dropdown View.
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    final public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) return getNothingSelectedView(parent);

			/* The 'this' adaptor adds the 'nothing selected' item at position 0, therefore
         * all wrapped item positions are off by one.
			 */
        TextView v = (TextView) adapter.getView(position - EXTRA, null, parent);
        // The wrapped adapter must return a TextView for each item, or this cast fails.
        v.setTextColor(context.getResources().getColor(R.color.col_nero));
        return v;
    }

    /**
     * Override this method to return a custom view for "nothing selected". The default implementation inflates nothingSelectedLayout.
     *
     * @param parent ,the parent view
     * @return the custom nothingSelectedView
     */
    protected View getNothingSelectedView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedLayout, parent, false);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Without a dropdown layout (-1), the placeholder row in the dropdown is an empty View
        // with no content.
        return position == 0 ? nothingSelectedDropdownLayout == -1 ? new View(context) : getNothingSelectedDropdownView(parent) : adapter.getDropDownView(position
                - EXTRA, null, parent);
    }

    /**
     * Override this method to return a custom view for the nothingSelectedDropdownLayout view. The default implementation inflates
     * nothingSelectedDropdownLayout.
     *
     * @param parent ,the parent view
     * @return the custom nothingSelectedDropdownLayout view
     */
    protected View getNothingSelectedDropdownView(ViewGroup parent) {
        return layoutInflater.inflate(nothingSelectedDropdownLayout, parent, false);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter stays empty, so the placeholder never appears alone.
        // Example: 3 items give a count of 4.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The placeholder has no item. Callers get null for position 0.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
    }

    @Override
    public int getItemViewType(int position) {
        // The placeholder uses the last type index, which equals the wrapped type count. It
        // therefore never shares a recycled view with a wrapped item.
        return position == 0 ? getViewTypeCount() - 1 : adapter.getItemViewType(position - EXTRA);
    }

    @Override
    public int getViewTypeCount() {
        // One extra view type for the placeholder.
        return adapter.getViewTypeCount() + 1;
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position - EXTRA);
    }

    @Override
    public boolean hasStableIds() {
        return adapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        return adapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        adapter.registerDataSetObserver(observer);

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returns false because position 0 is disabled.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // The placeholder cannot be picked from the dropdown.
        return position != 0;
    }

}
