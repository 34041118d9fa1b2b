/*
 * Concrete SchedaCatalogo for the fragment_scheda_catalogo variant that lacks the guideline and
 * the Piu views; it also manages the included view_ordine_sospero binding alongside its own state.
 * Construction maps 11 view slots, passes them to the base class, registers the included binding
 * as contained and calls invalidateAll. A change reported for field 0 of the included binding
 * marks this binding dirty. Each rebind clears the flags and also executes the included binding.
 */
package net.valvoza.osvigorplant.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import net.valvoza.osvigorplant.R;

public class SchedaCatalogoImpl extends SchedaCatalogo {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(11);
    // The include sits inside slot 0, the root, and its binding goes to slot 1 of the mapped
    // array. The 11 here must equal the count given to mapBindings.
    sIncludes.setIncludes(0, 
        new String[] {"view_ordine_sospero"},
        new int[] {1},
        new int[] {R.layout.view_ordine_sospero});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.constraintLayoutContainerHeader, 2);
    sViewsWithIds.put(R.id.relativeLayoutFrecciaDestra, 3);
    sViewsWithIds.put(R.id.imageViewFrecciaDestra, 4);
    sViewsWithIds.put(R.id.relativeLayoutFrecciaSinistra, 5);
    sViewsWithIds.put(R.id.imageViewFrecciaSinistra, 6);
    sViewsWithIds.put(R.id.scrollView, 7);
    sViewsWithIds.put(R.id.constraintLayoutScrollView, 8);
    sViewsWithIds.put(R.id.constraintLayoutContainerSlideshow, 9);
    sViewsWithIds.put(R.id.constraintLayoutContainerDescrizioni, 10);
  }

  private long mDirtyFlags = -1L;

  public SchedaCatalogoImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private SchedaCatalogoImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Four arguments are null because this layout has no such views: constrainLayoutContainerPiu,
    // guidelineCenterVertical, imageViewPiu and relativeLayoutViewPiu. Code reading those fields
    // must allow for null with this class. The 1 declares one observable local field, the included
    // binding, which onFieldChange sees as id 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , null
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[2]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[8]
        , null
        , (ImageView) bindings[4]
        , (ImageView) bindings[6]
        , null
        , (RelativeLayout) bindings[3]
        , (RelativeLayout) bindings[5]
        , null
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
          // Assigns rather than ORs, so any 0x1 bit is replaced by 0x2. It then invalidates the
          // included binding so that both rebind.
          mDirtyFlags = 0x2L;
    }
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
  /**
   * Only field id 0 of the included binding sets bit 0x1 and returns true to request a rebind.
   * Other ids return false and leave the flags unchanged.
   */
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
      mDirtyFlags = 0;
    }
    // Flags are cleared before the included binding runs. A change it reports meanwhile therefore
    // sets a fresh bit instead of being wiped.
    executeBindingsOn(viewOrdineSospeso);
  }
}
