/*
 * Declares the database entry point: one query object per table, all sharing Transacter's
 * transaction support. Schema and the invoke factory both delegate to extension functions on the
 * interface's KClass from the meetingsclient package. Building a database needs a SqlDriver plus
 * adapters for the two entity types that take one. Callers write RTCPMeetingsDatabase(driver, ...)
 * through the invoke operator rather than a constructor.
 */
package com.zoho.rtcplatform

import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.zoho.rtcplatform.meetingsclient.newInstance
import com.zoho.rtcplatform.meetingsclient.schema

internal interface RTCPMeetingsDatabase : Transacter {
    val meetingsMemberEntityQueries: MeetingsMemberEntityQueries

    val meetingsMemberRingLogEntityQueries: MeetingsMemberRingLogEntityQueries

    val speakRequestMemberEntityQueries: SpeakRequestMemberEntityQueries

    val spotLightMemberEntityQueries: SpotLightMemberEntityQueries

    val waitingRequestMemberEntityQueries: WaitingRequestMemberEntityQueries

    public companion object {
        public val Schema: SqlSchema<QueryResult.Value<Unit>>
            get() = RTCPMeetingsDatabase::class.schema

        public operator fun invoke(
            driver: SqlDriver,
            MeetingsMemberEntityAdapter: MeetingsMemberEntity.Adapter,
            WaitingRequestMemberEntityAdapter: WaitingRequestMemberEntity.Adapter,
        ): RTCPMeetingsDatabase = RTCPMeetingsDatabase::class.newInstance(driver,
                MeetingsMemberEntityAdapter, WaitingRequestMemberEntityAdapter)
    }
}
