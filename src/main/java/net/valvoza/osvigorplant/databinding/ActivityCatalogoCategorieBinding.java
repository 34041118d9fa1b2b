/*
 * The inflate and bind overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads. Those then call ViewDataBinding with
 * R.layout.activity_catalogo_categorie, and the result is returned as this type.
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
 * Binding for activity_catalogo_categorie, the host of the catalogue's navigation graph. The
 * activity reads no view through it (it finds the NavHostFragment by R.id.nav_host_fragment),
 * so it has no fields and no variables.
 */
public abstract class ActivityCatalogoCategorieBinding extends ViewDataBinding {
  /**
   * The constructor is protected, so instances come only from the inflate and bind paths below.
   */
  protected ActivityCatalogoCategorieBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCatalogoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate. With attachToRoot false, root
    // only supplies layout parameters.
    return ViewDataBinding.<ActivityCatalogoCategorieBinding>inflateInternal(inflater, R.layout.activity_catalogo_categorie, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCatalogoCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given and the view is not attached, so the caller must add getRoot() itself,
    // for example through setContentView.
    return ViewDataBinding.<ActivityCatalogoCategorieBinding>inflateInternal(inflater, R.layout.activity_catalogo_categorie, null, false, component);
  }

  @NonNull
  public static ActivityCatalogoCategorieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCatalogoCategorieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a activity_catalogo_categorie layout.
    return (ActivityCatalogoCategorieBinding)bind(component, view, R.layout.activity_catalogo_categorie);
  }
}
