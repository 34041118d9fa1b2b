/*
 * Declares the public face of a cell_gallery binding: a final reference to the layout's ImageView,
 * the clickListener property that observers can watch through @Bindable, and static factories that
 * inflate the layout or wrap an existing view. A concrete subclass supplies setClickListener and
 * decides where the listener lands. The factories return the binding typed as this class.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for cell_gallery, one image of a product gallery (GalleriaAdapter). Its one variable,
 * clickListener, goes to the root view, whose tag the adapter sets to the position.
 */
public abstract class CellGalleryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageViewProdotto;

  @Bindable
  protected View.OnClickListener mClickListener;

  protected CellGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageViewProdotto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageViewProdotto = imageViewProdotto;
  }

  /**
   * The implementation decides which view of the layout receives the listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default DataBindingComponent kept by DataBindingUtil, which is null unless one
    // was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal uses root for layout params, and adds the inflated view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<CellGalleryBinding>inflateInternal(inflater, R.layout.cell_gallery, root, attachToRoot, component);
  }

  @NonNull
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root has no layout params
    // from a container until the caller adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CellGalleryBinding>inflateInternal(inflater, R.layout.cell_gallery, null, false, component);
  }

  @NonNull
  public static CellGalleryBinding bind(@NonNull View view) {
    // Wraps a view tree already inflated from cell_gallery, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CellGalleryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a cell_gallery layout.
    return (CellGalleryBinding)bind(component, view, R.layout.cell_gallery);
  }
}
