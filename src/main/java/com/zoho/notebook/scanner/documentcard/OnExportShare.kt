/*
 * Shares an OCR text file through `ShareHelper`, using the fragment's activity.
 */
package com.zoho.notebook.scanner.documentcard

import com.zoho.notebook.helper.ShareHelper
import java.io.File

internal class OnExportShare(
    private val fragment: DocumentFragment,
    private val fileName: String,
    private val ocrFile: File
) {
    fun share() {
        // `.txt` is added after `fileName`, so `"scan"` gives the label `"OCR File : scan.txt"`.
        ShareHelper.shareTextFile(fragment.mActivity, "OCR File : $fileName.txt", ocrFile.absolutePath)
    }
}
