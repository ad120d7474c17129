/*
 * A contract for getting one adapter for each synced area, such as notes, notebooks, covers, tags,
 * reminders and resources, plus one for sync events.
 */
package com.zoho.syncmanager

/**
 * Each getter takes no arguments, and the implementer decides whether it returns a new or a shared
 * instance.
 */
interface BaseSyncInterface {
    fun smartContentNetworkSyncAdapter(): SmartContentNetworkSyncInterface
    fun reminderNetworkSyncAdapter(): ReminderNetworkSyncInterface
    fun userProfileSyncAdapter(): UserProfileSyncInterface
    fun commonNetworkSyncAdapter(): CommonNetworkSyncInterface
    fun noteGroupSyncAdapter(): NoteGroupSyncInterface
    fun noteCardSyncAdapter(): NoteCardSyncInterface
    fun notebookSyncAdapter(): NotebookSyncInterface
    fun coverSyncAdapter(): CoverSyncInterface
    fun resourceNetworkSyncAdapter(): ResourceNetworkSyncInterface
    fun customSortSyncAdapter(): CustomSortSyncInterface
    fun tagSyncAdapter(): TagSyncInterface
    fun syncEventHandlingAdapter(): SyncEventHandlingInterface
}
