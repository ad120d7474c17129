/*
 * Looks up resource records, and copies a resource's OCR output, through the DAO session held by a
 * ZNoteDataHelper. Lookups by id, path, URL, note id or remote id use DAO query builders and
 * return null when the session or resource DAO is absent. The "not created" and "not downloaded"
 * queries run raw SQL from ZQueryHelper and turn the cursor into entities through the DAO's
 * loadDeepAllAndCloseCursor. The raw-SQL methods lock on this instance, and on any exception they
 * log it and return an empty list or false. copyOCR reuses or builds the destination's OCR_HTML
 * entry and saves it only after the OCR file has been copied.
 */
package com.zoho.notebook.nb_data.helper

import android.database.DatabaseUtils
import android.text.TextUtils

import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_core.utils.StorageUtils
import com.zoho.notebook.nb_data.zusermodel.ZResource
import com.zoho.notebook.nb_data.zusermodel.ZResourceDao
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent

import java.io.IOException
import java.util.ArrayList
import java.util.Date

/**
 * Holds no state of its own; each lookup reads zNoteDataHelper.dao when it is called, so it sees
 * whatever session the data helper holds at that moment.
 */
class ZResourceHelper(private val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * Does nothing if the source resource has no OCR_HTML entry. If the destination already has
     * one, its existing file is overwritten by the copy and the entry is saved again; otherwise a
     * new entry is built for it.
     */
    fun copyOCR(sourceResource: ZResource, destinationResource: ZResource) {
        val sourceOCRTexts = zNoteDataHelper.getStructuredContentForResource(sourceResource.id, "OCR_HTML")
        if ( sourceOCRTexts != null) {
            var destinationStructuredOCRTexts = zNoteDataHelper.getStructuredContentForResource(destinationResource.id, "OCR_HTML")
            // The sync and status values below are fixed literals; modelId and noteId link the new
            // entry to the destination resource and to its note.
            if (destinationStructuredOCRTexts == null) {
                destinationStructuredOCRTexts = ZStructuredContent()
                val fileName = StorageUtils.getFileName()
                // The path comes from the destination note's name, the resource's name and a
                // generated file name, so destinationResource.zNote must be non-null here.
                destinationStructuredOCRTexts.path = StorageUtils.getInstance().getOcrHtmlFile(destinationResource.zNote.name, destinationResource.name, fileName).absolutePath
                destinationStructuredOCRTexts.structureType = "OCR_HTML"
                destinationStructuredOCRTexts.modelId = destinationResource.id
                destinationStructuredOCRTexts.constructiveSyncStatus = 2
                destinationStructuredOCRTexts.destructiveSyncStatus = 19
                destinationStructuredOCRTexts.status = 8002
                destinationStructuredOCRTexts.name = StorageUtils.getFileName()
                destinationStructuredOCRTexts.isOcrEdited = false
                destinationStructuredOCRTexts.createdDate = Date()
                destinationStructuredOCRTexts.noteId = destinationResource.zNote.id
                destinationStructuredOCRTexts.modifiedDate = Date()
                destinationStructuredOCRTexts.modelType = 2L
            }
            // A failed copy is logged and the entry is not saved, so it never points at
            // a file that was not written.
            try {
                StorageUtils.copyFile(sourceOCRTexts.path, destinationStructuredOCRTexts.path)
            } catch (e: IOException) {
                Log.logException(e)
                return
            }

            // Runs for both a reused and a newly built entry, and only after copyFile has returned
            // without an IOException.
            zNoteDataHelper.saveZStructureContent(destinationStructuredOCRTexts)
        }
    }

    /**
     * Although the return type is nullable, every path returns a list: an empty list when the
     * session or the structured-content DAO is null, or when anything throws. The lock on this
     * instance keeps this raw query from running at the same time as the other locked methods of
     * this helper.
     */
    fun getNotCreatedOCRStructureContents(): List<ZStructuredContent>? {
        try {
            synchronized(this) {
                val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNotCreatedOCRStructureContents())
                // If either dao or its structured-content DAO is null, the inner elvis returns an
                // empty list straight from the method.
                return zNoteDataHelper.dao?.getzStructuredContentDao()?.loadDeepAllAndCloseCursor(cursor) ?: return ArrayList()
            }
        } catch (e: Exception) {
            Log.logException(e)
            return ArrayList()
        }
    }

    /**
     * Works the same way as getNotCreatedOCRStructureContents, but over resource rows chosen by
     * ZQueryHelper.getNotCreatedResources.
     */
    fun getNotCreatedResources(): List<ZResource>? {
        try {
            synchronized(this) {
                val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNotCreatedResources())
                return zNoteDataHelper.dao?.zResourceDao?.loadDeepAllAndCloseCursor(cursor) ?: return ArrayList()
            }
        } catch (e: Exception) {
            Log.logException(e)
            return ArrayList()
        }
    }

    /**
     * Same pattern again, using ZQueryHelper.getNotDownloadedResources; an exception gives an
     * empty list.
     */
    fun getNotDownloadedResources(): List<ZResource>? {
        try {
            synchronized(this) {
                val cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNotDownloadedResources())
                return zNoteDataHelper.dao?.zResourceDao?.loadDeepAllAndCloseCursor(cursor) ?: return ArrayList()
            }
        } catch (e: Exception) {
            Log.logException(e)
            return ArrayList()
        }
    }

    /**
     * A null id returns null without touching the database; load also gives null when no row has
     * that key.
     */
    fun getResourceForId(id: Long?): ZResource? {
        if (id == null)
            return null
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        return zResourceDao.load(id)
    }

    /**
     * A resource matches when either its main path or its preview path equals the given path; if
     * several rows match, the first one returned by the query is used.
     */
    fun getResourceForPath(path: String?): ZResource? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        val cond = zResourceDao.queryBuilder().or(ZResourceDao.Properties.PATH.eq(path),
                ZResourceDao.Properties.PREVIEW_PATH.eq(path))
        val qb = zResourceDao.queryBuilder()
        qb.where(cond)
        val notes = qb.list()
        return if (notes.size > 0) notes[0] else null
    }

    fun getResourceForURL(url: String?, noteId: Long?): ZResource? {
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        // Both conditions must hold, so the same URL in another note is not matched.
        val cond = zResourceDao.queryBuilder().and(ZResourceDao.Properties.NOTE_ID.eq(noteId),
                ZResourceDao.Properties.URL.eq(url))
        val qb = zResourceDao.queryBuilder()
        qb.where(cond)
        val notes = qb.list()
        return if (notes.size > 0) notes[0] else null
    }

    /**
     * Returns an empty list when the note has no resources, and null only for a null noteId or a
     * missing session or DAO.
     */
    fun getResourceForNoteId(noteId: Long?): List<ZResource>? {
        if (noteId == null)
            return null
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        val qb = zResourceDao.queryBuilder()
        qb.where(ZResourceDao.Properties.NOTE_ID.eq(noteId))
        return qb.list()
    }

    fun getResourceForRemoteId(resourceId: String?): ZResource? {
        // Both a null and an empty remote id return null without running a query.
        if (TextUtils.isEmpty(resourceId))
            return null
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        val qb = zResourceDao.queryBuilder()
        qb.where(ZResourceDao.Properties.REMOTE_ID.eq(resourceId))
        val resources = qb.list()
        return if (resources.size > 0) resources[0] else null
    }

    /**
     * Collects ids in query order; a note with three resources gives a list of three ids.
     */
    fun getResourceIdsForNoteId(noteId: Long?): ArrayList<Long?>? {
        if (noteId == null)
            return null
        val daoSession = zNoteDataHelper.dao ?: return null
        val zResourceDao = daoSession.zResourceDao ?: return null
        val qb = zResourceDao.queryBuilder()
        qb.where(ZResourceDao.Properties.NOTE_ID.eq(noteId))
        val zResources = qb.list()
        val resourceIds = ArrayList<Long?>()
        for (zResource in zResources) {
            resourceIds.add(zResource.id)
        }
        return resourceIds
    }

    fun getZNoteDataHelper(): ZNoteDataHelper {
        return zNoteDataHelper
    }

    /**
     * Counts rows instead of loading entities. Any exception is logged and reported as false.
     */
    fun isResourcePresentByRemoteId(remoteId: String?): Boolean {
        try {
            synchronized(this) {
                // remoteId is escaped as an SQL string literal
                val query = "SELECT COUNT(*) FROM ZRESOURCE WHERE " + ZResourceDao.Properties.REMOTE_ID.columnName + " = " +
                        (if (remoteId == null) "NULL" else DatabaseUtils.sqlEscapeString(remoteId))
                val cursor = zNoteDataHelper.executeRawSQL(query)
                // True for one or more matching rows, so duplicate remote ids still give true.
                return zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: Exception) {
            Log.logException(e)
            return false
        }
    }
}
