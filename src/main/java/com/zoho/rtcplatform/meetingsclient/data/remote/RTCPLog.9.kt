package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

@Serializable
class RTCPLog(
    private val stage: String,
    private val fhint: String,
    private val state: AdditionalInfo3,
    private val err_message: String,
    private val action: AdditionalInfo3,
    private val err_type: String,
    private val err_category: String,
    private val err_context: String,
) {

    /**
     * Any one [AdditionalInfo3] info in RTCPLog
     */
    @Serializable(with = AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3(private val value: String) {

        /**
         * [v] as "ICE_CONNECTED"
         */
        @Serializable
        data class ICE_CONNECTED(val v: String = "ICE_CONNECTED") : AdditionalInfo3(v)

        /**
         * [v] as "ICE_DISCONNECTED"
         */
        @Serializable
        data class ICE_DISCONNECTED(val v: String = "ICE_DISCONNECTED") :
            AdditionalInfo3(v)

        /**
         * [v] as "ICE_FAILED"
         */
        @Serializable
        data class ICE_FAILED(val v: String = "ICE_FAILED") :
            AdditionalInfo3(v)
    }

}
