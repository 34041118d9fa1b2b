package net.valvoza.enterprise.calendar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Month calendar: a title with previous/next month buttons, a row of weekday labels
 * (WeekdayArrayAdapter) and a grid of SquareTextView day cells. Taps on a day go to the
 * CaldroidListener. Its views are built in code.
 *
 * Arguments: "month" (1-12) and "year", default the current month; "startDayOfWeek", one of
 * SUNDAY..SATURDAY, default SUNDAY; "enableSwipe", a horizontal fling changes month, default true;
 * "sixWeeksInCalendar", always six rows instead of only the weeks the month needs, default true.
 */
public class CaldroidFragment extends Fragment {

	/**
	 * Same values as java.util.Calendar's.
	 */
	public static final int SUNDAY = 1;
	public static final int MONDAY = 2;
	public static final int TUESDAY = 3;
	public static final int WEDNESDAY = 4;
	public static final int THURSDAY = 5;
	public static final int FRIDAY = 6;
	public static final int SATURDAY = 7;

	private static final String MONTH = "month";
	private static final String YEAR = "year";
	private static final String START_DAY_OF_WEEK = "startDayOfWeek";
	private static final String ENABLE_SWIPE = "enableSwipe";
	private static final String SIX_WEEKS_IN_CALENDAR = "sixWeeksInCalendar";

	private static final int COLOR_TEXT = Color.BLACK;
	private static final int COLOR_TEXT_OTHER_MONTH = 0xFFAAAAAA;
	private static final int COLOR_CELL = Color.WHITE;
	private static final int COLOR_GRID_LINES = 0xFFCCCCCC;

	/**
	 * 1-12.
	 */
	private int month = -1;
	private int year = -1;
	private int startDayOfWeek = SUNDAY;
	private boolean enableSwipe = true;
	private boolean sixWeeksInCalendar = true;

	private CaldroidListener caldroidListener;

	/**
	 * Colours set per day, keyed by dayKey: background resources and text colour resources.
	 */
	private final HashMap<Integer, Integer> backgroundForDateMap = new HashMap<>();
	private final HashMap<Integer, Integer> textColorForDateMap = new HashMap<>();

	private final ArrayList<Date> datesInGrid = new ArrayList<>();
	private TextView monthTitleTextView;
	private GridView dateGridView;
	private DatesAdapter datesAdapter;

	public void setCaldroidListener(CaldroidListener caldroidListener) {
		this.caldroidListener = caldroidListener;
	}

	/**
	 * Takes as arguments the bundle stored under key in savedInstanceState, when there is one.
	 */
	public void restoreStatesFromKey(Bundle savedInstanceState, String key) {
		if (savedInstanceState != null && savedInstanceState.containsKey(key)) {
			Bundle caldroidSavedState = savedInstanceState.getBundle(key);
			setArguments(caldroidSavedState);
		}
	}

	public void setBackgroundResourceForDate(int backgroundRes, Date date) {
		backgroundForDateMap.put(dayKey(date), backgroundRes);
	}

	public void setTextColorForDate(int textColorRes, Date date) {
		textColorForDateMap.put(dayKey(date), textColorRes);
	}

	/**
	 * Shows the month of date, telling the listener when the month changes.
	 */
	public void moveToDate(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int newMonth = cal.get(Calendar.MONTH) + 1;
		int newYear = cal.get(Calendar.YEAR);
		if (newMonth != month || newYear != year) {
			month = newMonth;
			year = newYear;
			refreshView();
			if (caldroidListener != null)
				caldroidListener.onChangeMonth(month, year);
		}
	}

	private void prevMonth() {
		changeMonth(-1);
	}

	private void nextMonth() {
		changeMonth(1);
	}

	private void changeMonth(int delta) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(year, month - 1, 1);
		cal.add(Calendar.MONTH, delta);
		month = cal.get(Calendar.MONTH) + 1;
		year = cal.get(Calendar.YEAR);
		refreshView();
		if (caldroidListener != null)
			caldroidListener.onChangeMonth(month, year);
	}

	/**
	 * Redraws title and day cells, applying the colours set so far. Before the views exist it does
	 * nothing: onCreateView draws them.
	 */
	public void refreshView() {
		if (dateGridView == null || month == -1)
			return;
		SimpleDateFormat titleFormat = new SimpleDateFormat("MMMM yyyy", Locale.getDefault());
		Calendar first = Calendar.getInstance();
		first.clear();
		first.set(year, month - 1, 1);
		String title = titleFormat.format(first.getTime());
		monthTitleTextView.setText(title.substring(0, 1).toUpperCase() + title.substring(1));

		datesInGrid.clear();
		// Back from the 1st to the week's first day: with MONDAY, a month starting on Wednesday
		// shows Monday and Tuesday of the month before.
		int offset = (first.get(Calendar.DAY_OF_WEEK) - startDayOfWeek + 7) % 7;
		int daysInMonth = first.getActualMaximum(Calendar.DAY_OF_MONTH);
		int cells = sixWeeksInCalendar ? 42 : ((offset + daysInMonth + 6) / 7) * 7;
		Calendar day = (Calendar) first.clone();
		day.add(Calendar.DAY_OF_MONTH, -offset);
		for (int i = 0; i < cells; i++) {
			datesInGrid.add(day.getTime());
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		datesAdapter.notifyDataSetChanged();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		Calendar today = Calendar.getInstance();
		if (args != null) {
			month = args.getInt(MONTH, -1);
			year = args.getInt(YEAR, -1);
			startDayOfWeek = args.getInt(START_DAY_OF_WEEK, SUNDAY);
			if (startDayOfWeek < SUNDAY || startDayOfWeek > SATURDAY)
				startDayOfWeek = SUNDAY;
			enableSwipe = args.getBoolean(ENABLE_SWIPE, true);
			sixWeeksInCalendar = args.getBoolean(SIX_WEEKS_IN_CALENDAR, true);
		}
		if (month == -1 || year == -1) {
			month = today.get(Calendar.MONTH) + 1;
			year = today.get(Calendar.YEAR);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Context context = getActivity();
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(COLOR_CELL);

		// title row
		LinearLayout titleRow = new LinearLayout(context);
		titleRow.setOrientation(LinearLayout.HORIZONTAL);
		titleRow.setGravity(Gravity.CENTER_VERTICAL);
		Button leftArrow = new Button(context);
		leftArrow.setText("<");
		leftArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				prevMonth();
			}
		});
		Button rightArrow = new Button(context);
		rightArrow.setText(">");
		rightArrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				nextMonth();
			}
		});
		monthTitleTextView = new TextView(context);
		monthTitleTextView.setGravity(Gravity.CENTER);
		monthTitleTextView.setTextColor(COLOR_TEXT);
		monthTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
		monthTitleTextView.setTypeface(Typeface.DEFAULT_BOLD);
		titleRow.addView(leftArrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		titleRow.addView(monthTitleTextView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		titleRow.addView(rightArrow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		root.addView(titleRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// weekday labels
		GridView weekdayGridView = new ExpandedGridView(context);
		weekdayGridView.setNumColumns(7);
		weekdayGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		weekdayGridView.setAdapter(new WeekdayArrayAdapter(context, android.R.layout.simple_list_item_1, getDaysOfWeek()));
		root.addView(weekdayGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// days: 1px spacing over a grey background draws the grid lines
		dateGridView = new ExpandedGridView(context);
		dateGridView.setNumColumns(7);
		dateGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		dateGridView.setHorizontalSpacing(1);
		dateGridView.setVerticalSpacing(1);
		dateGridView.setBackgroundColor(COLOR_GRID_LINES);
		dateGridView.setPadding(0, 1, 0, 1);
		datesAdapter = new DatesAdapter();
		dateGridView.setAdapter(datesAdapter);
		dateGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (caldroidListener != null)
					caldroidListener.onSelectDate(datesInGrid.get(position), view);
			}
		});
		dateGridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				if (caldroidListener != null)
					caldroidListener.onLongClickDate(datesInGrid.get(position), view);
				return true;
			}
		});
		final GestureDetector gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (!enableSwipe || e1 == null)
					return false;
				float dx = e2.getX() - e1.getX();
				// A mostly horizontal fling: right to left shows the next month.
				if (Math.abs(dx) > Math.abs(e2.getY() - e1.getY()) && Math.abs(dx) > 100) {
					if (dx < 0)
						nextMonth();
					else
						prevMonth();
					return true;
				}
				return false;
			}
		});
		dateGridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return gestureDetector.onTouchEvent(event);
			}
		});
		root.addView(dateGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		refreshView();
		if (caldroidListener != null)
			caldroidListener.onCaldroidViewCreated();
		return root;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		dateGridView = null;
		monthTitleTextView = null;
	}

	/**
	 * Short weekday names, upper case, starting from startDayOfWeek: "LUN", "MAR", ... for MONDAY
	 * in Italian.
	 */
	private ArrayList<String> getDaysOfWeek() {
		String[] names = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
		ArrayList<String> list = new ArrayList<>();
		for (int i = 0; i < 7; i++) {
			int day = (startDayOfWeek - 1 + i) % 7 + 1;
			list.add(names[day].toUpperCase());
		}
		return list;
	}

	/**
	 * yyyymmdd of date, so that any time of the same day finds the same colours.
	 */
	private static int dayKey(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
	}

	/**
	 * A GridView as tall as all its rows, since the calendar is not scrolled.
	 */
	private static class ExpandedGridView extends GridView {
		ExpandedGridView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
		}
	}

	/**
	 * One SquareTextView per date in datesInGrid. The day's own colours, when set, win over the
	 * defaults; today is bold; days of the other months are grey.
	 */
	private class DatesAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return datesInGrid.size();
		}

		@Override
		public Date getItem(int position) {
			return datesInGrid.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Context context = parent.getContext();
			SquareTextView cell = new SquareTextView(context);
			cell.setGravity(Gravity.CENTER);
			cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

			Date date = datesInGrid.get(position);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cell.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
			boolean thisMonth = cal.get(Calendar.MONTH) + 1 == month && cal.get(Calendar.YEAR) == year;
			int key = dayKey(date);

			if (backgroundForDateMap.containsKey(key))
				cell.setBackgroundResource(backgroundForDateMap.get(key));
			else
				cell.setBackgroundColor(COLOR_CELL);

			if (textColorForDateMap.containsKey(key))
				cell.setTextColor(ContextCompat.getColor(context, textColorForDateMap.get(key)));
			else
				cell.setTextColor(thisMonth ? COLOR_TEXT : COLOR_TEXT_OTHER_MONTH);

			if (key == dayKey(new Date()))
				cell.setTypeface(Typeface.DEFAULT_BOLD);
			return cell;
		}
	}
}
