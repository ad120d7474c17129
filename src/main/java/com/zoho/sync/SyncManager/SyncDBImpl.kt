/*
 * Backs the SyncDB interface with a private class that shares one driver between transaction
 * handling and both query groups, and defines the schema that creates the SYNC_CAPSULE and
 * SyncPreferences tables. Two internal extensions on SyncDB's class object expose that schema and
 * constructor, so the companion in the parent package can reach the private class. Queries against
 * either table fail until the schema's create has run on the driver, since both tables come only
 * from it.
 */
package com.zoho.sync.SyncManager

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncCapsuleQueries
import com.zoho.sync.SyncDB
import com.zoho.sync.SyncPreferenceQueries
import kotlin.reflect.KClass

internal val KClass<SyncDB>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = SyncDBImpl.Schema

internal fun KClass<SyncDB>.newInstance(driver: SqlDriver, SYNC_CAPSULEAdapter: SYNC_CAPSULE.Adapter):
    SyncDB = SyncDBImpl(driver, SYNC_CAPSULEAdapter)

/**
 * Transactions come from SuspendingTransacterImpl over the same driver the query groups use, so
 * query calls made inside a transaction block run on the driver that holds that transaction.
 */
private class SyncDBImpl(
  driver: SqlDriver,
  SYNC_CAPSULEAdapter: SYNC_CAPSULE.Adapter,
) : SuspendingTransacterImpl(driver), SyncDB {
  public override val syncCapsuleQueries: SyncCapsuleQueries = SyncCapsuleQueries(driver,
      SYNC_CAPSULEAdapter)

  public override val syncPreferenceQueries: SyncPreferenceQueries = SyncPreferenceQueries(driver)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    public override val version: Long
      get() = 1

    // Each execute is awaited before the next starts, so SYNC_CAPSULE exists before
    // SyncPreferences is created, and a failure on the first statement stops the second from
    // running.
    public override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      driver.execute(null, """
          |CREATE TABLE SYNC_CAPSULE (
          |id INTEGER PRIMARY KEY NOT NULL,
          |-- sync_type INTEGER AS Int NOT NULL,
          |sync_type INTEGER NOT NULL,
          |model_id INTEGER NOT NULL,
          |-- priority INTEGER AS DbUtil.Priority NOT NULL,
          |priority INTEGER NOT NULL,
          |-- start_index INTEGER AS Int NOT NULL,
          |start_index INTEGER NOT NULL,
          |ud_status TEXT NOT NULL ,
          |added_on TEXT NOT NULL,
          |error_code INTEGER NOT NULL,
          |associate_id INTEGER NOT NULL,
          |string_extra TEXT,
          |-- status INTEGER AS Int NOT NULL,
          |status INTEGER NOT NULL,
          |last_attempted_on INTEGER NOT NULL,
          |in_progress INTEGER DEFAULT 0 NOT NULL,
          |attempted INTEGER NOT NULL DEFAULT 0,
          |progress_updated_time INTEGER NOT NULL
          |)
          """.trimMargin(), 0).await()

      driver.execute(null, """
          |CREATE TABLE SyncPreferences (
          |id INTEGER PRIMARY KEY NOT NULL,
          |_key TEXT NOT NULL,
          |offset INTEGER NOT NULL DEFAULT 0,
          |_value TEXT NOT NULL
          |)
          """.trimMargin(), 0).await()
    }

    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}
