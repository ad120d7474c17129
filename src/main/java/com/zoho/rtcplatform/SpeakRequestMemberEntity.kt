/*
 * Holds one speak-request row: conference, user and the time it was added.
 */
package com.zoho.rtcplatform

data class SpeakRequestMemberEntity(
    val pkId: Long,
    val confId: String,
    val userId: String,
    val addedTime: Long
)
