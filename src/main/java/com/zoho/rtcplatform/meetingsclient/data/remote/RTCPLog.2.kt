package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

/**
 * Because sessions has no default, decoding fails when the field is absent.
 */
@Serializable
data class RTCPLog(
    val sessions: List<Session>,
) {
    /**
     * Encoding uses AdditionalInfo2Serializer instead of the plugin's generated sealed-class
     * serializer.
     */
    @Serializable(AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(private val value: String) {

        // &&&&&&&&&&& AUDIO ACTION &&&&&&&&&&&&& //
        // Each subtype carries one string that defaults to its own name.
        @Serializable
        data class AUDIO_DOWNSTREAM(
            val v: String = "AUDIO_DOWNSTREAM",
        ) : AdditionalInfo2(v)
        @Serializable
        data class AUDIO_INPUT_MUTE(
            val v: String = "AUDIO_INPUT_MUTE",
        ) : AdditionalInfo2(v)
        @Serializable
        data class AUDIO_INPUT_UNMUTE(
            val v: String = "AUDIO_INPUT_UNMUTE",
        ) : AdditionalInfo2(v)
    }
}
