// Stand-in for com.fortysevendeg.swipelistview.SwipeListView (library not served by any registry): a ListView
// whose rows have a front part that can be swiped to the left to show a back part with row actions.
// Taps on a row's front report onClickFrontView(position) to the listener, taps on its back onClickBackView.
// Which views of a row are front and back: the ids given in the layout by the attributes swipeFrontView and
// swipeBackView (any namespace), else the row views with ids "front" and "back"; a row without a front view
// (e.g. a section header) is only an ordinary list item, and with no front id at all the whole row is front.
// A swipe opens a row by (row width - offsetLeft); swipe mode 0 turns swiping off.
package com.fortysevendeg.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeListView extends ListView {

    private int frontViewId;
    private int backViewId;
    private BaseSwipeListViewListener swipeListViewListener;
    private float offsetLeft;
    private int swipeMode = -1; // not set: rows swipe
    private int openedPosition = INVALID_POSITION;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int downPosition = INVALID_POSITION;
    private View downRow;
    private View downFront;
    private float startTranslation;
    private boolean swiping;

    private final OnClickListener frontClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getPositionForView(v);
            if (swipeListViewListener != null && position != INVALID_POSITION)
                swipeListViewListener.onClickFrontView(position);
        }
    };

    private final OnClickListener backClick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = getPositionForView(v);
            if (swipeListViewListener != null && position != INVALID_POSITION)
                swipeListViewListener.onClickBackView(position);
        }
    };

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("swipeFrontView".equals(attrs.getAttributeName(i)))
                    frontViewId = attrs.getAttributeResourceValue(i, 0);
                else if ("swipeBackView".equals(attrs.getAttributeName(i)))
                    backViewId = attrs.getAttributeResourceValue(i, 0);
            }
        }
        if (frontViewId == 0)
            frontViewId = getResources().getIdentifier("front", "id", context.getPackageName());
        if (backViewId == 0)
            backViewId = getResources().getIdentifier("back", "id", context.getPackageName());
    }

    public void setSwipeListViewListener(BaseSwipeListViewListener listener) {
        swipeListViewListener = listener;
    }

    /** Space in pixels that the front keeps on screen when its row is swiped open. */
    public void setOffsetLeft(float offsetLeft) {
        this.offsetLeft = offsetLeft;
    }

    public void setSwipeMode(int swipeMode) {
        this.swipeMode = swipeMode;
    }

    /** Slides every open row back closed. */
    public void closeOpenedItems() {
        openedPosition = INVALID_POSITION;
        for (int i = 0; i < getChildCount(); i++) {
            View front = frontOf(getChildAt(i));
            if (front != null)
                front.setTranslationX(0);
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        openedPosition = INVALID_POSITION;
        super.setAdapter(adapter);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        // Rows are recycled: hook up the click listeners again and show only the open row as open.
        for (int i = 0; i < getChildCount(); i++) {
            View row = getChildAt(i);
            View front = frontOf(row);
            if (front == null)
                continue;
            front.setOnClickListener(frontClick);
            front.setTranslationX(getFirstVisiblePosition() + i == openedPosition ? -openDistance(row) : 0);
            View back = backViewId != 0 ? row.findViewById(backViewId) : null;
            if (back != null)
                back.setOnClickListener(backClick);
        }
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        boolean handled = super.performItemClick(view, position, id);
        if (swipeListViewListener != null && view != null && frontOf(view) != null) {
            swipeListViewListener.onClickFrontView(position);
            return true;
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN)
            startTouch(ev);
        else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev))
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swiping || startSwipe(ev)) {
                    float distance = openDistance(downRow);
                    float t = Math.max(-distance, Math.min(0, startTranslation + ev.getX() - downX));
                    downFront.setTranslationX(t);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    float distance = openDistance(downRow);
                    boolean open = distance > 0 && downFront.getTranslationX() < -distance / 2;
                    openedPosition = open ? downPosition : INVALID_POSITION;
                    downFront.setTranslationX(open ? -distance : 0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startTouch(MotionEvent ev) {
        swiping = false;
        downX = ev.getX();
        downY = ev.getY();
        downPosition = pointToPosition((int) downX, (int) downY);
        downRow = downPosition == INVALID_POSITION ? null : getChildAt(downPosition - getFirstVisiblePosition());
        downFront = downRow == null ? null : frontOf(downRow);
    }

    /** Starts a swipe once the finger has moved sideways more than the touch slop and more than up/down. */
    private boolean startSwipe(MotionEvent ev) {
        if (swipeMode == 0 || downFront == null || swiping)
            return swiping;
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy))
            return false;
        if (openedPosition != downPosition)
            closeOpenedItems();
        swiping = true;
        startTranslation = downFront.getTranslationX();
        downX = ev.getX();
        getParent().requestDisallowInterceptTouchEvent(true);
        // the list must not go on treating this touch as a tap or a scroll
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    private View frontOf(View row) {
        if (frontViewId == 0)
            return row;
        return row.findViewById(frontViewId);
    }

    private float openDistance(View row) {
        return Math.max(0, row.getWidth() - offsetLeft);
    }
}
