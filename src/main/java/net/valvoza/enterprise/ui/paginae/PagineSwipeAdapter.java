/*
 * Builds the pages of a JazzyViewPager, one zoomable view per page. Each view holds the page
 * image, decoded from the local pages folder and scaled to fit the screen at its own aspect ratio.
 * The page's areas are laid over it as translucent clickable views, placed from their fractional
 * x, y, w and h. Tapping an area passes its PagAree to the listener, and tapping elsewhere on the
 * page calls onPageClicked. Each view is registered with the pager by position, and destroyItem
 * finds it again there.
 */
package net.valvoza.enterprise.ui.paginae;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.jfeinstein.jazzyviewpager.OutlineContainer;

import java.util.List;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagAree;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.enterprise.utils.ZoomableView;
import net.valvoza.osvigorplant.R;

class PagineSwipeAdapter extends PagerAdapter implements View.OnClickListener {

    public interface Listener {
        void onPageAreaClicked(PagAree pagAree);
        void onPageClicked();
    }

    private JazzyViewPager mJazzy;
    private LayoutInflater mInflater;
    private List<PagPagine> pagine;
    /**
     * Keyed by page position; a position with no entry gets no area overlays.
     */
    private SparseArray<List<PagAree>> pagesAreas;
    private Listener mListener;

    private View.OnClickListener mPageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mListener != null)
                mListener.onPageClicked();
        }
    };

    public PagineSwipeAdapter(JazzyViewPager jazzy, List<PagPagine> pagine, SparseArray<List<PagAree>> areas, Listener listener) {

        mJazzy = jazzy;
        this.pagine = pagine;
        mListener = listener;
        pagesAreas = areas;
        mInflater = LayoutInflater.from(jazzy.getContext());
    }

    @Override
    public int getCount() {
        return pagine.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // JazzyViewPager may wrap a page in an OutlineContainer, so the wrapper's first child is
        // compared instead.
        if (view instanceof OutlineContainer) {
            return ((OutlineContainer) view).getChildAt(0) == obj;
        } else {
            return view == obj;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        Point display = UtilFunzioni.dimensionScreen(container.getContext());

        ZoomableView view = (ZoomableView) mInflater.inflate(R.layout.swipe_layout, container, false);
        view.setOnClickListener(mPageClickListener);

        PagPagine pagina = pagine.get(position);
        List<PagAree> pageAreas = pagesAreas.get(position);

        String imageUri = pagina.immagine;
        String imageName = imageUri.substring((imageUri.lastIndexOf("/") + 1));
        ImageView imageView = (ImageView) view.findViewById(R.id.immagine_pagina);
        // Decoded with the screen size as the sampling target; the result is used directly, so the
        // file must decode.
        Bitmap source = Util_immagini.decodeSampleBitmap(Controller.getFolderPagine()+"/"+imageName, display.x, display.y);
        Float pagineWidth, pagineHeight;
        // A square image takes the horizontal branch. Example on a 1080x1920 screen with a
        // 1000x1500 image: height 1920, width 1280; that exceeds 1080, so height becomes
        // 1920/1280*1080 = 1620 and width 1080.
        if (source.getHeight() > source.getWidth()) {
            // If the image is vertical
            pagineHeight = (float) display.y;
            pagineWidth = display.y * (source.getWidth() / (float) source.getHeight());
            if (pagineWidth > display.x) {
                pagineHeight = pagineHeight / pagineWidth * display.x;
                pagineWidth = (float) display.x;
            }
        } else {
            // If the image is horizontal
            pagineWidth = (float) display.x;
            // Example: a 2000x1000 image on 1080x1920 gives width 1080 and height 540, which fits,
            // so no second scaling.
            pagineHeight = display.x * (source.getHeight() / (float) source.getWidth());
            if (pagineHeight > display.y) {
                pagineWidth = pagineWidth / pagineHeight * display.y;
                pagineHeight = (float) display.y;
            }
        }
        // Float.intValue truncates, so the view may be up to a pixel smaller than computed.
        imageView.getLayoutParams().height = pagineHeight.intValue();
        imageView.getLayoutParams().width = pagineWidth.intValue();
        imageView.setImageBitmap(source);

        int color = container.getResources().getColor(R.color.pagine_aree);
        // Alpha 40 of 255 keeps the page readable under the area tint.
        int alphaColor = Color.argb(40, Color.red(color), Color.green(color), Color.blue(color));

        if (pageAreas != null) {
            for (PagAree pagAree : pageAreas) {
                View mView = new View(view.getContext());
                mView.setOnClickListener(this);
                // The tag is how onClick recovers which area was tapped.
                mView.setTag(pagAree);
                // Sizes are fractions of the displayed image, e.g. w 0.5 on a 1080 px wide image
                // gives 540 px.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        (int) (pagineWidth * pagAree.w),
                        (int) (pagineHeight * pagAree.h));
                // Half the gap between screen and image is added. With the 1620 px high image
                // above, y 0.1 gives 162 + 150 = 312 px from the top, and a full-width image adds
                // no left offset.
                params.leftMargin = (int) (pagineWidth * pagAree.x
                        + Math.abs(display.x - pagineWidth) / 2);
                params.topMargin = (int) (pagineHeight * pagAree.y
                        + Math.abs(display.y - pagineHeight) / 2);
                mView.setLayoutParams(params);
                mView.setBackgroundColor(alphaColor);
                view.addView(mView);
            }
        }

        container.addView(view);
        // Registered so destroyItem and OutlineContainer lookups can find this view by position.
        mJazzy.setObjectForPosition(view, position);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Looks the view up through the pager by position instead of using obj.
        container.removeView(mJazzy.findViewFromObject(position));
    }

    @Override
    public void onClick(View view) {
        // The tag is the PagAree set in instantiateItem.
        PagAree pagAree = (PagAree) view.getTag();
        if (mListener != null)
            mListener.onPageAreaClicked(pagAree);
    }
}
