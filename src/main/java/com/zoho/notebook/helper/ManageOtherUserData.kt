/*
 * Moves one notebook, with its note groups, notes and resources, from the signed-in user's
 * database to the database of the user identified by zUid. startMigrate makes sure a record for
 * that user exists, creating one with a new database name if needed. migrateData then opens both
 * databases and hands them to performNotebookOperation. That method exports the source notes and
 * copies each row the destination lacks by remote id. It then deletes the notebook and its rows
 * from the source, so a run acts as a move rather than a copy.
 */
package com.zoho.notebook.helper

import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.export_import.DataExportManager
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import java.util.Date
import java.util.UUID

class ManageOtherUserData(private val zUid: String?, private val modelType: Int?, private val modelId: Long?, private val remoteId: String?) {

    companion object {
        const val TAG = "ManageOtherUserDataService"
    }

    /**
     * Resolved on first use from the application instance, so constructing this class does not
     * touch the app database.
     */
    private val mZAppDataHelper: ZAppDataHelper by lazy {
        NoteBookApplication.getInstance().appDataHelper
    }

    private fun createDefaultNbIfNeeded(dbHelper : ZNoteDataHelper){
        val defaultNoteBook = dbHelper.defaultNoteBook
        if (defaultNoteBook == null) {
            val zNotebook = ZNotebook()
            zNotebook.title = NoteBookApplication.getContext().getString(R.string.COM_NOTEBOOK_MY_NOTEBOOK)
            zNotebook.createdDate = Date()
            zNotebook.deletable = false
            zNotebook.trashed = false
            zNotebook.removed = false
            zNotebook.lastModifiedDate = Date()
            zNotebook.name = StorageUtils.getFileName()
            dbHelper.saveNoteBook(zNotebook)
        }
    }

    /**
     * Saves a new destination group for one note, with its order taken from the notebook's
     * noteGroupMaxOrder and its dates copied from the note. Any exception is logged and yields
     * null; callers then leave the note's group as it was.
     */
    private fun createGroup(dataHelper: ZNoteDataHelper?, zNotebook: ZNotebook?, zNote: ZNote): ZNoteGroup? {
        var zNoteGroup: ZNoteGroup? = null
        try {
            zNoteGroup = ZNoteGroup()
            zNoteGroup.order = zNotebook?.noteGroupMaxOrder
            zNoteGroup.constructiveSyncStatus = 19
            zNoteGroup.destructiveSyncStatus = 19
            zNoteGroup.moveSyncStatus = 19
            zNoteGroup.copySyncStatus = 19
            zNoteGroup.collapsed = false
            zNoteGroup.collection = false
            zNoteGroup.createdDate = zNote.createdDate
            zNoteGroup.lastModifiedDate = zNote.lastModifiedDate
            zNoteGroup.isLocked = false
            zNoteGroup.name = StorageUtils.getFileName()
            zNoteGroup.prevnotebook = zNotebook
            zNoteGroup.prevnotebookId = zNotebook?.id
            zNoteGroup.removed = false
            zNoteGroup.trashed = false
            zNoteGroup.zNotebook = zNotebook
            dataHelper?.saveNoteGroup(zNoteGroup)

        } catch (ex: Exception) {
            NoteBookApplication.logException(ex)
            return null
        }
        return zNoteGroup
    }


    /**
     * Runs before anything is written to the destination; a null entry in the note list makes the
     * !! throw.
     */
    private fun exportData(sourceDbHelper: ZNoteDataHelper) {
        val getAllNotesFromNotebook = sourceDbHelper.justGetNotesForNoteBookId(modelId!!)
        getAllNotesFromNotebook?.let { mutableList ->
            mutableList.forEach {
                DataExportManager.exportNote(it!!)
            }

            Log.d(TAG, "Export successfully")
        }
    }

    private fun getNoteDataHelper(dbName: String): ZNoteDataHelper {
        return ZNoteDataHelper(NoteBookApplication.getContext(), dbName, true)
    }


    /**
     * Runs closure only when every argument is non-null; with no arguments it runs, since all on
     * an empty array is true. The closure does not see the values as non-null, so callers still
     * use !!.
     */
    private inline fun <T> ifLet(vararg elements: T?, closure: () -> Unit) {
        if (elements.all { it != null }) closure()
    }

    /**
     * Nothing happens when either database name is null or when modelType is anything other than
     * 3.
     */
    private fun migrateData(sourceDbName: String?, destinationDbName: String?) {
        ifLet(sourceDbName, destinationDbName) {
            // Only notebooks are migrated
            when (modelType) {
                3 -> {
                    getNoteDataHelper(sourceDbName!!).let { sourceDbHelper ->
                        performNotebookOperation(sourceDbHelper, getNoteDataHelper(destinationDbName!!))
                    }
                }
            }
        }
    }

    /**
     * Every destination lookup is by remote id, so rows already present there are reused rather
     * than duplicated. Source objects are saved into the destination after their id is set to
     * null, and the id the destination returns is written back onto the same object for the later
     * steps.
     */
    private fun performNotebookOperation(sourceDbHelper: ZNoteDataHelper, destinationDbHelper: ZNoteDataHelper) {

        val notebook: ZNotebook? = sourceDbHelper.getNoteBookForId(modelId!!)
        // A missing source notebook stops the run before export, so nothing is copied or deleted.
        if (notebook == null) {
            Log.d(TAG, "Source notebook is null. Abort!")
            return
        }
        exportData(sourceDbHelper)
        // The destination notebook is matched by the remoteId given to the constructor, not by the
        // source notebook's own remote id.
        var currentDestinationNotebook = destinationDbHelper.getNoteBookForRemoteId(remoteId)
        if (currentDestinationNotebook == null) {
            notebook.id = null
            val notebookId = destinationDbHelper.saveNoteBook(notebook)
            notebook.id = notebookId
            currentDestinationNotebook = notebook
            Log.d(TAG, "Notebook saved successfully")
        }

        // Groups the destination lacks are inserted under the destination notebook. The note loop
        // later picks groups from this list by index and checks their written-back ids.
        val getAllNoteGroupsFromNotebook = ArrayList(sourceDbHelper.getAllNotegroups(modelId))
        getAllNoteGroupsFromNotebook.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    val currentGroup= destinationDbHelper.getNoteGroupForRemoteId(it.remoteId)
                    if (currentGroup == null) {
                        it.id = null
                        it.notebookId = currentDestinationNotebook.id
                        val noteGroupId = destinationDbHelper.saveNoteGroup(it)
                        it.id = noteGroupId
                    }
                }
                Log.d(TAG, "NoteGroup saved successfully")
            }
        }

        // This is a second fetch of the same groups. The note loop matches group ids against it
        // and uses the matching index to pick from the list above, so both fetches must return the
        // groups in the same order.
        val getAllNoteGroupFromNotebook = sourceDbHelper.getAllNotegroups(modelId)
        val noteLookUpGroupIdList: java.util.ArrayList<Int> = java.util.ArrayList()
        val getAllNotesFromNotebook = sourceDbHelper.justGetNotesForNoteBookId(modelId)
        val copyOfAllNotes = ArrayList(getAllNotesFromNotebook) // Re-Created "getAllNotesFromNotebook" to reflect changes when updating note details.
        copyOfAllNotes.let { list ->
            if (list.isNotEmpty()) {
                list.forEach { note ->
                    val currentNote = destinationDbHelper.getNoteForRemoteId(note.remoteId)
                    // Only notes missing from the destination are relinked and saved here.
                    if (currentNote == null) {
                        note.notebookId = currentDestinationNotebook.id
                        var found = false
                        // If the note's group id is 7 and this list holds groups with ids 5, 7 and
                        // 9, index 1 is recorded and found becomes true; a note with no group id
                        // matches nothing.
                        getAllNoteGroupFromNotebook.forEachIndexed { indexGroup, noteGroup ->
                            if(note.zNoteGroup?.id != null && note.zNoteGroup?.id == noteGroup.id) {
                                noteLookUpGroupIdList.add(indexGroup)
                                found = true
                            }
                        }
                        if(found) {
                            noteLookUpGroupIdList.forEach{ noteGroupIndex ->
                                val noteGroup = getAllNoteGroupsFromNotebook[noteGroupIndex]
                                // When that group's id is not found in the destination, a new
                                // group is created for this note instead.
                                if (destinationDbHelper.getNoteGroupForId(noteGroup.id) == null) {
                                    createGroup(destinationDbHelper, currentDestinationNotebook, note)?.let { newGroup ->
                                        note.zNoteGroup = newGroup
                                        note.notegroupId = newGroup.id
                                    }
                                } else {
                                    note.zNoteGroup = noteGroup
                                    note.notegroupId = noteGroup.id
                                }
                            }
                        } else {
                            // A note with no matching group gets a group of its own in the
                            // destination notebook.
                            createGroup(destinationDbHelper, currentDestinationNotebook, note)?.let { newGroup ->
                                note.zNoteGroup = newGroup
                                note.notegroupId = newGroup.id
                            }
                        }
                        note.id = null
                        val noteId = destinationDbHelper.saveNote(note)
                        // Cleared after each saved note, so indexes recorded for one note never
                        // apply to the next.
                        noteLookUpGroupIdList.clear()
                        note.id = noteId
                    } else {
                        note.id = currentNote.id
                    }
                }
                Log.d(TAG, "Notes saved successfully")
            }
        }

        val getAllNotesFromNotebookForResource: MutableList<ZNote> = sourceDbHelper.justGetNotesForNoteBookId(modelId)
        getAllNotesFromNotebookForResource.let { mutableList ->
            if (mutableList.isNotEmpty()) {

                // Holds the indexes of notes that have at least one resource. These indexes are
                // applied to copyOfAllNotes, which requires both note fetches to come back in the
                // same order.
                val listWithNoteIndexWithResources = arrayListOf<Int>()
                mutableList.forEachIndexed { index, note ->
                    if (note.allResources != null && note.allResources.isNotEmpty()) {
                        listWithNoteIndexWithResources.add(index)
                    }
                }
                listWithNoteIndexWithResources.forEach { noteIndex ->
                    val zResources = mutableList[noteIndex].allResources
                    zResources.forEach {
                        // Resources already in the destination by remote id are skipped.
                        val currentResource = destinationDbHelper.getResourceForRemoteId(it.remoteId)
                        if (currentResource == null) {
                            // A note that already existed in the destination was not saved again,
                            // so its existing destination id was stored on the copy instead.
                            it.noteId = copyOfAllNotes[noteIndex].id
                            it.id = null
                            destinationDbHelper.saveResource(it)
                        }
                    }
                }
                Log.d(TAG, "Resource saved successfully")
            }
        }

        // Source rows are deleted only after all copying is done: first the notebook, then its
        // groups, then each note's resources, then the notes.
        sourceDbHelper.daoSession.zNotebookDao.delete(notebook)
        sourceDbHelper.getAllNotegroups(modelId)?.apply {
            sourceDbHelper.daoSession.zNoteGroupDao.deleteInTx(this)
        }

        sourceDbHelper.justGetNotesForNoteBookId(modelId)?.let {
            it.forEach {
                sourceDbHelper.daoSession.zResourceDao.deleteInTx(it.allResources)
            }
            sourceDbHelper.daoSession.zNoteDao.deleteInTx(it)
        }
    }

    fun startMigrate() {
        // All three identifiers are required; remoteId may be null and is passed on to the
        // destination notebook lookup.
        if (zUid == null || modelType == null || modelId == null) return

        // The source is always the signed-in user's database; without a record for that user,
        // nothing is migrated.
        val defaultZUserInfo = mZAppDataHelper.getUserByZuid(NoteBookApplication.getInstance().loginPreferences.getZuid())

        if (defaultZUserInfo == null) {
            Log.d(TAG, "Current User is null. Abort!")
            return
        }

        Log.d(TAG, "ZUID : $zUid")

        // isNewUser is true when a user with zUid already exists, so the block below runs only
        // when that user has no record yet.
        val isNewUser = mZAppDataHelper.getUserByZuid(zUid) != null

        if (!isNewUser) {
            Log.d(TAG, "Other user is not Present, Create new user")
            val zuser = ZUser()
            zuser.backUp = true
            zuser.zuid = zUid
            // The new user's database name is a fresh random UUID.
            zuser.dbName = UUID.randomUUID().toString()
            zuser.dbVersion = 46
            mZAppDataHelper.insertOrUpdate(zuser)
            Log.d(TAG, "New user saved")

        }

        // Read again after the possible insert so that a newly created record is used; if it is
        // still null, no migration happens.
        val destinationUser = mZAppDataHelper.getUserByZuid(zUid)

        destinationUser?.let {
            migrateData(defaultZUserInfo.dbName, it.dbName)
        }
    }

}
