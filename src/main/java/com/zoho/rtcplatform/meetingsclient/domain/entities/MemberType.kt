/*
 * Decodes member type strings: anything except exactly "active", even empty or differently cased
 * text, becomes SILENT.
 */
package com.zoho.rtcplatform.meetingsclient.domain.entities

enum class MemberType(val value: String) {
    ACTIVE("active"),
    SILENT("silent");

    companion object {
        fun actualValueOf(value: String): MemberType {
            return if (value == ACTIVE.value) ACTIVE else SILENT
        }
    }
}
