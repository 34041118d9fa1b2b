/*
 * Builds the binding for the fragment_catalogo_lista screen, which evaluates no expressions of its
 * own and mainly exposes views plus one included binding. Each lifecycle step is forwarded to the
 * include: invalidateAll also invalidates it, hasPendingBindings also asks it, and
 * setLifecycleOwner also passes the owner to it. executeBindings runs the include's pending work
 * after clearing this binding's flags. A change reported by the include sets bit 0x1, so this
 * binding counts as dirty until its next pass.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.valvoza.osvigorplant.R;

/**
 * Binding for fragment_catalogo_lista. The root is constrainLayoutContainer, and the included
 * view_ordine_sospero is one observed local field, rebound together with this binding.
 */
public class FragmentCatalogoListaBindingImpl extends FragmentCatalogoListaBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: the root at 0, the included binding at 1, and the thirteen ids at 2 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // The include sits directly under the root (slot 0) and its binding is stored in slot 1.
        sIncludes.setIncludes(0,
            new String[] {"view_ordine_sospero"},
            new int[] {1},
            new int[] {R.layout.view_ordine_sospero});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.constraintLayoutRicerca, 2);
        sViewsWithIds.put(R.id.linearLayoutRicerca, 3);
        sViewsWithIds.put(R.id.searchView, 4);
        sViewsWithIds.put(R.id.imageViewRicercaAvanzata, 5);
        sViewsWithIds.put(R.id.imageViewLista, 6);
        sViewsWithIds.put(R.id.imageViewCelle4, 7);
        sViewsWithIds.put(R.id.imageViewCelle9, 8);
        sViewsWithIds.put(R.id.constraintLayoutCategorie, 9);
        sViewsWithIds.put(R.id.linearSpinner, 10);
        sViewsWithIds.put(R.id.relativeLayoutNovita, 11);
        sViewsWithIds.put(R.id.textViewNovita, 12);
        sViewsWithIds.put(R.id.textViewNumeroProdotti, 13);
        sViewsWithIds.put(R.id.recyclerView, 14);
    }

    public FragmentCatalogoListaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills fifteen slots. Views matched by id land at the indexes given in
        // sViewsWithIds, and slot 1 receives the binding object created for the include rather
        // than a View.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCatalogoListaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local-field count, reserving field 0 for the include. The casts must follow
        // the base constructor's parameter order, not slot order: slot 9 comes second and slot 14
        // tenth.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.SearchView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (ViewOrdineSosperoBinding) bindings[1]
            );
        this.constrainLayoutContainer.setTag(null);
        // Makes this binding the include's container, so a rebind the include requests is routed
        // through this binding.
        setContainedBinding(this.viewOrdineSospeso);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is set here and bit 0x1 by a change of the include.
                mDirtyFlags = 0x2L;
        }
        // Invalidating the include here means one invalidateAll on the screen refreshes both
        // layouts.
        viewOrdineSospeso.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so the method returns true if either this binding or the
        // include still has work.
        if (viewOrdineSospeso.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on makes any lifecycle-aware observation in the include follow the
        // same owner as this screen.
        viewOrdineSospeso.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the include. Any other id falls through to return false, which
                // means no rebind is needed.
                return onChangeViewOrdineSospeso((ViewOrdineSosperoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewOrdineSospeso(ViewOrdineSosperoBinding ViewOrdineSospeso, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the id for all properties at once. A whole-binding change of the
            // include therefore marks bit 0x1, and returning true asks for a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's own flags are
        // cleared.
        executeBindingsOn(viewOrdineSospeso);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
