/*
 * Reads a stored OCR file and returns the inner HTML of its first ocr-content element, or an empty
 * string when the path is invalid or no such element exists.
 */
package com.zoho.notebook.scanner.documentcard

import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.utils.StorageUtils

import org.jsoup.parser.Parser

object OCRUtils {

    fun getOCRContentsFromFile(filePath: String?): String {
        var ocrContents = ""
        if(filePath.isValidFilePath()){
            val fileContentString =
                    StorageUtils.getInstance().readContentFromFile(filePath)
            val doc = Parser.parse(fileContentString, "")
            // Turning off pretty printing keeps the markup as written, so the text matches what
            // the editor saved.
            doc.outputSettings().prettyPrint(false)
            doc.select("ocr-content").first()?.apply {
                ocrContents = this.html()
            }
        }
        return ocrContents
    }

}
