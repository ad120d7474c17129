package com.zoho.syncmanager.repo

import com.zoho.notebook_api_kit.BaseNetworkAdapter
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.syncmanager.BaseSyncAdapter
import com.zoho.syncmanager.db.SharedDatabase
import com.zoho.syncmanager.helper.ReminderSyncHelper
import com.zoho.syncmanager.ioDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// Reminder sync repository. The isNotValid* helpers look up a server id for a note card,
// notebook or reminder and report a missing one through the error callback.
class ZReminderRepoImpl(
    private val sharedDatabase: SharedDatabase,
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val syncHelper: ReminderSyncHelper
) : ZReminderSyncRepo {

    private suspend fun isNotValidNoteCardServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        // The id is looked up by the sync item's model_id, which here is read as a note id.
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromNote(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            // The error callback does not stop the method; the null or empty id is still returned,
            // so callers must check the result themselves.
            error(syncItem.updateSyncItemData(message = "NoteCard id is null"))
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNoteCardServerIdFromReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        // Here model_id is read as a reminder id, and the note card id is resolved through that
        // reminder.
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromReminder(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(message = "NoteCard id is null"))
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNotebookServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteBookIdFromNote(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(message = "Notebook id is null"))
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNotebookServerIdFromReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteBookIdFromReminder(syncItem.model_id)
        // Unlike the other lookups, only a null id is reported here; an empty string is returned
        // without calling error, and the item is passed on without a message.
        if(syncInfoModel == null){
            error(syncItem)
        }
        return syncInfoModel

    }
    private suspend fun isNotValidReminderServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getReminderId(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(message = "Reminder id is null"))
        }
        return syncInfoModel
    }

    /**
     * Each call builds a new scope on the IO dispatcher that nothing holds, so the Job handed back
     * is the only handle for cancelling it.
     */
    private fun <T> runInThread(block: suspend CoroutineScope.() -> T): Job
    {
        return CoroutineScope(ioDispatcher()).launch { block.invoke(this) }
    }
}
