/*
 * Array adapter for weekday header labels that produces centred, non-selectable text views
 * coloured from one shared static colour.
 */
package net.valvoza.enterprise.calendar;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import net.valvoza.osvigorplant.R;

public class WeekdayArrayAdapter extends ArrayAdapter<String> {

	/**
	 * Static, so a change affects every instance from its next getView call.
	 */
	public static int textColor = 0xFFcccccc;

	public WeekdayArrayAdapter(Context context, int textViewResourceId,
							   List<String> weekdays) {
		super(context, textViewResourceId, weekdays);
	}

	@Override
	public boolean areAllItemsEnabled() {
		return false;
	}

	/**
	 * Every position is disabled, so list views don't treat the labels as clickable.
	 */
	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) this.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Each call inflates a new view with no parent root.
		TextView view = (TextView) inflater.inflate(R.layout.weekday_textview, null);
		view.setText(getItem(position));
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		return view;
	}

}
