/*
 * Navigation helper that cannot be instantiated, offering one static factory for the argument-less
 * action from the first-category screen to the second-level categories screen.
 */
package net.valvoza.enterprise.ui.catalogo.categorie_navigazione;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import net.valvoza.osvigorplant.R;

public class FragmentPrimaCategoriaDirections {
  private FragmentPrimaCategoriaDirections() {
  }

  @NonNull
  public static NavDirections actionFragmentPrimaCategoriaToFragmentCategorieSecondiLivelli() {
    return new ActionOnlyNavDirections(R.id.action_fragmentPrimaCategoria_to_fragmentCategorieSecondiLivelli);
  }
}
