// Stand-in for com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteType (library not served by any
// registry): names the table a model class is stored in. Nothing in the app reads it back (ProdottiOrdini
// writes its own put/get/delete resolvers), so it is only kept as a marker.
package com.pushtorefresh.storio3.sqlite.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface StorIOSQLiteType {
    String table();
}
