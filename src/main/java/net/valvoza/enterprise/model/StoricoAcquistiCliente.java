/*
 * Holds one purchase-history row that links a client id to a product id, with a date, quantity,
 * price and discount. populateFields registers the column names and SQL types with Controller
 * after the inherited ones. populateObject turns a positional String array into a new instance,
 * parsing numbers through Controller.
 */
package net.valvoza.enterprise.model;

import net.valvoza.enterprise.businesslogic.Controller;

public class StoricoAcquistiCliente extends CosmoElement {

	/**
	 * Also assigned to table_name in the constructor after being passed to super.
	 */
	public static String TABLE_NAME="StoricoAcquistiCliente";
	
	public static String TABLE_QUANTITA = "quantita";
	public static String TABLE_PREZZO = "prezzo";
	public static String TABLE_DATA_ACQUISTO = "data_acquisto";
	public static String TABLE_SCONTO = "sconto";
	public static String TABLE_ID_CLIENTI = "id_clienti";
	public static String TABLE_ID_PRODOTTI = "id_prodotti";
	
	
	public String data_acquisto;
	public Integer id_clienti;
	public Integer id_prodotti;
	public Float quantita;
	public Float prezzo;
	public Float sconto;
	
	public StoricoAcquistiCliente() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}
	@Override
    public void populateFields() {
		super.populateFields();
		// Each add appends a {column, SQL type} pair; quantita, prezzo and sconto are float
		// columns, and data_acquisto is kept as text.
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_ID, "integer primary key autoincrement not null" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_CID, "integer" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_ID_REMOTO, "integer" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_ID_CLIENTI, "integer" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_ID_PRODOTTI, "integer" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_DATA_ACQUISTO, "text" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_QUANTITA, "float" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_PREZZO, "float" });
		Controller.getFieldsStrings(StoricoAcquistiCliente.class).add(new String[] { TABLE_SCONTO, "float" });
	}

    @Override
    public StoricoAcquistiCliente populateObject(String[] valori) {
        StoricoAcquistiCliente cliente = new StoricoAcquistiCliente();

        // Positions 3 to 8 follow the order in which populateFields declares id_clienti through
        // sconto; index 2 feeds both cid and id_remoto.
        cliente.cid = Controller.parseInt(valori[2]);
        cliente.id_remoto = Controller.parseInt(valori[2]);
        cliente.id_clienti = Controller.parseInt(valori[3]);
        cliente.id_prodotti = Controller.parseInt(valori[4]);
        // The purchase date is copied as the raw string, without parsing.
        cliente.data_acquisto = valori[5];
        cliente.quantita = Controller.parseFloat(valori[6]);
        cliente.prezzo = Controller.parseFloat(valori[7]);
        cliente.sconto = Controller.parseFloat(valori[8]);
        return cliente;
    }
	
}
