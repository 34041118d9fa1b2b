/*
 * Declares the typed handle for fragment_catalogo_lista: public final fields for its views with
 * ids, each assigned once by the protected constructor. Static factories either inflate the layout
 * or wrap an existing view through the Data Binding library. Unlike the other fields,
 * viewOrdineSospeso is typed as ViewOrdineSosperoBinding rather than as a view. The non-deprecated
 * factories all forward to deprecated overloads, passing DataBindingUtil.getDefaultComponent().
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

public abstract class FragmentCatalogoListaBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrainLayoutContainer;

  @NonNull
  public final ConstraintLayout constraintLayoutCategorie;

  @NonNull
  public final ConstraintLayout constraintLayoutRicerca;

  @NonNull
  public final AppCompatImageView imageViewCelle4;

  @NonNull
  public final AppCompatImageView imageViewCelle9;

  @NonNull
  public final AppCompatImageView imageViewLista;

  @NonNull
  public final AppCompatImageView imageViewRicercaAvanzata;

  @NonNull
  public final LinearLayout linearLayoutRicerca;

  @NonNull
  public final LinearLayout linearSpinner;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayoutNovita;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textViewNovita;

  @NonNull
  public final TextView textViewNumeroProdotti;

  /**
   * Typed as a binding rather than a view, so code reaches the views of that part of the layout
   * through this object.
   */
  @NonNull
  public final ViewOrdineSosperoBinding viewOrdineSospeso;

  /**
   * Parameters follow the alphabetical order of the field names. A subclass must keep that order,
   * since swapping two views of the same type still compiles but fills the wrong fields.
   */
  protected FragmentCatalogoListaBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout constrainLayoutContainer,
      ConstraintLayout constraintLayoutCategorie, ConstraintLayout constraintLayoutRicerca,
      AppCompatImageView imageViewCelle4, AppCompatImageView imageViewCelle9,
      AppCompatImageView imageViewLista, AppCompatImageView imageViewRicercaAvanzata,
      LinearLayout linearLayoutRicerca, LinearLayout linearSpinner, RecyclerView recyclerView,
      RelativeLayout relativeLayoutNovita, SearchView searchView, TextView textViewNovita,
      TextView textViewNumeroProdotti, ViewOrdineSosperoBinding viewOrdineSospeso) {
    // The base class gets the component, root and local field count before any field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainLayoutContainer = constrainLayoutContainer;
    this.constraintLayoutCategorie = constraintLayoutCategorie;
    this.constraintLayoutRicerca = constraintLayoutRicerca;
    this.imageViewCelle4 = imageViewCelle4;
    this.imageViewCelle9 = imageViewCelle9;
    this.imageViewLista = imageViewLista;
    this.imageViewRicercaAvanzata = imageViewRicercaAvanzata;
    this.linearLayoutRicerca = linearLayoutRicerca;
    this.linearSpinner = linearSpinner;
    this.recyclerView = recyclerView;
    this.relativeLayoutNovita = relativeLayoutNovita;
    this.searchView = searchView;
    this.textViewNovita = textViewNovita;
    this.textViewNumeroProdotti = textViewNumeroProdotti;
    this.viewOrdineSospeso = viewOrdineSospeso;
  }

  @NonNull
  public static FragmentCatalogoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; root may be null, and attachToRoot decides whether the tree is
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_catalogo_lista and returns its binding cast to
    // this type.
    return ViewDataBinding.<FragmentCatalogoListaBinding>inflateInternal(inflater, R.layout.fragment_catalogo_lista, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCatalogoListaBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCatalogoListaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCatalogoListaBinding>inflateInternal(inflater, R.layout.fragment_catalogo_lista, null, false, component);
  }

  public static FragmentCatalogoListaBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from fragment_catalogo_lista, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCatalogoListaBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here tells the library which layout the view belongs to before the
    // result is cast.
    return (FragmentCatalogoListaBinding)bind(component, view, R.layout.fragment_catalogo_lista);
  }
}
