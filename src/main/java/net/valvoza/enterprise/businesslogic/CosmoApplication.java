/*
 * Application subclass that calls Controller.startup with the application context, then enables
 * Stetho, before any activity is created.
 */
package net.valvoza.enterprise.businesslogic;

import androidx.multidex.MultiDexApplication;

import com.facebook.stetho.Stetho;

public class CosmoApplication extends MultiDexApplication {
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Controller.startup(getApplicationContext());

		Stetho.initializeWithDefaults(this);		

	}
}
