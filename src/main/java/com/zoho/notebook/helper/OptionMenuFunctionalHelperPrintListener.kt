/*
 * Prints a note once its PDF conversion finishes, then notifies the helper's listener through
 * onPrint.
 */
package com.zoho.notebook.helper

import android.app.Activity
import android.text.TextUtils
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.utils.PrinterUtils
import java.io.File

class OptionMenuFunctionalHelperPrintListener(private val activity: Activity,
                                              private val helper: OptionMenuFunctionalHelper): PdfConversionListener{
    override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
        // A null or empty path, or a file that no longer exists, ends without printing or
        // notifying the listener.
        if (!TextUtils.isEmpty(filePath)) {
            if (File(filePath!!).exists()) {
                PrinterUtils(activity, filePath, null).printPdf(noteTitle)
                helper.baseFunctionalListener?.onPrint() }
        }
    }
}
