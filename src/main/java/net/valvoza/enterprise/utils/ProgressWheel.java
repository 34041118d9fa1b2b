/*
 * Every constructor calls init, which sets up the three paints once. setProgress and setText only
 * store a value and call invalidate. onDraw then re-derives the square, the rim, the arc and the
 * centred text from those fields and the current size and padding on each draw.
 */
package net.valvoza.enterprise.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Round progress indicator of the sync dialog: a faint rim, an arc of progress degrees (0-360)
 * starting at the top and going clockwise, and a text in the middle (e.g. "12 / 40").
 */
public class ProgressWheel extends View {

    /**
     * One colour is shared by the rim, the bar and the text; the rim gets alpha 77 out of 255,
     * about 30%, which makes it the faint ring behind the bar.
     */
    private static final int COLORE = Color.DKGRAY;

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private int progress = 0;
    private String text = "";

    public ProgressWheel(Context context) {
        super(context);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The 8dp stroke is converted to pixels for this screen; at density 2.0 it is 16px. Rim
        // and bar share this width, so the arc covers the rim exactly.
        float barWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStrokeWidth(barWidth);
        rimPaint.setColor(COLORE);
        rimPaint.setAlpha(77);

        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setStrokeWidth(barWidth);
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setColor(COLORE);

        textPaint.setColor(COLORE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
    }

    /** Degrees of the arc, 0 to 360. */
    public void setProgress(int progress) {
        // Out-of-range values are clamped rather than rejected: 400 becomes 360 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(360, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setText(String text) {
        this.text = text != null ? text : "";
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the rect is pulled in by half its width to
        // keep the whole ring inside the view.
        float inset = barPaint.getStrokeWidth() / 2f;
        // The wheel is the largest square inside the padding, centred on the longer side. For a
        // 200x300 view with no padding, size is 200 and top is 50.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset);

        canvas.drawArc(rect, 0, 360, false, rimPaint);
        // Start angle -90 is twelve o'clock, and a positive sweep runs clockwise. A progress of 90
        // ends at three o'clock.
        canvas.drawArc(rect, -90, progress, false, barPaint);

        // ascent is negative and descent positive, so subtracting half their sum moves the
        // baseline down until the glyphs sit centred on the ring's middle.
        float y = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(text, rect.centerX(), y, textPaint);
    }
}
