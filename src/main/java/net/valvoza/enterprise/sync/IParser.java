/*
 * Turns one sync text line into a model element, with an Activity available.
 */
package net.valvoza.enterprise.sync;

import android.app.Activity;

import net.valvoza.enterprise.model.CosmoElement;

public interface IParser {
	CosmoElement parse(String line,Activity activity);
}
