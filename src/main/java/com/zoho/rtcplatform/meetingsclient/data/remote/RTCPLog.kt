/*
 * Models one RTCP log entry and maps it to and from a flat, string-keyed record with
 * kotlinx.serialization. Enum fields go through EnumeratorSerializer, which writes a SubCategory
 * as its value and a Message as its name. The two sealed info classes go through serializers that
 * write and read one plain string. Decoding never restores a specific info subclass: any string
 * comes back wrapped in OTHER, so only the string held in value survives a round trip.
 */
package com.zoho.rtcplatform.meetingsclient.data.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Encoded keys come from the SerialName annotations, so actionId is written as actionid and
 * createdTime as ctime, while message keeps its property name. The three nullable info fields are
 * written as null when absent, and the custom serializers only ever receive non-null values.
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
     * Each subclass fixes its string in v and passes it up as value, which is all the serializer
     * writes; for example, DATA_CHANNEL() is written as DATACHANNEL. Because decoding yields
     * OTHER, a decoded OTHER("AUDIO_UPSTREAM") is not equal to AUDIO_UPSTREAM(), since data class
     * equality also compares the class, so code comparing decoded entries has to compare value.
     */
    @Serializable(with = AdditionalInfo2Serializer::class)
    sealed class AdditionalInfo2(val value: String) {

        /**
         * Leaves value empty when a subclass passes nothing up.
         */
        constructor() : this("")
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

        @Serializable
        data class AUDIO_DOWNSTREAM(val v: String = "AUDIO_DOWNSTREAM") : AdditionalInfo2(v)

        @Serializable
        data class AUDIO_INPUT_MUTE(val v: String = "AUDIO_INPUT_MUTE") : AdditionalInfo2(v)

        @Serializable
        data class AUDIO_INPUT_UNMUTE(val v: String = "AUDIO_INPUT_UNMUTE") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_INPUT_UNMUTE(val v: String = "VIDEO_INPUT_UNMUTE") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_INPUT_MUTE(val v: String = "VIDEO_INPUT_MUTE") : AdditionalInfo2(v)

        @Serializable
        data class VIDEO_UPSTREAM(val v: String = "VIDEO_UPSTREAM") : AdditionalInfo2(v)
    }

    /**
     * Encoded by name, so TIMEOUT is written as TIMEOUT; on decode, a name is looked up here only
     * after no SubCategory value matched it.
     */
    @Serializable(with = EnumeratorSerializer::class)
    enum class Message { INITIATED, COMPLETED, FAILED, TIMEOUT, INCOMPLETE, INTERMEDIATE }

    /**
     * value is the wire string and often differs from the entry name; for example,
     * BRING_TO_SPOTLIGHT is written as ADD_SPOTLIGHT. Four entries, IP_VERSION_INFO, WMS_INFO,
     * SCREEN_SHARE and UNDEFINED, give no timeout and so keep the default of -1.
     */
    @Serializable(with = EnumeratorSerializer::class)
    enum class SubCategory(val value: String, val timeout: Long=-1) {
        START_MEETING("START", 60_000), JOIN_MEETING("JOIN",  60_000), DISABLE_VIDEO("MUTE_VIDEO", 5000), ENABLE_VIDEO("UNMUTE_VIDEO", 5000),
        DISABLE_AUDIO("MUTE_AUDIO", 5000), ENABLE_AUDIO("UNMUTE_AUDIO", 5000), START_SCREEN_SHARE("START_SCREEN_SHARE", 5000),
        STOP_SCREEN_SHARE("STOP_SCREEN_SHARE", 5000), BRING_TO_SPOTLIGHT("ADD_SPOTLIGHT", 5000), REMOVE_FROM_SPOTLIGHT("REMOVE_SPOTLIGHT", 5000),
        CONFIGURE_SPOTLIGHT("UPDATE_SPOTLIGHT", 5000), DISABLE_SPOTLIGHT("DISABLE_SPOTLIGHT", 5000), LEAVE_MEETING("LEAVE", 10000),
        END_MEETING("END", 10000), RECONNECT("RECONNECT", 16000), SWITCH_LAYOUT("LAYOUT_SWITCH", 5000), IP_VERSION_INFO("IP_VERSION_INFO"),
        WMS_INFO("WMS_INFO"), WMS_CONNECTION("WMS_CONNECTION", 10_000), VALIDATE("VALIDATE", 5000), SCREEN_SHARE("SCREEN_SHARE"),
        ENABLE_AUDIO_ALL("UNMUTE_ALL", 5000), DISABLE_AUDIO_ALL("MUTE_ALL", 5000), ENABLE_AUDIO_RESTRICTION("UNMUTE_RESTRICTION", 5000),
        /**
         * DISABLE_OTHER_AUDIO and ENABLE_OTHER_AUDIO share their values with DISABLE_AUDIO and
         * ENABLE_AUDIO, so each pair encodes identically, and decoding MUTE_AUDIO or UNMUTE_AUDIO
         * returns the earlier-declared DISABLE_AUDIO or ENABLE_AUDIO.
         */
        ASSIGN_AND_LEAVE_MEETING("ASSIGN_AND_LEAVE", 10000), DISABLE_OTHER_AUDIO("MUTE_AUDIO", 5000), ENABLE_OTHER_AUDIO("UNMUTE_AUDIO", 5000),
        UNDEFINED("UNDEFINED")
    }

    companion object {
    }

    /**
     * Works like AdditionalInfo2: the subclass string in value is written as it stands, so
     * ICE_CANDIDATE() is written as ICECANDIDATE, and any decoded string becomes OTHER.
     */
    @Serializable(with = AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3(val value: String) {

        constructor() : this("")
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

        @Serializable
        data class ANSWER(val v: String = "ANSWER") : AdditionalInfo3(v)

        @Serializable
        data class CLOSED(val v: String = "CLOSED") : AdditionalInfo3(v)

        @Serializable
        data class CONNECTED(val v: String = "CONNECTED") : AdditionalInfo3(v)

        @Serializable
        data class CONNECTING(val v: String = "CONNECTING") : AdditionalInfo3(v)

        @Serializable
        data class FAILED(val v: String = "FAILED") : AdditionalInfo3(v)

        @Serializable
        data class DISCONNECTED(val v: String = "DISCONNECTED") : AdditionalInfo3(v)

        @Serializable
        data class ICE_CONNECTED(val v: String = "ICE_CONNECTED") : AdditionalInfo3(v)

        @Serializable
        data class ICE_DISCONNECTED(val v: String = "ICE_DISCONNECTED") : AdditionalInfo3(v)

        @Serializable
        data class ICE_FAILED(val v: String = "ICE_FAILED") : AdditionalInfo3(v)

        @Serializable
        data class OFFER(val v: String = "OFFER"): AdditionalInfo3(v)

        @Serializable
        data class OTHER(val v: String = ""): AdditionalInfo3(v)
    }

    object AdditionalInfo2Serializer : KSerializer<AdditionalInfo2> {

        /**
         * A STRING primitive descriptor makes the whole sealed value a single string field in the
         * record rather than a nested object.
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

        override fun serialize(encoder: Encoder, value: AdditionalInfo2) {
            // Only value is written, so the subclass identity is not part of the output; OTHER("")
            // writes an empty string.
            encoder.encodeString(value.value)
        }
    }

    object AdditionalInfo3Serializer: KSerializer<AdditionalInfo3>
    {
        override val descriptor: SerialDescriptor=
            PrimitiveSerialDescriptor("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.AdditionalInfo3", PrimitiveKind.STRING)

        /**
         * Like AdditionalInfo2Serializer, this wraps whatever string arrives, including an empty
         * one, in OTHER.
         */
        override fun deserialize(decoder: Decoder): AdditionalInfo3 = AdditionalInfo3.OTHER(decoder.decodeString())

        override fun serialize(encoder: Encoder, value: AdditionalInfo3) = encoder.encodeString(value.value)
    }

    object EnumeratorSerializer: KSerializer<Enum<*>>
    {
        /**
         * Declared as a getter, so each access builds a new descriptor with the same name and the
         * STRING kind.
         */
        override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.Enumerator", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Enum<*>)
        {
            // Any enum that is neither a SubCategory nor a Message is written as Undefined; for
            // example, START_MEETING gives START and Message.FAILED gives FAILED.
            encoder.encodeString(if(value is SubCategory) value.value else if(value is Message) value.name else "Undefined")
        }

        // Sub-categories match on their value, messages on their name
        override fun deserialize(decoder: Decoder): Enum<*>
        {
            val decoded = decoder.decodeString()
            // SubCategory values are searched first, so a string that were both a value and a
            // Message name would decode as the SubCategory; the shown entries have no such
            // overlap. If neither matches, first throws NoSuchElementException, so one unknown
            // string fails decoding of the whole record.
            return SubCategory.values().find { it.value == decoded } ?: Message.values().first { it.name == decoded }
        }
    }
}
