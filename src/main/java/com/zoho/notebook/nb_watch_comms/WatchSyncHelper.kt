/*
 * Keeps a paired watch in step with note changes made on the handheld. The create/update and
 * favourite pushes start an IO coroutine, load the note through the shared WatchSyncUtil, turn it
 * into a DataMap, wrap that in a request on a path naming the change, and send it. If the note
 * can't be loaded for the watch, a delete request is sent instead. A separate check switches the
 * watch listing back to all notes when the notebook it showed is gone, then notifies
 * WatchCommunicator.
 */
package com.zoho.notebook.nb_watch_comms

import android.content.Context
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataRequest
import com.zoho.notebook.db.NoteConstants
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class WatchSyncHelper(context: Context){
    /**
     * Built once from the constructor context and used by every push method.
     */
    private var watchSyncUtil = WatchSyncUtil(context)

    /**
     * Saves notebook-select mode and this id as the last choice before switching the watch to all
     * notes; onUserPrefChanged runs only after all three preferences are written.
     */
    internal fun setWatchNoteListingPrefAndTriggerOnPrefChangeListener(context: Context, noteId : Long) {
        val userPrefs = NoteBookBaseApplication.getInstance().userPreferences
        userPrefs.lastWatchNoteListingPref = NoteConstants.WATCH_NOTEBOOK_SELECT
        userPrefs.lastWatchSelectNotebookId = noteId
        userPrefs.watchNoteListingPref = NoteConstants.WATCH_ALL_NOTES
        WatchCommunicator().onUserPrefChanged()
    }

    /**
     * Returns at once; the check runs on IO. It acts only in notebook-select mode when the id
     * matches the selected notebook: selected 42, noteId 42, notebook unavailable leads to a
     * reset, while noteId 7 leaves the preferences alone.
     */
    fun checkAndChangeUserPrefForNoteBook(noteId: Long, context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            NoteBookBaseApplication.getInstance().userPreferences.let { userPrefs ->
                if(userPrefs.watchNoteListingPref == NoteConstants.WATCH_NOTEBOOK_SELECT){
                    val watchSelectNotebookId = userPrefs.watchSelectNotebookId
                    if(watchSelectNotebookId == noteId) {
                        // The notebook shown on the watch is gone, fall back to listing all notes
                        if (!ZNoteDataHelper().isSelectedNoteBookAvailable(watchSelectNotebookId)) {
                            setWatchNoteListingPrefAndTriggerOnPrefChangeListener(context, noteId)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs on the caller's thread and builds its map from the id alone, so it still works once the
     * note itself no longer loads.
     */
    fun pushDeletedNoteToWear(noteId: Long) {
        val dataNoteMap = watchSyncUtil.getDataMapFromNoteId(noteId)
        watchSyncUtil.pushDataToWearFromReq(watchSyncUtil.getReqFromDataMap(dataNoteMap, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_DELETE"))
    }

    fun pushFavouriteUnFavouriteNoteToWear(noteId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            var reqFavouriteUnFavouriteNote : PutDataRequest? = null
            var noteToPushFavouriteUnFavourite : ZNote? = null
            // A null result here means the watch should drop this note.
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                noteToPushFavouriteUnFavourite = watchSyncUtil.getNoteForIdForWatch(noteId)
            }
            // No note available for the watch any more, so remove it there
            if(noteToPushFavouriteUnFavourite == null){
                pushDeletedNoteToWear(noteId)
                return@launch
            }
            var dataFavouriteUnFavourite : DataMap? = null
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                dataFavouriteUnFavourite = watchSyncUtil.getNoteDataMapFromNote(noteToPushFavouriteUnFavourite!!)
            }

            // If no DataMap can be built, no request is made and nothing is sent.
            dataFavouriteUnFavourite?.let { dataFavouriteUnFavourit ->
                reqFavouriteUnFavouriteNote = watchSyncUtil.getReqFromDataMap(dataFavouriteUnFavourit, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_FAVOURITE_UN_FAVOURITE")
            }
            reqFavouriteUnFavouriteNote?.let { reqFavouriteUnFav ->
                watchSyncUtil.pushDataToWearFromReq(reqFavouriteUnFav)
            }
        }
    }

    /**
     * Same flow as the favourite push, but the request goes out on the create/update path.
     */
    fun pushNoteToWear(noteId: Long) {
        CoroutineScope(Dispatchers.IO).launch {
            var createNote : ZNote? = null
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext) {
                createNote = watchSyncUtil.getNoteForIdForWatch(noteId)
            }
            // No note available for the watch any more, so remove it there
            if(createNote == null){
                pushDeletedNoteToWear(noteId)
                return@launch
            }

            var dataMapCreate : DataMap? = null
            withContext(CoroutineScope(Dispatchers.IO).coroutineContext){
                dataMapCreate = watchSyncUtil.getNoteDataMapFromNote(createNote!!)
            }
            // Nothing is sent when the note yields no DataMap.
            if(dataMapCreate != null) {
                val reqFromDataMap = watchSyncUtil.getReqFromDataMap(dataMapCreate!!, "/PATH_RECENT_NOTES/PATH_FROM_HANDHOLD_TO_WEAR/NOTE_CREATE_UPDATE")
                watchSyncUtil.pushDataToWearFromReq(reqFromDataMap)
            }
        }
    }

}
