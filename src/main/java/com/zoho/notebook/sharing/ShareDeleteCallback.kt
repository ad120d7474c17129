/*
 * Handles the result of removing an item's sharing. Success marks the local note, notebook or note
 * group dirty and saves it, with a toast only for notes; failure shows the generic error. Both
 * outcomes hide the listener's progress indicator.
 */
package com.zoho.notebook.sharing

import com.obvotec.util.temp.PrivateSharingCloudBroker
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.KtExtensions.toast

class ShareDeleteCallback(private val view: OwnerInfoView) : PrivateSharingCloudBroker.Adapter() {
    override fun onFailure(code: Int?) {
        super.onFailure(code)
        view.ownerInfoViewListener.hideProgress()
        view.mActivity.toast(R.string.something_wrong)
    }

    override fun onShareDeleteSuccess() {
        super.onShareDeleteSuccess()
        if ((view.modelType == 1) || view.isNote) {
            val note = view.zNoteDataHelper.getNoteForId(view.modelId)
            note?.setDirty(true)
            view.zNoteDataHelper.saveNote(note)
            view.mActivity.toast(R.string.note_unshared)
        } else if (view.modelType == 3) {
            val notebook = view.zNoteDataHelper.getNoteBookForId(view.modelId)
            notebook?.setDirty(true)
            // notebook.id is read only when the notebook is still present locally.
            if (notebook != null) {
                // For a notebook, the notes inside it are marked dirty before the notebook itself
                // is saved.
                view.zNoteDataHelper.setDirtyForNotesInNotebook(notebook.id.toLong())
                view.zNoteDataHelper.saveNoteBook(notebook)
            }
        } else if (view.modelType == 2) {
            val noteGroup = view.zNoteDataHelper.getNoteGroupForId(view.modelId)
            noteGroup?.dirty = true
            view.zNoteDataHelper.saveNoteGroup(noteGroup)
            // The group is saved before its notes are marked dirty, and the non-null assertion
            // requires the group to exist locally.
            view.zNoteDataHelper.setDirtyForNotesInNotegroup(noteGroup!!.id.toLong())
        }
        view.ownerInfoViewListener.hideProgress()
    }
}
