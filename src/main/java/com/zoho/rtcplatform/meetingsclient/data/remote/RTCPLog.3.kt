package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

@Serializable
class RTCPLog {

    /**
     * AdditionalInfo2Serializer, not the generated sealed-class serializer, encodes these.
     */
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(private val value: String) {
        @Serializable
        data class AUDIO_UPSTREAM(val v: String = "AUDIO_UPSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class DATA_CHANNEL(val v: String = "DATACHANNEL") : AdditionalInfo2(v)

        @Serializable
        data class OTHER(val v: String = "") : AdditionalInfo2(v)
    }

}
