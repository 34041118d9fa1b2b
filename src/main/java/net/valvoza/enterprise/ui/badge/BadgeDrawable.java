/*
 * Base class for the count badges drawn over an icon. It holds a red, anti-aliased fill paint, the
 * count as text and a flag saying whether anything should be drawn. Subclasses implement draw()
 * and use the protected geometry fields as working space. setCount updates the text and the flag,
 * then invalidates so the host redraws. Alpha and color filter requests are ignored.
 */
package net.valvoza.enterprise.ui.badge;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public abstract class BadgeDrawable extends Drawable {

    protected Paint    mBadgePaint;
    protected String   mCount;
    protected boolean  mWillDraw;
    /**
     * Held weakly, so the drawable does not by itself keep the context alive.
     */
    protected WeakReference<Context> mContext;
    protected Rect mDrawBounds;
    protected float    mDrawWidth, mDrawHeight, mDrawRadius;
    protected float    mDrawCenterX, mDrawCenterY;

    public static final int MODE_WISH_LIST = 0;
    public static final int MODE_CART      = 1;

    public BadgeDrawable(Context context) {
        super();
        mWillDraw = false;
        mContext = new WeakReference<>(context);
        mCount = "";

        mBadgePaint = new Paint(); // Paint to draw the background circle
        mBadgePaint.setColor(Color.RED);
        mBadgePaint.setAntiAlias(true);
        mBadgePaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The text is always stored, but only a positive count enables drawing. For example,
     * setCount(0) leaves mCount as "0" and hides the badge.
     */
    public void setCount(int count) {
        mCount = Integer.toString(count);
        mWillDraw = count > 0;
        invalidateSelf();
    }

    @Override
    public abstract void draw(@NonNull Canvas canvas);

    @Override
    public void setAlpha(int alpha) { }

    @Override
    public void setColorFilter(ColorFilter cf) { }

    @Override
    public int getOpacity() { return 0; }
}
