/*
 * SQLDelight column adapter that stores MemberRole as a String column, encoding through its value
 * property and decoding through actualValueOf.
 */
package com.zoho.rtcplatform.meetingsclient.data.local

import app.cash.sqldelight.ColumnAdapter
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

class MemberRoleAdapter : ColumnAdapter<MemberRole, String> {
    override fun decode(databaseValue: String): MemberRole {
        // Read path: maps the stored text back to a role.
        return MemberRole.Companion.actualValueOf(databaseValue)
    }

    override fun encode(value: MemberRole): String {
        return value.value
    }
}
