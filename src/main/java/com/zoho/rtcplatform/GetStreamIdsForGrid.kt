/*
 * Pairs a user id with a grid stream id that may be null.
 */
package com.zoho.rtcplatform

data class GetStreamIdsForGrid(
    val userId: String,
    val gridStreamId: String?
)
