/*
 * Wraps a CacheFileManager in one shared instance and forwards open, close, delete and clear to it
 * unchanged. Creation is the only operation with its own logic: it checks the name and prompt
 * prefix, then builds metadata with a freshly generated path and passes it on.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.util.Log
import java.io.File

internal class ExplicitCacheManager private constructor(
  private val cacheService: CacheFileManager,
) {

  suspend fun openCache(context: Context, metadata: ExplicitCacheMetadata) =
    cacheService.open(context, metadata)

  suspend fun closeCache(context: Context, metadata: ExplicitCacheMetadata) =
    cacheService.close(context, metadata)

  /**
   * Returns null without calling the cache service when either input is blank, and whitespace-only
   * text such as "  " counts as blank.
   */
  suspend fun createCache(context: Context, name: String, promptPrefix: String): File? {
    if (name.isBlank()) {
      Log.w(TAG, "Cache name is blank. Will not open cache for writing.")
      return null
    }

    if (promptPrefix.isBlank()) {
      Log.w(TAG, "Prompt prefix is blank for cache name: $name. Will not open cache for writing.")
      return null
    }

    val path = IdGenerator.generate()
    val metadata = ExplicitCacheMetadata(name, path, promptPrefix)
    return cacheService.create(context, metadata, null)
  }

  suspend fun deleteCache(context: Context, name: String) = cacheService.delete(context, name)

  suspend fun clearCaches(context: Context) = cacheService.clear(context)

  companion object {
    private const val TAG = "ExplicitCacheManager"

    @Volatile private var instance: ExplicitCacheManager? = null

    internal fun getInstance(
      cacheService: CacheFileManager,
    ): ExplicitCacheManager {
      // Double-checked locking means that once an instance exists, later cacheService arguments
      // are ignored and the first one stays in use.
      return instance
        ?: synchronized(this) {
          instance
            ?: ExplicitCacheManager(cacheService).also {
              instance = it
            }
        }
    }
  }
}
