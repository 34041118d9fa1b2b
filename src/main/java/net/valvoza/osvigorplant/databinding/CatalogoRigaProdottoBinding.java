/*
 * Provides the inflate and bind entry points for the catalogo_riga_prodotto layout without
 * exposing any views, so callers reach the row only through its root. Every inflate overload ends
 * in inflateInternal with R.layout.catalogo_riga_prodotto, and the bind overloads wrap a root that
 * is already inflated.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for catalogo_riga_prodotto, a product row of the older catalogue. No code reads its views, so it has no fields.
 */
public abstract class CatalogoRigaProdottoBinding extends ViewDataBinding {
  /**
   * Passes the observed field count straight to ViewDataBinding; there are no views to store.
   */
  protected CatalogoRigaProdottoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static CatalogoRigaProdottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; with a null root, attachToRoot has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogoRigaProdottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the row layout and returns the binding for its root.
    return ViewDataBinding.<CatalogoRigaProdottoBinding>inflateInternal(inflater, R.layout.catalogo_riga_prodotto, root, attachToRoot, component);
  }

  @NonNull
  public static CatalogoRigaProdottoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogoRigaProdottoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the row is returned unattached, and its root's layout attributes are not
    // turned into layout parameters here.
    return ViewDataBinding.<CatalogoRigaProdottoBinding>inflateInternal(inflater, R.layout.catalogo_riga_prodotto, null, false, component);
  }

  @NonNull
  public static CatalogoRigaProdottoBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CatalogoRigaProdottoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a catalogo_riga_prodotto layout.
    return (CatalogoRigaProdottoBinding)bind(component, view, R.layout.catalogo_riga_prodotto);
  }
}
