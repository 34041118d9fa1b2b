/*
 * Declares the typed handle for view_header: five view fields set once in the constructor, and
 * static entry points that inflate R.layout.view_header or wrap a view already inflated from it.
 * Each non-deprecated method only supplies DataBindingUtil.getDefaultComponent() and delegates to
 * its deprecated twin, which passes the layout id to ViewDataBinding. The concrete subclass that
 * comes back follows the layout variant that was actually inflated.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Base type for view_header, the product sheet's header (code, name, availability, price).
 * ViewHeaderBindingImpl and ViewHeaderBindingLandImpl fill the same fields from different slots.
 */
public abstract class ViewHeaderBinding extends ViewDataBinding {
  /**
   * Only the portrait layout has the "add" button in the header: ViewHeaderBindingLandImpl
   * passes null (in landscape FragmentSchedaCatalogo uses SchedaCatalogo.relativeLayoutViewPiu).
   */
  @NonNull
  public final RelativeLayout relativeLayoutContainerButtonPiu;

  @NonNull
  public final TextView textViewCodiceProdotto;

  @NonNull
  public final TextView textViewNomeProdotto;

  @NonNull
  public final TextView textViewPrezzo;

  /**
   * A RelativeLayout rather than a TextView, filled from slot 3 in both layout variants.
   */
  @NonNull
  public final RelativeLayout viewDisponibilita;

  /**
   * Parameter order is alphabetical by field name, which differs from the slot numbers the
   * subclasses use, so each subclass must map slots to arguments explicitly.
   */
  protected ViewHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayoutContainerButtonPiu, TextView textViewCodiceProdotto, TextView textViewNomeProdotto, TextView textViewPrezzo, RelativeLayout viewDisponibilita) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayoutContainerButtonPiu = relativeLayoutContainerButtonPiu;
    this.textViewCodiceProdotto = textViewCodiceProdotto;
    this.textViewNomeProdotto = textViewNomeProdotto;
    this.textViewPrezzo = textViewPrezzo;
    this.viewDisponibilita = viewDisponibilita;
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the header is added to root; with false, root only supplies layout
    // parameters and the header stays detached.
    return ViewDataBinding.<ViewHeaderBinding>inflateInternal(inflater, R.layout.view_header, root, attachToRoot, component);
  }

  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters until a
    // caller adds it to a container.
    return ViewDataBinding.<ViewHeaderBinding>inflateInternal(inflater, R.layout.view_header, null, false, component);
  }

  @NonNull
  public static ViewHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a view_header layout.
    return (ViewHeaderBinding)bind(component, view, R.layout.view_header);
  }
}
