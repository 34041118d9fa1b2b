// Stand-in for com.smarteist.autoimageslider.SliderView (library not served by any registry): a view that
// shows the slides of its SliderViewAdapter, swiped one at a time (a ViewPager filling the view).
// Not reproduced: automatic cycling, the page indicator and transform animations. Their setters are accepted
// and have no effect; the app's only caller turns cycling and the indicator off and asks for the plain slide.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class SliderView extends FrameLayout {

    private final ViewPager pager;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter);
    }

    public void setAutoCycle(boolean autoCycle) {
    }

    public void setIndicatorSelectedColor(int color) {
    }

    public void setIndicatorUnselectedColor(int color) {
    }

    public void setIndicatorRadius(int radius) {
    }

    public void setIndicatorGravity(int gravity) {
    }

    public void setIndicatorMargin(int margin) {
    }

    public void setIndicatorAnimation(IndicatorAnimations animation) {
    }

    public void setSliderTransformAnimation(SliderAnimations animation) {
    }

    public void setIndicatorVisibility(boolean visible) {
    }
}
