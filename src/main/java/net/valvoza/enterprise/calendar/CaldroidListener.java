package net.valvoza.enterprise.calendar;

import android.view.View;

import java.util.Date;

/**
 * Callbacks of CaldroidFragment. Only onSelectDate must be implemented.
 */
public abstract class CaldroidListener {

	/**
	 * A day cell was tapped; view is that cell.
	 */
	public abstract void onSelectDate(Date date, View view);

	/**
	 * A day cell was long-pressed.
	 */
	public void onLongClickDate(Date date, View view) {
	}

	/**
	 * The shown month changed; month is 1-12.
	 */
	public void onChangeMonth(int month, int year) {
	}

	/**
	 * The calendar's views exist, so moveToDate and the per-date colours can be applied.
	 */
	public void onCaldroidViewCreated() {
	}
}
