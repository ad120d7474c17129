/*
 * Shared note, note-group and notebook operations over UserDBRepoHelper: computing note sizes,
 * flagging items trashed or removed, moving a note into a notebook, cascading deletes, saving
 * structured content with default fields, and copying an image into the public Pictures gallery.
 * Moves depend on two counters that are read and then incremented: the notebook's
 * noteGroupMaxOrder orders groups, and the group's noteMaxOrder orders notes. Deletion cascades
 * from notebook to its groups, then to each group's notes and child groups.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.content.ContentValues
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils

import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.utils.ImageUtil
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.isNoteResourcesSynced
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.ShortcutUtil
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

import dagger.hilt.android.qualifiers.ApplicationContext

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.OutputStream
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ZCommonUseCase @Inject constructor(@ApplicationContext val context: Context,
                                         private val userRepo: UserDBRepoHelper) : BaseUseCase() {

    /**
     * Sums the on-disk byte lengths of the note's structured contents whose path passes
     * isValidFilePath; a null structureContents list gives 0.
     */
    private fun getStructuredContentsSize(note: ZNote): Long {
        var size: Long = 0
        note.structureContents?.forEach { item ->
            item.path?.apply {
                if (isValidFilePath()) {
                    size += File(this).length()
                }
            }
        }
        return size
    }

    /**
     * The group row is deleted before its children are looked up by its id, and each child is
     * processed recursively, so the recursion is as deep as the group nesting. noteGroup.id!!
     * throws when the id is null, which removeNoteGroup guards against.
     */
    private suspend fun permanentlyRemoveNoteGroup(noteGroup: ZNoteGroup) {
        noteGroup.resetAllNotes()
        noteGroup.resetNotes()
        noteGroup.allNotes?.apply {
            for (note in this) {
                removeNote(note)
            }
        }
        userRepo.zNoteGroupRepo.delete(noteGroup)
        val childGroups = userRepo.userDbHelper.zNoteDataHelper.getChildGroupByParentGroupId(noteGroup.id!!, "")
        for (group in childGroups) {
            permanentlyRemoveNoteGroup(group)
        }
    }

    /**
     * Deletes every guest version row stored for the note, one at a time.
     */
    private suspend fun removeAllGuestVersionsData(noteId: Long) {
        for (item in userRepo.zGuestVersionRepo.getByNoteId(noteId)) {
            userRepo.zGuestVersionRepo.delete(item)
        }
    }

    /**
     * Gives the note the group's current noteMaxOrder and increments the counter, saving the group
     * before the note. Example: noteMaxOrder 5 gives order 5 and a new max of 6; with no group the
     * order is 0 and nothing else is saved.
     */
    private suspend fun setOrderForMoveActionNSaveNote(note: ZNote): ZNote {
        val order = note.zNoteGroup?.noteMaxOrder ?: 0
        note.order = order
        note.zNoteGroup?.noteMaxOrder = order + 1
        note.zNoteGroup?.apply {
            saveNoteGroup(this)
        }
        saveNote(note)
        return note
    }

    /**
     * Clears only the remote id and persists it.
     */
    suspend fun clearNoteGroupRemoteId(zNoteGroup: ZNoteGroup) {
        zNoteGroup.remoteId = null
        userRepo.zNoteGroupRepo.insertOrUpdate(zNoteGroup)
    }

    /**
     * An exact size is computed only when the note is downloaded and its resources are synced:
     * resource size for its id plus structured-content file lengths. Otherwise the stored noteSize
     * is returned, or 0 when it is null.
     */
    suspend fun computeNoteSize(mZNote: ZNote) : Long {
        if (mZNote.isDownloaded && userRepo.userDbHelper.zNoteDataHelper.isNoteResourcesSynced(mZNote)) {
            return ((getResourceSizeByNoteIds(listOf(mZNote.id)) + getStructuredContentsSize(mZNote)))
        }
        return mZNote.noteSize?:0
    }

    /**
     * Picks a sort key: name if non-empty, otherwise the page name taken from url; if that is
     * empty, source, else the url without protocol. url!! throws when the name is empty and url is
     * null. A null argument returns "" rather than null.
     */
    fun getBookmarkNoteSortingColumn(zSmartContentBase: ZSmartContentBase?): String? {
        zSmartContentBase?.apply {
            var column:String? = if (!TextUtils.isEmpty(name)) name else {
                StringUtil.getPageNameFromUrl(url!!)
            }
            if (TextUtils.isEmpty(column)) {
                column = if (!TextUtils.isEmpty(source)) {
                    source
                } else {
                    if (TextUtils.isEmpty(name)) {
                        StringUtil.getUrlWithoutProtocol(url!!)
                    } else {
                        StringUtil.getDomainFromUrl(url!!)
                    }
                }
            }
            return column
        }
        return ""
    }

    /**
     * The new group copies the note's trashed/removed flags and dates and is inserted immediately;
     * the note itself is not linked to it here.
     */
    suspend fun getNewNoteGroupForNote(note: ZNote): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        noteGroup.trashed = note.trashed
        noteGroup.removed = note.removed
        noteGroup.createdDate = note.createdDate
        noteGroup.lastModifiedDate = note.lastModifiedDate
        noteGroup.name = StorageUtils.getFileName()
        userRepo.zNoteGroupRepo.insertOrUpdate(noteGroup)
        return noteGroup
    }

    suspend fun getResourceSizeByNoteIds(noteIds: List<Long?>?): Int {
        return userRepo.userDbHelper.zNoteDataHelper.getResourceSizeByNoteIds(noteIds)
    }

    suspend fun isNoteIsSameNoteTypeByResourceId(resourceId: Long?, typeFile: String): Boolean {
        // Returns false for a null id, or when the id is non-positive and typeFile is empty; every
        // other case is left to the repository.
        if (resourceId == null || (resourceId <= 0 && typeFile.isEmpty())) return false
        return userRepo.zNoteRepo.isNoteIsSameNoteTypeByResourceId(resourceId!!, typeFile)
    }

    suspend fun isNotePresent(noteId: Long): Boolean {
        return userRepo.zNoteRepo.getNoteForId(noteId) != null
    }

    suspend fun isNoteTrashed(noteId: Long?): Boolean {
        if (noteId != null) {
            return userRepo.zNoteRepo.isNoteTrashed(noteId)
        }
        return false
    }

    /**
     * Trashes the note and marks it dirty, and trashes its group as well unless the group's
     * createdBy is 1. The group is saved before the note, and local resources are released only
     * after the note is saved.
     */
    suspend fun markNoteDeleted(zNote: ZNote) {
        zNote.trashed = true
        zNote.dirty = true

        zNote.notegroupId?.let { userRepo.zNoteGroupRepo.getById(it) }?.apply {
            if (createdBy == null || createdBy != 1) {
                trashed = true
                saveNoteGroup(this)
            }
        }
        saveNote(zNote)
        userRepo.userDbHelper.zNoteDataHelper.releaseTrashedNoteLocalResources(zNote)
    }

    /**
     * The saveNoteGroup parameter shadows the member of the same name, so the caller's function
     * persists the group while the note goes through the member saveNote. Unlike markNoteDeleted,
     * dirty is not set.
     */
    suspend fun markNoteRemoved(zNote: ZNote, saveNoteGroup: suspend (ZNoteGroup) -> Unit) {
        zNote.removed = true

        zNote.notegroupId?.let { userRepo.zNoteGroupRepo.getById(it) }?.apply {
            if(createdBy == null || createdBy != 1) {
                removed = true
                saveNoteGroup(this)
            }
        }
        saveNote(zNote)
    }

    suspend fun markNotebookTrashed(zNotebook: ZNotebook?) {
        zNotebook?.apply {
            trashed = true
            saveNoteBook(this)
        }
    }

    /**
     * Returns silently when the note is null or when no notebook is passed and no default exists.
     */
    suspend fun moveNoteCard(note: ZNote?, defaultNotebook: ZNotebook?, isNeedStatus: Boolean) {
        note ?: return

        val notebook = defaultNotebook?:userRepo.zNotebookRepo.getDefaultNotebook() ?:return

        val zNoteGroup = note.notegroupId?.let { userRepo.zNoteGroupRepo.getById(it) }
        // The existing note.zNoteGroup is reused only when both the group loaded by notegroupId
        // and that reference have createdBy other than 1; it loses its remote id and is reassigned
        // to the target notebook. Otherwise a fresh group is created.
        if (zNoteGroup != null && (zNoteGroup.createdBy == null || zNoteGroup.createdBy != 1)) {
            if (note.zNoteGroup != null && (note.zNoteGroup?.createdBy == null || note.zNoteGroup?.createdBy != 1)) {
                clearNoteGroupRemoteId(note.zNoteGroup!!)
                note.zNoteGroup!!.zNotebook = notebook
                setOrderForMoveNoteGroup(note.zNoteGroup!!)
            } else {
                ZNoteGroup().apply {
                    trashed = false
                    removed = false
                    notebookId= notebook.id
                    name = StorageUtils.getFileName()
                    // Saved first so the group has an id before note.notegroupId takes it, and
                    // saved again after the dates are copied.
                    saveNoteGroup(this)
                    note.notegroupId = this.id
                    setOrderForMoveNoteGroup(this)
                    lastModifiedDate = note.lastModifiedDate
                    createdDate = note.createdDate
                    saveNoteGroup(this)
                }
            }
        } else {
            ZNoteGroup().apply {
                trashed = false
                removed = false
                zNotebook = notebook
                name = StorageUtils.getFileName()
                saveNoteGroup(this)
                // This branch links the note and the notebook by object reference, where the
                // branch above sets the id fields.
                note.zNoteGroup = this
                setOrderForMoveNoteGroup(this)
                lastModifiedDate = note.lastModifiedDate
                createdDate = note.createdDate
                saveNoteGroup(this)
            }
        }
        // The previous notebook id is kept before the new id is set. The move status is written
        // only when the caller asks for it, and the note is always marked dirty before it is
        // ordered and saved.
        note.prevnotebookId = note.notebookId
        note.notebookId = notebook.id
        if(isNeedStatus) {
            note.moveSyncStatus = 11
        }
        note.dirty = true
        setOrderForMoveActionNSaveNote(note)
    }

    suspend fun removeNote(zNote: ZNote?) {
        userRepo.userDbHelper.zNoteDataHelper.removeNote(zNote)
    }

    suspend fun removeNoteGroup(zNoteGroup: ZNoteGroup) {
        // permanentlyRemoveNoteGroup dereferences the id with !!, so groups without an id are
        // skipped here.
        if(zNoteGroup.id == null) {
            return
        }
        permanentlyRemoveNoteGroup(zNoteGroup)
    }

    suspend fun removeNotebook(zNotebook: ZNotebook?) {
        val nb = zNotebook?:return
        if (nb.id == null) {
            return
        }
        // Groups are removed first, then the notes still listed directly under the notebook, then
        // the direct-share shortcut, and the notebook row is deleted last.
        userRepo.zNoteGroupRepo.getAllNoteGroupsByNotebookId(nb.id!!).forEach { item ->
            removeNoteGroup(item)
        }
        userRepo.zNoteRepo.justGetNotesForNoteBookId(nb.id!!).forEach { item ->
            removeNote(item)
        }
        ShortcutUtil().removeDirectShare(context, nb)
        userRepo.zNotebookRepo.delete(nb)
    }

    @Throws(IOException::class)
    suspend fun saveImageToGallery(srcFile: File) {
        val cal = Calendar.getInstance()
        // Month is zero-based from Calendar, and the fields are joined without padding or
        // separators, so two different times can produce the same name.
        val saveFileName = "" + cal[Calendar.MONTH] + cal[Calendar.DATE] + cal[Calendar.YEAR] +
                cal[Calendar.HOUR_OF_DAY] + cal[Calendar.MINUTE] + cal[Calendar.SECOND]

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later a MediaStore row is inserted under Pictures and the file is streamed
            // into it. Copy failures, including a null uri, are logged and not rethrown, and both
            // streams are closed in finally. The insert itself sits outside the try.
            withContext(Dispatchers.IO) {
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "$saveFileName.jpg")
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)

                val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

                var outputStream: OutputStream? = null
                var fileInputStream: FileInputStream? = null

                try {
                    outputStream = context.contentResolver.openOutputStream(uri!!)
                    fileInputStream = FileInputStream(srcFile)
                    StorageUtils.copyStream(fileInputStream, outputStream, null)
                } catch (ex: Exception) {
                    Log.logException(ex)
                } finally {
                    outputStream?.close()
                    fileInputStream?.close()
                }
            }
        } else {
            // Before Q the file goes to Pictures/NoteBook, and the result of mkdir is ignored. On
            // a name collision _1, _2 and so on are appended until the name is free, and the media
            // scan then makes the copy visible to gallery apps.
            val galleryVal = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "NoteBook")
            galleryVal.mkdir()
            var destFile = File(galleryVal, "$saveFileName.jpg")
            var i = 1
            while (destFile.exists()) destFile = File(galleryVal, "${saveFileName}_${i++}.jpg")
            StorageUtils.copyFile(srcFile, destFile)
            ImageUtil.scanPhoto(destFile.toString(), context)
        }
    }

    suspend fun saveNote(note: ZNote) : Long{
        return userRepo.userDbHelper.zNoteDataHelper.saveNote(note)
    }

    suspend fun saveNoteBook(zNotebook: ZNotebook) : Long{
        return userRepo.userDbHelper.zNoteDataHelper.saveNoteBook(zNotebook)
    }

    suspend fun saveNoteGroup(noteGroup: ZNoteGroup) : Long{
        return userRepo.userDbHelper.zNoteDataHelper.saveNoteGroup(noteGroup)
    }

    suspend fun saveZStructureContent(structure: ZStructuredContent): Long {
        // When the row already exists, a non-empty stored remoteId is kept if the incoming object
        // has none.
        var existingData: ZStructuredContent? = null
        structure.id?.apply {
            existingData = userRepo.zStructuredContentRepo.getById(this)
        }
        existingData?.apply {
            if (!TextUtils.isEmpty(remoteId) && TextUtils.isEmpty(structure.remoteId)) {
                structure.remoteId = remoteId
            }
        }
        // Status fields are filled with defaults only when null, so values the caller set are
        // never overwritten.
        if (structure.status == null) {
            structure.status = 8002
        }
        if (structure.constructiveSyncStatus == null) {
            structure.constructiveSyncStatus = 2
        }
        if (structure.destructiveSyncStatus == null) {
            structure.destructiveSyncStatus = 19
        }
        // An empty name falls back to the stored name, then to a generated file name.
        if (TextUtils.isEmpty(structure.name)) {
            if (existingData != null) {
                if (!TextUtils.isEmpty(existingData!!.name)) {
                    structure.name = existingData!!.name
                } else {
                    structure.name = StorageUtils.getFileName()
                }
            } else {
                structure.name = StorageUtils.getFileName()
            }
        }
        return userRepo.zStructuredContentRepo.insertOrUpdate(structure)
    }

    suspend fun setOrderForMoveNoteGroup(noteGroupObj: ZNoteGroup) {
        // The group takes the notebook's noteGroupMaxOrder, or 1 when the notebook is not found,
        // and the notebook's counter is then incremented. Example: max 3 gives order 3 and a new
        // max of 4. noteGroupMaxOrder!! throws when a found notebook has no max.
        var noteGroupOrder = 1
        val notebook = noteGroupObj.notebookId?.let { userRepo.zNotebookRepo.getById(it) }
        notebook?.apply {
            noteGroupOrder = noteGroupMaxOrder!!
        }
        noteGroupObj.order = noteGroupOrder
        saveNoteGroup(noteGroupObj)
        // Without a notebook there is no counter to advance, but the group has already been saved
        // with order 1.
        if(notebook == null) {
            return
        }
        notebook.noteGroupMaxOrder = noteGroupOrder + 1
        saveNoteBook(notebook)
    }
}
