/*
 * Links the phone app to a paired Wear OS watch through the Wearable Data Layer. resume()
 * registers this object as a data, message and capability listener, and pause() removes those
 * registrations. Incoming data items are dispatched by URI path and accepted only when the sending
 * node (the URI host) equals the stored watchId; their DataMaps go to DataUtil. Outgoing work
 * (connection requests, note batches, preferences, sync events) runs on the IO dispatcher through
 * the aliased extension functions or WatchSyncHelper. Connection state (watchConnectionStatus,
 * watchDetectionStatus, isSameDevice) lives in UserPreferences and is read and written by both
 * directions.
 */
package com.zoho.notebook.nb_watch_comms

import android.app.Activity
import android.net.Uri

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.CapabilityClient
import com.google.android.gms.wearable.CapabilityInfo
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataEventBuffer
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.DataMapItem
import com.google.android.gms.wearable.MessageClient
import com.google.android.gms.wearable.MessageEvent
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.obvotec.helper.ContentUtil
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_watch_comms.handleDataChanged as handleConnectionResponse
import com.zoho.notebook.nb_watch_comms.refreshContentAndSyncToWear as contentRefreshToWear
import com.zoho.notebook.nb_watch_comms.sendConnectionRequestToWear as connectionRequest
import com.zoho.notebook.nb_watch_comms.sendDeletedNoteListToWear as deletedNoteListToWear
import com.zoho.notebook.nb_watch_comms.sendNotesToWear as notesToWear
import com.zoho.notebook.nb_watch_comms.sendSearchResultsNoteListToWear as searchResultsNoteListToWear
import com.zoho.notebook.nb_watch_comms.sendUserLogInTriggerToWear as userLogInTriggerToWear
import com.zoho.notebook.nb_watch_comms.sendUserLogoutTriggerToWear as userLogoutTriggerToWear

import java.util.ArrayList
import java.util.HashSet
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Used for the put-data success and failure logs; other log calls pass the same tag as a literal.
 */
private val LOG_TAG = "Notes"

/**
 * One object serves as listener for all three Wearable clients, so the same instance must be
 * passed to resume() and pause().
 */
class WatchCommunicator : DataClient.OnDataChangedListener,
    CapabilityClient.OnCapabilityChangedListener, MessageClient.OnMessageReceivedListener {
    /**
     * Nullable, but init always assigns it; sendSyncDataToWear still checks it before use.
     */
    private var watchSyncHelper: WatchSyncHelper? = null
    var userPreferences: UserPreferences
    /**
     * The application context is used, so the Wearable clients and the listeners are not tied to
     * any Activity.
     */
    val mContext = NoteBookBaseApplication.getContext()
    /**
     * Can be rebuilt lazily by sendUserPrefToWear and updateNoteIdForCreatedNoteInWear if it is
     * ever null.
     */
    var dataUtil: DataUtil? = null
    /**
     * Runs after the property initializers above it, so mContext is already set when DataUtil and
     * WatchSyncHelper receive it.
     */
    init {
        dataUtil = DataUtil(mContext)
        watchSyncHelper = WatchSyncHelper(mContext)
        userPreferences = NoteBookBaseApplication.getInstance().userPreferences
    }


    fun resume(){
        val dataClient = Wearable.getDataClient(mContext)
        dataClient.addListener(this)

        val wearableClient = Wearable.getMessageClient(mContext)
        wearableClient.addListener(this)

        val capabilityClient = Wearable.getCapabilityClient(mContext)
        capabilityClient.addListener(this, Uri.parse("wear://"), CapabilityClient.FILTER_PREFIX)
        onConnectionChangeListener()
    }

    /**
     * Mirrors resume(); calling only one of the pair leaves the listeners registered, or removes
     * ones that were never added.
     */
    fun pause(){
        val dataClient = Wearable.getDataClient(mContext)
        dataClient.removeListener(this)

        val wearableClient = Wearable.getMessageClient(mContext)
        wearableClient.removeListener(this)

        val capabilityClient = Wearable.getCapabilityClient(mContext)
        capabilityClient.removeListener(this)
    }

    override fun onDataChanged(dataEventBuffer: DataEventBuffer) {
        Log.d("Notes","ON DATA CHANGED ON MOBILE SIDE")
        val events = dataEventBuffer.iterator()
        while (events.hasNext()) {
            val event = events.next()
            val data = event.dataItem
            val path = data.uri
            val deviceId = userPreferences.driveDeviceId
            val  host = path.host
            val uriPath = path.path
            // The device id is read only for this log line and takes no part in routing.
            Log.d("Notes","DEVICE DETAILS  EXIS DEVICE ID ON MOBILE $deviceId HOST $host path ---- $uriPath")
            // Set to true for any item that has a host, even when its path matches no branch;
            // every watchId mismatch below sets it back to false.
            if (!path.host.isNullOrEmpty()) {
                userPreferences.setIsSameDevice(true)
                path.run {
                    // The when has no else branch, so items on unknown paths are ignored after
                    // isSameDevice has been set.
                    when (path.path) {
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/CONNECTION_RESPONSE" -> {
                            Log.d("Notes", "RESPONSE FROM WATCH WITH WATCH ID " + path.host)
                            // This is the only branch without a watchId check. It runs on a new IO
                            // scope that pause() does not cancel.
                            CoroutineScope(Dispatchers.IO).launch {
                                this@WatchCommunicator.handleConnectionResponse(path)
                            }
                        }
                        "/PATH_FROM_WEAR_TO_HANDHOLD/CREATE_NEW_NOTE" -> {
                            // Same gate in every branch below. For example, with host "a1" and
                            // stored watchId "b2", the item is dropped, isSameDevice becomes false
                            // and the status becomes DISCONNECTED.
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapAndCreateNewNote(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/GET_NOTES_FROM_HAND_HOLD" -> {
                            if (userPreferences.watchId == path.host) {
                                // Carries no payload to read; it only triggers an asynchronous
                                // send of notes on GlobalScope.
                                sendNotesToWear()
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/RECENTLY_CREATED_NOTE_LIST" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapAndCreateNewNoteList(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/SEARCH_QUERY" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapAndSearchNote(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/ALL_NOTE_LIST" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapArrayAndUpdateNoteList(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_FROM_WEAR_TO_HANDHOLD/UPDATE_NOTE" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapAndUpdateNote(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/TRASHED_NOTE" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataAndTrashNoteList(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/FAVOURITE_NOTE" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataAndFavouriteNote(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/EXISTING_NOTE_ID_LIST" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataMapAndGetRecentlyDeletedNoteIdList(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/OPEN_LOCKED_NOTE_ON_PHONE" -> {
                            if (userPreferences.watchId == path.host) {
                                val dataMapItem = DataMapItem.fromDataItem(data)
                                val dataMap = dataMapItem.dataMap
                                dataUtil?.parseDataAndOpenNoteOnPhone(dataMap)
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                        "/PATH_RECENT_NOTES/PATH_FROM_WEAR_TO_HANDHOLD/OPEN_WATCH_SETTINGS_ON_PHONE" -> {
                            // Only the sender is checked here; no DataMap is read from this item.
                            if (userPreferences.watchId == path.host) {
                                Log.d("Notes", "PATH_FROM_WEAR_TO_HANDHOLD_OPEN_WATCH_SETTINGS_ON_PHONE FROM WATCH")
                                dataUtil?.openWatchSettingsOnPhone()
                            }else{
                                userPreferences.setIsSameDevice(false)
                                userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Tasks.await blocks the calling thread, so this must not run on the main thread. Interruption
     * or task failure is swallowed and yields whatever ids were collected so far, usually an empty
     * set.
     */
    private fun getNodes(activity: Activity): HashSet<String> {
        val results = HashSet<String>()
        val nodeListTask = Wearable.getNodeClient(activity.applicationContext).connectedNodes
        try {
            val nodes = Tasks.await<List<Node>>(nodeListTask)
            for (node in nodes) {
                results.add(node.id)
            }

        } catch (exception: ExecutionException) {
        } catch (exception: InterruptedException) {
        }
        return results
    }

    /**
     * The node query is asynchronous, and its listener runs later on the main thread. Callers that
     * read watchConnectionStatus right after calling this see the value from before the check.
     */
    private fun onConnectionChangeListener() {
        val capabilityClient = Wearable.getNodeClient(mContext).connectedNodes
        capabilityClient.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // At least one connected node marks the watch as detected. A connection request
                // goes out only while the status is DISCONNECTED, so repeated calls do not resend
                // it once connected.
                if (task.result != null && task.result.isNotEmpty()) {
                    userPreferences.watchDetectionStatus = true
                    if (userPreferences.watchConnectionStatus == NoteConstants.CONNECTION_STATUS_DISCONNECTED) {
                        sendConnectionRequestToWear()
                    }
                } else {
                    // watchDetectionStatus is not cleared here. A failed task changes neither
                    // field.
                    userPreferences.watchConnectionStatus = NoteConstants.CONNECTION_STATUS_DISCONNECTED
                }
            }
        }
    }

    /**
     * Runs on GlobalScope, so the send outlives pause() and is never cancelled by this class.
     */
    private fun sendConnectionRequestToWear(){
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.connectionRequest()
        }
    }

    /**
     * Launches the send and returns at once, so the data listener thread does not wait for it.
     */
    private fun sendNotesToWear(){
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.notesToWear()
        }
    }

    /**
     * Only logged; capability changes do not update connection state.
     */
    override fun onCapabilityChanged(p0: CapabilityInfo) {
        Log.d("Notes","Capability Change from wear")
    }

    /**
     * Only logged; all real traffic arrives through onDataChanged.
     */
    override fun onMessageReceived(p0: MessageEvent) {
        Log.d("Notes","Message Received from wear")
    }

    private fun sendUserLogInTriggerToWear(){
        Log.d("LOGIN_TRIGGER", "SEND CONNECTION REQUEST FROM MOBILE SUCCESSFUL")
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.userLogInTriggerToWear()
        }
    }

    private fun sendUserLogoutTriggerToWear(){
        Log.d("LOGOUT_TRIGGER", "SEND CONNECTION REQUEST FROM MOBILE SUCCESSFUL")
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.userLogoutTriggerToWear()
        }
    }

    /**
     * Public entry point for callers; the actual send happens asynchronously.
     */
    fun onExistingUserLogIn(){
        Log.d("LOGIN", "onExistingUserLogIn()")
        sendUserLogInTriggerToWear()
    }

    fun onExistingUserLogout(){
        sendUserLogoutTriggerToWear()
    }

    /**
     * Both calls only launch coroutines, so the preference item and the content refresh may reach
     * the watch in either order.
     */
    fun onNoteSyncFromServer(){
        Log.d("SERVER_FETCH", "onNoteSyncFromServer()")
        sendUserPrefToWear()
        refreshContentAndSyncToWear()
    }

    fun refreshContentAndSyncToWear(){
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.contentRefreshToWear()
        }
    }

    /**
     * If getUserPrefReq returns null, the !! throws inside the coroutine and nothing is sent. Only
     * success is logged, so a failed put goes unreported.
     */
    fun sendUserPrefToWear() {
        if (dataUtil == null)
            dataUtil = DataUtil(mContext)
        CoroutineScope(Dispatchers.IO).launch {
            launch {
                val userPrefReq = dataUtil?.getUserPrefReq()
                Wearable.getDataClient(mContext)
                        .putDataItem(userPrefReq!!).addOnSuccessListener { Log.d(LOG_TAG, "SEND USER PREF FROM MOBILE SUCCESSFUL") }
            }
        }
    }

    /**
     * The node check started on the first line has not completed when the status is read, so the
     * gate uses the previously stored state.
     */
    fun onUserPrefChanged(){
        onConnectionChangeListener()
        if (userPreferences.watchConnectionStatus == NoteConstants.CONNECTION_STATUS_CONNECTED && userPreferences.getIsSameDevice()) {
            CoroutineScope(Dispatchers.IO).launch {
                sendUserPrefToWear()
            }
        }
    }

    fun sendSearchResultsNoteListToWear(zNote: List<ZNote>) {
        GlobalScope.launch(Dispatchers.IO) {
            this@WatchCommunicator.searchResultsNoteListToWear(zNote)
        }
    }

    /**
     * A null or empty list launches nothing.
     */
    fun sendDeletedNoteListToWear(deletedDataMapList: ArrayList<DataMap>) {
        if(!deletedDataMapList.isNullOrEmpty()){
            GlobalScope.launch(Dispatchers.IO) {
                this@WatchCommunicator.deletedNoteListToWear(deletedDataMapList)
            }
        }
    }

    /**
     * Sends the filtered note list in index windows, chained through splitAndSendNotesToWear,
     * which calls this again with endIndex + 1. For example, with 25 notes and start 0, the
     * windows are 0–10, 11–20 and 21–24; the next call, with start 25, fails the size check and
     * the chain stops. The first window spans 11 indices and later ones span 10.
     */
    internal fun spiltNotes(startIndex: Int) {
        GlobalScope.launch(Dispatchers.IO) {
            val notesListDataMap = ArrayList<DataMap>()
            // The list is reloaded on every call. If the preference or the notes change between
            // windows, the next window's indices apply to the new list.
            val pref = NoteBookBaseApplication.getInstance().userPreferences.watchNoteListingPref
            val noteList = dataUtil?.getWatchNoteListBasedOnUserPref(pref)
            Log.d("Notes", "SPLIT_NOTE TOTAL SIZE ${noteList?.size}")
            if (noteList != null && startIndex < noteList.size) {
                val size = noteList.size
                for (i in startIndex until size) {
                    val note = noteList[i]
                    // Adds the note at most once; the batch check below runs either way
                    run noteCheck@{
                        // Notes that fail these checks are still counted in the window, so a batch
                        // can hold fewer than ten maps, or none; it is sent anyway.
                        if (dataUtil != null) {
                            if (note.isDownloaded) {
                                if (ContentUtil.isNoteType(note, "note/mixed")) {
                                    if (note.title != null && note.title.isNotEmpty()) {
                                        notesListDataMap.add(dataUtil!!.getNoteDataMap(note))
                                        return@noteCheck
                                    } else if (note.content != null && note.content.isNotEmpty()) {
                                        notesListDataMap.add(dataUtil!!.getNoteDataMap(note))
                                        return@noteCheck
                                    }
                                }
                                if (ContentUtil.isNoteType(note, "note/checklist")) {
                                    if (note.title != null && note.title.isNotEmpty()) {
                                        notesListDataMap.add(dataUtil!!.getNoteDataMap(note))
                                        return@noteCheck
                                    } else if (note.zTodos != null && !note.zTodos.isEmpty()) {
                                        notesListDataMap.add(dataUtil!!.getNoteDataMap(note))
                                        return@noteCheck
                                    }
                                }
                                if (ContentUtil.isNoteType(note, "note/audio")) {
                                    notesListDataMap.add(dataUtil!!.getNoteDataMap(note))
                                }
                            }
                        }
                    }
                    // Ends the window on a multiple of ten other than 0, or on the last index. The
                    // break hands continuation to the chained call.
                    if ((i != 0 && i % 10 == 0) || i == (size - 1)) {
                        splitAndSendNotesToWear(notesListDataMap, i)
                        Log.d("Notes", "SPLIT_NOTE START INDEX $startIndex END INDEX $i")
                        break
                    }
                }
            }
        }
    }

    /**
     * Every batch is written to the same fixed path, so each put replaces the previous item. The
     * changing TIMESTAMP makes each put differ even when NOTES is unchanged, so the Data Layer
     * still reports a change.
     */
    fun splitAndSendNotesToWear(dataMapList: ArrayList<DataMap>, endIndex: Int) {
        CoroutineScope(Dispatchers.IO).launch {
            val req = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HAND_HOLD_TO_WEAR/SEND_NOTES_FROM_HAND_HOLD").apply {
                dataMap.apply {
                    putDataMapArrayList("NOTES", dataMapList)
                    putLong("TIMESTAMP", System.currentTimeMillis())

                }
            }.asPutDataRequest().apply {
                // Asks the Data Layer to deliver the item without its normal batching delay.
                setUrgent()
            }
            val putTask = Wearable.getDataClient(mContext).putDataItem(req)
            putTask.addOnSuccessListener {
                Log.d(LOG_TAG, "SEND NOTES TO WEAR FROM MOBILE SUCCESSFUL - SPLIT AND SEND")
            }
            putTask.addOnFailureListener {
                Log.e(LOG_TAG, "SEND NOTES TO WEAR FROM MOBILE FAILED  - SPLIT AND SEND" + it.message)
            }
            // The next window is started right after the put is queued, not after it succeeds, so
            // a failed batch does not stop the chain.
            spiltNotes(endIndex + 1)
        }
    }

    /**
     * withContext ends with the task, but the task is not awaited. The function returns once the
     * put is queued, and failure is not reported.
     */
    suspend fun updateNoteIdForCreatedNoteInWear(rowId: Int, noteId: Long) {
        if (dataUtil == null)
            dataUtil = DataUtil(mContext)
        withContext(Dispatchers.IO) {
            val req = dataUtil?.getReqToUpdateNoteIdForCreatedNoteInWear(rowId, noteId)
            val putTask =
                Wearable.getDataClient(mContext).putDataItem(req!!)
            putTask.addOnSuccessListener {
                Log.d(LOG_TAG, "SEND UPDATED NOTE ID FOR NEWLY CREATED NOTES FROM MOBILE SUCCESSFUL")
            }
            putTask
        }
    }

    /**
     * The codes match WatchSyncConstants: 1000 and 1001 push the note, 1002 pushes a deletion,
     * 1003 pushes favourite state, 1004 sends preferences and 1006 handles a notebook. 1005 and
     * unknown codes do nothing. The gate reads the stored state before the node check started
     * above completes.
     */
    fun sendSyncDataToWear(syncType: Int, noteId: Long) {
        if (watchSyncHelper != null) {
            Log.d("Notes","SERVER SYNC TRIGGER")
            onConnectionChangeListener()
            if (userPreferences.watchConnectionStatus == NoteConstants.CONNECTION_STATUS_CONNECTED && userPreferences.getIsSameDevice()) {
                Log.d("Notes", "SERVER SYNC TRIGGER $syncType")
                when (syncType) {
                    1000 -> {
                        watchSyncHelper!!.pushNoteToWear(noteId)
                    }
                    1001 -> {
                        watchSyncHelper!!.pushNoteToWear(noteId)
                    }
                    1002 -> {
                        watchSyncHelper!!.pushDeletedNoteToWear(noteId)
                    }
                    1003 -> {
                        watchSyncHelper!!.pushFavouriteUnFavouriteNoteToWear(noteId)
                    }
                    1004 -> {
                        // sendUserPrefToWear launches its own coroutine, so this outer launch only
                        // adds a hop.
                        CoroutineScope(Dispatchers.IO).launch {
                            sendUserPrefToWear()
                        }
                    }
                    1006 -> {
                        watchSyncHelper!!.checkAndChangeUserPrefForNoteBook(noteId,
                            mContext
                        )
                    }
                }
            }
        }
    }
}
