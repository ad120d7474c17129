/*
 * Turns tag operations into queued sync items. Each request method builds a capsule through the
 * inherited getSyncCapsule with a fixed numeric code and hands it to syncUseCase.insertSyncItem;
 * none of them does network work itself. Failures reported for those items come back through
 * handleError, which forwards them to a tag error handler that is created only when first needed.
 */
package com.zoho.syncmanager.helper

import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.data.TableColumnValues
import com.zoho.syncmanager.error.ZTagErrorHandler

class TagSyncHelper(syncAdapter: BaseSyncAdapter) : BaseRepoHelper() {

    /**
     * The handler is built lazily with the same adapter, so a helper that never sees an error
     * never constructs it.
     */
    private val mNBErrorHandler by lazy {
        ZTagErrorHandler(syncAdapter)
    }

    //10000
    fun createTag(
        modelId: Long,
        priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus
    ) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                10000L,
                modelId,
                udStatus,
                priority = priority
            )
        )
    }

    //10002
    fun deleteTag(modelId: Long, priority: DbUtil.Priority) {
        // No update status is passed here, unlike in createTag, so getSyncCapsule's default value
        // applies.
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                10002L,
                modelId,
                priority = priority
            )
        )
    }

    //10003
    fun getAllTags(priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                10003L,
                priority = priority
            )
        )
    }

    //329
    fun getNoteTags() {
        // This is the only request in this class built from the code alone, with no model id or
        // priority, so both fall back to getSyncCapsule's defaults.
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                329L
            )
        )

    }

    //347
    fun getSharedNoteTags(modelId: Long, priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                347L,
                modelId,
                priority = priority
            )
        )
    }

    //10004
    fun getTagDetail(modelId: Long, priority: DbUtil.Priority, udStatus: TableColumnValues.UDStatus) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                10004L,
                modelId,
                udStatus,
                priority = priority
            )
        )

    }

    //10005
    fun getTagNotes(modelId: Long, priority: DbUtil.Priority) {
        syncUseCase.insertSyncItem(
            getSyncCapsule(
                10005L,
                modelId,
                priority = priority
            )
        )
    }

    /**
     * A null errorResponse is passed on unchanged, together with the item that failed.
     */
    fun handleError(errorResponse: ErrorResponse?, syncItem: SYNC_CAPSULE) {
        mNBErrorHandler.handleError(errorResponse, syncItem)
    }

}
