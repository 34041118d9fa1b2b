/*
 * Draws the wish-list badge as a plain red dot in the top-right corner of the bounds, with no
 * count text, and only when the count is positive.
 */
package net.valvoza.enterprise.ui.badge;

import android.content.Context;
import android.graphics.Canvas;

import androidx.annotation.NonNull;

public class WishListBadgeDrawable extends BadgeDrawable {
    public WishListBadgeDrawable(Context context) {
        super(context);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (!mWillDraw) { return; }

        mDrawBounds = this.getBounds();
        mDrawWidth = mDrawBounds.right - mDrawBounds.left;
        mDrawHeight = (mDrawBounds.bottom - mDrawBounds.top);
        // Dividing by 3 instead of 2 makes a smaller dot than the cart badge: 48x48 bounds give
        // 23/3 ≈ 7.67.
        mDrawRadius = (float)(Math.min(mDrawWidth, mDrawHeight) / 2 - 1) / 3;
        mDrawCenterX = mDrawWidth - mDrawRadius - 1;
        mDrawCenterY = mDrawRadius + 1;

        canvas.drawCircle(mDrawCenterX, mDrawCenterY, mDrawRadius, mBadgePaint); // Draw background
    }
}
