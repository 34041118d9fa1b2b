/*
 * Exposes the six views of the home layout (a Button, a GridView, three ImageViews and a plain
 * View) as final fields set once by a subclass. The static inflate overloads inflate R.layout.home
 * and bind it in one step, and bind wraps a view already inflated from it. The overloads without a
 * component add DataBindingUtil's default component and forward to the deprecated ones. Since both
 * folders share R.layout.home, the resource system picks the portrait or landscape file when
 * inflating.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the home screen: background image and layer, the messages and sync icons, the grid of
 * section tiles and the new order button. Both variants (layout and layout-land) have the same views.
 */
public abstract class HomeBinding extends ViewDataBinding {
    @NonNull
    public final Button creaNuovo;
    @NonNull
    public final GridView gridView;
    @NonNull
    public final ImageView imgMessaggi;
    @NonNull
    public final ImageView imgSync;
    @NonNull
    public final ImageView sfondo;
    @NonNull
    public final View viewSfondo;

    /**
     * Parameters arrive in alphabetical field order; each concrete subclass must pass its mapped
     * views in this same order.
     */
    protected HomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button creaNuovo
        , GridView gridView
        , ImageView imgMessaggi
        , ImageView imgSync
        , ImageView sfondo
        , View viewSfondo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.creaNuovo = creaNuovo;
        this.gridView = gridView;
        this.imgMessaggi = imgMessaggi;
        this.imgSync = imgSync;
        this.sfondo = sfondo;
        this.viewSfondo = viewSfondo;
    }
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With root given and attachToRoot false, the root gets layout params from root but is not
        // added to it.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, root, attachToRoot, component);
    }
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is returned detached and has no parent layout params.
        return ViewDataBinding.<HomeBinding>inflateInternal(inflater, R.layout.home, null, false, component);
    }
    public static HomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (HomeBinding)bind(component, view, R.layout.home);
    }
}
