package net.valvoza.enterprise.utils;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.Prodotti;

public class CosmoUtils
{

	public static void caricaImmagine( Context context , Integer pId_prodotto, ImageView image
	)
	{
		// Does nothing when the id or image is null or no catalogue is active.
		if(pId_prodotto!=null&&image!=null&&net.valvoza.enterprise
				.businesslogic.Controller.activeCatalogo())
		{
			Prodotti pp = (Prodotti) net.valvoza.enterprise
					.businesslogic.Controller.getElementByCid(Prodotti.class,pId_prodotto);
			if(pp!=null)
			{
				try
				{
					net.valvoza.enterprise
							.businesslogic.Controller.caricaImmagineProdottoView(context,image,pp.immagine,true);
				}
				catch (Exception e)
				{
					// Load failures are only logged, at verbose level with an empty tag.
					Log.v("",e.toString());
				}
			}
		}
	}
	/**
	 * Least common multiple found by stepping multiples. For example, 4 and 6 give 12. If either
	 * input is 0, the other is returned. Negative inputs are taken by absolute value. The loop ends
	 * when two multiples are exactly equal as floats, or when a multiple can no longer grow.
	 */
	public static float mcm(float a, float b)
	{
		if (a == 0||b == 0)
		{
			if(b!=0)
			{
				return b;
			}
			else
			{
				return a;
			}
		}
		a = Math.abs(a);
		b = Math.abs(b);
		float x = a, y = b;
		while (x!=y && x+a!=x && y+b!=y)
		{
			if(x<y)
			{
				x+=a;
			}
			else
			{
				y+=b;
			}

		}
		return x;
	}
	/**
	 * Smallest multiple of a that is at least b, and never less than a; if a is not positive, a is
	 * returned. For example, a = 4 and b = 10 give 12.
	 */
	public static float multiplo_superiore(float a, float b)
	{
		float result=a;
		while(result<b && a>0)
		{
			result+=a;
		}
		return result;
	}
}
