/*
 * Seeds and reads two lookup tables, ZNOTE_TYPE_TEMPLATE for note type templates and
 * ZSMART_TYPE_TEMPLATE for smart type templates, all through the ZNoteDataHelper passed in.
 * createStockTypeTemplates first compares row counts, then inserts each missing stock row on its
 * own, using the isZ...Available checks to skip types already stored and the two save methods to
 * write. Lookups follow three patterns: greenDAO query builders, raw queries read column by column
 * into new entity objects, and ZQueryHelper queries handed to the DAO's cursor loader. Many
 * methods lock on this helper instance. Most methods catch and log exceptions, then return null,
 * 0, false or an empty list.
 */
package com.zoho.notebook.nb_data.helper

import android.annotation.SuppressLint
import android.database.Cursor
import android.text.TextUtils
import com.zoho.notebook.nb_core.NoteBookBaseApplication
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.R
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZNoteTypeTemplateDao
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplate
import com.zoho.notebook.nb_data.zusermodel.ZSmartTypeTemplateDao
import org.greenrobot.greendao.query.QueryBuilder

/**
 * Keeps no state besides zNoteDataHelper, and the instance itself serves as the lock for the
 * synchronized blocks, so two helpers built around the same data helper do not exclude each other.
 */
class TypeTemplateHelper(val zNoteDataHelper: ZNoteDataHelper) {


    /**
     * Seeds thirteen note templates, with order 0 through 12, and five smart templates. Each row
     * is written only when no row of its type exists, so a second run fills gaps and never adds a
     * second row for a stored type.
     */
    fun createStockTypeTemplates(){
        // JVM monitors are reentrant, so the nested synchronized(this) inside the availability
        // checks does not block this thread. A second thread entering here waits, then finds the
        // rows already present.
        synchronized(this) {
            // Skip when the stock note and smart templates are already present
            val zNoteTypeTemplateCount = getZNoteTypeTemplateCount()
            // Both thresholds must be passed to return early. For example, 13 note rows and 5
            // smart rows give 5 > 5 = false, so the method goes on: every stored type is skipped
            // by its check and only missing rows are added. With 6 or fewer note rows the smart
            // count is not read at all.
            if (zNoteTypeTemplateCount > 6) {
                val smartTemplateCount = getSmartTemplateCount()
                Log.d("Notes", "createStockTypeTemplates count: " + zNoteTypeTemplateCount + " smartTemplate count : " + smartTemplateCount)
                if (smartTemplateCount > 5) return
            }

            // Checked before any insert, because saveNoteTypeTemplate and saveSmartTypeTemplate
            // call getDao() without a null check. The count methods above catch their own
            // exceptions and yield 0.
            if (zNoteDataHelper.getDao() == null) {
                Log.d("Notes", "createStockTypeTemplates DAO null")
                return
            }

            // Each block follows the same steps: check the type, build a fresh entity, fill it,
            // save it. Adding a stock type means adding a block with a new type string and the
            // next order value.
            if (!isZNoteTypeTemplateAvailable("note/unknown")) {
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/unknown"
                // The name is read from app resources at seeding time, so it uses the locale
                // active then. Later runs skip stored types and never rename them.
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                // getAllZNoteTypeTemplate sorts ascending on this field, so "note/unknown" at 0 is
                // listed first and "note/password" at 12 last.
                zNoteTypeTemplate.order = 0
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/mixed")) {
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/mixed"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.text_note)
                zNoteTypeTemplate.order = 1
                zNoteTypeTemplate.score = 0
                // Only some stock types set version. "note/unknown", "note/file", "note/bookmark",
                // "note/contact", "note/yetToKnow" and "note/password" keep whatever default
                // ZNoteTypeTemplate gives.
                zNoteTypeTemplate.version = 3
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/audio")) {
                val zNoteTypeTemplate =  ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/audio"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.audio_note)
                zNoteTypeTemplate.order = 2
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 2
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/image")){
                val zNoteTypeTemplate =  ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/image"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.image_note)
                zNoteTypeTemplate.order = 3
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 1
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/checklist")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/checklist"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.check_note)
                zNoteTypeTemplate.order = 4
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 1
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/sketch")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/sketch"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.sketch_note)
                zNoteTypeTemplate.order = 5
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 1
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            if (!isZNoteTypeTemplateAvailable("note/file")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/file"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.file_note)
                zNoteTypeTemplate.order = 6
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            if (!isZNoteTypeTemplateAvailable("note/bookmark")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/bookmark"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.bookmark_note)
                zNoteTypeTemplate.order = 7
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            if (!isZNoteTypeTemplateAvailable("note/contact")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/contact"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.contact_note)
                zNoteTypeTemplate.order = 8
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            // Same type, name and order as createYetToKnowTypeTemplate writes. Whichever of the
            // two runs first creates the row, and the other then skips it.
            if (!isZNoteTypeTemplateAvailable("note/yetToKnow")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/yetToKnow"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zNoteTypeTemplate.order = 9
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            if (!isZNoteTypeTemplateAvailable("note/document")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/document"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.document_note)
                zNoteTypeTemplate.order = 10
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 1
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            if (!isZNoteTypeTemplateAvailable("note/video")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/video"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.caption_video)
                zNoteTypeTemplate.order = 11
                zNoteTypeTemplate.score = 0
                zNoteTypeTemplate.version = 2
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }
            // The password card's type, which its note is made with and opened (through the lock) by.
            if (!isZNoteTypeTemplateAvailable("note/password")){
                val zNoteTypeTemplate = ZNoteTypeTemplate()
                zNoteTypeTemplate.type = "note/password"
                zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.password)
                zNoteTypeTemplate.order = 12
                zNoteTypeTemplate.score = 0
                saveNoteTypeTemplate(zNoteTypeTemplate)
            }

            // Smart rows carry only name, type and version. The type is a bare word without the
            // "note/" prefix, and all five use the unknown note type string as their name.
            if (!isZNoteSmartTemplateAvailable("unknown")){
                val zSmartTypeTemplate = ZSmartTypeTemplate()
                zSmartTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zSmartTypeTemplate.type = "unknown"
                zSmartTypeTemplate.version = 0
                saveSmartTypeTemplate(zSmartTypeTemplate)
            }
            if (!isZNoteSmartTemplateAvailable("bookmark")){
                val zSmartTypeTemplate = ZSmartTypeTemplate()
                zSmartTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zSmartTypeTemplate.type = "bookmark"
                zSmartTypeTemplate.version = 0
                saveSmartTypeTemplate(zSmartTypeTemplate)
            }
            if (!isZNoteSmartTemplateAvailable("recipe")){
                val zSmartTypeTemplate = ZSmartTypeTemplate()
                zSmartTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zSmartTypeTemplate.type = "recipe"
                zSmartTypeTemplate.version = 0
                saveSmartTypeTemplate(zSmartTypeTemplate)
            }
            if (!isZNoteSmartTemplateAvailable("flightreservation")){
                val zSmartTypeTemplate = ZSmartTypeTemplate()
                zSmartTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zSmartTypeTemplate.type = "flightreservation"
                zSmartTypeTemplate.version = 0
                saveSmartTypeTemplate(zSmartTypeTemplate)
            }
            if (!isZNoteSmartTemplateAvailable("trainreservation")){
                val zSmartTypeTemplate = ZSmartTypeTemplate()
                zSmartTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
                zSmartTypeTemplate.type = "trainreservation"
                zSmartTypeTemplate.version = 0
                saveSmartTypeTemplate(zSmartTypeTemplate)
            }
        }
    }

    /**
     * Adds only the "note/yetToKnow" row, with the same values the stock seeding uses, and does
     * nothing when a row of that type exists. It does not check the counts or the DAO first.
     */
    fun createYetToKnowTypeTemplate() {
        if (!isZNoteTypeTemplateAvailable("note/yetToKnow")){
            val zNoteTypeTemplate = ZNoteTypeTemplate()
            zNoteTypeTemplate.type = "note/yetToKnow"
            zNoteTypeTemplate.name = NoteBookBaseApplication.getInstance().applicationContext.resources.getString(R.string.unknown_note_type)
            zNoteTypeTemplate.order = 9
            zNoteTypeTemplate.score = 0
            saveNoteTypeTemplate(zNoteTypeTemplate)
        }
    }

    /**
     * Returns every note template sorted by ORDER. It returns an empty list, never null, both when
     * getDao() is null (the elvis branch returns) and when the query leaves templates unset.
     */
    fun getAllZNoteTypeTemplate(): List<ZNoteTypeTemplate>? {
        var templates: List<ZNoteTypeTemplate>? = null
        zNoteDataHelper.getDao()?.let {
            val noteTemplateBuilder = it.zNoteTypeTemplateDao.queryBuilder()
            noteTemplateBuilder.orderAsc(ZNoteTypeTemplateDao.Properties.ORDER)
            // forCurrentThread gives the greenDAO query instance tied to the calling thread, so
            // the built query is used on the thread that made it.
            templates = noteTemplateBuilder.build().forCurrentThread().list()
        } ?: return ArrayList()
        return templates ?: ArrayList()
    }

    /**
     * Counts rows whose type column equals the given string. Single quotes are doubled, so "it's"
     * becomes the SQL literal 'it''s'. A null type makes the concatenation produce the text null
     * inside the quotes, so it only matches a row whose type is that literal word.
     */
    fun getNoteTemplateCount(type: String?): Int {
        try {
            synchronized(this) {
                @SuppressLint("Recycle")
                val cursor = zNoteDataHelper.
                        executeRawSQL("SELECT COUNT(*) FROM ZNOTE_TYPE_TEMPLATE" +
                                " ZNT WHERE  ZNT." + ZNoteTypeTemplateDao.Properties.TYPE.columnName +
                                " = '" + type?.replace("'", "''") + "'")
                return zNoteDataHelper.getCountValue(cursor)
            }
        } catch (e: Exception) {
            // Any query failure is logged, and the method then returns 0, which callers cannot
            // tell apart from an empty result.
            Log.logException(e)
        }
        return 0
    }

    /**
     * Counts all smart template rows regardless of type. createStockTypeTemplates compares this
     * value against its threshold.
     */
    fun getSmartTemplateCount(): Int {
        try {
            synchronized(this) {
                @SuppressLint("Recycle") val cursor = zNoteDataHelper.executeRawSQL("SELECT COUNT(*) FROM ZSMART_TYPE_TEMPLATE")
                return zNoteDataHelper.getCountValue(cursor)
            }
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
        return 0
    }

    /**
     * Looks up one note template by exact type and builds it directly from the cursor columns. It
     * returns null for a null or empty type, when no database is reachable, when nothing matches,
     * or on any exception.
     */
    fun getZNoteTypeTemplate(type: String?): ZNoteTypeTemplate? {
        try {
            if (TextUtils.isEmpty(type)) return null
            val db = zNoteDataHelper.getDao()?.database ?: return null
            val templateName = ZNoteTypeTemplateDao.Properties.NAME.columnName
            val templateScore = ZNoteTypeTemplateDao.Properties.SCORE.columnName
            val templateType = ZNoteTypeTemplateDao.Properties.TYPE.columnName
            val templateId = ZNoteTypeTemplateDao.Properties.ID.columnName
            val templateOrder = ZNoteTypeTemplateDao.Properties.ORDER.columnName
            val templateVersion = ZNoteTypeTemplateDao.Properties.VERSION.columnName
            // The type is passed as a bound argument to rawQuery, so it needs no quote escaping
            // here, unlike the COUNT queries below.
            val storeQuery = "SELECT * FROM ZNOTE_TYPE_TEMPLATE " +
                    "WHERE " + templateType + " = ?"
            synchronized(this) {
                val cursor = db.rawQuery(storeQuery, arrayOf(type))
                // Closes the cursor before returning on an empty result, since no later line would
                // reach it.
                if (cursor == null || cursor.count <= 0) {
                    cursor?.close()
                    return null
                }
                var nodeTemplate: ZNoteTypeTemplate? = null
                // A new cursor starts before its first row, so moveToFirst is needed before any
                // get call. When several rows share the type, only the first is read.
                cursor.moveToFirst()
                // The arguments go in the order id, name, order, score, type, version and must
                // match the ZNoteTypeTemplate constructor. getColumnIndexOrThrow throws if a
                // column is missing, and the catch below then yields null.
                nodeTemplate = ZNoteTypeTemplate(cursor.getLong(cursor.getColumnIndexOrThrow(templateId)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateName)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(templateOrder)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(templateScore)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateType)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(templateVersion)))
                cursor.close()
                return nodeTemplate
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * Runs the ZQueryHelper query for this type and passes the cursor to the DAO loader. It yields
     * null for an empty type, a null DAO or an exception.
     */
    fun getZNoteTypeTemplateBasedOnType(type: String?): ZNoteTypeTemplate? {
        try {
            if (TextUtils.isEmpty(type)) return null
            // The !! cannot fail here, because TextUtils.isEmpty returns true for null and that
            // case has already returned.
            val cursor: Cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNoteTemplateByType(type!!))
            val zNoteTypeTemplateDao = zNoteDataHelper.getDao()?.zNoteTypeTemplateDao
            return zNoteTypeTemplateDao?.loadDeepAllAndCloseCursor(cursor)
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * Same path as getZNoteTypeTemplateBasedOnType, but the query is selected by note id through
     * ZQueryHelper, with no check on the id value.
     */
    fun getZNoteTypeTemplateByNoteId(noteId: Long): ZNoteTypeTemplate? {
        try {
            val cursor: Cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNoteTemplateByNoteId(noteId))
            val zNoteTypeTemplateDao = zNoteDataHelper.getDao()?.zNoteTypeTemplateDao
            return zNoteTypeTemplateDao?.loadDeepAllAndCloseCursor(cursor)
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * Returns all rows matching the type through greenDAO's eq condition, or an empty list when
     * the DAO is null. There is no try block, so query exceptions reach the caller. A null type
     * goes to eq unchanged.
     */
    fun getZNoteTypeTemplateByType(type: String?): List<ZNoteTypeTemplate>? {
        val list : List<ZNoteTypeTemplate>? = if (zNoteDataHelper.getDao() == null) {
            ArrayList()
        } else {
            val builder: QueryBuilder<ZNoteTypeTemplate>
            builder =  zNoteDataHelper.getDao().zNoteTypeTemplateDao.queryBuilder()
            builder.where(ZNoteTypeTemplateDao.Properties.TYPE.eq(type))
            builder.build().list()
        }
        return list
    }

    /**
     * Counts all note template rows. createStockTypeTemplates uses this to decide whether seeding
     * can be skipped, and it is 0 on any failure.
     */
    fun getZNoteTypeTemplateCount(): Int {
        try {
            synchronized(this) {
                @SuppressLint("Recycle") val cursor = zNoteDataHelper.
                    executeRawSQL("SELECT COUNT(*) FROM ZNOTE_TYPE_TEMPLATE")
                return zNoteDataHelper.getCountValue(cursor)
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return 0
    }

    /**
     * Smart-table counterpart of getZNoteTypeTemplate(type). It binds the type the same way, reads
     * the first match, and builds the entity from id, name, type and version in that order.
     */
    fun getZSmartTypeTemplateBasedOnType(type: String?): ZSmartTypeTemplate? {
        try {
            if (TextUtils.isEmpty(type)) return null
            val db = zNoteDataHelper.getDao()?.database ?: return null
            val templateName = ZSmartTypeTemplateDao.Properties.NAME.columnName
            val templateId = ZSmartTypeTemplateDao.Properties.ID.columnName
            val templateType = ZSmartTypeTemplateDao.Properties.TYPE.columnName
            val templateVersion = ZSmartTypeTemplateDao.Properties.VERSION.columnName
            val storeQuery = "SELECT * FROM ZSMART_TYPE_TEMPLATE " +
                    "WHERE " + templateType + " = ?"
            synchronized(this) {
                val cursor = db.rawQuery(storeQuery, arrayOf(type))
                // An empty result closes the cursor and returns null, so a missing type and a
                // failed query both appear as null.
                if (cursor == null || cursor.count <= 0) {
                    cursor?.close()
                    return null
                }
                var smartNodeTemplate: ZSmartTypeTemplate? = null
                cursor.moveToFirst()
                smartNodeTemplate = ZSmartTypeTemplate(cursor.getLong(cursor.getColumnIndexOrThrow(templateId)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateName)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateType)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(templateVersion)))
                cursor.close()
                return smartNodeTemplate
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * An id of 0 or below returns null without touching the database. Otherwise the Long is placed
     * in a quoted literal, for example 42 gives ID = '42'. SQLite's integer column affinity
     * converts that literal for the comparison, and a Long cannot contain quotes.
     */
    fun getZSmartTypeTemplateForId(id: Long): ZSmartTypeTemplate? {
        if(id <= 0){
            return null
        }
        try {
            val db = zNoteDataHelper.getDao()?.database ?: return null
            val templateName = ZSmartTypeTemplateDao.Properties.NAME.columnName
            val templateId = ZSmartTypeTemplateDao.Properties.ID.columnName
            val templateType = ZSmartTypeTemplateDao.Properties.TYPE.columnName
            val templateVersion = ZSmartTypeTemplateDao.Properties.VERSION.columnName
            val storeQuery = "SELECT * FROM ZSMART_TYPE_TEMPLATE " +
                    "WHERE " + templateId + " = '" + id + "'"
            synchronized(this) {
                // Null selection arguments, because the id is already written into the query text.
                val cursor = db.rawQuery(storeQuery, null)
                if (cursor == null || cursor.count <= 0) {
                    cursor?.close()
                    return null
                }
                var smartNodeTemplate: ZSmartTypeTemplate? = null
                cursor.moveToFirst()
                smartNodeTemplate = ZSmartTypeTemplate(cursor.getLong(cursor.getColumnIndexOrThrow(templateId)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateName)),
                        cursor.getString(cursor.getColumnIndexOrThrow(templateType)),
                        cursor.getLong(cursor.getColumnIndexOrThrow(templateVersion)))
                cursor.close()
                return smartNodeTemplate
            }
        } catch (e: Exception) {
            Log.logException(e)
        }
        return null
    }

    /**
     * True when at least one smart row has exactly this type. Quotes are doubled as in
     * getNoteTemplateCount, and an exception yields false, so seeding treats that type as absent.
     */
    fun isZNoteSmartTemplateAvailable(type: String): Boolean {
        try {
            synchronized(this) {
                val templateType = ZSmartTypeTemplateDao.Properties.TYPE.columnName
                @SuppressLint("Recycle") val cursor = zNoteDataHelper.executeRawSQL("SELECT COUNT(*) FROM ZSMART_TYPE_TEMPLATE ZNT WHERE  ZNT." + templateType + " = '" + type.replace("'", "''") + "'")
                return  zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
        return false
    }

    /**
     * Note-table version of the check above. It holds this helper's lock for the count, and any
     * exception yields false, which createStockTypeTemplates reads as "not yet stored".
     */
    fun isZNoteTypeTemplateAvailable(type: String): Boolean {
        try {
            synchronized(this) {
                val templateType = ZNoteTypeTemplateDao.Properties.TYPE.columnName
                @SuppressLint("Recycle") val cursor = zNoteDataHelper.
                executeRawSQL("SELECT COUNT(*) FROM ZNOTE_TYPE_TEMPLATE" +
                        " ZNT WHERE  ZNT." + templateType + " = '" + type.replace("'", "''") + "'")
                return  zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
        return false
    }

    /**
     * greenDAO's insertOrReplace replaces the row with the same primary key or inserts a new one,
     * and returns the row id. No lock is taken here, so callers that check first and then save
     * rely on their own synchronization.
     */
    fun saveNoteTypeTemplate(zNoteTypeTemplate: ZNoteTypeTemplate): Long {
        return zNoteDataHelper.getDao().zNoteTypeTemplateDao.insertOrReplace(zNoteTypeTemplate)
    }

    /**
     * Same as saveNoteTypeTemplate for the smart table, reached through the getter named
     * getzSmartTypeTemplateDao.
     */
    fun saveSmartTypeTemplate(zSmartTypeTemplate: ZSmartTypeTemplate): Long {
        return zNoteDataHelper.getDao().getzSmartTypeTemplateDao().insertOrReplace(zSmartTypeTemplate)
    }

    /**
     * Id-based overload of getZNoteTypeTemplate. An id of 0 or below returns null before any
     * query, and otherwise the ZQueryHelper query by id goes through the DAO's cursor loader like
     * the other ZQueryHelper lookups.
     */
    fun getZNoteTypeTemplate(id: Long): ZNoteTypeTemplate? {
        if(id <= 0){
            return null
        }
        try {
            val cursor : Cursor = zNoteDataHelper.executeRawSQL(ZQueryHelper.getNoteTemplateById(id))
            val zNoteTypeTemplateDao = zNoteDataHelper.getDao()?.zNoteTypeTemplateDao
            return zNoteTypeTemplateDao?.loadDeepAllAndCloseCursor(cursor)
        } catch (e: java.lang.Exception) {
            Log.logException(e)
        }
        return null
    }


}
