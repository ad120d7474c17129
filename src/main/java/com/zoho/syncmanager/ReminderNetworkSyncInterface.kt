/*
 * Declares the suspend hooks a reminder sync implementation supplies: lookups that turn a local
 * modelId into a type, remote note, notebook or reminder ids, or a ZNReminder or ReminderListModel
 * body, plus success and failure pairs for fetching a note's reminders and for creating, updating,
 * deleting, completing, fetching and marking reminders as read. Note-reminder fetches and updates
 * report back with the SYNC_CAPSULE, and the other per-item results report with the bare modelId.
 */
package com.zoho.syncmanager

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder
import com.zoho.sync.SYNC_CAPSULE

interface ReminderNetworkSyncInterface {

    suspend fun getModelType(modelId: Long): Int?

    suspend fun getModelId(modelId: Long): Long?

    suspend fun checkForGetNoteRemindersPreConditions(modelId: Long): Boolean

    // Fetching the reminders of a note

    suspend fun getNoteIdFromNote(modelId: Long): String?

    suspend fun getNoteBookIdFromNote(modelId: Long): String?

    suspend fun noteRemindersFetchedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ReminderListModel>
    )

    /**
     * Each failure hook here takes the same key as its success partner (a SYNC_CAPSULE for this
     * pair, a modelId for creation), so the same local item can be found on either path.
     */
    suspend fun noteRemindersFetchedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    // Reminder Creation

    suspend fun getNoteIdFromReminder(modelId: Long): String?

    suspend fun getNoteBookIdFromReminder(modelId: Long): String?

    suspend fun reminderCreatedSuccess(modelId: Long, successResponse: SuccessResponse<ReminderListModel>)

    suspend fun reminderCreatedFailure(modelId: Long, errorResponse: ErrorResponse)

    // Reminder Updation

    suspend fun getZNReminderForUpdate(modelId: Long): ZNReminder?

    suspend fun reminderUpdatedSuccess(
        syncItem: SYNC_CAPSULE,
        successResponse: SuccessResponse<ZNReminder>,
    )

    suspend fun reminderUpdatedFailure(syncItem: SYNC_CAPSULE, errorResponse: ErrorResponse)

    // Reminder Deletion

    suspend fun getReminderId(modelId: Long): String?

    suspend fun getStructureContentIdFromReminder(modelId: Long): Long?

    suspend fun reminderDeletedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderStatusResponse>,
    )

    suspend fun reminderDeletedFailure(modelId: Long, errorResponse: ErrorResponse)

    // Reminder Completion

    suspend fun getZNReminderForComplete(modelId: Long): ZNReminder?

    suspend fun reminderCompletedSuccess(
        modelId: Long,
        successResponse: SuccessResponse<ReminderStatusResponse>,
    )

    suspend fun reminderCompletedFailure(modelId: Long, errorResponse: ErrorResponse)

    //Reminder Detail Fetched

    suspend fun getReminderListModel(modelId: Long): ReminderListModel?

    suspend fun allRemindersFetchedSuccess(reminderListResponse: ReminderListModel)

    /**
     * Neither this nor its success partner carries an id, and the success hook receives a bare
     * ReminderListModel instead of the SuccessResponse wrapper the other success hooks get.
     */
    suspend fun allRemindersFetchedFailure(errorResponse: ErrorResponse)

    // Mark as read

    suspend fun getZNReminderForMarkAsRead(modelId: Long): ZNReminder?
    suspend fun reminderMarkedAsReadSuccess(modelId: Long, successResponse: SuccessResponse<ReminderStatusResponse>)
    suspend fun reminderMarkedAsReadFailure(modelId: Long, errorResponse: ErrorResponse)

    /**
     * Overloaded by argument type: a String remote id selects this check and a Long modelId
     * selects the one below, and Kotlin picks between them at compile time from the argument's
     * static type.
     */
    suspend fun isReminderAvailable(remoteId: String): Boolean
    suspend fun isReminderAvailable(modelId: Long): Boolean
}
