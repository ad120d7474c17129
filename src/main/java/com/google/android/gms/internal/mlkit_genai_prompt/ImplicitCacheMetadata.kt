/*
 * Holds one cache entry's name, path and last access time, with equality and hashing over all
 * three fields and a JSON form for storage.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import org.json.JSONObject

class ImplicitCacheMetadata(
     override val name: String,
     override val path: String,
     val lastAccessTime: Long,
) : CacheEntry {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImplicitCacheMetadata) return false

        if (this.name != other.name) return false
        if (this.path != other.path) return false
        if (this.lastAccessTime != other.lastAccessTime) return false

        return true
    }

    /**
     * Uses the same three fields as equals, combined with the usual factor of 31, so equal entries
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = this.name.hashCode()
        result = 31 * result + this.path.hashCode()
        result = 31 * result + this.lastAccessTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ImplicitCacheMetadata(name=${this.name}, path=${this.path}, lastAccessTime=${this.lastAccessTime})"
    }

    override fun toJson(): JSONObject {
        val json = JSONObject()
        // The name is stored under the key "id", not "name".
        json.put("id", this.name)
        json.put("path", this.path)
        json.put("last_access_time", this.lastAccessTime)
        return json
    }
}
