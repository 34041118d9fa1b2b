/*
 * ImageView that zooms and pans its drawable through one Matrix, which every gesture changes and
 * then hands to setImageMatrix. Each touch event goes first to the ScaleGestureDetector, whose
 * onScale clamps the total zoom and scales around the pinch focus; a one-finger move translates by
 * the distance from the last point. After every change fixTranslation pulls the image back within
 * bounds. A new image or a new view size resets the matrix to the fitted state, which fitImage can
 * compute only once the view has a size.
 */
package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView for image documents: the image starts fitted and centred, two fingers zoom it (from
 * 1x up to MAX_SCALE) and one finger pans it, without letting it slide away from the view's edges.
 */
public class TouchImageView extends ImageView {

    /**
     * Bounds of scale, so the matrix's real scale stays between fitScale and 4 × fitScale.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MAX_SCALE = 4f;

    private final Matrix matrix = new Matrix();
    /**
     * Reused buffer for reading the matrix's nine entries in fixTranslation.
     */
    private final float[] values = new float[9];
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    /**
     * Zoom relative to the fitted image: 1 is fitted.
     */
    private float scale = 1f;
    /**
     * Factor that makes the whole image fit the view; the zoom in scale multiplies it.
     */
    private float fitScale = 1f;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        super.setClickable(true);
        // Without MATRIX scale type the ImageView ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float newScale = Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale * factor));
                // The applied factor is recomputed from the clamped scale: at scale 3.5 a factor
                // of 1.5 would give 5.25, which is clamped to 4, so the matrix is scaled by only 4
                // / 3.5 ≈ 1.14.
                factor = newScale / scale;
                scale = newScale;
                // Scaling around the focus keeps the point between the fingers still.
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                fixTranslation();
                setImageMatrix(matrix);
                return true;
            }
        });

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The detector sees every event, before the switch, so it can track the pinch.
                scaleDetector.onTouchEvent(event);
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        last.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Pans only with one finger; a pinch moves the image through onScale.
                        if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                            matrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                            fixTranslation();
                            setImageMatrix(matrix);
                        }
                        // Updated during a pinch too, so the next pan does not jump by the pinch's
                        // movement.
                        last.set(event.getX(), event.getY());
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        // The finger left on the screen continues the pan from where it is.
                        int remaining = event.getActionIndex() == 0 ? 1 : 0;
                        last.set(event.getX(remaining), event.getY(remaining));
                        break;
                }
                // Consuming every event keeps the rest of the gesture coming to this view.
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize refits the image and drops the current zoom.
        fitImage();
    }

    /**
     * Back to 1x: the whole image fitted inside the view and centred.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Drawables with no intrinsic size, or a view not yet laid out, leave the matrix
        // unchanged.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || viewWidth == 0 || viewHeight == 0)
            return;
        int imgWidth = drawable.getIntrinsicWidth();
        int imgHeight = drawable.getIntrinsicHeight();
        // View 1000×800, image 2000×1000: min(0.5, 0.8) = 0.5, so the image is drawn at 1000×500
        // and shifted down by (800 − 500) / 2 = 150.
        fitScale = Math.min((float) viewWidth / imgWidth, (float) viewHeight / imgHeight);
        scale = 1f;
        matrix.reset();
        matrix.postScale(fitScale, fitScale);
        matrix.postTranslate((viewWidth - imgWidth * fitScale) / 2f, (viewHeight - imgHeight * fitScale) / 2f);
        setImageMatrix(matrix);
    }

    /**
     * Keeps the image on screen: a side smaller than the view stays centred on it, a larger side
     * cannot leave a gap at either edge.
     */
    private void fixTranslation() {
        Drawable drawable = getDrawable();
        if (drawable == null)
            return;
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        // The scale read here includes both fitScale and the zoom.
        float width = drawable.getIntrinsicWidth() * values[Matrix.MSCALE_X];
        float height = drawable.getIntrinsicHeight() * values[Matrix.MSCALE_Y];
        float dx = fixTrans(transX, getWidth(), width);
        float dy = fixTrans(transY, getHeight(), height);
        if (dx != 0 || dy != 0)
            matrix.postTranslate(dx, dy);
    }

    private float fixTrans(float trans, float viewSize, float contentSize) {
        if (contentSize <= viewSize)
            return (viewSize - contentSize) / 2f - trans;
        // View 1000, content 2000: at trans 100 the shift is −100, which puts the left edge at 0;
        // at trans −1200 the next test shifts by +200, to the limit −1000.
        if (trans > 0)
            return -trans;
        if (trans < viewSize - contentSize)
            return viewSize - contentSize - trans;
        return 0;
    }
}
