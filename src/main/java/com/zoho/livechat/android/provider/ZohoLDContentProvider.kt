/*
 * Content provider over one SQLite database; the first path segment of each uri names the table,
 * and a segment outside the four known tables is rejected with IllegalArgumentException. Queries
 * register their uri for change notification, and inserts, updates and deletes notify that uri
 * when a row was written. The open helper is created once per process in the companion and reached
 * through databaseHelper, so every provider call shares one database.
 */
package com.zoho.livechat.android.provider

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.net.Uri

/**
 * Serves the tables of [ZohoLDContract]; each uri path is a table name.
 */
class ZohoLDContentProvider : ContentProvider() {

    /**
     * Goes through the companion on each access; the first access creates the helper.
     */
    private val databaseHelper: DatabaseHelper
        get() = initialiseDatabaseIfNot(context!!)

    /**
     * Opens nothing here; the database is created on the first query or write.
     */
    override fun onCreate(): Boolean = true

    private fun table(uri: Uri): String {
        // Only the first segment counts, so a uri returned by insert, with the row id appended,
        // still maps to its table, and the id does not narrow the selection.
        val table = uri.pathSegments.firstOrNull()
        require(table in TABLES) { "Unknown uri $uri" }
        return table!!
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        val cursor = databaseHelper.readableDatabase.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder)
        // Observers of this uri are told when a later write notifies it, so the cursor can be
        // requeried.
        context?.contentResolver?.let { cursor.setNotificationUri(it, uri) }
        return cursor
    }

    override fun getType(uri: Uri): String = "vnd.android.cursor.dir/vnd.${uri.authority}.${table(uri)}"

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // With replace-on-conflict, a row that collides on a unique column (CHATID, MSGID or
        // ARTICLE_ID) is deleted and the new one inserted; -1 means the insert failed and gives
        // null.
        val id = databaseHelper.writableDatabase.insertWithOnConflict(table(uri), null, values, SQLiteDatabase.CONFLICT_REPLACE)
        if (id < 0) return null
        notifyChange(uri)
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = databaseHelper.writableDatabase.update(table(uri), values, selection, selectionArgs)
        if (count > 0) notifyChange(uri)
        return count
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        val count = databaseHelper.writableDatabase.delete(table(uri), selection, selectionArgs)
        if (count > 0) notifyChange(uri)
        return count
    }

    private fun notifyChange(uri: Uri) {
        context?.contentResolver?.notifyChange(uri, null)
    }

    internal class DatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(ZohoLDContract.ChatConversation.CREATE)
            db.execSQL(ZohoLDContract.ChatMessage.CREATE)
            db.execSQL(ZohoLDContract.PushNotification.CREATE)
            db.execSQL(ZohoLDContract.Articles.CREATE)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // Any version change drops all four tables and recreates them, so stored data is lost.
            TABLES.forEach { db.execSQL("DROP TABLE IF EXISTS $it") }
            onCreate(db)
        }
    }

    companion object {
        @Volatile
        private var database: DatabaseHelper? = null

        /**
         * Opens the helper of the provider's database once per process.
         */
        @JvmStatic
        internal fun initialiseDatabaseIfNot(context: Context): DatabaseHelper =
            database ?: synchronized(this) {
                // Checked again under the lock so two threads cannot build two helpers; the
                // application context keeps the shared helper from holding an activity.
                database ?: DatabaseHelper(context.applicationContext).also { database = it }
            }

        private const val DATABASE_NAME = "siq_conversations.db"
        private const val DATABASE_VERSION = 1
        private val TABLES = setOf(
            ZohoLDContract.ChatConversation.TABLE,
            ZohoLDContract.ChatMessage.TABLE,
            ZohoLDContract.PushNotification.TABLE,
            ZohoLDContract.Articles.TABLE,
        )
    }
}
