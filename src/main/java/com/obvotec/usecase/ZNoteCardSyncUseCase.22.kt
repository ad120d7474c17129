package com.obvotec.usecase

import android.text.TextUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZResourceUseCase
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.NoteCardStatusResponse
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.data.TableColumnValues

/**
 * This class maps server results of note-card patch calls onto the local note, group and resource
 * state.
 */
class ZNoteCardSyncUseCase(
    private val userRepo: UserDBRepoHelper,
    private val zEntityUCHelper: ZEntityUCHelper,
    private val zNoteUseCase: ZNoteUseCase,
    private val zNoteGroupUseCase: ZNoteGroupUseCase,
    private val zResourceUseCase: ZResourceUseCase
): NoteCardSyncAdapter() {

    // A failed patch is handled according to the server's error code.
    override suspend fun updateNotePatchFailure(modelId: Long, errorResponse: ErrorResponse) {
        // The note may be null. Saves are skipped through safe calls, but moveNoteCard and
        // removeNote still receive the possibly null value.
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        when (errorResponse.code) {
            1044 -> {
                // Move the card into the default notebook
                zEntityUCHelper.zNoteUseCase.moveNoteCard(note, zEntityUCHelper.zNoteBookUseCase.getDefaultNotebook(), false)
                note?.moveSyncStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1081 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
            1064 -> {
                note?.updateStatus = 19
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1050 -> {
                // The group is put back before the note is restored from trash, so the restored
                // note has a group that is no longer trashed.
                note?.let {
                    it.zNoteGroup?.let { noteGroup ->
                        zEntityUCHelper.zNoteGroupUseCase.putBackNoteGroup(noteGroup, false) { noteGroup, _ ->
                        }
                    }
                }
                note?.id?.toLong()?.let {
                    syncManager.restoreNoteFromTrash(it, udStatus = TableColumnValues.UDStatus.DOWNLOAD)
                }
                note?.updateStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            1051, 1065 -> {
                zEntityUCHelper.zNoteUseCase.removeNote(note)
            }
            1068 -> {
                // The remote id of the missing resource follows the "-" in the message
                val urlParts = errorResponse.message?.split("-")?.dropLastWhile { it.isEmpty() }?.toTypedArray()
                val resourceID = urlParts?.getOrNull(1)?.trim()
                // A blank id is not looked up, so only a resource found by its remote id is
                // marked.
                val resource: ZResource? = if(resourceID != null && !TextUtils.isEmpty(resourceID)) { zEntityUCHelper.zResourceUseCase.getResourceByRemoteId(resourceID) } else { null }
                if(resource != null) {
                    resource.status = 8009
                    zEntityUCHelper.zResourceUseCase.saveResource(resource)
                }
                // The note is saved with updateStatus 4 whether or not the resource was found.
                note?.updateStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
            else -> {
                note?.errorMsg = errorResponse.message
                note?.updateStatus = 4
                note?.let { zEntityUCHelper.zNoteUseCase.saveNote(it) }
            }
        }
    }

    override suspend fun updateNotePatchSuccess(modelId: Long, response: SuccessResponse) {
        val note = userRepo.zNoteRepo.getNoteForId(modelId)
        // A response without a code takes the same path as a non-200 code.
        if (((response.response) as NoteCardStatusResponse).code != null) {
            val code: Int = (response.response as NoteCardStatusResponse).code!!
            when (code) {
                200 -> {
                    note?.updateStatus = 19
                    note?.let {
                        zEntityUCHelper.zNoteUseCase.saveNote(it)
                    }
                }
                else -> {
                    note?.updateStatus = 4
                }
            }
        } else {
            note?.updateStatus = 4
        }
    }

}
