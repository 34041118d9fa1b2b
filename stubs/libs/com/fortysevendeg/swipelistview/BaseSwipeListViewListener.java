// Stand-in for com.fortysevendeg.swipelistview.BaseSwipeListViewListener (library not served by any registry):
// the callbacks a SwipeListView reports to; the app overrides the ones it needs, the others do nothing.
package com.fortysevendeg.swipelistview;

public class BaseSwipeListViewListener {

    /** The front (visible) part of the row at this list position was tapped. */
    public void onClickFrontView(int position) {
    }

    /** The back part (revealed by a swipe) of the row at this list position was tapped. */
    public void onClickBackView(int position) {
    }
}
