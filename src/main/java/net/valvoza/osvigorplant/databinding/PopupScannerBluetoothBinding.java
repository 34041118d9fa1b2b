/*
 * Holds typed references to the three views of popup_scanner_bluetooth and offers static factories
 * that inflate that layout or bind to a view already inflated from it. Each factory finally calls
 * into ViewDataBinding with R.layout.popup_scanner_bluetooth. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), which is null unless an app-wide component has been
 * set.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the Bluetooth scanner popup: the instructions, the box the scanner types the codes into
 * (one a line) and the Fine button.
 */
public abstract class PopupScannerBluetoothBinding extends ViewDataBinding {
    @NonNull
    public final EditText editTextCodici;
    @NonNull
    public final RelativeLayout relativeButtonFine;
    @NonNull
    public final TextView textViewSpiegazione;

    /**
     * Parameters follow the fields' alphabetical order, not the order of the views in the layout,
     * so the concrete binding must cast each mapped slot to the matching parameter.
     */
    protected PopupScannerBluetoothBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editTextCodici
        , RelativeLayout relativeButtonFine
        , TextView textViewSpiegazione) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editTextCodici = editTextCodici;
        this.relativeButtonFine = relativeButtonFine;
        this.textViewSpiegazione = textViewSpiegazione;
    }
    /**
     * Passing a parent lets the root take LayoutParams from it; with attachToRoot false the caller
     * still decides when to add the view.
     */
    @NonNull
    public static PopupScannerBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupScannerBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PopupScannerBluetoothBinding>inflateInternal(inflater, R.layout.popup_scanner_bluetooth, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and attachToRoot false, so the root comes back detached.
     */
    @NonNull
    public static PopupScannerBluetoothBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupScannerBluetoothBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PopupScannerBluetoothBinding>inflateInternal(inflater, R.layout.popup_scanner_bluetooth, null, false, component);
    }
    /**
     * Wraps a view already inflated from popup_scanner_bluetooth; it does not inflate anything.
     */
    public static PopupScannerBluetoothBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupScannerBluetoothBinding bind(@NonNull View view, @Nullable Object component) {
        return (PopupScannerBluetoothBinding)bind(component, view, R.layout.popup_scanner_bluetooth);
    }
}
