/*
 * Passes cloud sync callbacks on to the owning DocumentFragment, and acts only when an event
 * concerns the note the fragment is showing, matched by id or by remoteId. Note updates and
 * finished resource downloads are applied at once or deferred behind a sync snackbar, whose
 * Handler callback does the refresh. Reminder events are forwarded unless the fragment is in
 * versions mode, and the base class result is returned either way. Pages of version history are
 * collected in the fragment's mVersions, and an offset of zero starts a fresh list.
 */
package com.zoho.notebook.scanner.documentcard

import android.os.Handler
import android.view.View
import android.widget.Toast

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.ResourceDetail
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

import java.util.Collections

class DocumentFragmentCloudAdapter(private val fragment: DocumentFragment) : CloudAdapter() {

    override fun onNoteTrash(note: ZNote): Boolean {
        // Only the trashed flag is copied onto the shown note; every other field of the incoming
        // note is ignored.
        if (note.id == fragment.mZNote?.id) {
            fragment.mZNote?.trashed = note.trashed
        }
        return true
    }

    override fun onOCRDownload(structuredContent: ZStructuredContent?, remoteId: String?): Boolean {
        // Short-circuit order lets the null check on mZNote guard the !! that follows, so content
        // for another note, or when no note is loaded, is skipped.
        if (structuredContent == null || fragment.mZNote == null || structuredContent.noteId != fragment.mZNote!!.id)
            return true
        val modelId = structuredContent.modelId
        fragment.updateOCRData(modelId.toLong())
        return true
    }

    override fun onNoteUpdate(note: ZNote?, versionNote: VersionNote?): Boolean {
        // Returns false only when the fragment is detached; once attached, non-matching notes
        // still return true.
        if (fragment.isAdded) {
            if (note != null && fragment.mZNote != null && note.id == fragment.mZNote!!.id) {
                // The refresh runs only when the snackbar sends a message to this handler, and the
                // callback returns false, so Handler.handleMessage runs as well.
                val handler = Handler { msg ->
                    fragment.zNoteDataHelper.refreshNote(fragment.mZNote)
                    fragment.refreshTitle()
                    fragment.fetchDocumentResources()
                    fragment.fetchOCRData(true)
                    false
                }
                // In versions mode the update is dropped before any alert or snackbar, even though
                // the handler has already been built.
                if (fragment.isVersions()) {
                    return true
                }
                // A conflicted note gets the conflict alert instead of the snackbar, so the
                // deferred refresh is never offered.
                if (fragment.mZNote!!.conflicted) {
                    fragment.showDataConflictAlert()
                } else {
                    fragment.showSyncSnackBar(handler)
                }
            }
            return true
        }
        return false
    }

    override fun onResourceDownload(status: Int, resource: ZResource?, progress: Int): Boolean {
        // Statuses other than 8002 and non-matching resources return true with no effect; only a
        // matching 8002 while the version view is visible and no dialog is showing returns false.
        if (resource == null) {
            return true
        }
        // When neither the resource nor the fragment has a note, both ids are null and this counts
        // as a match.
        if (resource.zNote?.id == fragment.mZNote?.id) {
            // 8002: resource download finished
            if (status == 8002) {
                if (fragment.isDialogShowing) {
                    fragment.hideProgressDialog()
                    // An existing adapter is updated for this one resource, while a missing one is
                    // built from scratch with populateAdapters.
                    if (fragment.mDocumentListAdapter != null) {
                        fragment.updateDownloadedResourceInAdapters(resource)
                    } else {
                        fragment.populateAdapters()
                    }
                    // Here resources are reset after the adapters change, while the deferred path
                    // below resets them first.
                    fragment.mZNote?.resetResources()
                } else if (!fragment.isVersionVisible) {
                    val handler = Handler { msg ->
                        fragment.mZNote?.resetResources()
                        if (fragment.mDocumentListAdapter != null) {
                            fragment.updateDownloadedResourceInAdapters(resource)
                        } else {
                            fragment.populateAdapters()
                        }
                        false
                    }
                    fragment.showSyncSnackBar(handler)
                } else {
                    return false
                }
            }
        }
        return true
    }

    override fun onTempResourceDownload(status: Int, resourceDetail: ResourceDetail?, progress: Int): Boolean {
        if (status == 8002) {
            // Temp downloads are matched on the note's remoteId, not its local id, and need a
            // preview path.
            if (resourceDetail != null && resourceDetail.previewPath != null && resourceDetail.noteId == fragment.mZNote?.remoteId) {
                fragment.hideProgressDialog()
                // A transient ZResource, never saved here, carries the downloaded paths into the
                // adapters, and the extra true flag is passed with it.
                val resource = ZResource().apply {
                    path = resourceDetail.path
                    previewPath = resourceDetail.previewPath
                    remoteId = resourceDetail.remoteId
                    mimeType = resourceDetail.mimeType
                    this.status = 8002
                }
                fragment.updateDownloadedResourceInAdapters(resource, true)
            }
        }
        return true
    }

    override fun onNoteShareCreate(permission: Int, note: ZNote): Boolean {
        // The note's identity is not checked; the progress dialog hides only for a downloaded
        // note, and the bottom sheet is always refreshed.
        if (note.isDownloaded) {
            fragment.hideProgressDialog()
        }
        fragment.updateBottomSheetWithShareData()
        return true
    }

    override fun onNoteShareUpdate(permission: Int, note: ZNote): Boolean {
        // mZNote must be non-null here; a share update for any other note returns false.
        if (note.id == fragment.mZNote!!.id) {
            fragment.progressDialog.hide()
            val toast = Toast.makeText(fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT)
            toast.show()
            // onBackPressed is handed over as the callback for the permission handling to invoke.
            fragment.handleSharePermissionUpdate(fragment.mZNote) { fragment.onBackPressed() }
            return true
        }
        return false
    }

    override fun onNoteShareDelete(note: ZNote): Boolean {
        if (note.id == fragment.mZNote!!.id) {
            fragment.handleShareNoteDelete(note) { fragment.onBackPressed() }
            return true
        }
        return false
    }

    override fun onReminderDetailFetch(reminder: ZReminder?): Boolean {
        if (!fragment.isVersions()) {
            // When not in versions mode the reminder must be non-null, because of the !!.
            fragment.onUpdateReminderFromSync(reminder!!)
        }
        return super.onReminderDetailFetch(reminder)
    }

    override fun onReminderCreate(reminder: ZReminder?): Boolean {
        if (!fragment.isVersions()) {
            fragment.onCreateReminderFromSync(reminder!!)
        }
        return super.onReminderCreate(reminder)
    }

    override fun onReminderUpdate(reminder: ZReminder?): Boolean {
        if (!fragment.isVersions()) {
            fragment.onUpdateReminderFromSync(reminder!!)
        }
        return super.onReminderUpdate(reminder)
    }

    override fun onReminderDelete(reminder: ZReminder?): Boolean {
        if (!fragment.isVersions()) {
            fragment.onDeleteReminderFromSync(reminder!!)
        }
        return super.onReminderDelete(reminder)
    }

    override fun onVersionFetch(apiVersionResponse: APIVersionResponse?): Boolean {
        // The progress bar is hidden first, even when the response or its version list is null.
        fragment.mVersionProgressBar?.visibility = View.GONE
        if (apiVersionResponse != null && apiVersionResponse.apiVersions != null) {
            // Offset 0 replaces the list and sets up the view actions; any other offset appends
            // and notifies the adapter. For example, a first page of 3 followed by a page of 2
            // leaves 5 entries.
            if (apiVersionResponse.offset == 0) {
                fragment.mVersions.clear()
                Collections.addAll(fragment.mVersions, *apiVersionResponse.apiVersions)
                fragment.setVersionsViewAction()
            } else {
                Collections.addAll(fragment.mVersions, *apiVersionResponse.apiVersions)
                fragment.mVersionsAdapter?.notifyDataSetChanged()
            }
            // A trailing entry whose version parses to 1.0 (such as "1" or "1.0") is removed, and
            // at most one per call; on later pages this happens after the adapter was notified.
            if (fragment.mVersions.size > 0 && fragment.mVersions[fragment.mVersions.size - 1].version.toFloat() == 1f) {
                fragment.mVersions.remove(fragment.mVersions[fragment.mVersions.size - 1])
            }

        }
        return true
    }

    override fun onVersionDownload(tempNote: TempNote?, sessionToken: Long): Boolean {
        // The token must equal the fragment's own session token; versions fetched for another
        // window are logged and ignored.
        if (sessionToken != fragment.mSessionToken) {
            Log.d("Notes", "Data not belong to this window")
            return true
        }
        tempNote?.let {
            // mZNote must be non-null, and only content for the shown note's remoteId is
            // displayed.
            if (tempNote.remoteId == fragment.mZNote!!.remoteId) {
                fragment.hideProgressDialog()
                fragment.setVersionsContent(tempNote)
            }
        }
        return true
    }
}
