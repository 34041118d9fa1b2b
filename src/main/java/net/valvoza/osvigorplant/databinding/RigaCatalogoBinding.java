/*
 * Holds typed references to the seven views of a riga_catalogo row, so an adapter can fill each
 * row without looking views up by id. Static factories either inflate the layout, with or without
 * a parent, or bind to a view already inflated from it. All of them end in ViewDataBinding with
 * R.layout.riga_catalogo. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent(), which is null unless an app-wide component has been set.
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
 * Binding for riga_catalogo, a product row of the catalogue list (CatalogoAdapter in list mode).
 */
public abstract class RigaCatalogoBinding extends ViewDataBinding {
  /**
   * The inner cell container; the row's root is a separate view held only by the concrete binding.
   */
  @NonNull
  public final ConstraintLayout containerCell;

  @NonNull
  public final ImageView imageViewImmagine;

  @NonNull
  public final RelativeLayout relativeContainerLayoutBottonePiu;

  @NonNull
  public final RelativeLayout relativeLayoutDisponibilita;

  @NonNull
  public final TextView textViewCodiceProdotto;

  @NonNull
  public final TextView textViewNomeProdotto;

  @NonNull
  public final TextView textViewPrezzo;

  /**
   * Parameters come in the fields' alphabetical order. The concrete binding maps its id slots onto
   * this order, so reordering parameters means changing every cast there.
   */
  protected RigaCatalogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerCell, ImageView imageViewImmagine, RelativeLayout relativeContainerLayoutBottonePiu, RelativeLayout relativeLayoutDisponibilita, TextView textViewCodiceProdotto, TextView textViewNomeProdotto, TextView textViewPrezzo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerCell = containerCell;
    this.imageViewImmagine = imageViewImmagine;
    this.relativeContainerLayoutBottonePiu = relativeContainerLayoutBottonePiu;
    this.relativeLayoutDisponibilita = relativeLayoutDisponibilita;
    this.textViewCodiceProdotto = textViewCodiceProdotto;
    this.textViewNomeProdotto = textViewNomeProdotto;
    this.textViewPrezzo = textViewPrezzo;
  }

  /**
   * For list rows, pass the parent and false so the row gets the parent's LayoutParams but the
   * list attaches it itself.
   */
  @NonNull
  public static RigaCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RigaCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RigaCatalogoBinding>inflateInternal(inflater, R.layout.riga_catalogo, root, attachToRoot, component);
  }

  /**
   * Without a parent the row's root gets no LayoutParams, so its layout_ width and height are not
   * applied until it is added to a container.
   */
  @NonNull
  public static RigaCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RigaCatalogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<RigaCatalogoBinding>inflateInternal(inflater, R.layout.riga_catalogo, null, false, component);
  }

  /**
   * Wraps an already inflated row instead of inflating a new one.
   */
  @NonNull
  public static RigaCatalogoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RigaCatalogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a riga_catalogo layout.
    return (RigaCatalogoBinding)bind(component, view, R.layout.riga_catalogo);
  }
}
