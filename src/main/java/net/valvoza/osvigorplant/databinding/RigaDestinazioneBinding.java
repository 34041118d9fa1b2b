/*
 * Declares the typed handle for the riga_destinazione layout: two TextView fields, set once by the
 * subclass constructor, and static factories that either inflate R.layout.riga_destinazione or
 * wrap a view already inflated from it. The three-argument and one-argument inflate calls, and the
 * one-argument bind, fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * overloads, which hand the layout id to ViewDataBinding.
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
 * Binding for a shipping address row: the name and the address with the city.
 */
public abstract class RigaDestinazioneBinding extends ViewDataBinding {
    @NonNull
    public final TextView textViewSpedizioneDettagli;
    @NonNull
    public final TextView textViewSpedizioneNome;

    /**
     * The TextViews arrive in alphabetical order of field name, not in slot order, so
     * RigaDestinazioneBindingImpl passes slot 2 first and slot 1 second.
     */
    protected RigaDestinazioneBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textViewSpedizioneDettagli
        , TextView textViewSpedizioneNome) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textViewSpedizioneDettagli = textViewSpedizioneDettagli;
        this.textViewSpedizioneNome = textViewSpedizioneNome;
    }
    @NonNull
    public static RigaDestinazioneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaDestinazioneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RigaDestinazioneBinding>inflateInternal(inflater, R.layout.riga_destinazione, root, attachToRoot, component);
    }
    /**
     * Uses a null parent and attachToRoot false, so the row comes back detached and the caller
     * must add getRoot() to a container itself.
     */
    @NonNull
    public static RigaDestinazioneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaDestinazioneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<RigaDestinazioneBinding>inflateInternal(inflater, R.layout.riga_destinazione, null, false, component);
    }
    public static RigaDestinazioneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RigaDestinazioneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast is needed because ViewDataBinding.bind returns the common base type; the layout
        // id decides which binding class is built.
        return (RigaDestinazioneBinding)bind(component, view, R.layout.riga_destinazione);
    }
}
