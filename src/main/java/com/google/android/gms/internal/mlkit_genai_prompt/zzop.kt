/*
 * Returns the fixed value 0x1100 on every call; engine and scope are ignored.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import kotlinx.coroutines.CoroutineScope

class zzop(private val engine: zzou) : suspend (CoroutineScope) -> Int {
  override suspend fun invoke(scope: CoroutineScope): Int = 0x1100
}
