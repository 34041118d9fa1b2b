/*
 * Displays a single document chosen by its id and lets the user share it by email. onCreate loads
 * the PagDocumenti record and reads four boolean extras: link, pdf, video and immagine. It then
 * makes the matching viewer visible: a WebView, a PDFView reading the file from the documents
 * folder, a VideoView with media controls, or a zoomable image view. The share button is wired to
 * inviaMail only when the record's mail field equals 1. inviaMail sends links as plain text and
 * files as attachments, with a MIME type picked from the document kind. Alert shows the
 * user-facing errors, including PDF load failures reported to onError.
 */
package net.valvoza.enterprise.ui.paginae;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.teltevel.gmailattach.UtilsMail;

import java.io.File;

import net.valvoza.enterprise.businesslogic.Controller;
import net.valvoza.enterprise.model.paginae.PagDocumenti;
import net.valvoza.enterprise.utils.UtilFunzioni;
import net.valvoza.osvigorplant.R;

public class ActivityVisualizzazioneDocumenti extends Activity implements OnErrorListener {

    private static final String TAG = "VisulizzazioneDocumenti";
    /**
     * Upper bound compared with documento.dimensione before a file is attached. A larger document
     * gets an alert instead of an email.
     */
    private static final int MAX_DIM_MAIL = 7;
    /**
     * The four flags come from intent extras. Each flag that is true shows its own viewer, and url
     * and pdf also decide how inviaMail builds the email.
     */
    private boolean url;
    private boolean pdf;
    private boolean video;
    private boolean immagine;
    PagDocumenti documento;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_visualizzazione_documenti);
        WebView webView = (WebView) findViewById(R.id.webView);
        PDFView pdfView = (PDFView) findViewById(R.id.pdfView);
        VideoView videoView = (VideoView) findViewById(R.id.videoView);
        TouchImageView img = (TouchImageView) findViewById(R.id.touchView);
        // The record is looked up by the "documento" extra, which defaults to 0 when absent. The
        // code below reads the record's fields directly, so the caller must pass the id of an
        // existing record.
        documento = (PagDocumenti) Controller.getElementByCid(PagDocumenti.class,getIntent().getIntExtra("documento",0));

        url = getIntent().getBooleanExtra("link", false);
        pdf = getIntent().getBooleanExtra("pdf", false);
        video = getIntent().getBooleanExtra("video", false);
        immagine = getIntent().getBooleanExtra("immagine", false);

        // The close button and its container both finish the activity, so a tap on either one
        // closes the viewer.
        View buttonCloseDocumentContainer = findViewById(R.id.buttonCloseDocumentContainer);
        View buttonCloseDocument = findViewById(R.id.buttonCloseDocument);
        buttonCloseDocumentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        buttonCloseDocument.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Button downloadAndShareBtn = (Button) findViewById(R.id.btnCondividi);
        // mail is a boxed number. The null test comes first because comparing a null value with 1
        // would unbox it and throw.
        if (documento.mail != null && documento.mail == 1) {
            downloadAndShareBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inviaMail();
                }
            });
        } else {
            // When mail is not 1, the button stays on screen but is disabled and nearly
            // transparent.
            downloadAndShareBtn.setEnabled(false);
            downloadAndShareBtn.setAlpha(0.1f);
        }

        TextView nomeDoc = (TextView) findViewById(R.id.textNomeDocumento);
        // The link is loaded into the WebView whichever flags are set. The view only becomes
        // visible in the url case.
        webView.loadUrl(documento.link);
        nomeDoc.setText(documento.nome);

        if (url) {
            webView.setVisibility(View.VISIBLE);
            // JavaScript is turned on only for link documents.
            webView.getSettings().setJavaScriptEnabled(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true after loading the URL in the same view keeps navigation
                    // inside this WebView instead of handing it to another app.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    // Load errors are shown as a short toast with the WebView's error description.
                    Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
                }
            });
        }
        if (pdf) {
            pdfView.setVisibility(View.VISIBLE);
            // PDFs, videos and images are all read from the Controller's documents folder by file
            // name.
            String path = Controller.getFolderDocumenti()+"/"+documento.file;
            File file = new File(path);
            // Load failures go to onError, which logs them and warns the user.
            pdfView.fromFile(file)
                    .enableDoubletap(true)
                    .swipeVertical(true)
                    .defaultPage(1)
                    .showMinimap(false)
                    .onError(this)
                    .enableAnnotationRendering(false)
                    .password(null)
                    .showPageWithAnimation(true)
                    .load();
        }
        if (video) {
            videoView.setVisibility(View.VISIBLE);
            // The video and image viewers sit on a black container background.
            findViewById(R.id.containerAllegati).setBackgroundColor(ContextCompat.getColor(this, R.color.col_nero));
            // The show and hide overrides only call super, so the controller behaves like a plain
            // MediaController.
            MediaController mediaController = new MediaController(this) {
                @Override
                public void show() {
                    super.show();
                }

                @Override
                public void hide() {
                    super.hide();
                }
            };

            // Anchoring the controller to the VideoView places the controls over the video.
            mediaController.setAnchorView(videoView);
            videoView.setMediaController(mediaController);

            videoView.setVideoPath(Controller.getFolderDocumenti()+"/"+documento.file);

            // Playback starts as soon as the screen opens.
            videoView.start();
        }
        if (immagine) {
            img.setVisibility(View.VISIBLE);
            findViewById(R.id.containerAllegati).setBackgroundColor(ContextCompat.getColor(this, R.color.col_nero));
            Util_immagini.caricaImmagineProdottoView(this, img, documento.file);
        }
    }

    /*APRO IL CLIENT MAIL PERSONALIZZATO 'GMAILATTACH'*/
    private void inviaMail() {
        String subject, message;
        // A link is shared as subject and text only, through any app that handles ACTION_SEND with
        // text/plain.
        if (url) {
            subject = getResources().getString(R.string.subject_mail_link) + " " + documento.nome;
            message = getResources().getString(R.string.message_mail_link) + " " + documento.link;
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, message);
            sendIntent.setType("text/plain");
            try {
                // If no app can handle the intent, startActivity throws and the user sees the
                // noApp alert.
                startActivity(sendIntent);
            } catch (Exception e) {
                Alert(getResources().getString(R.string.noApp));
            }

        } else {
            subject = getResources().getString(R.string.subject_mail) + " " + documento.nome;
            message = getResources().getString(R.string.message_mail) + " " + documento.nome;

            // Example: with dimensione 8 the alert is shown and nothing is sent; with 7 or less
            // the file is attached.
            if(documento.dimensione>MAX_DIM_MAIL){
                Alert(getResources().getString(R.string.elemento_troppo_grande));
            }else {

                // The copy is made before UtilsMail builds the intent that names documento.file as
                // the attachment.
                Util_immagini.copyFile(Controller.getFolderDocumenti().getAbsolutePath(), "/" + documento.file, this);
                Intent emailIntent = UtilsMail.getSendEmailIntent(this, null, subject, message, documento.file);
                // The type set here replaces the one from UtilsMail. The pdf flag sets it first;
                // for immagine or video the type is then picked from the file extension.
                if (pdf) {
                    emailIntent.setType("application/pdf");
                }
                if (immagine || video) {
                    // An extension not listed in these cases leaves the intent's type as it was.
                    switch (UtilFunzioni.getFileNameEnd(documento.file)) {
                        case "png":
                            emailIntent.setType("image/png");
                            break;
                        case "jpg":
                            emailIntent.setType("image/jpeg");
                            break;
                        case "gif":
                            emailIntent.setType("image/gif");
                            break;
                        case "mp4":
                            emailIntent.setType("video/mp4");
                            break;
                        case "mov":
                            emailIntent.setType("video/quicktime");
                            break;
                        case "m4v":
                            emailIntent.setType("video/x-m4v");
                            break;
                    }
                }
                try {
                    startActivity(emailIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Alert(getResources().getString(R.string.noApp));
                }
            }
        }
    }

    private void Alert(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog has one Ok button that only dismisses it, and because it is cancelable it can
        // also be dismissed with back.
        builder.setTitle("Attenzione!");
        builder.setMessage(message);
        // Aggiungo le razioni dell'utente al dialog
        builder.setCancelable(true);
        builder.setNegativeButton("Ok", null);
        // Mostro il dialog
        AlertDialog alert = builder.create();
        alert.show();
    }

    @Override
    public void onError(Throwable t) {

        // PDFView calls this when the file cannot be loaded. The cause is logged at debug level.
        Log.d(TAG, "Errore pdf", t);
        Alert("Impossibile aprire il documento.");
    }
}
