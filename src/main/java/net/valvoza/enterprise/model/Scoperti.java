/*
 * Holds one Scoperti record linked to a client through idCliente, with text fields for invoice
 * data and three Float amounts. populateFields registers the column names and SQL types with
 * Controller. populateObject builds a new instance from a positional String array. salva links the
 * record to a Clienti row and stores it with Controller.save, or removes it when no such client
 * exists.
 */
package net.valvoza.enterprise.model;

import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;

public class Scoperti extends CosmoElement {

	/**
	 * Passed to the CosmoElement constructor and also assigned to the inherited table_name field.
	 */
	public static String TABLE_NAME = "Scoperti";

	public static String TABLE_IDCLIENTE = "idCliente";
	public static String TABLE_ORDINE = "ordine";
	public static String TABLE_DATA_FATTURA = "dataFattura";
	public static String TABLE_NUMERO_FATTURA = "numeroFattura";
	public static String TABLE_RESIDUO = "residuo"; 
	public static String TABLE_TIPO_PAGAMENTO = "tipoPagamento";
	public static String TABLE_CODICE_CAUSALE = "codiceCausale";
	public static String TABLE_DESCRIZIONE_CAUSALE = "descrizioneCausale";
	public static String TABLE_DATA_SCANDENZA = "dataScadenza";
	public static String TABLE_IMPORTO_DARE = "importoDare";
	public static String TABLE_IMPORTO_AVERE = "importoAvere";
	public static String TABLE_IMPORTO_SOLLECITARE = "importoSollecitare";
	
	public Integer idCliente;
	public Integer ordine;
	public String dataFattura;
	public String numeroFattura;
	public String residuo;
	public String tipoPagamento;
	public String codiceCausale;
	public String descrizioneCausale;
	public String dataScadenza;
	public Float importoDare;
	public Float importoAvere;
	public Float importoSollecitare;
	
	public Scoperti() {
		super(TABLE_NAME);
		table_name = TABLE_NAME;
	}
	@Override
	public void populateFields() {
		// Inherited columns come first; each add then appends a {column name, SQL type} pair to
		// the collection Controller keeps for Scoperti.
		super.populateFields();
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_ID, "integer primary key autoincrement not null" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_CID, "integer" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_ID_REMOTO, "integer" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_DATA_FATTURA, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_NUMERO_FATTURA, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_RESIDUO, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_TIPO_PAGAMENTO, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_CODICE_CAUSALE, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_DESCRIZIONE_CAUSALE, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_DATA_SCANDENZA, "text" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_IMPORTO_DARE, "float" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_IMPORTO_AVERE, "float" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_IMPORTO_SOLLECITARE, "float" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_ORDINE, "integer" });
		Controller.getFieldsStrings(Scoperti.class).add(new String[] { TABLE_IDCLIENTE, "integer" });

	}
	@Override
	public Scoperti populateObject(String[] valori) {
		// Values are read by fixed position: idCliente at 3, the text fields at 4 to 10, the
		// amounts at 11 to 13 and ordine at 14. populateFields, by contrast, declares ordine and
		// idCliente last.
		Scoperti cliente = new Scoperti();
        
		// Index 2 feeds both cid and id_remoto.
		cliente.cid = Controller.parseInt(valori[2]);
        cliente.id_remoto = Controller.parseInt(valori[2]);
        cliente.dataFattura = valori[4];
        cliente.numeroFattura = valori[5];
        cliente.residuo = valori[6];
        cliente.tipoPagamento = valori[7];
        cliente.codiceCausale = valori[8];
        cliente.descrizioneCausale = valori[9];
        cliente.dataScadenza = valori[10];
        cliente.importoDare = Controller.parseFloat(valori[11]);
        cliente.importoAvere = Controller.parseFloat(valori[12]);
        cliente.importoSollecitare = Controller.parseFloat(valori[13]);
        cliente.ordine = Controller.parseInt(valori[14]);
        cliente.idCliente = Controller.parseInt(valori[3]);
		return cliente;
	}
	public Scoperti salva(Clienti cliente, Boolean isCliente) {
		// Without a client argument, the client is found by cid equal to idCliente. For example,
		// idCliente 42 with no Clienti whose cid is 42 removes this record and returns null, and
		// nothing is saved.
		if (cliente == null) {
			ArrayList<Clienti> clientiList = Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID + " = " + this.idCliente, null, Clienti.TABLE_NAME);
			if (clientiList.size() == 0){
				Controller.remove(this);
				return null;
			} else {
				cliente = clientiList.get(0);
			}
		}

		// isCliente is unboxed, so it must not be null; when it is true, idCliente always takes
		// the client's cid.
		if (isCliente) {
			this.idCliente = cliente.cid;
		} else
			if (this.idCliente != cliente.cid) {
				if (this.idCliente != null && this.idCliente > 0)
					this.idCliente = null;
				this.idCliente = cliente.cid;
			}
		// Both branches reach this save, and the same instance is returned.
		Controller.save(this);
		return this;
	}
}
