/*
 * Builds a T from the cursor's current row, using the reflected field map that Controller keeps
 * for T's class. Type T is given as a Class because generics are erased, and the instance comes
 * from its no-arg constructor. Columns are looked up by field name, and a name with no column is
 * skipped. Integer columns are read with getInt and no isNull check, unlike
 * CosmoElement.populateObjectFromCursor. Each field read is wrapped on its own, so one failure
 * does not stop the others.
 */
package net.valvoza.enterprise.model;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.Map;

import net.valvoza.enterprise.businesslogic.Controller;

public class CosmoElementFactory<T extends CosmoElement> {

    public CosmoElementFactory() {
    }

    /**
     * Returns null, after printing the stack trace, if clazz has no accessible no-arg constructor
     * or cannot be instantiated.
     */
    public T getInstanceOfT(Class<T> clazz)
    {
        T instance = null;
        try {
            instance = clazz.newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    /**
     * The cursor must already be positioned on a row, because this method never moves it. If the
     * cursor is null or has no rows, the new instance is returned with its constructor defaults.
     * null comes back only when instantiation fails.
     */
    public T populateObjectFromCursor(Cursor cursor, Class<T> clazz){

        T instance = getInstanceOfT(clazz);

        if(instance != null && cursor != null) {
            try {

                if(cursor.getCount() > 0) {
                    for (Map.Entry<String, Field> c : Controller.getFields(instance.getClass()).entrySet()) {
                        Field f = c.getValue();
                        // getColumnIndex returns -1 for a name the query did not select, so fields
                        // outside the projection keep their defaults.
                        int valueColumnIndex = cursor.getColumnIndex(c.getKey());
                        if (valueColumnIndex >= 0) {

                            if (f.getType().equals(String.class)) {
                                try {
                                    f.set(instance, cursor.getString(valueColumnIndex));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            if (f.getType().equals(Integer.class)) {
                                try {
                                    f.set(instance, cursor.getInt(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }

                            if (f.getType().equals(Double.class)) {
                                try {
                                    f.set(instance, cursor.getDouble(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }
                            // A stored int greater than 0 maps to true, so 1 gives true and 0
                            // gives false.
                            if (f.getType().equals(Boolean.class)) {
                                try {
                                    f.set(instance, cursor.getInt(valueColumnIndex) > 0);
                                } catch (Exception e) {
                                }
                            }
                            if (f.getType().equals(Float.class)) {
                                try {
                                    f.set(instance, (Float) cursor.getFloat(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }
                            if (f.getType().equals(float.class)) {
                                try {
                                    f.set(instance, cursor.getFloat(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }

                            if (f.getType().equals(Blob.class)) {
                                try {
                                    f.set(instance, cursor.getBlob(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }

                            if (f.getType().equals(byte[].class)) {
                                try {
                                    f.set(instance, cursor.getBlob(valueColumnIndex));
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        return instance;
    }
}
