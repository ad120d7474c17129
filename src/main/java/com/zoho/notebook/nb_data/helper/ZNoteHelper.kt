/*
 * Reads and writes ZNote rows through the greenDAO DAO of the shared data helper; when that DAO is
 * absent, most reads return null, false, an empty list or a fallback. Most lookups start from
 * activeNotes, which keeps only notes neither trashed nor removed, then add filters and orderings.
 * Next and previous navigation reads a whole ordered list and steps from the note's position.
 * saveNote is the write path that clearDBNoteContents and saveContent use: it fills defaults,
 * keeps values from the stored copy, updates the group, notebook and view data, then inserts or
 * replaces the row.
 */
package com.zoho.notebook.nb_data.helper

import android.text.TextUtils
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.CommonUtils
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZNoteDao
import com.zoho.notebook.nb_data.zusermodel.ZNoteLinkDao
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import org.greenrobot.greendao.Property
import org.greenrobot.greendao.query.QueryBuilder
import java.io.File
import java.util.Date

class ZNoteHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * Null when the DAO is absent; callers treat that as no notes.
     */
    private fun activeNotes(): QueryBuilder<ZNote>? {
        val dao = zNoteDataHelper.dao ?: return null
        val queryBuilder = dao.zNoteDao.queryBuilder()
        queryBuilder.where(ZNoteDao.Properties.TRASHED.eq(false), ZNoteDao.Properties.REMOVED.eq(false))
        return queryBuilder
    }

    /**
     * Empties the note's content and stores it through saveNote, so its defaults and preserved
     * values apply.
     */
    fun clearDBNoteContents(note: ZNote) {
        note.clearContent()
        saveNote(note)
    }

    fun clearDBNoteContents(id: Long) {
        getNoteForId(id)?.let { clearDBNoteContents(it) }
    }

    /** Writes the cleared remote id straight through, without the defaults of saveNote. */
    fun clearNoteRemoteId(note: ZNote) {
        note.remoteId = null
        zNoteDataHelper.dao?.zNoteDao?.insertOrReplace(note)
    }

    fun getNoteForId(noteId: Long?): ZNote? {
        // Null and non-positive ids return null without touching the database.
        if (noteId == null || noteId <= 0) {
            return null
        }
        return zNoteDataHelper.dao?.zNoteDao?.load(noteId)
    }

    fun getNoteForIdForWatch(noteId: Long?): ZNote? {
        val note = getNoteForId(noteId) ?: return null
        // Trashed or removed notes are hidden from the watch; null flags count as not set.
        return if (note.trashed == true || note.removed == true) null else note
    }

    fun getFavouriteNoteForIdForWatch(noteId: Long?): ZNote? {
        val note = getNoteForIdForWatch(noteId) ?: return null
        return if (note.favorite == true) note else null
    }

    fun getNoteForRemoteId(remoteId: String?): ZNote? = getNoteByProperty(ZNoteDao.Properties.REMOTE_ID, remoteId)

    fun getNoteForName(name: String?): ZNote? = getNoteByProperty(ZNoteDao.Properties.NAME, name)

    private fun getNoteByProperty(column: Property, columnValue: String?): ZNote? {
        // When several notes share the value, only the first row in query order is returned.
        return getNoteListByProperty(column, columnValue).firstOrNull()
    }

    fun getNoteListByProperty(column: Property, columnValue: String?): List<ZNote> {
        // An empty or null value returns no notes instead of querying for it.
        if (TextUtils.isEmpty(columnValue)) {
            return emptyList()
        }
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val queryBuilder = dao.zNoteDao.queryBuilder()
        queryBuilder.where(column.eq(columnValue))
        return queryBuilder.list() ?: emptyList()
    }

    fun getNoteNameForId(noteId: Long): String? = getNoteForId(noteId)?.name

    fun isNotePresent(id: Long): Boolean = getNoteForId(id) != null

    fun isNotePresentByRemoteId(remoteId: String?): Boolean = getNoteForRemoteId(remoteId) != null

    fun isNoteTrashed(id: Long): Boolean = getNoteForId(id)?.trashed == true

    fun isNoteLocked(id: Long): Boolean = getNoteForId(id)?.isLocked == true

    fun isHavingAnyLinkedNote(noteId: Long): Boolean {
        val dao = zNoteDataHelper.dao ?: return false
        // True when the note appears on either side of any link, as parent or as child.
        return dao.getzNoteLinkDao().queryBuilder()
            .whereOr(ZNoteLinkDao.Properties.PARENT_NOTE_ID.eq(noteId), ZNoteLinkDao.Properties.CHILD_NOTE_ID.eq(noteId))
            .count() > 0
    }

    /**
     * The password field is read as a key pair id; a missing or non-numeric value gives -1.
     */
    fun getKeyPairIdFromNoteId(noteId: Long): Long = getNoteForId(noteId)?.password?.toLongOrNull() ?: -1

    /**
     * Covers every row, trashed and removed included; an empty table gives -1.
     */
    fun getGreatestNoteModifiedTime(): Long = maxValue("SELECT MAX(LAST_MODIFIED_DATE) FROM ZNOTE", -1L)

    /**
     * Only active notes of the group count; an empty group gives 0.0.
     */
    fun getMaxChildSortOrderForNoteGroup(noteGroupId: Long): Double =
        maxValue("SELECT MAX(SORT_ORDER) FROM ZNOTE WHERE NOTEGROUP_ID = $noteGroupId AND REMOVED = 0 AND TRASHED = 0", 0.0)

    /** The largest sort order among the notes and groups directly under the notebook. */
    fun getMaxChildSortOrderForNotebook(notebookId: Long): Double = maxOf(
        maxValue("SELECT MAX(SORT_ORDER) FROM ZNOTE WHERE NOTEBOOK_ID = $notebookId AND REMOVED = 0 AND TRASHED = 0", 0.0),
        maxValue("SELECT MAX(SORT_ORDER) FROM ZNOTE_GROUP WHERE NOTEBOOK_ID = $notebookId AND REMOVED = 0 AND TRASHED = 0", 0.0))

    /**
     * Only active notes count; with none the result is 0.0.
     */
    fun getMaxSortOrderAmongAllNotecards(): Double =
        maxValue("SELECT MAX(ALL_NOTES_ORDER) FROM ZNOTE WHERE REMOVED = 0 AND TRASHED = 0", 0.0)

    /**
     * The fallback's type also picks how the cursor is read: a Double fallback such as 0.0 reads
     * column 0 with getDouble, and a Long such as -1L reads it with getLong. MAX over no rows
     * yields NULL, so isNull sends it to the fallback. Any exception is logged and also gives the
     * fallback. The query runs while holding this helper's lock.
     */
    private fun <T> maxValue(sql: String, fallback: T): T {
        val dao = zNoteDataHelper.dao ?: return fallback
        try {
            synchronized(this) {
                dao.database.rawQuery(sql, null)?.use { cursor ->
                    if (cursor.moveToNext() && !cursor.isNull(0)) {
                        @Suppress("UNCHECKED_CAST")
                        return (if (fallback is Double) cursor.getDouble(0) else cursor.getLong(0)) as T
                    }
                }
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return fallback
    }

    private fun notesInOrder(notebookId: Long?, noteGroupId: Long?): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        // A group id takes precedence over a notebook id; with both null, all active notes are
        // listed.
        if (noteGroupId != null) {
            queryBuilder.where(ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId))
        } else if (notebookId != null) {
            queryBuilder.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId))
        }
        // Highest sort order first, so step 1 moves to the next lower sort order.
        queryBuilder.orderDesc(ZNoteDao.Properties.SORT_ORDER)
        return queryBuilder.list()
    }

    /**
     * Returns the entry that lies step places from the note's position. In [A, B, C], B with step
     * -1 gives A, and C with step 1 gives null. A note missing from the list also gives null.
     */
    private fun neighbour(list: List<ZNote>, noteId: Long, step: Int): ZNote? {
        val index = list.indexOfFirst { it.id == noteId }
        if (index < 0) return null
        return list.getOrNull(index + step)
    }

    private fun allNotesInOrder(): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.orderDesc(ZNoteDao.Properties.ALL_NOTES_ORDER)
        return queryBuilder.list()
    }

    fun getNextNoteForAllNotesNoteId(noteId: Long): ZNote? = neighbour(allNotesInOrder(), noteId, 1)

    fun getPreviousNoteForAllNotesNoteId(noteId: Long): ZNote? = neighbour(allNotesInOrder(), noteId, -1)

    fun getNextNoteForNoteId(noteId: Long, notebookId: Long?, noteGroupId: Long?): ZNote? =
        neighbour(notesInOrder(notebookId, noteGroupId), noteId, 1)

    fun getPreviousNoteForNoteId(noteId: Long, notebookId: Long?, noteGroupId: Long?): ZNote? =
        neighbour(notesInOrder(notebookId, noteGroupId), noteId, -1)

    fun getNotesForAllNotesSortOrder(sortOrder: Double): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        // Exact match on the All Notes order; a duplicate value returns several notes.
        queryBuilder.where(ZNoteDao.Properties.ALL_NOTES_ORDER.eq(sortOrder))
        return queryBuilder.list()
    }

    fun getNotesForSortOrder(sortOrder: Double, notebookId: Long?, noteGroupId: Long?): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.where(ZNoteDao.Properties.SORT_ORDER.eq(sortOrder))
        // Same precedence as notesInOrder: the group filter replaces the notebook filter.
        if (noteGroupId != null) {
            queryBuilder.where(ZNoteDao.Properties.NOTEGROUP_ID.eq(noteGroupId))
        } else if (notebookId != null) {
            queryBuilder.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(notebookId))
        }
        return queryBuilder.list()
    }

    fun getNotesForSearchQuery(query: String?): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        // A null query becomes "%%", which matches every note whose title or short content is not
        // null; results come most recently changed first.
        val like = "%${query ?: ""}%"
        queryBuilder.whereOr(ZNoteDao.Properties.TITLE.like(like), ZNoteDao.Properties.SHORT_CONTENT.like(like))
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE)
        return queryBuilder.list()
    }

    /** Notes viewed since their last access time was synced. */
    fun getOutdatedAccessNotes(): List<ZNote> {
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val queryBuilder = dao.zNoteDao.queryBuilder()
        // Reads all notes with a view date, trashed and removed included. It then keeps those
        // whose access was never synced or that were viewed after the last synced access time.
        queryBuilder.where(ZNoteDao.Properties.LAST_VIEWED_DATE.isNotNull)
        return queryBuilder.list().filter {
            it.recentlyAccessedLastSyncedTime == null || it.lastViewedDate.after(it.recentlyAccessedLastSyncedTime)
        }
    }

    fun getPinnedNotes(): List<Long> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.where(ZNoteDao.Properties.IS_FAVORITE.eq(true))
        // Ids of favourite active notes; a note without an id is dropped.
        return queryBuilder.list().mapNotNull { it.id }
    }

    fun getFavouriteNotesForWatch(noOfNotes: Int): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        // Locked notes are left out; the most recently changed come first, at most noOfNotes of
        // them.
        queryBuilder.where(ZNoteDao.Properties.IS_FAVORITE.eq(true), ZNoteDao.Properties.IS_LOCKED.eq(false))
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE).limit(noOfNotes)
        return queryBuilder.list()
    }

    fun getRecentNotesForWatch(limit: Int): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.where(ZNoteDao.Properties.IS_LOCKED.eq(false))
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE).limit(limit)
        return queryBuilder.list()
    }

    fun getSelectedNotesFromWatch(parentId: Long?, maxLimit: Int): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(parentId), ZNoteDao.Properties.IS_LOCKED.eq(false))
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_MODIFIED_DATE).limit(maxLimit)
        return queryBuilder.list()
    }

    fun getSelectedNoteForNoteBookIdForWatch(noteId: Long?, noteBookId: Long?): ZNote? {
        val note = getNoteForIdForWatch(noteId) ?: return null
        // The note must also belong to the given notebook.
        return if (note.notebookId == noteBookId) note else null
    }

    /**
     * The configure step adds its filter before ordering by last view, newest first; a limit of
     * zero or less returns every match.
     */
    private fun recentlyOpened(limit: Int, configure: (QueryBuilder<ZNote>) -> Unit): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        queryBuilder.where(ZNoteDao.Properties.LAST_VIEWED_DATE.isNotNull)
        configure(queryBuilder)
        queryBuilder.orderDesc(ZNoteDao.Properties.LAST_VIEWED_DATE)
        if (limit > 0) {
            queryBuilder.limit(limit)
        }
        return queryBuilder.list()
    }

    fun getRecentlyOpenedNotes(limit: Int): List<ZNote> = recentlyOpened(limit) {}

    fun getRecentlyOpenedNotesForNotebook(id: Long, limit: Int): List<ZNote> =
        recentlyOpened(limit) { it.where(ZNoteDao.Properties.NOTEBOOK_ID.eq(id)) }

    fun getRecentlyOpenedNotesForCollection(id: Long, limit: Int): List<ZNote> =
        recentlyOpened(limit) { it.where(ZNoteDao.Properties.NOTEGROUP_ID.eq(id)) }

    /**
     * Notes not removed (trashed ones included) whose remote id is the empty string, as in the
     * earlier helper; a null remote id does not match.
     */
    fun getNotesWithoutRemoteId(): List<ZNote> {
        val dao = zNoteDataHelper.dao ?: return emptyList()
        val queryBuilder = dao.zNoteDao.queryBuilder()
        queryBuilder.where(ZNoteDao.Properties.REMOVED.eq(false), ZNoteDao.Properties.REMOTE_ID.eq(""))
        return queryBuilder.list()
    }

    /** File and video notes whose card is not on the server yet. */
    fun getFileNotesWithoutRemoteId(): List<ZNote> {
        val queryBuilder = activeNotes() ?: return emptyList()
        // Both a null and an empty remote id count, and the note type is filtered in memory from
        // the type template.
        queryBuilder.whereOr(ZNoteDao.Properties.REMOTE_ID.isNull, ZNoteDao.Properties.REMOTE_ID.eq(""))
        return queryBuilder.list().filter {
            val type = it.zNoteTypeTemplate?.type
            type == "note/file" || type == "note/video"
        }
    }

    /**
     * A downloaded note with synced resources is measured from its files; otherwise the stored
     * size is used.
     */
    fun computeNoteSize(mZNote: ZNote): Long {
        if (mZNote.isDownloaded && zNoteDataHelper.isNoteResourcesSynced(mZNote)) {
            // Resource sizes for the note from the data helper, plus the length of each structured
            // content file whose path passes isValidFilePath.
            var length = zNoteDataHelper.getResourceSizeByNoteIds(listOf(mZNote.id)).toLong()
            for (content in mZNote.structureContents) {
                if (content.path.isValidFilePath()) {
                    length += File(content.path).length()
                }
            }
            return length
        }
        // A missing stored size gives 0.
        return mZNote.noteSize ?: 0
    }

    fun loadContentSubStringFromNote(noteId: Long?): String? {
        val content = getNoteForId(noteId)?.content ?: return null
        // At most the first 1000 characters: a 1500-character content gives characters 0 to 999.
        return if (content.length > MAX_CONTENT_LENGTH) content.substring(0, MAX_CONTENT_LENGTH) else content
    }

    /** Moves note text still held in the content column into the note's content file. */
    fun migrateLongNotesToFile() {
        val dao = zNoteDataHelper.dao ?: return
        val queryBuilder = dao.zNoteDao.queryBuilder()
        // Every note with non-empty content, trashed and removed included; a failure on one note
        // is logged and the loop goes on.
        queryBuilder.where(ZNoteDao.Properties.CONTENT.isNotNull, ZNoteDao.Properties.CONTENT.notEq(""))
        for (note in queryBuilder.list()) {
            try {
                // The note's binding content is saved as rich-text HTML.
                saveContent(note, note.bindingContent, ZStructuredContent.Type.TYPE_RICHTEXT_HTML)
            } catch (e: Exception) {
                Log.logException(e)
            }
        }
    }

    fun refreshNote(zNote: ZNote?) {
        // A note without an id has no row to reload and is left as is.
        if (zNote?.id == null) {
            return
        }
        try {
            zNoteDataHelper.dao?.zNoteDao?.refresh(zNote)
        } catch (e: Exception) {
            Log.logException(e)
        }
    }

    fun saveContent(noteId: Long, content: String?, contentType: String) {
        getNoteForId(noteId)?.let { saveContent(it, content, contentType) }
    }

    /** Writes the content to the note's content file, creating its structured content first. */
    fun saveContent(note: ZNote, content: String?, structureType: String) {
        var structuredContent = zNoteDataHelper.getStructuredContentByNoteIdAndType(note, structureType)
        // With no structured content of this type yet, one is created, pointed at the note's
        // content file and saved before the content is written. The file lookup is told whether
        // the type is rich-text HTML.
        if (structuredContent == null) {
            val file = StorageUtils.getInstance().getNoteContentFile(note.name, note.name,
                ZStructuredContent.Type.TYPE_RICHTEXT_HTML == structureType)
            structuredContent = zNoteDataHelper.createStructuredContentForNote(note, structureType)
            structuredContent.path = file.absolutePath
            zNoteDataHelper.saveZStructureContent(structuredContent)
        }
        // The note is saved only when setContent reports true, and its cached structure-content
        // list is reset before that save.
        if (note.setContent(content, structuredContent)) {
            note.resetStructureContents()
            saveNote(note)
        }
    }

    fun saveNote(zNote: ZNote): Long {
        // Stored copy of the note, read before any change. A new note (null or 0 id) has none, and
        // later steps treat that as a first save.
        val oldNote = if (zNote.id != null && zNote.id != 0L) getNoteForId(zNote.id) else null
        // Checklist notes sort by their short structure, other notes by their short content,
        // together with the title.
        val shortStructure = if (zNote.zNoteTypeTemplate?.type == "note/checklist") zNote.shortStructure else zNote.shortContent
        zNote.sortingColumn = CommonUtils.getSortingColumnContent(zNote.title, shortStructure)
        // A note without a group is given one from the data helper.
        if (zNote.zNoteGroup == null) {
            zNote.setZNoteGroup(zNoteDataHelper.getNewNoteGroupForNote(zNote))
        }
        // The group's sorting column follows the note's on a first save or when the title or short
        // content changed, and only then is the group saved.
        zNote.zNoteGroup?.let { group ->
            if (oldNote == null || oldNote.title != zNote.title || oldNote.shortContent != zNote.shortContent) {
                group.sortingColumn = zNote.sortingColumn
                zNoteDataHelper.saveNoteGroup(group)
            }
        }
        // A group made with the note gets its id when saved just above; the note is stored under it.
        if (zNote.notegroupId == null && zNote.zNoteGroup != null) {
            zNote.notegroupId = zNote.zNoteGroup.id
        }
        // The defaults below fill only null fields, so values already set are kept; a new note
        // starts dirty and with web content.
        if (zNote.removed == null) zNote.removed = false
        if (zNote.trashed == null) zNote.trashed = false
        if (zNote.conflicted == null) zNote.conflicted = false
        if (zNote.dirty == null) zNote.dirty = true
        if (zNote.hasWebContent == null) zNote.hasWebContent = true
        if (zNote.isEncrypted == null) zNote.isEncrypted = false
        if (zNote.order == null) zNote.order = 0
        if (zNote.constructiveSyncStatus == null) zNote.constructiveSyncStatus = 19
        if (zNote.destructiveSyncStatus == null) zNote.destructiveSyncStatus = 19
        if (zNote.copySyncStatus == null) zNote.copySyncStatus = 19
        if (zNote.moveSyncStatus == null) zNote.moveSyncStatus = 19
        if (zNote.status == null) zNote.status = 8004
        if (zNote.guestVersion == null) zNote.guestVersion = 0
        if (zNote.readerableStatus == null) zNote.readerableStatus = -1L
        if (zNote.createdDate == null) zNote.createdDate = Date()
        if (zNote.lastModifiedDate == null) zNote.lastModifiedDate = Date()
        if (oldNote != null) {
            // A remote id known to the stored copy is kept when the incoming note has none.
            if (!TextUtils.isEmpty(oldNote.remoteId) && TextUtils.isEmpty(zNote.remoteId)) {
                zNote.remoteId = oldNote.remoteId
            }
            if (oldNote.trashed != zNote.trashed) {
                // A change of trashed state is passed on to the view data with the note's current
                // trashed and removed flags.
                zNoteDataHelper.updateTrashInViewPojo(zNote.trashed == true, zNote.removed == true, 1, zNote.id)
            }
            // A positive stored guest version overrides the incoming one.
            if ((oldNote.guestVersion ?: 0) > 0) {
                zNote.guestVersion = oldNote.guestVersion
            }
        }
        // Trashed or removed notes stop being shared publicly.
        if (zNote.trashed == true || zNote.removed == true) {
            zNote.setSharedPublic(false)
        }
        // A first save of a note with web content, which is the default set above, marks its
        // notebook as used now. The notebook comes from the note, or else is loaded by id.
        if (oldNote == null && zNote.hasWebContent == true) {
            val notebook = zNote.zNotebook ?: zNote.notebookId?.let { zNoteDataHelper.getNoteBookForId(it) }
            if (notebook != null) {
                notebook.lastUsedDate = Date()
                zNoteDataHelper.saveNoteBook(notebook)
            }
        }
        try {
            // insertOrReplace returns the row id, which becomes the note's id. A missing DAO
            // throws here and, like any failure, is only logged.
            zNote.id = zNoteDataHelper.dao!!.zNoteDao.insertOrReplace(zNote)
            // A new note joins its group: the group's cached note list (read by saveNoteGroup above,
            // before the note was stored) is dropped so the group reads its notes again.
            if (oldNote == null) zNote.zNoteGroup?.resetNotes()
            zNoteDataHelper.updateViewPojo(zNote)
        } catch (e: Exception) {
            Log.logException(e)
        }
        // The note's id, or -1 when it still has none after a failed insert.
        return zNote.id ?: -1
    }

    companion object {
        private const val MAX_CONTENT_LENGTH = 1000
    }
}
