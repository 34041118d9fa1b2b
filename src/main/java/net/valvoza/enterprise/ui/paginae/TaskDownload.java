package net.valvoza.enterprise.ui.paginae;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.businesslogic.HttpHandler;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.model.paginae.PagPagine;
import net.valvoza.enterprise.model.paginae.PagPubblicazioni;

/**
 * Downloads what one publication still lacks: every page image into Controller.getFolderPagine()
 * and every file attached to its pages into Controller.getFolderDocumenti(), each under the last
 * segment of its remote name, which is where Controller.isPagPubblicazioneNew looks. Files already
 * present are skipped. When it ends, the id is taken out of Controller.inDownload and the delegate
 * rebuilds its grid.
 */
public class TaskDownload extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "TaskDownload";

    /**
     * Implemented by the grids that start a download, to redraw themselves when it is over.
     */
    public interface caricaDati {
        void caricaRicaricaDati();
    }

    public caricaDati delegate;

    private PagPubblicazioni pubblicazione;
    private Context context;
    private long id;

    /**
     * id is the grid item id the caller put in Controller.inDownload.
     */
    public TaskDownload(PagPubblicazioni pubblicazione, Context context, long id) {
        this.pubblicazione = pubblicazione;
        this.context = context;
        this.id = id;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        boolean ok = true;
        ArrayList<PagPagine> pagine = Controller.getPagPaginePubblicazione(pubblicazione.id_remoto);
        for (PagPagine pagina : pagine) {
            if (pagina.immagine != null && !pagina.immagine.isEmpty()) {
                String nome = pagina.immagine.substring(pagina.immagine.lastIndexOf("/") + 1);
                if (!Util_immagini.checkifImageExists(nome))
                    ok &= scarica(HttpHandler.getHostPagineImmagini() + pagina.immagine, new File(Controller.getFolderPagine(), nome));
            }

            ArrayList<Integer> ids = new ArrayList<>();
            ids.add(pagina.id_remoto);
            for (PagDocumenti documento : Controller.getPagDocumentPage(ids)) {
                if (documento.file != null && !documento.file.isEmpty()) {
                    String nome = documento.file.substring(documento.file.lastIndexOf("/") + 1);
                    File file = new File(Controller.getFolderDocumenti(), nome);
                    if (!file.exists())
                        ok &= scarica(HttpHandler.getHostPagineDocumenti() + documento.file, file);
                }
            }
        }
        return ok;
    }

    /**
     * Streams url into file. A failed download leaves no file behind, so the publication still
     * counts as new and can be fetched again.
     */
    private boolean scarica(String url, File file) {
        try {
            InputStream in = new URL(url).openConnection().getInputStream();
            OutputStream out = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            in.close();
            out.close();
            return true;
        } catch (IOException e) {
            Log.d(TAG, "Errore download " + url + ": " + e);
            file.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        Controller.inDownload.remove(Long.valueOf(id));
        if (delegate != null)
            delegate.caricaRicaricaDati();
    }
}
