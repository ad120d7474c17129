/*
 * Declares the reminder operations a caller can run against notes and smart content, each as a
 * suspend function that returns nothing and reports its outcome through a success callback
 * carrying a SuccessResponse or an error callback carrying an ErrorResponse. The operations come
 * in four scopes that differ only in the identifiers they take: a note (notebook id plus note card
 * id), a shared note (note card id alone), and the smart forms of both, which add a smartId.
 * Creating and listing use ReminderListModel, updates use a single ZNReminder, and read, complete
 * and delete report a ReminderStatusResponse. The interface imposes no call order and declares no
 * state of its own.
 */
package com.zoho.notebook_api_kit.repo

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ZNReminder

/**
 * Every error parameter defaults to an empty lambda, so a caller that passes only success gets no
 * signal when an operation fails; pass an error handler wherever a failure must be noticed. Both
 * callbacks are suspend functions, so they may call suspending code themselves.
 */
interface ReminderNetworkRepository {


    /**
     * Lists reminders without naming a note, paged by offset and limit; the interface puts no
     * bounds on either, so any range check belongs to the implementation.
     */
    suspend fun getAllReminders(
        offset: Int,
        limit: Int,
        success: suspend (response: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Takes and hands back the same ReminderListModel type, unlike updates, which work on one
     * ZNReminder; the notebook id and note card id together pick the note.
     */
    suspend fun createReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderListModel: ReminderListModel,
        success: suspend (reminder: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Shared-note form: no notebook id is taken, so noteCardId alone has to identify the note.
     */
    suspend fun createReminderForSharedNote(
        noteCardId: String,
        reminderListModel: ReminderListModel,
        success: suspend (reminder: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Smart form adds smartId after the two note ids; all of them are plain Strings, so swapping
     * two compiles without complaint and the order must be kept by hand.
     */
    suspend fun createReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (reminder: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun createReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderListModel: ReminderListModel,
        success: suspend (reminder: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Read counterpart of the create calls, returning a ReminderListModel for one note; the
     * shared, smart and shared smart getters below take the same ids as their create counterparts.
     */
    suspend fun getNoteReminders(
        noteBookId: String,
        noteCardId: String,
        success: suspend (reminders: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun getSharedNoteReminders(
        noteCardId: String,
        success: suspend (reminders: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun getSmartContentReminders(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        success: suspend (reminders: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun getSharedSmartReminders(
        noteCardId: String,
        smartId: String,
        success: suspend (reminders: SuccessResponse<ReminderListModel>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * reminderID names the reminder to change and reminder carries its new contents; the signature
     * does not tie the two together, so the caller keeps them consistent.
     */
    suspend fun updateReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (reminder: SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun updateReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (reminder: SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun updateReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (reminder: SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun updateReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (reminder: SuccessResponse<ZNReminder>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Takes the full ZNReminder as well as its id, yet answers with a ReminderStatusResponse
     * rather than the ZNReminder that updates return. Note that the smart form comes before the
     * shared-note form in this group, unlike the other groups.
     */
    suspend fun markReminderForNoteAsRead(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun markReminderForSmartAsRead(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun markReminderForSharedNoteAsRead(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun markReminderForSharedSmartAsRead(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Delete takes only ids and no reminder body; success carries the same ReminderStatusResponse
     * type as mark-as-read and complete.
     */
    suspend fun deleteReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun deleteReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun deleteReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun deleteReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Complete follows the mark-as-read shape, with an id plus a full ZNReminder going in and a
     * ReminderStatusResponse coming out, across the same four scopes.
     */
    suspend fun completeReminderForNote(
        noteBookId: String,
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun completeReminderForSharedNote(
        noteCardId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    suspend fun completeReminderForSmart(
        noteBookId: String,
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )

    /**
     * Shared smart form needs only noteCardId, smartId and reminderID alongside the reminder, with
     * no notebook id.
     */
    suspend fun completeReminderForSharedSmart(
        noteCardId: String,
        smartId: String,
        reminderID: String,
        reminder: ZNReminder,
        success: suspend (response: SuccessResponse<ReminderStatusResponse>) -> Unit,
        error: suspend (error: ErrorResponse) -> Unit = {}
    )
}
