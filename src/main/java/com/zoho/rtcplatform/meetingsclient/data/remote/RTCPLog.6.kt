package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

@Serializable
data class RTCPLog(
    val moduleId: Long,
    val userId: Long,
    val peerId: Long,
    val type: String,
    val stage: Stage,
    val partnerId: Long,
    val sdpMid: String,
    val sdpMLineId: Int,
    val additionalInfo1: String,
    val additionalInfo2: AdditionalInfo2,
    val additionalInfo3: AdditionalInfo3,
    val timeDelta: Long
) {
    companion object {

    }

    object AdditionalInfo2Serializer : KSerializer<AdditionalInfo2> {

        /**
         * A primitive STRING descriptor makes this field encode as a bare string, not an object.
         */
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(
                "com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.AdditionalInfo2",
                PrimitiveKind.STRING
            )

        // Every decoded value is kept as OTHER.
        override fun deserialize(decoder: Decoder): AdditionalInfo2 {
            return AdditionalInfo2.OTHER(decoder.decodeString())
        }

        /**
         * Only the string is written, so the subtype is lost; decoding returns OTHER holding the
         * same value.
         */
        override fun serialize(encoder: Encoder, value: AdditionalInfo2) {
            encoder.encodeString(value.value)
        }
    }

    /**
     * Fields typed AdditionalInfo3 use this serializer instead of the subclasses' generated ones.
     */
    @Serializable(with = RTCPLog.AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3 constructor(val value: String) {

        constructor() : this("")

        @Serializable
        data class ANSWER(val v: String = "ANSWER") : AdditionalInfo3(v) {
            companion object {

            }
        }

        @Serializable
        data class CLOSED(val v: String = "CLOSED") : AdditionalInfo3(v) {
            companion object {

            }
        }

        @Serializable
        data class CONNECTED(val v: String = "CONNECTED") :
            AdditionalInfo3(v) {
            companion object {

            }
        }

        companion object {

        }
    }
}
