/*
 * Collects the flow from engine.download() through a zzoj wrapping the callback, then completes
 * the future with null.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.mlkit.genai.common.DownloadCallback
import kotlinx.coroutines.CoroutineScope

class zzok(
  private val engine: zzou,
  private val completer: CallbackToFutureAdapter.Completer<Any?>,
  private val callback: DownloadCallback,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    try {
      val flow = engine.download()
      val collector = zzoj(callback)
      flow.collect(collector)
      // Set only after collect returns; any exception from download or collection goes to
      // setException instead.
      completer.set(null)
    } catch (e: Exception) {
      completer.setException(e)
    }
  }
}
