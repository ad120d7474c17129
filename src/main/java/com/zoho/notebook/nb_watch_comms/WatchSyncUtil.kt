/*
 * Turns stored notes into Wearable Data Layer payloads and sends them to a connected watch. A note
 * is looked up by id through the saved watch listing preference. It is then converted into a
 * DataMap whose keys depend on its template type. That map, or a list of maps, is wrapped under
 * "NOTES" with a fresh "TIMESTAMP" in an urgent PutDataRequest, which is pushed on an IO
 * coroutine. Looking a note up can also rewrite the saved preference when the chosen notebook is
 * gone.
 */
package com.zoho.notebook.nb_watch_comms

import android.content.Context
import com.google.android.gms.wearable.Asset
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.PutDataRequest
import com.google.android.gms.wearable.Wearable
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

private const val LOG_TAG = "WEAR_LOG_ON_MOBILE"

open class WatchSyncUtil(private val context: Context) {
    /**
     * The cast runs when the object is constructed, so a helper of any other type throws
     * ClassCastException here rather than at first use.
     */
    private val zNoteDataHelper =
        NoteBookBaseApplication.getInstance().zNoteDataHelper as ZNoteDataHelper

    /**
     * Sizes the buffer from file.length() and reads the file in one call. Any exception, such as a
     * missing file, returns null, and callers then skip that file.
     */
    private fun fileToByteArray(filePath: String): ByteArray? {
        val bFile: ByteArray?
        try {
            val file = File(filePath)
            bFile = FileInputStream(file).use { inputStream ->
                val bytes = ByteArray(file.length().toInt())
                inputStream.read(bytes)
                bytes
            }

        } catch (e: Exception) {
            return null
        }
        return bFile
    }

    /**
     * Chooses which helper query finds the note, so a note outside the current listing scope may
     * come back null. Unknown preference values are treated like WATCH_ALL_NOTES.
     */
    private fun getNoteBasedOnUserPrefForWatch(userPref: Long, id: Long): ZNote? {
        return when (userPref) {
            NoteConstants.WATCH_ALL_NOTES -> {
                zNoteDataHelper.getNoteForIdForWatch(id)
            }
            NoteConstants.WATCH_FAVOURITES -> {
                zNoteDataHelper.getFavouriteNoteForIdForWatch(id)
            }
            NoteConstants.WATCH_NOTEBOOK_SELECT -> {
                // check if notebook is available else default to watch all notes
                val watchSelectNotebookId =
                    NoteBookBaseApplication.getInstance().userPreferences.watchSelectNotebookId
                if (zNoteDataHelper.isSelectedNoteBookAvailable(watchSelectNotebookId)) {
                    zNoteDataHelper.getSelectedNoteForNoteBookIdForWatch(
                        id,
                        watchSelectNotebookId
                    )
                } else {
                    // This write persists, so later lookups go straight to the all-notes branch
                    // instead of checking the notebook again.
                    setWatchNoteListingPref(NoteConstants.WATCH_ALL_NOTES)
                    zNoteDataHelper.getNoteForIdForWatch(id)
                }
            }
            else -> {
                zNoteDataHelper.getNoteForIdForWatch(id)
            }
        }
    }

    private fun getNoteDataMap(note: ZNote): DataMap {
        val noteDataMap = DataMap()
        when (note.zNoteTypeTemplate.type) {
            "note/checklist" -> {
                noteDataMap.putString("TITLE", note.title)

                val color = note.actualColor
                noteDataMap.putInt("COLOR", color)

                // Dates are sent as epoch milliseconds, so the receiver can rebuild them without
                // sharing any date format.
                noteDataMap.putLong("CREATED_DATE", note.createdDate.time)
                noteDataMap.putLong("MODIFIED_DATE", note.lastModifiedDate.time)

                noteDataMap.putString("TYPE", note.zNoteTypeTemplate.type)
                noteDataMap.putLong("NOTE_ID", note.id)
                noteDataMap.putBoolean("FAVOURITE", note.favorite)
                noteDataMap.putBoolean("LOCKED", note.isLocked)

                val dataMapTodos = ArrayList<DataMap>()
                for (todo in note.zTodos) {
                    val todoDataMap = DataMap()
                    todoDataMap.putString("CONTENT", todo.content)
                    todoDataMap.putBoolean("CHECKED", todo.checked)
                    todoDataMap.putString("REMOTE_ID", todo.remoteId)
                    todoDataMap.putLong("ZTODO_ID", todo.id)
                    dataMapTodos.add(todoDataMap)
                }
                noteDataMap.putDataMapArrayList("CONTENT", dataMapTodos)
            }
            "note/audio" -> {
                noteDataMap.putLong("NOTE_ID", note.id)

                noteDataMap.putString("NAME", note.name)

                // Every resource is written under the same "AUDIO" key and each put replaces the
                // one before. With two readable files, only the second file's bytes remain. Files
                // that cannot be read add nothing.
                for (res in note.resources) {
                    val audioPath = res.resourcePath
                    val audioByteArray = fileToByteArray(audioPath)
                    if (audioByteArray != null) {
                        noteDataMap.putAsset(
                            "AUDIO",
                            Asset.createFromBytes(audioByteArray)
                        )
                    }
                }

                noteDataMap.putString("TITLE", note.title)

                val color = note.actualColor
                noteDataMap.putInt("COLOR", color)

                noteDataMap.putLong("CREATED_DATE", note.createdDate.time)
                noteDataMap.putLong("MODIFIED_DATE", note.lastModifiedDate.time)
                noteDataMap.putString("TYPE", note.zNoteTypeTemplate.type)
                noteDataMap.putBoolean("FAVOURITE", note.favorite)
                noteDataMap.putBoolean("LOCKED", note.isLocked)
            }
            "note/mixed" -> {
                noteDataMap.putLong("NOTE_ID", note.id)

                noteDataMap.putString("NAME", note.name)

                noteDataMap.putString("TITLE", note.title)

                val color = note.actualColor
                noteDataMap.putInt("COLOR", color)

                noteDataMap.putLong("CREATED_DATE", note.createdDate.time)
                noteDataMap.putLong("MODIFIED_DATE", note.lastModifiedDate.time)
                noteDataMap.putString("TYPE", note.zNoteTypeTemplate.type)

                noteDataMap.putString("CONTENT", note.content)

                noteDataMap.putBoolean("FAVOURITE", note.favorite)
                noteDataMap.putBoolean("LOCKED", note.isLocked)
            }
        }
        return noteDataMap
    }

    fun setWatchNoteListingPref(noteListType: Long) {
        NoteBookBaseApplication.getInstance().userPreferences.watchNoteListingPref = noteListType
    }

    /**
     * Builds a map that carries only the id, enough to name a note without sending its content.
     */
    fun getDataMapFromNoteId(noteId: Long): DataMap {
        val dataMap = DataMap()
        dataMap.putLong("NOTE_ID", noteId)
        return dataMap
    }

    fun getNoteForIdForWatch(noteId: Long): ZNote? {
        return getNoteBasedOnUserPrefForWatch(
            NoteBookBaseApplication.getInstance().userPreferences.watchNoteListingPref, noteId
        )
    }

    fun getNoteDataMapFromNote(note: ZNote): DataMap {
        return getNoteDataMap(note)
    }

    /**
     * The current time changes the item's contents on every call. Without it, sending an unchanged
     * note again to the same path would not count as a data change on the watch side. setUrgent
     * asks for prompt delivery instead of batched syncing.
     */
    fun getReqFromDataMap(dataMap: DataMap, path: String): PutDataRequest {
        val putDataMapReq = PutDataMapRequest.create(path)
        val putDataMap: DataMap = putDataMapReq.dataMap
        putDataMap.putDataMap("NOTES", dataMap)
        putDataMap.putLong("TIMESTAMP", System.currentTimeMillis())
        return putDataMapReq.asPutDataRequest()
            .setUrgent()
    }

    /**
     * Uses the same "NOTES" key as getReqFromDataMap, so whether that key holds one map or a list
     * depends only on which builder made the request.
     */
    fun getReqFromDataMapList(DataMapList: ArrayList<DataMap>, path: String): PutDataRequest {
        val putDataMapReq = PutDataMapRequest.create(path)
        val putDataMap: DataMap = putDataMapReq.dataMap
        putDataMap.putDataMapArrayList("NOTES", DataMapList)
        putDataMap.putLong("TIMESTAMP", System.currentTimeMillis())
        return putDataMapReq.asPutDataRequest()
            .setUrgent()
    }

    /**
     * Returns at once; the put runs on a GlobalScope IO coroutine that no caller can cancel or
     * await. Success or failure is only logged, and nothing is retried.
     */
    fun pushDataToWearFromReq(request: PutDataRequest) {
        GlobalScope.launch(Dispatchers.IO) {
            if (context != null) {
                val dataItemTask =
                    Wearable.getDataClient(context)
                        .putDataItem(request)

                dataItemTask.addOnSuccessListener {
                    Log.d(
                        LOG_TAG,
                        "DATA SENT FROM MOBILE WHEN DEVICE CONNECTED SUCCESSFUL"
                    )
                }

                dataItemTask.addOnFailureListener {
                    Log.d(
                        LOG_TAG,
                        "DATA SENT ERROR FROM MOBILE WHEN DEVICE CONNECTED FAILED"
                    )
                }
            }
        }
    }

    /**
     * A smaller payload for favourite toggles. It carries only the id, the new flag and the
     * modified time, which lets the watch update an existing note without receiving all of its
     * content again.
     */
    fun getNoteDataMapForFavouriteNote(note: ZNote): DataMap {
        val noteDataMap = DataMap()
        noteDataMap.putLong("NOTE_ID", note.id)
        noteDataMap.putBoolean("FAVOURITE", note.favorite)
        noteDataMap.putLong("MODIFIED_DATE", note.lastModifiedDate.time)
        return noteDataMap
    }
}
