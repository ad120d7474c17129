/*
 * Exports a note card as HTML, Markdown or plain text through the sync view model, then shares the
 * written file. The three public entry points feed one private routine. It checks the network and
 * the note's remote id, picks the file extension, and shows a progress dialog. It then calls
 * either the shared-note or the own-note export method. Both callbacks hide the dialog before
 * sharing the file or showing an error toast. A separate check decides from the note's type
 * whether the note qualifies for Markdown or HTML export.
 */
package com.zoho.notebook.fragments

import androidx.appcompat.app.AppCompatActivity
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_core.utils.NetworkUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.io.File

/**
 * Hides the progress dialog on the UI thread when the activity is not finishing.
 */
private fun hideProgressOnUiThread(activity: AppCompatActivity, baseCard: BaseCardFragmentKotlin) {
    // The export callbacks may run off the main thread, so the dialog is dismissed through
    // runOnUiThread, and this is skipped once the activity is finishing.
    if (!activity.isFinishing) {
        activity.runOnUiThread { baseCard.hideProgressDialog() }
    }
}

/**
 * Builds the export file base name from the note title via [CommonUtils.getValidFileName],
 * falling back to the untitled string and then to "Untitled".
 */
private fun getValidNoteTitleFileName(note: ZNote, activity: AppCompatActivity): String {
    val title = note.title
    val raw = if (title != null && title.isValidString()) title else activity.getString(R.string.COM_NOTEBOOK_UNTITLED)
    val sanitized = CommonUtils.getValidFileName(raw)
    // If sanitizing yields null or an invalid string, the fixed literal keeps the file name from
    // lacking a base.
    if (sanitized != null && sanitized.isValidString()) return sanitized
    return "Untitled"
}

/**
 * Exports the note card in the given format to the [StorageUtils] storage path and shares the file
 * via [ShareHelper]; notes with resources are exported as zip (except TXT).
 */
private fun exportNoteCardAsText(baseCard: BaseCardFragmentKotlin, exportType: NoteCardTextExportType) {
    val zNote = baseCard.mZNote ?: return
    val activity = baseCard.mActivity ?: return
    // Export is fetched by remote id, so it needs both a connection and a note that has a remote
    // id.
    if (!NetworkUtil.isOnline()) {
        activity.toast(R.string.no_internet)
        return
    }
    val remoteId = zNote.remoteId
    if (!remoteId.isValidString()) {
        activity.toast(R.string.note_not_synced)
        return
    }
    val hasResources = !zNote.resources.isNullOrEmpty()
    // For example, a Markdown note with two resources gives "zip", one with none gives "md", and
    // TXT stays "txt" even with resources.
    val fileExtension = when (exportType) {
        NoteCardTextExportType.TXT -> "txt"
        else -> {
            val singleExt = if (exportType == NoteCardTextExportType.MARKDOWN) "md" else "html"
            if (hasResources) "zip" else singleExt
        }
    }
    // This format value is passed only to the HTML and Markdown calls; the TXT calls take no
    // format.
    val outputZosExt = when (exportType) {
        NoteCardTextExportType.TXT -> "txt"
        else -> if (hasResources) "zip" else if (exportType == NoteCardTextExportType.MARKDOWN) "md" else "html"
    }
    // The dialog is shown only after all early returns, so every path that shows it reaches a
    // callback that hides it.
    baseCard.showProgressDialog()
    val baseTitle = getValidNoteTitleFileName(zNote, activity)
    val fileName = "$baseTitle.$fileExtension"
    val onHide = { hideProgressOnUiThread(activity, baseCard) }
    val onSuccess = { path: String ->
        onHide()
        if (path.isValidFilePath()) {
            // Zip archives go through the email export, while single files go through the
            // text-file share.
            if (hasResources && exportType != NoteCardTextExportType.TXT) {
                ShareHelper.emailZNoteExport(activity, path, fileName)
            } else {
                ShareHelper.shareTextFile(activity, fileName, path)
            }
        } else {
            activity.toast(R.string.something_wrong)
        }
    }
    val onError = {
        onHide()
        activity.toast(R.string.something_wrong)
    }
    val filePath = StorageUtils.getInstance().storagePath + File.separator + fileName
    // Notes shared with the user, directly or through a parent, use the shared-export view model
    // methods.
    val isShared = zNote.id.isNoteOrParentSharedWithMe()
    val vm = baseCard.zSyncVM
    when (exportType) {
        NoteCardTextExportType.HTML -> {
            if (isShared) {
                vm.exportSharedNoteCardHtmlToFile(remoteId!!, outputZosExt, filePath, onSuccess, onError)
            } else {
                vm.exportNoteCardHtmlToFile(remoteId!!, outputZosExt, filePath, onSuccess, onError)
            }
        }
        NoteCardTextExportType.MARKDOWN -> {
            if (isShared) {
                vm.exportSharedNoteCardMarkdownToFile(remoteId!!, outputZosExt, filePath, onSuccess, onError)
            } else {
                vm.exportNoteCardMarkdownToFile(remoteId!!, outputZosExt, filePath, onSuccess, onError)
            }
        }
        NoteCardTextExportType.TXT -> {
            if (isShared) {
                vm.exportSharedNoteCardTxtToFile(remoteId!!, filePath, onSuccess, onError)
            } else {
                vm.exportNoteCardTxtToFile(remoteId!!, filePath, onSuccess, onError)
            }
        }
    }
}

/**
 * Each entry point only fixes the format passed to the common routine.
 */
fun BaseCardFragmentKotlin.performExportAsHtml() = exportNoteCardAsText(this, NoteCardTextExportType.HTML)
fun BaseCardFragmentKotlin.performExportAsMarkdown() = exportNoteCardAsText(this, NoteCardTextExportType.MARKDOWN)
fun BaseCardFragmentKotlin.performExportAsTxt() = exportNoteCardAsText(this, NoteCardTextExportType.TXT)

/** True if any resource of the note has smart transcript content. */
private fun hasSmartTranscriptForExport(zNote: ZNote): Boolean {
    val helper = NoteBookApplication.getInstance().getzNoteDataHelper()
    // The comparison with true turns a null resource list into false.
    return zNote.resources?.any { it.hasSmartTranscriptContent(helper) } == true
}

fun supportsMarkdownHtmlExport(note: ZNote): Boolean {
    // Resources are reset before any check below reads them.
    note.resetResources()
    val type = note.zNoteTypeTemplate?.type ?: return false
    // Mixed, checklist and text notes always qualify, audio and video notes need a smart
    // transcript, and any other type gives false.
    return when (type) {
        "note/mixed", "note/checklist", "note/text" -> true
        "note/audio", "note/video" ->
            hasSmartTranscriptForExport(note)
        else -> false
    }
}
