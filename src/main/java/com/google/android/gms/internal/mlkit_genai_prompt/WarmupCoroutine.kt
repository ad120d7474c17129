/*
 * Runs the engine's suspend warmup and reports its outcome through a future completer: null on
 * success, or the caught exception.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter

class WarmupCoroutine(
    private val manager: PromptEngine,
    private val completer: CallbackToFutureAdapter.Completer<Any?>,
) {

    suspend fun warmupAndComplete() {
        try {
            manager.warmup()
            completer.set(null)
        } catch (e: Exception) {
            completer.setException(e)
        }
    }
}
