/*
 * Holds a product's price, four discounts, an editable flag and a price-list label, filled by one
 * of two setters. Both setters overwrite the same discount fields and label, so whichever runs
 * last decides them.
 */
package net.valvoza.enterprise.utils

import net.valvoza.enterprise.model.Listini
import net.valvoza.enterprise.model.Prodotti

class CalcolaTotali(val prodotto: Prodotti?, val idCliente: Int?) {
    var prezzo: Float = 0.toFloat()
    var sconto1: Float = 0.toFloat()
    var sconto2: Float = 0.toFloat()
    var sconto3: Float = 0.toFloat()
    var sconto4: Float = 0.toFloat()

    var sconto_modificabile = false

    var descrizione_listino: String = ""

    /**
     * Product-only form; idCliente stays null.
     */
    constructor(prodotto: Prodotti) : this(prodotto, null)

    fun setDataFromListino(listino: Listini?) {
        // A null listino leaves every field as it was.
        if (listino!=null) {
            this.prezzo = listino.prezzoLordo
            this.sconto1 = listino.sconto1
            this.sconto2 = listino.sconto2
            this.sconto3 = listino.sconto3
            this.sconto4 = listino.sconto4
            this.sconto_modificabile = false
            this.descrizione_listino = "CONTRATTO: " + listino.codice_contratto
        }
    }

    fun setDataFromPrezzoVuoto() {
        // Clears only the discounts; prezzo keeps its earlier value.
        this.sconto1 = 0.toFloat()
        this.sconto2 = 0.toFloat()
        this.sconto3 = 0.toFloat()
        this.sconto4 = 0.toFloat()
        this.sconto_modificabile = true
        this.descrizione_listino = "NESSUN LISTINO"
    }
}
