/*
 * Same layout as ProdottoView but typed to SuperProdottiOrdini, so it can hold any subclass of it;
 * init is empty, and the one-argument constructor does not call it.
 */
package net.valvoza.enterprise.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProdottoViewNew extends RelativeLayout {

	public SuperProdottiOrdini prodottoOrdini;

	public ProdottoViewNew(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	public ProdottoViewNew(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProdottoViewNew(Context context) {
		super(context);
	}

	private void init(Context context) {
	}
}
