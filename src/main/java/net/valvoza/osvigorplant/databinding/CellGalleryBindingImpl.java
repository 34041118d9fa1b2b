/*
 * Implements the cell_gallery binding by turning each setClickListener call into a dirty bit, then
 * applying the listener to the root ConstraintLayout on the next rebind. setClickListener stores
 * the value, marks it dirty, notifies property observers and requests a rebind. executeBindings
 * later swaps the flags to zero under the lock and, when either flag bit was set, installs the
 * stored listener. The image view is only exposed, never bound.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.valvoza.osvigorplant.R;

/**
 * Binding for cell_gallery: executeBindings sets clickListener on the root.
 */
public class CellGalleryBindingImpl extends CellGalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which takes the listener, and slot 1 the image.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageViewProdotto, 1);
    }
    // The root is the only view that takes the click listener.
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CellGalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills two slots: the root at 0 and, through sViewsWithIds, the ImageView with
        // R.id.imageViewProdotto at 1. The super call receives that ImageView as
        // imageViewProdotto.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CellGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Calling invalidateAll here makes the first rebind install the listener even if
        // setClickListener is never called; in that case the root gets null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the "rebind everything" bit and 0x1 marks a changed listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 1 is clickListener (see InnerBrLookup in the app's DataBinderMapperImpl).
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException if the object passed for id 1 is not an
            // OnClickListener. A null passes the cast and clears the listener on the next rebind.
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Returning false tells the caller that this id belongs to no variable of this layout.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 1 lets observers of the @Bindable property hear of the change before the
        // view itself is updated.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing inside the lock means a setClickListener that lands during this
            // pass sets a fresh bit and gets its own rebind, so the change is not lost.
            mDirtyFlags = 0;
        }
        // mClickListener is read after the lock is released, so the value applied is the latest
        // one stored at this moment.
        android.view.View.OnClickListener clickListener = mClickListener;
        // Mask 0x3 covers both bits. For example, flags of 0x1 after setClickListener, or 0x2
        // after invalidateAll, each give a non-zero result, so the listener is applied.
        if ((dirtyFlags & 0x3L) != 0) {
            // android:onClick="@{clickListener}" on the root
            this.mboundView0.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
