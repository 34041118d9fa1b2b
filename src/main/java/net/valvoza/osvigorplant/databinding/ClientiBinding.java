/*
 * Declares the clienti binding as sixty-one final view references, filled once in the constructor:
 * six containers, one RecyclerView and fifty-four TextViews. It also provides static factories
 * that inflate the clienti layout or wrap an already inflated root. The class declares no
 * variables or expressions, so callers read these fields and write text, visibility, listeners or
 * adapters into the views directly. A concrete subclass maps the layout and passes each view to
 * the constructor, so this field set must stay in step with the ids in the layout.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import net.valvoza.osvigorplant.R;

/**
 * Binding for the clienti layout: the client's header, data, and the open items or shipping
 * addresses list. One non-null field per view with an id, set once by the constructor.
 */
public abstract class ClientiBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout frameLayoutMenu;
    @NonNull
    public final FrameLayout frameLayoutTestata;
    @NonNull
    public final LinearLayout insolutoLayout;
    /**
     * Nothing in this class sets an adapter or layout manager on the list, so callers must attach
     * both before any rows appear.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout relativeButtonIncassi;
    @NonNull
    public final RelativeLayout relativeLayoutClientiDati;
    @NonNull
    public final RelativeLayout relativeLayoutClientiSituazione;
    /**
     * Each TextView field is a plain reference to one view. Text set on it stays until a caller
     * changes it, because this class evaluates no expressions.
     */
    @NonNull
    public final TextView textViewCap;
    @NonNull
    public final TextView textViewCausale;
    @NonNull
    public final TextView textViewCellulare;
    @NonNull
    public final TextView textViewCodice;
    @NonNull
    public final TextView textViewCodiceFisc;
    @NonNull
    public final TextView textViewCodiceSDI;
    @NonNull
    public final TextView textViewCondizioniDiPagamento;
    @NonNull
    public final TextView textViewCredito;
    @NonNull
    public final TextView textViewDebito;
    @NonNull
    public final TextView textViewEmail;
    @NonNull
    public final TextView textViewEmailPec;
    @NonNull
    public final TextView textViewFax;
    @NonNull
    public final TextView textViewIndirizzo;
    @NonNull
    public final TextView textViewInviaIncasso;
    @NonNull
    public final TextView textViewLabelCap;
    @NonNull
    public final TextView textViewLabelCellulare;
    @NonNull
    public final TextView textViewLabelCodice;
    @NonNull
    public final TextView textViewLabelCodiceFisc;
    @NonNull
    public final TextView textViewLabelCodiceSDI;
    @NonNull
    public final TextView textViewLabelCondizioniDiPagamento;
    @NonNull
    public final TextView textViewLabelEmail;
    @NonNull
    public final TextView textViewLabelEmailPec;
    @NonNull
    public final TextView textViewLabelFax;
    @NonNull
    public final TextView textViewLabelIndirizzo;
    @NonNull
    public final TextView textViewLabelLocalita;
    @NonNull
    public final TextView textViewLabelNiente;
    @NonNull
    public final TextView textViewLabelProv;
    @NonNull
    public final TextView textViewLabelSconti1;
    @NonNull
    public final TextView textViewLabelSconti2;
    @NonNull
    public final TextView textViewLabelSconti3;
    @NonNull
    public final TextView textViewLabelSconti4;
    @NonNull
    public final TextView textViewLabelStato;
    @NonNull
    public final TextView textViewLabelTelefono;
    @NonNull
    public final TextView textViewLabelTotAScadere;
    @NonNull
    public final TextView textViewLabelTotScaduto;
    @NonNull
    public final TextView textViewLabelVAT;
    @NonNull
    public final TextView textViewLocalita;
    @NonNull
    public final TextView textViewNiente;
    @NonNull
    public final TextView textViewNome;
    @NonNull
    public final TextView textViewNumDataFattura;
    @NonNull
    public final TextView textViewPagamento;
    @NonNull
    public final TextView textViewProv;
    @NonNull
    public final TextView textViewScadenza;
    @NonNull
    public final TextView textViewSconti1;
    @NonNull
    public final TextView textViewSconti2;
    @NonNull
    public final TextView textViewSconti3;
    @NonNull
    public final TextView textViewSconti4;
    @NonNull
    public final TextView textViewSollecitare;
    @NonNull
    public final TextView textViewStato;
    @NonNull
    public final TextView textViewTelefono;
    @NonNull
    public final TextView textViewTitolo;
    @NonNull
    public final TextView textViewTotAScadere;
    @NonNull
    public final TextView textViewTotScaduto;
    @NonNull
    public final TextView textViewVAT;

    /**
     * _localFieldCount tells the base class how many observable fields to track for change
     * listeners. The view arguments follow the alphabetical order of the field names, not their
     * order in the layout. Fifty-four of them are TextViews, so swapping two of those still
     * compiles but silently wires a field to the wrong view.
     */
    protected ClientiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout frameLayoutMenu
        , FrameLayout frameLayoutTestata
        , LinearLayout insolutoLayout
        , RecyclerView recyclerView
        , RelativeLayout relativeButtonIncassi
        , RelativeLayout relativeLayoutClientiDati
        , RelativeLayout relativeLayoutClientiSituazione
        , TextView textViewCap
        , TextView textViewCausale
        , TextView textViewCellulare
        , TextView textViewCodice
        , TextView textViewCodiceFisc
        , TextView textViewCodiceSDI
        , TextView textViewCondizioniDiPagamento
        , TextView textViewCredito
        , TextView textViewDebito
        , TextView textViewEmail
        , TextView textViewEmailPec
        , TextView textViewFax
        , TextView textViewIndirizzo
        , TextView textViewInviaIncasso
        , TextView textViewLabelCap
        , TextView textViewLabelCellulare
        , TextView textViewLabelCodice
        , TextView textViewLabelCodiceFisc
        , TextView textViewLabelCodiceSDI
        , TextView textViewLabelCondizioniDiPagamento
        , TextView textViewLabelEmail
        , TextView textViewLabelEmailPec
        , TextView textViewLabelFax
        , TextView textViewLabelIndirizzo
        , TextView textViewLabelLocalita
        , TextView textViewLabelNiente
        , TextView textViewLabelProv
        , TextView textViewLabelSconti1
        , TextView textViewLabelSconti2
        , TextView textViewLabelSconti3
        , TextView textViewLabelSconti4
        , TextView textViewLabelStato
        , TextView textViewLabelTelefono
        , TextView textViewLabelTotAScadere
        , TextView textViewLabelTotScaduto
        , TextView textViewLabelVAT
        , TextView textViewLocalita
        , TextView textViewNiente
        , TextView textViewNome
        , TextView textViewNumDataFattura
        , TextView textViewPagamento
        , TextView textViewProv
        , TextView textViewScadenza
        , TextView textViewSconti1
        , TextView textViewSconti2
        , TextView textViewSconti3
        , TextView textViewSconti4
        , TextView textViewSollecitare
        , TextView textViewStato
        , TextView textViewTelefono
        , TextView textViewTitolo
        , TextView textViewTotAScadere
        , TextView textViewTotScaduto
        , TextView textViewVAT) {
        // Java requires the super call first, so the fields below are still unset while the base
        // constructor runs.
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayoutMenu = frameLayoutMenu;
        this.frameLayoutTestata = frameLayoutTestata;
        this.insolutoLayout = insolutoLayout;
        this.recyclerView = recyclerView;
        this.relativeButtonIncassi = relativeButtonIncassi;
        this.relativeLayoutClientiDati = relativeLayoutClientiDati;
        this.relativeLayoutClientiSituazione = relativeLayoutClientiSituazione;
        this.textViewCap = textViewCap;
        this.textViewCausale = textViewCausale;
        this.textViewCellulare = textViewCellulare;
        this.textViewCodice = textViewCodice;
        this.textViewCodiceFisc = textViewCodiceFisc;
        this.textViewCodiceSDI = textViewCodiceSDI;
        this.textViewCondizioniDiPagamento = textViewCondizioniDiPagamento;
        this.textViewCredito = textViewCredito;
        this.textViewDebito = textViewDebito;
        this.textViewEmail = textViewEmail;
        this.textViewEmailPec = textViewEmailPec;
        this.textViewFax = textViewFax;
        this.textViewIndirizzo = textViewIndirizzo;
        this.textViewInviaIncasso = textViewInviaIncasso;
        this.textViewLabelCap = textViewLabelCap;
        this.textViewLabelCellulare = textViewLabelCellulare;
        this.textViewLabelCodice = textViewLabelCodice;
        this.textViewLabelCodiceFisc = textViewLabelCodiceFisc;
        this.textViewLabelCodiceSDI = textViewLabelCodiceSDI;
        this.textViewLabelCondizioniDiPagamento = textViewLabelCondizioniDiPagamento;
        this.textViewLabelEmail = textViewLabelEmail;
        this.textViewLabelEmailPec = textViewLabelEmailPec;
        this.textViewLabelFax = textViewLabelFax;
        this.textViewLabelIndirizzo = textViewLabelIndirizzo;
        this.textViewLabelLocalita = textViewLabelLocalita;
        this.textViewLabelNiente = textViewLabelNiente;
        this.textViewLabelProv = textViewLabelProv;
        this.textViewLabelSconti1 = textViewLabelSconti1;
        this.textViewLabelSconti2 = textViewLabelSconti2;
        this.textViewLabelSconti3 = textViewLabelSconti3;
        this.textViewLabelSconti4 = textViewLabelSconti4;
        this.textViewLabelStato = textViewLabelStato;
        this.textViewLabelTelefono = textViewLabelTelefono;
        this.textViewLabelTotAScadere = textViewLabelTotAScadere;
        this.textViewLabelTotScaduto = textViewLabelTotScaduto;
        this.textViewLabelVAT = textViewLabelVAT;
        this.textViewLocalita = textViewLocalita;
        this.textViewNiente = textViewNiente;
        this.textViewNome = textViewNome;
        this.textViewNumDataFattura = textViewNumDataFattura;
        this.textViewPagamento = textViewPagamento;
        this.textViewProv = textViewProv;
        this.textViewScadenza = textViewScadenza;
        this.textViewSconti1 = textViewSconti1;
        this.textViewSconti2 = textViewSconti2;
        this.textViewSconti3 = textViewSconti3;
        this.textViewSconti4 = textViewSconti4;
        this.textViewSollecitare = textViewSollecitare;
        this.textViewStato = textViewStato;
        this.textViewTelefono = textViewTelefono;
        this.textViewTitolo = textViewTitolo;
        this.textViewTotAScadere = textViewTotAScadere;
        this.textViewTotScaduto = textViewTotScaduto;
        // From here on every field holds its view. None can be replaced later, because all are
        // final.
        this.textViewVAT = textViewVAT;
    }
    @NonNull
    public static ClientiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component kept by DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClientiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.clienti, using root for layout params, and adds the
        // view to root only when attachToRoot is true.
        return ViewDataBinding.<ClientiBinding>inflateInternal(inflater, R.layout.clienti, root, attachToRoot, component);
    }
    @NonNull
    public static ClientiBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the returned root is detached and gets no layout params from a
        // container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ClientiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ClientiBinding>inflateInternal(inflater, R.layout.clienti, null, false, component);
    }
    public static ClientiBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClientiBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a tree inflated from clienti, since the result is cast to
        // ClientiBinding.
        return (ClientiBinding)bind(component, view, R.layout.clienti);
    }
}
