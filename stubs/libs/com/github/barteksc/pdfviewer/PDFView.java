// Stand-in for com.github.barteksc.pdfviewer.PDFView (library not served by any registry). The library is a
// PDF renderer; this stand-in renders no pages. fromFile(file)...load() checks that the file can be read and
// starts like a PDF ("%PDF"), otherwise reports the failure to the OnErrorListener; a loaded document is shown
// as its file name in the middle of the view. The display options of the Configurator (double tap, vertical
// swipe, first page, minimap, annotations, password, page animation) are accepted and have no effect.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends View {

    private File file;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (file != null)
            canvas.drawText(file.getName(), getWidth() / 2f, getHeight() / 2f, paint);
    }

    public class Configurator {

        private final File source;
        private OnErrorListener onErrorListener;

        private Configurator(File source) {
            this.source = source;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator swipeVertical(boolean vertical) {
            return this;
        }

        public Configurator defaultPage(int page) {
            return this;
        }

        public Configurator showMinimap(boolean show) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator password(String password) {
            return this;
        }

        public Configurator showPageWithAnimation(boolean animate) {
            return this;
        }

        public void load() {
            file = null;
            try (InputStream in = new FileInputStream(source)) {
                byte[] head = new byte[4];
                if (in.read(head) != 4 || !new String(head, "US-ASCII").equals("%PDF"))
                    throw new IOException("Not a PDF file: " + source);
                file = source;
            } catch (IOException e) {
                if (onErrorListener != null)
                    onErrorListener.onError(e);
            }
            invalidate();
        }
    }
}
