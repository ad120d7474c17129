/*
 * Chooses which Resource subtype to build by checking the JSON object for an identifying key, then
 * lets Gson's context fill that subtype.
 */
package com.zoho.notebook.nb_sync.sync.models

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import java.lang.reflect.Type

class ResourceDeserializer : JsonDeserializer<Resource?> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Resource? {
        if (json != null) {
            val jsonObject = json.asJsonObject
            // Keys are checked in order, so an object carrying both notecard_id and collection_id
            // becomes a Notecard; one with none of the three keys fails.
            return when {
                jsonObject.has("notecard_id") -> context!!.deserialize<Resource.Notecard>(
                    jsonObject,
                    Resource.Notecard::class.java
                )
                jsonObject.has("collection_id") -> context!!.deserialize<Resource.Collection>(
                    jsonObject,
                    Resource.Collection::class.java
                )
                jsonObject.has("notebook_id") -> context!!.deserialize<Resource.Notebook?>(
                    jsonObject,
                    Resource.Notebook::class.java
                )
                else -> throw JsonParseException("Unknown resource type: $jsonObject")
            }
        } else {
            // A null element is rejected rather than mapped to a null Resource.
            throw JsonParseException("Invalid JSON")
        }
    }
}
