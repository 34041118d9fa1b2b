/*
 * Gives typed access to every view of the riga_prodotto_new layout and holds one bindable click
 * listener. The static inflate and bind factories load or wrap that layout through the
 * ViewDataBinding base and return an instance of this class. The protected constructor stores each
 * view reference passed to it in a final field. The parameterless-component factories pass
 * DataBindingUtil's default component on to the overloads that take an explicit component, and
 * those overloads do the actual work.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.enterprise.model.ProdottoViewNew;
import net.valvoza.enterprise.model.SelectedImageView;
import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.enterprise.utils.TriangleBackgroundView;
import net.valvoza.osvigorplant.R;

/**
 * Abstract because setClickListener has no body here; an instance is obtained from the static
 * inflate or bind methods, not by calling the protected constructor directly.
 */
public abstract class RigaProdottoNewBinding extends ViewDataBinding {
  /**
   * Each public field is final and set once in the constructor, so after construction the views
   * can be read without further lookups, but a field cannot be swapped for another view later.
   */
  public final Barrier barrierBottom;

  public final Barrier barrierLeft;

  public final Barrier barrierLeftLeft;

  public final Barrier barrierTop;

  public final ConstraintLayout constraintLayoutPrimaRiga;

  public final ConstraintLayout constraintLayoutPrimaRigaSplitDue;

  public final ConstraintLayout constraintLayoutPrimaRigaSplitUno;

  public final ConstraintLayout constraintLayoutSecondaRiga;

  public final ConstraintLayout constraintLayoutTerzaRiga;

  /**
   * Typed as CosmoEditText rather than a plain EditText, so code using this field can reach that
   * class's own members without a cast.
   */
  public final CosmoEditText editTextQuantita;

  public final Guideline guidelineCenterHorizontal;

  public final ImageView imageViewIcsCancellaProdotto;

  public final ImageView imageViewImmagineProdotto;

  public final ImageView imageViewMatitina;

  /**
   * The two SelectedImageView fields and the TriangleBackgroundView field below keep their own
   * classes as their types, unlike the other image fields, which are typed as ImageView or
   * AppCompatImageView.
   */
  public final SelectedImageView imageViewOmaggio;

  public final SelectedImageView imageViewScontoMerce;

  public final ImageView imageViewStato;

  public final ImageView imageViewStatoDisponibilita;

  public final TriangleBackgroundView imageViewStatoTriangle;

  public final AppCompatImageView imageViewStorico;

  public final ConstraintLayout linearLayoutDettagli;

  public final ConstraintLayout linearLayoutOrdineConfermato;

  public final ConstraintLayout linearLayoutPrincipale;

  public final ConstraintLayout linearLayoutTagliaColore;

  public final ConstraintLayout linearLayoutTestata;

  /**
   * Kept as AppCompatSpinner, so adapter and selection calls can be made on this field directly.
   */
  public final AppCompatSpinner spinnerQtaVariabile;

  /**
   * textView47, textView49 and textView50 are used exactly as named; code that touches them must
   * match them by name alone.
   */
  public final TextView textView47;

  public final TextView textView49;

  public final TextView textView50;

  public final TextView textViewCodiceListino;

  public final TextView textViewCodiceProdotto;

  public final TextView textViewDataConsegna;

  public final TextView textViewDescrizioneProdotto;

  public final TextView textViewDisponibilita;

  public final TextView textViewDoc;

  public final TextView textViewEvasi;

  public final TextView textViewLabelDataConsegna;

  public final TextView textViewLabelDoc;

  public final TextView textViewLabelEvasi;

  public final TextView textViewLabelNetto;

  public final TextView textViewLabelNote;

  public final TextView textViewLabelOmaggio;

  public final TextView textViewLabelPrezzo;

  public final TextView textViewLabelPzConf;

  public final TextView textViewLabelPzTot;

  public final TextView textViewLabelQtaVariabile;

  public final TextView textViewLabelSconti;

  public final TextView textViewLabelScontoMerce;

  public final TextView textViewLabelStato;

  public final TextView textViewLabelTotale;

  public final TextView textViewLabelUnitaDiMisura;

  public final TextView textViewNetto;

  public final TextView textViewNomeVariante1;

  public final TextView textViewNomeVariante2;

  public final TextView textViewNomeVariante3;

  public final TextView textViewNote;

  public final TextView textViewPrezzo;

  public final TextView textViewPzConf;

  public final TextView textViewPzTot;

  public final TextView textViewSconto1;

  public final TextView textViewSconto2;

  public final TextView textViewSconto3;

  public final TextView textViewSconto4;

  public final TextView textViewStato;

  public final TextView textViewTotale;

  public final TextView textViewUnitaDiMisura;

  public final TextView textViewValoreVariante1;

  public final TextView textViewValoreVariante2;

  public final TextView textViewValoreVariante3;

  public final TextView textViewValutaNetto;

  public final TextView textViewValutaPrezzo;

  public final TextView textViewValutaTotale;

  /**
   * Typed as ProdottoViewNew, the last view parameter of the constructor.
   */
  public final ProdottoViewNew viewRigaProdotto;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * The view parameters follow the same order as the fields, and each one is copied to the field
   * of the same name, so a caller must pass them in exactly this order or the wrong view ends up
   * in a field of a matching type.
   */
  protected RigaProdottoNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierBottom, Barrier barrierLeft, Barrier barrierLeftLeft, Barrier barrierTop,
      ConstraintLayout constraintLayoutPrimaRiga, ConstraintLayout constraintLayoutPrimaRigaSplitDue,
      ConstraintLayout constraintLayoutPrimaRigaSplitUno, ConstraintLayout constraintLayoutSecondaRiga,
      ConstraintLayout constraintLayoutTerzaRiga, CosmoEditText editTextQuantita,
      Guideline guidelineCenterHorizontal, ImageView imageViewIcsCancellaProdotto,
      ImageView imageViewImmagineProdotto, ImageView imageViewMatitina, SelectedImageView imageViewOmaggio,
      SelectedImageView imageViewScontoMerce, ImageView imageViewStato,
      ImageView imageViewStatoDisponibilita, TriangleBackgroundView imageViewStatoTriangle,
      AppCompatImageView imageViewStorico, ConstraintLayout linearLayoutDettagli,
      ConstraintLayout linearLayoutOrdineConfermato, ConstraintLayout linearLayoutPrincipale,
      ConstraintLayout linearLayoutTagliaColore, ConstraintLayout linearLayoutTestata,
      AppCompatSpinner spinnerQtaVariabile, TextView textView47, TextView textView49, TextView textView50,
      TextView textViewCodiceListino, TextView textViewCodiceProdotto, TextView textViewDataConsegna,
      TextView textViewDescrizioneProdotto, TextView textViewDisponibilita, TextView textViewDoc,
      TextView textViewEvasi, TextView textViewLabelDataConsegna, TextView textViewLabelDoc,
      TextView textViewLabelEvasi, TextView textViewLabelNetto, TextView textViewLabelNote,
      TextView textViewLabelOmaggio, TextView textViewLabelPrezzo, TextView textViewLabelPzConf,
      TextView textViewLabelPzTot, TextView textViewLabelQtaVariabile, TextView textViewLabelSconti,
      TextView textViewLabelScontoMerce, TextView textViewLabelStato, TextView textViewLabelTotale,
      TextView textViewLabelUnitaDiMisura, TextView textViewNetto, TextView textViewNomeVariante1,
      TextView textViewNomeVariante2, TextView textViewNomeVariante3, TextView textViewNote,
      TextView textViewPrezzo, TextView textViewPzConf, TextView textViewPzTot, TextView textViewSconto1,
      TextView textViewSconto2, TextView textViewSconto3, TextView textViewSconto4, TextView textViewStato,
      TextView textViewTotale, TextView textViewUnitaDiMisura, TextView textViewValoreVariante1,
      TextView textViewValoreVariante2, TextView textViewValoreVariante3, TextView textViewValutaNetto,
      TextView textViewValutaPrezzo, TextView textViewValutaTotale, ProdottoViewNew viewRigaProdotto) {
    // The base class must receive the binding component, the root view and the count of observable
    // local fields before any field assignment, because the base constructor sets up the
    // change-tracking state that later binding work relies on.
    super(_bindingComponent, _root, _localFieldCount);
    // The assignments have no order dependency among themselves; only the super call has to come
    // first, as Java requires.
    this.barrierBottom = barrierBottom;
    this.barrierLeft = barrierLeft;
    this.barrierLeftLeft = barrierLeftLeft;
    this.barrierTop = barrierTop;
    this.constraintLayoutPrimaRiga = constraintLayoutPrimaRiga;
    this.constraintLayoutPrimaRigaSplitDue = constraintLayoutPrimaRigaSplitDue;
    this.constraintLayoutPrimaRigaSplitUno = constraintLayoutPrimaRigaSplitUno;
    this.constraintLayoutSecondaRiga = constraintLayoutSecondaRiga;
    this.constraintLayoutTerzaRiga = constraintLayoutTerzaRiga;
    this.editTextQuantita = editTextQuantita;
    this.guidelineCenterHorizontal = guidelineCenterHorizontal;
    this.imageViewIcsCancellaProdotto = imageViewIcsCancellaProdotto;
    this.imageViewImmagineProdotto = imageViewImmagineProdotto;
    this.imageViewMatitina = imageViewMatitina;
    this.imageViewOmaggio = imageViewOmaggio;
    this.imageViewScontoMerce = imageViewScontoMerce;
    this.imageViewStato = imageViewStato;
    this.imageViewStatoDisponibilita = imageViewStatoDisponibilita;
    this.imageViewStatoTriangle = imageViewStatoTriangle;
    this.imageViewStorico = imageViewStorico;
    this.linearLayoutDettagli = linearLayoutDettagli;
    this.linearLayoutOrdineConfermato = linearLayoutOrdineConfermato;
    this.linearLayoutPrincipale = linearLayoutPrincipale;
    this.linearLayoutTagliaColore = linearLayoutTagliaColore;
    this.linearLayoutTestata = linearLayoutTestata;
    this.spinnerQtaVariabile = spinnerQtaVariabile;
    this.textView47 = textView47;
    this.textView49 = textView49;
    this.textView50 = textView50;
    this.textViewCodiceListino = textViewCodiceListino;
    this.textViewCodiceProdotto = textViewCodiceProdotto;
    this.textViewDataConsegna = textViewDataConsegna;
    this.textViewDescrizioneProdotto = textViewDescrizioneProdotto;
    this.textViewDisponibilita = textViewDisponibilita;
    this.textViewDoc = textViewDoc;
    this.textViewEvasi = textViewEvasi;
    this.textViewLabelDataConsegna = textViewLabelDataConsegna;
    this.textViewLabelDoc = textViewLabelDoc;
    this.textViewLabelEvasi = textViewLabelEvasi;
    this.textViewLabelNetto = textViewLabelNetto;
    this.textViewLabelNote = textViewLabelNote;
    this.textViewLabelOmaggio = textViewLabelOmaggio;
    this.textViewLabelPrezzo = textViewLabelPrezzo;
    this.textViewLabelPzConf = textViewLabelPzConf;
    this.textViewLabelPzTot = textViewLabelPzTot;
    this.textViewLabelQtaVariabile = textViewLabelQtaVariabile;
    this.textViewLabelSconti = textViewLabelSconti;
    this.textViewLabelScontoMerce = textViewLabelScontoMerce;
    this.textViewLabelStato = textViewLabelStato;
    this.textViewLabelTotale = textViewLabelTotale;
    this.textViewLabelUnitaDiMisura = textViewLabelUnitaDiMisura;
    this.textViewNetto = textViewNetto;
    this.textViewNomeVariante1 = textViewNomeVariante1;
    this.textViewNomeVariante2 = textViewNomeVariante2;
    this.textViewNomeVariante3 = textViewNomeVariante3;
    this.textViewNote = textViewNote;
    this.textViewPrezzo = textViewPrezzo;
    this.textViewPzConf = textViewPzConf;
    this.textViewPzTot = textViewPzTot;
    this.textViewSconto1 = textViewSconto1;
    this.textViewSconto2 = textViewSconto2;
    this.textViewSconto3 = textViewSconto3;
    this.textViewSconto4 = textViewSconto4;
    this.textViewStato = textViewStato;
    this.textViewTotale = textViewTotale;
    this.textViewUnitaDiMisura = textViewUnitaDiMisura;
    this.textViewValoreVariante1 = textViewValoreVariante1;
    this.textViewValoreVariante2 = textViewValoreVariante2;
    this.textViewValoreVariante3 = textViewValoreVariante3;
    this.textViewValutaNetto = textViewValutaNetto;
    this.textViewValutaPrezzo = textViewValutaPrezzo;
    this.textViewValutaTotale = textViewValutaTotale;
    this.viewRigaProdotto = viewRigaProdotto;
  }

  /**
   * The concrete subclass supplies this body, so calling it through this type runs whatever that
   * subclass defines for updating mClickListener.
   */
  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Returns the stored field as is, so it gives null if no listener has been stored yet.
   */
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  /**
   * Inflates with no parent, which leaves the new root view unattached; the default component is
   * passed, so this resolves to the two-argument overload that takes an Object component.
   */
  @NonNull
  public static RigaProdottoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the four-argument overload but with the default component filled in; with a non-null
   * root and attachToRoot false, the root is used only for layout parameters and the view is not
   * added to it.
   */
  @NonNull
  public static RigaProdottoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated in favour of the overloads without a component argument, yet it is the one that
   * actually performs inflation for the three-argument form.
   */
  @NonNull
  @Deprecated
  public static RigaProdottoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes inflateInternal return RigaProdottoNewBinding without a
    // cast, while the layout id fixes which layout is inflated.
    return ViewDataBinding.<RigaProdottoNewBinding>inflateInternal(inflater, R.layout.riga_prodotto_new, root, attachToRoot, component);
  }

  /**
   * Deprecated like the other component-taking overload; the parameterless inflate delegates here.
   */
  @NonNull
  @Deprecated
  public static RigaProdottoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the view is created on its own and the caller
    // must add it to a parent.
    return ViewDataBinding.<RigaProdottoNewBinding>inflateInternal(inflater, R.layout.riga_prodotto_new, null, false, component);
  }

  /**
   * Wraps a view that already exists instead of inflating a new one; the default component is
   * filled in before delegating.
   */
  @NonNull
  public static RigaProdottoNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit component; bind(View) resolves to this method.
   */
  @NonNull
  @Deprecated
  public static RigaProdottoNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the static ViewDataBinding.bind, whose parameter order is component, view, layout id,
    // so this does not recurse into the two-argument bind above; its result is typed as
    // ViewDataBinding, hence the cast to this class.
    return (RigaProdottoNewBinding)bind(component, view, R.layout.riga_prodotto_new);
  }
}
