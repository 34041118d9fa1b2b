/*
 * Holds the single listTextView of the section_scegli_cliente layout and offers static factories
 * that inflate or bind that layout through ViewDataBinding. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those
 * pass the layout id to inflateInternal or to bind.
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

public abstract class SectionScegliClienteBinding extends ViewDataBinding {
  @NonNull
  public final TextView listTextView;

  /**
   * Stores the TextView it is given. _localFieldCount goes to ViewDataBinding unchanged, and
   * SectionScegliClienteBindingImpl passes 0.
   */
  protected SectionScegliClienteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView listTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listTextView = listTextView;
  }

  @NonNull
  public static SectionScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionScegliClienteBinding>inflateInternal(inflater, R.layout.section_scegli_cliente, root, attachToRoot, component);
  }

  @NonNull
  public static SectionScegliClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionScegliClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<SectionScegliClienteBinding>inflateInternal(inflater, R.layout.section_scegli_cliente, null, false, component);
  }

  @NonNull
  public static SectionScegliClienteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SectionScegliClienteBinding bind(@NonNull View view, @Nullable Object component) {
    // The view passed in must be the root of a section_scegli_cliente layout, because the binding
    // is resolved by that layout id before the cast.
    return (SectionScegliClienteBinding)bind(component, view, R.layout.section_scegli_cliente);
  }
}
