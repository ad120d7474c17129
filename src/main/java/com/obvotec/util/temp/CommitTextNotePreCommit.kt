package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote

/** A note prepared for a commit: the stored note and the content (ZContent) to be sent. */
class CommitFile(val note: ZNote?, val content: String)

/** Pre-commit preparation of a text note (APIUtil.APIPreCommitCallBack.doAsyncTask). */
class CommitTextNotePreCommit {
    /**
     * Reads the text note with the given id afresh and builds its content for the commit. Null
     * when the note is gone or its content cannot be built, so nothing is committed.
     */
    class CommitTextFile(private val noteDataHelper: ZNoteDataHelper) {
        fun doInBackground(noteId: Long?): CommitFile? {
            if (noteId == null) {
                return null
            }
            return try {
                val note = noteDataHelper.getNoteForId(noteId) ?: return null
                val content = noteDataHelper.getZContent(note, null)
                if (content.isNullOrEmpty()) null else CommitFile(note, content)
            } catch (e: Exception) {
                Log.logException(e)
                null
            }
        }
    }
}
