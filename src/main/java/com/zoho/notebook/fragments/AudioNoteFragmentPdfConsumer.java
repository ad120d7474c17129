/*
 * Captures the state of a PDF conversion so that a String delivered later through accept() can be
 * passed to AudioNoteFragment.onPdfContentReceived along with that state.
 */
package com.zoho.notebook.fragments;

import com.zoho.notebook.interfaces.PdfConversionListener;
import com.zoho.notebook.views.IAWebView;

import java.util.function.Consumer;

public final class AudioNoteFragmentPdfConsumer implements Consumer {

    public final AudioNoteFragment fragment;
    public final IAWebView webView;
    public final String pageContent;
    public final String documentTitle;
    public final String outputPath;
    public final PdfConversionListener listener;

    @Override
    public final void accept(Object obj) {

        // The raw Consumer receives an Object, which is cast to String; any non-String value
        // throws ClassCastException. The listener, although stored last, is passed as the second
        // argument, ahead of the web view and the three strings.
        AudioNoteFragment.onPdfContentReceived(this.fragment, this.listener, this.webView, this.pageContent, this.documentTitle, this.outputPath, (String) obj);
    }

    /**
     * The three strings are stored in the order given: pageContent, documentTitle, then
     * outputPath.
     */
    public AudioNoteFragmentPdfConsumer(AudioNoteFragment fragment, IAWebView webView, String str, String str2, String str3, PdfConversionListener pdfConversionListener) {
        this.fragment = fragment;
        this.webView = webView;
        this.pageContent = str;
        this.documentTitle = str2;
        this.outputPath = str3;
        this.listener = pdfConversionListener;
    }
}
