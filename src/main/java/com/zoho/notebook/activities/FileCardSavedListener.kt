/*
 * Handles the result of saving a file card from the share screen. Any non-null result counts as
 * success: tags chosen in the preview sheet are attached when the result is a ZNote, then the
 * creation is logged and toasted and the group is updated. On success the activity closes only if
 * isFinishAfterCreate is set, while a null result shows a file-missing toast and always closes.
 */
package com.zoho.notebook.activities

import com.zoho.notebook.R
import com.zoho.notebook.interfaces.ProcessStatusListener
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.KtExtensions.toast
import com.zoho.notebook.nb_data.analytics.Analytics
import com.zoho.notebook.nb_data.analytics.Source
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.widgets.bottomsheets.SharePreviewComposeBottomSheet

internal class FileCardSavedListener(
    private val activity: ExplicitShareActivity,
    private val noteGroup: ZNoteGroup?,
    private val isFinishAfterCreate: Boolean,
) : ProcessStatusListener {

    public override fun onProcessFinished(note: Any?) {
        if (note != null) {
            if (note is ZNote) {
                // Tags are read only when the preview sheet is the compose variant. Otherwise
                // addedTags is null and no tags are associated.
                val addedTags = (activity.sharePreviewBottomSheet as? SharePreviewComposeBottomSheet)?.getAssociatedTagLabels()
                if (!addedTags.isNullOrEmpty()) {
                    activity.associateTagsWithNote(note.id.toLong(), addedTags)
                }
            }
            Analytics.logEvent("EXTERNAL_SHARE", "NOTE_FILE", "CREATE", Source.SHARE_INTENT)
            activity.toast(R.string.file_note_created_notebook)
            // Skipped when no note group was given.
            noteGroup?.let { it.updateNewNoteInGroup(activity) }
            if (isFinishAfterCreate) activity.finish()
        } else {
            activity.toast(R.string.file_not_exist)
            activity.finish()
        }
    }

    public override fun onError(error: String) {
        Log.d("Error", "R")
    }
}
