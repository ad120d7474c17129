/*
 * Forwards its four arguments by name and unchanged to addRTCPLog and returns that call's result,
 * so callers in this package reach it through a suspend function.
 */
package com.zoho.rtcplatform.meetingsclient.webrtcconnection

import com.zoho.rtcplatform.meetingsclient.data.remote.RTCPLog
import com.zoho.rtcplatform.meetingsclient.data.remote.addRTCPLog

internal suspend fun addRTCPLogAfterDelay(
    subCategory: RTCPLog.SubCategory,
    message: RTCPLog.Message,
    additionalInfo2: RTCPLog.AdditionalInfo2?,
    addDelay: Boolean
) = addRTCPLog(
    subCategory = subCategory,
    message = message,
    additionalInfo2 = additionalInfo2,
    addDelay = addDelay
)
