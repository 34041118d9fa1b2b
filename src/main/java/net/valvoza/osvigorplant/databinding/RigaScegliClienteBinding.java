/*
 * Declares the binding type for the riga_scegli_cliente layout, exposing its single named text
 * view. It also provides static helpers that either inflate the layout or attach to a view already
 * inflated from it. Overloads without a component pass DataBindingUtil's default component to the
 * deprecated overloads. Those call into ViewDataBinding with the layout id, so each caller gets an
 * instance of a concrete subclass typed as this class.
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

public abstract class RigaScegliClienteBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewNomeCliente;
    /**
     * The subclass supplies the view it found for the text view id, and this constructor keeps it
     * in the final field. _localFieldCount is passed to ViewDataBinding unchanged.
     */
    protected RigaScegliClienteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewNomeCliente) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewNomeCliente = textViewNomeCliente;
    }
    @NonNull
    public static RigaScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, so callers that never set one still reach the same inflation
        // path.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // As with LayoutInflater, when attachToRoot is false, root only supplies layout parameters
        // and the new view is not added to it.
        return ViewDataBinding.<RigaScegliClienteBinding>inflateInternal(inflater, R.layout.riga_scegli_cliente, root, attachToRoot, component);
    }
    @NonNull
    public static RigaScegliClienteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the row is neither attached nor given parent layout
        // parameters until a container adds it.
        return ViewDataBinding.<RigaScegliClienteBinding>inflateInternal(inflater, R.layout.riga_scegli_cliente, null, false, component);
    }
    public static RigaScegliClienteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RigaScegliClienteBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to build for this view. The result is cast
        // to this type.
        return (RigaScegliClienteBinding)bind(component, view, R.layout.riga_scegli_cliente);
    }
}
