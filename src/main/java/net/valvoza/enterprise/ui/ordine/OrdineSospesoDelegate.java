/*
 * Empty interface: it declares no methods, so implementing it requires nothing.
 */
package net.valvoza.enterprise.ui.ordine;

public interface OrdineSospesoDelegate {
}
