/*
 * Declares the typed view holder for the layout popup_invio_incasso and the factory methods that
 * create it. The inflate overloads build a new view tree from that layout, and the bind overloads
 * attach to an existing one. Each path goes through ViewDataBinding and returns the subclass that
 * fills these fields.
 */
package net.valvoza.osvigorplant.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import net.valvoza.enterprise.ui.text.CosmoEditText;
import net.valvoza.osvigorplant.R;

/**
 * Each public field is final and is assigned exactly once in the constructor, so it always refers
 * to the same view for the life of the binding.
 */
public abstract class PopupInvioIncassoBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout contraintLayoutTestata;
    @NonNull
    public final CosmoEditText editTextImporto;
    @NonNull
    public final CosmoEditText editTextNote;
    @NonNull
    public final CosmoEditText editTextRiferimento;
    @NonNull
    public final AppCompatImageView imageView12;
    @NonNull
    public final ImageView imageViewFoto;
    @NonNull
    public final RelativeLayout relativeButtonInvia;
    @NonNull
    public final RelativeLayout relativeLayoutButtonFoto;
    @NonNull
    public final RelativeLayout relativeLayoutFoto;
    @NonNull
    public final TextView textViewFoto;
    @NonNull
    public final TextView textViewImporto;
    @NonNull
    public final TextView textViewInviaIncasso;
    @NonNull
    public final TextView textViewNote;
    @NonNull
    public final TextView textViewRiferimento;
    @NonNull
    public final TextView textViewTitolo;
    /**
     * Subclasses pass the views in this exact parameter order. Two ConstraintLayout or TextView
     * arguments in swapped positions would compile but fill the wrong fields.
     */
    protected PopupInvioIncassoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout contraintLayoutTestata, CosmoEditText editTextImporto, CosmoEditText editTextNote,
        CosmoEditText editTextRiferimento, AppCompatImageView imageView12, ImageView imageViewFoto,
        RelativeLayout relativeButtonInvia, RelativeLayout relativeLayoutButtonFoto,
        RelativeLayout relativeLayoutFoto, TextView textViewFoto, TextView textViewImporto,
        TextView textViewInviaIncasso, TextView textViewNote, TextView textViewRiferimento,
        TextView textViewTitolo) {
        // The local field count sets how many observable objects the base class tracks for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.contraintLayoutTestata = contraintLayoutTestata;
        this.editTextImporto = editTextImporto;
        this.editTextNote = editTextNote;
        this.editTextRiferimento = editTextRiferimento;
        this.imageView12 = imageView12;
        this.imageViewFoto = imageViewFoto;
        this.relativeButtonInvia = relativeButtonInvia;
        this.relativeLayoutButtonFoto = relativeLayoutButtonFoto;
        this.relativeLayoutFoto = relativeLayoutFoto;
        this.textViewFoto = textViewFoto;
        this.textViewImporto = textViewImporto;
        this.textViewInviaIncasso = textViewInviaIncasso;
        this.textViewNote = textViewNote;
        this.textViewRiferimento = textViewRiferimento;
        this.textViewTitolo = textViewTitolo;
    }

    /**
     * Uses the default component that DataBindingUtil holds. With attachToRoot set to false, the
     * root parameter only supplies layout parameters, and the caller must add the returned root
     * view itself.
     */
    @NonNull
    public static PopupInvioIncassoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates popup_invio_incasso through inflateInternal, which returns the binding created for
     * that layout.
     */
    @NonNull
    @Deprecated
    public static PopupInvioIncassoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ViewDataBinding.<PopupInvioIncassoBinding>inflateInternal(inflater, R.layout.popup_invio_incasso, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent, so layout parameters from the layout's root element are not
     * resolved against any container.
     */
    @NonNull
    public static PopupInvioIncassoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and attachToRoot false, so the inflated tree stays detached.
     */
    @NonNull
    @Deprecated
    public static PopupInvioIncassoBinding inflate(LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PopupInvioIncassoBinding>inflateInternal(inflater, R.layout.popup_invio_incasso, null, false, component);
    }
    /**
     * The view passed in should be the root of a tree inflated from popup_invio_incasso, because
     * the binding is looked up for that layout id.
     */
    public static PopupInvioIncassoBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The result is cast to this type, which assumes the layout id maps to a subclass of this
     * class.
     */
    @Deprecated
    public static PopupInvioIncassoBinding bind(View view, @Nullable Object component) {
        return (PopupInvioIncassoBinding)bind(component, view, R.layout.popup_invio_incasso);
    }
}
