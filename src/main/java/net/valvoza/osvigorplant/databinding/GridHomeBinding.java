/*
 * Holds the icon and title views of one grid_home tile and gives static factories for them:
 * inflate builds the layout and its binding together, and bind attaches to a view already inflated
 * from grid_home. The overloads without a component add DataBindingUtil's default component and
 * forward to the deprecated ones, which call ViewDataBinding's inflateInternal or bind with
 * R.layout.grid_home.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for one home tile: the section icon and its title.
 */
public abstract class GridHomeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgLogo;
    @NonNull
    public final TextView txtLogo;

    /**
     * The two views are set once by the subclass, which finds them in the inflated tree.
     */
    protected GridHomeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imgLogo
        , TextView txtLogo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgLogo = imgLogo;
        this.txtLogo = txtLogo;
    }
    @NonNull
    public static GridHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // For an adapter item, pass the parent as root with attachToRoot false: the tile gets the
        // parent's layout params but is not added to it here.
        return ViewDataBinding.<GridHomeBinding>inflateInternal(inflater, R.layout.grid_home, root, attachToRoot, component);
    }
    @NonNull
    public static GridHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static GridHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the tile's root is returned with no parent layout params.
        return ViewDataBinding.<GridHomeBinding>inflateInternal(inflater, R.layout.grid_home, null, false, component);
    }
    public static GridHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static GridHomeBinding bind(@NonNull View view, @Nullable Object component) {
        return (GridHomeBinding)bind(component, view, R.layout.grid_home);
    }
}
