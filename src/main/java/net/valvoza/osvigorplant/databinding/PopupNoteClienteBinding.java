/*
 * Wraps the popup_note_cliente layout so callers reach its EditText through a typed field instead
 * of looking it up by id. Every factory ends in a ViewDataBinding call keyed on
 * R.layout.popup_note_cliente. The overloads without a component argument forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the client notes popup: the field showing the notes.
 */
public abstract class PopupNoteClienteBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTextNote;

    /**
     * Called by the concrete binding once the view tree has been mapped; the local field count is
     * passed straight on to ViewDataBinding.
     */
    protected PopupNoteClienteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editTextNote) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextNote = editTextNote;
    }
    @NonNull
    public static PopupNoteClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupNoteClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupNoteClienteBinding>inflateInternal(inflater, R.layout.popup_note_cliente, root, attachToRoot, component);
    }
    /**
     * With no parent the layout is inflated detached, so the root's layout_ attributes are not
     * turned into LayoutParams until the view is added to a container.
     */
    @NonNull
    public static PopupNoteClienteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupNoteClienteBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PopupNoteClienteBinding>inflateInternal(inflater, R.layout.popup_note_cliente, null, false, component);
    }
    /**
     * Attaches to a view already inflated from popup_note_cliente instead of inflating a new one.
     */
    public static PopupNoteClienteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupNoteClienteBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupNoteClienteBinding)bind(component, view, R.layout.popup_note_cliente);
    }
}
