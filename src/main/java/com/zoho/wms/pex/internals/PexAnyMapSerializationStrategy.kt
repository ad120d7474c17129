package com.zoho.wms.pex.internals

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

/** This class makes it possible to serialize a map with values of any type to json. It converts all the values of the map
 * to json elements and creates a json object from the converted values. */
class PexAnyMapSerializationStrategy : SerializationStrategy<Map<String, Any?>> {
    /**
     * A fresh descriptor is built on each access; it declares no elements, since the real shape is
     * decided by the map's runtime contents.
     */
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("com.zoho.wms.pex.internals.PexAnyMapSerializationStrategy.AnyMap")
    override fun serialize(encoder: Encoder, value: Map<String, Any?>) {
        // Every value goes through toJsonElement, so nested maps, lists and unsigned numbers
        // become JSON, and any other type is written as its toString text.
        var jsonElement = buildJsonObject {
            value.entries.forEach {
                put(it.key,it.value.toJsonElement())
            }
        }
        // Delegating to the JsonElement serializer means this only works with a JSON encoder.
        encoder.encodeSerializableValue(JsonElement.serializer(),jsonElement)
    }
}
