/*
 * Builds the RTCP data object for the call SDK from a media response plus the attender, app and
 * package names that the caller supplies.
 */
package com.zoho.livechat.android.modules.calls.data.repositories.mappers

import com.zoho.livechat.android.constants.UrlUtil
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.zsiqcore.av.model.ZSIQAVRtcpData

internal fun MediaResponse.toRTCPEntity(
    attenderName: String,
    appName: String,
    packageName: String
): ZSIQAVRtcpData {
    // When rtcpCredential is null, the OTP, conference key and cookie all become null. appVersion
    // is filled from packageName, and the !! on the service URL throws NullPointerException if
    // getServiceUrl returns null.
    return ZSIQAVRtcpData(
        visitor = attenderName,
        application = appName,
        appVersion = packageName,
        clientConvOTP = rtcpCredential?.clientOtp,
        conferenceKey = rtcpCredential?.conferenceKey,
        cookie = rtcpCredential?.userId,
        conversationId = conversationId,
        mediaId = mediaId,
        loggset = "",
        recordingType = recordingType,
        zsiqServiceUrl = UrlUtil.getServiceUrl()!!
    )
}
