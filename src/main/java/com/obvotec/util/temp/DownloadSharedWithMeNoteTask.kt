/*
 * Downloads a note shared with the current user through the broker's sync manager and reports the
 * result to the broker's adapter. With no token it reports failure at once and makes no request.
 * Otherwise it finds the local copy by remote id, and if that note sits on a board shared with the
 * user, it reads the board list id. On success the response goes to DownloadNoteHandler along with
 * the broker's helpers, then onSuccess is called. The failure callback calls onFailure(null).
 */
package com.obvotec.util.temp

import android.text.TextUtils
import com.obvotec.helper.ContentUtil
import com.obvotec.helper.DownloadNoteHandler
import com.obvotec.usecase.ZEntityUCHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.PrivateShareDataHelper
import com.zoho.notebook.nb_data.helper.getBoardId
import com.zoho.notebook.nb_data.helper.getBoardListId
import com.zoho.notebook.nb_data.zusermodel.ZNote

/**
 * Looks up the local note for the shared note's remote id, collects its
 * board list id and downloads the shared note.
 */
internal class DownloadSharedWithMeNoteTask(
    private val broker: PrivateSharingCloudBroker,
    private val note: ZNote
) {
    suspend fun run() {
        val token = broker.getToken()
        if (token.isNullOrEmpty()) {
            broker.adapter?.onFailure(null)
            return
        }
        try {
            val paramsMap = HashMap<String, String>()
            val noteDataHelper = broker.noteDataHelper
            val localNote = noteDataHelper?.getNoteForRemoteId(note.remoteId)
            if (localNote != null) {
                // A missing helper or an unknown board gives 0, which fails the boardId > 0 check,
                // so a note on no board skips the board list lookup.
                val boardId = broker.noteDataHelper?.getBoardId(localNote.id) ?: 0L
                if (boardId > 0 && PrivateShareDataHelper(noteDataHelper).isNoteboardSharedWithMe(boardId)) {
                    val boardListId: String? = broker.noteDataHelper?.getBoardListId(localNote.id)
                    if (boardListId != null && !TextUtils.isEmpty(boardListId)) {
                        paramsMap["boardlist_id"] = boardListId
                    }
                }
            }
            broker.zUiSyncUseCase.syncManager.downloadNoteSharedToMeDeferred(
                note.remoteId,
                {
                    // If the broker has no context when the response arrives, the callback returns
                    // early and calls neither onSuccess nor onFailure.
                    val context = broker.context ?: return@downloadNoteSharedToMeDeferred
                    val contentUtil = ContentUtil()
                    DownloadNoteHandler(contentUtil).handleResponse(
                        note.id,
                        broker.zUiSyncUseCase.syncManager,
                        (NoteBookBaseApplication.getInstance().zEntityUCHelper) as ZEntityUCHelper,
                        it.response, context, broker.zStructureContentHelper
                    )
                    Log.d(broker.logTag, "Downloaded shared note")
                    broker.adapter?.onSuccess()
                },
                {
                    Log.d(broker.logTag, "Failed to download shared note")
                    broker.adapter?.onFailure(null)
                })
        } catch (e: Exception) {
            // Any exception from the local lookups or from starting the download is logged and
            // reported as a failure with no code.
            Log.logException(e)
            broker.adapter?.onFailure(null)
        }
    }
}
