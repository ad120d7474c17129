/*
 * Reads the index file as a JSON array and passes it to parseIndex. A missing, blank or unreadable
 * file gives an empty map.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log

import java.io.IOException

import org.json.JSONArray
import org.json.JSONException

internal class IndexLoader(
    private val cacheManager: CacheFileManager,
    private val context: Context
) {
    suspend operator fun invoke(): Map<String, CacheEntry> {
        val indexFile = cacheManager.getIndexFile(context)
        if (!indexFile.exists()) {
            return emptyMap()
        }
        return try {
            val content: String = indexFile.readText()
            if (content.isBlank()) {
                return emptyMap()
            }
            cacheManager.parseIndex(JSONArray(content))
        } catch (e: IOException) {
            Log.e("CacheFileManager", "Failed to read cache index file.", e)
            emptyMap()
        } catch (e: JSONException) {
            Log.e("CacheFileManager", "Cache index file is corrupted.", e)
            // A file that is not a valid JSON array is deleted, so later loads start from an empty
            // index instead of failing again.
            indexFile.delete()
            emptyMap()
        }
    }
}
