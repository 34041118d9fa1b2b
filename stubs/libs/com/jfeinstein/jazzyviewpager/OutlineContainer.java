// Stand-in for com.jfeinstein.jazzyviewpager.OutlineContainer (library not served by any registry): the
// FrameLayout a JazzyViewPager page may be wrapped in, its page view being child 0. This stand-in's pager
// wraps no page, so the app only meets the class in its instanceof check.
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.widget.FrameLayout;

public class OutlineContainer extends FrameLayout {

    public OutlineContainer(Context context) {
        super(context);
    }
}
