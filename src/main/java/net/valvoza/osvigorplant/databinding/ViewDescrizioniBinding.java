/*
 * Holds references to the seven views of the view_descrizioni layout (a container, four TextViews
 * and two separator Views) and provides static factories that inflate or bind it. The protected
 * constructor only passes _localFieldCount to ViewDataBinding and stores the views. A subclass
 * must therefore look them up and supply them in parameter order. Public factories without a
 * component argument use DataBindingUtil.getDefaultComponent() and delegate to the deprecated
 * overloads, which name R.layout.view_descrizioni.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public abstract class ViewDescrizioniBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout containerDescrizioni;

  @NonNull
  public final TextView textViewDescrizioneEstesa;

  @NonNull
  public final TextView textViewDescrizioneTecnica;

  @NonNull
  public final TextView textViewLabelDescrizioneEstesa;

  @NonNull
  public final TextView textViewLabelDescrizioneTecnica;

  @NonNull
  public final View viewFirstSepatator;

  @NonNull
  public final View viewSecondSepatator;

  /**
   * Parameters are positional. Swapping two of the same type, such as the four TextViews, would
   * still compile but bind each field to the wrong view.
   */
  protected ViewDescrizioniBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout containerDescrizioni, TextView textViewDescrizioneEstesa,
      TextView textViewDescrizioneTecnica, TextView textViewLabelDescrizioneEstesa,
      TextView textViewLabelDescrizioneTecnica, View viewFirstSepatator,
      View viewSecondSepatator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerDescrizioni = containerDescrizioni;
    this.textViewDescrizioneEstesa = textViewDescrizioneEstesa;
    this.textViewDescrizioneTecnica = textViewDescrizioneTecnica;
    this.textViewLabelDescrizioneEstesa = textViewLabelDescrizioneEstesa;
    this.textViewLabelDescrizioneTecnica = textViewLabelDescrizioneTecnica;
    this.viewFirstSepatator = viewFirstSepatator;
    this.viewSecondSepatator = viewSecondSepatator;
  }

  @NonNull
  public static ViewDescrizioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. Otherwise root only informs
    // inflation and the caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDescrizioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewDescrizioniBinding>inflateInternal(inflater, R.layout.view_descrizioni, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDescrizioniBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDescrizioniBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller adds the returned root view to a
    // hierarchy itself.
    return ViewDataBinding.<ViewDescrizioniBinding>inflateInternal(inflater, R.layout.view_descrizioni, null, false, component);
  }

  @NonNull
  public static ViewDescrizioniBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewDescrizioniBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree rather than inflating one. The tree must have been inflated from
    // view_descrizioni for the cast to hold.
    return (ViewDescrizioniBinding)bind(component, view, R.layout.view_descrizioni);
  }
}
