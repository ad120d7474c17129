/*
 * Picks the concrete SearchResource subtype during decoding by reading the raw JSON object before
 * any typed decoding runs.
 */
package com.zoho.notebook_api_kit.response

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object ResourceSerializer : JsonContentPolymorphicSerializer<SearchResource>(SearchResource::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<SearchResource> {
        // A non-object element throws here rather than reaching the type check.
        val jsonObject = element.jsonObject
        // A missing key or a JSON null gives null, which then falls to the else branch.
        val resourceType = jsonObject["resource_type"]?.jsonPrimitive?.contentOrNull

        // Matching is exact and case-sensitive, so "note" is rejected. NOTE maps to Notecard. Any
        // unknown value stops decoding, with the whole payload in the message.
        return when (resourceType) {
            "NOTEBOOK" -> SearchResource.Notebook.serializer()
            "COLLECTION" -> SearchResource.Collection.serializer()
            "NOTE" -> SearchResource.Notecard.serializer()
            else -> throw SerializationException(
                "Unknown resource_type: $resourceType, payload=$jsonObject"
            )
        }
    }
}
