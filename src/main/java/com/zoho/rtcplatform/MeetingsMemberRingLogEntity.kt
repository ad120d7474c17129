/*
 * Holds one ring-log row: conference, user, ringing flag and message time.
 */
package com.zoho.rtcplatform

data class MeetingsMemberRingLogEntity(
    val pkId: Long,
    val confId: String,
    val userId: String,
    val ringing: Boolean,
    val messageTime: Long
)
