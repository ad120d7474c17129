package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The addinfo fields have no defaults, so decoding needs their keys present even when the value is
 * null.
 */
@Serializable
data class RTCPLog(
    @SerialName("actionid") val actionId: Long,
    @SerialName("subcategory") @Serializable(with = EnumeratorSerializer::class) val subCategory: SubCategory,
    @SerialName("sessionid") val sessionId: String,
    @Serializable(with = EnumeratorSerializer::class) val message: Message,
    @SerialName("ctime") val createdTime: Long,
    @SerialName("addinfo1") val additionalInfo1: Int?,
    @SerialName("addinfo2") val additionalInfo2: AdditionalInfo2?,
    @SerialName("addinfo3") val additionalInfo3: AdditionalInfo3?,
) {
    /**
     * Subtypes are written through AdditionalInfo2Serializer, not the generated sealed-class
     * polymorphic format.
     */
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(val value: String = "") {
        @Serializable
        data class AUDIO_UPSTREAM(val v: String = "AUDIO_UPSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class DATA_CHANNEL(val v: String = "DATACHANNEL") : AdditionalInfo2(v)

        @Serializable
        data class OTHER(val v: String = "") : AdditionalInfo2(v)

        @Serializable
        data class SCREEN_SHARE_DOWNSTREAM(val v: String = "SS_DOWNSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class SCREEN_SHARE_UPSTREAM(val v: String = "SS_UPSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_DOWNSTREAM(val v: String = "VIDEO_DOWNSTREAM") : AdditionalInfo2(v)
    }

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
