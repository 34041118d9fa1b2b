/*
 * Draws the cart badge as a red circle in the top-right corner of the bounds, with the count
 * centered in bold white text. The text size starts at 7 and is converted through dp2px before
 * being set on the paint.
 */
package net.valvoza.enterprise.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import androidx.annotation.NonNull;

import net.valvoza.enterprise.utils.UtilFunzioni;

public class CartBadgeDrawable extends BadgeDrawable {
    private Paint  mTextPaint;
    private Rect mTxtRect;

    public CartBadgeDrawable(Context context) {
        super(context);
        mTxtRect = new Rect();

        int baseTextSize = 7; // In DPs
        float textSize = baseTextSize;
        textSize = UtilFunzioni.Graphics.dp2px(context.getResources(), textSize);
        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setAntiAlias(true);
        // CENTER alignment makes the x passed to drawText the horizontal middle of the string.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!mWillDraw) { return; }

        mDrawBounds = this.getBounds();
        mDrawWidth = mDrawBounds.right - mDrawBounds.left;
        mDrawHeight = (mDrawBounds.bottom - mDrawBounds.top);
        // The width and height are floats, so this is float division. For 48x48 bounds: 48/2 - 1 =
        // 23, then 23/2 = 11.5. The center is then (35.5, 12.5).
        mDrawRadius = (float)(Math.min(mDrawWidth, mDrawHeight) / 2 - 1) / 2;
        mDrawCenterX = mDrawWidth - mDrawRadius - 1;
        mDrawCenterY = mDrawRadius + 1;

        canvas.drawCircle(mDrawCenterX, mDrawCenterY, mDrawRadius, mBadgePaint); // Draw background
        mTextPaint.getTextBounds(mCount, 0, mCount.length(), mTxtRect);
        float textHeight = mTxtRect.bottom - mTxtRect.top;
        // drawText takes the baseline as y, so shifting down by half the measured text height
        // centers the glyphs vertically on the circle.
        float textY = mDrawCenterY + textHeight / 2;
        canvas.drawText(mCount, mDrawCenterX, textY, mTextPaint);
    }
}
