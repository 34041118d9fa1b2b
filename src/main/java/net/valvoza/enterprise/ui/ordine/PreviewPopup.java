/*
 * Opens a dialog showing one image file from Controller.folderImage as soon as the two-argument
 * constructor runs; the no-argument constructor builds nothing. The constructor inflates the
 * preview layout, starts the image load through carica, makes the close icon dismiss the dialog,
 * and then shows it.
 */
package net.valvoza.enterprise.ui.ordine;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.osvigorplant.R;

public class PreviewPopup{
	Context context;

	Dialog dialog;
	ImageView dialogIcs;
	ImageView immagine;
	String image;
	
	public PreviewPopup(){}
	
	public PreviewPopup(Context context, String image) {
		this.context = context;
		this.image = image;
		
		dialog = new Dialog(context, R.style.CustomDialogTheme);
		dialog.setContentView(R.layout.preview);

		dialogIcs = (ImageView) dialog.findViewById(R.id.imageViewIcs);
		immagine = (ImageView) dialog.findViewById(R.id.imageViewFoto);
		
		carica();

		dialogIcs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}
	
	public void carica()
	{
		try
		{
			// Both an empty URI and a failed load fall back to the no_immagine drawable. The
			// loaded image is cached in memory and on disk.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.no_immagine) //Nel caso in cui ci sia un URI vuoto
			.showImageOnFail(R.drawable.no_immagine) //Nel caso di error
			.cacheInMemory(true)
			.cacheOnDisc(true)
			.build();
			
			ImageLoader.getInstance().displayImage("file://"+Controller.folderImage+"/"+image, immagine, options);
		}
		catch (Exception e) {
			// Any exception is logged at verbose level and swallowed, so the dialog still opens
			// with an empty image view.
			Log.v("",e.toString());
		}
	}

}
