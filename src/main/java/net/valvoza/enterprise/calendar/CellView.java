package net.valvoza.enterprise.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text cell of the calendar grid; SquareTextView makes it square.
 */
public class CellView extends TextView {

	public CellView(Context context) {
		super(context);
	}

	public CellView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CellView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
