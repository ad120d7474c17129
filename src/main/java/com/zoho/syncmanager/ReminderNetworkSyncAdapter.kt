/*
 * Abstract base class that declares members of ReminderNetworkSyncInterface again as abstract
 * override without bodies, so it adds no behaviour. The lookups map a local model id to reminder,
 * note or notebook identifiers and to ZNReminder payloads. The result methods come in success and
 * failure pairs for create, update, complete, mark-as-read, delete and fetch.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE

abstract class ReminderNetworkSyncAdapter : ReminderNetworkSyncInterface {
    /**
     * getNoteIdFromReminder and getNoteIdFromNote share the signature (Long) -> String?, as do the
     * two notebook id lookups, so the compiler cannot catch a call to the wrong one of a pair.
     */
    abstract override suspend fun getStructureContentIdFromReminder(modelId: Long): Long?

    abstract override suspend fun getZNReminderForComplete(modelId: Long): ZNReminder?

    abstract override suspend fun getNoteIdFromReminder(modelId: Long): String?

    abstract override suspend fun getNoteIdFromNote(modelId: Long): String?

    abstract override suspend fun getNoteBookIdFromReminder(modelId: Long): String?

    abstract override suspend fun getNoteBookIdFromNote(modelId: Long): String?

    abstract override suspend fun getZNReminderForUpdate(modelId: Long): ZNReminder?
    abstract override suspend fun getZNReminderForMarkAsRead(modelId: Long): ZNReminder?
    abstract override suspend fun getReminderId(modelId: Long): String?
    abstract override suspend fun getModelId(modelId: Long): Long?

    abstract override suspend fun getModelType(modelId: Long): Int?
    abstract override suspend fun checkForGetNoteRemindersPreConditions(modelId: Long): Boolean

    /**
     * This is overloaded with the Long version below, and Kotlin picks by argument type, so a
     * remote id must be passed as a String and a model id as a Long. Both return a non-null
     * Boolean.
     */
    abstract override suspend fun isReminderAvailable(remoteId: String): Boolean

    abstract override suspend fun isReminderAvailable(modelId: Long): Boolean
    abstract override suspend fun getReminderListModel(modelId: Long): ReminderListModel?

    abstract override suspend fun reminderUpdatedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    /**
     * Update results are keyed by SYNC_CAPSULE, while create, complete, mark-as-read and delete
     * results are keyed by the model id.
     */
    abstract override suspend fun reminderUpdatedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNReminder>
    )

    abstract override suspend fun reminderMarkedAsReadFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )
    abstract override suspend fun reminderMarkedAsReadSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderStatusResponse>
    )

    abstract override suspend fun reminderCompletedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun reminderCompletedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderStatusResponse>
    )
    abstract override suspend fun reminderCreatedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )
    /**
     * A create success carries a ReminderListModel, while complete, mark-as-read and delete
     * successes carry a ReminderStatusResponse.
     */
    abstract override suspend fun reminderCreatedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderListModel>
    )

    abstract override suspend fun reminderDeletedFailure(
        modelId: Long,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun reminderDeletedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderStatusResponse>
    )
    abstract override suspend fun noteRemindersFetchedFailure(
        syncItem: SYNC_CAPSULE,
        errorResponse: ErrorResponse
    )

    abstract override suspend fun noteRemindersFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ReminderListModel>
    )

    abstract override suspend fun allRemindersFetchedFailure(
        errorResponse: ErrorResponse
    )

    /**
     * Unlike noteRemindersFetchedSuccess, this gets the ReminderListModel directly rather than
     * wrapped in SuccessResponse, and it has no sync item.
     */
    abstract override suspend fun allRemindersFetchedSuccess(
        reminderListResponse: ReminderListModel
    )
}
