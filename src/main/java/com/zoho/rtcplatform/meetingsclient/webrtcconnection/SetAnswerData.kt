/*
 * Groups ICE candidate strings, a reconnection flag and a log subcategory together.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog

data class SetAnswerData(
    val iceCandidates: List<String>,
    val reconnection: Boolean,
    val subCategory : RTCPLog.SubCategory
)
