/*
 * Maps server status strings to constants. from matches case-insensitively and returns null for a
 * null or unknown string; for example, "Missed" and "MISSED" both give Missed.
 */
package com.zoho.livechat.android.modules.calls.domain.entities

/**
 * Where a call stands on the server.
 */
enum class CallStatus(val value: String) {
    Initiated("initiated"),
    Invited("invited"),
    Accepted("accepted"),
    Connected("connected"),
    Ended("ended"),
    Missed("missed"),
    Cancelled("cancelled"),
    Rejected("rejected");

    companion object {
        fun from(value: String?): CallStatus? = entries.firstOrNull { it.value.equals(value, true) }
    }
}
