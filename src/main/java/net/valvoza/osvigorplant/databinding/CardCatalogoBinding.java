/*
 * Holds the eight views of the card_catalogo product cell as public final fields and offers the
 * static inflate and bind paths that produce them. Each inflate overload resolves to
 * ViewDataBinding.inflateInternal with R.layout.card_catalogo, and bind wraps a root that is
 * already inflated. Either way the concrete subclass finds the views and sets these fields once in
 * the constructor, so callers can read them directly without looking views up by id.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for card_catalogo, a product cell of the catalogue grid (CatalogoAdapter). The
 * adapter also resizes relativeLayoutButtonPiu and imageViewPiu, found by id.
 */
public abstract class CardCatalogoBinding extends ViewDataBinding {
  /**
   * Each field is final and set only in the constructor from the views that mapBindings found, so
   * it refers to the same view for the whole life of the binding.
   */
  @NonNull
  public final ConstraintLayout containerCell;

  @NonNull
  public final ImageView imageViewImmagineProdotto;

  @NonNull
  public final RelativeLayout relativeContainerLayoutBottonePiu;

  @NonNull
  public final RelativeLayout relativeLayoutDisponibilita;

  @NonNull
  public final RelativeLayout relativeLayoutNovita;

  @NonNull
  public final TextView textViewCodiceProdotto;

  @NonNull
  public final TextView textViewDescrizione;

  @NonNull
  public final TextView textViewPrezzo;

  /**
   * The subclass must pass views in exactly this order; swapping two of the same type, such as the
   * three RelativeLayouts or the three TextViews, still compiles but wires the wrong view to the
   * field.
   */
  protected CardCatalogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerCell, ImageView imageViewImmagineProdotto, RelativeLayout relativeContainerLayoutBottonePiu, RelativeLayout relativeLayoutDisponibilita, RelativeLayout relativeLayoutNovita, TextView textViewCodiceProdotto, TextView textViewDescrizione, TextView textViewPrezzo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCell = containerCell;
    this.imageViewImmagineProdotto = imageViewImmagineProdotto;
    this.relativeContainerLayoutBottonePiu = relativeContainerLayoutBottonePiu;
    this.relativeLayoutDisponibilita = relativeLayoutDisponibilita;
    this.relativeLayoutNovita = relativeLayoutNovita;
    this.textViewCodiceProdotto = textViewCodiceProdotto;
    this.textViewDescrizione = textViewDescrizione;
    this.textViewPrezzo = textViewPrezzo;
  }

  @NonNull
  public static CardCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default component; when attachToRoot is true the card is added to root,
    // and the binding for the card's own root is still returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.card_catalogo and returns the binding for its root.
    return ViewDataBinding.<CardCatalogoBinding>inflateInternal(inflater, R.layout.card_catalogo, root, attachToRoot, component);
  }

  @NonNull
  public static CardCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload below, which inflates without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the card is returned unattached and its root's
    // layout attributes are not turned into layout parameters here.
    return ViewDataBinding.<CardCatalogoBinding>inflateInternal(inflater, R.layout.card_catalogo, null, false, component);
  }

  @NonNull
  public static CardCatalogoBinding bind(@NonNull View view) {
    // Delegates to the two-argument bind with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardCatalogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a card_catalogo layout.
    return (CardCatalogoBinding)bind(component, view, R.layout.card_catalogo);
  }
}
