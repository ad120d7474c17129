/*
 * Responds to the password dialog by packing a note into a password-protected zip and handing it
 * to ShareHelper for email, with the route chosen by the note's type string. Resource-based notes
 * are copied into a title-named folder under storage and zipped at once. Checklist and password
 * notes first go through PDF conversion with a callback. Mixed notes with web content are passed
 * to a listener callback, and bookmark notes are exported on an IO coroutine and zipped on the
 * main thread. Calls to show and hide progress on the helper's listener bracket the asynchronous
 * routes, and cancelling does nothing.
 */
package com.zoho.notebook.helper

import android.app.Activity
import android.text.TextUtils
import com.zoho.notebook.dialog.PasswordAlertDialog
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.export_import.ZNELEngine
import com.zoho.notebook.interfaces.PdfConversionListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.DateUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class PasswordExportListener(
    private val zNote: ZNote,
    private val helper: OptionMenuFunctionalHelper,
    private val activity: Activity
) : PasswordAlertDialog.PasswordAlertDialogListener {

    override fun onCancel() = Unit

    /**
     * A type not listed in the when falls through with no action.
     */
    override fun onSetPasswordClick(password: String) {
        when (zNote.zNoteTypeTemplate.type) {
            "note/audio",
            "note/image",
            "note/sketch",
            "note/document",
            "note/file" -> {
                // Copy the downloaded resources into a temp folder, then zip it and protect the zip with the password
                var noteTitle = zNote.title
                val targetTempDir: String
                val fileName: String
                val filePath: String
                var storageUtils = StorageUtils.getInstance()
                // An empty or null title becomes "Untitled", so the temp folder name and the inner
                // zip name are never empty.
                if (TextUtils.isEmpty(noteTitle)){
                    noteTitle = "Untitled"
                }
                // The temp folder is storagePath plus the title; createDirIn on the next line
                // makes it before any file is copied into it.
                targetTempDir = storageUtils.storagePath + File.separator + noteTitle
                storageUtils.createDirIn(noteTitle, storageUtils.storagePath)
                for (resource in zNote.resources){
                    // Resources not yet downloaded are skipped, so the zip holds only local files;
                    // a failed copy is logged and the loop moves on to the next resource.
                    if (resource.isDownloaded()) {
                        try {
                            StorageUtils.copyFile(resource.path, targetTempDir + File.separator + File(resource.path).name)
                        } catch (e: IOException) {
                            Log.logException(e)
                        }
                    }
                }
                fileName = "Note_" + DateUtils.getLocaleDate(Date())
                // Compression runs twice: the folder is first zipped under the title, then that
                // result is zipped again under fileName with the password, and the returned path
                // is what gets emailed.
                filePath = CompressUtil.compress(CompressUtil.compress(targetTempDir, noteTitle), fileName, password)
                ShareHelper.emailZNoteExport(activity, filePath, ZNELEngine.getZipFileName(fileName))
            }

            "note/checklist", "note/password" -> {
                helper.baseFunctionalListener?.onShowProgress()
                // Progress is shown before conversion and hidden in the callback whatever the
                // outcome; an empty filePath means nothing is shared.
                helper.performExportAsPdf(activity, zNote, object : PdfConversionListener {
                    override fun pdfConversionCompleted(filePath: String?, noteTitle: String?) {
                        helper.baseFunctionalListener?.onHideProgress()
                        if (!TextUtils.isEmpty(filePath)) {
                            var noteTitle = noteTitle
                            val fileName: String
                            lateinit var targetTempDir: String
                            if (TextUtils.isEmpty(noteTitle)) noteTitle = "Untitled"
                            val storageUtils: StorageUtils
                            storageUtils = StorageUtils.getInstance()
                            targetTempDir = storageUtils.storagePath + File.separator + noteTitle
                            storageUtils.createDirIn(noteTitle, storageUtils.storagePath)
                            try {
                                // The PDF is copied into the title folder; if the copy fails the
                                // export stops after logging, and onExportAsPdf is not called.
                                StorageUtils.copyFile(filePath!!, targetTempDir + File.separator + File(filePath).name)
                            } catch (e: IOException) {
                                Log.logException(e)
                                return
                            }
                            fileName = "Note_" + DateUtils.getLocaleDate(Date())
                            val newFilePath: String = CompressUtil.compress(CompressUtil.compress(targetTempDir, noteTitle!!), fileName, password)
                            ShareHelper.emailZNoteExport(activity, newFilePath, ZNELEngine.getZipFileName(fileName))
                            // onExportAsPdf fires only after the email share has been started.
                            helper.baseFunctionalListener?.onExportAsPdf()
                        }
                    }
                })
            }

            "note/mixed" -> {
                if (zNote.zNoteTypeTemplate.type == "note/mixed" && zNote.hasWebContent) {
                    helper.baseFunctionalListener?.onShowProgress()
                    // The listener receives a callback built from the helper, note, password and
                    // activity; a mixed note without web content shows no progress and exports
                    // nothing.
                    helper.baseFunctionalListener?.onExportMixedNoteAsPdf(mixedNoteExportCallback(helper, zNote, password, activity))
                }
            }

            "note/contact" -> {
                // Reads the note's structured content of type CONTACT_XML as a string, and parses
                // it into a contact object only when it is non-empty.
                var xmlContent = helper.zNoteDataHelper.getStructuredContentByNoteIdAndType(zNote, "CONTACT_XML").getStructureObject(helper.context).toString()
                if (!TextUtils.isEmpty(xmlContent)) {
                    helper.zNoteDataHelper.getZContactObj(xmlContent)
                }
            }

            "note/bookmark" -> {
                helper.baseFunctionalListener?.onShowProgress()
                // DataExportManager.exportNote runs on the IO dispatcher; the inner launch
                // switches to Main to hide progress, compress and share.
                GlobalScope.launch(Dispatchers.IO) {
                    val path = DataExportManager.exportNote(zNote)
                    launch(Dispatchers.Main) {
                        helper.baseFunctionalListener?.onHideProgress()
                        // The random UUID in the temp zip name keeps repeated exports from
                        // colliding; the second compress uses the export folder name and adds the
                        // password.
                        val targetTempPath: String = CompressUtil.compress(path, "TempExport_${UUID.randomUUID()}")
                        val fileName = StorageUtils.getExportFolderName()
                        val newFilePath: String = CompressUtil.compress(targetTempPath, fileName, password)
                        ShareHelper.emailZNoteExport(activity, newFilePath, ZNELEngine.getZipFileName(fileName))
                    }
                }
            }
        }
    }
}
