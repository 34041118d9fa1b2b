/*
 * Stores document records that carry a remote link, and manages the local file named by that link.
 * populateFields and populateObject describe and read the table row, and salva saves the record
 * and drops any cached file. downloadFile queues a fetch from the file host into the same
 * Controller.getPathFile(link) path that exists and elimina check.
 */
package net.valvoza.enterprise.model;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;

import java.io.File;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;

public class Documenti extends CosmoElement {

	public static String TABLE_NAME = "Documenti";
	public static String TABLE_DESCRIZIONE = "descrizione";
	public static String TABLE_LINK = "link";
	public static String TABLE_ORDINE = "ordine";
	public static String TABLE_TITOLO = "titolo";
	public static String TABLE_ID_CARTELLE = "cidCartelle";
	public static String TABLE_DIMENSIONE = "dimensione";
	public static String TABLE_DONWLOAD = "download";
	public static String TABLE_MAIL = "mail";
	
	public String descrizione;
	public String link;
	public String titolo;
	public Integer ordine;
	public Double dimensione;
	public Integer download;
	public String mail;
	public Integer cidCartelle;

	public Documenti() {
		super(TABLE_NAME);
		
		table_name = TABLE_NAME;
	}
	
	/**
	 * Sets every field except download, which stays null until it is read back through
	 * populateObject.
	 */
	public Documenti(String titolo, String descrizione, String link, String mail, Integer ordine, Integer cidCartelle, Double dimensione, Integer id_remoto) {
		
		super(TABLE_NAME);
		
		table_name = TABLE_NAME;
		this.descrizione = descrizione;
		this.link = link;
		this.titolo = titolo;
		this.ordine = ordine;
		this.dimensione = dimensione;
		this.mail = mail;
		this.id_remoto = id_remoto;
		this.cidCartelle = cidCartelle;
	}
	
	public void populateFields(){
		
		super.populateFields();
		// Each entry is a column name paired with its SQL type; the id is the autoincrement
		// primary key.
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_ID, "integer primary key autoincrement not null"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_CID, "integer" });
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_ID_REMOTO, "integer" });
		
		Controller.getFieldsStrings(Documenti.class).add(new String[] {TABLE_DESCRIZIONE, "text"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_LINK, "integer"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_TITOLO, "text"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_ORDINE, "text"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_DIMENSIONE, "double"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_DONWLOAD, "integer"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_ID_CARTELLE, "integer"});
		Controller.getFieldsStrings(Documenti.class).add( new String[] {TABLE_MAIL, "text"});
	}
	
	/**
	 * Builds a fresh object from positional strings. Index 2 feeds both cid and id_remoto, 3 the
	 * folder cid, 4 to 6 the title, description and link, 7 download, 8 mail, 9 ordine and 10
	 * dimensione, so the array needs at least 11 entries.
	 */
	public Documenti populateObject(String fields[]) {
		Documenti d = new Documenti();
		
		
		d.cid = Controller.parseInt(fields[2]);
		d.id_remoto = Controller.parseInt(fields[2]);

		d.descrizione = fields[5];
		d.link = fields[6];
		d.titolo = fields[4];
		d.mail = fields[8];
		d.ordine = Controller.parseInt(fields[9]);
		d.dimensione = Controller.parseDouble(fields[10]);
		d.download = Controller.parseInt(fields[7]);
		d.cidCartelle = Controller.parseInt(fields[3]);
		return d;
	}
	
	/**
	 * Saves first, then deletes the local copy when link is non-empty. After that, exists reports
	 * false until downloadFile fetches the file again.
	 */
	public void salva(Context c) {
		
		Controller.save(this);
		
		if(link != null && !link.equals("")) {
			String pathName = Controller.getPathFile(link).getPath();

			File file = new File(pathName);
			if(file.exists()) file.delete();
		}
	}
	
	public Boolean exists(Context c) {
		String pathName = Controller.getPathFile(link).getPath();
		File file = new File(pathName);
		return file.exists();
	}

	/**
	 * Returns the result of File.delete, which is false when the file is missing or could not be
	 * removed.
	 */
	public Boolean elimina(Context c) {
		String pathName = Controller.getPathFile(link).getPath();
		File file = new File(pathName);
		return file.delete();
	}
	
	/**
	 * Compares the text after the last dot, case-sensitively, so "intro.mp4" counts as a video and
	 * "intro.MP4" does not. A link with no dot is taken whole as its extension.
	 */
	public Boolean isVideo() {
		if(link == null) return false;
		String[] stringSplitted = link.split("\\.");
		String extension = stringSplitted[stringSplitted.length -1];
		if(extension.equals("mov") || extension.equals("m4v") || extension.equals("mp4")) return true;
		return false;
	}
	
	/**
	 * Uses the same split as isVideo: "a.tar.gz" gives "gz". split drops trailing empty strings,
	 * so "file." gives "file".
	 */
	public String getExtension() {
		if(link == null) return "";
		String[] stringSplitted = link.split("\\.");
		String extension = stringSplitted[stringSplitted.length -1];
		return extension;
	}

	/**
	 * Queues a download of files/documenti_ipad/ plus link from the file host, over Wi-Fi or
	 * mobile data, and shows it in the system downloads list.
	 */
	public Boolean downloadFile(Context c) {
		
		DownloadManager downloadManager = (DownloadManager) c.getSystemService(Context.DOWNLOAD_SERVICE);
		Uri uri = Uri.parse(HttpHandler.getHostFile()+"files/documenti_ipad/"+link);
		
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setVisibleInDownloadsUi(true);
		request.setTitle("Order Sender Download");
		request.setDescription(link);
		
		// Writes to the same path that exists and elimina check, so a finished download is the
		// file they see.
		request.setDestinationUri(Controller.getPathFile(link));
		
		// enqueue returns a primitive id that is boxed here and is never null. The method
		// therefore returns true whenever enqueue returns normally, which means the request was
		// queued, not that the file arrived.
		Long download = downloadManager.enqueue(request);
		
		if(download != null) return true;
		return false;
	}
}
