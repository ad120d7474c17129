package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.StreamingCallback
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.guava.await

/**
 * Suspending wrappers over the future-returning Internal calls of GenAiBaseClient. The third
 * superclass argument is always -1.
 */
abstract class DownloadTarget(
  executor: ExecutorService?,
  configValue: Int,
  ignoredValue: Int,
  eventLogger: MlKitEventListener
) : GenAiBaseClient(executor, configValue, -1, eventLogger) {
  /** Downloads the feature and suspends until the download has finished. */
  suspend fun download(callback: DownloadCallback) {
    // await() suspends until the future completes and rethrows its failure. Cancelling the
    // coroutine also cancels the future.
    downloadFeatureInternal(callback).await()
  }

  /** Returns the name of the base model. */
  suspend fun getBaseModelName(): String = getBaseModelNameInternal().await()

  /** Returns the token info for the given request. */
  suspend fun getTokenInfo(request: Any?): Any = getTokenInfoInternal(request).await()

  /** Prepares the inference engine and suspends until it is ready. */
  suspend fun prepareInferenceEngine() {
    // Returns only after the preparation future succeeds.
    prepareInferenceEngineInternal().await()
  }

  /** Runs the inference for the given request, streaming partial results to [callback]. */
  suspend fun runInference(request: Any?, callback: StreamingCallback?): Any? =
        runInferenceInternal(request, callback).await()

  /** Checks the feature status for the client. */
  open suspend fun checkFeatureStatus(): Int = checkFeatureStatusInternal().await()
}
