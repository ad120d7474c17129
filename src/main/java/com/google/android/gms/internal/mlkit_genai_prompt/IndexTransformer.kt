/*
 * Runs a block against the index map, persists the whole map with writeIndex and returns the
 * block's result. If the block throws, nothing is written.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.content.Context

internal class IndexTransformer(
    private val block: suspend (MutableMap<String, CacheEntry>) -> Any?,
    private val cacheManager: CacheFileManager,
    private val context: Context
) {
    suspend operator fun invoke(map: MutableMap<String, CacheEntry>): Any? {
        val result = block.invoke(map)
        cacheManager.writeIndex(context, map)
        return result
    }
}
