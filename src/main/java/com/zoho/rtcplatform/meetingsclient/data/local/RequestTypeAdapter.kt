/*
 * Lets SQLDelight store RequestType as its string value and read it back.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.RequestType

internal class RequestTypeAdapter : ColumnAdapter<RequestType, String> {
    /**
     * Parsing is delegated to RequestType.actualValueOf.
     */
    override fun decode(databaseValue: String): RequestType {
        return RequestType.actualValueOf(databaseValue)
    }

    override fun encode(value: RequestType): String {
        return value.value
    }
}
