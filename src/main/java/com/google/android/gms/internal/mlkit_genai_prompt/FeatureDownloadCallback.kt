/*
 * Adapts download events for one feature to a shared callback: progress reaches the delegate only
 * when forwardProgress is set, a start or failure settles the optional deferred, and completion or
 * failure calls onFinished so the owner can count finished downloads.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.CompletableDeferred

internal class FeatureDownloadCallback(
  private val forwardProgress: Boolean,
  private val delegate: DownloadCallback,
  private val deferred: CompletableDeferred<Unit>?,
  private val manager: FeatureDownloadManager,
  private val feature: DownloadTarget,
  private val onFinished: () -> Unit,
) : DownloadCallback {
  override fun onDownloadStarted(bytesToDownload: Long) {
    if (forwardProgress) {
      delegate.onDownloadStarted(bytesToDownload)
    }
    // complete has no effect once the deferred is settled, so a second start event changes
    // nothing.
    deferred?.complete(Unit)
  }

  override fun onDownloadProgress(totalBytesDownloaded: Long) {
    if (forwardProgress) {
      delegate.onDownloadProgress(totalBytesDownloaded)
    }
  }

  override fun onDownloadCompleted() {
    onFinished()
  }

  override fun onDownloadFailed(e: GenAiException) {
    deferred?.completeExceptionally(e)
    manager.reportFailure(feature, e, delegate)
    onFinished()
  }
}
