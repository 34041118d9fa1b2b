/*
 * Declares the binding type for the riga_scoperti row layout. It holds ten views: a status image,
 * a ConstraintLayout content area, and eight text views. Static inflate overloads without a
 * component fall through to the deprecated ones, which call ViewDataBinding's inflateInternal with
 * the layout id and DataBindingUtil's default component. The bind overloads do the same for a view
 * that is already inflated, and return the library's result cast to this type.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

public abstract class RigaScopertiBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageViewStato;
    @NonNull
    public final ConstraintLayout linearLayoutContenuto;
    @NonNull
    public final TextView textViewCausale;
    @NonNull
    public final TextView textViewDataFattura;
    @NonNull
    public final TextView textViewDataScadenza;
    @NonNull
    public final TextView textViewImportoAvere;
    @NonNull
    public final TextView textViewImportoDare;
    @NonNull
    public final TextView textViewImportoSollecitare;
    @NonNull
    public final TextView textViewNumeroFattura;
    @NonNull
    public final TextView textViewTipoPagamento;
    /**
     * Parameters come in the same order as the fields. Eight of them are TextViews, so a subclass
     * that passes two of them in swapped order still compiles but fills the wrong fields. For
     * example, the third argument must be the causale view and the fourth the invoice-date view.
     */
    protected RigaScopertiBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewStato, ConstraintLayout linearLayoutContenuto, TextView textViewCausale
        , TextView textViewDataFattura, TextView textViewDataScadenza
        , TextView textViewImportoAvere, TextView textViewImportoDare
        , TextView textViewImportoSollecitare, TextView textViewNumeroFattura
        , TextView textViewTipoPagamento) {
        // _localFieldCount is passed to ViewDataBinding unchanged.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewStato = imageViewStato;
        this.linearLayoutContenuto = linearLayoutContenuto;
        this.textViewCausale = textViewCausale;
        this.textViewDataFattura = textViewDataFattura;
        this.textViewDataScadenza = textViewDataScadenza;
        this.textViewImportoAvere = textViewImportoAvere;
        this.textViewImportoDare = textViewImportoDare;
        this.textViewImportoSollecitare = textViewImportoSollecitare;
        this.textViewNumeroFattura = textViewNumeroFattura;
        this.textViewTipoPagamento = textViewTipoPagamento;
    }
    @NonNull
    public static RigaScopertiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component so the caller does not need to provide one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaScopertiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot go to inflateInternal unchanged. When attachToRoot is false, root
        // only supplies layout parameters and the view is not added to it.
        return ViewDataBinding.<RigaScopertiBinding>inflateInternal(inflater, R.layout.riga_scoperti, root, attachToRoot, component);
    }
    @NonNull
    public static RigaScopertiBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RigaScopertiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null root and false, so the view is returned unattached and without parent
        // layout parameters.
        return ViewDataBinding.<RigaScopertiBinding>inflateInternal(inflater, R.layout.riga_scoperti, null, false, component);
    }
    public static RigaScopertiBinding bind(@NonNull View view) {
        // For a view already inflated from riga_scoperti, looks up or builds its binding using the
        // default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RigaScopertiBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the view. The result is
        // cast to this type.
        return (RigaScopertiBinding)bind(component, view, R.layout.riga_scoperti);
    }
}
