/*
 * Creates, saves, moves, trashes, removes and restores notes in the user's local database, and
 * answers lookups about them. saveNote is the common path: it loads the stored copy, builds a
 * sorting column from the title and a type-specific short text, and copies that column to the
 * note's group when needed. It then fills null fields with defaults, carries some values over from
 * the stored copy, recomputes the size and writes the note and its view record. The other write
 * paths change fields and then call saveNote. They save a new group before using its id, and they
 * bump the group's noteMaxOrder so each moved note gets the next order. Most other members pass
 * straight through to userRepo's repositories or its note data helper.
 */
package com.zoho.notebook.usecase

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import com.zoho.notebook.db.app.helper.UserPreferences
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartContentBase
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.helper.ZStructureContentHelper
import com.zoho.notebook.nb_data.helper.isNoteResourcesSynced
import com.zoho.notebook.nb_data.user.UserDBRepoHelper
import com.zoho.notebook.nb_data.utils.SmartCardUtils
import com.zoho.notebook.nb_data.utils.StaticUtils
import com.zoho.notebook.nb_data.utils.StringUtil
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteGroup
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZNotebook
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZTodo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import java.util.Random
import javax.inject.Inject

class ZNoteUseCase @Inject constructor(@ApplicationContext val mContext:Context, private val userRepo: UserDBRepoHelper, private val zCommonUseCase: ZCommonUseCase,
                                       private val zViewPojoUseCase: ZViewPojoUseCase, private val userPreferences: UserPreferences,
                                       private val zResourceUseCase: ZResourceUseCase, private val zNoteGroupUseCase: ZNoteGroupUseCase, private val zNoteBookUseCase: ZNoteBookUseCase):BaseUseCase() {

    /**
     * Built on first use from the note data helper; saveNote uses it to find a note's
     * BOOKMARK_JSON structured content.
     */
    private val mZStructureContentHelper : ZStructureContentHelper by lazy { ZStructureContentHelper(userRepo.userDbHelper.zNoteDataHelper) }
    /**
     * Instance taken from the user database helper on first use. It is separate from the static
     * StorageUtils.getFileName calls, which only generate names.
     */
    private val storageUtils: StorageUtils by lazy { userRepo.userDbHelper.storageUtils }

    /**
     * Generates a new file name and asks storage for a new audio file under a folder named after
     * the note (an empty string when the note has no name). It copies the audio behind the URI to
     * that file's path and registers the copy as a resource of the note. If no file could be
     * created, the copy is asked for with a null path.
     */
    private suspend fun getAudioResource(uri: String, note: ZNote, fileStr: String): ZResource {
        val fileName: String = StorageUtils.getFileName()
        val absolutePath : String = note.name?:""
        val newAudioFile: File? = storageUtils.getNewAudioFile(absolutePath, fileName , fileStr)
        val audioFromUri = storageUtils.getAudioFromUri(uri, newAudioFile?.absolutePath)
        return zResourceUseCase.addAudioResource(audioFromUri, fileName, 0, note)
    }

    /**
     * Returns the first template of the type, or null when there is none.
     * getZNoteTypeTemplateByType uses first() instead and throws on an empty result.
     */
    private suspend fun getZNoteTemplateIdByType(type: String): ZNoteTypeTemplate? =
        userRepo.zNoteTypeTemplateRepo.getByType(type).firstOrNull()

    /**
     * True when either the app-wide preference cache says so or the user preference flag is set; a
     * null cache counts only as "not set" for the first check.
     */
    private fun isColorLessNoteEnabled(): Boolean = (NoteBookBaseApplication.getInstance().preferenceCache != null &&
            NoteBookBaseApplication.getInstance().preferenceCache.isColorLessNote())
            || userPreferences.isColorLessNote

    /**
     * A null id or a notebook missing from the database gives false; only a loaded notebook
     * flagged trashed or removed gives true.
     */
    private suspend fun isNotebookRemovedOrTrashed(noteBookId: Long?): Boolean {
        val zNotebook = if(noteBookId !=null) userRepo.zNotebookRepo.getById(noteBookId) else null
        return (zNotebook?.trashed == true || zNotebook?.removed == true)
    }

    /**
     * Deletes the guest version rows of the note one at a time.
     */
    private suspend fun removeAllGuestVersionsData(note: Long) {
        userRepo.zGuestVersionRepo.getByNoteId(note).forEach { zGuestVersion ->
            userRepo.zGuestVersionRepo.delete(zGuestVersion)
        }
    }

    /**
     * Places the note after the current last note of its group and advances the group's counter
     * before saving both. Example: noteMaxOrder 4 gives note.order 4 and a group counter of 5.
     * With no attached group, the order is 0 and no group is saved here.
     */
    private suspend fun setOrderForMoveActionNSaveNote(note: ZNote): ZNote {
        note.order = note.zNoteGroup?.noteMaxOrder  ?: 0
        note.zNoteGroup?.noteMaxOrder =(note.zNoteGroup?.noteMaxOrder?:0) + 1
        note.zNoteGroup?.run { zCommonUseCase.saveNoteGroup(this) }
        saveNote(note)
        return note
    }

    /**
     * Sums the on-disk byte length of each structured content file whose path passes
     * isValidFilePath; other entries and a null list add nothing.
     */
    private fun getStructuredContentsSize(note: ZNote): Long {
        var length = 0L
        note.structureContents?.forEach { structuredContent ->
            if (structuredContent.path.isValidFilePath())
                length += File(structuredContent.path).length()
        }
        return length
    }

    /**
     * A downloaded note whose resources are synced is measured from the database resource sizes
     * plus its structured content files. Any other note keeps its stored noteSize, or 0 when that
     * is null. saveNote calls this on every save.
     */
    suspend fun computeNoteSize(mZNote: ZNote): Long {

        var length = 0L
        if(mZNote.isDownloaded && userRepo.userDbHelper.zNoteDataHelper.isNoteResourcesSynced(mZNote)) {
            length = length + userRepo.userDbHelper.zNoteDataHelper.getResourceSizeByNoteIds(listOf(mZNote.id))
            length = length + getStructuredContentsSize(mZNote)
        } else {
            length = mZNote.noteSize?:0
        }
        return length
    }

    suspend fun createAudioCard(uri: Uri, fileString: String, notebookId: Long, notegroupId: Long?) {
        // createEmptyNote already saves the note, so the saveNote at the end of this method
        // updates that same row with the snapshot and title.
        val note = createEmptyNote(notebookId, notegroupId, "note/audio", mContext)
        val audio = getAudioResource(uri.toString(),note,fileString)
        // The audio preview becomes the snapshot for grid and both list orientations, but only
        // when no grid snapshot is set yet.
        if (TextUtils.isEmpty(note.snapshotSourceForGrid)) {
            note.snapshotSourceForGrid = audio.previewPath
            note.snapshotSourceForListLandscape = audio.previewPath
            note.snapshotSourceForListPortrait = audio.previewPath
        }
        if (!TextUtils.isEmpty(fileString)) {
            try {
                // The title is the file name without folder or last extension. Example:
                // "/rec/Meeting 1.m4a" gives "Meeting 1", and "/rec/memo" gives "memo". If this
                // throws, the error is logged and the note is saved without the title.
                var recordName = fileString.substringAfterLast("/")
                if (recordName.contains(".")) {
                    recordName = recordName.substringBeforeLast(".")
                }
                if (!TextUtils.isEmpty(recordName)) {
                    note.title = recordName
                }
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
        saveNote(note)
    }

    /**
     * Creates and saves a blank note in the given notebook, or in the default one when that id
     * matches none. A noteGroupId of 0 triggers the new-group branch; a null id leaves the group
     * for saveNote to create.
     */
    suspend fun createEmptyNote(noteBookId: Long, noteGroupId: Long?, type: String?, context: Context): ZNote {
        val zNote = ZNote()
        val notebook = userRepo.zNotebookRepo.getById(noteBookId) ?: userRepo.zNotebookRepo.getDefaultNotebook()
        zNote.notebookId = notebook?.id ?: noteBookId

        // This generated name is also the folder name getAudioResource uses for the note's audio
        // files.
        zNote.name = StorageUtils.getFileName()
        zNote.color = getColorForNote(context)
        zNote.createdDate = Date()
        zNote.lastModifiedDate = Date()
        zNote.lastViewedDate = Date()
        zNote.status = 8002
        zNote.hasWebContent = true
        // With a type, the first template of that type supplies the id. first() throws when there
        // is none, and this happens before any group or note is saved.
        zNote.noteTypeTemplateId = type?.let { userRepo.zNoteTypeTemplateRepo.getByType(it).first().id }
        zNote.trashed = false
        zNote.removed = false

        // In this branch the built ZNoteGroup is saved first, and its id becomes the group id.
        val groupId = if(noteGroupId == 0L) {
            val noteGroup = ZNoteGroup()
            noteGroup.name = StorageUtils.getFileName()
            noteGroup.trashed = false
            noteGroup.removed = false
            noteGroup.lastModifiedDate = Date()
            noteGroup.createdDate = Date()
            noteGroup.notebookId = zNote.notebookId
            zNoteGroupUseCase.saveNoteGroup(noteGroup)
            noteGroup.id
        }  else null
        // Example: noteGroupId 7 keeps 7 and null stays null, while 0 is replaced by the freshly
        // saved group's id.
        zNote.notegroupId = if (noteGroupId!=0L) noteGroupId else groupId
        saveNote(zNote)
        return zNote
    }

    /**
     * Builds a note for a remote id with fixed sync statuses and status, and always gives it a new
     * group saved first so its id can be set on the note. The group's notebookId is copied from
     * the note before any notebook is assigned to it.
     */
    suspend fun createNote(remoteId: String?): ZNote {
        val note = ZNote()
        note.constructiveSyncStatus = 19
        note.destructiveSyncStatus = 19
        note.status = 8004
        note.name = StorageUtils.getFileName()
        note.trashed = false
        note.removed = false
        note.remoteId = remoteId
        val noteGroup = ZNoteGroup()
        noteGroup.name = StorageUtils.getFileName()
        noteGroup.notebookId = note.notebookId
        zNoteGroupUseCase.saveNoteGroup(noteGroup)
        note.notegroupId = noteGroup.id
        saveNote(note)
        return note
    }

    fun createNoteLink(parentNoteId: Long?, childNoteId: Long?, context: Context): Long =
        userRepo.userDbHelper.zNoteDataHelper.createNoteLink(parentNoteId,childNoteId)

    suspend fun createOrUpdate(model: ZNote) {
        userRepo.zNoteRepo.insertOrUpdate(model)
    }

    suspend fun delete(zNote: ZNote) {
        userRepo.zNoteRepo.delete(zNote)
    }

    fun deleteNoteWithoutDestructiveStatus(note: ZNote) {
        userRepo.userDbHelper.zNoteDataHelper.deleteNoteWithoutDestructiveStatus(note)
    }

    fun getAllNotes(): List<ZNote> {
        return userRepo.userDbHelper.zNoteDataHelper.allNotes
    }

    /**
     * Picks a sort label for a bookmark from its content. The order is the name, then the page
     * name from the URL, then the source, then the URL without its protocol. A null content gives
     * "".
     */
    fun getBookmarkNoteSortingColumn(zSmartContentBase: ZSmartContentBase?): String? {
        if (zSmartContentBase == null) {
            return ""
        }
        val nameWithOutSource =    if (!TextUtils.isEmpty(zSmartContentBase.name)) {
            zSmartContentBase.name
        } else {
            StringUtil.getPageNameFromUrl(zSmartContentBase.url)
        }

        if(TextUtils.isEmpty(nameWithOutSource)) {
            return if(!TextUtils.isEmpty(zSmartContentBase.source)) {
                zSmartContentBase.source
            } else {
                if (TextUtils.isEmpty(zSmartContentBase.name)) {
                    StringUtil.getUrlWithoutProtocol(zSmartContentBase.url)
                } else {
                    StringUtil.getDomainFromUrl(zSmartContentBase.url)
                }
            }
        } else {
            return nameWithOutSource
        }
    }

    /**
     * The colorless setting wins with white. A default color of 0 counts as "none chosen" and
     * gives a random stock color; any other default color is used as is.
     */
    fun getColorForNote(context: Context): Int {
        return when {
            isColorLessNoteEnabled() -> Color.WHITE
            userPreferences.defaultColor==0 -> getRandomColor(context)
            else -> userPreferences.defaultColor
        }
    }

    fun getMaxChildSortOrderForNoteBook(noteBookId: Long): Double =
        userRepo.userDbHelper.zNoteDataHelper.getMaxChildSortOrderForNotebook(noteBookId)

    fun getMaxChildSortOrderForNoteGroup(noteGroupId: Long): Double =
        userRepo.userDbHelper.zNoteDataHelper.getMaxChildSortOrderForNoteGroup(noteGroupId)

    /**
     * The new group copies the note's trash and removed flags and its dates, and gets a generated
     * name. It is written through the group repository directly, and no notebook id is set on it.
     * saveNote calls this when a note has no group object.
     */
    suspend fun getNewNoteGroupForNote(note: ZNote): ZNoteGroup {
        val noteGroup = ZNoteGroup()
        noteGroup.trashed = note.trashed
        noteGroup.removed = note.removed
        noteGroup.createdDate = note.createdDate
        noteGroup.lastModifiedDate = note.lastModifiedDate
        noteGroup.name= StorageUtils.getFileName()
        userRepo.zNoteGroupRepo.insertOrUpdate(noteGroup)
        return noteGroup
    }

    fun getNextNoteForAllNotesNoteId(modelId: Long): ZNote? {
        return userRepo.userDbHelper.zNoteDataHelper.getNextNoteForAllNotesNoteId(modelId)
    }

    fun getNextNoteForNoteId(noteId: Long, notebookId: Long?, zNoteGroup: ZNoteGroup?): ZNote? {
        return userRepo.userDbHelper.zNoteDataHelper.getNextNoteForNoteId(noteId, notebookId, zNoteGroup)
    }

    suspend fun getNoteForId(noteId: Long): ZNote? {
        return userRepo.zNoteRepo.getNoteForId(noteId)
    }

    suspend fun getNoteForName(name: String): ZNote? {
        return userRepo.zNoteRepo.getNoteForName(name)
    }

    suspend fun getNoteForRemoteId(resourceId: String): ZNote? {
        // An empty remote id returns null without querying.
        if (TextUtils.isEmpty(resourceId)) return null
        return userRepo.zNoteRepo.getNoteForRemoteId(resourceId)
    }

    suspend fun getNoteGroupForId(noteGroupId: Long): ZNoteGroup? {
        return userRepo.zNoteGroupRepo.getById(noteGroupId)
    }

    fun getNotesForAllNotesSortOrder(order: Double?): List<ZNote> {
        // A null order returns an empty list without querying.
        return order?.run {
            userRepo.userDbHelper.zNoteDataHelper.getNotesForAllNotesSortOrder(this)
        }?:listOf()
    }

    fun getNotesForNoteBookIdWithEmptyRemoteId(id: Long): List<ZNote> {
        return userRepo.userDbHelper.zNoteDataHelper.getNotesForNoteBookIdWithEmptyRemoteId(id)
    }

    suspend fun getNotesForNotebookId(notebookId: Long): List<ZNote>? {
        return userRepo.zNoteRepo.getNotesForNoteBookId(notebookId)
    }

    fun getNotesForSortOrder(sortOrder: Double, notebookId: Long?, zNoteGroup: ZNoteGroup?): List<ZNote> {
        return userRepo.userDbHelper.zNoteDataHelper.getNotesForSortOrder(sortOrder, notebookId, zNoteGroup)
    }

    fun getNotesToBeUpdateLastAccessedTime(): List<ZNote> =
        userRepo.userDbHelper.zNoteDataHelper.notesToBeUpdateLastAccessedTime?:listOf()

    fun getNotesWithStatus(errorNoSpaceInDocs: Int): List<ZNote>?= userRepo.userDbHelper.zNoteDataHelper.getNotesWithStatus(errorNoSpaceInDocs)

    fun getPreviousNoteForAllNotesNoteId(modelId: Long): ZNote? {
        return userRepo.userDbHelper.zNoteDataHelper.getPreviousNoteForAllNotesNoteId(modelId)
    }

    fun getPreviousNoteForNoteId(noteId: Long, notebookId: Long?, noteGroup: ZNoteGroup?): ZNote? {
        return userRepo.userDbHelper.zNoteDataHelper.getPreviousNoteForNoteId(noteId, notebookId, noteGroup)
    }

    /**
     * Removes the first occurrence of the last used color from the stock list, so the pick differs
     * from the previous one whenever another color is left. The pick is stored as lastColor. If
     * nothing remains after the removal, nextInt(0) throws IllegalArgumentException.
     */
    fun getRandomColor(context: Context): Int {
        val random = Random()
        val colors = getStockNoteColors(context).toMutableList()
        colors.remove(userPreferences.lastColor)
        userPreferences.lastColor = colors[random.nextInt(colors.size)]
        return userPreferences.lastColor
    }

    fun getStockNoteColors(context: Context): List<Int> {
        return context.resources.getIntArray(R.array.stock_colors).toList()
    }

    suspend fun getZNoteTypeByTemplateId(id: Long): String? =
        userRepo.zNoteTypeTemplateRepo.getById(id)?.type

    /**
     * Throws NoSuchElementException when no template of that type exists.
     */
    suspend fun getZNoteTypeTemplateByType(type: String): ZNoteTypeTemplate =
        userRepo.zNoteTypeTemplateRepo.getByType(type).first()

    suspend fun isNoteIsSameNoteTypeByResourceId(resourceId: Long?, typeFile: String): Boolean {
        // A null id always gives false. A non-positive id gives false only when typeFile is also
        // empty. Example: an id of 0 with "note/audio" still reaches the repository.
        if ((resourceId == null || resourceId <= 0) && typeFile.isEmpty()) return false
        if (resourceId == null) return false
        return userRepo.zNoteRepo.isNoteIsSameNoteTypeByResourceId(resourceId, typeFile)
    }

    suspend fun isNotePresent(noteId: Long): Boolean = (userRepo.zNoteRepo.getNoteForId(noteId) != null)

    /**
     * A null id gives false without querying.
     */
    suspend fun isNoteTrashed(noteId: Long?): Boolean =noteId?.let { userRepo.zNoteRepo.isNoteTrashed(it) }?:false

    /**
     * Walks up the group parent chain. A null or non-positive id, or a group not found, ends the
     * walk as active. The first trashed group found gives false. Only the trashed flag is checked
     * here, not removed.
     */
    suspend fun isParentActive(parentId: Long?): Boolean {
        if (parentId == null || parentId <= 0) return true
        val currentParent = getNoteGroupForId(parentId) ?: return true
        if (currentParent.trashed == true) return false
        return isParentActive(currentParent.parentId)
    }

    suspend fun justGetNotesForNoteBookId(noteBookId: Long): List<ZNote>? {
        return userRepo.zNoteRepo.justGetNotesForNoteBookId(noteBookId)
    }

    /**
     * Returns null for a null note and Unit once the helper has been called, so callers can tell
     * whether anything was marked.
     */
    suspend fun markNoteAsActionConflicted(note: ZNote?, isConflict: Boolean): Unit? {
        if (note == null) return null
        userRepo.userDbHelper.zNoteDataHelper.markNoteAsActionConflicted(note, isConflict)
        return Unit
    }

    suspend fun markNoteAsActive(modelId: Long) {
        userRepo.zNoteRepo.markNoteAsActive(modelId)
    }

    fun markNoteAsNotDownloaded(zNote: ZNote) {
        userRepo.userDbHelper.zNoteDataHelper.markNoteAsNotDownloaded(zNote)
    }

    /**
     * The note is flagged trashed and dirty. Its stored group is trashed as well unless its
     * createdBy equals 1, and the group is saved before the note. Local resources are released
     * only after the trashed note is saved.
     */
    suspend fun markNoteDeleted(zNote: ZNote) {
        zNote.trashed = true
        zNote.dirty = true
        val noteGroup =  zNote.notegroupId?.run { userRepo.zNoteGroupRepo.getById(this) }
        if (noteGroup?.createdBy == null || noteGroup.createdBy != 1) {
            if (noteGroup != null) {
                noteGroup.trashed = true
                zCommonUseCase.saveNoteGroup(noteGroup)
            }
        }
        saveNote(zNote)
        userRepo.userDbHelper.zNoteDataHelper.releaseTrashedNoteLocalResources(zNote)
    }

    /**
     * The group marked removed is the one loaded by id, and the callback saves that same group.
     */
    suspend fun markNoteRemoved(zNote: ZNote,saveNoteGroup: suspend (ZNoteGroup) -> Unit) {
        // Unlike markNoteDeleted, this does not set dirty, so saveNote sets it to true only if it
        // is still null. The note is saved after the group callback runs.
        zNote.removed = true
        zNote.notegroupId?.run { userRepo.zNoteGroupRepo.getById(this) }?.apply {
            if (createdBy == null || createdBy != 1) {
                removed = true
                saveNoteGroup(this)
            }
        }
        saveNote(zNote)
    }

    suspend fun moveConstrctiveSyncPendingNotesToDefaultNotebook(notebookId: Long, zNoteBookUseCase: ZNoteBookUseCase) {
        userRepo.userDbHelper.zNoteDataHelper.moveConstrctiveSyncPendingNotesToDefaultNotebook(notebookId)
    }

    suspend fun moveNoteCard(note: ZNote?, defaultNotebook: ZNotebook?, isNeedStatus: Boolean) {
        if (note == null) {
            return
        }
        // The target is the given notebook, else the default one; with neither, the method returns
        // without changing anything.
        val notebook: ZNotebook = defaultNotebook ?: userRepo.zNotebookRepo.getDefaultNotebook()?:return
        // The group loaded from the database by id decides the branch. The in-memory zNoteGroup
        // checked next can be a different object.
        val noteGroup2 = note.notegroupId?.run { getNoteGroupForId(this) }
        if (noteGroup2 != null && noteGroup2.createdBy != 1) {
            val destNoteGroup1 = note.zNoteGroup
            // The attached group is reused when it is not createdBy 1: its remote id is cleared,
            // it is pointed at the target notebook and it is reordered there. Otherwise a new
            // group is saved first to get an id, assigned, ordered, given the note's dates and
            // saved again.
            if (destNoteGroup1 != null && destNoteGroup1.createdBy != 1) {
                zCommonUseCase.clearNoteGroupRemoteId(destNoteGroup1)
                destNoteGroup1.zNotebook = notebook
                zCommonUseCase.setOrderForMoveNoteGroup(destNoteGroup1)
            } else {
                val newNoteGroup = ZNoteGroup().apply {
                    trashed = false
                    removed = false
                    notebookId = notebook.id
                    name = StorageUtils.getFileName()
                }
                zCommonUseCase.saveNoteGroup(newNoteGroup)
                note.notegroupId = newNoteGroup.id
                zCommonUseCase.setOrderForMoveNoteGroup(newNoteGroup)
                newNoteGroup.lastModifiedDate = note.lastModifiedDate
                newNoteGroup.createdDate = note.createdDate
                zCommonUseCase.saveNoteGroup(newNoteGroup)
            }
        } else {
            // With no stored group, or one createdBy 1, a fresh group object is attached to the
            // note instead of only its id.
            val destNoteGroup = ZNoteGroup().apply {
                trashed = false
                removed = false
                zNotebook = notebook
                name = StorageUtils.getFileName()
            }
            zCommonUseCase.saveNoteGroup(destNoteGroup)
            note.zNoteGroup = destNoteGroup
            zCommonUseCase.setOrderForMoveNoteGroup(destNoteGroup)
            destNoteGroup.lastModifiedDate = note.lastModifiedDate
            destNoteGroup.createdDate = note.createdDate
            zCommonUseCase.saveNoteGroup(destNoteGroup)
        }
        // The previous notebook id must be recorded before notebookId is overwritten on the next
        // line.
        note.prevnotebookId = note.notebookId
        note.notebookId = notebook.id
        if (isNeedStatus) {
            note.moveSyncStatus = 11
        }
        note.dirty = true
        // Ordering and the final save happen last, so the note lands at the end of whichever group
        // it now has.
        setOrderForMoveActionNSaveNote(note)
    }

    suspend fun putBackNote(note: ZNote, mark: Boolean) {
        note.trashed = false
        // A note with no modified date gets the current time, so the restored note is never saved
        // without one.
        if (note.lastModifiedDate == null) {
            note.lastModifiedDate = Date()
        }
        if (mark) {
            note.destructiveSyncStatus = 8
        }
        val prevNoteGroup = note.prevnotegroup
        // The note goes back to its previous group only when that group differs, exists, and is
        // neither trashed nor removed. Its own parent chain must also be active, starting from the
        // group itself, and its notebook must be neither trashed nor removed. Otherwise the note
        // stays in its current group.
        if (note.notegroupId != note.prevnotegroupId) {
            if (prevNoteGroup != null && !prevNoteGroup.trashed && !prevNoteGroup.removed) {
                if (isParentActive(note.prevnotegroupId)) {
                    if (!isNotebookRemovedOrTrashed(prevNoteGroup.notebookId)) {
                        note.zNoteGroup = prevNoteGroup
                    }
                }
            }
        }
        saveNote(note)
    }

    fun refreshNote(zNote: ZNote) {
        userRepo.userDbHelper.zNoteDataHelper.refreshNote(zNote)
    }

    fun removeLockInAllNotes() {
        userRepo.zNoteRepo.removeLockInAllNotes()
    }
    suspend fun removeNote(zNote: ZNote?) {
            userRepo.userDbHelper.zNoteDataHelper.removeNote(zNote)
    }

    suspend fun removeNoteLink(modelId: Long, linkedNoteId: Long) {
        userRepo.zNoteLinkRepo.removeNotelLink(modelId,linkedNoteId)
    }

    /**
     * A null resource does nothing. With a note name, the folder at
     * storagePath/noteName/resourceName is deleted from disk before the row is deleted; without
     * one, only the row goes.
     */
    suspend fun removeResource(imageRes: ZResource?) {
        if (imageRes != null) {
            if (imageRes.noteName != null) {
                val folderpath: String = (storageUtils.storagePath + File.separator + imageRes.noteName
                        + File.separator + imageRes.name)
                StaticUtils.deleteDirectory(folderpath)
            }
            userRepo.zResourceRepo.delete(imageRes)
        }
    }

    suspend fun revertPublicShareForNoteFromNoteBooks(id: Long) {
        userRepo.zNoteRepo.revertPublicShareForNoteFromNoteBooks(id)
    }

    suspend fun saveContent(note: ZNote?, contents: String?, structureType: String) {
            userRepo.userDbHelper.zNoteDataHelper.saveContent(note, contents, structureType)
    }

    suspend fun saveNote(note: ZNote): Long {
        var outNote = note
        // The stored copy is loaded before anything is written and is null for a note without an
        // id or not found. It drives the group refresh and the carry-overs below.
        val oldNote = outNote.id?.run { getNoteForId(this) }
        // Both start empty, so a note without a template compares as empty and always refreshes
        // its group's sorting column.
        var newNoteShortStructure:String? = ""
        var oldNoteShortStructure:String? = ""

        if (outNote.zNoteTypeTemplate != null) {
            // The template type picks the text that joins the title in the sorting column.
            // Bookmarks use the label from BOOKMARK_JSON, checklists use shortStructure, audio
            // uses nothing, and other types use shortContent.
            when (outNote.zNoteTypeTemplate?.type) {
                "note/bookmark" -> {
                    // A bookmark without structured contents, or without BOOKMARK_JSON content,
                    // keeps the empty text.
                    if ((outNote.structureContents?.size ?: 0) > 0) {
                        val contentBase = mZStructureContentHelper.getStructuredContentByNoteIdAndType(outNote, "BOOKMARK_JSON")
                        if (contentBase != null) {
                            newNoteShortStructure = getBookmarkNoteSortingColumn(SmartCardUtils().getBookmarkSmartContent(contentBase.getStructureObject(mContext)?.toString() ?: ""))

                            if (oldNote != null) {
                                val structuredContentOld = mZStructureContentHelper.getStructuredContentByNoteIdAndType(oldNote, "BOOKMARK_JSON")
                                if (structuredContentOld != null) {
                                    oldNoteShortStructure = getBookmarkNoteSortingColumn(SmartCardUtils().getBookmarkSmartContent(structuredContentOld.getStructureObject(mContext)?.toString() ?: ""))
                                }
                            }
                        }
                    }
                }
                "note/checklist" -> {
                    newNoteShortStructure = outNote.shortStructure
                    oldNoteShortStructure = oldNote?.shortStructure?:""
                }
                "note/audio" -> newNoteShortStructure = ""
                else -> {
                    if (outNote.shortContent != null) {
                        newNoteShortStructure = outNote.shortContent
                        if (oldNote?.shortContent != null) {
                            oldNoteShortStructure = oldNote.shortContent
                        }
                    }
                }
            }
        }
        // A note with no stored copy always writes its sorting column to its attached group, if it
        // has one.
        if (oldNote == null) {
            val zNoteGroup = outNote.zNoteGroup
            if (zNoteGroup != null) {
                zNoteGroup.sortingColumn = CommonUtils.getSortingColumnContent(outNote.title, newNoteShortStructure)
                userRepo.zNoteGroupRepo.insertOrUpdate(zNoteGroup)
            }
        } else {
            // If any title or short text on either side is empty, the group is rewritten.
            // Otherwise it is rewritten only on a change. Example: old and new "A"/"x" leave the
            // group alone, while a new title "B" rewrites it.
            if (oldNote.title.isNullOrEmpty()
                || outNote.title.isNullOrEmpty()
                || oldNoteShortStructure.isNullOrEmpty()
                || newNoteShortStructure.isNullOrEmpty()) {
                outNote.zNoteGroup?.run {
                    sortingColumn = CommonUtils.getSortingColumnContent(outNote.title, newNoteShortStructure)
                    userRepo.zNoteGroupRepo.insertOrUpdate(outNote.zNoteGroup!!)
                }
            } else {
                if (oldNote.title != outNote.title || oldNoteShortStructure != newNoteShortStructure) {
                    outNote.zNoteGroup?.run {
                        sortingColumn = CommonUtils.getSortingColumnContent(outNote.title, newNoteShortStructure)
                        userRepo.zNoteGroupRepo.insertOrUpdate(outNote.zNoteGroup!!)
                    }
                }
            }
        }
        // The note's own sorting column is recomputed on every save, whether or not the group was
        // touched.
        outNote.sortingColumn = CommonUtils.getSortingColumnContent(outNote.title, newNoteShortStructure)
        // When only the group object is set, its id is copied to notegroupId.
        if(outNote.notegroupId == null && outNote.zNoteGroup != null) {
            outNote.notegroupId = outNote.zNoteGroup?.run { id }
        }
        // A note with no group object gets a new group from getNewNoteGroupForNote before it is
        // written.
        if(outNote.zNoteGroup == null) {
            outNote.zNoteGroup = getNewNoteGroupForNote(outNote)
        }
        // Only null fields get these defaults; values already set are kept.
        outNote.removed = outNote.removed ?: false
        outNote.trashed = outNote.trashed ?: false
        outNote.conflicted = outNote.conflicted ?: false
        outNote.dirty = outNote.dirty ?: true
        outNote.hasWebContent = outNote.hasWebContent ?: true
        outNote.isEncrypted = outNote.isEncrypted ?: false
        outNote.order = outNote.order ?: 0
        outNote.constructiveSyncStatus = outNote.constructiveSyncStatus ?: 19
        outNote.destructiveSyncStatus = outNote.destructiveSyncStatus ?: 19
        outNote.copySyncStatus = outNote.copySyncStatus ?: 19
        outNote.moveSyncStatus = outNote.moveSyncStatus ?: 19
        outNote.status = outNote.status ?: 8004
        outNote.guestVersion = outNote.guestVersion ?: 0
        outNote.readerableStatus = outNote.readerableStatus ?: -1L
        // From the stored copy, a missing remote id is restored. A smartTemplateId of 0 takes the
        // stored value unless that is 0 too, so stored 5 and new 0 give 5. A "note/unknown"
        // template takes the stored template.
        if (oldNote != null) {
            if (!TextUtils.isEmpty(oldNote.remoteId) && TextUtils.isEmpty(outNote.remoteId)) {
                outNote.remoteId = oldNote.remoteId
                outNote.constructiveSyncStatus = outNote.constructiveSyncStatus ?: 19
            }
            if (!(oldNote.smartTemplateId != null && oldNote.smartTemplateId == 0L)) {
                if (outNote.smartTemplateId != null && outNote.smartTemplateId == 0L) {
                    outNote.smartTemplateId = oldNote.smartTemplateId
                }
            }
            if (!(oldNote.zNoteTypeTemplate?.type == "note/unknown")) {
                if (outNote.zNoteTypeTemplate?.type == "note/unknown") {
                    outNote.zNoteTypeTemplate = oldNote.zNoteTypeTemplate
                }
            }
            // The view record is told about the trash state only when it flips in either direction
            // between the stored and the new note.
            if (oldNote.trashed == true && outNote.trashed == false || (oldNote.trashed == false && outNote.trashed == true)) {
                zViewPojoUseCase.updateTrashInViewPojo(outNote.trashed ?: false, outNote.removed ?: false, 1, outNote.id!!)
            }
            // A positive stored guest version replaces the in-memory one. Example: stored 3 and
            // new 0 give 3, while a stored 0 keeps the new value.
            oldNote.guestVersion?.let {
                if (it > 0) {
                    outNote.guestVersion = oldNote.guestVersion
                }
            }
        }
        // Size is recomputed on every save from the current download and sync state.
        outNote.noteSize = computeNoteSize(outNote)
        if (!TextUtils.isEmpty(outNote.remoteId)) {
            if (outNote.constructiveSyncStatus != null && outNote.constructiveSyncStatus == 2 && outNote.constructiveSyncStatus == null) {
                outNote.constructiveSyncStatus = 19
            }
        }


        // Only a note without an id (or with id 0) and with web content bumps its notebook's
        // lastUsedDate. The notebook is loaded by id when just a positive notebookId is set.
        if (outNote.id == null || outNote.id == 0L) { //new note
            if (outNote.hasWebContent == true) {
                var noteBook: ZNotebook? = outNote.zNotebook
                if (noteBook == null && outNote.notebookId!=null && outNote.notebookId!! >0) {
                    noteBook = outNote.notebookId?.run { userRepo.zNotebookRepo.getById(this) }
                }
                if (noteBook != null) {
                    outNote.zNotebook = noteBook
                    noteBook.lastUsedDate = Date()
                    userRepo.zNotebookRepo.insertOrUpdate(noteBook)
                }
            }
        }
        // Trashed or removed notes always lose public sharing before they are written.
        if (outNote.trashed == true || outNote.removed == true) {
            outNote.sharedPublic = false
        }
        // The id returned by insertOrUpdate is stored on the note, so the view record update and
        // the caller see the row id.
        outNote.id = userRepo.zNoteRepo.insertOrUpdate(outNote)
        zViewPojoUseCase.updateViewPojo(outNote)
        return outNote.id!!
    }

    suspend fun saveNoteSize(noteId: Long, noteSize: Int) {
        userRepo.zNoteRepo.saveNoteSize(noteId, noteSize)
    }

    fun setConstructiveSyncStatus(modelId: Long, status: Int) {
        userRepo.zNoteRepo.setConstructiveSyncStatus(modelId, status)
    }

    fun setErrorMsg(modelId: Long, errorMsg: String?) {
        // A null message is ignored, so it never clears a stored message.
        if(errorMsg == null) return
        userRepo.zNoteRepo.setErrorMsg(modelId, errorMsg)
    }

    fun setNoteAsTrashed(modelId: Long) {
        userRepo.zNoteRepo.setNoteAsTrashed(modelId)
    }

    fun setRemoteId(modelID: Long, noteCardRemoteId: String) {
        userRepo.zNoteRepo.setRemoteId(modelID, noteCardRemoteId)
    }

    fun setStatus(modelId: Long, status: Int) {
        userRepo.zNoteRepo.setStatus(modelId, status)
    }

    suspend fun startPhotoSizeSetting(isGalleryData: Boolean) {
        Log.d("NOTES", "NOTES - startPhotoSizeSetting")
        // The stored preference is written false on every call.
        userRepo.zUserPreferenceRepo.insertOrUpdate("SHOW_IMAGE_UPLOAD_SETTING", false)
    }

    suspend fun trashNoteGroup(noteId: Long) {
    }

    fun updateNoteByQuery(query: String) {
        userRepo.zNoteRepo.updateNoteByQuery(query)
    }

    fun updateNotebookIdForTrashedNotes(existingNoteBookId: Long, currentNotebookId: Long) {
        userRepo.zNoteRepo.updateNotebookIdForTrashedNotes(existingNoteBookId,currentNotebookId)
    }

    suspend fun updateTodo(zTodo: ZTodo) {
    }
}
