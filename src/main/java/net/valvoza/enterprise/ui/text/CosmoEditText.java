/*
 * Edit field that swallows the Enter key-down; all other key-downs are passed on to
 * AppCompatEditText.
 */
package net.valvoza.enterprise.ui.text;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CosmoEditText extends AppCompatEditText
{
	public CosmoEditText(Context context) {
		super(context);
	}

	public CosmoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CosmoEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	public  boolean onKeyDown (int keyCode, KeyEvent event)
	{
		// Returning true consumes Enter before the superclass sees it. Only the down event is
		// filtered; the matching key-up still goes through.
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
