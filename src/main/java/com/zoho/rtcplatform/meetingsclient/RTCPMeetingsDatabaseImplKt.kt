/*
 * Exposes the schema and a constructor through the RTCPMeetingsDatabase class reference, so
 * callers write RTCPMeetingsDatabase::class.schema or newInstance without naming the internal
 * implementation.
 */
package com.zoho.rtcplatform.meetingsclient

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.zoho.rtcplatform.MeetingsMemberEntity
import com.zoho.rtcplatform.RTCPMeetingsDatabase
import com.zoho.rtcplatform.WaitingRequestMemberEntity

import kotlin.reflect.KClass

internal val KClass<RTCPMeetingsDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = RTCPMeetingsDatabaseImpl.Schema

/**
 * The member adapter comes before the waiting-request adapter.
 */
internal fun KClass<RTCPMeetingsDatabase>.newInstance(
  driver: SqlDriver,
  MeetingsMemberEntityAdapter: MeetingsMemberEntity.Adapter,
  WaitingRequestMemberEntityAdapter: WaitingRequestMemberEntity.Adapter,
): RTCPMeetingsDatabase = RTCPMeetingsDatabaseImpl(driver, MeetingsMemberEntityAdapter, WaitingRequestMemberEntityAdapter)
