/*
 * Runs the download block and turns any exception it throws into a DownloadFailed status, then
 * closes the channel with that error.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadStatus
import com.google.mlkit.genai.common.GenAiException
import kotlinx.coroutines.channels.ProducerScope

internal suspend fun runDownload(
    block: suspend (zznl) -> Unit,
    callback: zznl,
    scope: ProducerScope<DownloadStatus>,
) {
    try {
        // A normal return sends nothing here, so the channel closes only through the callback's
        // completed or failed events.
        block(callback)
    } catch (e: GenAiException) {
        scope.trySend(DownloadStatus.DownloadFailed(e))
        scope.close(e)
    } catch (e: Throwable) {
        val genaiException = GenAiException(
            0
            , e.message ?: "Unknown error", e
        )
        scope.trySend(DownloadStatus.DownloadFailed(genaiException))
        scope.close(genaiException)
    }
}
