/*
 * Applies a successful public-share response to the note on the main thread: marks it shared and
 * dirty, stores the returned public URL, saves it, then notifies the callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NoteCardSharingResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class ShareNoteToPublicSuccessFirst(
    private val callback: APIUtil.APIUtilAdapter,
    private val util: APIUtil,
    private val note: ZNote,
) {
    suspend operator fun invoke(it: SuccessResponse<NoteCardSharingResponse>) {
        withContext(Dispatchers.Main) {
            Log.d("Notes", "Public Share Successful")
            note.sharedPublic = true
            note.dirty = true
            note.publicShareUrl = it.response.publicSharedUrl
            // When noteDataHelper is null the note is not saved, yet the callback below still
            // reports success.
            util.noteDataHelper?.saveNote(note)
            callback.onSuccess()
        }
    }
}
