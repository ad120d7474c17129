/*
 * Holds one spotlight row: conference, user and the time it was added.
 */
package com.zoho.rtcplatform

data class SpotLightMemberEntity(
    val pkId: Long,
    val confId: String,
    val userId: String,
    val addedTime: Long
)
