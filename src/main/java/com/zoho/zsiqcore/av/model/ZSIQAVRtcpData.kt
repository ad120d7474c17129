package com.zoho.zsiqcore.av.model

/**
 * Credentials and details the call engine needs to join a call's media session.
 */
data class ZSIQAVRtcpData(
    val visitor: String,
    val application: String,
    val appVersion: String,
    val clientConvOTP: String?,
    val conferenceKey: String?,
    val cookie: String?,
    val conversationId: String?,
    val mediaId: String?,
    val loggset: String,
    val recordingType: String?,
    val zsiqServiceUrl: String,
)
