/*
 * A calendar cell view kept square: both measuring and size-change callbacks reuse the width as
 * the height, so row height follows column width.
 */
package net.valvoza.enterprise.calendar;

import android.content.Context;
import android.util.AttributeSet;

public class SquareTextView extends CellView {

	public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareTextView(Context context) {
		super(context);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width spec is passed twice so that the height matches the width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldwidth,
			int oldheight) {
		super.onSizeChanged(width, width, oldwidth, oldheight);
	}

}
