/*
 * Returns a separate copy of the index that later changes to the source map do not affect.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import kotlin.collections.toMap

internal class IndexToMapCopy {
    suspend operator fun invoke(map: Map<String, CacheEntry>): Map<String, CacheEntry> {
        return map.toMap()
    }
}
