/*
 * Returns the index entry stored under the key, or null when there is none.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

internal class IndexEntryLookup(private val key: String) {
    suspend operator fun invoke(map: Map<String, CacheEntry>): CacheEntry? {
        return map[key]
    }
}
