package com.obvotec.usecase

import android.text.TextUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.data_classes.NoteCardSharingRequest
import com.zoho.notebook_api_kit.data_classes.UpdateOrPushNoteRequest
import com.zoho.notebook_api_kit.response.NoteCardRequest
import com.zoho.syncmanager.NoteCardSyncAdapter
import com.zoho.syncmanager.NotePublicShareOpType

/**
 * The note and structured-content use cases default to the ones held by the shared helper, but
 * several lookups below read the helper's use cases directly, so passing other instances does not
 * change those lookups.
 */
class ZNoteCardSyncUseCase(val userRepo: UserDBRepoHelper,
                           val zEntityUCHelper: ZEntityUCHelper = ZEntityUCHelper.getInstance(),
                           val zNoteUseCase: ZNoteUseCase = zEntityUCHelper.zNoteUseCase,
                           val zStructuredContentUseCase: ZStructuredContentUseCase = zEntityUCHelper.zStructuredContentUseCase) :
        NoteCardSyncAdapter() {

    override suspend fun getNoteCardRequest(modelId: Long): NoteCardRequest? {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            // A missing created date turns into the string "null" here, because toString is called
            // on a nullable Long.
            return NoteCardRequest(createdTime = it.createdDate?.time.toString(),
                    notes = getVersionNote(),
                    locked = it.isLocked ?: false,
                    // The help card's placeholder name is replaced by a generated file name
                    title = if (!it.name.isNullOrEmpty() && it.name != "helpcard_text") it.name else StorageUtils.getFileName(),
                    favorite = it.favorite ?: false,
                    parseSmart = it.canParse ?: false,
                    dataConflict = it.actionConflict ?: false,
                    order = it.sortOrder,
                    aNotesOrder = it.allNotesOrder,
                    lastAccessedTime = it.lastViewedDate?.time?.let { it.toString() }
                            ?: System.currentTimeMillis().toString(),
                    additionalData = it.additionalNotes)

        }
    }

    /**
     * A note missing locally yields an empty request whatever the share type, so callers always
     * get a non-null request.
     */
    override suspend fun getNoteCardSharingRequest(modelId: Long, shareType: NotePublicShareOpType): NoteCardSharingRequest {
        return when (val note = zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)) {
            null -> NoteCardSharingRequest()
            else -> when (shareType) {
                // A new public share is marked public with notifications on, and its expiry time
                // is set to the moment of the request.
                NotePublicShareOpType.CREATE -> NoteCardSharingRequest(
                        isPublic = 1,
                        isNotificationAllowed = true,
                        shareExpiryTime = System.currentTimeMillis())
                NotePublicShareOpType.UPDATE -> NoteCardSharingRequest(
                        isNotificationAllowed = true,
                        updatedTime = note.shareExpireDate.time)
                NotePublicShareOpType.DELETE -> NoteCardSharingRequest()

            }
        }
    }

    override suspend fun getNoteCardUpdateRequest(modelId: Long): UpdateOrPushNoteRequest? {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            return@let UpdateOrPushNoteRequest().also { updateRequest ->
                updateRequest.modifiedTime = it.lastModifiedDate?.time
                // When the note has never been viewed, the current time is sent as the
                // last-accessed time, so the field is never null.
                updateRequest.lastAccessedTime = it.lastViewedDate?.time?.let { it } ?: System.currentTimeMillis()
                updateRequest.notes = getVersionNote()
                updateRequest.favorite = it.favorite ?: false
                updateRequest.locked = it.isLocked ?: false
                // The conflict flag is read from conflicted here, while the card request reads
                // actionConflict.
                updateRequest.dataConflict = it.conflicted ?: false
                updateRequest.parseSmart = it.canParse
                // A stored literal "null" string is sent as an empty coordinate, the same as a
                // missing value.
                updateRequest.latitude = it.latitude?.let { if (it == "null") "" else it } ?: ""
                updateRequest.longitude = it.longitude?.let { if (it == "null") "" else it } ?: ""
                updateRequest.location = it.city ?: ""
                updateRequest.additionalNotes = it.additionalNotes
            }
        }
    }

    override suspend fun getNoteConstructiveSyncStatus(remoteId: String): Int? {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)?.constructiveSyncStatus
    }

    override suspend fun getNoteDestructiveSyncStatus(remoteId: String): Int? {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(remoteId)?.destructiveSyncStatus
    }

    override suspend fun getNoteGroupIdFromNote(modelId: Long): String? {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.zNoteGroup?.remoteId
    }

    override suspend fun getNoteGroupModelIdFromNote(noteModelId: Long): Long? {
        return userRepo.zNoteRepo.getNoteForId(noteModelId)?.zNoteGroup?.id
    }

    override suspend fun getNoteId(modelId: Long): String? {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.remoteId
    }

    override suspend fun getNoteIdByRemoteId(noteCardRemoteId: String?): Long? {
        return zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(noteCardRemoteId)?.id
    }

    /**
     * The returned id is never empty for an existing note; null means only that no note has this
     * model id.
     */
    override suspend fun getNoteIdForPush(modelId: Long): String? {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            // Notes not yet pushed get a temporary id built from their name
            if (TextUtils.isEmpty(it.remoteId))
                "t-${it.name}"
            else it.remoteId
        }
    }

    override suspend fun getNoteIdFromStructureContent(modelId: Long): Long? {
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId)?.zNote?.id
    }
}
