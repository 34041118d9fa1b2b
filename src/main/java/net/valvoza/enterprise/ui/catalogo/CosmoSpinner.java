/*
 * Spinner that behaves like AppCompatSpinner; every constructor just forwards to it. It adds a
 * public Integer, hiddenValue, that callers can attach alongside the selection, and it is marked
 * Serializable.
 */
package net.valvoza.enterprise.ui.catalogo;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;

import java.io.Serializable;

public class CosmoSpinner extends AppCompatSpinner implements Serializable {

    /**
     * Null until a caller assigns it; nothing in this class reads or changes it.
     */
    public Integer hiddenValue=null;
    public CosmoSpinner(@NonNull Context context) {
        super(context);
    }

    public CosmoSpinner(@NonNull Context context, int mode) {
        super(context, mode);
    }

    public CosmoSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CosmoSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CosmoSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public CosmoSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int mode, @Nullable Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

}
