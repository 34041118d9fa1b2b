/*
 * Shows a full-screen gallery of the image URLs passed in the launching intent as "url", starting
 * at the "position" extra, with a counter such as "2 / 5". Swipes left and right move the shared
 * position index and call changeImage, which loads the picture and refreshes the counter. Swiping
 * up or down, the close button and back all finish through onBackPressed with a fade transition.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.utils.OnSwipeTouchListener;
import net.valvoza.osvigorplant.R;
import net.valvoza.osvigorplant.databinding.ZoomImageBinding;

public class ZoomImageActivity extends Activity implements OnSwipeTouchListener.SwipeListener{
    ZoomImageBinding mBinding;

    ArrayList<String> url = new ArrayList<>();
    Integer position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.zoom_image);
        if(getIntent().hasExtra("url")){
            url = getIntent().getStringArrayListExtra("url");
        }
        if(getIntent().hasExtra("position")){
            position = getIntent().getExtras().getInt("position");
        }

        // The first image and the counter are set only when the list holds that index; otherwise
        // the image view and counter stay empty.
        if(url != null && url.size() > position){
            changeImage(position);
        }

        // A ratio of 1f keeps black's alpha at 255, so the background is fully opaque.
        mBinding.imageContainer.setBackgroundColor(getColorWithAlpha(Color.BLACK, 1f));
        mBinding.zoomImage.setOnTouchListener(new OnSwipeTouchListener(this, this));
        mBinding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public void setTextNumero(){
        // Position is zero-based, so index 0 of three URLs shows "1 / 3".
        mBinding.textViewNumero.setText((position+1) + " / " + url.size());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Scales only the alpha channel and keeps the RGB channels. For example, black at alpha 255
     * with ratio 0.5 gives round(127.5) = 128.
     */
    public static int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }


    public void changeImage(int i){
        String urlImage = url.get(i);

        Glide.with(this).load(urlImage).placeholder(R.drawable.segnaposto_immagine_riga_ordine).into(mBinding.zoomImage);
        Controller.caricaImmagineProdottoView(this, mBinding.zoomImage, url.get(i), true);

        // The counter is refreshed here so that every path that changes the image also updates the
        // text.
        setTextNumero();

    }

    /* torno all'immagine precedente */
    @Override
    public void onSwipeRight() {
        // At index 0 a right swipe does nothing, and a single image never moves.
        if(position > 0 && url.size() > 1){
            position--;
            changeImage(position);
        }
    }

    /* passo all'immagine successiva */
    @Override
    public void onSwipeLeft() {
        // At the last index a left swipe does nothing: with three URLs and position 2, 2 < 2 is
        // false.
        if(position < url.size() - 1 && url.size() > 1){
            position++;
            changeImage(position);
        }
    }

    @Override
    public void onSwipeTop() {
        onBackPressed();
    }

    @Override
    public void onSwipeBottom() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This call follows super so the fade replaces the default exit animation.
        overridePendingTransition( android.R.anim.fade_in , android.R.anim.fade_out);
    }
}
