/*
 * Provides, as a static factory, the argument-free navigation action from the subcategory fragment
 * to the catalogue product list fragment.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.valvoza.osvigorplant.R;

public class FragmentCategorieSecondiLivelliDirections {
  /**
   * The private constructor prevents instances, since the class only holds the static factory.
   */
  private FragmentCategorieSecondiLivelliDirections() {
  }

  public static NavDirections actionFragmentCategorieSecondiLivelliToFragmentCatalogo() {
    return new ActionOnlyNavDirections(R.id.action_fragmentCategorieSecondiLivelli_to_fragmentCatalogo);
  }
}
