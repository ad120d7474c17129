/*
 * Holds a named cache's path and prompt prefix as a CacheEntry and serialises them to JSON under
 * the keys name, path and prompt_prefix.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONObject

data class ExplicitCacheMetadata(
    override val name: String,
    override val path: String,
    val promptPrefix: String
) : CacheEntry {

    override fun toJson(): JSONObject {
        val jsonObject = JSONObject()
        jsonObject.put("name", name)
        jsonObject.put("path", path)
        jsonObject.put("prompt_prefix", promptPrefix)
        return jsonObject
    }
}
