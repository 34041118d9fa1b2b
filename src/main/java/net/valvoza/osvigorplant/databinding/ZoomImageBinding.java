/*
 * Declares the typed handle for zoom_image: a close ImageButton, the container ConstraintLayout, a
 * number TextView and the zoomed ImageView, stored once as public final fields by the subclass
 * constructor. Screens create it with inflate, which builds the tree from R.layout.zoom_image, or
 * with bind on a tree already inflated. The short overloads add
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which pass the
 * layout id to ViewDataBinding.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for zoom_image, the full-screen image viewer (ZoomImageActivity).
 */
public abstract class ZoomImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  /**
   * Also the layout's root: the subclass fills it from slot 0, the same view that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout imageContainer;

  @NonNull
  public final TextView textViewNumero;

  @NonNull
  public final ImageView zoomImage;

  /**
   * Views are passed in alphabetical order of field name, so ZoomImageBindingImpl hands in slot 3,
   * the close button, first.
   */
  protected ZoomImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, ConstraintLayout imageContainer, TextView textViewNumero, ImageView zoomImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.imageContainer = imageContainer;
    this.textViewNumero = textViewNumero;
    this.zoomImage = zoomImage;
  }

  @NonNull
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the viewer to root; false returns it detached, with root giving only
    // layout parameters.
    return ViewDataBinding.<ZoomImageBinding>inflateInternal(inflater, R.layout.zoom_image, root, attachToRoot, component);
  }

  @NonNull
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ZoomImageBinding>inflateInternal(inflater, R.layout.zoom_image, null, false, component);
  }

  @NonNull
  public static ZoomImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ZoomImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a zoom_image layout.
    return (ZoomImageBinding)bind(component, view, R.layout.zoom_image);
  }
}
