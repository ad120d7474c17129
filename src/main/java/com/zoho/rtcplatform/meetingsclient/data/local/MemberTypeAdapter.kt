/*
 * SQLDelight column adapter that stores MemberType as a String column, encoding through its value
 * property and decoding through actualValueOf.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberType

class MemberTypeAdapter : ColumnAdapter<MemberType, String> {
    override fun decode(databaseValue: String): MemberType {
        // Read path: maps the stored text back to a member type.
        return MemberType.actualValueOf(databaseValue)
    }

    override fun encode(value: MemberType): String {
        return value.value
    }
}
