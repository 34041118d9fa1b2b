/*
 * Base class for model rows persisted by reflection. Each class's metadata, a list of {column, SQL
 * type} pairs and a name-to-Field map, is kept in Controller and filled by populateFields the
 * first time that class is constructed. createTableString, getContentValues and
 * populateObjectFromCursor all read that metadata. Writes turn mapped fields into ContentValues
 * according to their Java type. Reads create a fresh instance through the no-arg constructor and
 * copy cursor columns into it by field name. pulisci and findByCid query the table named by
 * table_name through Controller.
 */
package net.valvoza.enterprise.model;

import android.content.ContentValues;
import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.annotations.StorIOSQLiteColumn;

import java.lang.reflect.Field;
import java.sql.Blob;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import net.valvoza.enterprise.businesslogic.Controller;

public class CosmoElement extends Element{

    public static String TABLE_ID = "_id";
    public static String TABLE_CID = "cid";
    public static String TABLE_ID_REMOTO = "id_remoto";

    /**
     * The table name set by the constructor; createTableString, pulisci and findByCid use it.
     */
    public String table_name;
    public String id_name = TABLE_ID;
    public String cid_name = TABLE_CID;

    /**
     * A value of -1 marks an object that has not been stored; getContentValues adds _id only when
     * id is positive.
     */
    @StorIOSQLiteColumn(key = true, name="_id")
    public Long id;
    
    @StorIOSQLiteColumn(name="cid")
    public Integer cid;
    
    @StorIOSQLiteColumn(name="id_remoto")
    public Integer id_remoto;

    /**
     * populateFields runs only when Controller has no field map for the runtime class, so
     * reflection is done once per subclass rather than on every construction.
     */
    public CosmoElement(String table) {
        super();
        this.id = (long) -1;
        this.table_name = table;
        if(Controller.getFields(this.getClass()) == null)
            populateFields();
    }

    /**
     * The base version returns null; subclasses that parse raw rows override it.
     */
    public CosmoElement populateObject(String[] column) {
        return null;
    }
    
    /**
     * A hook for subclasses to clean up dependent rows; the base does nothing.
     */
    public void deleteExt(int cid) {
    }
    
    public String getSyncRepresentation() {
        return "";
    }
    
    /**
     * Entries with fewer than two elements are skipped, and commas go only between entries that
     * are written out. For example, the pairs {"_id", "integer primary key autoincrement not
     * null"} and {"nome", "text"} give "CREATE TABLE Consegne (_id integer primary key
     * autoincrement not null,nome text);".
     */
    public String createTableString() {
        StringBuilder sb = new StringBuilder("CREATE TABLE "+table_name+" (");
        boolean first = true;
        if (Controller.getFields(getClass()) == null) {
            populateFields();
        }
        if (Controller.getFields(getClass()) != null) {
            for (String[] column : Controller.getFieldsStrings(this.getClass())) {
                if (column.length >= 2) {
                    if (first) {
                        first = false;
                    } else {
                        sb.append(",");
                    }
                    sb.append(column[0]);
                    sb.append(" ");
                    sb.append(column[1]);
                }
            }
        }
        sb.append(");");
        return sb.toString();
    }
    
    /**
     * The map built here drives both reading and writing. cid and id_remoto are included, while id
     * is left out and handled separately in getContentValues.
     */
    public void populateFields(){
        Controller.setFieldsStrings(getClass());
        Controller.setFields(getClass());

        ArrayList<Field> fields = CosmoElement.getAllFields(new ArrayList<Field>(), getClass());
        for(Field c: fields) {
            String name= c.getName();
            c.setAccessible(true);
            // only data fields are mapped to columns, bookkeeping fields and TABLE_ constants are skipped
            if(!name.equals("id_name") &&
                    !name.equals("cid_name") &&
                    !name.equals("table_name") &&
                    !name.equals("fields") &&
                    !name.equals("fields_string") &&
                    !name.equals("id") &&
                    !name.contains("TABLE_"))              
                Controller.getFields(getClass()).put(name, c);
        }
    }

    // collects declared fields walking up the hierarchy, stopping at CosmoElement
    public static ArrayList<Field> getAllFields(ArrayList<Field> fields, Class<?> type){
        // Fields of the subclass are added before those of its superclasses. If the walk never
        // reaches CosmoElement, it goes on until getSuperclass returns null.
        Collections.addAll(fields, type.getDeclaredFields());
        if (type.equals(CosmoElement.class)) {
            return fields;
        } else {
            if (type.getSuperclass() != null) {
                fields = getAllFields(fields, type.getSuperclass());
            }
        }
        return fields;
    }

    /**
     * The value is chosen by field type. A Boolean is written as "1" only when it is true, so null
     * and false both give "0". Integer, float, double and String values keep their type, and any
     * other type becomes its string form: a Long of 5 gives "5" and a null gives "null".
     */
    public ContentValues getContentValues() {

        ContentValues cv = new ContentValues();

        for (Map.Entry<String, Field> c: Controller.getFields(this.getClass()).entrySet()) {
            try {
                Field f = c.getValue();

                if(c.getKey().equals("$change") ||
                        c.getKey().equals("serialVersionUID") ||
                        c.getKey().equals("CREATOR"))
                    continue;

                if(f.getType().equals(Boolean.class)){
                    cv.put(c.getKey(), f.get(this) != null && f.get(this).equals(true) ? "1" : "0");
                    continue;

                }
                if(f.getType().equals(byte[].class)){
                    byte[] i =  (byte[]) f.get(this);
                    cv.put(c.getKey(), i);
                    continue;
                }

                if(f.getType().equals(Integer.class)){
                    cv.put(c.getKey(),(Integer) f.get(this));
                    continue;
                }

                if(f.getType().equals(int.class)){
                    cv.put(c.getKey(), (int)f.get(this));
                    continue;
                }

                if(f.getType().equals(Float.class)){
                    cv.put(c.getKey(),(Float) f.get(this));
                    continue;
                }
                if(f.getType().equals(float.class)){
                    cv.put(c.getKey(), (float) f.get(this));
                    continue;
                }

                if(f.getType().equals(Float.class)){
                    cv.put(c.getKey(),(Float) f.get(this));
                    continue;
                }
                if(f.getType().equals(double.class)){
                    cv.put(c.getKey(), (double)f.get(this));
                    continue;
                }

                if(f.getType().equals(Double.class)){
                    cv.put(c.getKey(),(Double) f.get(this));
                    continue;
                }

                if(f.getType().equals(String.class)){
                    cv.put(c.getKey(),(String) f.get(this));
                    continue;
                }
                cv.put(c.getKey(), f.get(this) + "");

            } catch (IllegalAccessException e) {
                c.getValue().setAccessible(true);
            }
        }
        // A new object keeps id -1, so _id is omitted and the insert does not carry an explicit
        // key.
        if (this.id > 0){
            cv.put(TABLE_ID, this.id);
        }
        return cv;
    }
    
    /**
     * Replaces both "<br>" and "<br/>" with a newline, so "a<br/>b" becomes "a\nb".
     */
    public String filtra(String stringa) {
        return stringa.replace("<br>", "\n").replace("<br/>", "\n");
    }

    /**
     * Builds a new instance of the runtime class and fills each mapped field from the column of
     * the same name at the cursor's current row. An Integer column that is SQL NULL becomes null,
     * and a Boolean is true when its stored int is greater than 0. Each read is wrapped on its
     * own, so a missing column or a failing read leaves just that field at its default. id is not
     * in the field map, so it stays at -1. If getInstance fails, the result is null.
     */
    public <T extends CosmoElement> T populateObjectFromCursor(Cursor cursor){

        CosmoElement temp = getInstance();
        if(temp != null){
            try {
                for (Map.Entry<String, Field> c: Controller.getFields(getClass()).entrySet()) {
                    Field f = c.getValue();

                    if(f.getType().equals(String.class)){
                        try {
                            f.set(temp, cursor.getString(cursor.getColumnIndex(c.getKey())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    if(f.getType().equals(Integer.class)){
                        try{
                            f.set(temp, cursor.isNull(cursor.getColumnIndex(c.getKey())) ? null : cursor.getInt(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }

                    if(f.getType().equals(Double.class)){
                        try{
                            f.set(temp, cursor.getDouble(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }
                    if(f.getType().equals(Boolean.class)){
                        try{
                            f.set(temp, cursor.getInt(cursor.getColumnIndex(c.getKey())) > 0);
                        }catch (Exception e){}
                    }
                    if(f.getType().equals(Float.class)){
                        try{
                            f.set(temp, (Float)cursor.getFloat(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }
                    if(f.getType().equals(float.class)){
                        try{
                            f.set(temp, cursor.getFloat(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }

                    if(f.getType().equals(Blob.class)){
                        try{
                            f.set(temp, cursor.getBlob(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }

                    if(f.getType().equals(byte[].class)){
                        try{
                            f.set(temp, cursor.getBlob(cursor.getColumnIndex(c.getKey())));
                        }catch (Exception e){}
                    }
                }
            } catch (Exception e) {
            }
        }

        return (T) temp;
    }

    /**
     * Needs an accessible no-arg constructor; any reflection failure returns null instead of
     * throwing.
     */
    public CosmoElement getInstance() {

        Class<? extends CosmoElement> cls = this.getClass();
        try {
            return cls.newInstance();
        } catch (Exception e) {
            return null;
        }

    }
    
    public int getNewCid(CosmoElement element) {
        return Controller.getNewCid(element);
    }

    /**
     * Two objects are equal when they have the same runtime class and the same id. Because id
     * starts at -1, two unsaved objects of one class compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if(obj == null){
            return false;
        }

        if(obj != null && obj.getClass().equals(this.getClass())){
            CosmoElement temp = (CosmoElement) obj;
            return temp.id == null ? this.id == null : temp.id.equals(this.id);
        }
        return false;
    }
    
    /**
     * Deletes every row of table_name one at a time by its _id. On an empty table the count is 0,
     * the loop body never runs, and the cursor is still closed.
     */
    public void pulisci() {
        Cursor cursor = Controller.getCursorWhereOrderTable(null, null, table_name);
        cursor.moveToFirst();
        for (int i=0; i<cursor.getCount(); i++) {
            Controller.removeElement(CosmoElement.TABLE_ID + " = " + cursor.getInt(cursor.getColumnIndex(CosmoElement.TABLE_ID)), table_name);
            cursor.moveToNext();
        }
        cursor.close();
    }

    /**
     * Returns null when no row has this cid. Otherwise it converts the first matching row with
     * this object as the template. The cursor is closed on both paths.
     */
    public CosmoElement findByCid(int cid) {
        CosmoElement element = null;
        Cursor cursor = Controller.getCursorWhereOrderTable(CosmoElement.TABLE_CID + " = " + cid, null, table_name);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        } else {
            cursor.moveToFirst();
            element = Controller.<CosmoElement>makeArrayFromCursor(cursor, this);
        }
        cursor.close();
        return element;
    }
}
