/*
 * Reads a user ID, device IDs and tracking preferences from an older SQLite database opened
 * read-only, and can delete that database afterwards. One lazily opened handle is shared by both
 * reads and by delete. When it cannot be opened it stays null: both reads then return null and
 * delete does nothing. Reads run on the IO dispatcher. The user read falls back to shared
 * preferences when no current user row exists. Call the reads before delete, because delete closes
 * the shared handle.
 */
package com.zoho.apptics.core.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AppticsMigrationImpl(private val context: Context) : AppticsMigration {

    /**
     * Opened on first access and then cached; any exception, such as a missing file, leaves it
     * null.
     */
    private val db: SQLiteDatabase? by lazy {
        try {
            val databasePath = context.getDatabasePath("crazy_db").absolutePath
            SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.OPEN_READONLY)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The handle is closed before the file is deleted.
     */
    override suspend fun delete() {
        db?.let {
            withContext(Dispatchers.IO) {
                it.close()
                context.deleteDatabase("crazy_db")
            }
        }
    }

    @SuppressLint("Range")
    override suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>? {
        return withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            try {
                val db = db ?: return@withContext null
                // Highest _id means the most recently inserted device row.
                cursor = db.rawQuery("select * from dinfo order by _id desc limit 1", null)

                // An empty table gives null.
                if (cursor == null || !cursor.moveToFirst()) {
                    return@withContext null
                }

                // A missing column throws here, and the catch below turns it into null.
                val currentUuid = cursor.getString(cursor.getColumnIndexOrThrow("udid"))
                val currentDeviceId = cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

                if (currentUuid.isNullOrEmpty() || currentDeviceId.isNullOrEmpty()) {
                    return@withContext null
                }

                Pair(currentUuid, currentDeviceId)
            } catch (e: Exception) {
                null
            } finally {
                cursor?.close()
            }
        }
    }

    @SuppressLint("Range")
    override suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>? {
        return withContext(Dispatchers.IO) {
            val db = db ?: return@withContext null
            // Only the row flagged as current is read.
            val cursor = db.rawQuery("select * from uinfo where iscurrent = 1 limit 1", null)

            // use closes the cursor; with no matching row, control falls through to the
            // preferences fallback.
            cursor?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val currentUserId = cursor.getString(cursor.getColumnIndexOrThrow("emailid"))
                    val currentUserDeviceId = cursor.getString(cursor.getColumnIndexOrThrow("jp_id"))

                    // A current row lacking either ID returns null without trying the preferences
                    // fallback.
                    if (currentUserDeviceId.isNullOrEmpty() || currentUserId.isNullOrEmpty()) {
                        return@withContext null
                    }

                    // toBoolean is true only for "true" in any case, so null or "1" give false.
                    val isAnonymous = cursor.getString(cursor.getColumnIndexOrThrow("anonymous")).toBoolean()
                    val dontTrackUsage = cursor.getString(cursor.getColumnIndexOrThrow("donttrack")).toBoolean()
                    val crashTracking = cursor.getString(cursor.getColumnIndexOrThrow("should_send_crash")).toBoolean()
                    val trackingState = computeTrackingState(dontTrackUsage, crashTracking, isAnonymous)

                    return@withContext Triple(currentUserId, currentUserDeviceId, trackingState)
                }
            }

            // With no stored preferences the defaults are usage tracked and crashes sent, both
            // anonymous, which gives state 4.
            val handSetId = context.getSharedPreferences("JProxyHandsetId", Context.MODE_PRIVATE)
            val trackingState = computeTrackingState(
                dontTrackUsage = !handSetId.getBoolean("is_enabled", true),
                crashTracking = handSetId.getBoolean("default_send_crash_alone", true),
                isAnonymous = true
            )

            Triple(null, null, trackingState)
        }
    }

    // Maps the legacy usage/crash/anonymous flags to a numeric tracking state; -1 when nothing is tracked.
    private fun computeTrackingState(dontTrackUsage: Boolean, crashTracking: Boolean, isAnonymous: Boolean): Int = when {
        // Example: dontTrack true and crash false gives -1; dontTrack true, crash true and not
        // anonymous gives 3.
        dontTrackUsage && !crashTracking -> -1
        dontTrackUsage -> if (isAnonymous) 6 else 3
        !crashTracking -> if (isAnonymous) 5 else 2
        else -> if (isAnonymous) 4 else 1
    }

}
