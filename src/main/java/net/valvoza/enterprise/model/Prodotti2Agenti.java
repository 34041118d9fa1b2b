/*
 * Declares an empty Prodotti2Agenti class that has no fields or methods.
 */
package net.valvoza.enterprise.model;

public class Prodotti2Agenti {
}
