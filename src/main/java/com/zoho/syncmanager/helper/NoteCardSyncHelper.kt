/*
 * Turns note-related sync requests into queued work. Each public method except handleError builds
 * one capsule through the inherited getSyncCapsule and passes it to syncUseCase.insertSyncItem, so
 * none of them does the sync work itself. The methods differ only in the numeric sync type they
 * stamp on the capsule and in which of model id, up/down status and priority they pass. Fields
 * they leave out take whatever defaults getSyncCapsule declares. Failures come back through
 * handleError, which forwards to a lazily built ZNoteErrorHandler that shares this helper's
 * syncUseCase and the constructor's adapter.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil.Priority
import com.zoho.syncmanager.data.TableColumnValues.UDStatus
import com.zoho.syncmanager.error.ZNoteErrorHandler

/**
 * syncAdapter is not kept as a property. It is read only by the lazy error-handler initializer
 * below.
 */
class NoteCardSyncHelper(syncAdapter: BaseSyncAdapter): BaseRepoHelper() {

    /**
     * Created on the first handleError call rather than at construction, so syncUseCase from
     * BaseRepoHelper is read at that moment. Later calls reuse the same handler instance.
     */
    private val mNoteErrorHandler by lazy{ ZNoteErrorHandler(syncUseCase,syncAdapter) }



    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE){
        // The response is passed on unchanged, including a null one, and the capsule that failed
        // goes with it.
        mNoteErrorHandler.handleError(errorResponse, syncItem)
    }

    /**
     * Queues sync type 308 for modelId. Priority falls back to NORMAL, but the caller must always
     * supply udStatus.
     */
    fun downloadNote(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 308L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 305 with the same arguments as downloadNote; only the type number differs.
     */
    fun updateNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 305L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 301 for modelId.
     */
    fun createNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 301L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 303 for modelId.
     */
    fun deleteNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 303L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 314 for modelId.
     */
    fun moveNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 314L,
                modelId = modelId,
                ud_status = udStatus    ,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 336 for modelId.
     */
    fun uploadHtmlForSmart(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 336L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }


    /**
     * Queues sync type 322 without a udStatus argument, so the capsule gets getSyncCapsule's
     * default status instead of one chosen by the caller.
     */
    fun patchNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 322L,
                modelId = modelId,
                priority = priority
            )
        )
    }

    /**
     * Passes only sync type 300, leaving model id, status and priority to getSyncCapsule's
     * defaults. getListOfNotes queues the same type 300 but fills those fields, so the two
     * capsules differ only in them.
     */
    fun getNoteCards() {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 300L
            )
        )
    }

    /**
     * Priority has no default here and must be given explicitly.
     */
    fun getListOfNotes(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 300L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 502 for modelId.
     */
    fun restoreNoteFromTrash(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 502L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 506 and, like patchNoteCard, leaves udStatus to getSyncCapsule's default.
     */
    fun deleteNoteFromTrash(
        modelId: Long,
        priority: Priority = Priority.NORMAL
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 506L,
                modelId = modelId,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 329 for modelId.
     */
    fun getNoteTags(
        modelId: Long,
        priority: Priority =  Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 329L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 313 with no model id or status, so only the caller's priority is set on the
     * capsule.
     */
    fun getAllNotes(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 313L,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 309. Priority and udStatus are both required.
     */
    fun getNoteDetail(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 309L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 338 for modelId.
     */
    fun pushNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 338L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 339 with priority only. Model id and status come from getSyncCapsule's
     * defaults.
     */
    fun getAllNotesSharedByMe(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 339L,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 340 with priority only, in the same shape as getAllNotesSharedByMe.
     */
    fun getSharedWithMeNotes(priority: Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 340L,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 341. All three arguments are required.
     */
    fun getSharedNoteDetail(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 341L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 344. It takes the same arguments as getSharedNoteDetail and differs only in
     * the type number.
     */
    fun getSharedNoteShareDetail(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 344L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 342 for modelId.
     */
    fun downloadSharedNoteCard(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 342L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 321 for modelId.
     */
    fun getNoteReminders(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 321L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 334 for modelId.
     */
    fun downloadHtmlForNote(
        modelId: Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 334L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 803, the same type getMindMapForResource uses. This one sets no associate
     * id on the capsule.
     */
    fun getMindMap(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 803L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    // Uses the top-level getSyncCapsule, which also carries the resource id
    fun getMindMapForResource(
        noteId : Long,
        resourceId:Long,
        priority: Priority = Priority.NORMAL,
        udStatus: UDStatus = UDStatus.DOWNLOAD,
    ) {
        // The receiver 803L is the sync type, and noteId goes in as the model id. udStatus
        // defaults to DOWNLOAD here, whereas every other method that takes udStatus makes the
        // caller pass it.
        syncUseCase.insertSyncItem(
            803L.getSyncCapsule(
                modelId = noteId,
                associateId = resourceId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }

    /**
     * Queues sync type 706 for modelId. Priority and udStatus are both required.
     */
    fun getNotesInGroups(
        modelId: Long,
        priority: Priority,
        udStatus: UDStatus
    ) {
        // All three arguments go straight into the capsule, with no checks on modelId.
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                syncType = 706L,
                modelId = modelId,
                ud_status = udStatus,
                priority = priority
            )
        )
    }
}
