/*
 * Suspending function object that returns engine.countTokens for the request fixed at
 * construction, as an Any result.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.prompt.GenerateContentRequest
import kotlinx.coroutines.CoroutineScope

class zzoh(
  private val engine: zzou,
  private val request: GenerateContentRequest,
) : suspend (CoroutineScope) -> Any {
  override suspend fun invoke(scope: CoroutineScope): Any {
    return engine.countTokens(request)
  }
}
