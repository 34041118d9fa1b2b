/*
 * Exposes the five views of the fragment_prima_categoria layout as final fields: a background
 * ImageView, two TextViews, a RelativeLayout used as a button and a RecyclerView. It also offers
 * static ways to get an instance. The inflate overloads inflate the layout and bind it in one
 * step, while bind wraps a view that is already inflated. The forms without a component fill in
 * DataBindingUtil's default component and forward to the deprecated forms, which end in
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_prima_categoria.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

/**
 * Binding for fragment_prima_categoria: header banner, the "scopri" button and the grid of
 * first-level categories (FragmentPrimaCategoria).
 */
public abstract class FragmentPrimaCategoriaBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonScopri;

  @NonNull
  public final ImageView imageViewSfondo;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewButtonScopri;

  @NonNull
  public final TextView textViewScopri;

  /**
   * Subclasses pass in the views they already found in the inflated tree; the fields are set once
   * here and never change, so each binding stays tied to one view hierarchy.
   */
  protected FragmentPrimaCategoriaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonScopri, ImageView imageViewSfondo, RecyclerView recyclerView, TextView textViewButtonScopri, TextView textViewScopri) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScopri = buttonScopri;
    this.imageViewSfondo = imageViewSfondo;
    this.recyclerView = recyclerView;
    this.textViewButtonScopri = textViewButtonScopri;
    this.textViewScopri = textViewScopri;
  }

  @NonNull
  public static FragmentPrimaCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrimaCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, the inflated root takes its layout params from root
    // but is not added to it; the caller adds it.
    return ViewDataBinding.<FragmentPrimaCategoriaBinding>inflateInternal(inflater, R.layout.fragment_prima_categoria, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrimaCategoriaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrimaCategoriaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // There is no parent here, so the returned root has no parent layout params until it is added
    // somewhere.
    return ViewDataBinding.<FragmentPrimaCategoriaBinding>inflateInternal(inflater, R.layout.fragment_prima_categoria, null, false, component);
  }

  @NonNull
  public static FragmentPrimaCategoriaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrimaCategoriaBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_prima_categoria layout.
    return (FragmentPrimaCategoriaBinding)bind(component, view, R.layout.fragment_prima_categoria);
  }
}
