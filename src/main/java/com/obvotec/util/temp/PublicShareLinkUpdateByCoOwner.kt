/*
 * Sends a co-owner's update to one note's public share link through the sync manager, then routes
 * the result to the success or failure handler.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import java.util.Date

suspend fun APIUtil.publicShareLinkUpdateByCoOwnerWork(
    zNote: ZNote,
    date: Long,
    callback: APIUtil.APIUtilAdapter
) {

    zUiSyncUseCase.syncManager.publicShareLinkUpdateDeferredByCoOwner(
        zNote.remoteId,
        NoteCardSharingRequest(1, true, Date().time, date),
        {
            publicShareLinkUpdateByCoOwnerSuccess(it, callback)
        },
        {
            publicShareLinkUpdateByCoOwnerFailure(it, callback)
        }
    )
}
