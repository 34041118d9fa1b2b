/*
 * Holds the two views of one list_item_document_for_product_page row, an ImageView and a TextView,
 * as final fields, and offers static factories: inflate creates the row and its binding, and bind
 * wraps an already-inflated row. The overloads without a component fill in DataBindingUtil's
 * default component and forward to the deprecated forms, which end in ViewDataBinding's
 * inflateInternal or bind with this layout id.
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
 * Binding for one document row of a page area: the file type icon and the document name.
 */
public abstract class ListItemDocumentForProductPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageDocumento;
    @NonNull
    public final TextView textViewNomeDocumento;

    /**
     * The views come from the subclass after it maps the inflated tree; they are assigned once.
     */
    protected ListItemDocumentForProductPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageDocumento
        , TextView textViewNomeDocumento) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageDocumento = imageDocumento;
        this.textViewNomeDocumento = textViewNomeDocumento;
    }
    @NonNull
    public static ListItemDocumentForProductPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemDocumentForProductPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // For a list row, pass the list as root with attachToRoot false: the row gets the list's
        // layout params without being added to it here.
        return ViewDataBinding.<ListItemDocumentForProductPageBinding>inflateInternal(inflater, R.layout.list_item_document_for_product_page, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemDocumentForProductPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ListItemDocumentForProductPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the row is returned detached and has no parent layout params.
        return ViewDataBinding.<ListItemDocumentForProductPageBinding>inflateInternal(inflater, R.layout.list_item_document_for_product_page, null, false, component);
    }
    public static ListItemDocumentForProductPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemDocumentForProductPageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemDocumentForProductPageBinding)bind(component, view, R.layout.list_item_document_for_product_page);
    }
}
