/*
 * Rebuilds ExplicitCacheMetadata from the keys that its toJson writes, and getString throws
 * JSONException if any of the three keys is missing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONObject

/** Parser for converting JSON to ExplicitCacheMetadata. */
internal object ExplicitCacheMetadataParser : MetadataParser {
  override fun fromJson(jsonObject: JSONObject): CacheEntry {
    return ExplicitCacheMetadata(
      name = jsonObject.getString("name"),
      path = jsonObject.getString("path"),
      promptPrefix = jsonObject.getString("prompt_prefix"),
    )
  }
}
