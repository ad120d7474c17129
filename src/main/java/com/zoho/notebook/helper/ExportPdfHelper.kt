/*
 * Turns notes and document pages into PDF files under the app's storage path. Reader-view export
 * hands the work to a RichEditor and reports through a ProcessStatusListener. Note and page export
 * instead build the document with a PdfWriter on an IO coroutine: they show a progress dialog
 * first, switch to the main dispatcher to dismiss it, and then pass the saved path or a failure
 * value to the PdfConversionListener. textNoteSpannedString is read when a text or mixed note is
 * written, so its value at that moment is what the writer receives.
 */
package com.zoho.notebook.helper

import android.app.Activity
import android.text.Spanned
import android.text.TextUtils
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.editor.web.RichEditor
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.utils.PdfWriter
import com.zoho.notebook.widgets.ProgressDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ExportPdfHelper {

    companion object {
        fun exportReaderContents(mActivity: Activity, mZNote: ZNote, processStatusListener: ProcessStatusListener, editorWebView: RichEditor? = null) {
            // Only a null title falls back to "Untitled" here, while noteTitle below also falls
            // back for titles that fail isValidString, so fileName and filePath can be built from
            // different titles.
            val fileName = CommonUtils.getValidFileName(mZNote.title ?: "Untitled") + ".pdf"
            val noteTitle = (if (mZNote.title.isValidString()) mZNote.title else "Untitled") ?: "Untitled"
            val storagePath = StorageUtils.getInstance().storagePath
            val filePath = StorageUtils.getInstance().storagePath + File.separator + CommonUtils.getValidFileName(noteTitle) + ".pdf"
            // Export goes ahead only if the reader-view HTML record exists, its path is valid and
            // its file has content.
            val curStructuredContent = NoteBookApplication.getInstance().getzNoteDataHelper().getStructuredContentByNoteIdAndType(mZNote, "READER_VIEW_HTML")
            if (curStructuredContent != null && curStructuredContent.path.isValidFilePath()) {
                // The whole file is read as UTF-8 only for this check; the text is not passed to
                // exportPDF.
                if (File(curStructuredContent.path).readText(Charsets.UTF_8).isValidString()) {
                    // With a null editorWebView nothing is exported, and neither listener method
                    // nor toast fires.
                    editorWebView?.exportPDF(fileName, filePath, storagePath, object : PdfConversionListener {
                        override fun pdfConversionCompleted(path: String?, title: String?) {
                            processStatusListener.onProcessFinished(path)
                        }
                    })
                } else {
                    // An empty file only shows a toast and never calls processStatusListener.
                    mActivity.toast(R.string.something_wrong)
                }
            } else {
                // A missing record or an invalid path reports an error with an empty message.
                processStatusListener.onError("")
            }
        }
    }

    /**
     * Passed as-is to the writer for "note/text" and "note/mixed" notes, and may be null.
     */
    var textNoteSpannedString : Spanned? = null

    private fun exportAsPdf(mActivity: Activity, note: ZNote, fontSize: Int, listener: PdfConversionListener?) {
        // The dialog is shown on the calling thread before the coroutine starts, and the coroutine
        // dismisses it.
        val progressDialog = ProgressDialog(mActivity, R.style.AppProgressDialogTheme, false)
        progressDialog.show()
        val noteTitle = if (TextUtils.isEmpty(note.title)) mActivity.resources.getString(R.string.COM_NOTEBOOK_UNTITLED) else note.title
        val pdfWriter = PdfWriter()
        // GlobalScope ties the work to no lifecycle, so finishing mActivity does not cancel it.
        GlobalScope.launch(Dispatchers.IO) {
            var filePath: String? = null
            try {
                // Fonts depend on the note type and are set up before any title or body content is
                // written.
                pdfWriter.initializeFonts(mActivity, note.zNoteTypeTemplate.type)
                // A title heading is added only for a non-empty title and never for document or
                // image notes.
                if (!TextUtils.isEmpty(note.title)) {
                    when (note.zNoteTypeTemplate.type) {
                        "note/document" -> {
                        }
                        "note/image" -> {
                        }
                        else                           -> pdfWriter.setPdfTitle(note.title, mActivity)
                    }
                }
                // A type not listed here adds no body content, yet the document is still saved;
                // for example, an unknown type with a title yields a PDF holding only that title.
                when (note.zNoteTypeTemplate.type) {
                    "note/text" -> pdfWriter.setTextNoteStrAsParagraph(note, fontSize, textNoteSpannedString, mActivity)
                    "note/image" -> pdfWriter.createImageOrSketchNoteAsPdf(note, mActivity, false)
                    "note/sketch" -> pdfWriter.createImageOrSketchNoteAsPdf(note, mActivity, true)
                    "note/checklist" -> pdfWriter.createPdfUsingChecklist(note, fontSize, mActivity)
                    "note/mixed" -> pdfWriter.setTextNoteStrAsParagraph(note, fontSize, textNoteSpannedString, mActivity)
                    "note/password" -> pdfWriter.createPdfUsingPasswordCard(note.getzPassword(), fontSize)
                    "note/document" -> pdfWriter.createImageOrSketchNoteAsPdf(note, mActivity, false)
                }
                // noteTitle already holds the localized untitled string when the note has no
                // title, so the name is never built from an empty title.
                filePath = StorageUtils.getInstance().storagePath + File.separator + CommonUtils.getValidFileName(noteTitle) + ".pdf"
                pdfWriter.saveAndCloseDocument(filePath)
            } catch (e: Exception) {
                filePath = null
                Log.logException(e)
            }

            // Runs even when the try block threw, so the dialog is always dismissed and the
            // listener always called; after a failure filePath is null.
            launch(Dispatchers.Main) {
                progressDialog.dismiss()
                // This check runs after the dialog closes, even when the export failed.
                pdfWriter.checkForUndefinedCharacters(mActivity)
                listener?.pdfConversionCompleted(filePath, noteTitle)
            }
        }
    }

    /**
     * A null activity or note does nothing, and the listener is never called.
     */
    fun exportNoteAsPdf(mActivity: Activity?, note: ZNote?, fontSize: Int, listener: PdfConversionListener?) {
        if (note != null && mActivity != null) {
            exportAsPdf(mActivity, note, fontSize, listener)
        }
    }

    fun exportPageAsPdf(activity: Activity, page: ZResource, listener: PdfConversionListener) {
        val pdfWriter = PdfWriter()
        val progressDialog = ProgressDialog(activity, R.style.AppProgressDialogTheme, false)
        progressDialog.show()
        GlobalScope.launch(Dispatchers.IO) {
            var filePath = ""
            try {
                // The page is read from its stored path, and its name alone picks the output file
                // name.
                pdfWriter.createDocumentPagePDF(page.getPath(), activity)
                filePath = StorageUtils.getInstance().storagePath + File.separator + CommonUtils.getValidFileName(page.getName()) + ".pdf"
                pdfWriter.saveAndCloseDocument(filePath)
            } catch (e: Exception) {
                // Page export reports failure with an empty string, whereas note export uses null.
                filePath = ""
                Log.logException(e)
            }

            // Same rule as note export: the listener always fires, with an empty path if
            // any step threw.
            launch(Dispatchers.Main) {
                progressDialog.dismiss()
                listener.pdfConversionCompleted(filePath, page.getName())
            }
        }
    }
}
