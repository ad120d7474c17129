package com.obvotec.usecase

import android.content.Context
import com.obvotec.extension.ConversionExtension.copyNoteCard
import com.obvotec.helper.ContentUtil
import com.obvotec.helper.DownloadNoteHandler
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ZNNoteCard
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.NoteCardSyncAdapter

class ZNoteCardSyncUseCase(
    val context: Context,
    val zEntityUCHelper: ZEntityUCHelper,
    val zSharedUseCase: ZSharedUseCase,
    val zNoteUseCase: ZNoteUseCase,
    val zNoteGroupUseCase: ZNoteGroupUseCase,
    val zResourceUseCase: ZResourceUseCase
) : NoteCardSyncAdapter() {

    override suspend fun onShareWithMeNoteUpdateFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse?
    ) {
        val oldNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        // Local changes are kept in a conflicted copy of the note
        when (errorResponse!!.code) {
            1081 -> {
                Log.d("PrivateSharingCloudBroker", "Not able to write, no access.")
                // The copy gets removed and trashed set to false so the user's edits stay visible
                // after the original is dropped.
                val copyNote = oldNote?.id?.toLong()?.let { storageUtils.copyNoteCard(it, zEntityUCHelper) }
                copyNote?.removed = false
                copyNote?.trashed = false
                copyNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}

                copyNote?.zNoteGroup?.removed=false
                copyNote?.zNoteGroup?.trashed=false
                val group = copyNote?.zNoteGroup
                // The group is saved only when a copy was made, after the copy itself has been
                // saved.
                if(null != copyNote  && null != group){
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                }
                zEntityUCHelper.zNoteUseCase.markNoteAsActionConflicted(copyNote, true)
                // Resources with no remote id exist only on this device; they are removed from the
                // original because the copy is expected to carry the local edits.
                for (resource in oldNote?.resources ?: emptyList()) {
                    if (resource.remoteId.isNullOrEmpty()) {
                        zEntityUCHelper.zResourceUseCase.removeResource(resource)
                    }
                }

                zEntityUCHelper.zNoteUseCase.removeNote(oldNote)
            }
            // Same conflicted-copy steps as 1081, but the original note stays in place and its
            // write lock is released afterwards.
            4021, 4050 -> {
                Log.d("PrivateSharingCloudBroker", "Not able to write someone else is writing in it or no access")
                val copyNote = oldNote?.id?.toLong()?.let{ storageUtils.copyNoteCard(it, zEntityUCHelper)}
                copyNote?.removed = false
                copyNote?.trashed = false
                copyNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}
                copyNote?.zNoteGroup?.removed=false
                copyNote?.zNoteGroup?.trashed=false
                val group = copyNote?.zNoteGroup
                if(null != copyNote  && null != group){
                    zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                }
                zEntityUCHelper.zNoteUseCase.markNoteAsActionConflicted(copyNote, true)
                for (resource in oldNote?.resources ?: emptyList()) {
                    if (resource.remoteId.isNullOrEmpty()) {
                        zEntityUCHelper.zResourceUseCase.removeResource(resource)
                    }
                }
                oldNote?.let { ContentUtil().removeContentClassic(it) }
                // The original is kept with its content cleared and status 8004, unlike the 1081
                // branch, which removes it.
                oldNote?.status = 8004
                oldNote?.let{zEntityUCHelper.zNoteUseCase.saveNote(it)}

                // Fetching detail for the copy's id sends it through
                // onSharedNOteDetailFetchSuccess, which returns early unless the response code is
                // 200.
                copyNote?.id?.toLong()?.let{syncManager.getSharedNoteDetail(it)}
                oldNote?.id?.toLong()?.let{ NoteBookBaseApplication.getInstance().getWriteLockUtil().writeLockRevoked(it)}
            }
        }
    }

    override suspend fun onSharedNOteDetailFetchSuccess(
        syncItem: SYNC_CAPSULE,
        response: SuccessResponse?
    ) {
        val oldNote = zEntityUCHelper.zNoteUseCase.getNoteForId(syncItem.model_id)
        val responseData = response!!.response as ZNNoteCard
        if (responseData.code != 200) return
        val isOrParentSharedWithMe =
            zSharedUseCase.isNoteOrParentSharedWithMe(oldNote?.id)
        // A note that is not a collection and has no collection id in the response keeps the
        // remote id of its local group.
        if (!responseData.isCollection &&
            (responseData.collectionId.isNullOrEmpty())
        ) {
            responseData.collectionId = oldNote?.zNoteGroup?.remoteId
        }

        processSharedZNNoteCard(responseData, isOrParentSharedWithMe)
    }

    override suspend fun onSharedNoteDownloadedSuccess(
        modelId: Long,
        successResponse: SuccessResponse?
    ) {
        // Throws if the response body is null or not a String.
        DownloadNoteHandler(ContentUtil())
            .handleResponse(
                modelId,
                syncManager,
                zEntityUCHelper,
                successResponse?.response as String,
                context,
                zStructureContentHelper
            )
    }

}
