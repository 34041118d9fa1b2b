/*
 * Builds every server URL by prefixing the static host to a relative path, then talks to that
 * server through Apache HttpClient. It downloads the sync payload to a file, posts form data,
 * fetches files or just checks that a URL answers, and sends collections and orders. Each request
 * creates its own DefaultHttpClient; the only shared state is the set of static URL strings.
 * inviaIncasso and inviaOrdine build their forms from passed values and rows read through
 * Controller, then append the credentials from Controller.getConfig, the OpenUDID device id and
 * the app version name. They return the body on status 200 and the response's toString otherwise.
 */
package net.valvoza.enterprise.businesslogic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.valvoza.enterprise.model.Agenti;
import net.valvoza.enterprise.model.Clienti;
import net.valvoza.enterprise.model.Config;
import net.valvoza.enterprise.model.Destinazioni;
import net.valvoza.enterprise.model.Ordini;
import net.valvoza.enterprise.model.ProdottiOrdini;
import net.valvoza.enterprise.model.SuperOrdini;
import net.valvoza.enterprise.model.SuperProdottiOrdini;
import net.valvoza.enterprise.utils.OpenUDID_manager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class HttpHandler {
	/**
	 * Every getter concatenates this value with a relative path that has no leading slash, so host
	 * must end with "/". Changing it at runtime redirects all later requests.
	 */
	public static String host =	   "https://app.example/";
	public static String _checkURL = "sottoscrizione/check";
	public static String _fileURL = "sottoscrizione/file";
	public static String _syncURL = "sottoscrizione/sync";
	public static String _syncOutURL = "sottoscrizione/syncout";
	public static String _sendURL = "sottoscrizione/sendmail";
	public static String _sendIncassoURL = "sottoscrizione/sendincasso";
	
	public static String URLDocumenti = "files/book_documenti/";	
	public static String URLCategorie = "files/book_categorie/";
	public static String URLImmagini =  "immagini/book_pagine/";
	/**
	 * A String.format template for the caller to fill: %s is the picture path, the two %f are
	 * width and height, and the three %d are the overdim, external and crop flags. %f prints six
	 * decimals by default, so a width of 750 becomes "750.000000".
	 */
	public static String resizeURL = "scripts/imgresize.php?pic=%s&w=%f&h=%f&q=80&hideErrors=1" + "&overdim=%d&external=%d&crop=%d";	
	public static String TAG = "HTTPHANDLER";
	
	/**
	 * scaricaFile appends "/username/…/password/…/udid/…" path segments to this base.
	 */
	public static String getHostSync(){
		return getHost()+_syncURL;
	}
	public static String getHostSyncOut(){
		return getHost()+_syncOutURL;
	}
	
	public static String getHostPagineImmagini(){
		return getHost()+ URLImmagini;
	}
	public static String getHostPagineDocumenti(){
		return getHost()+ URLDocumenti;
	}
	public static String getHostPagineCategorie(){
		return getHost()+ URLCategorie;
	}
	
	public static String getResizeUrl(){
		return getHost()+ resizeURL;
	}
	
	public static String getHostCheck(){
		return getHost()+ _checkURL;		
	}
	
	public static String getHostSend(){
		return getHost()+ _sendURL;
	}
	
	public static String getHostSendIncasso(){
		return getHost()+ _sendIncassoURL;
	}
	
	public static String getHostFile(){
		return getHost()+ "files/documenti_ipad/";		
	}
	
	/**
	 * The filename goes into the pic query value as given, under immagini/articoli/. Size 750x950
	 * and quality 80 are fixed.
	 */
	public static String getHostImage(String filename){
		return getHost()+ "scripts/imgresize.php?pic=immagini/articoli/"+ filename + "&w=750&h=950&q=80&hideErrors=1";		
	}
	
	public static String getHost(){
		return host;
	}
	
	/*
	 * scarica 
	 */
	
	static String scaricaFile(File fileSalvataggio,  String id_agente, String username, String password, String udid) throws Exception{
		
        // Downloads the sync payload into fileSalvataggio. It returns "ok", "***" followed by a
        // server message, or "errore: <status> <reason>". Network and file errors propagate as
        // exceptions.
        HttpClient httpClient = new DefaultHttpClient();
        
        // All three must be non-null, because trim() on null throws NullPointerException before
        // any request is sent.
        username = username.trim();
        password = password.trim();
        udid = udid.trim();
        
        // The agent is named in the path parts, as Sync's download names him.
        String urlString = getHostSync()+"/username/"+URLEncoder.encode(username, "UTF-8").replace("+", "%20")+
                "/password/"+URLEncoder.encode(password, "UTF-8").replace("+", "%20")+"/udid/"+udid;
        
        // URLEncoder turns a space into "+", which the replace above rewrites as %20 for use
        // inside a path segment, so "a b" becomes "a%20b". The udid is appended as it is.
        HttpGet getRequest = new HttpGet(urlString);

		HttpResponse response = httpClient.execute(getRequest);
        int statusCode = response.getStatusLine().getStatusCode();
        
        // Only a 200 touches the file. Any other status leaves it as it was and returns the status
        // text.
        if(statusCode == 200){   
        	FileOutputStream out = new FileOutputStream(fileSalvataggio);
        	try {
        		// writeTo streams the whole entity. The finally block closes the file even when
        		// the copy fails, and that exception then reaches the caller.
        		response.getEntity().writeTo(out);
        	} finally {
        		out.close();
        	}
          
			FileInputStream fis = new FileInputStream( fileSalvataggio  );
			try {
			byte[] buf = new byte[3];
			
			// A body shorter than three bytes leaves test empty and ends in "ok". An empty body
			// gives n = -1, which also ends in "ok".
			int n = fis.read(buf,0,3);
			String test = "";
			if(n == 3){
				test = new String(buf);
			}
			
			// il file inizia con "***": il server ha restituito un messaggio
			if(test.equals("***")){
				// Reads at most the next 200 bytes, so a longer message is cut. trim() strips the
				// zero bytes left in the unused part of the buffer, because it removes every char
				// up to a space.
				buf= new byte[200];
				n=fis.read(buf);
				test = new String(buf).trim();
				fis.close();
				return "***"+test;
			} else {
				fis.close();
			}
			} finally {
				fis.close();
			}
			
			return "ok";
        } else {        	
        	// Both the numeric code and the reason phrase are included, for example "errore: 404
        	// Not Found".
        	return "errore: " + response.getStatusLine().getStatusCode()+ " "+  response.getStatusLine().getReasonPhrase();
        }        
	}
	
	
	/**
	 * Returns the trimmed body on 200, "errore" on any other status, and the exception message on
	 * IOException. The whole body is read and then trimmed.
	 */
	public static String sendPost(List<NameValuePair> nameValuePairs, String urn) throws Exception{		
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost httpPost = new HttpPost(urn);
		
		//assign nameValuePairs to HttpPost
		try {
			// Unlike inviaIncasso and inviaOrdine, no charset is passed here, so the library's
			// default encoding applies to the field values.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			httpPost.addHeader(new BasicHeader("Content-Type", "application/x-www-form-urlencoded"));
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == 200){
				int n;
				// 10000 bytes is only the chunk size. The loop appends chunks until end of stream,
				// so bodies of any length are read whole.
				byte [] buf = new byte[10000];
				InputStream in =  response.getEntity().getContent();				
				ByteArrayOutputStream bos = new ByteArrayOutputStream();
				while ((n = in.read(buf)) != -1) {
					bos.write(buf, 0, n);
				}
				in.close();
				buf = bos.toByteArray();
				// Decodes with the platform default charset.
				String risultato = new String(buf).trim();				
				return risultato;
			} else 
				return "errore";
							
		} catch (IOException e) {
			return e.getMessage();
		}
	}	
	
	
	/**
	 * Only a 200 creates the file. Any other status leaves local null, so the method returns null,
	 * the same result as an exception. An existing file is overwritten, because FileOutputStream
	 * truncates it.
	 */
	public static File sendGet(String url, String pathSalvataggio ) throws  FileNotFoundException{
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		File local =null;
		try {			
			HttpResponse response = httpClient.execute(httpGet);			
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == 200){
				local =  new File(pathSalvataggio);				
				if(!local.exists()){
					local.createNewFile();
				}
				FileOutputStream out = new FileOutputStream(local );
				try {
		        HttpEntity e = response.getEntity();
		        e.writeTo(out);
				} finally {
		        out.close();
				}
			} 
							
		} catch (Exception e) {
			e.printStackTrace();
			// Removes a partly written file so that a failed download leaves nothing behind. If
			// the failure comes before the status check, local is still null and nothing is
			// deleted.
			if(local != null){
				local.delete();
			}
			return null;
		}
		
		return local;
	}
	
	
	/**
	 * Only checks that the URL answers 200; the body is never read. Every exception, including
	 * network failure, yields false.
	 */
	public static boolean sendGet(String url ){
		HttpClient httpClient = new DefaultHttpClient();
		HttpGet httpGet = new HttpGet(url);
		
		try {			
			HttpResponse response = httpClient.execute(httpGet);			
			int statusCode = response.getStatusLine().getStatusCode();
			if(statusCode == 200){
				return true;
			} else{
				return false;
			}
				
							
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		
	}
	
	
	
	//invia un incasso
	public static String inviaIncasso(Context context, String id_Agente, String riferimento, String note, Float valore, Integer id_cliente, String immagine){
		// Posts one collection to the sendincasso endpoint and returns the server body on 200. A
		// network failure returns the exception message, and any other status returns the
		// response's toString, so callers receive a plain string in every case.
		String response = "";
		String udid = "";
	    // If OpenUDID is not initialised, the udid field is sent as an empty string.
	    if (OpenUDID_manager.isInitialized()) {
	       udid = OpenUDID_manager.getOpenUDID();
	    }
				
		HttpClient httpClient = new DefaultHttpClient();
		String urn=    getHostSendIncasso();
		
		HttpPost httpPost = new HttpPost(urn);
		List <NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
		
		// Concatenating with "" turns a null argument into the text "null". For example, a null
		// note is sent as note=null.
		postParameters.add(new BasicNameValuePair("valore", valore+""));
		postParameters.add(new BasicNameValuePair("riferimento", riferimento+""));
		postParameters.add(new BasicNameValuePair("note", note+""));		
		postParameters.add(new BasicNameValuePair("id_clienti", id_cliente+""));
		// The image field is omitted when null or empty, not sent as "null".
		if(!TextUtils.isEmpty(immagine))
			postParameters.add(new BasicNameValuePair("immagine", immagine+""));
		
		//dati necessari per verifica server		
		Config config = Controller.getConfig();			
		// Without a stored Config, no username, password, udid or version fields are sent at all.
		if(config != null){
			postParameters.add(new BasicNameValuePair("username", config.username));
			postParameters.add(new BasicNameValuePair("password", config.password));			
			postParameters.add(new BasicNameValuePair("udid", udid));
			
			try {
			    PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			    postParameters.add(new BasicNameValuePair("version", pInfo.versionName));			    
			} catch (PackageManager.NameNotFoundException e) {				
				e.printStackTrace();			
			}
		}		
		
		
		try {
			httpPost.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
		} catch (UnsupportedEncodingException e1) {			
			e1.printStackTrace();
		}
				
		HttpResponse htt_response = null;
		try {
			// A network failure returns the exception's message in place of a body.
			htt_response = httpClient.execute(httpPost);			
		} catch (IOException  e) {			
			e.printStackTrace();
			return e.getMessage();
		}
		
		// If the content cannot be read, response stays "", so a 200 then returns an empty string.
		try{
			InputStream content = htt_response.getEntity().getContent();
			response =  inputStreamToString(content);			
		}catch(Exception e){
			// risposta senza contenuto leggibile
		}
				
		// response is never null at this point. A non-200 status returns the textual form of the
		// whole response, not its body.
		int statusCode = htt_response.getStatusLine().getStatusCode();
		if (statusCode == 200 && response != null) {
			return response;
		}	
		return htt_response.toString();
	}
	
	
	/**
	 * Posts a full order, with client, destination, product rows, payment, signature and
	 * credentials, to the sendmail endpoint. ordine must be an Ordini instance, because it is cast
	 * to Ordini unconditionally for the signature fields. Unlike inviaIncasso, request and network
	 * errors propagate to the caller.
	 */
	public static String inviaOrdine(SuperOrdini ordine, Agenti agente, String emailCliente, String noteAzienda, Context c, ArrayList<SuperProdottiOrdini> lista, Integer id_condizioni_pagamento, 
			Integer id_spedizioni, Integer id_consegne_override) throws Exception {
		String udid = "";
	    if (OpenUDID_manager.isInitialized()) {
	       udid = OpenUDID_manager.getOpenUDID(); 	       
	    }  
	    
	    
		// dp is the output format; dd and di are the two accepted input formats for the creation
		// date.
		SimpleDateFormat dp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");	
		SimpleDateFormat dd = new SimpleDateFormat("dd/MM/yyyy");
		SimpleDateFormat di = new SimpleDateFormat("yyyy-MM-dd");
		HttpClient httpClient = new DefaultHttpClient();
		String urn = getHostSend(); 
		
		HttpPost httpPost = new HttpPost(urn);
		List <NameValuePair> postParameters = new ArrayList<NameValuePair>(2);
		
		//Inserisco DATI ordine
		postParameters.add(new BasicNameValuePair("numero", ordine.numero+""));		
		try{
			// dd/MM/yyyy is tried first; on a ParseException the value is re-parsed as yyyy-MM-dd.
			// Either way it is sent as a midnight timestamp in dp's format. If both parses fail,
			// the second exception escapes the method.
			postParameters.add(new BasicNameValuePair("data_creazione", dp.format(dd.parse (ordine.dataCreazione)) + ""));
		}catch(Exception e){
			postParameters.add(new BasicNameValuePair("data_creazione", dp.format(di.parse (ordine.dataCreazione)) + ""));			
		} 
		
		// These replacements run before UrlEncodedFormEntity encodes the value, so the form
		// carries the literal text "%26" in place of "&". A null tipoDocumento throws
		// NullPointerException.
		postParameters.add(new BasicNameValuePair("tipo_documento", ordine.tipoDocumento.replaceAll("&", "%26").replaceAll("\\+", "%2B")));
		
		
		//Inserisco dati Cliente
		boolean nuovoCliente = false;
		
		// A positive clCid marks an existing client. If no local row matches it, cl_id_remoto is
		// left out, but the client is still not treated as new, so the profile fields below are
		// skipped.
		if(ordine.clCid != null && ordine.clCid > 0){
			ArrayList<Clienti> clienti = Controller.getArrayWhereOrder_Clienti(Clienti.TABLE_CID+ " = " +ordine.clCid, null, Clienti.TABLE_NAME );
			if(clienti != null && clienti.size() > 0 ){
				Clienti cliente = clienti.get(0);
				postParameters.add(new BasicNameValuePair("cl_id_remoto", (cliente.id_remoto+"").replaceAll("&", "%26")));
			}			
		} else {
			nuovoCliente = true;
		}
		
		postParameters.add(new BasicNameValuePair("cl_nome", ordine.clNome));		
		postParameters.add(new BasicNameValuePair("cl_partitaIva", ordine.clPartitaIva));
		postParameters.add(new BasicNameValuePair("cl_codiceFiscale", ordine.clCodiceFiscale));
		postParameters.add(new BasicNameValuePair("cl_codice", ordine.clCodice));
		postParameters.add(new BasicNameValuePair("cl_email", ordine.clEmail));
		postParameters.add(new BasicNameValuePair("cl_telefono", ordine.clTelefono));
		postParameters.add(new BasicNameValuePair("cl_fax", ordine.clFax));
		postParameters.add(new BasicNameValuePair("cl_indirizzo", ordine.clIndirizzo));
		postParameters.add(new BasicNameValuePair("cl_citta", ordine.clCitta));
		postParameters.add(new BasicNameValuePair("cl_cap", ordine.clCap));
		postParameters.add(new BasicNameValuePair("cl_provincia", ordine.clProvincia));		
		postParameters.add(new BasicNameValuePair("cl_codice_sdi", ordine.cl_codice_sdi));
		postParameters.add(new BasicNameValuePair("cl_email_pec", ordine.cl_email_pec));
		
		if(nuovoCliente ){
			// The profile fields are sent only for a new client, meaning clCid is null or not
			// positive.
			Ordini o = (Ordini) ordine;
			postParameters.add(new BasicNameValuePair("cl_data_inizio_attivita", o.cl_data_inizio_attivita));
			postParameters.add(new BasicNameValuePair("cl_tipo_attivita", o.cl_tipo_attivita));
			postParameters.add(new BasicNameValuePair("cl_dimensione_attivita", o.cl_dimensione_attivita));
			postParameters.add(new BasicNameValuePair("cl_tipologia_clientela", o.cl_tipologia_clientela));
			postParameters.add(new BasicNameValuePair("cl_correttezza_professionale", o.cl_correttezza_professionale));
			postParameters.add(new BasicNameValuePair("cl_marche_concorrenti", o.cl_marche_concorrenti));
			postParameters.add(new BasicNameValuePair("cl_potenzialita_acquisto", o.cl_potenzialita_acquisto));
			postParameters.add(new BasicNameValuePair("cl_giudizio_finale", o.cl_giudizio_finale));
			postParameters.add(new BasicNameValuePair("cl_settore_articoli", o.cl_settore_articoli));
			postParameters.add(new BasicNameValuePair("cl_sensibilita_marketing", o.cl_sensibilita_marketing));
			postParameters.add(new BasicNameValuePair("cl_varie", o.cl_varie));
			
			postParameters.add(new BasicNameValuePair("id_tipi_attivita", o.id_tipi_attivita+""));
		}
		
		boolean modificataDestinazione = true;
		//Inserisco Dati Destinazione
		if( ordine.dCid != null && ordine.dCid > 0){
			ArrayList<Destinazioni> destinazioni = Controller.getArrayWhereOrder_Destinazioni(Destinazioni.TABLE_CID + " = " +ordine.dCid, null, Destinazioni.TABLE_NAME );
			 if(destinazioni != null && destinazioni.size() > 0  ) {
				Destinazioni destinazione = destinazioni.get(0);
				postParameters.add(new BasicNameValuePair("d_id_remoto", (destinazione.id_remoto+"").replaceAll("&", "%26")));
			 }		
		} 
		
		if(modificataDestinazione){
			postParameters.add(new BasicNameValuePair("d_indirizzo", ordine.dIndirizzo));
			postParameters.add(new BasicNameValuePair("d_citta", ordine.dCitta));
			postParameters.add(new BasicNameValuePair("d_cap", ordine.dCap));
			postParameters.add(new BasicNameValuePair("d_provincia", ordine.dProvincia));
			postParameters.add(new BasicNameValuePair("d_nome", ordine.dNome+""));
			postParameters.add(new BasicNameValuePair("d_telefono", ordine.dTelefono+""));
			postParameters.add(new BasicNameValuePair("d_email", ordine.dEmail+""));
		} 
		
		// Inserisco PRODOTTI ORDINE		
		ArrayList <ProdottiOrdini> prodotti = Controller.getArrayWhereOrder_ProdottiOrdini(ProdottiOrdini.TABLE_ID_ORDINI + " = " + ordine.cid, null, ProdottiOrdini.TABLE_NAME);
		int i = 0;
		for(ProdottiOrdini po: prodotti){
			postParameters.add(new BasicNameValuePair("p_cid_" +i, po.cid+""));
			postParameters.add(new BasicNameValuePair("p_codice_" +i,  po.codice));
			postParameters.add(new BasicNameValuePair("p_descrizione_" +i, po.descrizione));
			postParameters.add(new BasicNameValuePair("p_quantita_" +i, po.quantita+""));
			postParameters.add(new BasicNameValuePair("p_quantita_um_" +i, po.quantitaUm+""));
			postParameters.add(new BasicNameValuePair("p_unita_" +i, po.unita));
			postParameters.add(new BasicNameValuePair("p_prezzo_" +i, po.prezzo+""));
			postParameters.add(new BasicNameValuePair("p_sconto_merce_" +i, po.scontoMerce+""));
			postParameters.add(new BasicNameValuePair("p_omaggio_" +i, po.omaggio+""));
			postParameters.add(new BasicNameValuePair("p_sconto1_" +i, po.sconto1+""));
			postParameters.add(new BasicNameValuePair("p_sconto2_" +i, po.sconto2+""));
			postParameters.add(new BasicNameValuePair("p_sconto3_" +i, po.sconto3+""));
			postParameters.add(new BasicNameValuePair("p_sconto4_" +i, po.sconto4+""));
			postParameters.add(new BasicNameValuePair("p_note_prodotto_" +i, po.note));
			postParameters.add(new BasicNameValuePair("p_pezzi_confezione_" +i, po.pezziConfezione +""));
			postParameters.add(new BasicNameValuePair("p_descrizione_listino_" +i, po.descrizione_listino +""));
			i++;			
		}
			
		
		//validazione del formato della data
		try{
			// The order stores it as yyyy-MM-dd. Any other format, or null, sends an empty
			// data_consegna.
			postParameters.add(new BasicNameValuePair("data_consegna", dp.format(di.parse(ordine.dataConsegna))));
		} catch(Exception e){
			postParameters.add(new BasicNameValuePair("data_consegna", ""));
		}
		postParameters.add(new BasicNameValuePair("id_condizioni_pagamento", id_condizioni_pagamento+""));
		postParameters.add(new BasicNameValuePair("sconto_pagamento", ordine.scontoPagamento+""));
		postParameters.add(new BasicNameValuePair("id_attrezzaggi", ordine.id_attrezzaggi+""));
		postParameters.add(new BasicNameValuePair("id_mezzi", ordine.id_mezzi+""));
		
		postParameters.add(new BasicNameValuePair("id_spedizioni", id_spedizioni+""));
		postParameters.add(new BasicNameValuePair("id_consegne", id_consegne_override+""));
		
				
		postParameters.add(new BasicNameValuePair("riferimento", ordine.riferimento+""));		
		postParameters.add(new BasicNameValuePair("note", ordine.note+""));
		
		// The count comes from lista.size(), not from the number of p_ groups built from the
		// database above.
		postParameters.add(new BasicNameValuePair("numeroProdotti", +lista.size()+""));
		
		
		
		Float totale = ordine.calcolaTotale();						
		postParameters.add(new BasicNameValuePair("prezzoTotale", totale+""));
		postParameters.add(new BasicNameValuePair("firma_cliente", ((Ordini) ordine).firmaCliente));
		
		postParameters.add(new BasicNameValuePair("emailCliente", emailCliente));
		postParameters.add(new BasicNameValuePair("note_azienda", noteAzienda));
		
		// A null blob makes bytes.length throw inside blobToImg, which catches it and returns
		// null. The compress call then throws here and is caught, so the sign field is simply
		// omitted.
		byte[] byt = ((Ordini) ordine).firma_immagine;
		try{
			Bitmap image =  blobToImg(byt);
			// JPEG quality 3, on Bitmap.compress's 0–100 scale, produces a small image and
			// therefore a short Base64 field.
			String sign = jpg64Encode(image, Bitmap.CompressFormat.JPEG, 3);
			postParameters.add(new BasicNameValuePair("sign", sign));        
		}catch(Exception e){
			// firma assente o non decodificabile
		}
		
		postParameters.add(new BasicNameValuePair("spese_spedizione", ordine.speseSpedizione+""));
		postParameters.add(new BasicNameValuePair("vincolo_quantita", ordine.vincoloQuantita+""));
		
		
		
		//dati necessari per verifica server		
		Config config = Controller.getConfig();					
		// cidOrdine travels together with the credentials, so it is omitted as well when no Config
		// is stored.
		if(config != null){		
			postParameters.add(new BasicNameValuePair("username", config.username));
			postParameters.add(new BasicNameValuePair("password", config.password));
			postParameters.add(new BasicNameValuePair("cidOrdine", ordine.cid+"" ));
			postParameters.add(new BasicNameValuePair("udid", udid));
			
			try {
			    PackageInfo pInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
			    postParameters.add(new BasicNameValuePair("version", pInfo.versionName));			    
			} catch (PackageManager.NameNotFoundException e) {				
				e.printStackTrace();			
			}
		}		
		
		
		httpPost.setEntity(new UrlEncodedFormEntity(postParameters,"UTF-8"));
		HttpResponse htt_response = httpClient.execute(httpPost);
		
		HttpEntity entity = htt_response.getEntity();
		// Reads the whole body before checking the status, so an error page is consumed too.
		String response = EntityUtils.toString(entity);		
		int statusCode = htt_response.getStatusLine().getStatusCode();
		if (statusCode == 200 && response != null) {
			return response;
		}	
		return htt_response.toString();
	}
	
	
	
	/**
	 * readLine drops the line breaks, so a body of "a\nb" becomes "ab". Decoding uses the platform
	 * default charset.
	 */
	private static String inputStreamToString(InputStream is) throws IOException {
		String line = "";
		StringBuilder total = new StringBuilder();

		// Wrap a BufferedReader around the InputStream
		BufferedReader rd = new BufferedReader(new InputStreamReader(is));

		// Read response until the end
		while ((line = rd.readLine()) != null) {			
			total.append(line); 
		}

		// Return full string
		return total.toString();
	}
	
    
    /**
     * Returns null when BitmapFactory cannot decode the bytes. A null array throws
     * NullPointerException, which is caught, so null is returned in that case as well.
     */
    public static Bitmap blobToImg(byte[] bytes){    	
    	Bitmap img = null;
    	try{
    		img = BitmapFactory.decodeByteArray(bytes , 0, bytes.length);    		
    	}catch(Exception e){
    		// immagine non decodificabile: restituisce null
    	}
    	return img;        
    } 
    
    /**
     * Base64.DEFAULT wraps its output with line breaks; the receiving side must accept them inside
     * the form value.
     */
    private static String jpg64Encode(Bitmap image, Bitmap.CompressFormat compressFormat, int quality)
    {
        ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
        image.compress(compressFormat, quality, byteArrayOS);
        return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
    }
}
