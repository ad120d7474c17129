/*
 * Declares the database entry point: two query groups that share suspending transactions, plus a
 * companion that hands out the schema and builds instances through the implementation package.
 */
package com.zoho.sync

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.zoho.sync.SyncManager.newInstance
import com.zoho.sync.SyncManager.schema

public interface SyncDB : SuspendingTransacter {
  public val syncCapsuleQueries: SyncCapsuleQueries

  public val syncPreferenceQueries: SyncPreferenceQueries

  public companion object {
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      @JvmName("getSchema")
      get() = SyncDB::class.schema

    /**
     * The adapter goes only to the capsule queries; the preference queries take just the driver.
     */
    public operator fun invoke(driver: SqlDriver, SYNC_CAPSULEAdapter: SYNC_CAPSULE.Adapter):
        SyncDB = SyncDB::class.newInstance(driver, SYNC_CAPSULEAdapter)
  }
}
