/*
 * Holds the five views of one list_item_product_for_page_area row (an image, three TextViews and a
 * CosmoEditText) as final fields set once by a subclass. The static inflate overloads create the
 * row and its binding, and bind wraps a row already inflated. The shorter overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind with this layout id.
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

import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.osvigorplant.R;

/**
 * Binding for one product row of a page area: image, code, description, price and the quantity to add.
 */
public abstract class ListItemProductForPageAreaBinding extends ViewDataBinding {
    /**
     * Typed as CosmoEditText, so the layout must use that class for this view, or the subclass's
     * cast fails.
     */
    @NonNull
    public final CosmoEditText editTextQuantita;
    @NonNull
    public final ImageView imageViewProdotto;
    @NonNull
    public final TextView textViewCodiceProdotto;
    @NonNull
    public final TextView textViewDescrizioneProdotto;
    @NonNull
    public final TextView textViewPrezzo;

    /**
     * Views arrive in field order, editTextQuantita first, whatever slot they came from.
     */
    protected ListItemProductForPageAreaBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CosmoEditText editTextQuantita
        , ImageView imageViewProdotto
        , TextView textViewCodiceProdotto
        , TextView textViewDescrizioneProdotto
        , TextView textViewPrezzo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextQuantita = editTextQuantita;
        this.imageViewProdotto = imageViewProdotto;
        this.textViewCodiceProdotto = textViewCodiceProdotto;
        this.textViewDescrizioneProdotto = textViewDescrizioneProdotto;
        this.textViewPrezzo = textViewPrezzo;
    }
    @NonNull
    public static ListItemProductForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemProductForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With the list as root and attachToRoot false, the row gets the list's layout params but
        // is not added to it.
        return ViewDataBinding.<ListItemProductForPageAreaBinding>inflateInternal(inflater, R.layout.list_item_product_for_page_area, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemProductForPageAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemProductForPageAreaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the row comes back detached and has no parent layout params.
        return ViewDataBinding.<ListItemProductForPageAreaBinding>inflateInternal(inflater, R.layout.list_item_product_for_page_area, null, false, component);
    }
    public static ListItemProductForPageAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemProductForPageAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view's layout must map to this binding.
        return (ListItemProductForPageAreaBinding)bind(component, view, R.layout.list_item_product_for_page_area);
    }
}
