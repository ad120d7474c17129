package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

/**
 * Sets the 'status' property in the provided JsonObject to "miss" if the 'operation' property holds a string value.
 *
 * @param jsonObject The JsonObject to modify.
 * @return The modified JsonObject with 'status' set to "miss" if 'operation' holds a string value.
 */
object MissStatusUpdate : (JsonObject) -> JsonObject {

    /**
     * Mutates and returns the same object.
     */
    override fun invoke(jsonObject: JsonObject): JsonObject {
        // Only a string 'operation' marks the object; a missing, null or non-string value leaves
        // it unchanged.
        if (jsonObject.get("operation")?.asStringSafe() != null) {
            jsonObject.addProperty("status", "miss")
        }
        return jsonObject
    }
}
