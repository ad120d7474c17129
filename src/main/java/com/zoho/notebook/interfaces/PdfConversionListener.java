/*
 * Callback receiving the file path of a finished PDF conversion together with the note title.
 */
package com.zoho.notebook.interfaces;

public interface PdfConversionListener {
    void pdfConversionCompleted(String filePath, String noteTitle);
}
