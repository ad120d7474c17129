/*
 * Copies a notebook, or a single note group, from the logged-in user's note database into another
 * user's database, and then deletes the copied groups and notebook from the source. The public
 * move methods look up both users in the app database and open a ZNoteDataHelper on each user's
 * database. The copy then runs top-down: notebook, then its groups, then each group's notes, then
 * each note's resources. Each parent is saved first, and the id returned by the save becomes the
 * parent id of the children copied after it. Any item whose non-empty remoteId already exists in
 * the destination is skipped, and its children are skipped with it.
 */
package com.zoho.notebook.nb_data.utils

import android.content.Context
import android.text.TextUtils
import com.zoho.notebook.db.app.entity.ZUser
import com.zoho.notebook.db.app.helper.LoginPreferences
import com.zoho.notebook.db.app.helper.ZAppDataHelper
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.helper.ZNoteDataHelper
import com.zoho.notebook.nb_data.zusermodel.ZNote
import java.util.UUID

/**
 * Building an instance already makes sure a user row for otherUserZuid exists, because init runs
 * the availability check.
 */
class HandleOtherUserData(private val context: Context, private val otherUserZuid: String) {

    val zAppDataHelper: ZAppDataHelper = NoteBookBaseApplication.getInstance().appDataHelper
    val loginPreferences: LoginPreferences = NoteBookBaseApplication.getInstance().loginPreferences

    init {
        checkOtherUserIsAvailable()
    }

    /**
     * When no user row exists for the zuid, a new one is inserted with a random UUID as its
     * database name, the fixed dbVersion 46 and backUp set to true; an existing row is left
     * unchanged.
     */
    private fun checkOtherUserIsAvailable() {
        val newUser = zAppDataHelper.getUserByZuid(otherUserZuid)
        if (newUser == null) {
            Log.d("HandleOtherUserData", "Create New User Based on other ZUID")
            val dbName = UUID.randomUUID().toString()
            val nUser = ZUser().also {
                it.dbName = dbName
                it.zuid = otherUserZuid
                it.dbVersion = 46
                it.backUp = true
            }
            zAppDataHelper.insertOrUpdate(nUser)
        }
    }

    /**
     * Copies one note into the destination under the given group and notebook, then copies its
     * resources. A duplicate note returns early, and then none of its resources are copied.
     */
    private fun moveNoteFromSourceToDestination(sourceDbHelper: ZNoteDataHelper, destinationUserDbHelper: ZNoteDataHelper, noteId: Long, noteGroupId: Long, noteBookId: Long) {
        val note: ZNote? = sourceDbHelper.getNoteForId(noteId)
        if (note != null) {
            if (!TextUtils.isEmpty(note.remoteId) && destinationUserDbHelper.isNotePresentByRemoteId(note.remoteId)) {
                Log.d("HandleOtherUserData", "Note is Already present, ABORT!!")
                return
            }
            // also changes the loaded source note object itself: its id is cleared and it is bound
            // to the destination DAO session before saving.
            val nNote = note.also {
                it.id = null
                it.notebookId = noteBookId
                it.notegroupId = noteGroupId
                it.__setDaoSession(destinationUserDbHelper.daoSession)
            }
            val nId = destinationUserDbHelper.saveNote(nNote)
            Log.d("HandleOtherUserData", "Note Moved Successfully")

            // Resources are looked up by the original source note id and attached to nId, the id
            // returned by saveNote.
            moveResourceFromSourceToDestination(sourceDbHelper, destinationUserDbHelper, noteId, nId)
        }
    }

    /**
     * A duplicate group returns before the removal step, so it stays in the source database.
     */
    private fun moveNoteGroupFromSourceToDestination(sourceDbHelper: ZNoteDataHelper, destinationUserDbHelper: ZNoteDataHelper, noteGroupId: Long, noteBookId: Long) {
        val noteGroup = sourceDbHelper.getNoteGroupForId(noteGroupId)
        if (noteGroup != null) {
            if (!TextUtils.isEmpty(noteGroup.remoteId) && destinationUserDbHelper.isNoteGroupPresentByRemoteId(noteGroup.remoteId)) {
                Log.d("HandleOtherUserData", "NoteGroup is Already present, ABORT!!")
                return
            }

            val ngroup = noteGroup.also {
                it.id = null
                it.notebookId = noteBookId
            }
            val mId = destinationUserDbHelper.saveNoteGroup(ngroup)
            Log.d("HandleOtherUserData", "Group Moved Successfully")


            // The group is loaded again by its original id, because the object saved above had its
            // id cleared and its notebookId changed.
            val group = sourceDbHelper.getNoteGroupForId(noteGroupId)
            group?.let { gp ->
                gp.allNotes?.forEach {
                    moveNoteFromSourceToDestination(sourceDbHelper, destinationUserDbHelper, it.id, mId, noteBookId)
                }
            }
            // The source group is removed after its notes are processed, even if some of those
            // notes were skipped as duplicates.
            sourceDbHelper.removeNoteGroup(sourceDbHelper.getNoteGroupForId(noteGroupId))
            Log.d("HandleOtherUserData", "Notegroup removed successfully from source DB")
        }
    }

    /**
     * Each resource is saved with its id cleared and its noteId pointing at the destination note.
     * A null entry in the list is passed over.
     */
    private fun moveResourceFromSourceToDestination(sourceDbHelper: ZNoteDataHelper, destinationUserDbHelper: ZNoteDataHelper, sourceNoteId: Long, destinationNoteId: Long) {
        sourceDbHelper.getNoteForId(sourceNoteId)?.let { zNote ->
            zNote.resources?.let {
                it.forEach { resource ->
                    resource?.let {
                        if (!TextUtils.isEmpty(it.remoteId) && destinationUserDbHelper.isResourcePresentByRemoteId(it.remoteId)) {
                            Log.d("HandleOtherUserData", "Resource is Already present, ABORT!!")
                            // Only this resource is skipped; the remaining resources of the note
                            // are still copied.
                            return@let
                        }
                        it.id = null
                        it.noteId = destinationNoteId
                        destinationUserDbHelper.saveResource(it)
                        Log.d("HandleOtherUserData", "Resource Moved Successfully")
                    }
                }
            }
        }
    }

    /**
     * Returns without changes when the current user, the other user, or either database name is
     * missing, or when the notebook is not in the source.
     */
    fun moveNoteBook(noteBookId: Long) {
        val existingUser = zAppDataHelper.getUserByZuid(loginPreferences.getZuid())
        if (existingUser == null) {
            Log.d("HandleOtherUserData", "Current User is null while moving Notebook, ABORT!!")
            return
        }

        // If the other user row is missing at this point, it is created again and read back. The
        // result can still be null, which is handled by the destinationDbName check below.
        val currentUser = zAppDataHelper.getUserByZuid(otherUserZuid) ?: let {
            Log.d("HandleOtherUserData", "Other User is null, so need to create here while moving Notebook, ABORT!!")
            checkOtherUserIsAvailable()
            zAppDataHelper.getUserByZuid(otherUserZuid)
        }
        val sourceDbName = existingUser.dbName
        if (sourceDbName == null) {
            Log.d("HandleOtherUserData", "Existing User null. While moving Notebook, ABORT!!")
            return
        }
        val destinationDbName = currentUser?.dbName
        if (destinationDbName == null) {
            Log.d("HandleOtherUserData", "Current User null. While moving Notebook, ABORT!!")
            return
        }

        val sourceDbHelper = ZNoteDataHelper(context, sourceDbName, true)
        val existingNoteBook = sourceDbHelper.getNoteBookForId(noteBookId)
        if (existingNoteBook != null) {
            val destinationDbHelper = ZNoteDataHelper(sourceDbHelper.context, destinationDbName, true)
            // Unlike groups, notes and resources, the notebook check runs even when remoteId is
            // empty.
            if (destinationDbHelper.isNoteBookPresentByRemoteId(existingNoteBook.remoteId)) {
                Log.d("HandleOtherUserData", "Notebook is Already present, ABORT!!")
                return
            }

            val nNoteBook = existingNoteBook.also {
                it.id = null
            }
            // mId, the destination notebook id, is given to every group copied below and to those
            // groups' notes.
            val mId = destinationDbHelper.saveNoteBook(nNoteBook)

            val noteGroupList = sourceDbHelper.getNoteGroupsForNoteBookIdOrder(noteBookId)
            noteGroupList?.let {
                it.forEach { ng ->
                    moveNoteGroupFromSourceToDestination(sourceDbHelper, destinationDbHelper, ng.id, mId)
                }
            }
            // The notebook is loaded again by id, since the copied object had its id cleared, and
            // then removed from the source once all its groups are handled.
            sourceDbHelper.removeNotebook(sourceDbHelper.getNoteBookForId(noteBookId))
            Log.d("HandleOtherUserData", "Notebook removed successfully from source DB")
        }
    }

    /**
     * Runs the same user and database checks as moveNoteBook, then moves one group without a
     * notebook.
     */
    fun moveNoteGroup(noteGroupId: Long) {

        val existingUser = zAppDataHelper.getUserByZuid(loginPreferences.getZuid())
        if (existingUser == null) {
            Log.d("HandleOtherUserData", "Current User is null, while moving Note, ABORT!!")
            return
        }
        val currentUser = zAppDataHelper.getUserByZuid(otherUserZuid) ?: let {
            Log.d("HandleOtherUserData", "Other User is null, so need to create here, while moving Note, ABORT!!")
            checkOtherUserIsAvailable()
            zAppDataHelper.getUserByZuid(otherUserZuid)
        }
        val sourceDbName = existingUser.dbName
        if (sourceDbName == null) {
            Log.d("HandleOtherUserData", "Existing User null. While moving Note, ABORT!!")
            return
        }

        val destinationDbName = currentUser?.dbName
        if (destinationDbName == null) {
            Log.d("HandleOtherUserData", "Current User null. While moving Note, ABORT!!")
            return
        }

        val destinationDbHelper = ZNoteDataHelper(context, destinationDbName, true)
        val sourceDbHelper = ZNoteDataHelper(context, sourceDbName, true)

        // Passes 0 as the notebook id, so the copied group and each of its copied notes get
        // notebookId 0 in the destination.
        moveNoteGroupFromSourceToDestination(sourceDbHelper, destinationDbHelper, noteGroupId, 0)

    }

}
