/*
 * Adapts DownloadCallback to the producer channel: each callback sends the matching DownloadStatus
 * with non-suspending trySend, and completion or failure also closes the channel, which ends
 * awaitClose in downloadProducer and cancels its job.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadCallback
import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.channels.ProducerScope

internal class zznl(private val scope: ProducerScope<DownloadStatus>) : DownloadCallback {
    override fun onDownloadCompleted() {
        scope.trySend(DownloadStatus.DownloadCompleted)
        scope.close()
    }

    override fun onDownloadFailed(e: GenAiException) {
        scope.trySend(DownloadStatus.DownloadFailed(e))
        scope.close(e)
    }

    /**
     * Progress and start events leave the channel open.
     */
    override fun onDownloadProgress(totalBytesDownloaded: Long) {
        scope.trySend(DownloadStatus.DownloadProgress(totalBytesDownloaded))
    }

    override fun onDownloadStarted(bytesToDownload: Long) {
        scope.trySend(DownloadStatus.DownloadStarted(bytesToDownload))
    }
}
