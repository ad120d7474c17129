/*
 * Keeps per-model cache entries in a CacheFileManager, giving each a generated path and the
 * current time as its last access time. createCache passes evictLeastRecent to the store as a
 * callback that gets the current caches map and returns the entries over the limit of ten.
 * openCache reloads the stored entry by name and, once a descriptor opens, writes it back with a
 * fresh access time. A shared manager can be kept in the volatile companion field.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context
import android.os.ParcelFileDescriptor
import android.util.Log

class ImplicitCacheManager(
    private val store: CacheFileManager,
    private val settings: CacheSettings = CacheSettings
) {

    suspend fun createCache(context: Context, model: String): ImplicitCacheMetadata? {
        // An empty model name returns null before the store is touched; otherwise the result is
        // whatever addCache returns.
        if (model.isEmpty()) return null
        val path = IdGenerator.generate()
        val metadata = ImplicitCacheMetadata(
            name = model,
            path = path,
            lastAccessTime = System.currentTimeMillis()
        )
        return this.store.addCache(context, metadata) { caches ->
            this.evictLeastRecent(caches)
        }
    }

    suspend fun getCache(context: Context, model: String): ImplicitCacheMetadata? {
        if (model.isEmpty()) return null
        return this.store.getCache(context, model)
    }

    suspend fun openCache(context: Context, metadata: ImplicitCacheMetadata): ParcelFileDescriptor? {
        // Looks the entry up by name, so the stored path is used and the caller's path and
        // lastAccessTime are ignored.
        val oldCache = this.store.getCache(context, metadata.name)
        if (oldCache == null) return null
        val pfd = this.store.openFileDescriptor(context, oldCache)
        if (pfd != null) {
            // update and persist last access time
            val now = System.currentTimeMillis()
            val updated = ImplicitCacheMetadata(
                name = metadata.name,
                path = oldCache.path,
                lastAccessTime = now
            )
            // Only reached when the descriptor opened, so a failed open keeps the old access time.
            this.store.writeMetadata(context, updated)
        }

        return pfd
    }

    suspend fun updateMetadata(context: Context, metadata: ImplicitCacheMetadata): ImplicitCacheMetadata? {
        return this.store.updateMetadata(context, metadata)
    }

    suspend fun warmup(context: Context) {
        this.store.initialize(context)
    }

    fun evictLeastRecent(currentCaches: Map<String, ImplicitCacheMetadata>): Collection<ImplicitCacheMetadata> {
        // With 13 entries, 13 - 10 = 3 entries come first in AscendingComparator order and are
        // returned; with 10 or fewer the list is empty. Nothing is removed here; the returned
        // entries only name the candidates.
        if (currentCaches.size > MAX_CACHE_SIZE) {
            // evict older cache entries
            val toEvicts = currentCaches.values
                .sortedWith(AscendingComparator())
                .take(currentCaches.size - MAX_CACHE_SIZE)

            for (eviction in toEvicts) {
                Log.i(TAG, "Cache limit reached. Remove least recent used cache with name ${eviction.name}")
            }

            return toEvicts
        }

        return emptyList()
    }
    companion object Companion {
        private const val TAG = "ImplicitCacheManager"
        private const val MAX_CACHE_SIZE = 10

        /**
         * Volatile so that a manager set on one thread is seen by other threads; null means none
         * is set.
         */
        @Volatile
        private var instance: ImplicitCacheManager? = null

        fun getInstance(): ImplicitCacheManager? = instance

        fun setInstance(manager: ImplicitCacheManager?) {
            instance = manager
        }
    }
}
