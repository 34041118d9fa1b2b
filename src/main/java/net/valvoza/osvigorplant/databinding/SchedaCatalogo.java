/*
 * Declares the view references of the fragment_scheda_catalogo layout and the static factories
 * that inflate or bind it through the data-binding library. The constructor only stores the views
 * it is given. SchedaCatalogoImpl and SchedaCatalogoLandImpl look those views up and decide which
 * ones exist. Each public factory without a component argument forwards to a deprecated overload
 * with DataBindingUtil.getDefaultComponent(). That overload does the real work through
 * inflateInternal or bind, using the layout id.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public abstract class SchedaCatalogo extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constrainLayoutContainer;

  @NonNull
  public final ConstraintLayout constrainLayoutContainerPiu;

  @NonNull
  public final ConstraintLayout constraintLayoutContainerDescrizioni;

  @NonNull
  public final ConstraintLayout constraintLayoutContainerHeader;

  @NonNull
  public final ConstraintLayout constraintLayoutContainerSlideshow;

  @NonNull
  public final ConstraintLayout constraintLayoutScrollView;

  /**
   * Set only by SchedaCatalogoLandImpl. SchedaCatalogoImpl passes null here and for
   * constrainLayoutContainerPiu, imageViewPiu and relativeLayoutViewPiu.
   */
  @NonNull
  public final Guideline guidelineCenterVertical;

  @NonNull
  public final ImageView imageViewFrecciaDestra;

  @NonNull
  public final ImageView imageViewFrecciaSinistra;

  @NonNull
  public final AppCompatImageView imageViewPiu;

  @NonNull
  public final RelativeLayout relativeLayoutFrecciaDestra;

  @NonNull
  public final RelativeLayout relativeLayoutFrecciaSinistra;

  @NonNull
  public final RelativeLayout relativeLayoutViewPiu;

  @NonNull
  public final ScrollView scrollView;

  /**
   * Binding of the included view_ordine_sospero layout. Both subclasses take it from slot 1 of the
   * mapped views and register it as a contained binding.
   */
  @NonNull
  public final ViewOrdineSosperoBinding viewOrdineSospeso;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable local
   * fields the subclass tracks; both subclasses pass 1, for the included binding. Arguments must
   * arrive in exactly this order, because the subclasses pass them by position.
   */
  protected SchedaCatalogo(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constrainLayoutContainer, ConstraintLayout constrainLayoutContainerPiu,
      ConstraintLayout constraintLayoutContainerDescrizioni,
      ConstraintLayout constraintLayoutContainerHeader,
      ConstraintLayout constraintLayoutContainerSlideshow,
      ConstraintLayout constraintLayoutScrollView, Guideline guidelineCenterVertical,
      ImageView imageViewFrecciaDestra, ImageView imageViewFrecciaSinistra,
      AppCompatImageView imageViewPiu, RelativeLayout relativeLayoutFrecciaDestra,
      RelativeLayout relativeLayoutFrecciaSinistra, RelativeLayout relativeLayoutViewPiu,
      ScrollView scrollView, ViewOrdineSosperoBinding viewOrdineSospeso) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constrainLayoutContainer = constrainLayoutContainer;
    this.constrainLayoutContainerPiu = constrainLayoutContainerPiu;
    this.constraintLayoutContainerDescrizioni = constraintLayoutContainerDescrizioni;
    this.constraintLayoutContainerHeader = constraintLayoutContainerHeader;
    this.constraintLayoutContainerSlideshow = constraintLayoutContainerSlideshow;
    this.constraintLayoutScrollView = constraintLayoutScrollView;
    this.guidelineCenterVertical = guidelineCenterVertical;
    this.imageViewFrecciaDestra = imageViewFrecciaDestra;
    this.imageViewFrecciaSinistra = imageViewFrecciaSinistra;
    this.imageViewPiu = imageViewPiu;
    this.relativeLayoutFrecciaDestra = relativeLayoutFrecciaDestra;
    this.relativeLayoutFrecciaSinistra = relativeLayoutFrecciaSinistra;
    this.relativeLayoutViewPiu = relativeLayoutViewPiu;
    this.scrollView = scrollView;
    this.viewOrdineSospeso = viewOrdineSospeso;
  }

  @NonNull
  public static SchedaCatalogo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component so callers need not pass one. With attachToRoot true, the
    // inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchedaCatalogo inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SchedaCatalogo>inflateInternal(inflater, R.layout.fragment_scheda_catalogo, root, attachToRoot, component);
  }

  @NonNull
  public static SchedaCatalogo inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root view
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchedaCatalogo inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SchedaCatalogo>inflateInternal(inflater, R.layout.fragment_scheda_catalogo, null, false, component);
  }

  @NonNull
  public static SchedaCatalogo bind(@NonNull View view) {
    // Binds an already inflated view tree instead of inflating one. The view must come from
    // fragment_scheda_catalogo, since the library resolves the binding by that layout id and the
    // result is cast to SchedaCatalogo.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SchedaCatalogo bind(@NonNull View view, @Nullable Object component) {
    return (SchedaCatalogo)bind(component, view, R.layout.fragment_scheda_catalogo);
  }
}
