/*
 * Translates between phone notes and Wearable Data Layer DataMaps exchanged with a watch. Incoming
 * maps reach the parse methods, which read the "NOTES" entry (a single map or a list) and create,
 * update, trash, favourite or search notes through ZNoteDataHelper, often replying through
 * WatchCommunicator. Outgoing data is built by the get methods, which wrap note maps, preferences
 * or id updates into urgent PutDataRequests under fixed paths with a TIMESTAMP. getNoteDataMap
 * writes the same keys that createNewNoteForDataMap and updateNoteFromDataMap read, so a key
 * renamed on one side must change on the other.
 */
package com.zoho.notebook.nb_watch_comms

import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataClient
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.AccountUtil
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.helper.updateViewPojoAndSearchPojoAsync
import com.zoho.notebook.nb_data.html.HtmlHelper
import com.zoho.notebook.nb_data.html.ShortDescUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import com.zoho.notebook.paid_framework.PaidFrameworkUtils

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.jsoup.parser.Parser

private const val LOG_TAG = "WEAR_LOG_ON_MOBILE"

class DataUtil(private val activity: Context) {

    /**
     * Shared helper for most reads and writes here; some methods build a fresh ZNoteDataHelper for
     * single calls instead.
     */
    private val zNoteDataHelper: ZNoteDataHelper = ZNoteDataHelper()

    /**
     * Writes on an IO coroutine and returns before the write happens, so callers cannot observe
     * completion or failure; an existing file at the path is deleted first and an IOException is
     * only logged.
     */
    private fun convertBytesToFile(bytearray: ByteArray, resourcePath: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val file = File(resourcePath)
                if (file.exists()) file.delete()
                file.deleteOnExit()
                val fileInputstream = FileOutputStream(file)
                fileInputstream.use { it.write(bytearray) }
            } catch (e: IOException) {
                Log.logException(e)
            }
        }
    }

    private fun createNewNoteForDataMap(dm: DataMap?, noteListingType: Long) {
        if (dm != null) {
            val zNote = ZNote()
            zNote.title = dm.getString("TITLE")
            zNote.color = dm.getInt("COLOR")
            zNote.createdDate = Date(dm.getLong("CREATED_DATE"))
            zNote.lastModifiedDate = Date(dm.getLong("MODIFIED_DATE"))
            zNote.setFavorite(dm.getBoolean("FAVOURITE"))
            val notesType = dm.getString("TYPE")

            val note = ZNoteDataHelper().createEmptyNoteFromWatch(zNote, noteListingType, notesType)
            if (notesType == "note/mixed") {
                // createTextNote saves the note and its content itself and does nothing when
                // CONTENT is empty; the saveNote below then persists the remaining fields.
                createTextNote(note!!, dm.getString("CONTENT"))
            }
            val savedNoteId = ZNoteDataHelper().saveNote(note)
            // The saved id is kept in NOTE_ID so a caller holding this DataMap can find the new note.
            dm.putLong("NOTE_ID", savedNoteId)

            // Only listing type 100010L reports the new id back, keyed by the watch's own int
            // under NOTES; parseDataMapArrayAndUpdateNoteList passes 100012L, so notes created
            // through that path send no id update.
            if (noteListingType == 100010L) {
                CoroutineScope(Dispatchers.IO).launch {
                    WatchCommunicator().updateNoteIdForCreatedNoteInWear(dm.getInt("NOTES"), savedNoteId)
                }
            }

            if (notesType == "note/checklist") {
                val dataRequest = dm.getDataMapArrayList("CONTENT")
                if (dataRequest != null && dataRequest.isNotEmpty()) {
                    zNoteDataHelper.deleteAllTodo(savedNoteId)
                    for (i in dataRequest) {
                        val zTodo = ZTodo()
                        zTodo.content = i.getString("CONTENT")
                        zTodo.checked = i.getBoolean("CHECKED")
                        zTodo.noteId = savedNoteId
                        saveTodo(zTodo)
                    }
                }
            } else if (notesType == "note/audio") {
                // Runs on an IO coroutine because convertAssetToByteArray blocks on Tasks.await,
                // which throws when called on the main thread; the audio file is therefore written
                // after this method has returned.
                CoroutineScope(Dispatchers.IO).launch {
                    val resource: ZResource = zNoteDataHelper.createAudioResourceFromWatch(note)
                    val byteArray = convertAssetToByteArray(dm.getAsset("AUDIO")!!)
                    convertBytesToFile(byteArray, resource.resourcePath)
                }
            }
        }
    }

    /**
     * Returns null, so no asset is attached, for files longer than 1024 * 1024 = 1,048,576 bytes
     * and for any exception such as a missing file.
     */
    private fun fileToByteArray(filePath: String): ByteArray? {
        try {
            val file = File(filePath)
            if (file.length() > (1024 * 1024).toLong()) return null
            val ret = ByteArray(file.length().toInt())
            FileInputStream(file).use { fis -> fis.read(ret) }
            return ret
        } catch (e: Exception) {
            return null
        }

    }

    /**
     * Sets the flag and the patch-update status before the single save, so both are stored
     * together; performUnfavouriteFromWatch below does the same with the flag cleared.
     */
    private fun performFavouriteFromWatch(zNote: ZNote) {
        zNote.setFavorite(true)
        with(zNoteDataHelper){
            setConstructiveStatusAsPatchUpdate(zNote)
            saveNote(zNote)
        }
    }

    private fun performUnfavouriteFromWatch(zNote: ZNote) {
        zNote.setFavorite(false)
        with(zNoteDataHelper){
            setConstructiveStatusAsPatchUpdate(zNote)
            saveNote(zNote)
        }
    }

    /**
     * A null result sends nothing, while an empty list is still sent so the watch receives zero
     * results.
     */
    private fun searchNoteAndSendSearchResultsToWear(searchString: String?) {
        val searchResultsNoteList = zNoteDataHelper.getNoteListForSearchQuery(searchString)
        if (searchResultsNoteList != null) {
            WatchCommunicator().sendSearchResultsNoteListToWear(searchResultsNoteList)
        }
    }

    /**
     * Blocks on the asset's file descriptor request, so it must run off the main thread; a null
     * response makes the !! throw. The stream is copied in 4096-byte chunks until read returns -1
     * and is closed in finally even if a read fails.
     */
    fun convertAssetToByteArray(asset: Asset): ByteArray {

        val fdForAssetResponse = Tasks.await(Wearable.getDataClient(activity).getFdForAsset(
                asset))

        val inputStream = fdForAssetResponse?.inputStream!!
        val byteBuffer = ByteArrayOutputStream()

        try {
            val buffer = ByteArray(1024 * 4)
            var len: Int = inputStream.read(buffer)
            while (len != -1) {
                byteBuffer.write(buffer, 0, len)
                len = inputStream.read(buffer)
            }
        } finally {
            inputStream.close()
        }

        return byteBuffer.toByteArray()
    }

    /**
     * With null or empty content it returns null and leaves the note untouched. Otherwise the
     * content is wrapped in a div, cut to a short description and parsed with jsoup, and the
     * body's plain text becomes shortContent; the note gets hasWebContent and
     * constructiveSyncStatus 2, is ordered and saved, its HTML stored and its view and search data
     * refreshed. It returns the same note it was given.
     */
    fun createTextNote(zNote: ZNote, content: String?): ZNote? {
        if (!TextUtils.isEmpty(content)) {
            val html = HtmlHelper.encloseWithDiv(content)!!
            val doc = Parser.parse(ShortDescUtil.getShortDesc(html), "")
            doc.outputSettings().prettyPrint(false)
            val text = doc.body().text()
            zNote.shortContent = text
            zNote.hasWebContent = true
            zNote.constructiveSyncStatus = 2

            zNoteDataHelper.run {
                setOrderNSaveNote(zNote)
                saveContent(zNote, html)
                updateViewPojo(zNote)
                updateViewPojoAndSearchPojoAsync(zNote)
            }
            return zNote
        }
        return null
    }

    fun getNoteDataMap(note: ZNote): DataMap {
        val noteMap = DataMap()
        noteMap.run {
            when (note.zNoteTypeTemplate.type) {
                "note/mixed" -> {
                    putLong("NOTE_ID", note.id!!)
                    putString("NAME", note.name)
                    putString("TITLE", note.title)
                    putInt("COLOR", note.actualColor!!)
                    putLong("CREATED_DATE", note.createdDate.time)
                    putLong("MODIFIED_DATE", note.lastModifiedDate.time)
                    putString("TYPE", note.zNoteTypeTemplate.type)
                    putString("CONTENT", note.content)
                    putBoolean("FAVOURITE", note.favorite)
                    putBoolean("LOCKED", note.isLocked)
                }
                "note/audio" -> {
                    putLong("NOTE_ID", note.id!!)
                    putString("NAME", note.name)
                    putString("TITLE", note.title)
                    putInt("COLOR", note.actualColor!!)
                    putLong("CREATED_DATE", note.createdDate.time)
                    putLong("MODIFIED_DATE", note.lastModifiedDate.time)
                    putString("TYPE", note.zNoteTypeTemplate.type)
                    putBoolean("FAVOURITE", note.favorite)
                    putBoolean("LOCKED", note.isLocked)

                    // Each readable resource overwrites the AUDIO key, so with two resources of
                    // 200 KB and 300 KB the later one in note.resources is the one sent; resources
                    // over the size limit are skipped.
                    for (resource: ZResource in note.resources) {
                        if (resource.resourcePath != null) {
                            val bytarry: ByteArray? = fileToByteArray(resource.resourcePath)
                            if (bytarry != null) {
                                val asset: Asset = Asset.createFromBytes(bytarry)
                                putAsset("AUDIO", asset)
                            }
                        }
                    }
                }
                "note/checklist" -> {
                    putString("TITLE", note.title)
                    putInt("COLOR", note.actualColor!!)
                    putLong("CREATED_DATE", note.createdDate.time)
                    putLong("MODIFIED_DATE", note.lastModifiedDate.time)
                    putString("TYPE", note.zNoteTypeTemplate.type)
                    putLong("NOTE_ID", note.id!!)
                    putBoolean("FAVOURITE", note.favorite)
                    putBoolean("LOCKED", note.isLocked)

                    val list = ArrayList<DataMap>()
                    for (zTodo: ZTodo in note.zTodos) {
                        val dataMap = DataMap()
                        dataMap.apply {
                            putString("CONTENT", zTodo.content)
                            putBoolean("CHECKED", zTodo.checked)
                            putString("REMOTE_ID", zTodo.remoteId)
                            putLong("ZTODO_ID", zTodo.id!!)
                        }
                        list.add(dataMap)
                    }
                    putDataMapArrayList("CONTENT", list)
                }
            }
        }
        return noteMap
    }

    /**
     * Lists notes for the stored watch listing preference, keeps only those passing the filter
     * below, then adds TIMESTAMP and the account's ZUID.
     */
    fun getNoteList(): PutDataRequest {
        val noteMap = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HAND_HOLD_TO_WEAR/SEND_NOTES_FROM_HAND_HOLD")
        val list = ArrayList<DataMap>()
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        val notes = getWatchNoteListBasedOnUserPref(userPreferences.watchNoteListingPref)
        Log.d("WEAR_LOG_ON_MOBILE", "CURRENT NOTE LIST SIZE" + notes.size)

        // Only downloaded notes with something to show are sent to the watch
        for (note: ZNote in notes) {
            if (note.isDownloaded && ((note.zNoteTypeTemplate.type == "note/mixed"
                            && ((note.title != null && note.title.isNotEmpty()) || (note.content != null && note.content.isNotEmpty())))
                            || (note.zNoteTypeTemplate.type == "note/checklist"
                            && ((note.title != null && note.title.isNotEmpty()) || (note.zTodos != null && !note.zTodos.isEmpty())))
                            || note.zNoteTypeTemplate.type == "note/audio")){
                list.add(getNoteDataMap(note))
            }
        }
        val dataMap = noteMap.dataMap
        dataMap.putDataMapArrayList("NOTES", list)
        // A fresh timestamp makes each request differ from the previous data item, so the Data
        // Layer reports a change even when the notes are identical.
        dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
        Log.d("Notes", "USER_UID" + AccountUtil().zuid)
        dataMap.putString("ZUID", AccountUtil().zuid)
        val request = noteMap.asPutDataRequest()
        // setUrgent asks the Data Layer to deliver without its usual batching delay; the other
        // builders do the same.
        request.setUrgent()
        return request
    }

    /**
     * The list holds the NOTE_ID and IS_NOTE_AVAILABLE maps built by parseDataAndTrashNoteList and
     * parseDataMapAndGetRecentlyDeletedNoteIdList.
     */
    fun getReqToSendDeletedNoteListToWear(deletedDataMapList: ArrayList<DataMap>): PutDataRequest {
        val noteMap = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/DELETED_NOTE_LIST")
        val dataMap: DataMap = noteMap.dataMap
        dataMap.putDataMapArrayList("NOTES", deletedDataMapList)
        dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
        val request: PutDataRequest = noteMap.asPutDataRequest()
        request.setUrgent()
        return request
    }

    /**
     * Pairs the watch's rowId with the phone's saved note id in a single map under NOTES, so the
     * watch can match its row to the phone's id.
     */
    fun getReqToUpdateNoteIdForCreatedNoteInWear(rowId: Int, noteId: Long): PutDataRequest {
        val noteMap = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/CREATE_NEW_NOTE/UPDATE_NOTE_ID")
        val dmObj = DataMap().apply {
            putLong("NOTE_ID", noteId)
            putInt("NOTES", rowId)
        }

        val dataMap: DataMap = noteMap.dataMap
        dataMap.putDataMap("NOTES", dmObj)
        dataMap.putLong("TIMESTAMP", System.currentTimeMillis())
        val request: PutDataRequest = noteMap.asPutDataRequest()
        request.setUrgent()
        return request
    }

    /**
     * Unlike getNoteList, every given note is sent without the downloaded or content checks.
     */
    fun getSearchResultsNoteList(zNote: List<ZNote>): PutDataRequest {
        val noteMap = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/SEARCH_RESULTS")
        val list = ArrayList<DataMap>()
        for (note: ZNote in zNote) {
            list.add(getNoteDataMap(note))
        }
        noteMap.dataMap?.putDataMapArrayList("NOTES", list)
        noteMap.dataMap?.putLong("TIMESTAMP", System.currentTimeMillis())
        val request: PutDataRequest = noteMap.asPutDataRequest()
        request.setUrgent()
        return request
    }

    /**
     * Collects colours, sort field and order, the audio duration limit, report flags and login
     * state, then sets noteListing and noteListingNoteBookId from the stored watch preference.
     */
    fun getUserPrefReq(): PutDataRequest {
        val noteMap = PutDataMapRequest.create("/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/USER_PREF")
        val userPreferences = zNoteDataHelper.userPreferences
        val defaultNoteSortBy = userPreferences.noteSortBy
        val noteSortBy = zNoteDataHelper.getNotesSortBy(defaultNoteSortBy, 2)
        val sortByAscOrder = zNoteDataHelper.isSortByAscOrderForWatch(defaultNoteSortBy)
        val durationLimit = PaidFrameworkUtils.getInstance().getAudioDurationLimit(true)
        val sendUsageReports = userPreferences.sendUsageReports
        val sendCrashReports = userPreferences.sendCrashReports
        val isUserLoggedIn = AccountUtil().isLoggedIn()

        val dataMap = DataMap().apply {
            putInt("DEFAULT_COLOUR", Integer.valueOf(userPreferences.defaultColor))
            putInt("LAST_COLOUR", Integer.valueOf(userPreferences.lastColor))
            putString("SORT_BY", noteSortBy)
            putString("ORDER_BY", sortByAscOrder)
            putLong("AUDIO_DURATION", durationLimit)
            putBoolean("USAGE_REPORTS", sendUsageReports)
            putBoolean("CRASH_REPORTS", sendCrashReports)
            putBoolean("IS_USER_LOGGED_IN", isUserLoggedIn)
        }
        val application = NoteBookBaseApplication.getInstance()
        val userPreferencesObj = application.userPreferences
        val watchNoteListingPref = userPreferencesObj.watchNoteListingPref

        when (watchNoteListingPref) {
            // All-notes and favourites send notebook id 1L; an unknown preference also sends
            // all-notes with 1L but, unlike the missing-notebook branch, leaves the stored
            // preference unchanged.
            NoteConstants.WATCH_ALL_NOTES -> {
                dataMap.putLong("noteListing", watchNoteListingPref)
                dataMap.putLong("noteListingNoteBookId", 1L)
            }
            NoteConstants.WATCH_FAVOURITES -> {
                dataMap.putLong("noteListing", watchNoteListingPref)
                dataMap.putLong("noteListingNoteBookId", 1L)
            }
            NoteConstants.WATCH_NOTEBOOK_SELECT -> {
                val selectWatchNotebookId = userPreferencesObj.watchSelectNotebookId
                val isSelectedNoteBookAvailable = zNoteDataHelper
                        .isSelectedNoteBookAvailable(selectWatchNotebookId)
                if (isSelectedNoteBookAvailable) {
                    dataMap.putLong("noteListing", watchNoteListingPref)
                    dataMap.putLong("noteListingNoteBookId", selectWatchNotebookId)
                } else {
                    val noteListing = NoteConstants.WATCH_ALL_NOTES
                    setWatchNoteListingPref(noteListing)
                    dataMap.putLong("noteListing", noteListing)
                    dataMap.putLong("noteListingNoteBookId", 1L)
                }
            }
            else -> {
                val noteListing = NoteConstants.WATCH_ALL_NOTES
                dataMap.putLong("noteListing", noteListing)
                dataMap.putLong("noteListingNoteBookId", 1L)
            }
        }
        noteMap.dataMap?.putDataMap("NOTES", dataMap)
        noteMap.dataMap?.putLong("TIMESTAMP", System.currentTimeMillis())
        val request: PutDataRequest = noteMap.asPutDataRequest()
        request.setUrgent()
        return request
    }

    /**
     * Every branch asks for at most 100 notes, and a missing selected notebook resets the
     * preference to all notes as in getUserPrefReq. A null list from the helper makes the !!
     * throw.
     */
    fun getWatchNoteListBasedOnUserPref(watchNoteListingPref: Long): List<ZNote> {
        var notes: List<ZNote>?

        when (watchNoteListingPref) {
            NoteConstants.WATCH_ALL_NOTES -> // recent
                notes = zNoteDataHelper.getRecentNotesForWatch(100)
            NoteConstants.WATCH_FAVOURITES -> notes = zNoteDataHelper.getFavouriteNotesForWatch(100)
            NoteConstants.WATCH_NOTEBOOK_SELECT -> {
                val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
                val selectedNoteBookId = userPreferences.watchSelectNotebookId
                val isSelectedNoteBookAvailable = zNoteDataHelper
                        .isSelectedNoteBookAvailable(selectedNoteBookId)
                if (isSelectedNoteBookAvailable) {
                    notes = zNoteDataHelper.getSelectedNotesFromWatch(selectedNoteBookId, 100)
                } else {
                    val watchNoteListingAllNotes = NoteConstants.WATCH_ALL_NOTES
                    setWatchNoteListingPref(watchNoteListingAllNotes)
                    notes = zNoteDataHelper.getRecentNotesForWatch(100)
                }
            }
            else -> notes = zNoteDataHelper.getRecentNotesForWatch(100)
        }
        return notes!!
    }

    /**
     * Sent through LocalBroadcastManager, so only receivers registered with it in this process get
     * the intent.
     */
    fun openWatchSettingsOnPhone() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
        val broadCastIntent = Intent("com.zoho.notebook.action.open_watch_settings")
        localBroadcastManager.sendBroadcast(broadCastIntent)
    }

    /**
     * Nothing happens when NOTES is missing or no note has the given id; an absent FAVOURITE reads
     * as false and unfavourites the note.
     */
    fun parseDataAndFavouriteNote(dm: DataMap) {
        val favouriteDataMapForUpdate = dm.getDataMap("NOTES")
        if (favouriteDataMapForUpdate != null) {
            val noteId = favouriteDataMapForUpdate.getLong("NOTE_ID")
            val existingNote = zNoteDataHelper.getNoteForId(noteId)
            val isFavorite = favouriteDataMapForUpdate.getBoolean("FAVOURITE")
            if (existingNote != null) {
                if (isFavorite) {
                    performFavouriteFromWatch(existingNote)
                } else {
                    performUnfavouriteFromWatch(existingNote)
                }
            }
        }
    }

    /**
     * Only broadcasts the id to in-process receivers; an absent NOTE_ID reads as 0.
     */
    fun parseDataAndOpenNoteOnPhone(dm: DataMap) {
        val openLockedNoteDataMap = dm.getDataMap("NOTES")
        if (openLockedNoteDataMap != null) {
            val noteId = openLockedNoteDataMap.getLong("NOTE_ID")
            val localBroadcastManager = LocalBroadcastManager.getInstance(activity)
            val broadCastIntent = Intent("com.zoho.notebook.action.open_locked_note_from_watch").putExtra("noteId", noteId)
            localBroadcastManager.sendBroadcast(broadCastIntent)
        }
    }

    /**
     * Trashes each note the watch lists and replies with one map per entry, giving the id as the
     * watch sent it and IS_NOTE_AVAILABLE true when creation or trashing failed. Null entries are
     * skipped, and nothing is sent when no entries remain.
     */
    fun parseDataAndTrashNoteList(dm: DataMap) {
        val trashedNotesList = dm.getDataMapArrayList("NOTES")
        if (trashedNotesList != null && !trashedNotesList.isEmpty()) {
            val recentlyDeletedNoteIdList = ArrayList<DataMap>()
            for (dataMap in trashedNotesList) {
                if (dataMap != null) {
                    val resultDm = DataMap()
                    // NOTE_ID is copied before any creation below rewrites it in dataMap, so the
                    // reply carries the watch's original id.
                    resultDm.putLong("NOTE_ID", dataMap.getLong("NOTE_ID"))
                    resultDm.putBoolean("IS_NOTE_AVAILABLE", false)

                    // check sync status if 1 i.e. new note to be created then created & add to trash
                    // else directly add to trash
                    val syncStatus = dataMap.getInt("SYNC_STATUS")
                    // For an entry with SYNC_STATUS 1 and NOTE_ID 0, updateNoteFromDataMap creates
                    // the note, say with id 57, and writes 57 into dataMap; the trash call then
                    // uses 57 while the reply keeps 0.
                    if (syncStatus == 1) {
                        val isUpdationSuccess = updateNoteFromDataMap(dataMap, 100010L)
                        if (isUpdationSuccess) {
                            // createNewNoteForDataMap stores the saved id in NOTE_ID, so the
                            // lookup here finds the note that was just created.
                            val result = trashNote(dataMap.getLong("NOTE_ID"))
                            if (result) {
                                resultDm.putBoolean("IS_NOTE_AVAILABLE", false)
                            } else {
                                resultDm.putBoolean("IS_NOTE_AVAILABLE", true)
                            }
                        } else {
                            resultDm.putBoolean("IS_NOTE_AVAILABLE", true)
                        }
                    } else {
                        val result = trashNote(dataMap.getLong("NOTE_ID"))
                        if (result) {
                            resultDm.putBoolean("IS_NOTE_AVAILABLE", false)
                        } else {
                            resultDm.putBoolean("IS_NOTE_AVAILABLE", true)
                        }
                    }
                    recentlyDeletedNoteIdList.add(resultDm)
                }
            }
            if (!recentlyDeletedNoteIdList.isEmpty()) {
                WatchCommunicator().sendDeletedNoteListToWear(recentlyDeletedNoteIdList)
            }
        }
    }

    /**
     * Creates a note from the single map under NOTES with listing type 100010L, which also reports
     * the new id to the watch.
     */
    fun parseDataMapAndCreateNewNote(dm: DataMap) {
        val zNoteDataMap = dm.getDataMap("NOTES")
        if (zNoteDataMap != null) {
            createNewNoteForDataMap(zNoteDataMap, 100010L)
        }
    }

    /**
     * Same as the single case for each non-null entry in the NOTES list; each entry gets its own
     * id update to the watch.
     */
    fun parseDataMapAndCreateNewNoteList(dm: DataMap) {
        val dataRequest = dm.getDataMapArrayList("NOTES")
        if (dataRequest != null && !dataRequest.isEmpty()) {
            for (i in dataRequest) {
                if (i != null) {
                    createNewNoteForDataMap(i, 100010L)
                }
            }
        }
    }

    /**
     * Only reads: for each id it reports whether the note still exists, without changing anything;
     * a missing or empty list sends no reply.
     */
    fun parseDataMapAndGetRecentlyDeletedNoteIdList(dm: DataMap) {
        val dataRequest = dm.getDataMapArrayList("NOTES")
        val recentlyDeletedNoteIdList = ArrayList<DataMap>()
        if (dataRequest != null && !dataRequest.isEmpty()) {
            for (i in dataRequest) {
                if (i != null) {
                    val resultDm = DataMap()
                    resultDm.putLong("NOTE_ID", i.getLong("NOTE_ID"))
                    val isNoteExisting = zNoteDataHelper
                            .checkNoteIsExistingOrNot(i.getLong("NOTE_ID"))
                    resultDm.putBoolean("IS_NOTE_AVAILABLE", isNoteExisting)
                    recentlyDeletedNoteIdList.add(resultDm)
                }
            }
            if (!recentlyDeletedNoteIdList.isEmpty()) {
                WatchCommunicator().sendDeletedNoteListToWear(recentlyDeletedNoteIdList)
            }
        }
    }

    /**
     * An absent SEARCH_QUERY is passed on as null.
     */
    fun parseDataMapAndSearchNote(dm: DataMap) {
        val searchDataMap = dm.getDataMap("NOTES")
        if (searchDataMap != null) {
            val queryString = searchDataMap.getString("SEARCH_QUERY")
            searchNoteAndSendSearchResultsToWear(queryString)
        }
    }

    /**
     * Uses listing type 100010L, so a NOTE_ID of 0 creates the note and reports its id to the
     * watch.
     */
    fun parseDataMapAndUpdateNote(dm: DataMap) {
        val zNoteDataMap = dm.getDataMap("NOTES")
        if (zNoteDataMap != null) {
            updateNoteFromDataMap(zNoteDataMap, 100010L)
        }
    }

    /**
     * Uses 100012L, so entries with NOTE_ID 0 are created without an id update sent back.
     */
    fun parseDataMapArrayAndUpdateNoteList(dm: DataMap) {
        val dataRequest = dm.getDataMapArrayList("NOTES")
        if (dataRequest != null && !dataRequest.isEmpty()) {
            for (i in dataRequest) {
                if (i != null) {
                    updateNoteFromDataMap(i, 100012L)
                }
            }
        }
    }

    fun saveTodo(zTodo: ZTodo) {
        ZNoteDataHelper().saveTodo(zTodo)
    }

    /**
     * Persisted at once; getUserPrefReq and getWatchNoteListBasedOnUserPref call it to fall back
     * to all notes.
     */
    fun setWatchNoteListingPref(noteListType: Long) {
        val userPreferences = NoteBookBaseApplication.getInstance().userPreferences
        userPreferences.watchNoteListingPref = noteListType
    }

    /**
     * Returns true whenever no exception occurs, including when no note has the id; only an
     * exception from lookup or deletion gives false.
     */
    fun trashNote(noteId: Long): Boolean {
        try {
            val deleteNote = zNoteDataHelper.getNoteForId(noteId)
            if (deleteNote != null) {
                zNoteDataHelper.deleteNoteFromWatch(deleteNote)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * NOTE_ID 0 means a new note and goes to createNewNoteForDataMap; a non-zero id with no
     * matching note changes nothing and still returns true. Any exception returns false, which
     * parseDataAndTrashNoteList reports as the note still being available.
     */
    fun updateNoteFromDataMap(dataMap: DataMap, noteListingType: Long): Boolean {
        try {
            val noteId = dataMap.getLong("NOTE_ID")
            val notesType = dataMap.getString("TYPE")

            if (noteId != 0L) {
                val existingZNote = zNoteDataHelper.getNoteForId(noteId)
                if (existingZNote != null) {
                    existingZNote.title = dataMap.getString("TITLE")
                    existingZNote.color = (dataMap.getInt("COLOR"))
                    existingZNote.createdDate = Date(dataMap.getLong("CREATED_DATE"))
                    existingZNote.lastModifiedDate = Date(dataMap.getLong("MODIFIED_DATE"))
                    existingZNote.setFavorite(dataMap.getBoolean("FAVOURITE"))
                    // dirty and isShouldGenerateSnapshot are set on every watch edit, whichever
                    // fields changed.
                    existingZNote.dirty = true
                    existingZNote.isShouldGenerateSnapshot = true

                    // Status becomes 4 unless it is already 2: null gives 4, 2 stays 2, 3 becomes
                    // 4.
                    if (existingZNote.constructiveSyncStatus == null || existingZNote.constructiveSyncStatus.toInt() != 2) {
                        existingZNote.constructiveSyncStatus = 4
                    }

                    if (notesType == "note/checklist") {
                        zNoteDataHelper.deleteAllTodo(noteId)
                        val dataRequest = dataMap.getDataMapArrayList("CONTENT")
                        if (dataRequest != null && !dataRequest.isEmpty()) {
                            for (requestMap in dataRequest) {
                                val zTodo = ZTodo()
                                zTodo.content = requestMap.getString("CONTENT")
                                zTodo.checked = requestMap.getBoolean("CHECKED")
                                zTodo.noteId = noteId
                                saveTodo(zTodo)
                            }
                        }
                    } else if (notesType == "note/mixed") {
                        // createTextNote saves first and sets status 2 when content is non-empty,
                        // replacing the 4 set above; the final saveNote then stores the updated
                        // fields.
                        createTextNote(existingZNote, dataMap.getString("CONTENT"))
                    }
                    ZNoteDataHelper().saveNote(existingZNote)
                }
            } else {
                createNewNoteForDataMap(dataMap, noteListingType)
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }
}
