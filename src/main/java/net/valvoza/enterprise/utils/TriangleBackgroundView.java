package net.valvoza.enterprise.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import net.valvoza.osvigorplant.R;

/**
 * Status mark of a partially fulfilled row (EVASA_PARZIALMENTE): the lower-left half of the view,
 * cut along its diagonal, in the colour of a fulfilled row (disponibilita_1); the other half stays
 * transparent.
 */
public class TriangleBackgroundView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleBackgroundView(Context context) {
        super(context);
        init();
    }

    public TriangleBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TriangleBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.disponibilita_1));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(0, h);
        path.lineTo(w, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
