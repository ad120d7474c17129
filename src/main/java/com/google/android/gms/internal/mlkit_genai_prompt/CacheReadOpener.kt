/*
 * Opens a cached file for reading, found by the entry's file name in the cache manager's
 * directory. If the file is missing, removeStaleEntry is called for the entry's key so the index
 * no longer points at it. Every failure is logged and returns null rather than throwing.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

internal class CacheReadOpener(
    private val cacheEntry: CacheEntry,
    private val cacheManager: CacheFileManager,
    private val context: Context
) {
    suspend fun invoke(): ParcelFileDescriptor? {
        val name: String = cacheEntry.key
        val file: File = File(
            cacheManager.getCacheDirectory(context),
            cacheEntry.fileName
        )
        try {
            if (file.exists()) {
                return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
            } else {
                Log.w(
                    "CacheFileManager",
                    "Cache file not found for name: $name. Cleaning up index."
                )
                cacheManager.removeStaleEntry(context, name)
                // FileNotFoundException is an IOException, so the catch just below takes it and
                // the call returns null.
                throw FileNotFoundException("Cache file not found for name: $name")
            }
        } catch (e: IOException) {
            Log.e("CacheFileManager", "Failed to open cache for reading", e)
            return null
        }
    }
}
