/*
 * Concrete SchedaCatalogo for the fragment_scheda_catalogo variant that has every view the base
 * class declares, so unlike SchedaCatalogoImpl it passes no nulls. It maps 15 slots, hands them to
 * the base constructor, registers the included view_ordine_sospero binding as contained and
 * invalidates everything. Dirty state is a long of bit flags: 0x2 after invalidateAll, 0x1 when
 * field 0 of the included binding changes, and 0 after executeBindings, which also runs the
 * included binding.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.valvoza.osvigorplant.R;

public class SchedaCatalogoLandImpl extends SchedaCatalogo {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(15);
    // Slot 0 is the root that holds the include and slot 1 receives the included binding. The ids
    // fill slots 2 to 14, which gives the 15 used here and in mapBindings.
    sIncludes.setIncludes(0, 
        new String[] {"view_ordine_sospero"},
        new int[] {1},
        new int[] {R.layout.view_ordine_sospero});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.guidelineCenterVertical, 2);
    sViewsWithIds.put(R.id.relativeLayoutFrecciaDestra, 3);
    sViewsWithIds.put(R.id.imageViewFrecciaDestra, 4);
    sViewsWithIds.put(R.id.relativeLayoutFrecciaSinistra, 5);
    sViewsWithIds.put(R.id.imageViewFrecciaSinistra, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.constraintLayoutScrollView, 8);
    sViewsWithIds.put(R.id.constraintLayoutContainerHeader, 9);
    sViewsWithIds.put(R.id.constrainLayoutContainerPiu, 10);
    sViewsWithIds.put(R.id.relativeLayoutViewPiu, 11);
    sViewsWithIds.put(R.id.imageViewPiu, 12);
    sViewsWithIds.put(R.id.constraintLayoutContainerDescrizioni, 13);
    sViewsWithIds.put(R.id.constraintLayoutContainerSlideshow, 14);
  }

  private long mDirtyFlags = -1L;

  public SchedaCatalogoLandImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }

  private SchedaCatalogoLandImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Arguments follow the base constructor's parameter order, so the slot numbers jump around.
    // For example, bindings[10] goes to constrainLayoutContainerPiu and bindings[13] to
    // constraintLayoutContainerDescrizioni.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[13]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[8]
        , (Guideline) bindings[2]
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , (AppCompatImageView) bindings[12]
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[11]
        , (ScrollView) bindings[7]
        , (ViewOrdineSosperoBinding) bindings[1]
        );
    this.constrainLayoutContainer.setTag(null);
    setContainedBinding(this.viewOrdineSospeso);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          mDirtyFlags = 0x2L;
    }
    viewOrdineSospeso.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reports pending work if this binding's flags are non-zero or, failing that, if the included
    // binding still has pending bindings.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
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
    // Forwards the owner to the included binding too, so both observe the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    viewOrdineSospeso.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewOrdineSospeso((ViewOrdineSosperoBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewOrdineSospeso(ViewOrdineSosperoBinding ViewOrdineSospeso, int fieldId) {
    switch (fieldId) {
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
      // Flags are cleared under the lock before the included binding runs. A change signalled
      // during that run sets a fresh bit instead of being lost.
      mDirtyFlags = 0;
    }
    executeBindingsOn(viewOrdineSospeso);
  }
}
