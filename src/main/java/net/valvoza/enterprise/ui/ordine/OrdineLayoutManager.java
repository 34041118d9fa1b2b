/*
 * Linear RecyclerView layout manager that reports predictive item animations as supported, so
 * RecyclerView can run them.
 */
package net.valvoza.enterprise.ui.ordine;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class OrdineLayoutManager extends LinearLayoutManager {

	public OrdineLayoutManager(Context context) {
		super(context);
	}

	@Override
	public boolean supportsPredictiveItemAnimations() {
		return true;
	}

}
