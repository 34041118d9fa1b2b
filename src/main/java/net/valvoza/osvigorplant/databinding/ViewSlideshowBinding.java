/*
 * Declares the typed handle for view_slideshow, whose single public field is the SliderView from
 * the smarteist auto image slider library, set once by the subclass constructor. The inflate
 * overloads create the tree from R.layout.view_slideshow and the bind overloads wrap an existing
 * one. Each short overload supplies DataBindingUtil.getDefaultComponent() before delegating to the
 * deprecated form that does the work.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;

import net.valvoza.osvigorplant.R;

/**
 * Binding for view_slideshow, the image slider of the product sheet.
 */
public abstract class ViewSlideshowBinding extends ViewDataBinding {
  /**
   * Filled from slot 1 by ViewSlideshowBindingImpl.
   */
  @NonNull
  public final SliderView slider;

  protected ViewSlideshowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SliderView slider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.slider = slider;
  }

  @NonNull
  public static ViewSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true appends the slider's tree to root; false returns it detached, with root
    // used only for layout parameters.
    return ViewDataBinding.<ViewSlideshowBinding>inflateInternal(inflater, R.layout.view_slideshow, root, attachToRoot, component);
  }

  @NonNull
  public static ViewSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as above with no parent, so the caller must add getRoot() to a container.
    return ViewDataBinding.<ViewSlideshowBinding>inflateInternal(inflater, R.layout.view_slideshow, null, false, component);
  }

  @NonNull
  public static ViewSlideshowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewSlideshowBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_slideshow layout.
    return (ViewSlideshowBinding)bind(component, view, R.layout.view_slideshow);
  }
}
