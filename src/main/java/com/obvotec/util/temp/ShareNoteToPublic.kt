/*
 * Asks the sync manager to make a note publicly shared, choosing the endpoint by whether the note
 * was shared with the current user. Both branches send the same request and hand results to
 * handler objects built around the caller's callback.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import java.util.Date

suspend fun shareNoteToPublic(
    apiUtil: APIUtil,
    callback: APIUtil.APIUtilAdapter,
    mZNote: ZNote,
    isSharedWithMe: Boolean
) {

    // The co-owner endpoint needs only the note's remoteId, while the owner endpoint below also
    // needs the notebook's remoteId.
    if (isSharedWithMe) {
        // sharedTime is the current time in epoch milliseconds, taken when the request is built.
        val shareRequest = NoteCardSharingRequest(
            permission = 1,
            isSharedPublic = true,
            sharedTime = Date().time)
        // Bound invoke references let the sync manager call the "First" handlers, which hold the
        // callback, apiUtil and note.
        apiUtil.zUiSyncUseCase.syncManager.publicShareLinkCreateDeferredByCoOwner(mZNote.remoteId, shareRequest,
            ShareNoteToPublicSuccessFirst(callback, apiUtil, mZNote)::invoke, ShareNoteToPublicFailureFirst(
                callback
            )::invoke
        )
    } else {
        val shareRequest = NoteCardSharingRequest(
            permission = 1,
            isSharedPublic = true,
            sharedTime = Date().time)
        apiUtil.zUiSyncUseCase.syncManager.publicShareNoteDeferred(
            mZNote.zNotebook.remoteId, mZNote.remoteId,
            shareRequest, ShareNoteToPublicSuccessSecond(callback, apiUtil, mZNote)::invoke,
            ShareNoteToPublicFailureSecond(callback)::invoke
        )
    }
}
