/*
 * Provides, as a static factory, the argument-free navigation action from the catalogue fragment
 * to the product sheet fragment.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.valvoza.osvigorplant.R;

public class FragmentCatalogoDirections {
  /**
   * The private constructor prevents instances, since only the static method is used.
   */
  private FragmentCatalogoDirections() {
  }

  public static NavDirections actionFragmentCatalogoToFragmentSchedaCatalogo() {
    return new ActionOnlyNavDirections(R.id.action_fragmentCatalogo_to_fragmentSchedaCatalogo);
  }
}
