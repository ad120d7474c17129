package com.obvotec.usecase

import android.util.Log
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.paid_framework.PaidFrameworkUtils
import com.zoho.notebook.usecase.ZNoteBookUseCase
import com.zoho.notebook.usecase.ZNoteGroupUseCase
import com.zoho.notebook.usecase.ZNoteUseCase
import com.zoho.notebook.usecase.ZSharedUseCase
import com.zoho.notebook.usecase.ZStructuredContentUseCase
import com.zoho.notebook_api_kit.response.EventResponse
import com.zoho.syncmanager.NoteCardSyncAdapter

// Answers the sync adapter's checks on notes, notebooks, groups and structured
// content (availability, lock, sharing, type and size) and marks notes deleted.
class ZNoteCardSyncUseCase constructor(): NoteCardSyncAdapter() {

    @JvmField
    val userRepo: UserDBRepoHelper = ZNoteDataHelper.getRepoHelper()

    /**
     * Resolved on first use of paidFrameworkUtils, and the cast fails there if Koin supplies
     * another type.
     */
    private val paidFrameworkUtilsDelegate: Lazy<Any> = AppUtil.getKoinDefaultComponent().inject<Any>()
    private val paidFrameworkUtils: PaidFrameworkUtils get() = paidFrameworkUtilsDelegate.value as PaidFrameworkUtils

    @JvmField
    val zEntityUCHelper: ZEntityUCHelper = ZEntityUCHelper.getZEntityUCHelper()

    @JvmField
    val zSharedUseCase: ZSharedUseCase = ZSharedUseCase()

    @JvmField
    val zNoteUseCase: ZNoteUseCase = ZNoteUseCase()

    @JvmField
    val zNoteGroupUseCase: ZNoteGroupUseCase = ZNoteGroupUseCase()

    @JvmField
    val zNoteBookUseCase: ZNoteBookUseCase = ZNoteBookUseCase()

    @JvmField
    val zStructuredContentUseCase: ZStructuredContentUseCase = ZStructuredContentUseCase()

    override suspend fun markNoteDeleted(modelId: Long) {
        Log.d("SYNCKIT", "Note deleted : $modelId")
        // Deleting an id with no local note does nothing, so repeated delete events are harmless.
        zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)?.let {
            zEntityUCHelper.zNoteUseCase.markNoteDeleted(it)
        }
    }

    override suspend fun isStructureContentAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zStructuredContentUseCase.getStructreContentById(modelId) !=null
    }

    /**
     * Also true when a parent of the note is shared, unlike isNotebookSharedWithMe, which checks
     * only the notebook.
     */
    override suspend fun isNoteCardSharedWithMe(modelId: Long): Boolean {
        return zSharedUseCase.isNoteOrParentSharedWithMe(modelId)
    }

    override suspend fun isNoteCardAvailable(modelId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(modelId)!=null
    }

    override suspend fun isNoteCardLocked(syncEventItem: EventResponse): Boolean {
        // A missing resource id or a note not found by its remote id counts as unlocked.
        return syncEventItem.getResourceId()?.let {
            zEntityUCHelper.zNoteUseCase.getNoteForRemoteId(it)?.let { zNote ->
                zNote.isLocked
            }
        }?:false
    }

    /**
     * A missing note answers false; a note without a notebook still asks with a null id.
     */
    override suspend fun isNotebookSharedWithMe(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            zEntityUCHelper.zSharedUseCase.isNotebookSharedWithMe(it.zNotebook?.id)
        } ?: false
    }

    /**
     * False when the note is missing, has no notebook, or its notebook id finds no row.
     */
    override suspend fun isNoteBookAvailable(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            it.zNotebook?.id?.let { it1 ->
                zEntityUCHelper.zNoteBookUseCase.getNotebookById(
                    it1
                )
            }
        } != null
    }

    override suspend fun isNoteGroupAvailable(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            it.zNoteGroup?.id?.let { it1 ->
                zEntityUCHelper.zNoteGroupUseCase.getNoteGroupById(
                    it1
                )
            }
        } != null
    }

    override suspend fun isNotegroupSharedWithMe(noteId: Long): Boolean {
        return zEntityUCHelper.zNoteUseCase.getNoteForId(noteId)?.let {
            zEntityUCHelper.zSharedUseCase.isNoteGroupSharedWithMe(it.zNoteGroup?.id)
        } ?: false
    }

    /**
     * Reads through userRepo rather than zEntityUCHelper; a missing note is never counted as
     * oversized.
     */
    override suspend fun isNoteSizeExceeded(modelId: Long): Boolean {
        return userRepo.zNoteRepo.getNoteForId(modelId)?.let {
            paidFrameworkUtils.isNoteSizeExceeded(it)
        } ?: false
    }

    override suspend fun isNoteGroupSharedWithMe(modelId: Long): Boolean {
        return zSharedUseCase.isNoteGroupOrParentSharedWithMe(modelId)
    }

    override suspend fun isNoteNotAudioType(modelId: Long): Boolean {
        // A missing note or template gives a null type, which is not equal to "note/audio", so
        // this returns true for notes that cannot be found.
        return userRepo.zNoteRepo.getNoteForId(modelId)?.zNoteTypeTemplate?.type != "note/audio"
    }
}
