/*
 * Declares the typed holder for the activity_products_for_page_area views and the static ways to
 * get one. Every inflate overload ends in ViewDataBinding.inflateInternal with the same layout id,
 * while the bind overloads wrap a view tree that is already inflated. In both cases the concrete
 * subclass finds the views and fills the three final fields through the protected constructor, so
 * they keep pointing to the same views for the life of the binding.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the page area dialogs (products and documents): a toolbar with the title, the list of
 * elements and the add button.
 */
public abstract class ActivityProductsForPageAreaBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView elements;
    @NonNull
    public final RelativeLayout relativeButtonAggiungi;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Receives views the subclass has already found in the tree; _localFieldCount is the number of
     * observed fields and goes straight to ViewDataBinding.
     */
    protected ActivityProductsForPageAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView elements
        , RelativeLayout relativeButtonAggiungi
        , Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.elements = elements;
        this.relativeButtonAggiungi = relativeButtonAggiungi;
        this.toolbar = toolbar;
    }
    @NonNull
    public static ActivityProductsForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the DataBindingComponent set as default on DataBindingUtil, which is null when none
        // has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityProductsForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths reach this call; when attachToRoot is true the inflated layout is
        // added to root, and the binding for the layout's own root is returned either way.
        return ViewDataBinding.<ActivityProductsForPageAreaBinding>inflateInternal(inflater, R.layout.activity_products_for_page_area, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityProductsForPageAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityProductsForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With a null parent and attachToRoot false, the new root is not attached, and its XML
        // layout attributes are not turned into layout parameters until a parent adds it.
        return ViewDataBinding.<ActivityProductsForPageAreaBinding>inflateInternal(inflater, R.layout.activity_products_for_page_area, null, false, component);
    }
    public static ActivityProductsForPageAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityProductsForPageAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of activity_products_for_page_area; the binding is looked up
        // by this layout id.
        return (ActivityProductsForPageAreaBinding)bind(component, view, R.layout.activity_products_for_page_area);
    }
}
