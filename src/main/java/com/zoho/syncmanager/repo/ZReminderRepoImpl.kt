/*
 * Syncs reminders between the local store and the server for plain notes, shared notes, smart
 * cards and shared smart cards. Each operation takes a SYNC_CAPSULE whose model_id names a local
 * reminder or note. It resolves the server ids it needs through the private lookup helpers and the
 * sync adapters, then calls the matching method on the reminder network adapter. A failed lookup
 * reports the capsule through error, usually with a message set by updateSyncItemData, and ends
 * the operation. Most shared and smart variants first check that the local reminder exists and
 * report success when it does not. Success responses are mostly handled in a new coroutine scope
 * on an IO dispatcher, while most error responses go straight to their handlers from the callback.
 */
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
import kotlinx.coroutines.Dispatchers
import android.annotation.SuppressLint
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ReminderStatusResponse
import com.zoho.notebook_api_kit.response.ReminderListModel
import kotlinx.coroutines.currentCoroutineContext
import com.zoho.notebook_api_kit.response.ZNReminder
import kotlin.coroutines.coroutineContext
import com.zoho.syncmanager.ReminderNetworkSyncInterface
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.delay

// Reminder sync repository. The isNotValid* helpers look up a server id for a note card,
// notebook or reminder and report a missing one through the error callback.
class ZReminderRepoImpl(
    private val sharedDatabase: SharedDatabase,
    internal val syncAdapter: BaseSyncAdapter,
    private val networkAdapter: BaseNetworkAdapter,
    internal val syncHelper: ReminderSyncHelper
) : ZReminderSyncRepo {

    /**
     * Resolves the note card server id for a note, looked up by the capsule's model_id through
     * getNoteIdFromNote. Only getNoteReminders uses it, because there model_id names a note. On
     * success the id is returned and error is not called.
     */
    private suspend fun isNotValidNoteCardServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromNote(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            // A null or empty id is reported through error and null is returned, so callers stop
            // at their null check.
            error(syncItem.updateSyncItemData(stringExtra = "NoteCard id is null"))
            return null
        }
        return syncInfoModel
    }
    /**
     * Resolves the note card server id for a reminder's model_id through getNoteIdFromReminder.
     * Most reminder operations call it, including the shared and shared smart ones, which look up
     * no notebook id.
     */
    private suspend fun isNotValidNoteCardServerIdFromReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromReminder(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(stringExtra = "NoteCard id is null"))
            return null
        }
        return syncInfoModel
    }
    // A smart reminder's item carries the reminder's id too; its structured content's note holds the notebook and note card.
    private suspend fun isNotValidNotebookServerIdFromSmartReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        // Reads the structured content id attached to the reminder, then the notebook server id of
        // that structured content. A missing structured content id is replaced with -1L and the
        // second lookup still runs. Any null or empty result from it is reported as "Notebook id
        // is null".
        val syncInfoModel = syncAdapter.resourceNetworkSyncAdapter().getNoteBookIdFromStructureContent(syncAdapter.reminderNetworkSyncAdapter().getStructureContentIdFromReminder(syncItem.model_id) ?: -1L)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(stringExtra = "Notebook id is null"))
            return null
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNoteCardServerIdFromSmartReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        // Follows the same two-step path as the notebook lookup above, but the structured content
        // yields the note card server id. The smart operations call the notebook lookup first, so
        // a failure there stops them before this one runs.
        val syncInfoModel = syncAdapter.resourceNetworkSyncAdapter().getNoteIdFromStructureContent(syncAdapter.reminderNetworkSyncAdapter().getStructureContentIdFromReminder(syncItem.model_id) ?: -1L)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(stringExtra = "NoteCard id is null"))
            return null
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNotebookServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        // Resolves the notebook server id for a note's model_id. It is paired with
        // isNotValidNoteCardServerId in getNoteReminders, which looks up the notebook first.
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteBookIdFromNote(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(stringExtra = "Notebook id is null"))
            return null
        }
        return syncInfoModel
    }
    private suspend fun isNotValidNotebookServerIdFromReminder(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getNoteBookIdFromReminder(syncItem.model_id)
        // A null or empty id yields null here as in the other lookups, but the item is passed on
        // without a message.
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem)
            return null
        }
        return syncInfoModel

    }
    /**
     * Resolves the reminder server id for the capsule's model_id. Every complete, delete,
     * mark-as-read and update operation calls it after the note card lookup. The create operations
     * never call it.
     */
    private suspend fun isNotValidReminderServerId(syncItem: SYNC_CAPSULE, error:suspend (SYNC_CAPSULE)->Unit):String?{
        val syncInfoModel = syncAdapter.reminderNetworkSyncAdapter().getReminderId(syncItem.model_id)
        if(syncInfoModel.isNullOrEmpty()){
            error(syncItem.updateSyncItemData(stringExtra = "Reminder id is null"))
            return null
        }
        return syncInfoModel
    }

    private fun <T> runInThread(block: suspend CoroutineScope.() -> T): Job
    {
        // Each call builds a new scope on ioDispatcher() and launches block in it. The scope is
        // not stored, so the returned Job is the only handle for waiting on or cancelling the
        // work.
        return CoroutineScope(ioDispatcher()).launch { block.invoke(this) }
    }

    /**
     * Completes a reminder on a plain note. The three lookups are chained with ?.let, so the first
     * null id reports error and skips the rest. There is no isReminderAvailable check here, so a
     * missing local reminder is not turned into a logged success as in the shared and smart
     * variants.
     */
    override suspend fun completeReminderForNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        isNotValidNotebookServerIdFromReminder(syncItem, error)?.let { notebookServerId ->
            isNotValidNoteCardServerIdFromReminder(syncItem, error)?.let { noteCardServerId ->
                isNotValidReminderServerId(syncItem, error)?.let { reminderServerId ->
                    val reminder = (syncAdapter.reminderNetworkSyncAdapter())
                        .getZNReminderForComplete(syncItem.model_id)
                    // getZNReminderForComplete supplies the reminder sent in the request. It is
                    // fetched only after all three ids resolve, so a null reminder is reported
                    // separately as "ZNReminder is null".
                    if (reminder != null) {
                        // Both results go to private helpers that receive the original capsule.
                        // The success helper gets only success, while the error helper gets both
                        // success and error, so the choice of which one to report on a failed
                        // response is made there.
                        networkAdapter.getReminderNetworkAdapter().completeReminderForNote(
                            notebookServerId, noteCardServerId, reminderServerId, reminder,
                            { completeReminderForNoteSuccess(syncItem, it, success) },
                            { completeReminderForNoteError(syncItem, it, success, error) })
                    } else {
                        val capsule = syncItem.updateSyncItemData(
                            stringExtra = "ZNReminder is null")
                        error(capsule)
                    }
                }
            }
        }
    }

    /**
     * Completes a reminder on a shared note. Only the note card and reminder server ids are
     * resolved; no notebook id is looked up or sent for shared notes.
     */
    override suspend fun completeReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A missing local reminder is logged through commonNetworkSyncAdapter and reported as
        // success, so the item is finished without any request being sent.
        if (!(syncAdapter.reminderNetworkSyncAdapter()).isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog(
                "completeReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}"
            )
            success(syncItem)
            return
        }
        // In this nested ?.let chain, a null note card id skips the reminder lookup, and the
        // helper has already passed the capsule to error.
        isNotValidNoteCardServerIdFromReminder(syncItem, error)?.let { noteCardServerId ->
            isNotValidReminderServerId(syncItem, error)?.let { reminderServerId ->
                val reminder = (syncAdapter.reminderNetworkSyncAdapter())
                    .getZNReminderForComplete(syncItem.model_id)
                if (reminder != null) {
                    networkAdapter.getReminderNetworkAdapter().completeReminderForSharedNote(
                        noteCardServerId, reminderServerId, reminder,
                        { completeReminderForSharedNoteSuccess(syncItem, it, success) },
                        { completeReminderForSharedNoteError(syncItem, it, success, error) })
                } else {
                    val capsule = syncItem.updateSyncItemData(
                        stringExtra = "ZNReminder is null")
                    error(capsule)
                }
            }
        }
    }

    /**
     * @suppress
     */
    // Completes a reminder on a shared smart note after resolving its smart id, note card server
    // id, reminder server id and reminder.
    override suspend fun completeReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    )
    {
        val isReminderAvailable = syncAdapter.reminderNetworkSyncAdapter()
            .isReminderAvailable(syncItem.model_id)
        if (!isReminderAvailable) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLog("completeReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }
        // The smart id comes from noteCardSyncAdapter using the reminder's model_id. It is checked
        // before any server id lookup, so when it is missing, only "Smart id is null" is reported
        // for the item.
        val smartId: String? =
            syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(
                syncItem.updateSyncItemData(
                    stringExtra = "Smart id is null"
                
                )
            )
            return
        }

        // These elvis returns end the method when a lookup fails. The helper has already passed
        // the capsule to error, so nothing more is reported here.
        val serverId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return

        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return

        val reminder = syncAdapter.reminderNetworkSyncAdapter()
            .getZNReminderForComplete(syncItem.model_id)
        if (reminder == null) {
            error(
                syncItem.updateSyncItemData(
                    stringExtra = "ZNReminder is null"
                
                )
            )
            return
        }
        // serverId is the note card server id from the reminder lookup, and it is sent with
        // smartId, the reminder server id and the reminder. The success response is handled in a
        // new Dispatchers.IO scope. The error response goes straight to a handler built with the
        // item and both callbacks.
        networkAdapter.getReminderNetworkAdapter()
            .completeReminderForSharedSmart(
                serverId,
                smartId,
                reminderServerId,
                reminder,
                { CoroutineScope(Dispatchers.IO).launch { completeReminderForSharedSmartSuccess(syncItem, it, success) } },
                { CompleteReminderForSharedSmartErrorHandler(syncItem, this, success, error)(it) }
            )
    }

    /**
     * Sync repository that completes reminders on the server and reports each sync capsule through
     * success or error callbacks.
     */
    // Complete Reminder for Smart
    override suspend fun completeReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Completes a reminder on a smart card. The smart id is checked first. The notebook and
        // note card ids then come through the reminder's structured content, not through the
        // direct reminder lookups used for shared smart cards.
        if(!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("completeReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }
        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        // After an empty smart id the error call has no return. The remaining steps sit in the
        // else branch, so they still do not run.
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
        } else {
            val notebookId =
                isNotValidNotebookServerIdFromSmartReminder(syncItem, error) ?: return
            val noteCardId =
                isNotValidNoteCardServerIdFromSmartReminder(syncItem, error) ?: return
            val reminderId =
                isNotValidReminderServerId(syncItem, error) ?: return
            val znReminder =
                syncAdapter.reminderNetworkSyncAdapter().getZNReminderForComplete(syncItem.model_id)
            if (znReminder != null) {
                // The network call receives the notebook, note card, smart and reminder ids in
                // that order, then the reminder. The success response is handled by a coroutine
                // object launched in a new Dispatchers.IO scope, which gets this repository, the
                // item, the response and success.
                networkAdapter.getReminderNetworkAdapter().completeReminderForSmart(
                    notebookId,
                    noteCardId,
                    smartId,
                    reminderId,
                    znReminder,
                    { response: SuccessResponse<ReminderStatusResponse> ->
                        CoroutineScope(Dispatchers.IO).launch { CompleteReminderForSmartSuccessCoroutine(this@ZReminderRepoImpl, syncItem, response, success)() }
                    },
                    { CompleteReminderForSmartErrorHandler(syncItem, this, success, error)(it) }
                )
            } else {
                error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
            }
        }
    }

    /**
     * Creates a reminder on a plain note. Only the notebook and note card server ids are resolved;
     * no reminder server id is looked up. The body sent is the ReminderListModel from
     * getReminderListModel rather than a ZNReminder, and there is no isReminderAvailable check.
     */
    override suspend fun createReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncCapsule: SYNC_CAPSULE) -> Unit,
        error: suspend (syncCapsule: SYNC_CAPSULE) -> Unit
    ) {
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error)?:return
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error)?:return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter()
            .getReminderListModel(syncItem.model_id)
        // A null list model stops the create before any request is made.
        if(reminderModel == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Reminder model is null"))
            return
        }
        networkAdapter.getReminderNetworkAdapter().createReminderForNote(
            notebookServerId,
            noteCardServerId,
            reminderModel,
            success = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The success handler runs in a new Dispatchers.IO scope, not in the caller's
                    // coroutine. Cancelling the caller's coroutine therefore does not cancel it.
                    CreateReminderSuccessCoroutine(this@ZReminderRepoImpl, syncItem, response, success)()
                }
            },
            { CreateReminderErrorHandler(syncItem, this, success, error)(it) }
        )
    }

    /**
     * Creates a reminder on a shared note. After the availability check, only the note card server
     * id is resolved, then the list model is sent.
     */
    override suspend fun createReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (syncCapsule: SYNC_CAPSULE) -> Unit,
        error: suspend (syncCapsule: SYNC_CAPSULE) -> Unit
    ) {
        val isReminderAvailable = syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)
        if(!isReminderAvailable) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLog(
                    "createReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}"
                )
            // Execution stops after this success call, so the sync item is reported only once.
            success(syncItem)
            return
        }
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error)?:return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter()
            .getReminderListModel(syncItem.model_id)
        if(reminderModel == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Reminder model is null"))
            return
        }
        // The success response is handled in a new IO scope by a handler given this repository.
        // The error response goes straight to a handler given the item and both callbacks.
        networkAdapter.getReminderNetworkAdapter().createReminderForSharedNote(
            noteCardServerId,
            reminderModel,
            success = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    SharedNoteReminderSuccessHandler(this@ZReminderRepoImpl, syncItem, response, success)()
                }
            },
            error = { SharedNoteReminderErrorHandler(syncItem, this, success, error)(it) }
        )
    }

    /**
     * Sync repository for reminders on shared smart cards, joining the local sync adapters with the
     * reminder network adapter.
     */
    // Checks reminder availability, resolves the smart id, the note card server id and the
    // reminder model, then hands the creation over to the network repository.
    override suspend fun createReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val rnsi = syncAdapter.reminderNetworkSyncAdapter()
        val reminder = rnsi.isReminderAvailable(syncItem.model_id)
        if (!reminder) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("createReminderForSharedSmart: Reminder is null for model_id: " + syncItem.model_id)
            success.invoke(syncItem)
            return
        }
        val ncsi = syncAdapter.noteCardSyncAdapter()
        val smartId = ncsi.getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            val updatedItem = syncItem.updateSyncItemData(stringExtra = "Smart id is null")
            error.invoke(updatedItem)
            return
        }
        // For shared smart cards, the note card id comes from the direct reminder lookup, not from
        // structured content as in createReminderForSmart.
        val noteCardServerId: String = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderModel = syncAdapter.reminderNetworkSyncAdapter().getReminderListModel(syncItem.model_id)
        if (reminderModel == null) {
            val updatedItem = syncItem.updateSyncItemData(stringExtra = "Reminder model is null")
            error.invoke(updatedItem)
            return
        }
        // The arguments are positional: the note card server id, the smart id, then the list
        // model.
        networkAdapter.getReminderNetworkAdapter().createReminderForSharedSmart(noteCardServerId, smartId, reminderModel,
            { reminderResponse: SuccessResponse<ReminderListModel> ->
                CoroutineScope(Dispatchers.IO).launch {
                    SharedSmartReminderSuccessHandler(this@ZReminderRepoImpl, syncItem, reminderResponse, success)()
                }
            },
            { SharedSmartReminderErrorHandler(syncItem, this, success, error)(it) })
    }

    /**
     * Creates a reminder on a smart card. Availability is checked first, then the smart id, then
     * the notebook and note card ids through the reminder's structured content. The payload is the
     * list model, and no reminder server id is needed.
     */
    override suspend fun createReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit,
    ) {
        val reminderSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()
        val isValidReminder = reminderSyncAdapter.isReminderAvailable(syncItem.model_id)
        if(!isValidReminder) {
            // The local reminder is gone, so there is nothing left to create
            syncAdapter.commonNetworkSyncAdapter().sendLog("createReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }
        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if(smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
            return
        }
        // The notebook id is resolved before the note card id, so a missing notebook id is the
        // failure that gets reported.
        val serverNotebookId: String = isNotValidNotebookServerIdFromSmartReminder(syncItem, error) ?: return
        val serverNotecardId: String = isNotValidNoteCardServerIdFromSmartReminder(syncItem, error) ?: return
        val reminderListModel = syncAdapter.reminderNetworkSyncAdapter().getReminderListModel(syncItem.model_id)
        if(reminderListModel == null) {
            error(syncItem.updateSyncItemData(stringExtra = "Reminder model is null"))
            return
        }
        networkAdapter.getReminderNetworkAdapter().createReminderForSmart(
            noteBookId = serverNotebookId,
            noteCardId = serverNotecardId,
            smartId = smartId,
            reminderListModel = reminderListModel,
            success = {response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The success action is built with this repository, the item, the response and
                    // success, and is invoked at once inside the new IO scope. Errors use
                    // CreateReminderErrorHandler, the same handler type createReminder uses.
                    CreateReminderSuccessAction(this@ZReminderRepoImpl, syncItem, response, success)()
                }
            },
            error = {errorResponse ->
                CreateReminderErrorHandler(syncItem, this, success, error)(errorResponse)
            }
        )
    }

    /**
     * Deletes a reminder on a plain note. The notebook, note card and reminder server ids are
     * resolved in that order with no availability check. The first missing id reports error and
     * ends the method.
     */
    override suspend fun deleteReminder(syncItem: SYNC_CAPSULE, success: suspend (SYNC_CAPSULE) -> Unit, error: suspend (SYNC_CAPSULE) -> Unit) {
        val serverNotebookId: String = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val serverNotecardId: String = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverReminderId: String = isNotValidReminderServerId(syncItem, error) ?: return
        networkAdapter.getReminderNetworkAdapter().deleteReminderForNote(
            noteBookId = serverNotebookId,
            noteCardId = serverNotecardId,
            reminderID = serverReminderId,
            success = {response ->
                CoroutineScope(Dispatchers.IO).launch {
                    // The delete success action runs in a new Dispatchers.IO scope, detached from
                    // the caller's coroutine.
                    DeleteReminderSuccessAction(this@ZReminderRepoImpl, syncItem, response, success)()
                }
            },
            error = {errorResponse ->
                DeleteReminderErrorHandler(syncItem, this, success, error)(errorResponse)
            }
        )
    }

    // region Reminder deletion

    override suspend fun deleteReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // When no local reminder exists, success is reported and execution returns, so the
        // server-id checks and the network delete do not run.
        if (syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("deleteReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        // The two lookups run in this order, so a missing note card id is reported before the
        // reminder id is checked.
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverId = isNotValidReminderServerId(syncItem, error) ?: return

        networkAdapter.getReminderNetworkAdapter().deleteReminderForSharedNote(noteCardServerId, serverId, {
            // Unlike the Dispatchers.IO scopes elsewhere, this scope is built from the context of
            // the coroutine running the success callback. The launched work therefore shares that
            // coroutine's Job and dispatcher and is cancelled with it.
            CoroutineScope(currentCoroutineContext()).launch {
                DeleteSharedNoteReminderSuccessAction(this@ZReminderRepoImpl, syncItem, it, success)()
            }
        }, {
            // The failure goes to a private helper that receives the capsule, the response and
            // both callbacks.
            deleteReminderForSharedNoteError(syncItem, it, success, error)
        })
    }

    /**
     * Deletes a reminder on a shared smart card. Availability, smart id, note card id and reminder
     * id are checked in that order, and each failure ends the method.
     */
    override suspend fun deleteReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        if (syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).not()) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("deleteReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
            return
        }

        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val serverId = isNotValidReminderServerId(syncItem, error) ?: return

        networkAdapter.getReminderNetworkAdapter().deleteReminderForSharedSmart(noteCardServerId, smartId, serverId, {
            // As in deleteReminderForSharedNote, the scope takes the callback coroutine's context.
            // The private success helper is called directly rather than through an action object.
            CoroutineScope(currentCoroutineContext()).launch {
                deleteReminderForSharedSmartSuccess(syncItem, it, success)
            }
        }, {
            deleteReminderForSharedSmartError(syncItem, it, success, error)
        })
    }
    // endregion

    private companion object {
        /**
         * Sets the number of reminders requested per page by getAllReminders. The same value goes
         * to getAllRemindersPage along with the first response.
         */
        private const val PAGE_SIZE = 30
    }
    /**
     * Deletes a reminder on a smart card. After the availability and smart id checks, the notebook
     * and note card ids come from the reminder's structured content, then the reminder server id
     * is resolved. All four ids are sent to the network adapter.
     */
    override suspend fun deleteReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        if (!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter()
                .sendLog("deleteReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)

        if (smartId.isNullOrEmpty()) {
            error(
                syncItem.updateSyncItemData(
                    stringExtra = "Smart id is null"
                
                )
            )
            return
        }

        val serverNotebookId = isNotValidNotebookServerIdFromSmartReminder(syncItem, error) ?: return

        val serverNoteCardId = isNotValidNoteCardServerIdFromSmartReminder(syncItem, error) ?: return

        val serverReminderId = isNotValidReminderServerId(syncItem, error) ?: return

        // Success work starts in a scope on ioDispatcher(), the dispatcher runInThread also uses.
        // The error helper takes the two callbacks before the error response.
        networkAdapter.getReminderNetworkAdapter().deleteReminderForSmart(
            serverNotebookId,
            serverNoteCardId,
            smartId,
            serverReminderId,
            success = {
                CoroutineScope(ioDispatcher()).launch { deleteReminderForSmartSuccess(syncItem, it, success) }
            },
            error = { deleteReminderForSmartError(syncItem, success, error, it) }
        )
    }

    /**
     * Fetches reminders in pages of PAGE_SIZE, starting at the capsule's start_index, without
     * resolving any local ids. updateSyncItem is passed on to the page helper together with the
     * callbacks.
     */
    override suspend fun getAllReminders(
        syncItem: SYNC_CAPSULE,
        updateSyncItem: (Long) -> Unit,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A negative start_index is clamped to 0. For example, a start_index of -1 requests from
        // offset 0, while 60 requests from offset 60.
        val startIndex = if (syncItem.start_index.toInt() < 0) 0 else syncItem.start_index.toInt()

        networkAdapter.getReminderNetworkAdapter().getAllReminders(
            startIndex, PAGE_SIZE,
            success = {
                CoroutineScope(ioDispatcher()).launch {
                    // The first response is handed on with PAGE_SIZE and the clamped start index,
                    // so the helper sees the same offset and page size this request used.
                    getAllRemindersPage(it.response, PAGE_SIZE, success, syncItem, updateSyncItem, 0, startIndex)
                }
            },
            error = { getAllRemindersError(syncItem, success, error, it) }
        )
    }

    /**
     * Fetches the reminders of one note. Here model_id names a note, so the note-based lookups are
     * used instead of the reminder-based ones.
     */
    override suspend fun getNoteReminders(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // A failed precondition check reports the capsule unchanged, with no message, and returns.
        // return error(...) returns the Unit result of the callback.
        if (!syncAdapter.reminderNetworkSyncAdapter().checkForGetNoteRemindersPreConditions(syncItem.model_id)) {
            return error(syncItem)
        }
        val notebookServerId = isNotValidNotebookServerId(syncItem, error) ?: return
        val noteServerId = isNotValidNoteCardServerId(syncItem, error) ?: return
        val noteId = syncAdapter.reminderNetworkSyncAdapter().getNoteIdFromNote(syncItem.model_id)
        networkAdapter.getReminderNetworkAdapter().getNoteReminders(
            noteBookId = notebookServerId,
            noteCardId = noteServerId,
            success = {
                CoroutineScope(Dispatchers.IO).launch {
                    // The page helper receives only the item, the response and success. Errors go
                    // to getNoteRemindersError with both callbacks.
                    getNoteRemindersPage(syncItem, it, success)
                }
            }, error = {
                getNoteRemindersError(syncItem, success, error, it)
            }
        )
    }

    /**
     * Marks a reminder on a plain note as read. The notebook, note card and reminder server ids
     * are resolved without an availability check. The payload comes from
     * getZNReminderForMarkAsRead, which is separate from the complete and update payload lookups.
     */
    override suspend fun markReminderForNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val noteServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val markAsReadReminder =
            syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        if (markAsReadReminder != null) {
            networkAdapter.getReminderNetworkAdapter().markReminderForNoteAsRead(
                noteBookId = notebookServerId,
                noteCardId = noteServerId,
                reminderID = reminderServerId,
                reminder = markAsReadReminder,
                success = {
                    CoroutineScope(Dispatchers.IO).launch {
                        // The success lambda object is built with this repository, the item, the
                        // response and success, then invoked in a new Dispatchers.IO scope.
                        MarkNoteAsReadSuccessLambda(this@ZReminderRepoImpl, syncItem, it, success)()
                    }
                }, error = {
                    MarkNoteAsReadErrorHandler(syncItem, this@ZReminderRepoImpl, success, error)(it)
                }
            )
        } else {
            error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
        }
    }

    override suspend fun markReminderForSharedNoteAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // When the reminder is missing, success is reported and execution stops here, so the
        // server-id checks and lookup below do not run for the same item.
        syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id).let { isAvail ->
            if (!isAvail) {
                syncAdapter.commonNetworkSyncAdapter().sendLog("markReminderForSharedNoteAsRead: Reminder is null for model_id: ${syncItem.model_id}")
                success(syncItem)
                return
            }
        }

        // Shared notes need no notebook id, so only the note card and reminder server ids are
        // resolved before the payload lookup.
        val noteServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        // reminder?.let sends the request when a payload exists. A null payload goes to the elvis
        // branch and is reported as "ZNReminder is null".
        reminder?.let {
            networkAdapter.getReminderNetworkAdapter().markReminderForSharedNoteAsRead(noteServerId, reminderServerId, it,
                { response -> CoroutineScope(coroutineContext).launch {
                    MarkSharedNoteAsReadSuccessLambda(this@ZReminderRepoImpl, syncItem, response, success)()
                }},
                { failure -> MarkSharedNoteAsReadErrorHandler(syncItem, this@ZReminderRepoImpl, success, error)(failure) }
            )
        } ?: error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
    }

    override suspend fun markReminderForSharedSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Marks a reminder on a shared smart card as read, in the same check order as the other
        // shared smart operations: availability, smart id, note card id, reminder id, then
        // payload.
        val reminderNetworkSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()
        if (!reminderNetworkSyncAdapter.isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("markReminderForSharedSmartAsRead: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        val noteCardSyncAdapter = syncAdapter.noteCardSyncAdapter()
        val smartId = noteCardSyncAdapter.getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
            return
        }

        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return


        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)
        if (reminder == null) {
            error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
            return
        }

        networkAdapter.getReminderNetworkAdapter().markReminderForSharedSmartAsRead(
            noteCardServerId,
            smartId,
            reminderServerId,
            reminder,
            {
                // Success runs in a new IO scope. Errors go to a private helper that takes the
                // response first, then the item and both callbacks.
                CoroutineScope(Dispatchers.IO).launch { MarkSharedSmartNoteAsReadSuccessLambda(this@ZReminderRepoImpl, syncItem, it, success)() }
            },
            { sharedSmartAsReadErrorHandler(it, syncItem, success, error) }
        )
    }



    /**
     * Marks a reminder on a smart card as read. The availability check wraps the whole body: the
     * true branch does the lookups and the request, and the else branch at the end logs and
     * reports success.
     */
    override suspend fun markReminderForSmartAsRead(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        val reminderNetworkAdapter: ReminderNetworkSyncInterface = syncAdapter.reminderNetworkSyncAdapter()

        if (reminderNetworkAdapter.isReminderAvailable(syncItem.model_id)) {

            val smartId: String? = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
            if (smartId.isNullOrEmpty()) {
                error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
                return
            }

            val notebookId = isNotValidNotebookServerIdFromSmartReminder(syncItem, error) ?: return
            // SMART_ID is a second name for the same non-empty smart id. It is passed to the
            // network call after the notebook and note card ids.
            val SMART_ID = smartId
            val noteCardId = isNotValidNoteCardServerIdFromSmartReminder(syncItem, error) ?: return
            val reminderId = isNotValidReminderServerId(syncItem, error) ?: return

            val reminderObj: ZNReminder? = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForMarkAsRead(syncItem.model_id)

            if (reminderObj != null) {
                // The arguments are positional: notebook id, note card id, smart id, reminder id,
                // then the payload.
                networkAdapter.getReminderNetworkAdapter().markReminderForSmartAsRead(notebookId,noteCardId,SMART_ID,reminderId,reminderObj,
                    success = {
                        CoroutineScope(Dispatchers.IO).launch {
                            // smartAsReadSuccessLaunch is a private helper called directly inside
                            // the new IO scope.
                            smartAsReadSuccessLaunch(syncItem, it, success)
                        }
                    },
                    error = { smartAsReadErrorHandler(it, syncItem, success, error) })
            }else{
                error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
            }
        }else{
            syncAdapter.commonNetworkSyncAdapter().sendLog("markReminderForSmartAsRead: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
        }
    }

    /**
     * Implementation of ZReminderSyncRepo that handles reminder synchronization
     * operations with local and remote data sources.
     *
     * @property syncAdapter The sync adapter for database operations
     * @property networkAdapter The network adapter for API operations
     */
    /**
     * Updates an existing reminder on the server.
     *
     * @param syncItem The sync capsule containing updated reminder information
     * @param success Callback invoked on successful reminder update
     * @param error Callback invoked on failure
     */
    override suspend fun updateReminder(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // The notebook, note card and reminder ids are resolved in that order with no availability
        // check. getZNReminderForUpdate then supplies the payload.
        val notebookServerId = isNotValidNotebookServerIdFromReminder(syncItem, error) ?: return
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (reminder != null) {
            networkAdapter.getReminderNetworkAdapter().updateReminderForNote(
                notebookServerId,
                noteCardServerId,
                reminderServerId,
                reminder,
                { response ->
                    CoroutineScope(Dispatchers.IO).launch {
                        updateReminderSuccessLaunch(syncItem, response, success)
                    }
                },
                { responseError ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // Unlike most operations, the error response is also handled in a
                        // coroutine on Dispatchers.IO instead of inside the callback itself.
                        ReminderUpdateErrorHandler(syncItem, this@ZReminderRepoImpl, success, error)(responseError)
                    }
                }
            )
        } else {
            error(
                syncItem.updateSyncItemData(stringExtra = "ZNReminder is null")
            )
        }
    }

    /**
     * Updates an existing reminder on a shared note card on the server.
     *
     * @param syncItem The sync capsule containing updated reminder information for a shared note
     * @param success Callback invoked on successful reminder update
     * @param error Callback invoked on failure
     */
    override suspend fun updateReminderForSharedNote(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {

        if(!syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("updateReminderForSharedNote: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }
        // The availability check above has already passed, so a failure here means the reminder
        // exists locally but has no note card server id.
        val noteCardServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val reminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (reminder != null) {
            networkAdapter.getReminderNetworkAdapter().updateReminderForSharedNote(
                noteCardServerId,
                reminderServerId,
                reminder,
                { response ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The success object runs through its run() method rather than being
                        // invoked. Both results are handled in new Dispatchers.IO scopes.
                        ReminderSharedNoteSuccessSync(this@ZReminderRepoImpl, syncItem, response, success).run()
                    }
                },
                { responseError ->
                    CoroutineScope(Dispatchers.IO).launch {
                        ReminderSharedNoteErrorHandler(syncItem, this@ZReminderRepoImpl, success, error)(responseError)
                    }
                }
            )
        } else {
            error(
                syncItem.updateSyncItemData(stringExtra = "ZNReminder is null")
            )
        }
    }

    override suspend fun updateReminderForSharedSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Updates a reminder on a shared smart card. The payload comes from getZNReminderForUpdate
        // after the availability, smart id, note card id and reminder id checks.
        val reminderSyncAdapter = syncAdapter.reminderNetworkSyncAdapter()

        // When the reminder is missing, success is reported and execution returns, so the smart
        // id, server id and update steps below do not run for the same item.
        if (!reminderSyncAdapter.isReminderAvailable(syncItem.model_id)) {
            syncAdapter.commonNetworkSyncAdapter().sendLog("updateReminderForSharedSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            error(syncItem.updateSyncItemData(stringExtra = "Smart id is null"))
            return
        }

        // smartServerId holds the note card server id from the reminder lookup. It is sent first,
        // followed by smartId.
        val smartServerId = isNotValidNoteCardServerIdFromReminder(syncItem, error) ?: return
        val reminderServerId = isNotValidReminderServerId(syncItem, error) ?: return
        val zReminder = syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
        if (zReminder != null) {
            networkAdapter.getReminderNetworkAdapter().updateReminderForSharedSmart(
                smartServerId,
                smartId,
                reminderServerId,
                zReminder,
                { reminderSuccessData ->
                    CoroutineScope(Dispatchers.IO).launch {
                        // The success object runs through run() in a new IO scope. The error
                        // handler is the ZReminderRepoImplUpdateReminderForSmart3 type that
                        // updateReminderForSmart also uses.
                        ReminderSharedSmartSuccessSync(this@ZReminderRepoImpl, syncItem, reminderSuccessData, success).run()
                    }
                },
                { ZReminderRepoImplUpdateReminderForSharedSmart3(syncItem, this, success, error)(it) }
            )
        } else {
            error(syncItem.updateSyncItemData(stringExtra = "ZNReminder is null"))
        }
    }

    /**
     * Updates a reminder for a smart object.
     *
     * It retrieves the necessary ids, verifies their validity, and then uses the network adapter
     * to send the update request.
     *
     * @param syncItem The item containing sync-related metadata for the update operation.
     * @param success Callback function invoked on successful update.
     * @param error Callback function invoked on update failure. Takes the SYNC_CAPSULE with error details as a parameter.
     */
    override suspend fun updateReminderForSmart(
        syncItem: SYNC_CAPSULE,
        success: suspend (SYNC_CAPSULE) -> Unit,
        error: suspend (SYNC_CAPSULE) -> Unit
    ) {
        // Check if reminder exists for the given model_id
        val isReminderAvailable =
            syncAdapter.reminderNetworkSyncAdapter().isReminderAvailable(syncItem.model_id)

        // When no local reminder exists, the item is logged and reported as success, and no
        // request is sent.
        if (isReminderAvailable.not()){
            syncAdapter.commonNetworkSyncAdapter().sendLog("updateReminderForSmart: Reminder is null for model_id: ${syncItem.model_id}")
            success(syncItem)
            return
        }

        val smartId = syncAdapter.noteCardSyncAdapter().getSmartId(syncItem.model_id)
        if (smartId.isNullOrEmpty()) {
            // return error(...) reports the missing smart id and ends the method in one statement,
            // since error returns Unit.
            return error(
                syncItem.updateSyncItemData(
                    stringExtra = "Smart id is null"
                
                )
            )
        }
        val notebookId = isNotValidNotebookServerIdFromSmartReminder(syncItem, error) ?: return
        val noteCardId = isNotValidNoteCardServerIdFromSmartReminder(syncItem, error) ?: return
        val reminderId = isNotValidReminderServerId(syncItem, error) ?: return
        // The elvis runs only when getZNReminderForUpdate returns null. It reports the item and
        // returns, so znReminder is non-null below.
        val znReminder =
            syncAdapter.reminderNetworkSyncAdapter().getZNReminderForUpdate(syncItem.model_id)
                ?: return error(
                    syncItem.updateSyncItemData(
                        stringExtra = "ZNReminder is null"
                    
                    )
                )
        // The four ids are passed in the order notebook, note card, smart, reminder, followed by
        // the payload. The success handler runs in a new IO scope, while errors go straight to
        // their handler.
        networkAdapter.getReminderNetworkAdapter().updateReminderForSmart(
            notebookId,
            noteCardId,
            smartId,
            reminderId,
            znReminder,
            success = { response ->
                CoroutineScope(Dispatchers.IO).launch {
                    ZReminderRepoImplUpdateReminderForSmart21(this@ZReminderRepoImpl, syncItem, response, success)()
                }
            },
            error = { ZReminderRepoImplUpdateReminderForSmart3(syncItem, this, success, error)(it) }
        )
    }
}

