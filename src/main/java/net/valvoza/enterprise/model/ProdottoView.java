/*
 * Relative layout that carries the ProdottiOrdini line it displays in a public field; init is
 * empty, and the one-argument constructor does not call it.
 */
package net.valvoza.enterprise.model;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProdottoView extends RelativeLayout {

	public ProdottiOrdini prodottoOrdini;

	public ProdottoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}


	public ProdottoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ProdottoView(Context context) {
		super(context);
	}

	private void init(Context context) {
	}
}
