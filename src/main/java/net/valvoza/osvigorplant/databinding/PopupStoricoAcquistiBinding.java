/*
 * Gives typed access to the RecyclerView of popup_storico_acquisti, with static factories to
 * inflate that layout or bind to an existing view of it. Every path ends in ViewDataBinding keyed
 * on R.layout.popup_storico_acquisti. The component-free overloads forward
 * DataBindingUtil.getDefaultComponent().
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the purchase history popup: the list of purchases.
 */
public abstract class PopupStoricoAcquistiBinding extends ViewDataBinding {
    /**
     * Only the view is exposed; this binding sets neither its adapter nor its layout manager.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Receives the mapped RecyclerView from the concrete subclass; the local field count goes
     * straight to ViewDataBinding.
     */
    protected PopupStoricoAcquistiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    @NonNull
    public static PopupStoricoAcquistiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupStoricoAcquistiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupStoricoAcquistiBinding>inflateInternal(inflater, R.layout.popup_storico_acquisti, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root is returned detached.
     */
    @NonNull
    public static PopupStoricoAcquistiBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupStoricoAcquistiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PopupStoricoAcquistiBinding>inflateInternal(inflater, R.layout.popup_storico_acquisti, null, false, component);
    }
    /**
     * Returns a binding for a view that is the root of a popup_storico_acquisti layout.
     */
    public static PopupStoricoAcquistiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupStoricoAcquistiBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupStoricoAcquistiBinding)bind(component, view, R.layout.popup_storico_acquisti);
    }
}
