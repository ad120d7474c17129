/*
 * Adds status, copied from the operation string, and initiated_by to a media JSON, writing into
 * the passed object and returning it.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.salesiqembed.ktx.asStringSafe

internal class InviteOperationMapper(private val response: MediaResponse) : (JsonObject) -> JsonObject {
    override fun invoke(mediaJson: JsonObject): JsonObject {
        mediaJson.get("operation")?.asStringSafe()?.let { mediaJson.addProperty("status", it) }
        // Only an explicit true counts as visitor; false and null performedByVisitor both give
        // operator.
        mediaJson.addProperty("initiated_by",
            if (response.performedByVisitor == true) "visitor" else "operator"
        )
        return mediaJson
    }
}
