package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

@Serializable
class RTCPLog {
    // Each subtype carries its wire value in v, with the type's code as the default.
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(private val value: String) {
        @Serializable
        data class SCREEN_SHARE_DOWNSTREAM(val v: String = "SS_DOWNSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class SCREEN_SHARE_UPSTREAM(val v: String = "SS_UPSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_DOWNSTREAM(val v: String = "VIDEO_DOWNSTREAM") : AdditionalInfo2(v)
    }
}
