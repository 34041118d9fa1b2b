package net.valvoza.enterprise.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A publication page (layout swipe_layout): a RelativeLayout whose content (the page image and
 * the area overlays laid over it) can be zoomed with two fingers, from 1x to MAX_SCALA, and
 * moved with one finger while zoomed. The same scale and offset are applied to every child, so
 * the areas stay on their place of the image and still take taps. A pinch or a pan is not a tap:
 * the children and the page's own click listener get a cancel instead. While the page is zoomed
 * the pager around it does not take the swipe.
 */
public class ZoomableView extends RelativeLayout {

    private static final float MAX_SCALA = 4f;

    private float mScala = 1f;
    private float mTraslazioneX = 0f;
    private float mTraslazioneY = 0f;

    /** True from the start of a pinch or a pan to the end of that touch. */
    private boolean mGestoInCorso = false;
    private boolean mFigliAnnullati = false;

    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ZoomableView(Context context) {
        super(context);
        init(context);
    }

    public ZoomableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mGestoInCorso = true;
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float nuovaScala = Math.max(1f, Math.min(MAX_SCALA, mScala * detector.getScaleFactor()));
                float rapporto = nuovaScala / mScala;
                // The point under the fingers stays where it is.
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                mTraslazioneX = fx - (fx - mTraslazioneX) * rapporto;
                mTraslazioneY = fy - (fy - mTraslazioneY) * rapporto;
                mScala = nuovaScala;
                applicaTrasformazione();
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScala <= 1f || mScaleDetector.isInProgress())
                    return false;
                mGestoInCorso = true;
                mTraslazioneX -= distanceX;
                mTraslazioneY -= distanceY;
                applicaTrasformazione();
                return true;
            }
        });
    }

    public float getScala() {
        return mScala;
    }

    /** Back to the page as laid out. */
    public void resetZoom() {
        mScala = 1f;
        mTraslazioneX = 0f;
        mTraslazioneY = 0f;
        applicaTrasformazione();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mGestoInCorso = false;
            mFigliAnnullati = false;
        }

        mScaleDetector.onTouchEvent(ev);
        mGestureDetector.onTouchEvent(ev);

        if ((mScala > 1f || ev.getPointerCount() > 1) && getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(true);

        if (mGestoInCorso) {
            if (!mFigliAnnullati) {
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
                mFigliAnnullati = true;
            }
            return true;
        }
        super.dispatchTouchEvent(ev);
        // Keeps the rest of the touch, so that a pinch or a pan can follow.
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applicaTrasformazione();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        applicaTrasformazione(child);
    }

    /**
     * Keeps the zoomed content over the whole view: no empty border appears at any side.
     */
    private void limitaTraslazione() {
        float minX = getWidth() * (1f - mScala);
        float minY = getHeight() * (1f - mScala);
        mTraslazioneX = Math.max(minX, Math.min(0f, mTraslazioneX));
        mTraslazioneY = Math.max(minY, Math.min(0f, mTraslazioneY));
    }

    private void applicaTrasformazione() {
        limitaTraslazione();
        for (int i = 0; i < getChildCount(); i++) {
            applicaTrasformazione(getChildAt(i));
        }
    }

    /**
     * A point p of this view is drawn at p * scala + traslazione: each child is scaled around this
     * view's origin (its pivot is this view's top-left corner, in the child's own coordinates).
     */
    private void applicaTrasformazione(View child) {
        child.setPivotX(-child.getLeft());
        child.setPivotY(-child.getTop());
        child.setScaleX(mScala);
        child.setScaleY(mScala);
        child.setTranslationX(mTraslazioneX);
        child.setTranslationY(mTraslazioneY);
    }
}
