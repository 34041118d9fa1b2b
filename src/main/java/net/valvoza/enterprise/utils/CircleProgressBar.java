/*
 * Circular progress ring drawn as a translucent full circle with a rounded arc on top. init reads
 * the styled attributes and builds the two stroke paints. onMeasure makes the view square and fits
 * rectF inside it, and onDraw sweeps the arc clockwise from the top in proportion to progress /
 * max. Progress can be set directly, animated by an ObjectAnimator through the "progress"
 * property, or stepped by the shared RunnableProgr every millisecond.
 */
package net.valvoza.enterprise.utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import net.valvoza.osvigorplant.R;

public class CircleProgressBar extends View
{

    private Paint backgroundPaint, foregroundPaint;
    private RectF rectF;
    /**
     * Defaults used when the XML leaves these attributes out.
     */
    private float strokeWidth = 4f, progress = 0f;
    private int min = 0, max = 100, color = Color.DKGRAY, backGroundColor = Color.DKGRAY;
    /**
     * One runnable is reused, so each setProgressWithAnim call overwrites the step and target of
     * any run still in progress.
     */
    private RunnableProgr runnableProgr = new RunnableProgr();

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
        // requestLayout is needed because onMeasure insets rectF by half the stroke width.
        backgroundPaint.setStrokeWidth(width);
        foregroundPaint.setStrokeWidth(width);
        this.invalidate();
        this.requestLayout();
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        this.invalidate();
    }

    public void setProgressWithAnim(float progressFinal, long duration) {
        // The step is |target - progress| / duration per 1 ms tick, e.g. 0 to 50 over 500 gives
        // 0.1. Because the step is always added, progress only rises on this path. A duration of 0
        // gives an infinite or NaN step. The no-argument Handler binds to the calling thread's
        // Looper.
        float delta = Math.abs(progressFinal - progress);
        long deltaTime =  1;
        float step = (delta / duration);
        runnableProgr.setValues(progressFinal, step, deltaTime);
        new Handler().postDelayed(runnableProgr, deltaTime);
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
        this.invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;

        // Also re-derives the background paint from backGroundColor at 30% of its alpha.
        backgroundPaint.setColor(adjustAlpha(backGroundColor, 0.3f));
        foregroundPaint.setColor(color);

        this.invalidate();
        this.requestLayout();
    }

    public void setColors(int foreGroundColor, int backGroundColor)
    {
        this.color = foreGroundColor;
        this.backGroundColor = backGroundColor;
        backgroundPaint.setColor(adjustAlpha(backGroundColor,0.3f));
        foregroundPaint.setColor(this.color);
        this.invalidate();
        this.requestLayout();
    }

    private void init(Context context, AttributeSet attrs) {
        rectF = new RectF();

        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);
        try {
            // attribute indices within R.styleable.CircleProgressBar
            strokeWidth = a.getDimension(4, strokeWidth);
            progress = a.getFloat(3, progress);
            color = a.getInt(5, color);
            backGroundColor = a.getInt(0, backGroundColor);
            min = a.getInt(2, min);
            max = a.getInt(1, max);
        } finally {
            // Recycled in finally so the TypedArray is returned even if reading an attribute
            // throws.
            a.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An opaque colour (alpha 255) becomes alpha round(76.5) = 77.
        backgroundPaint.setColor(adjustAlpha(backGroundColor, 0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        foregroundPaint.setColor(color);
        // Round caps give the arc rounded ends; the background is a closed oval, so it needs none.
        foregroundPaint.setStrokeCap(Paint.Cap.ROUND);
        foregroundPaint.setStyle(Paint.Style.STROKE);
        foregroundPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rectF, backgroundPaint);
        // Only max scales the sweep, e.g. progress 25 with max 100 gives 90 degrees.
        float angle = (360 * progress / max);
        // -90 starts at 12 o'clock, and positive sweeps run clockwise.
        final int startAngle = -90;
        canvas.drawArc(rectF, startAngle, angle, false, foregroundPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Taking the smaller side means the swapped specs above do not change the square's size.
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view, e.g. 100 px with stroke 4 gives 2..98.
        rectF.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }
    public int lightenColor(int color, float factor)
    {
        // Scales each RGB channel, truncates and clamps at 255, keeping alpha; e.g. red 100 with
        // factor 1.5 gives 150, and factors below 1 darken.
        float r = Color.red(color) * factor;
        float g = Color.green(color) * factor;
        float b = Color.blue(color) * factor;
        int red = Math.min(255, (int) r);
        int green = Math.min(255, (int) g);
        int blue = Math.min(255, (int) b);
        return Color.argb(Color.alpha(color), red, green, blue);
    }
    public int adjustAlpha(int color, float factor) {
        // Only alpha is scaled, with rounding; the RGB channels are kept unchanged.
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }
    public void setProgressWithAnimation(float progress)
    {
        // ObjectAnimator finds setProgress and getProgress by reflection, so renaming them breaks
        // every animation method here. The start value comes from getProgress.
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);

        // Fixed 1500 ms, slowing toward the end.
        progressAnimator.setDuration(1500);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }
    public void setProgressWithAnimation(float progress, long milliseconds)
    {
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);

        progressAnimator.setDuration(milliseconds);
        progressAnimator.setInterpolator(new DecelerateInterpolator());
        progressAnimator.start();
    }
    public void setProgressWithLinearAnimation(float progress, long milliseconds)
    {
        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(this, "progress", progress);
        progressAnimator.setDuration(milliseconds);
        // Constant rate, unlike the decelerating variants above.
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.start();
    }

    private class RunnableProgr implements Runnable {

        float progressFinal;
        float step;
        long deltaTime;


        public void setValues(float progressFinal, float step, long deltaTime) {
            this.progressFinal = progressFinal;
            this.step = step;
            this.deltaTime = deltaTime;
        }


        @Override
        public void run() {
            // Progress steps up, redraws and reposts until it passes progressFinal, so it can
            // overshoot by up to one step, e.g. target 50 with step 0.3 stops at about 50.1.
            progress += step;
            CircleProgressBar.this.invalidate();
            if (progress <= progressFinal) {
                CircleProgressBar.this.postDelayed(this, deltaTime);
            }
            else {
                // Clears any pending post of this runnable so no extra tick runs.
                CircleProgressBar.this.removeCallbacks(this);
            }
        }
    }
}
