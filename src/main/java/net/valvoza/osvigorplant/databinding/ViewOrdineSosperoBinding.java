/*
 * Declares the typed handle for view_ordine_sospero: the container ConstraintLayout and four
 * TextViews, set once by the subclass constructor and exposed as public final fields. Callers get
 * an instance through inflate, which creates the views from R.layout.view_ordine_sospero, or
 * through bind, which wraps a tree already inflated. Each short overload fills in
 * DataBindingUtil.getDefaultComponent() and calls the deprecated overload that takes a component.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for view_ordine_sospero, the bar of the suspended order that the catalogue screens
 * include. Controller.loadOrdineSospeso shows or hides the root through a ConstraintSet of the
 * including layout, so every child of the root has an id.
 */
public abstract class ViewOrdineSosperoBinding extends ViewDataBinding {
  /**
   * Also the binding's root: the subclass fills it from slot 0, so changing its visibility affects
   * the whole bar.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutContainerOrdineSospeso;

  @NonNull
  public final TextView textViewCliente;

  @NonNull
  public final TextView textViewNumeroOrdine;

  @NonNull
  public final TextView textViewPezzi;

  @NonNull
  public final TextView textViewTotale;

  /**
   * The TextViews are taken in alphabetical order of field name, which here matches slots 1 to 4
   * in the subclass.
   */
  protected ViewOrdineSosperoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutContainerOrdineSospeso, TextView textViewCliente, TextView textViewNumeroOrdine, TextView textViewPezzi, TextView textViewTotale) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutContainerOrdineSospeso = constraintLayoutContainerOrdineSospeso;
    this.textViewCliente = textViewCliente;
    this.textViewNumeroOrdine = textViewNumeroOrdine;
    this.textViewPezzi = textViewPezzi;
    this.textViewTotale = textViewTotale;
  }

  @NonNull
  public static ViewOrdineSosperoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOrdineSosperoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated bar to root at once; false only borrows root's layout
    // parameters.
    return ViewDataBinding.<ViewOrdineSosperoBinding>inflateInternal(inflater, R.layout.view_ordine_sospero, root, attachToRoot, component);
  }

  @NonNull
  public static ViewOrdineSosperoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOrdineSosperoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the bar comes back detached, and the caller adds getRoot() to its container.
    return ViewDataBinding.<ViewOrdineSosperoBinding>inflateInternal(inflater, R.layout.view_ordine_sospero, null, false, component);
  }

  @NonNull
  public static ViewOrdineSosperoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewOrdineSosperoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_ordine_sospero layout.
    return (ViewOrdineSosperoBinding)bind(component, view, R.layout.view_ordine_sospero);
  }
}
