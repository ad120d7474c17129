/*
 * Passes cloud sync callbacks on to a ContactCardFragment, updating its note, version list, share
 * sheet and progress dialog, and returning a Boolean to the CloudAdapter caller. Several handlers
 * compare the event's note with fragment.mZNote and ignore notes that do not match. An incoming
 * note update takes one of three paths: raise a conflict flag when local edits exist, reload and
 * alert when the server marks a conflict, or else show a snackbar whose handler reloads the card.
 */
package com.zoho.notebook.contactcard.fragment

import android.os.Handler
import android.view.View
import android.widget.Toast

import com.zoho.notebook.R
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.TempNote
import com.zoho.notebook.nb_data.CloudAdapter
import com.zoho.notebook.nb_data.zusermodel.APIVersionResponse
import com.zoho.notebook.nb_data.zusermodel.VersionNote
import com.zoho.notebook.nb_data.zusermodel.ZNote

class ContactCardFragmentCloudAdapter(private val fragment: ContactCardFragment) : CloudAdapter() {

    /**
     * The dialog is hidden before the isAdded check, so it closes even for a detached fragment.
     * The method returns false only when detached, and true even when the note is ignored.
     */
    override fun onNoteUpdate(note: ZNote?, zResource: VersionNote?): Boolean {
        fragment.hideProgressDialog()
        if (!fragment.isAdded) {
            return false
        }
        if (note != null && note.id == fragment.mZNote?.id) {
            // This is passed to showSnackBar. Its callback swaps in the incoming note and redraws
            // the card.
            val handler = Handler(Handler.Callback { _ ->
                fragment.mZNote = note
                fragment.getRequiredDetails(note)
                fragment.setDataToView()
                false
            })
            // When local changes exist, the incoming note is not applied and only the alert flag
            // is set.
            if (fragment.isContactCardUpdated()) {
                fragment.isNeedToShowConflictAlert = true
            } else if (note.conflicted == true) {
                fragment.mZNote = note
                fragment.getRequiredDetails(note)
                fragment.setDataToView()
                fragment.mActivity.runOnUiThread(Runnable { fragment.showDataConflictAlert() })
            } else {
                val string = fragment.mActivity.getResources().getString(R.string.snackbar_sync_update_notebook)
                fragment.showSnackBar(handler, string)
            }
        }
        return true
    }

    override fun onError(status: Int, errCode: Int, errMsg: Any?): Boolean {
        fragment.hideProgressDialog()
        return super.onError(status, errCode, errMsg)
    }

    override fun onNoteTrash(note: ZNote): Boolean {
        if (note.id == fragment.mZNote?.id) {
            fragment.mZNote?.trashed = note.trashed
        }
        return true
    }

    /**
     * The bar is hidden before the null check, so it also goes away for empty responses.
     */
    override fun onVersionFetch(response: APIVersionResponse?): Boolean {
        fragment.mVersionProgressBar!!.visibility = View.GONE
        if (response == null || response.apiVersions == null) {
            return true
        }
        // Offset 0 replaces the list and sets up the view, while later offsets append. For
        // example, 10 versions at offset 0 and then 5 at offset 10 give 15 entries.
        if (response.offset == 0) {
            fragment.mVersions.clear()
            fragment.mVersions.addAll(response.apiVersions)
            fragment.setVersionsViewAction()
        } else {
            fragment.mVersions.addAll(response.apiVersions)
            fragment.mVersionsAdapter?.notifyDataSetChanged()
        }
        // An empty page marks remote versions as used up. At offset 0 it also leaves the list
        // cleared.
        if (response.apiVersions.size == 0) {
            fragment.isVersionsAvailableInRemote = false
        }
        return true
    }

    override fun onVersionDownload(tempNote: TempNote?, sessionToken: Long): Boolean {
        // The result is logged and dropped when its token is from another request.
        if (sessionToken != fragment.mSessionToken) Log.d("Notes", "Data not belong to this window")
        else if (tempNote?.remoteId == fragment.mZNote!!.remoteId) {
            fragment.hideProgressDialog()
            fragment.setVersionsContent(tempNote)
        }
        return true
    }

    override fun onNoteDownload(type: Int, note: ZNote?): Boolean {
        return fragment.handleDownloadNote(type, note)
    }

    override fun onNoteShareCreate(status: Int, note: ZNote?): Boolean {
        // The dialog stays open for a note that is not downloaded, but the bottom sheet is
        // refreshed either way.
        if (note!!.isDownloaded) {
            fragment.hideProgressDialog()
        }
        fragment.updateBottomSheetWithShareData()
        return true
    }

    /**
     * Events for another note return false before any UI is touched.
     */
    override fun onNoteShareDelete(note: ZNote?): Boolean {
        if (note!!.id != fragment.mZNote!!.id)
            return false
        fragment.progressDialog.hide()
        Toast.makeText(fragment.mActivity, R.string.shared_link_delete, Toast.LENGTH_SHORT).show()
        fragment.updateBottomSheetWithShareData()
        fragment.handleShareNoteDelete(note){
            fragment.assignCurrentValues(false, true)
        }
        return true
    }

    override fun onNoteShareUpdate(status: Int, note: ZNote?): Boolean {
        if (note!!.id != fragment.mZNote!!.id)
            return false
        fragment.progressDialog.hide()
        Toast.makeText(fragment.mActivity, R.string.shared_link_update, Toast.LENGTH_SHORT).show()
        fragment.handleSharePermissionUpdate(note){
            fragment.assignCurrentValues(false, true)
        }
        return true
    }


    /**
     * Only reports whether the fragment is attached. The fetched note is not used.
     */
    override fun onNoteDetailFetch(note: ZNote?): Boolean {
        if(!fragment.isAdded)
            return false
        return true
    }
    
}
