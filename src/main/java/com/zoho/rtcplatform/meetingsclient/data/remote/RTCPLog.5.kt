package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

@Serializable
data class RTCPLog(
   @Serializable(with = AdditionalInfo2Serializer::class)
   val status: AdditionalInfo2? = null,
) {


    // Serialized through AdditionalInfo2Serializer rather than as a sealed hierarchy.
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(
        val value: String
    ) {
        /**
         * Each subtype's v defaults to its own class name and becomes value, so value names the
         * variant unless a caller passes another string.
         */
        @Serializable
        data class VIDEO_INPUT_UNMUTE(val v: String = "VIDEO_INPUT_UNMUTE") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_INPUT_MUTE(val v: String = "VIDEO_INPUT_MUTE") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_UPSTREAM(val v: String = "VIDEO_UPSTREAM") : AdditionalInfo2(v)
    }
}
