/*
 * Holds one shared Json configuration and turns maps and loose Kotlin values into JSON trees. The
 * map extension serializes through a custom map strategy, which converts each value recursively
 * with toJsonElement.
 */
package com.zoho.wms.pex.internals

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

@OptIn(ExperimentalSerializationApi::class)
val PexJson = Json {
    // Unknown keys in input are skipped instead of making decoding fail.
    ignoreUnknownKeys = true
    isLenient = true
    encodeDefaults = true
    // Null-valued properties are left out of encoded output rather than written as null.
    explicitNulls = false
    prettyPrint = false
    coerceInputValues = true
}

/** Encodes this map to a [JsonElement]. */
fun Map<String,Any?>.encodeToJsonElement() = PexJson.encodeToJsonElement(PexAnyMapSerializationStrategy(),this)

/** Converts the current [Any] object to [JsonElement] */
internal fun Any?.toJsonElement() : JsonElement {
    // Unsigned values are widened to ULong so they keep their unsigned value; anything unmatched,
    // such as the Char 'x', becomes its toString text "x".
    return when(val value = this) {
        is JsonElement -> value
        null -> JsonNull
        is Boolean -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is UByte -> JsonPrimitive(value.toULong())
        is UShort -> JsonPrimitive(value.toULong())
        is UInt -> JsonPrimitive(value.toULong())
        is ULong -> JsonPrimitive(value)
        is String -> JsonPrimitive(value)
        is Map<*,*> -> buildJsonObject { value.entries.forEach { put(it.key.toString(), it.value.toJsonElement()) } }
        is List<*> -> JsonArray(value.map { it.toJsonElement() })
        else -> JsonPrimitive(value.toString())
    }
}
