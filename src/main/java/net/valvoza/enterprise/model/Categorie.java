/*
 * Maps the Categorie table and makes categories Parcelable, so they can be passed through Android
 * Parcels. populateObject builds a category from a positional array. writeToParcel and the Parcel
 * constructor write and read the same twelve values in the same order. CREATOR is the field
 * Android uses to rebuild instances.
 */
package net.valvoza.enterprise.model;

import android.os.Parcel;
import android.os.Parcelable;

import net.valvoza.enterprise.businesslogic.Controller;

public class Categorie extends CosmoElement implements Parcelable {
    public static String TABLE_NAME = "Categorie";

    public static String TABLE_DESCRIZIONE = "descrizione";
    public static String TABLE_NOME = "nome";
    public static String TABLE_ID_CATEGORIE = "id_categorie";
    public static String TABLE_IMMAGINE = "immagine";
    public static String TABLE_PDF = "pdf";
    public static String TABLE_COLORE = "colore";
    public static String TABLE_ORDINE = "ordine";

    public String nome;
    public String descrizione;
    public Integer id_categorie;
    public String immagine;
    public String pdf;
    public String colore;
    public Integer ordine;

    public Categorie() {
        super(TABLE_NAME);

        this.table_name = TABLE_NAME;
    }

    @Override
    public void populateFields() {
        super.populateFields();
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_ID, "integer primary key autoincrement not null"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_CID, "integer"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_ID_REMOTO, "integer"});

        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_DESCRIZIONE, "text"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_NOME, "text"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_ID_CATEGORIE, "integer"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_IMMAGINE, "text"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_PDF, ""});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_ORDINE, "integer"});
        Controller.getFieldsStrings(Categorie.class).add(new String[]{TABLE_COLORE, "text"});
    }

    /**
     * Positions 3 to 9 are nome, descrizione, id_categorie, immagine, pdf, ordine and colore.
     * Index 2 fills both cid and id_remoto.
     */
    @Override
    public Categorie populateObject(String[] strings) {
        Categorie ret = new Categorie();
        ret.cid = Controller.parseInt(strings[2]);
        ret.id_remoto = Controller.parseInt(strings[2]);
        ret.nome = strings[3];
        ret.descrizione = strings[4];
        ret.id_categorie = Controller.parseInt(strings[5]);
        ret.immagine = strings[6];
        ret.pdf = strings[7];
        ret.ordine = Controller.parseInt(strings[8]);
        ret.colore = strings[9];

        return ret;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id as a long, then cid, id_remoto, id_name,
     * cid_name, nome, descrizione, id_categorie, immagine, pdf, ordine and colore. Adding or
     * moving a value in only one of the two methods shifts every later value. With a null Parcel
     * every field keeps its default.
     */
    public Categorie(Parcel in) {
        super(TABLE_NAME);
        this.table_name = TABLE_NAME;

        if (in != null) {
            this.id = in.readLong();
            this.cid = in.readInt();
            this.id_remoto = in.readInt();
            this.id_name = in.readString();
            this.cid_name = in.readString();
            nome = in.readString();
            descrizione = in.readString();
            id_categorie = in.readInt();
            immagine = in.readString();
            pdf = in.readString();
            ordine = in.readInt();
            colore = in.readString();
        }

    }

    /**
     * Nulls are replaced before writing, so a round trip does not keep null. Integers come back as
     * 0 and strings as "". Example: ordine null and colore "red" are read back as ordine 0 and
     * colore "red".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            dest.writeLong(this.id != null ? this.id : 0);
            dest.writeInt(this.cid != null ? this.cid : 0);
            dest.writeInt(this.id_remoto != null ? this.id_remoto : 0);
            dest.writeString(this.id_name != null ? this.id_name : "");
            dest.writeString(this.cid_name != null ? this.cid_name : "");
            dest.writeString(this.nome != null ? this.nome : "");
            dest.writeString(this.descrizione != null ? this.descrizione : "");
            dest.writeInt(this.id_categorie != null ? this.id_categorie : 0);
            dest.writeString(this.immagine != null ? this.immagine : "");
            dest.writeString(this.pdf != null ? this.pdf : "");
            dest.writeInt(this.ordine != null ? this.ordine : 0);
            dest.writeString(this.colore != null ? this.colore : "");
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR field to unmarshal a Categorie. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<Categorie> CREATOR = new Parcelable.Creator<Categorie>() {
        @Override
        public Categorie createFromParcel(Parcel in) {
            return new Categorie(in);
        }

        @Override
        public Categorie[] newArray(int size) {
            return new Categorie[size];
        }
    };
}
