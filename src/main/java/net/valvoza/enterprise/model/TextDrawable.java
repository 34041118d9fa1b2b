package net.valvoza.enterprise.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * A Drawable that draws a short text, e.g. the "Qta" label at the start of the quantity field
 * (set as a compound drawable with its intrinsic bounds). The text size is in sp, the colour a
 * colour resource.
 */
public class TextDrawable extends Drawable {

    private final String text;
    private final Paint paint;
    private final int intrinsicWidth;
    private final int intrinsicHeight;

    public TextDrawable(Context context, String text, int textSizeSp, int colorRes) {
        this.text = text != null ? text : "";
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(context.getResources().getColor(colorRes));
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, context.getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.LEFT);
        intrinsicWidth = (int) Math.ceil(paint.measureText(this.text));
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        intrinsicHeight = fm.descent - fm.ascent;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Vertically centred in the bounds.
        float y = bounds.centerY() - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(text, bounds.left, y, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
