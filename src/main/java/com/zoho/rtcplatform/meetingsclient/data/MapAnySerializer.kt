/*
 * Converts a string-keyed map of arbitrary values into a JSON object and writes it through the
 * encoder. Strings and numbers become JSON primitives, nested maps become nested objects by
 * recursion, and any other value, including booleans and lists, is written as its toString text.
 * The strategy only serializes; there is no matching deserializer.
 */
package com.zoho.rtcplatform.meetingsclient.data

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class MapAnySerializer : SerializationStrategy<Map<String, Any>> {
    /**
     * Recurses once per nested map level, so for example mapOf("a" to mapOf("b" to 1)) yields
     * {"a":{"b":1}}.
     */
    private fun toJsonElement(value: Any): JsonElement {
        return when (value) {
            is String -> JsonPrimitive(value)
            is Number -> JsonPrimitive(value)
            is Map<*, *> -> buildJsonObject {
                (value as Map<String, Any>).forEach { (k, v) ->
                    put(k, toJsonElement(v))
                }
            }
            else -> JsonPrimitive(value.toString())
        }
    }

    /**
     * A new descriptor with no declared elements is built on every access.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor(
            serialName = "com.zoho.rtcplatform.meetingsclient.webrtcconnection.MapAny",
            builderAction = { }
        )

    override fun serialize(encoder: Encoder, value: Map<String, Any>) {
        val jsonObject = buildJsonObject {
            value.forEach { (k, v) ->
                put(k, toJsonElement(v))
            }
        }
        // Writing through the JsonElement serializer means this works only with a JSON encoder.
        encoder.encodeSerializableValue(JsonElement.serializer(), jsonObject)
    }
}
