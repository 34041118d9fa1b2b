/*
 * Declares the ints LISTA, GRIGLIA4 and GRIGLIA9 and a source-retained @IntDef so lint limits
 * annotated ints to those three. The constructor only prints its argument, and main builds one
 * with 0.
 */
package net.valvoza.enterprise.ui.catalogo;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class VisualizzazioneCatalogo {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({LISTA, GRIGLIA4, GRIGLIA9})
    public @interface VisualizzazioneCatalogoInterface {
    }

    public static final int LISTA = 0;
    public static final int GRIGLIA4 = 1;
    public static final int GRIGLIA9 = 2;

    public VisualizzazioneCatalogo(@VisualizzazioneCatalogoInterface int f) {
        System.out.println("fonte dato :" + f);
    }

    public static void main(String[] args) {
        new VisualizzazioneCatalogo(0);
    }
}
