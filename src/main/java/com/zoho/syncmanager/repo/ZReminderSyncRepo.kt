/*
 * Declares the reminder sync operations: plain, note, shared-note, smart and shared-smart variants
 * of create, fetch, update, complete, delete and mark-as-read. Every operation is a suspend
 * function that takes the sync item to process plus suspend success and error callbacks, each
 * given a SYNC_CAPSULE. None of them returns a result. Callers learn the outcome through those
 * callbacks, so an implementation must call one of them for the sync item to move on.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SYNC_CAPSULE

/**
 * A Repository Layer Model for Reminder Table for all functions to be implemented
 */
interface ZReminderSyncRepo {

    /**
     * Plain create; the note, shared-note, smart and shared-smart creates are declared separately
     * below.
     */
    suspend fun createReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * The only operation with a third callback: updateSyncItem takes a Long and, unlike success
     * and error, is not a suspend function, so it cannot suspend.
     */
    suspend fun getAllReminders(
        syncItem: SYNC_CAPSULE,
        updateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Plain update; separate updates are declared for smart, shared-note and shared-smart
     * reminders.
     */
    suspend fun updateReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    /**
     * Plain delete; separate deletes are declared for smart, shared-note and shared-smart
     * reminders, but none for note reminders.
     */
    suspend fun deleteReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    // Note Reminders
    suspend fun getNoteReminders(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    // Shared Note Reminders
    suspend fun createReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    //Smart Notebook Reminders
    suspend fun createReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    //Shared Smart Notebook Reminders
    suspend fun createReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )

    //Complete reminder
    suspend fun completeReminderForNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * Takes the same three parameters as completeReminderForNote.
     */
    suspend fun completeReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun completeReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun completeReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    //Delete reminder
    suspend fun deleteReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * Shared-note delete, with the same syncItem, success and error contract as every other method
     * here.
     */
    suspend fun deleteReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun deleteReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    //Update reminder
    suspend fun updateReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * Shared-note update; smart and shared-smart updates are declared beside it.
     */
    suspend fun updateReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * The callback classes in this package named for shared-smart updates hand both success and
     * error to handleResponseError when an ErrorResponse arrives.
     */
    suspend fun updateReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    //Mark read
    suspend fun markReminderForNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * Mark-as-read comes in four variants: note, shared note, smart and shared smart.
     */
    suspend fun markReminderForSharedNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    suspend fun markReminderForSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    /**
     * Last of the mark-as-read variants, and the last method declared here.
     */
    suspend fun markReminderForSharedSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )



}
