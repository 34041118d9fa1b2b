/*
 * Dialog that captures a hand-drawn signature from a GestureOverlayView and hands it back to the
 * OrdineActivity that opened it. The OK button first copies the view's drawing cache into bm, then
 * passes bm to parent.aggFirma. The X icon only dismisses the dialog. The FirmaChiudi button asks
 * the parent to clear its signature, then dismisses.
 */
package net.valvoza.enterprise.businesslogic;

import android.app.Dialog;
import android.content.Context;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import net.valvoza.enterprise.ui.ordine.OrdineActivity;
import net.valvoza.osvigorplant.R;

public class Firma extends Dialog {

	public OrdineActivity parent;
	public Bitmap bm;
	public GestureOverlayView gestureView;
	public Button ok;
	public ImageView imageViewIcsBianca;
	public Button chiudi;
		
	public Firma(Context context, OrdineActivity p) {
		
		super(context);
		
		parent = p;
		
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.firma);
		
		ok = (Button) findViewById(R.id.FirmaInvia);
		imageViewIcsBianca = (ImageView) findViewById(R.id.imageViewIcsBianca);
		chiudi = (Button) findViewById(R.id.FirmaChiudi);
		
		// saveSig has to run before finishOk, because finishOk passes whatever bm holds at that
		// moment.
		ok.setOnClickListener(new View.OnClickListener(){public void onClick(View v){saveSig();finishOk();}});
		imageViewIcsBianca.setOnClickListener(new View.OnClickListener(){public void onClick(View v){finishChiudi();}});
		chiudi.setOnClickListener(new View.OnClickListener(){public void onClick(View v){cancellaFirma(); }});
		
	}
	
	
	private void cancellaFirma() {
		parent.cancellaFirma();
		dismiss();
		
	}


	//se clicco OK
	private void finishOk() {
		
		parent.aggFirma(bm);
		dismiss();
		
	}

	//se clicco la X
	private void finishChiudi() {
		dismiss();
	}

	public void saveSig(){
		
		try {
			
	      gestureView = (GestureOverlayView) findViewById(R.id.FirmaImmagine);

	      gestureView.setDrawingCacheEnabled(true);
	      bm = null;
	      // createBitmap copies the cache, so bm stays valid after the cache is disabled; if the
	      // copy throws, bm has already been reset to null and finishOk hands null to aggFirma.
	      bm = Bitmap.createBitmap(gestureView.getDrawingCache()); 

	      gestureView.setDrawingCacheEnabled(false);

	    } catch (Exception e) {

	      e.printStackTrace();

	    }

	}
	
}
