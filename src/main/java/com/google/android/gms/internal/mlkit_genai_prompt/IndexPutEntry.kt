/*
 * Stores an entry under its key in the index map and replaces any earlier entry for that key.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log

internal class IndexPutEntry(
    private val key: String,
    private val entry: CacheEntry,
    private val cacheManager: CacheFileManager,
    private val context: Context
) {
    suspend operator fun invoke(map: MutableMap<String, CacheEntry>) {
        val existingEntry = map[key]
        if (existingEntry != null) {
            Log.i("CacheFileManager", "Overwriting cache with name '" + key + "'.")
            // Delete the old file if it's no longer in use
            if (existingEntry.fileName != entry.fileName) {
                // For example, if the old file is 'x' and the new one is 'y', 'x' is deleted. If
                // both are 'x', it is kept because the new entry refers to it.
                cacheManager.deleteCacheFile(context, existingEntry)
            }
        }

        map[key] = entry
    }
}
