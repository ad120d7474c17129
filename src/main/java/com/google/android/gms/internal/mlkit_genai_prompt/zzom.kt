/*
 * Suspending function object that forwards a request and streaming callback to
 * receiver.generateContentInternal, returning its result as Any.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.StreamingCallback
import com.google.mlkit.genai.prompt.GenerateContentRequest

class zzom(private val receiver: zzou) :
  suspend (GenerateContentRequest, StreamingCallback) -> Any {
  override suspend fun invoke(
    p1: GenerateContentRequest,
    p2: StreamingCallback,
  ): Any {
    return receiver.generateContentInternal(p1, p2)
  }
}
