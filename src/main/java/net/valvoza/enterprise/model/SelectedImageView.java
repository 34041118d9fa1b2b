/*
 * An AppCompatImageView that adds a public selected flag; the two- and three-argument constructors
 * also call init, which does nothing.
 */
package net.valvoza.enterprise.model;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SelectedImageView extends AppCompatImageView {
	
	public boolean selected;
	
	public SelectedImageView(Context context) {
		super(context);
	}
	
	public SelectedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public SelectedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {}

}
