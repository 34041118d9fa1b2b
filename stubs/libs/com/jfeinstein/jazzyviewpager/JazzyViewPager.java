// Stand-in for com.jfeinstein.jazzyviewpager.JazzyViewPager (library not served by any registry): a plain
// androidx ViewPager that also keeps the object its adapter created for each position (setObjectForPosition)
// and finds the page view showing it again (findViewFromObject). The transition effect is only stored: pages
// change with the ViewPager's own slide.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class JazzyViewPager extends ViewPager {

    public enum TransitionEffect {
        Standard,
        Tablet
    }

    private TransitionEffect transitionEffect = TransitionEffect.Standard;
    private final SparseArray<Object> objects = new SparseArray<>();

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTransitionEffect(TransitionEffect effect) {
        transitionEffect = effect;
    }

    public void setObjectForPosition(Object obj, int position) {
        objects.put(position, obj);
    }

    /** The child of this pager that shows the object registered for the position, or null. */
    public View findViewFromObject(int position) {
        Object obj = objects.get(position);
        if (obj == null || getAdapter() == null)
            return null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getAdapter().isViewFromObject(child, obj))
                return child;
        }
        return null;
    }
}
