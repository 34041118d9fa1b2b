/*
 * Declares the binding type for the row_acquisto layout. It exposes eight text views that pair a
 * label with a value for the purchase date, price, quantity and discount. Inflate overloads
 * without a component pass DataBindingUtil's default component to the deprecated overloads, which
 * call ViewDataBinding's inflateInternal with the layout id. The bind overloads do the same for an
 * already inflated view and cast the library's result to this type.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public abstract class RowAcquistoBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewDataAcquisto;
    @NonNull
    public final TextView textViewLabelDataAcquisto;
    @NonNull
    public final TextView textViewLabelPrezzo;
    @NonNull
    public final TextView textViewLabelQuantita;
    @NonNull
    public final TextView textViewLabelSconto;
    @NonNull
    public final TextView textViewPrezzo;
    @NonNull
    public final TextView textViewQuantita;
    @NonNull
    public final TextView textViewSconto;
    /**
     * All eight parameters are TextViews, listed alphabetically by field name. A subclass must
     * pass its views in exactly this order. Swapping, say, the price and quantity views would
     * compile yet fill the wrong fields.
     */
    protected RowAcquistoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewDataAcquisto, TextView textViewLabelDataAcquisto
        , TextView textViewLabelPrezzo, TextView textViewLabelQuantita
        , TextView textViewLabelSconto, TextView textViewPrezzo, TextView textViewQuantita
        , TextView textViewSconto) {
        // _localFieldCount is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewDataAcquisto = textViewDataAcquisto;
        this.textViewLabelDataAcquisto = textViewLabelDataAcquisto;
        this.textViewLabelPrezzo = textViewLabelPrezzo;
        this.textViewLabelQuantita = textViewLabelQuantita;
        this.textViewLabelSconto = textViewLabelSconto;
        this.textViewPrezzo = textViewPrezzo;
        this.textViewQuantita = textViewQuantita;
        this.textViewSconto = textViewSconto;
    }
    @NonNull
    public static RowAcquistoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component so callers need not pass one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowAcquistoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to inflateInternal unchanged. When attachToRoot is false, root
        // only lends layout parameters and the row is not added to it.
        return ViewDataBinding.<RowAcquistoBinding>inflateInternal(inflater, R.layout.row_acquisto, root, attachToRoot, component);
    }
    @NonNull
    public static RowAcquistoBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RowAcquistoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with false returns the row unattached and without parent layout parameters,
        // until a container adds it.
        return ViewDataBinding.<RowAcquistoBinding>inflateInternal(inflater, R.layout.row_acquisto, null, false, component);
    }
    public static RowAcquistoBinding bind(@NonNull View view) {
        // For a view already inflated from row_acquisto, returns its binding using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RowAcquistoBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view, and the
        // result is cast to this type.
        return (RowAcquistoBinding)bind(component, view, R.layout.row_acquisto);
    }
}
