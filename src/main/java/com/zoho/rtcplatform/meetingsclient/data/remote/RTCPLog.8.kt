package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.Serializable

@Serializable
class RTCPLog {
    companion object {
    }

    @Serializable(with = AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3(private val value: String) {
        companion object {
        }


        @Serializable
        data class ICE_CHECKING(val v: String = "ICE_CHECKING") : AdditionalInfo3(v) {
            companion object {
            }
        }

        @Serializable
        data class ICE_CANDIDATE(val v: String = "ICECANDIDATE") : AdditionalInfo3(v) {
            companion object {
            }
        }

        @Serializable
        data class ICE_CLOSED(val v: String = "ICE_CLOSED") : AdditionalInfo3(v) {
            companion object {
            }
        }

    }
}
