/*
 * Creates, loads, updates and hard-deletes rows of the ZREMINDER table through the DAO that
 * zNoteDataHelper exposes. Both createReminder methods and updateReminder fill in flags, dates and
 * a constructive sync status, which is 2 when remoteId is empty and 4 when it is set, and then
 * call saveReminder. saveReminder fills in remaining nulls, writes with insertOrReplace and then
 * starts a background task that keeps only the most recently modified live reminder for the same
 * model type and model id. The two list readers build raw SQL and map each cursor column into the
 * full ZReminder constructor by hand. They run under synchronized(this), as isReminderAvailable
 * does, so these reads on one helper instance never overlap.
 */
package com.zoho.notebook.nb_data.helper

import android.database.Cursor
import android.os.AsyncTask
import android.text.TextUtils
import com.zoho.notebook.nb_core.log.Log
import com.zoho.notebook.nb_data.zusermodel.ZNote
import com.zoho.notebook.nb_data.zusermodel.ZReminder
import com.zoho.notebook.nb_data.zusermodel.ZReminderDao
import com.zoho.notebook.nb_data.zusermodel.ZStructuredContent
import java.util.Collections
import java.util.Date

/**
 * Several methods reach through zNoteDataHelper.dao without a null check, so the DAO must be ready
 * before they are called.
 */
class ZReminderHelper(val zNoteDataHelper: ZNoteDataHelper) {

    /**
     * Writes straight through insertOrReplace, so saveReminder's defaults and duplicate cleanup
     * are skipped. Because the id becomes an empty string, a later updateReminder sets
     * constructiveSyncStatus to 2, not 4.
     */
    fun clearReminderRemoteId(reminder: ZReminder) {
        reminder.remoteId = ""
        zNoteDataHelper.dao.zReminderDao.insertOrReplace(reminder)
    }

    /**
     * Returns null and writes nothing when the note is null. Otherwise it builds a live, unread
     * reminder with status 101, tied to the note by modelType 1 and modelId set to the note id.
     */
    fun createReminder(mZNote: ZNote?, reminderDate: Date?, rrule: String?): ZReminder? {
        return mZNote?.let {
            val zReminder = ZReminder()
            zReminder.created_date = Date()
            zReminder.modified_date = Date()
            zReminder.read = false
            zReminder.zNote = mZNote
            zReminder.removed = false
            zReminder.modelId = mZNote.id
            zReminder.reminder_time = reminderDate
            zReminder.type = "reminder/time"
            zReminder.modelType = 1
            zReminder.status = 101
            // A null or empty rrule leaves recurrence_value untouched instead of storing an empty
            // value.
            if (!TextUtils.isEmpty(rrule)) {
                zReminder.recurrence_value = rrule
            }
            // TextUtils.isEmpty treats null and "" alike, so either case gives status 2.
            // updateReminder applies the same rule.
            if (TextUtils.isEmpty(zReminder.remoteId)) {
                zReminder.constructiveSyncStatus = 2
            } else {
                zReminder.constructiveSyncStatus = 4
            }
            // saveReminder returns the row id from insertOrReplace. The id is copied back so the
            // caller holds a persisted reminder. Saving also queues cleanup for model type 1 and
            // this note id, so older live reminders on the same note get deleted.
            zReminder.id = saveReminder(zReminder)
            zReminder
        }
    }

    /**
     * Structured-content variant: it uses modelType 5, takes modelId from the content's id and
     * copies its noteId, and it leaves zNote unset. A null content returns null without writing.
     */
    fun createReminder(zStructuredContent: ZStructuredContent?, reminderDate: Date?, rRule: String?): ZReminder? {
        return zStructuredContent?.let {
            val zReminder = ZReminder()
            zReminder.created_date = Date()
            zReminder.modified_date = Date()
            zReminder.read = false
            zReminder.removed = false
            zReminder.modelId = zStructuredContent.id
            zReminder.noteId = zStructuredContent.noteId
            zReminder.reminder_time = reminderDate
            zReminder.type = "reminder/time"
            zReminder.modelType = 5
            zReminder.status = 101
            if (!TextUtils.isEmpty(rRule)) {
                zReminder.recurrence_value = rRule
            }
            if (TextUtils.isEmpty(zReminder.remoteId)) {
                zReminder.constructiveSyncStatus = 2
            } else {
                zReminder.constructiveSyncStatus = 4
            }
            saveReminder(zReminder)
            zReminder
        }
    }

    /**
     * Looks up by primary key and returns null when the DAO or its zReminderDao is missing.
     */
    fun getReminderForId(modelId: Long?): ZReminder? {
        return if (zNoteDataHelper.dao != null && zNoteDataHelper.dao.zReminderDao != null) {
            zNoteDataHelper.dao.zReminderDao.load(modelId)
        } else {
            null
        }
    }

    /**
     * Returns only live rows (REMOVED = '0') that match both model type and model id. You get an
     * empty list when modelId is zero or negative, when the DAO or database is missing, or when
     * rawQuery returns no cursor. saveReminder's cleanup relies on this method to find duplicates.
     */
    fun getReminderForModelTypeAndId(modelType: Int, modelId: Long): List<ZReminder> {
        if (modelId <= 0) return ArrayList()
        val dao = zNoteDataHelper.dao ?: return ArrayList()
        val dataBase = dao.database ?: return ArrayList()
        val builder = StringBuilder("SELECT * FROM ZREMINDER WHERE ")
                .append(ZReminderDao.Properties.MODEL_TYPE.columnName)
                .append(" = '")
                .append(modelType)
                .append("' AND ")
                .append(ZReminderDao.Properties.MODEL_ID.columnName)
                .append(" = '")
                .append(modelId)
                .append("' AND ")
                .append(ZReminderDao.Properties.REMOVED.columnName)
                .append(" = '0'")
        // Locks on this helper, the same monitor that getReminderForSpecificNote and
        // isReminderAvailable use.
        synchronized(this) {
            val cursor = dataBase.rawQuery(builder.toString(), null)
            if (cursor != null) {
                val reminders = ArrayList<ZReminder>()
                while (cursor.moveToNext()) {
                    // Arguments must stay in the order of ZReminder's full constructor. Integer
                    // flags become true only when they equal 1. The recurrence start, end, next
                    // occurrence and completed due dates go through dateOrNull, so a SQL NULL
                    // stays null instead of becoming a Date.
                    reminders.add(ZReminder(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOTE_ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TYPE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_VALUE.columnName)),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMINDER_TIME.columnName))),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LATITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LONGITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CITY.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOVED.columnName)) == 1,
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.NOTE_ID.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TODO_ID.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.STATUS.columnName)),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CREATED_DATE.columnName))),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODIFIED_DATE.columnName))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_TYPE.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.READ.columnName)) == 1,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_ID.columnName)),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_START_DATE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_END_DATE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.columnName),
                            dateOrNull(cursor, ZReminderDao.Properties.COMPLETED_DUE_DATE.columnName),
							cursor.getInt((cursor.getColumnIndexOrThrow(ZReminderDao.Properties.EMAIL_NOTIFICATION.columnName))) == 1))
                }
                cursor.close()
                return reminders
            }
        }
        return ArrayList()
    }

    /**
     * The model type is fixed at 1 and there is no REMOVED filter, so removed reminders for the
     * note are returned too. Guards and the empty-list cases match getReminderForModelTypeAndId.
     */
    fun getReminderForSpecificNote(noteID: Long): List<ZReminder> {
        if (noteID <= 0) return ArrayList()
        val dao = zNoteDataHelper.dao ?: return ArrayList()
        val dataBase = dao.database ?: return ArrayList()
        val builder = StringBuilder("SELECT * FROM ZREMINDER WHERE ")
                .append(ZReminderDao.Properties.MODEL_TYPE.columnName)
                .append(" = '")
                .append("1")
                .append("' AND ")
                .append(ZReminderDao.Properties.MODEL_ID.columnName)
                .append(" = '")
                .append(noteID)
                .append("'")
        synchronized(this) {
            val cursor = dataBase.rawQuery(builder.toString(), null)
            if (cursor != null) {
                val reminders = ArrayList<ZReminder>()
                while (cursor.moveToNext()) {
                    // Here the recurrence and completed dates are built with Date(getLong)
                    // directly rather than dateOrNull, so those four fields are never null in this
                    // list.
                    reminders.add(ZReminder(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOTE_ID.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TYPE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_VALUE.columnName)),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMINDER_TIME.columnName))),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LATITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.LONGITUDE.columnName)),
                            cursor.getString(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CITY.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.REMOVED.columnName)) == 1,
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CONSTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.DESTRUCTIVE_SYNC_STATUS.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.NOTE_ID.columnName)),
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.TODO_ID.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.STATUS.columnName)),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.CREATED_DATE.columnName))),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODIFIED_DATE.columnName))),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_TYPE.columnName)),
                            cursor.getInt(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.READ.columnName)) == 1,
                            cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.MODEL_ID.columnName)),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_START_DATE.columnName))),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_END_DATE.columnName))),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.RECURRENCE_NEXT_OCCURRENCE.columnName))),
                            Date(cursor.getLong(cursor.getColumnIndexOrThrow(ZReminderDao.Properties.COMPLETED_DUE_DATE.columnName))),
							cursor.getInt((cursor.getColumnIndexOrThrow(ZReminderDao.Properties.EMAIL_NOTIFICATION.columnName))) == 1))

                }
                cursor.close()
                return reminders
            }
        }
        return ArrayList()
    }

    /**
     * Counts every row, including removed ones, and returns true when there is at least one. Any
     * exception is logged and gives false.
     */
    fun isReminderAvailable(): Boolean {
        return try {
            synchronized(this@ZReminderHelper) {
                val query = "SELECT COUNT(*) FROM ZREMINDER"
                val cursor = zNoteDataHelper.executeRawSQL(query)
                zNoteDataHelper.getCountValue(cursor) > 0
            }
        } catch (e: Exception) {
            Log.logException(e)
            false
        }
    }

    /**
     * Hard-deletes the row, unlike the removed flag, which only hides it from
     * getReminderForModelTypeAndId. A null reminder, DAO or zReminderDao makes this a no-op.
     */
    fun removeReminder(zReminder: ZReminder?) {
        zReminder?.let {
            zNoteDataHelper.dao?.zReminderDao?.delete(zReminder)
        }
    }

    /**
     * Returns the id from insertOrReplace before the duplicate cleanup has run, so callers may
     * briefly see duplicates.
     */
    fun saveReminder(zReminder: ZReminder): Long {
        @Suppress("NAME_SHADOWING") zReminder.let {
            // The stored row is loaded only for a non-null, non-zero id. It is used only to keep
            // the existing reminder_time when the incoming object has none.
            val zReminderOld = if (it.id == null || it.id == 0L) null else getReminderForId(it.id)
            // Each null field gets a default: removed false, both sync statuses 19, dates set to
            // now. Values already set are kept.
            if (it.removed == null) {
                it.removed = false
            }
            if (it.constructiveSyncStatus == null) {
                it.constructiveSyncStatus = 19
            }
            if (it.destructiveSyncStatus == null) {
                it.destructiveSyncStatus = 19
            }
            if (it.created_date == null) {
                it.created_date = Date()
            }
            if (it.modified_date == null) {
                it.modified_date = Date()
            }
            if (zReminderOld != null && it.reminder_time == null) {
                it.reminder_time = zReminderOld.reminder_time
            }
            // The write happens before the task starts, so the cleanup query already sees this row
            // among the candidates.
            val id = zNoteDataHelper.dao.zReminderDao.insertOrReplace(it)
            @Suppress("DEPRECATION")
            object : AsyncTask<Void, Void, Void>() {
                override fun doInBackground(vararg params: Void?): java.lang.Void? {
                    // Skipped when either key is null. The lookup also returns nothing when
                    // modelId is zero or negative.
                    if (it.modelType != null && it.modelId != null) {
                        val reminders = getReminderForModelTypeAndId(it.modelType!!, it.modelId!!)
                        // Example: live rows modified at times 10, 30 and 20 sort to 30, 20, 10.
                        // The row at 30 stays, and the rows at 20 and 10 are deleted. The survivor
                        // is chosen by modified_date alone, so the row just saved is deleted if an
                        // older-dated copy is newer.
                        if (reminders.size > 1) {
                            // Newest first; every later entry is an older duplicate and is deleted
                            Collections.sort(reminders, Comparator { r1, r2 ->
                                if (r1.modified_date!!.time > r2.modified_date!!.time) {
                                    -1
                                } else {
                                    1
                                }
                            })
                            // Index 0 is the newest reminder and is always kept. Later live
                            // entries are deleted as duplicates.
                            for (i in 1 until reminders.size) {
                                if (i < reminders.size) {
                                    if (!reminders[i].removed!!) {
                                        Log.d("Notes", "removing duplicate reminders")
                                        // Deletes the row outright through the DAO rather than
                                        // setting its removed flag.
                                        removeReminder(reminders[i])
                                    }
                                }
                            }
                        }
                    }
                    return null
                }
            }.execute()
            return id
        }
    }

    /**
     * Returns null for a null input. Otherwise it returns the same object after saving it.
     * Resetting modified_date to now makes this reminder the newest one, so saveReminder's cleanup
     * keeps it over older copies.
     */
    fun updateReminder(mZReminder: ZReminder?, isMarkAsDone: Boolean): ZReminder? {
        return mZReminder?.apply {
            this.read = false
            this.removed = false
			this.modified_date = Date()
            // Status 100 when marking done, 101 otherwise. The reminder is also set unread and not
            // removed either way.
            if (isMarkAsDone) {
                this.status = 100
            } else {
                this.status = 101
            }
            if (TextUtils.isEmpty(this.remoteId)) {
                this.constructiveSyncStatus = 2
            } else {
                this.constructiveSyncStatus = 4
            }
            saveReminder(this)
        }
    }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the column is absent. A non-null
     * value is read as epoch milliseconds.
     */
    private fun dateOrNull(cursor: Cursor, columnName: String): Date? {
        val index = cursor.getColumnIndexOrThrow(columnName)
        return if (cursor.isNull(index)) null else Date(cursor.getLong(index))
    }
}
