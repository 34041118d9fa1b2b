/*
 * Exposes the three views of a riga_catalogo_sotto_categorie row as typed fields. It also supplies
 * static factories to inflate that layout or bind to a view already inflated from it. All
 * factories end in ViewDataBinding with R.layout.riga_catalogo_sotto_categorie. Those without a
 * component argument pass DataBindingUtil.getDefaultComponent(), which is null unless one has been
 * set app-wide.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for riga_catalogo_sotto_categorie, a sub-category row (CatalogoSottoCategorieAdapter).
 */
public abstract class RigaCatalogoSottoCategorieBinding extends ViewDataBinding {
  /**
   * A row container inside the layout, distinct from the root, which only the concrete binding
   * keeps.
   */
  @NonNull
  public final ConstraintLayout constraintLayoutRiga;

  @NonNull
  public final ImageView imageViewCategoria;

  @NonNull
  public final TextView textViewNomeSottoCategoria;

  /**
   * Parameters are in the fields' alphabetical order; the concrete binding casts mapped slots 1, 2
   * and 3 into them in that order.
   */
  protected RigaCatalogoSottoCategorieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayoutRiga, ImageView imageViewCategoria, TextView textViewNomeSottoCategoria) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintLayoutRiga = constraintLayoutRiga;
    this.imageViewCategoria = imageViewCategoria;
    this.textViewNomeSottoCategoria = textViewNomeSottoCategoria;
  }

  /**
   * Passing the parent with attachToRoot false lets the row take the parent's LayoutParams while
   * the list adds the row itself.
   */
  @NonNull
  public static RigaCatalogoSottoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RigaCatalogoSottoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RigaCatalogoSottoCategorieBinding>inflateInternal(inflater, R.layout.riga_catalogo_sotto_categorie, root, attachToRoot, component);
  }

  @NonNull
  public static RigaCatalogoSottoCategorieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form with no parent: the row comes back detached and its layout_ attributes have no
   * LayoutParams yet.
   */
  @NonNull
  @Deprecated
  public static RigaCatalogoSottoCategorieBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RigaCatalogoSottoCategorieBinding>inflateInternal(inflater, R.layout.riga_catalogo_sotto_categorie, null, false, component);
  }

  @NonNull
  public static RigaCatalogoSottoCategorieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RigaCatalogoSottoCategorieBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a riga_catalogo_sotto_categorie layout.
    return (RigaCatalogoSottoCategorieBinding)bind(component, view, R.layout.riga_catalogo_sotto_categorie);
  }
}
