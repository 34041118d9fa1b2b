/*
 * Mutable row holding a name, a price and four discounts, defaulting to empty or zero.
 */
package net.valvoza.enterprise.utils

class RigaScontoCliente {
    var nome: String = ""
    var prezzo = 0.0f

    var sconto1 = 0.0f
    var sconto2 = 0.0f
    var sconto3 = 0.0f
    var sconto4 = 0.0f
}
