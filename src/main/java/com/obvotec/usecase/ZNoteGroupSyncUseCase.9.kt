package com.obvotec.usecase

import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.SyncEventResponse
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.NoteGroupSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Handlers that react to note group sync events (remove, restore, shared event fetch,
// trash error and status updates), which update groups through the helper use case.
class ZNoteGroupSyncUseCase : NoteGroupSyncAdapter() {

    val zEntityUCHelper: ZEntityUCHelper = ZEntityUCHelper()

 override suspend fun onRemoveNoteGroup(modelId: Long) {
        modelId.run {
            // If the model id matches no group, nothing is removed and nothing is logged.
            zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(this)?.let {
                zEntityUCHelper.zNoteGroupUseCase.removeNoteGroup(it, { removeSuccessCallback() }, { removeFailureCallback() })
                Log.d("SYNC_TEST", "Delete group : ${this}")
            }
        }
    }

    override suspend fun setGroupStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            // A group whose id is null gets no status change.
            it.id?.let { id ->
                zEntityUCHelper.zNoteGroupUseCase.setStatus(id.toLong(), status)
            }
        }
    }

    override suspend fun setUpdateSyncStatus(modelId: Long, statusSynced: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            it.constructiveSyncStatus = statusSynced
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }


    override suspend fun setMoveSyncStatus(modelId: Long, status: Int) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            it.moveSyncStatus = status
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
        }
    }

    override suspend fun setErrorMsg(modelId: Long, message: String) {
        Log.logError("NoteGroup error : ", message, "ErrorHandler")
    }

    override suspend fun onSharedNoteGroupSyncEventsFetchedSuccess(
        modelId: Long, response: SuccessResponse
    ) {
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let { group ->
            val syncResponse = response.response as SyncEventResponse
            // Events are applied only for a 200 code; a null code or any other code leaves the
            // group untouched, so nothing is saved.
            if(syncResponse.code != null && syncResponse.code.toInt() == 200) {
                val lastOperationTime = syncResponse.lastOperationTimeInJson
                // If the response has no last operation time, the access date falls back to the
                // current time.
                val refDate = if(lastOperationTime != null) {
                    Date(lastOperationTime.toLong())
                } else {
                    Date()
                }
                group.lastAccessDate = refDate
                zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)

                syncResponse.events?.let { events ->
                    events.forEach { event ->
                        if(!TextUtils.isEmpty(event.operationName)) {
                            // Each event with a non-empty operation name resets the note offset to
                            // zero and starts a shared notes download. A single response with
                            // several events starts several downloads.
                            group.noteOffset = 0
                            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
                            getSyncManager().getSharedOfflineNotesInNoteGroup(group.getId(), DbUtil.Priority.NORMAL,
                                TableColumnValues.UDStatus.DOWNLOAD)
                        }
                    }
                }
            }
        }
    }

    override suspend fun onSharedNoteGroupSyncEventsFetchedFailure(
        modelId: Long, errorResponse: ErrorResponse
    ) {
        Log.d("SYNC_TEST", "Shared note group sync events fetch failed")
    }

    override suspend fun onRestoreCollectionSuccess(modelId: Long, response: SuccessResponse) {
        Log.d("SYNC_TEST", "Restore collection success")
        zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(modelId)?.let {
            getSyncManager().getNotesInGroups(it.getId(), udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            getSyncManager().getNoteGroupDetail(it.getId(), udStatus = TableColumnValues.UDStatus.DOWNLOAD)
            // After both downloads for the restored group are queued, its destructive status is
            // set to 19 and saved.
            it.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(it)
            // restoreGroupOnMain runs on the main dispatcher and only starts after the group has
            // been saved.
            withContext(Dispatchers.Main) {
               restoreGroupOnMain(it)
            }
        }
    }

    override suspend fun onRestoreCollectionFailure(modelId: Long, errorResponse: ErrorResponse) {
        Log.d("SYNC_TEST", "Restore collection failure : ${modelId}")
    }

    override suspend fun onSyncRestoreGroupTrashError(modelId: Long) {
        // Here the id is treated as a remote id, so it is converted to a string and looked up by
        // remote id, unlike the local id lookups in the other handlers.
        val group = zEntityUCHelper.zNoteGroupUseCase.getNoteGroupByRemoteId(modelId.toString())
        if(group != null){
            zEntityUCHelper.zNoteGroupUseCase.markNotegroupAsUntrashed(group)
        }
        // The trash flag is cleared before the status is set, so the status update saves the
        // untrashed group.
        if(group != null){
            group.destructiveSyncStatus = 19
            zEntityUCHelper.zNoteGroupUseCase.saveNoteGroup(group)
        }
    }

}
