/*
 * Records the entry in the index, with optional eviction, and then opens its file for writing,
 * creating the file if it is absent. The index is updated before the open, so if opening fails the
 * key is passed to removeStaleEntry and null is returned.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log

import java.io.File
import java.io.IOException

internal class CacheWriteOpener(
    private val entry: CacheEntry,
    private val cacheManager: CacheFileManager,
    private val context: Context,
    private val evictionPolicy: ((MutableMap<String, CacheEntry>) -> Collection<CacheEntry>)?
) {
    suspend fun invoke(): ParcelFileDescriptor? {
        val key = entry.key
        val cacheDir: File = cacheManager.getCacheDirectory(context)
        val file = File(cacheDir, entry.fileName)
        // A new PutEntryWithEviction is built for each update and applied to the map that
        // updateIndex supplies.
        cacheManager.updateIndex(
            context,
            { map -> PutEntryWithEviction(key, cacheManager, context, entry, evictionPolicy)(map) }
        )

        return try {
            ParcelFileDescriptor.open(
                file,
                ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY
            )
        } catch (e: IOException) {
            Log.e("CacheFileManager", "Failed to open cache for writing", e)
            cacheManager.removeStaleEntry(context, key)
            null
        }
    }
}
