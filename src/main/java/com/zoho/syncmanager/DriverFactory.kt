/*
 * Creates the Android SQLite driver for the sync database, stored in a file named sync.db.
 */
package com.zoho.syncmanager

import android.content.Context
import app.cash.sqldelight.async.coroutines.synchronous
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.zoho.sync.SyncDB

class DriverFactory(private val context: Context) {
    fun createDriver(): SqlDriver {
        // synchronous() adapts the generated schema to this blocking driver.
        return AndroidSqliteDriver(
            schema = SyncDB.Schema.synchronous(), context = context, name = "sync.db"
        )
    }
}
