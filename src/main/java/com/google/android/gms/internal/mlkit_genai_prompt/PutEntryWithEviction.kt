/*
 * Inserts a new entry into the index map and deletes the file of any entry it replaces. It then
 * applies the optional eviction policy to the updated map and removes each returned entry along
 * with its file.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log

internal class PutEntryWithEviction(
    private val key: String,
    private val cacheManager: CacheFileManager,
    private val context: Context,
    private val newEntry: CacheEntry,
    private val evictionPolicy: Function1<MutableMap<String, CacheEntry>, Collection<CacheEntry>>?
) {
    suspend operator fun invoke(map: MutableMap<String, CacheEntry>) {
        val existingEntry = map[key]
        if (existingEntry != null) {
            Log.i("CacheFileManager", "Overwriting cache with name '" + key + "'.")
            // The old file is deleted whether or not its file name matches the new entry's.
            cacheManager.deleteCacheFile(context, existingEntry)
        }

        map[key] = newEntry

        if (evictionPolicy != null) {
            for (candidate in evictionPolicy.invoke(map)) {
                // The entry being written is never evicted, so its destination file is not
                // deleted before the caller writes to it.
                if (candidate.key == newEntry.key) {
                    Log.w(
                        "CacheFileManager",
                        "Eviction policy attempts to delete cache being written: " + candidate.key
                    )
                    continue
                }
                // Candidates are removed by key. If a candidate is listed twice or is not in the
                // map, remove returns null, so each file is deleted at most once.
                val removedEntry = map.remove(candidate.key)
                if (removedEntry != null) {
                    cacheManager.deleteCacheFile(context, removedEntry)
                }
            }
        }
    }
}
