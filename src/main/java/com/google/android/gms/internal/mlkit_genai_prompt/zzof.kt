/*
 * Runs engine.clearImplicitCaches() in a coroutine and completes the future with null on success,
 * or with the thrown exception on failure.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter
import kotlinx.coroutines.CoroutineScope

class zzof(
  private val engine: zzou,
  private val completer: CallbackToFutureAdapter.Completer<Any?>,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      engine.clearImplicitCaches()
      completer.set(null)
    } catch (e: Exception) {
      completer.setException(e)
    }
  }
}
