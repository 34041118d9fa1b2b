/*
 * Holds one line series: a name and a color, each written only when non-empty, and values that
 * must be set because data starts null.
 */
package net.valvoza.enterprise.CosmoHighChartsAndroid;

import java.util.ArrayList;

public class CosmoLineBasicElement {
    public String name = "";
    public ArrayList<Float> data = null;
    public String color = "";
}
