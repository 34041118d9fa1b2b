// Stand-in for com.github.barteksc.pdfviewer.listener.OnErrorListener (library not served by any registry):
// told when a PDFView cannot load its document.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
