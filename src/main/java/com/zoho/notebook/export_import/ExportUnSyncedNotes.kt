/*
 * Exports the notes that have not been synced into a zip in Downloads on a background thread, then
 * reports the outcome on the main thread. onPreExecute shows the optional progress dialog.
 * doInBackground collects the notes, exports each into a temp folder it empties first, and zips
 * the folder. When a password is wanted, it wraps that zip in a second, password-protected zip,
 * then returns the saved path or null. onPostExecute hides the dialog and shows a toast on
 * failure, or a link-bearing alert for password exports, and always ends by calling
 * onExportCompleted.
 */
package com.zoho.notebook.export_import

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CompressUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.getUnsyncedDriveBackupNotes
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.utils.filecard.FileCardUtils
import com.zoho.notebook.widgets.CustomAlert
import com.zoho.notebook.widgets.ProgressDialog

import java.io.File
import java.util.ArrayList
import java.util.Date

@SuppressLint("StaticFieldLeak")
class ExportUnSyncedNotes(
    private val mActivity: Activity,
    private val progressDialog: ProgressDialog?,
    private val protectWithPassword: Boolean,
    private val listener: ExportUnSyncedNotesListener,
    private val isDriveBackupNotes: Boolean = false
): AsyncTask<Void, Void, String>() {

    /**
     * Span for the link text in the password alert. A tap opens the export_pwd_link string as a
     * URI with ACTION_VIEW. Because updateDrawState does not call super, only the blue color is
     * applied and no underline.
     */
    private val contactSupportClickable = object: ClickableSpan() {
        override fun onClick(widget: View) {
            val sourceString = mActivity.resources.getString(R.string.export_pwd_link)
            val sourceIntent = Intent(Intent.ACTION_VIEW, Uri.parse(sourceString))
            mActivity.startActivity(sourceIntent)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = mActivity.resources.getColor(R.color.blue_selection_color)
        }
    }

    // Makes the first case-insensitive occurrence of each link text clickable with its matching span
    private fun makeLinks(textView: TextView, links: Array<String>, clickableSpans: Array<ClickableSpan>) {
        val spannableString = SpannableString(textView.text)
        for (i in links.indices) {
            // Each link is handled on its own. If links is longer than clickableSpans, the
            // indexing throws for that entry, which is logged and skipped.
            try {
                val link = links[i]
                val clickableSpan = clickableSpans[i]
                // Only the text is lowercased and ignoreCase is false, so the link must already be
                // lowercase. For example, in "See More Info" the link "more info" is found at 4
                // and spans 4 to 13.
                val startIndexOfLink = textView.text.toString().lowercase().indexOf(link, 0, false)
                if (startIndexOfLink >= 0) {
                    spannableString.setSpan(
                        clickableSpan, startIndexOfLink,
                        startIndexOfLink + link.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        // Without LinkMovementMethod, taps never reach the ClickableSpan.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.setText(spannableString, TextView.BufferType.SPANNABLE)
    }

    override fun onPreExecute() {
        super.onPreExecute()
        progressDialog?.let { progressDialog ->
            if (!progressDialog.isShowing) {
                progressDialog.show()
            }
        }
    }

    override fun doInBackground(vararg params: Void?): String? {
        val zNoteDataHelper = NoteBookApplication.getInstance().getzNoteDataHelper()
        val unSyncedNotes = ArrayList<ZNote>()
        // For drive backups the helper yields IDs, and each note is loaded by ID. Otherwise the
        // helper's unsynced list is used as is.
        if (isDriveBackupNotes) {
            zNoteDataHelper.getUnsyncedDriveBackupNotes().forEach {
                unSyncedNotes.add(zNoteDataHelper.getNoteForId(it))
            }
        } else {
            unSyncedNotes.addAll(zNoteDataHelper.unsyncNotes)
        }
        Log.d("Notes", "Exporting Notes: ${unSyncedNotes.size}")
        // An empty list skips all file work and returns null, which leads to the failure toast.
        if (unSyncedNotes.isNotEmpty()) {
            try {
                val storageUtils = StorageUtils.getInstance()
                val mTempFolder = StorageUtils.makeFileDir(storageUtils.storagePath, "ExportUnsyncNote")
                if (mTempFolder != null) {
                    // Clears leftovers from an earlier export so they do not end up in this zip.
                    mTempFolder.listFiles()?.forEach { it.deleteRecursively() }
                    for (note in unSyncedNotes) {
                        Log.d("Notes", "Exporting Data number: ${unSyncedNotes.indexOf(note)}")
                        val result = DataExportManager.exportNote(note)
                        // An empty export result for a note is skipped, so that note is left out
                        // of the zip.
                        if (!TextUtils.isEmpty(result)) {
                            // Copies the exported file into the temp folder under the name
                            // returned by getValidNonExistingFileName, using the exported file's
                            // own name as the base.
                            StorageUtils.copyFile(result, storageUtils.getValidNonExistingFileName(mTempFolder.absolutePath, (File(
                                result
                            )).name, (File(
                                result
                            )).name, 0
                            ))
                        }
                    }
                    val absolutePath = mTempFolder.absolutePath
                    // The zip is named with the current time in milliseconds.
                    val zipPath = CompressUtil.compress(absolutePath, "UnsyncedNotes_${Date().time}")
                    if (protectWithPassword) {
                        if (!TextUtils.isEmpty(zipPath)) {
                            val exportFileName =  StorageUtils.getExportFolderName()
                            // The plain zip from above is compressed again with the password from
                            // user preferences. Only this outer zip is saved.
                            val passwordExportNotePath = CompressUtil.compress(zipPath, exportFileName, NoteBookBaseApplication.getInstance().userPreferences.exportPassword)
                            if (!TextUtils.isEmpty(passwordExportNotePath)) {
                                // The saved name takes a fresh timestamp, so it can differ from
                                // the one used for the zip.
                                val savedFile = FileCardUtils.saveFileInDownloads(mActivity,passwordExportNotePath,"application/zip","UnsyncedNotes_${Date().time}")
                                return savedFile.path
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(zipPath)) {
                            val savedFile = FileCardUtils.saveFileInDownloads(mActivity,zipPath,"application/zip","UnsyncedNotes_${Date().time}")
                            return savedFile.path
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in export, copy, compress or save falls through to return null.
                Log.logException(e)
            }
        }
        return null
    }

    override fun onPostExecute(mSysDownloadFolderPath: String?) {
        super.onPostExecute(mSysDownloadFolderPath)
        progressDialog?.let { progressDialog ->
            if (progressDialog.isShowing) {
                progressDialog.hide()
            }
        }
        // A successful export without a password shows nothing here. It only reaches
        // onExportCompleted.
        if (!TextUtils.isEmpty(mSysDownloadFolderPath)) {
            if (protectWithPassword) {
                val customAlert = CustomAlert(mActivity)
                customAlert.hideTitle()
                // The folder label is filled into the string resource, and the result is parsed as
                // HTML on the next line.
                val msg = "${mActivity.resources.getString(R.string.unsyc_note_export_desc_msg, "\"Downloads\" folder")}"

                customAlert.setCustomMessage(Html.fromHtml(msg, Html.FROM_HTML_MODE_LEGACY))
                customAlert.setPositiveBtnCaption(mActivity.resources.getString(R.string.COM_NOTEBOOK_OK))
                customAlert.setPositiveBtnColor(mActivity.resources.getColor(R.color.blue_selection_color))
                customAlert.hideNegativeButton()
                customAlert.setCustomAlertListener(object: CustomAlert.CustomAlertListener {
                    override fun onPositiveBtnClicked() {

                    }

                    override fun onNegativeBtnClicked() {

                    }

                    override fun onCancel() {

                    }

                    // Of the four callbacks, only dismissal reaches the listener.
                    override fun onDismiss() {
                        listener.onAlertDismiss()
                    }
                })
                val messageTextView = customAlert.messageTV
                if (messageTextView != null) {
                    val moreInfo = mActivity.resources.getString(R.string.export_pwd_link)
                    // The link is lowercased to match makeLinks, which searches in the lowercased
                    // message text.
                    makeLinks(messageTextView, arrayOf(moreInfo.lowercase()), arrayOf(contactSupportClickable))
                }
                customAlert.showAlertDialog(mActivity)
            }
        } else {
            Toast.makeText(mActivity, mActivity.resources.getString(R.string.action_fof_notebook), Toast.LENGTH_SHORT).show()
        }
        // Reached on every outcome, whether failure or either kind of success.
        listener.onExportCompleted()
    }

    interface ExportUnSyncedNotesListener {
        fun onExportCompleted()
        fun onAlertDismiss()
    }

}
