/*
 * Callback interface through which a product search returns its selection, either as ids or as
 * id/float pairs with two recalculation flags.
 */
package net.valvoza.enterprise.ui;

import android.util.Pair;

import java.util.ArrayList;

/*
  Ricerca delegate interface
 */
public interface RicercaDelegate {

    void selectedProdottiConRicalcolo(ArrayList<Pair<Integer,Float>> prodotti, boolean ricalcolaPrezzi, boolean forza);

    void selectedProdotti(ArrayList<Integer> prodotti);

    void selectedProdottiP(ArrayList<Integer> prodotti);

}
