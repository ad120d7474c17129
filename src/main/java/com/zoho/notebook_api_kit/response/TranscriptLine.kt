/*
 * Maps a subtitle entry to and from a JSON object with one member, whose key is the timestamp and
 * whose value is the text. TranscriptLineSerializer handles both directions through JsonElement,
 * so it works only with the Json format.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * One subtitle entry; on the wire it is a single-member object mapping the timestamp to the text.
 */
@Serializable(with = TranscriptLineSerializer::class)
data class TranscriptLine(
    val timestamp: String? = null,
    val text: String? = null
)

object TranscriptLineSerializer : KSerializer<TranscriptLine> {
    /**
     * Borrows JsonObject's descriptor because the wire form is an object keyed by data, not by
     * fixed field names.
     */
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): TranscriptLine {
        // The JsonDecoder cast fails under any non-JSON format, and jsonObject throws if the
        // element is not an object. Only the first member is read and the rest are ignored. An
        // empty object gives a line with both fields null.
        val entry = (decoder as JsonDecoder).decodeJsonElement().jsonObject.entries.firstOrNull()
        // A JSON null value becomes null text through contentOrNull, while an object or array
        // value makes jsonPrimitive throw. For example, {"00:05": "Hello"} becomes timestamp 00:05
        // with text Hello.
        return TranscriptLine(entry?.key, entry?.value?.jsonPrimitive?.contentOrNull)
    }

    /**
     * A null timestamp is written under the key "", which decodes back as that string rather than
     * null. Null text is written as JSON null and decodes back to null.
     */
    override fun serialize(encoder: Encoder, value: TranscriptLine) {
        (encoder as JsonEncoder).encodeJsonElement(JsonObject(mapOf((value.timestamp ?: "") to JsonPrimitive(value.text))))
    }
}
