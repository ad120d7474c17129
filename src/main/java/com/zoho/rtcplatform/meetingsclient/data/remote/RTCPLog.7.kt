package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys missing from the input decode as null.
 */
@Serializable
data class RTCPLog(
    val au: Int? = null,
    val cf: String? = null,
    val ct: Int? = null,
    val com: Int? = null,
    val adi: AdditionalInfo? = null,
    val cData: List<CData>? = null
) {
    /**
     * Each subclass defaults v to its own name, so value holds that state string unless another is
     * passed.
     */
    @Serializable(with = AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3(val value: String) {
        @Serializable
        data class CONNECTING(val v: String = "CONNECTING") : AdditionalInfo3(v)

        @Serializable
        data class FAILED(val v: String = "FAILED") : AdditionalInfo3(v)

        @Serializable
        data class DISCONNECTED(val v: String = "DISCONNECTED") : AdditionalInfo3(v)
    }
}
