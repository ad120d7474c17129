/*
 * Builds a SQLite-backed database object from one SqlDriver, and defines its schema at version 7
 * both as a one-pass create and as a stepwise migration from older versions. Each query object is
 * built on the driver passed to the constructor, and the MeetingsMemberEntity adapter is shared by
 * the member and spotlight queries. Schema.create writes the current layout directly.
 * Schema.migrate walks older versions forward block by block, pausing at each AfterVersion
 * callback so its code sees the schema exactly as of that version.
 */
package com.zoho.rtcplatform.meetingsclient

import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.zoho.rtcplatform.MeetingsMemberEntity
import com.zoho.rtcplatform.MeetingsMemberEntityQueries
import com.zoho.rtcplatform.MeetingsMemberRingLogEntityQueries
import com.zoho.rtcplatform.RTCPMeetingsDatabase
import com.zoho.rtcplatform.SpeakRequestMemberEntityQueries
import com.zoho.rtcplatform.SpotLightMemberEntityQueries
import com.zoho.rtcplatform.WaitingRequestMemberEntity
import com.zoho.rtcplatform.WaitingRequestMemberEntityQueries

/**
 * TransacterImpl is given the same driver as every query object, so a transaction opened here also
 * covers statements issued through any of the query properties.
 */
internal class RTCPMeetingsDatabaseImpl(
  driver: SqlDriver,
  MeetingsMemberEntityAdapter: MeetingsMemberEntity.Adapter,
  WaitingRequestMemberEntityAdapter: WaitingRequestMemberEntity.Adapter,
) : TransacterImpl(driver), RTCPMeetingsDatabase {
  public override val meetingsMemberEntityQueries: MeetingsMemberEntityQueries =
      MeetingsMemberEntityQueries(driver, MeetingsMemberEntityAdapter)

  /**
   * Ring-log and speak-request queries take only the driver, so no custom adapter maps their
   * columns.
   */
  public override val meetingsMemberRingLogEntityQueries: MeetingsMemberRingLogEntityQueries =
      MeetingsMemberRingLogEntityQueries(driver)

  public override val speakRequestMemberEntityQueries: SpeakRequestMemberEntityQueries =
      SpeakRequestMemberEntityQueries(driver)

  /**
   * Spotlight queries receive the same MeetingsMemberEntity adapter instance as
   * meetingsMemberEntityQueries rather than an adapter of their own.
   */
  public override val spotLightMemberEntityQueries: SpotLightMemberEntityQueries =
      SpotLightMemberEntityQueries(driver, MeetingsMemberEntityAdapter)

  /**
   * The WaitingRequestMemberEntity adapter is used only here.
   */
  public override val waitingRequestMemberEntityQueries: WaitingRequestMemberEntityQueries =
      WaitingRequestMemberEntityQueries(driver, WaitingRequestMemberEntityAdapter)

  public object Schema : SqlSchema<QueryResult.Value<Unit>> {
    // Raising this number needs a matching threshold block in migrateInternal and matching table
    // text in create; otherwise fresh installs and upgraded installs end up with different
    // layouts.
    public override val version: Long
      get() = 7

    // Builds the version 7 layout without running any migration block. Because every statement
    // uses IF NOT EXISTS, running it against an existing database skips tables and indexes that
    // are already there, even if their columns differ.
    public override fun create(driver: SqlDriver): QueryResult.Value<Unit> {
      // firstJoinedTime, joinedTime and pinnedSeq are nullable here, matching the columns that the
      // version 6 block adds with ALTER TABLE, so both paths produce the same column set.
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingsMemberEntity(
          |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    confId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    name TEXT,
          |    viewType TEXT NOT NULL DEFAULT 'user',
          |    memberType TEXT NOT NULL DEFAULT 'silent',
          |    role TEXT NOT NULL DEFAULT 'NONE',
          |    audioEnabled INTEGER NOT NULL DEFAULT 1,
          |    enableAudioRestricted INTEGER NOT NULL DEFAULT 0,
          |    videoEnabled INTEGER NOT NULL DEFAULT 1,
          |    speaking INTEGER NOT NULL DEFAULT 0,
          |    ringing INTEGER NOT NULL DEFAULT 0,
          |    addedTime INTEGER NOT NULL,
          |    audioWeight INTEGER NOT NULL DEFAULT 0,
          |    stagePosition INTEGER NOT NULL DEFAULT 9999,
          |    stageStreamId TEXT,
          |    gridStreamId TEXT,
          |    gridPageNumber INTEGER,
          |    firstJoinedTime INTEGER,
          |    joinedTime INTEGER,
          |    pinnedSeq INTEGER
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity (
          |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    confId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    ringing INTEGER NOT NULL DEFAULT 0,
          |    messageTime INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (
          |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    confId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    addedTime INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(
          |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    confId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    addedTime INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (
          |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
          |    confId TEXT NOT NULL,
          |    userId TEXT NOT NULL,
          |    requestType TEXT NOT NULL DEFAULT 'none',
          |    addedTime INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // These unique indexes allow one member row per (confId, userId, viewType) and one row per
      // (confId, userId) in the speak, spotlight and waiting tables. The ring log has no unique
      // index, so it can hold repeated entries for the same user.
      driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexParticipantConfIdUserIdViewType ON MeetingsMemberEntity (confId, userId, viewType)", 0)
      driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)", 0)
      driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpotlightConfIdUserId ON SpotLightMemberEntity (confId, userId)", 0)
      driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)", 0)
      return QueryResult.Unit
    }

    // A block for threshold N runs when oldVersion <= N and newVersion > N, and the blocks always
    // run in ascending order within one call. For example, old 3 and new 7 runs the blocks for 3,
    // 4, 5 and 6 but skips the block for 2.
    private fun migrateInternal(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
    ): QueryResult.Value<Unit> {
      // Drops RequestsEntity and its rows, creates RequestMemberEntity whose unique key includes
      // requestType, and adds the spotlight table.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, "DROP TABLE IF EXISTS RequestsEntity", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS RequestMemberEntity(
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    requestType TEXT NOT NULL DEFAULT 'none',
            |    addedTime INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexRequestConfIdUserIdRequestType ON RequestMemberEntity (confId, userId, requestType)", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS SpotLightMemberEntity(
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    addedTime INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpotlightConfIdUserId ON SpotLightMemberEntity (confId, userId)", 0)
      }
      if (oldVersion <= 3 && newVersion > 3) {
        // Dropping and recreating the table discards every stored member row at this step. The
        // recreated table still lacks the three columns that the version 6 block adds.
        driver.execute(null, "DROP TABLE IF EXISTS MeetingsMemberEntity", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS MeetingsMemberEntity(
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    name TEXT,
            |    viewType TEXT NOT NULL DEFAULT 'user',
            |    memberType TEXT NOT NULL DEFAULT 'silent',
            |    role TEXT NOT NULL DEFAULT 'NONE',
            |    audioEnabled INTEGER NOT NULL DEFAULT 1,
            |    enableAudioRestricted INTEGER NOT NULL DEFAULT 0,
            |    videoEnabled INTEGER NOT NULL DEFAULT 1,
            |    speaking INTEGER NOT NULL DEFAULT 0,
            |    ringing INTEGER NOT NULL DEFAULT 0,
            |    addedTime INTEGER NOT NULL,
            |    audioWeight INTEGER NOT NULL DEFAULT 0,
            |    stagePosition INTEGER NOT NULL DEFAULT 9999,
            |    stageStreamId TEXT,
            |    gridStreamId TEXT,
            |    gridPageNumber INTEGER
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexParticipantConfIdUserIdViewType ON MeetingsMemberEntity (confId, userId, viewType)", 0)
      }
      // Adds the ring-log table without touching any existing table.
      if (oldVersion <= 4 && newVersion > 4) {
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS MeetingsMemberRingLogEntity (
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    ringing INTEGER NOT NULL DEFAULT 0,
            |    messageTime INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
      if (oldVersion <= 5 && newVersion > 5) {
        // RequestMemberEntity is dropped together with its rows, and requests move into separate
        // waiting and speak tables keyed on (confId, userId) only.
        driver.execute(null, "DROP TABLE IF EXISTS RequestMemberEntity", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS WaitingRequestMemberEntity (
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    requestType TEXT NOT NULL DEFAULT 'none',
            |    addedTime INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexWaitingRequestConfIdUserId ON WaitingRequestMemberEntity (confId, userId)", 0)
        driver.execute(null, """
            |CREATE TABLE IF NOT EXISTS SpeakRequestMemberEntity (
            |    pkId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
            |    confId TEXT NOT NULL,
            |    userId TEXT NOT NULL,
            |    requestType TEXT NOT NULL DEFAULT 'none',
            |    addedTime INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        driver.execute(null, "CREATE UNIQUE INDEX IF NOT EXISTS IndexSpeakRequestConfIdUserId ON SpeakRequestMemberEntity (confId, userId)", 0)
      }
      // The columns are added in place, so existing member rows keep their data and read null in
      // the three new columns.
      if (oldVersion <= 6 && newVersion > 6) {
        driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN firstJoinedTime INTEGER", 0)
        driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN joinedTime INTEGER", 0)
        driver.execute(null, "ALTER TABLE MeetingsMemberEntity ADD COLUMN pinnedSeq INTEGER", 0)
      }
      return QueryResult.Unit
    }

    // Interleaves migrateInternal with callbacks. Only callbacks whose afterVersion lies in
    // [oldVersion, newVersion) run, in ascending order, and each one runs right after the schema
    // reaches afterVersion + 1.
    public override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.Value<Unit> {
      // lastVersion records the version the schema has reached so far; each later migrateInternal
      // call resumes from it.
      var lastVersion = oldVersion
      // For example, with old 2, new 7 and one callback at afterVersion 4: migrateInternal(2, 5)
      // runs blocks 2, 3 and 4, then the callback runs and lastVersion becomes 5. When two
      // callbacks share the same afterVersion, the second call is migrateInternal(v+1, v+1), which
      // runs no block.
      callbacks.filter { it.afterVersion in oldVersion until newVersion }
          .sortedBy { it.afterVersion }
          .forEach { callback ->
        migrateInternal(driver, oldVersion = lastVersion, newVersion = callback.afterVersion + 1)
        callback.block(driver)
        lastVersion = callback.afterVersion + 1
      }
      // This step is skipped when the last callback already brought the schema to newVersion, that
      // is when afterVersion equals newVersion - 1. Nothing runs at all when oldVersion is not
      // below newVersion.
      if (lastVersion < newVersion) {
        migrateInternal(driver, lastVersion, newVersion)
      }
      return QueryResult.Unit
    }
  }
}
