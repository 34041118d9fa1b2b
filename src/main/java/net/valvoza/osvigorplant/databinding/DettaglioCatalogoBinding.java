/*
 * Declares the typed handle for the dettaglio_catalogo layout: one final field per view with an
 * id, each set once by the protected constructor. Static inflate and bind factories go through the
 * Data Binding library and return the binding object it builds for R.layout.dettaglio_catalogo.
 * Callers either inflate a new tree or wrap an existing view, then read the fields directly. The
 * non-deprecated overloads all forward to deprecated ones, passing
 * DataBindingUtil.getDefaultComponent().
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

/**
 * Abstract, so an instance always comes from a subclass that supplies the views through the
 * protected constructor.
 */
public abstract class DettaglioCatalogoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView articleAdd;

  @NonNull
  public final TextView articleCode;

  @NonNull
  public final ImageView articleColor;

  @NonNull
  public final TextView articleName;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final TextView descriptionWord;

  @NonNull
  public final AppCompatImageView imageViewImmagineProdotto;

  @NonNull
  public final ListView informationList;

  @NonNull
  public final ImageView leftArrow;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final LinearLayout linearLayoutOrdineSospeso;

  @NonNull
  public final LinearLayout linearLayoutOrdineSospesoInterno;

  @NonNull
  public final ImageButton orderButton;

  @NonNull
  public final RecyclerView recyclerViewGalleria;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final TextView textViewCliente;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLabelPezzi;

  @NonNull
  public final TextView textViewLabelTotale;

  @NonNull
  public final TextView textViewValorePezzi;

  @NonNull
  public final TextView textViewValoreTotale;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * In DettaglioCatalogoBindingImpl this field receives bindings[0], the top view of the layout.
   */
  @NonNull
  public final ConstraintLayout viewDettaglio;

  /**
   * Parameters follow the alphabetical order of the field names, not the order on screen. A
   * subclass must pass views in exactly this order: swapping two TextViews would still compile and
   * would silently fill the wrong fields.
   */
  protected DettaglioCatalogoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView articleAdd, TextView articleCode, ImageView articleColor, TextView articleName,
      ConstraintLayout bottomLayout, TextView descriptionWord,
      AppCompatImageView imageViewImmagineProdotto, ListView informationList, ImageView leftArrow,
      LinearLayout linearLayout8, LinearLayout linearLayoutOrdineSospeso,
      LinearLayout linearLayoutOrdineSospesoInterno, ImageButton orderButton,
      RecyclerView recyclerViewGalleria, RelativeLayout relativeLayout3, ImageView rightArrow,
      TextView textViewCliente, TextView textViewDescription, TextView textViewLabelPezzi,
      TextView textViewLabelTotale, TextView textViewValorePezzi, TextView textViewValoreTotale,
      ConstraintLayout topLayout, ConstraintLayout viewDettaglio) {
    // The base class gets the component, root and local field count before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.articleAdd = articleAdd;
    this.articleCode = articleCode;
    this.articleColor = articleColor;
    this.articleName = articleName;
    this.bottomLayout = bottomLayout;
    this.descriptionWord = descriptionWord;
    this.imageViewImmagineProdotto = imageViewImmagineProdotto;
    this.informationList = informationList;
    this.leftArrow = leftArrow;
    this.linearLayout8 = linearLayout8;
    this.linearLayoutOrdineSospeso = linearLayoutOrdineSospeso;
    this.linearLayoutOrdineSospesoInterno = linearLayoutOrdineSospesoInterno;
    this.orderButton = orderButton;
    this.recyclerViewGalleria = recyclerViewGalleria;
    this.relativeLayout3 = relativeLayout3;
    this.rightArrow = rightArrow;
    this.textViewCliente = textViewCliente;
    this.textViewDescription = textViewDescription;
    this.textViewLabelPezzi = textViewLabelPezzi;
    this.textViewLabelTotale = textViewLabelTotale;
    this.textViewValorePezzi = textViewValorePezzi;
    this.textViewValoreTotale = textViewValoreTotale;
    this.topLayout = topLayout;
    this.viewDettaglio = viewDettaglio;
  }

  @NonNull
  public static DettaglioCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; the tree is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DettaglioCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.dettaglio_catalogo and returns its binding cast to this
    // type.
    return ViewDataBinding.<DettaglioCatalogoBinding>inflateInternal(inflater, R.layout.dettaglio_catalogo, root, attachToRoot, component);
  }

  @NonNull
  public static DettaglioCatalogoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must place the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DettaglioCatalogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DettaglioCatalogoBinding>inflateInternal(inflater, R.layout.dettaglio_catalogo, null, false, component);
  }

  public static DettaglioCatalogoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from dettaglio_catalogo instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DettaglioCatalogoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which layout the view belongs to, and the result is cast to
    // this type.
    return (DettaglioCatalogoBinding)bind(component, view, R.layout.dettaglio_catalogo);
  }
}
