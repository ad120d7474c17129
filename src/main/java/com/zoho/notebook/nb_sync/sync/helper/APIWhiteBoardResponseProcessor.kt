/*
 * Turns a server note card of resource type WHITEBOARD into a local whiteboard and returns its id,
 * or -1 when the type differs or whiteBoardId is empty.
 */
package com.zoho.notebook.nb_sync.sync.helper

import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_sync.sync.SyncHandler
import com.zoho.notebook.nb_sync.sync.models.APINoteCard

class APIWhiteBoardResponseProcessor {

    /**
     * The safe cast yields null if the helper is not a ZNoteDataHelper; createOrCopy then builds a
     * whiteboard without storing it.
     */
    private val zNoteDataHelper by lazy {
        NoteBookBaseApplication.getInstance().getzNoteDataHelper() as? ZNoteDataHelper
    }

    fun process(apiModel: APINoteCard, syncHandler: SyncHandler?): Long {
        var noteId: Long = -1
        if (apiModel.resource_type == "WHITEBOARD" && !TextUtils.isEmpty(apiModel.whiteBoardId)) {
            val model = apiModel.createOrCopy(zNoteDataHelper)
            // Share details are requested only for a positive id.
            if ((model.id ?: -1L) > 0) {
                model.getSharedWhiteboardShareDetails(syncHandler)
            }
            noteId = model.id ?: -1
        } else {
            Log.e("Syncanager", "Space Id is null or Type is miss-match")
        }
        return noteId
    }
}
