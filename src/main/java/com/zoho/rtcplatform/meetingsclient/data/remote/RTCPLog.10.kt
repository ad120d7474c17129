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
    val eventID: SubCategory,
    val payLoad: EventPayLoad,
    val eventTime: Long,
    val relatedEventID : String,
    val additionalInfo: AdditionalInfo?)
{

    /**
     * Written by constant name, for example "TIMEOUT".
     */
    @Serializable(with = EnumeratorSerializer::class)
    enum class Message { INITIATED, COMPLETED, FAILED, TIMEOUT, INCOMPLETE, INTERMEDIATE }

    @Serializable(with = EnumeratorSerializer::class)
    enum class SubCategory(val value: String, val timeout: Long=-1) {
        START_MEETING("START", 60_000), JOIN_MEETING("JOIN",  60_000), DISABLE_VIDEO("MUTE_VIDEO", 5000), ENABLE_VIDEO("UNMUTE_VIDEO", 5000),
        DISABLE_AUDIO("MUTE_AUDIO", 5000), ENABLE_AUDIO("UNMUTE_AUDIO", 5000), START_SCREEN_SHARE("START_SCREEN_SHARE", 5000),
        STOP_SCREEN_SHARE("STOP_SCREEN_SHARE", 5000), BRING_TO_SPOTLIGHT("ADD_SPOTLIGHT", 5000), REMOVE_FROM_SPOTLIGHT("REMOVE_SPOTLIGHT", 5000),
        CONFIGURE_SPOTLIGHT("UPDATE_SPOTLIGHT", 5000), DISABLE_SPOTLIGHT("DISABLE_SPOTLIGHT", 5000), LEAVE_MEETING("LEAVE", 10000),
        END_MEETING("END", 10000), RECONNECT("RECONNECT", 16000), SWITCH_LAYOUT("LAYOUT_SWITCH", 5000), IP_VERSION_INFO("IP_VERSION_INFO"),
        WMS_INFO("WMS_INFO"), WMS_CONNECTION("WMS_CONNECTION", 10_000), VALIDATE("VALIDATE", 5000), SCREEN_SHARE("SCREEN_SHARE"),
        ENABLE_AUDIO_ALL("UNMUTE_ALL", 5000), DISABLE_AUDIO_ALL("MUTE_ALL", 5000), ENABLE_AUDIO_RESTRICTION("UNMUTE_RESTRICTION", 5000),
        ASSIGN_AND_LEAVE_MEETING("ASSIGN_AND_LEAVE", 10000), DISABLE_OTHER_AUDIO("MUTE_AUDIO", 5000), ENABLE_OTHER_AUDIO("UNMUTE_AUDIO", 5000),
        UNDEFINED("UNDEFINED")
    }

    @Serializable(with = AdditionalInfo3Serializer::class)
    sealed class AdditionalInfo3(val value: String)
    {
        @Serializable
        data class OFFER(val v: String = "OFFER"): AdditionalInfo3(v)
        @Serializable
        data class OTHER(val v: String = ""): AdditionalInfo3(v)
    }

    object AdditionalInfo3Serializer: KSerializer<AdditionalInfo3>
    {
        override val descriptor: SerialDescriptor=
            PrimitiveSerialDescriptor("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.AdditionalInfo3", PrimitiveKind.STRING)

        /**
         * Every string decodes to OTHER, including "OFFER", so the decoded subclass is never
         * OFFER.
         */
        override fun deserialize(decoder: Decoder): AdditionalInfo3 = AdditionalInfo3.OTHER(decoder.decodeString())

        /**
         * Only the wrapped string is written, so OFFER and OTHER carrying the same string encode
         * identically.
         */
        override fun serialize(encoder: Encoder, value: AdditionalInfo3) = encoder.encodeString(value.value)
    }

    object EnumeratorSerializer: KSerializer<Enum<*>>
    {
        override val descriptor: SerialDescriptor get() = PrimitiveSerialDescriptor("com.zoho.rtcplatform.meetingsclient.webrtcconnection.RTCPLogger.Enumerator", PrimitiveKind.STRING)

        override fun serialize(encoder: Encoder, value: Enum<*>)
        {
            // Any enum that is neither SubCategory nor Message is written as "Undefined".
            encoder.encodeString(if(value is SubCategory) value.value else if(value is Message) value.name else "Undefined")
        }

        // Sub-categories match on their value, messages on their name
        override fun deserialize(decoder: Decoder): Enum<*>
        {
            val decoded = decoder.decodeString()
            // Sub-categories are tried first, and find returns the earliest declared match, so
            // "MUTE_AUDIO" always decodes as DISABLE_AUDIO and never as DISABLE_OTHER_AUDIO. A
            // string matching neither enum makes first throw NoSuchElementException.
            return SubCategory.values().find { it.value == decoded } ?: Message.values().first { it.name == decoded }
        }
    }
}
