/*
 * Declares the fragment_categorie_secondi_livelli binding type: seven final view references set
 * once by the constructor, and static factories that inflate the layout or wrap an already
 * inflated root. It declares no variables, so callers work with the views directly. That includes
 * filling the RecyclerView, setting texts and attaching listeners themselves.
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
 * Binding for fragment_categorie_secondi_livelli: header banner, the "scopri" button, the
 * title of the parent category, the "all products" link and the sub-category list.
 */
public abstract class FragmentCategorieSecondiLivelliBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout buttonScopri;

  @NonNull
  public final ImageView imageViewSfondo;

  /**
   * The binding sets no adapter or layout manager here, so callers must attach both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewButtonScopri;

  @NonNull
  public final TextView textViewScopri;

  @NonNull
  public final TextView textViewSelezionaPerCategoria;

  @NonNull
  public final TextView textViewTuttiProdotti;

  /**
   * The arguments follow the alphabetical order of the field names, not their order in the layout.
   * Four are TextViews, so swapping two of them compiles but wires the wrong view.
   */
  protected FragmentCategorieSecondiLivelliBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout buttonScopri, ImageView imageViewSfondo, RecyclerView recyclerView, TextView textViewButtonScopri, TextView textViewScopri, TextView textViewSelezionaPerCategoria, TextView textViewTuttiProdotti) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonScopri = buttonScopri;
    this.imageViewSfondo = imageViewSfondo;
    this.recyclerView = recyclerView;
    this.textViewButtonScopri = textViewButtonScopri;
    this.textViewScopri = textViewScopri;
    this.textViewSelezionaPerCategoria = textViewSelezionaPerCategoria;
    this.textViewTuttiProdotti = textViewTuttiProdotti;
  }

  @NonNull
  public static FragmentCategorieSecondiLivelliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component kept by DataBindingUtil, which is null unless one was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorieSecondiLivelliBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates using root for layout params, and adds the view to root only when attachToRoot is
    // true.
    return ViewDataBinding.<FragmentCategorieSecondiLivelliBinding>inflateInternal(inflater, R.layout.fragment_categorie_secondi_livelli, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategorieSecondiLivelliBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, returning a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorieSecondiLivelliBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentCategorieSecondiLivelliBinding>inflateInternal(inflater, R.layout.fragment_categorie_secondi_livelli, null, false, component);
  }

  @NonNull
  public static FragmentCategorieSecondiLivelliBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategorieSecondiLivelliBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a fragment_categorie_secondi_livelli layout.
    return (FragmentCategorieSecondiLivelliBinding)bind(component, view, R.layout.fragment_categorie_secondi_livelli);
  }
}
