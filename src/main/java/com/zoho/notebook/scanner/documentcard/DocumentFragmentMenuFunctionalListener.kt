/*
 * Sends the note menu's actions and the results of activities it launched to a DocumentFragment,
 * logs analytics events, and itself stores no state. Most overrides call the super method first
 * and then one or two fragment methods. onActivityResultSuccess and onActivityResultFailed branch
 * on the request code and read extras from the returned Intent. When the user is a guest and guest
 * versions are saved, they work on the fragment's clonedCropResource; otherwise they work on the
 * resource of the page currently shown in documentList. They read and change the fragment's fields
 * directly, such as mZNote, mDocumentResources, mPageList, isUpdated and mCurrentViewMode.
 */
package com.zoho.notebook.scanner.documentcard

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import androidx.appcompat.app.AlertDialog

import com.zoho.apptics.analytics.ZAEvents
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.glide.ImageCacheUtils
import com.zoho.notebook.helper.ShareHelper
import com.zoho.notebook.imagecard.EditImageModel
import com.zoho.notebook.interfaces.MenuFunctionalListener
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidString
import com.zoho.notebook.nb_core.extensions.gone
import com.zoho.notebook.nb_core.sync.SyncType
import com.zoho.notebook.nb_core.extensions.visible
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.helper.isOcrEditedForNote
import com.zoho.notebook.nb_data.helper.isOcrResourceInNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.sharing.models.SharingParams
import com.zoho.notebook.utils.ExtensionUtil
import com.zoho.notebook.utils.NBUtil
import com.zoho.notebook.views.ExportNoteView

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every field this class reads or writes belongs to documentFragment, so a change to how those
 * fields are set or used in the fragment also changes what each callback here does.
 */
internal class DocumentFragmentMenuFunctionalListener(private val documentFragment: DocumentFragment) : MenuFunctionalListener() {
    override fun onFavourite() {
        super.onFavourite()
        // onUnFavourite passes the same two string arguments, so both actions are labelled alike.
        documentFragment.performFavourite("DOCUMENT_NOTE", "NOTE_IMAGE")
    }

    override fun onUnFavourite() {
        super.onUnFavourite()
        documentFragment.performUnfavourite("DOCUMENT_NOTE", "NOTE_IMAGE")
    }

    override fun onAddShortcut() {
        super.onAddShortcut()
        documentFragment.showShortcutOptions()
    }

    override fun onAddLock() {
        super.onAddLock()
        documentFragment.performAddLock()
    }

    override fun onRemoveLock() {
        super.onRemoveLock()
        documentFragment.performRemoveLock()
    }

    override fun onLock() {
        super.onLock()
        // Page options are hidden after locking, and onUnLock shows them again after unlocking, so
        // they stay in step with the lock state.
        documentFragment.performLockProcess()
        documentFragment.hidePageOptions()
    }

    override fun onUnLock() {
        super.onUnLock()
        documentFragment.performUnlockProcess()
        documentFragment.showPageOptions()
    }

    override fun onReminder() {
        super.onReminder()
        documentFragment.setReminder()
    }

    override fun onDelete() {
        super.onDelete()
        documentFragment.performDeleteNote()
    }

    override fun onInfo(noteId: Long) {
        super.onInfo(noteId)
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.VIEW_INFO)
        documentFragment.showInfoBottomSheet(noteId)
    }

    override fun onShareLink() {
        super.onShareLink()
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PUBLIC_SHARE)
        documentFragment.performShareLink()
    }

    override fun onShareNote(noteId: Long) {
        super.onShareNote(noteId)
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.PRIVATE_SHARE_OPTION_TAP)
        documentFragment.showShareNoteBottomSheet(noteId)
    }

    override fun onTags() {
        super.onTags()
        documentFragment.showTagInfo()
    }

    override fun onCollaboratorsTap(noteId: Long) {
        super.onCollaboratorsTap(noteId)
        // noteId goes only to the super call; the fragment shows the collaborators for its own
        // note.
        documentFragment.showCollaboratorBottomSheet()
    }

    override fun onVersion() {
        super.onVersion()
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.VIEW_VERSIONS)
        documentFragment.onVersionsBtnClickedAction()
    }

    override fun onExport() {
        super.onExport()
        // What is on screen decides the export. If the page grid or the page list is visible, the
        // note's images are shared. Otherwise the OCR text is written to a .txt file and shared.
        if (documentFragment.mBinding.documentGrid.visibility == View.VISIBLE || documentFragment.mBinding.documentList.visibility == View.VISIBLE) {
            ShareHelper.emailImageNote(documentFragment.mActivity, documentFragment.mZNote)
            Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EXPORT_VIA_APPS)
        } else {
            Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.OCR_EXPORT_VIA_APPS)
            val contents = documentFragment.getOcrContents(false)
            if (contents.isValidString()) {
                // When the note has no valid title, the localized untitled string is used for both
                // the file name and the share title.
                val title = if(documentFragment.mZNote?.title.isValidString()) documentFragment.mZNote?.title
                else
                    documentFragment.getString(R.string.COM_NOTEBOOK_UNTITLED);
                // Asks for a .txt file in the note's resource storage, named from the title. The
                // result may be null, and the coroutine below checks for that.
                val file = StorageUtils.getInstance().getResourceFile(documentFragment.mZNote?.name, StorageUtils.getFileName(), title, "txt")
                // The file write runs on the IO dispatcher and the share sheet opens on Main only
                // after it. If no file could be made, nothing is shared.
                CoroutineScope(Dispatchers.IO).launch {
                    if (file != null) {
                        // contents was already checked as a valid string, so orEmpty only
                        // satisfies the nullable type.
                        file.writeText(contents.orEmpty())
                    }
                    withContext(Dispatchers.Main) {
                        if (file != null) ShareHelper.shareTextFile(documentFragment.mActivity, title, file.absolutePath)
                    }
                }
            } else {
                // Empty OCR text shows a toast instead of sharing. Nothing happens if the fragment
                // has no activity.
                documentFragment.mActivity?.let { activity ->
                    with(KtExtensions) { activity.toast(R.string.ocr_text_empty) }
                }
            }
        }
    }

    override fun onOcr() {
        super.onOcr()
        documentFragment.showOcr()
    }

    override fun onExportNote(exportNoteViewListener: ExportNoteView.ExportNoteViewListener) {
        super.onExportNote(exportNoteViewListener)
        Analytics.logEvent(ZAEvents.NOTE_DOCUMENT.EXPORT)
        documentFragment.showExportNoteBottomSheet(exportNoteViewListener)
    }

    /**
     * Exporting and printing call the same fragment method; printing passes true.
     */
    override fun exportDocumentAsPdf() {
        documentFragment.exportDocumentPdf()
    }

    override fun printDocumentCard() {
        documentFragment.exportDocumentPdf(true)
    }

    override fun onSave() {
        documentFragment.saveOCRContents()
    }

    override fun onMergeNotes(mergeId: Long) {
        super.onMergeNotes(mergeId)
        // Opens write mode on the current note with a "merge" sharing parameter, and the fragment
        // carries out the merge from there.
        documentFragment.onWriteMode(documentFragment.mZNote, SharingParams("merge"))
        Analytics.logEvent(ZAEvents.NOTE_IMAGE.MERGE)
    }

    override fun onMerged() {
        // After a merge, the note's cached resources are cleared and the pages are loaded again,
        // so the merged pages appear. For guests, isUpdated is also set. If there is no note,
        // nothing happens.
        if (documentFragment.mZNote != null) {
            documentFragment.mZNote!!.resetResources()
            documentFragment.fetchDocumentResources()
            if (documentFragment.isGuest) {
                documentFragment.isUpdated = true
            }
        }
    }

    override fun onHomeBackpressed() {
        super.onHomeBackpressed()
        documentFragment.onBackPressed()
    }

    override fun onTakeImage() {
        super.onTakeImage()
        documentFragment.onWriteMode(documentFragment.mZNote, SharingParams("addImage"))
    }

    // View mode 1 shows the grid, view mode 2 shows the page list
    override fun onChangeView() {
        super.onChangeView()
        // Any mode other than 1 counts as list mode and switches to the grid. The new mode is also
        // stored in userPreferences.photoCardViewMode.
        if (documentFragment.mCurrentViewMode == 1) {
            documentFragment.mCurrentViewMode = 2
            documentFragment.mBinding.documentList.visible()
            documentFragment.mBinding.documentGrid.gone()
            NoteBookBaseApplication.getInstance().userPreferences.photoCardViewMode = 2
        } else {
            documentFragment.mCurrentViewMode = 1
            documentFragment.mBinding.documentList.gone()
            documentFragment.mBinding.documentGrid.visible()
            NoteBookBaseApplication.getInstance().userPreferences.photoCardViewMode = 1
        }
    }

    /**
     * Branches on requestType, and unknown codes are ignored. A null Intent is tolerated: its
     * extras default to false or null, so the 1069 crop branch and the 1095 flags are skipped, and
     * 1006 does nothing.
     */
    override fun onActivityResultSuccess(data: Intent?, requestType: Int) {
        when (requestType) {
            1069 -> {
                // A missing Intent or extra counts as not cropped, which skips the whole save
                // below.
                val isCrop = data?.getBooleanExtra("isCrop", false) ?: false
                val editImageModel: EditImageModel? = data?.getParcelableExtra("cropRectModel")
                // The cache entry for the cropped image path is cleared even when isCrop is false.
                if (editImageModel != null && editImageModel.cropImagePath != null) {
                    ImageCacheUtils.clearCache(editImageModel.cropImagePath)
                }
                if (isCrop) {
                    // Guests who keep guest versions take the path from clonedCropResource, which
                    // must be non-null here or the !! throws. Everyone else takes it from the
                    // resource at documentList's current item.
                    val path = if (documentFragment.isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions) {
                        documentFragment.clonedCropResource!!.previewPath
                    } else {
                        documentFragment.mDocumentResources[documentFragment.mBinding.documentList.currentItem].previewPath
                    }
                    // An empty or null path skips all saving and the share-revoked check.
                    if (!TextUtils.isEmpty(path)) {
                        // One index picks both the resource and its OCR model, so
                        // mDocumentResources and mPageList must stay index-aligned.
                        val index = documentFragment.mBinding.documentList.currentItem
                        val resource = documentFragment.mDocumentResources[index]
                        val ocrModel = documentFragment.mPageList[index]
                        if (documentFragment.isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions) {
                            // Guest-version path, run on IO. It saves the crop clone and records
                            // its new id, then saves a separate clone of the original resource. It
                            // copies the OCR to the crop only if the page had OCR text. Finally it
                            // marks the original as removed and generates OCR for the crop.
                            CoroutineScope(Dispatchers.IO).launch {
                                documentFragment.clonedCropResource?.let {
                                    it.id = documentFragment.zNoteDataHelper.saveResource(documentFragment.clonedCropResource)
                                }
                                val newResource = ZResource().also { documentFragment.zNoteDataHelper.cloneResource(resource, it) }
                                newResource?.id = documentFragment.zNoteDataHelper.saveResource(newResource)
                                if (ocrModel.ocrText != null) {
                                    documentFragment.clonedCropResource?.let {
                                        documentFragment.zNoteDataHelper.copyOCR(resource, it)
                                    }
                                }
                                documentFragment.isUpdated = true
                                resource.removed = true
                                documentFragment.zNoteDataHelper.saveResource(resource)
                                documentFragment.generateOCR(documentFragment.clonedCropResource!!, false)
                            }
                        } else {
                            // Outside guest versions, this only saves a clone of the current
                            // resource in the background. The code below does not wait for it to
                            // finish.
                            GlobalScope.launch(Dispatchers.IO) {
                                val newResource = ZResource().also { documentFragment.zNoteDataHelper.cloneResource(resource, it) }
                                newResource?.id = (documentFragment.zNoteDataHelper.saveResource(newResource))
                            }
                        }
                        // When sharing has been revoked, the activity is closed once the save has
                        // been launched.
                        if (documentFragment.isShareRevoked) {
                            documentFragment.mActivity.finish()
                        }
                    }
                }
            }

            1006 -> data?.let { documentFragment.processDocumentPages(it) }
            1095 -> {
                // Returned deleted resources and returned linked resources both mark the note as
                // updated. Linked resources also request a refresh of the note list.
                if (data?.getSerializableExtra("deletedResources") != null) {
                    documentFragment.isUpdated = true
                }
                val linkedResources = data?.getSerializableExtra("linkedResources")
                if (linkedResources != null) {
                    documentFragment.isUpdated = true
                    documentFragment.isRefreshNoteList = true
                }
                // isUpdated may already be true from earlier actions, not only from this result.
                // When it is set, the note is marked dirty, its snapshot is flagged to be
                // generated again, and the pages are loaded again.
                if (documentFragment.isUpdated) {
                    documentFragment.isUpdated = true
                    documentFragment.mZNote?.setDirty(java.lang.Boolean.TRUE)
                    documentFragment.mZNote?.setShouldGenerateSnapshot(true)
                    documentFragment.fetchDocumentResources()
                }
            }

            1067 -> {
                // Needs a note with an id, or the !! throws. If any OCR text of the note has been
                // edited, the user must confirm in a dialog before all OCR is regenerated.
                // Otherwise regeneration starts at once.
                val isOcrEdited = documentFragment.zNoteDataHelper.isOcrEditedForNote(documentFragment.mZNote?.id!!)
                if (isOcrEdited){
                    val contextThemeWrapper = NBUtil.getContextThemeWrapper(documentFragment.mActivity)
                    val builder = AlertDialog.Builder(contextThemeWrapper)
                    // The dialog can only be closed with one of its two buttons.
                    builder.setCancelable(false)
                    builder.setTitle(documentFragment.getString(R.string.regenerate_ocr))
                    builder.setMessage(documentFragment.getString(R.string.ocr_regenerate_alert))
                    builder.setPositiveButton(R.string.regenerate_ocr) { di, _ ->
                        run {
                            documentFragment.regenerateAllOCR()
                            di.dismiss()
                        }
                    }.setNegativeButton(R.string.common_cancel) { di, _ ->
                        run {
                            di.dismiss()
                        }
                    }
                    builder.show()
                } else {
                    documentFragment.regenerateAllOCR()
                }
            }
            1053 -> {
                val isShareRevoked = data?.getBooleanExtra("isShareRevoked", false) ?: false
                // A revoked share closes the activity before anything is saved.
                if (isShareRevoked) {
                    documentFragment.mActivity.finish()
                } else {
                    // Runs only once the page list adapter exists, because the current page index
                    // comes from documentList.
                    if (documentFragment.mDocumentListAdapter != null) {
                        val resource = documentFragment.mDocumentResources[documentFragment.mBinding.documentList.currentItem]
                        // For guest versions, this saves the crop clone, marks the original as
                        // removed and runs OCR on the clone. Otherwise the same resource is saved
                        // with sync status 23, a re-create sync command is sent for its id, and
                        // its existing OCR is recreated.
                        if (documentFragment.isGuest && NoteBookApplication.getInstance().userPreferences.isSaveGuestVersions) {
                            documentFragment.clonedCropResource?.let {
                                it.id = documentFragment.zNoteDataHelper.saveResource(documentFragment.clonedCropResource)
                            }
                            resource.removed = true
                            documentFragment.zNoteDataHelper.saveResource(resource)
                            documentFragment.generateOCR(documentFragment.clonedCropResource!!)
                        } else {
                            resource.setConstructiveSyncStatus(23)
                            documentFragment.zNoteDataHelper.saveResource(resource)
                            documentFragment.sendSyncCommand(SyncType.SYNC_RE_CREATE_RESOURCE, resource.id.toLong())
                            documentFragment.recreateExistingOCR(resource)
                        }
                        // In the background, the note's snapshot in the note list is updated, but
                        // only when the note holds an OCR resource.
                        GlobalScope.launch(Dispatchers.IO) {
                            if (documentFragment.zNoteDataHelper.isOcrResourceInNote(documentFragment.mZNote!!.id)) {
                                ExtensionUtil.updateSnapshotNoteListKT(listOf<Long>(documentFragment.mZNote!!.id))
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onActivityResultFailed(data: Intent?, requestType: Int) {
        when (requestType) {
            // For 203, a pending clonedCropResource is deleted from the data helper, and both its
            // full file and its preview file are deleted.
            203 -> if (documentFragment.clonedCropResource != null) {
                documentFragment.zNoteDataHelper.deleteResource(documentFragment.clonedCropResource)
                StorageUtils.getInstance().deleteFile(documentFragment.clonedCropResource!!.path)
                StorageUtils.getInstance().deleteFile(documentFragment.clonedCropResource!!.previewPath)
            }

            1053 -> {
                // As on success, a revoked share closes the activity and skips the cleanup.
                val isShareRevoked = data?.getBooleanExtra("isShareRevoked", false) ?: false
                if (isShareRevoked) {
                    documentFragment.mActivity.finish()
                } else {
                    if (documentFragment.clonedCropResource != null) {
                        // The clone is deleted from the data helper only if it was already saved
                        // and has an id. Its files are deleted either way.
                        if (documentFragment.clonedCropResource!!.id != null) {
                            documentFragment.zNoteDataHelper.deleteResource(documentFragment.clonedCropResource)
                        }
                        StorageUtils.getInstance().deleteFile(documentFragment.clonedCropResource!!.path)
                        StorageUtils.getInstance().deleteFile(documentFragment.clonedCropResource!!.previewPath)
                    }
                }
            }
        }
    }

    override fun onVersionRevert() {
        super.onVersionRevert()
        documentFragment.onVersionsConfirmation()
    }

    override fun onGuestVersionRevert() {
        // Loads the note again by id and drops its cached resources, then reloads the pages and
        // the title so the reverted version is shown. mZNote must be non-null.
        documentFragment.mZNote = documentFragment.zNoteDataHelper.getNoteForId(documentFragment.mZNote!!.id)
        documentFragment.mZNote?.resetResources()
        documentFragment.fetchDocumentResources()
        documentFragment.initNoteTitle()
    }

    override fun onGuestVersionFetch() {
        documentFragment.setGuestVersionContent()
    }
}
