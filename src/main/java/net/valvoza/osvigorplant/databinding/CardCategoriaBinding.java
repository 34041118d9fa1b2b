/*
 * Holds the three views of the card_categoria category cell and the static entry points that
 * create or attach the binding. The inflate overloads differ only in whether a parent and a
 * component are given, and all of them reach inflateInternal with R.layout.card_categoria. The
 * bind overloads wrap a view that is already inflated, and in every case the concrete subclass
 * fills the fields.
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
 * Binding for card_categoria, a first-level category cell (CatalogoCategoriePrimoLivelloAdapter).
 */
public abstract class CardCategoriaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraitLayoutCella;

  @NonNull
  public final ImageView imageViewImmagineCategoria;

  @NonNull
  public final TextView textViewNomeCategoria;

  /**
   * Subclasses must pass the views in this order; the cell container, image and name text are
   * stored once and never reassigned.
   */
  protected CardCategoriaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraitLayoutCella, ImageView imageViewImmagineCategoria, TextView textViewNomeCategoria) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraitLayoutCella = constraitLayoutCella;
    this.imageViewImmagineCategoria = imageViewImmagineCategoria;
    this.textViewNomeCategoria = textViewNomeCategoria;
  }

  @NonNull
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated card to root; with a null root the flag has no effect.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_categoria and returns the binding for its root.
    return ViewDataBinding.<CardCategoriaBinding>inflateInternal(inflater, R.layout.card_categoria, root, attachToRoot, component);
  }

  @NonNull
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent the card is returned unattached, and the root's layout attributes are not
    // turned into layout parameters here.
    return ViewDataBinding.<CardCategoriaBinding>inflateInternal(inflater, R.layout.card_categoria, null, false, component);
  }

  @NonNull
  public static CardCategoriaBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCategoriaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a card_categoria layout.
    return (CardCategoriaBinding)bind(component, view, R.layout.card_categoria);
  }
}
