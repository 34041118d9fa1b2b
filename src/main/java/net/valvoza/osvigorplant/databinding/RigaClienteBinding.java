/*
 * Gives typed access to the two text views of a riga_cliente row. It offers static factories to
 * inflate the layout or bind to an existing view of it. All paths end in ViewDataBinding keyed on
 * R.layout.riga_cliente, and the component-free overloads forward
 * DataBindingUtil.getDefaultComponent().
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

/**
 * Binding for a client (or destination) suggestion row: the name and a line of details.
 */
public abstract class RigaClienteBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewClienteDettagli;
    @NonNull
    public final TextView textViewClienteNome;

    /**
     * Parameters follow the fields' alphabetical order, details before name, which is the reverse
     * of their slot order in the concrete binding.
     */
    protected RigaClienteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewClienteDettagli
        , TextView textViewClienteNome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewClienteDettagli = textViewClienteDettagli;
        this.textViewClienteNome = textViewClienteNome;
    }
    /**
     * Give the parent with attachToRoot false when the row goes in a list, so it takes the
     * parent's LayoutParams without being added to it here.
     */
    @NonNull
    public static RigaClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RigaClienteBinding>inflateInternal(inflater, R.layout.riga_cliente, root, attachToRoot, component);
    }
    @NonNull
    public static RigaClienteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<RigaClienteBinding>inflateInternal(inflater, R.layout.riga_cliente, null, false, component);
    }
    /**
     * Attaches to a view already inflated from riga_cliente; the view must be that layout's root.
     */
    public static RigaClienteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RigaClienteBinding bind(@NonNull View view, @Nullable Object component) {
        return (RigaClienteBinding)bind(component, view, R.layout.riga_cliente);
    }
}
