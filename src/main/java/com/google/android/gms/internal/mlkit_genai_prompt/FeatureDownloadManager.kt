/*
 * Coordinates downloading one required feature and several optional ones, giving the caller a
 * single combined status and a single completion. downloadAll launches a primary download with
 * progress forwarded, waits for it to start, then launches the rest; each finished or failed
 * download bumps a shared counter, and completion fires when it reaches the planned total. Failed
 * features are kept in a map so later checks and downloads skip the optional ones.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import android.util.Log
import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.FeatureStatus
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

internal class FeatureDownloadManager(
  private val majorFeature: DownloadTarget,
  private val optionalFeatures: List<DownloadTarget>,
) {

  // Features whose download has failed; they are skipped afterwards.
  private val failures = LinkedHashMap<DownloadTarget, Boolean>()

  /**
   * Major UNAVAILABLE wins outright; otherwise DOWNLOADABLE beats DOWNLOADING beats AVAILABLE. For
   * example, major AVAILABLE plus one optional DOWNLOADING gives DOWNLOADING. Failed optional
   * features count as UNAVAILABLE, which never decides the result.
   */
  suspend fun getDownloadStatus(): Int {
    val majorStatus = majorFeature.checkStatus()
    if (majorStatus == FeatureStatus.UNAVAILABLE) {
      return FeatureStatus.UNAVAILABLE
    }
    val statuses =
      optionalFeatures.map { feature ->
        if (failures[feature] == true) FeatureStatus.UNAVAILABLE else feature.checkStatus()
      }

    return when {
      majorStatus == FeatureStatus.DOWNLOADABLE || statuses.contains(FeatureStatus.DOWNLOADABLE) ->
        FeatureStatus.DOWNLOADABLE
      majorStatus == FeatureStatus.DOWNLOADING || statuses.contains(FeatureStatus.DOWNLOADING) ->
        FeatureStatus.DOWNLOADING
      else -> FeatureStatus.AVAILABLE
    }
  }

  suspend fun downloadAll(callback: DownloadCallback) {
    coroutineScope {
      val counter = AtomicInteger(0)
      val majorAvailable = majorFeature.checkStatus() == FeatureStatus.DOWNLOADABLE
      val optionalAvailable =
        optionalFeatures.filter {
          it.checkStatus() == FeatureStatus.DOWNLOADABLE && failures[it] != true
        }
      // Example: major downloadable plus two downloadable optionals gives total 3, so completion
      // fires on the third onFinished.
      val total = (if (majorAvailable) 1 else 0) + optionalAvailable.size

      if (total == 0) {
        callback.onDownloadCompleted()
        return@coroutineScope
      }

      // Completed once the primary download has started; the other downloads wait for it.
      val startSignal = CompletableDeferred<Unit>()
      val firstOptional = optionalAvailable.firstOrNull()

      // If the major feature is pending, every optional waits for it; otherwise the first optional
      // becomes the primary and only the remaining ones wait.
      val (launchFirstManually, dependentFeatures) =
        when {
          majorAvailable -> true to optionalAvailable
          else -> false to optionalAvailable.drop(1)
        }
      val trackingFeature: DownloadTarget =
        if (launchFirstManually) majorFeature else firstOptional!!

      val jobs =
        mutableListOf<Job>(
          launch {
            downloadFeature(
              trackingFeature,
              callback,
              forwardProgress = true,
              deferred = startSignal,
              onFinished = {
                if (counter.incrementAndGet() == total) {
                  callback.onDownloadCompleted()
                }
              },
            )
          }
        )

      if (dependentFeatures.isNotEmpty()) {
        try {
          // Resumes when the primary reports onDownloadStarted, or throws if the primary failed
          // first.
          startSignal.await()
        } catch (e: Exception) {
          Log.w("DownloadManager", "Primary download start failed: ${e.message}")
          // When the major feature fails to start, dependents are never launched and completion is
          // not reported. A failed optional primary still lets the rest download.
          if (trackingFeature == majorFeature) {
            jobs.forEach { it.cancel() }
            return@coroutineScope
          }
        }
      }
      dependentFeatures.forEach { feature ->
        jobs.add(
          launch {
            downloadFeature(
              feature,
              callback,
              onFinished = {
                if (counter.incrementAndGet() == total) {
                  callback.onDownloadCompleted()
                }
              },
            )
          }
        )
      }
      jobs.forEach { it.join() }
    }
  }

  private suspend fun downloadFeature(
    feature: DownloadTarget,
    callback: DownloadCallback,
    forwardProgress: Boolean = false,
    deferred: CompletableDeferred<Unit>? = null,
    onFinished: () -> Unit,
  ) {
    try {
      val childCallback =
        FeatureDownloadCallback(
          forwardProgress,
          callback,
          deferred,
          this,
          feature,
          onFinished,
        )
      // Failures may arrive through onDownloadFailed or as a thrown GenAiException. Both paths
      // record the failure, settle the deferred and call onFinished, so the counter still
      // advances.
      feature.download(childCallback)
    } catch (e: GenAiException) {
      recordFailure(feature, e, callback)
      deferred?.completeExceptionally(e)
      onFinished()
    }
  }

  private fun recordFailure(
    feature: DownloadTarget,
    e: GenAiException,
    callback: DownloadCallback,
  ) {
    // Marks the feature so later status checks and downloads skip it when optional. Only the major
    // feature's failure is forwarded to the caller.
    failures[feature] = true
    Log.w("DownloadManager", "Failed to download feature: $feature", e)
    if (feature == majorFeature) {
      callback.onDownloadFailed(e)
    }
  }

  /**
   * Lets FeatureDownloadCallback reach the private recordFailure.
   */
  fun reportFailure(feature: DownloadTarget, e: GenAiException, callback: DownloadCallback) {
    recordFailure(feature, e, callback)
  }

  fun isFailed(feature: DownloadTarget): Boolean {
    return failures[feature] == true
  }
}
