/*
 * Builds a ZSmartTrainReservation from a JSON object, copying four top-level keys when present and
 * ignoring every other key.
 */
package com.zoho.notebook.nb_core.models.zn.ZSmart.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zoho.notebook.nb_core.models.zn.ZSmart.ZSmartTrainReservation
import java.lang.reflect.Type

class ZSmartTrainDeserializer : JsonDeserializer<ZSmartTrainReservation> {

    override fun deserialize(jsonElement: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ZSmartTrainReservation {
        val jsonObject = jsonElement.asJsonObject

        val zSmartTrainReservation = ZSmartTrainReservation()
        val keysWrapper = jsonObject.asMap()
        if (keysWrapper.containsKey("@context")) {
            zSmartTrainReservation.context = jsonObject.get("@context").asString
        }
        if (keysWrapper.containsKey("@schema_version")) {
            zSmartTrainReservation.schemaVersion = jsonObject.get("@schema_version").asDouble
        }
        if (keysWrapper.containsKey("@type")) {
            zSmartTrainReservation.type = jsonObject.get("@type").asString
        }
        if (keysWrapper.containsKey("ticketNumber")) {
            zSmartTrainReservation.ticketNumber = jsonObject.get("ticketNumber").asString
        }
        // Always returns the newly built instance, never null.
        return zSmartTrainReservation
    }
}
