/*
 * Radio button that passes itself to FontUtils.applyFont after AppCompat construction, on every
 * constructor path.
 */
package net.valvoza.enterprise.ui.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import net.valvoza.enterprise.utils.FontUtils;

public class BquadroRadioButton extends AppCompatRadioButton
{
	public BquadroRadioButton(Context context)
	{
		this(context, null);
	}

	public BquadroRadioButton(Context context, AttributeSet attrs)
	{
		// Defaults to the AppCompat radioButtonStyle theme attribute, so the theme's radio-button
		// look applies when no style is given.
		this(context, attrs, androidx.appcompat.R.attr.radioButtonStyle);
	}

	public BquadroRadioButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		FontUtils.applyFont(this);
	}
}
