package net.valvoza.enterprise.ui.ordine;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFilter;

/** Robolectric's Filter runs at once; Android filters in the background and hands the results to the main thread later. */
@Implements(Filter.class)
public class FiltroAsincrono extends ShadowFilter {
    @Implementation
    @Override
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> super.filter(constraint, listener));
    }
}
