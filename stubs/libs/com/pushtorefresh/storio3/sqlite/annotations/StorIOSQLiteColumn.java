// Stand-in for com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn (library not served by any
// registry): marks a model field as a table column (name) and, with key = true, as the table's key. Nothing in
// the app reads it back (CosmoElement maps columns from the field names), so it is only kept as a marker.
package com.pushtorefresh.storio3.sqlite.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface StorIOSQLiteColumn {
    String name();

    boolean key() default false;
}
