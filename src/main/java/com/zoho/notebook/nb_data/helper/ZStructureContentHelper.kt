/*
 * Creates, loads and migrates structured-content entries, which are typed pieces of a note such as
 * editor JSON or OCR HTML, through ZNoteDataHelper. Lookups by id or remote id go through the
 * structured-content DAO. Lookups by note, or by note and type, run raw SQL from ZQueryHelper and
 * turn the cursor into entities with CursorUtils. When the typed lookup finds nothing, older notes
 * are migrated: an entry is built from the note's structureJSON or smart-content file and
 * inserted. readStructuredContentEntityFromCursor maps one row by column position.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.text.TextUtils

import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.utils.CursorUtils
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContentDao

import java.util.Date

class ZStructureContentHelper(private val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * @param structureType Eg.EDITOR_JSON, OCR_HTML
     */
    fun createStructuredContentForNote(note: ZNote, structureType: String?): ZStructuredContent? {
        // Builds the entity in memory only: nothing is saved here and no id or path is set, so the
        // caller must persist it.
        val structuredContent = ZStructuredContent()
        structuredContent.name = StorageUtils.getFileName()
        structuredContent.parentName = note.name
        structuredContent.noteId = note.id
        structuredContent.structureType = structureType
        return structuredContent
    }

    /**
     * Returns null when there is no session or when no row has that key.
     */
    fun getStructureContentForId(id: Long): ZStructuredContent? {
        val daoSession = zNoteDataHelper.dao ?: return null
        return daoSession.getzStructuredContentDao().load(id)
    }

    /**
     * Despite its name, zResourceDao is the structured-content DAO. The first match is returned
     * when several entries share the remote id.
     */
    fun getStructureContentForRemoteId(resourceId: String?): ZStructuredContent? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.getzStructuredContentDao() ?: return null
        val qb = zResourceDao.queryBuilder()
        qb.where(ZStructuredContentDao.Properties.REMOTE_ID.eq(resourceId))
        val resources = qb.list()
        return if (resources.size > 0) resources[0] else null
    }

    fun getStructuredContentByNoteIdAndType(note: ZNote, structureType: String): ZStructuredContent? {
        // A note that has not been saved yet has no id, so null is returned before any query runs.
        if (note.id == null)
            return null
        val daoSession = zNoteDataHelper.dao
        val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getStructuredContentByNoteIdAndType(note.id!!, structureType))
        if (daoSession.getzStructuredContentDao() != null) {
            // Only the first row is returned when the note has several entries of this type.
            val structureContents = CursorUtils.getStructuredEntityList(zNoteDataHelper, cursor)
            if (!structureContents.isEmpty()) {
                return structureContents[0]
            }
        }
        //fallback for old notes
        if (structureType == "EDITOR_JSON" && !TextUtils.isEmpty(note.structureJSON)) {
            Log.d("Notes", "Migrating from structureJSON for:$structureType")
            val structuredContent = ZStructuredContent()
            structuredContent.structureType = structureType
            structuredContent.name = StorageUtils.getFileName()
            structuredContent.parentName = note.name
            structuredContent.setStructureObject(note.structureJSON, NoteBookBaseApplication.getInstance().applicationContext)
            structuredContent.zNote = note
            daoSession.getzStructuredContentDao().insertOrReplace(structuredContent)
            return structuredContent
        } else if ((structureType == "BOOKMARK_JSON" || structureType == "RECIPE_JSON") && !TextUtils.isEmpty(note.smartContentPath)) {
            Log.d("Notes", "Migrating from structureJSON for:$structureType")
            val structuredContent = ZStructuredContent()
            structuredContent.structureType = structureType
            structuredContent.name = StorageUtils.getFileName()
            structuredContent.parentName = note.name
            structuredContent.setStructureObject(StorageUtils.getInstance().readJSONFile(note.smartContentPath), NoteBookBaseApplication.getInstance().applicationContext)
            structuredContent.zNote = note
            daoSession.getzStructuredContentDao().insertOrReplace(structuredContent)
            return structuredContent
        }
        // Reached for any other type, or when the note has no legacy data to migrate.
        return null
    }

    /**
     * Returns null, not an empty list, both when the note has no entries and when the session or
     * cursor is missing.
     */
    fun getStrucuturedContentByNoteId(noteId: Long): List<ZStructuredContent>? {
        val zNoteDataHelper = zNoteDataHelper
        val daoSession = zNoteDataHelper.dao
        val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getStructuredContentByNoteId(noteId))
        if (daoSession != null) {
            if (cursor != null && daoSession.getzStructuredContentDao() != null) {
                val structureContents = CursorUtils.getStructuredEntityList(zNoteDataHelper, cursor)
                return if (!structureContents.isEmpty()) {
                    structureContents
                } else null
            }
        }
        return null
    }

    /**
     * Uses the same query as getStructuredContentByNoteIdAndType but keeps every row and never
     * migrates. A null note.id or structureType throws a NullPointerException at the !! operators.
     */
    fun getStrucuturedContentListByTypeForNote(note: ZNote, structureType: String?): List<ZStructuredContent>? {
        val daoSession = zNoteDataHelper.dao
        val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getStructuredContentByNoteIdAndType(note.id!!, structureType!!))
        if (daoSession.getzStructuredContentDao() != null) {
            val structureContents = CursorUtils.getStructuredEntityList(zNoteDataHelper, cursor)
            return if (!structureContents.isEmpty()) {
                structureContents
            } else null
        }
        return null
    }

    fun getZNoteDataHelper(): ZNoteDataHelper {
        return zNoteDataHelper
    }

    /**
     * Reads by position, so the cursor's columns must follow the constructor's order: longs at 0,
     * 3, 6, 7 and 8, strings at 1, 2, 4 and 5, ints at 9 to 11, then dates. SQL NULL becomes null,
     * except column 12, which is true only when it holds 1. Columns 13 and 14 hold epoch
     * milliseconds; for example, 0 becomes 1 January 1970 UTC.
     */
    fun readStructuredContentEntityFromCursor(cursor: Cursor): ZStructuredContent? {
        return ZStructuredContent(
                if (cursor.isNull(0)) null else cursor.getLong(0),
                if (cursor.isNull(1)) null else cursor.getString(1),
                if (cursor.isNull(2)) null else cursor.getString(2),
                if (cursor.isNull(3)) null else cursor.getLong(3),
                if (cursor.isNull(4)) null else cursor.getString(4),
                if (cursor.isNull(5)) null else cursor.getString(5),
                if (cursor.isNull(6)) null else cursor.getLong(6),
                if (cursor.isNull(7)) null else cursor.getLong(7),
                if (cursor.isNull(8)) null else cursor.getLong(8),
                if (cursor.isNull(9)) null else cursor.getInt(9),
                if (cursor.isNull(10)) null else cursor.getInt(10),
                if (cursor.isNull(11)) null else cursor.getInt(11),
                !cursor.isNull(12) && cursor.getInt(12) == 1,
                if (cursor.isNull(13)) null else Date(cursor.getLong(13)),
                if (cursor.isNull(14)) null else Date(cursor.getLong(14))
        )
    }

    /**
     * Same as the ZNote overload but takes the id and name directly; the entity is again not
     * saved.
     */
    fun createStructuredContentForNote(noteId: Long, noteName: String?, structureType: String?): ZStructuredContent? {
        val structuredContent = ZStructuredContent()
        structuredContent.name = StorageUtils.getFileName()
        structuredContent.parentName = noteName
        structuredContent.noteId = noteId
        structuredContent.structureType = structureType
        return structuredContent
    }
}
