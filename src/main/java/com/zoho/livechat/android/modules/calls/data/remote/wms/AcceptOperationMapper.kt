/*
 * Copies the media JSON's operation string into its status field, changing the given object in
 * place and returning that same instance.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

internal object AcceptOperationMapper : (JsonObject) -> JsonObject {
    override fun invoke(mediaJson: JsonObject): JsonObject {
        mediaJson.get("operation")?.asStringSafe()?.let { mediaJson.addProperty("status", it) }
        return mediaJson
    }
}
