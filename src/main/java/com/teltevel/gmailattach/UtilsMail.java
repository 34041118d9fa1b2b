package com.teltevel.gmailattach;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

/**
 * Builds the mail that sends a document as an attachment. The file is read from the app's shared
 * documents folder (files/downloads_files, the folder of res/xml/provider_paths.xml) through the
 * app's FileProvider, so the mail app is given read access to it and nothing else.
 */
public class UtilsMail {

    public static final String AUTHORITY = "net.valvoza.osvigorplant.provider";
    public static final String CARTELLA_ALLEGATI = "downloads_files";

    /**
     * An ACTION_SEND intent with subject, text and the file attached; the recipient is added only
     * when email is not empty. The type comes from the file's extension (application/octet-stream
     * when unknown), and the caller may set another.
     */
    public static Intent getSendEmailIntent(Context context, String email, String subject, String body, String fileName) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        if (email != null && !email.isEmpty())
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        emailIntent.putExtra(Intent.EXTRA_TEXT, body);

        String type = null;
        if (fileName != null && !fileName.isEmpty()) {
            String nome = fileName.startsWith("/") ? fileName.substring(1) : fileName;
            File file = new File(new File(context.getFilesDir(), CARTELLA_ALLEGATI), nome);
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            emailIntent.putExtra(Intent.EXTRA_STREAM, uri);
            emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            int dot = nome.lastIndexOf('.');
            if (dot >= 0)
                type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(nome.substring(dot + 1).toLowerCase(Locale.ROOT));
        }
        emailIntent.setType(type != null ? type : "application/octet-stream");
        return emailIntent;
    }
}
