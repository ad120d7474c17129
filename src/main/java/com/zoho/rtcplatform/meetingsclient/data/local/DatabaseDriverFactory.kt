/*
 * Builds the SQLDelight Android driver for the meetings database from a fixed file name and the
 * application context supplied by AppEnvironmentManager, with RTCPMeetingsDatabase.Schema used to
 * create or migrate it.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import com.zoho.rtcplatform.RTCPMeetingsDatabase
import com.zoho.rtcplatform.meetingsclient.AppEnvironmentManager

internal class DatabaseDriverFactory {
    fun createDriver(): SqlDriver {
        return AndroidSqliteDriver(
            schema = RTCPMeetingsDatabase.Schema,
            context = AppEnvironmentManager.getApplicationContext(),
            name = "rtcp_meetings_database.db"
        )
    }
}
