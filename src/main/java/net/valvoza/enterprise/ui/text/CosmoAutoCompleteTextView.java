/*
 * Auto-complete field that consumes the Enter key-down itself; every other key-down goes to the
 * superclass unchanged.
 */
package net.valvoza.enterprise.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class CosmoAutoCompleteTextView extends AppCompatAutoCompleteTextView
{
	public CosmoAutoCompleteTextView(Context context) {
		super(context);
	}

	public CosmoAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CosmoAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	public  boolean onKeyDown (int keyCode, KeyEvent event)
	{
		// Returning true marks Enter as handled, so the superclass's own Enter handling never runs
		// for the down event. Key-up is not overridden and still reaches it.
		if(keyCode==KeyEvent.KEYCODE_ENTER)
		{
			return true;
		}
		return super.onKeyDown(keyCode,event);
	}
	private void init(Context context)
	{

	}
}
