/*
 * Exposes a callback-driven download as a channel of DownloadStatus: block receives a zznl that
 * writes into the producer, and runDownload turns thrown errors into a failure status.
 */
package com.google.android.gms.internal.mlkit_genai_prompt

import com.google.mlkit.genai.common.DownloadStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
internal fun downloadProducer(
    scope: CoroutineScope,
    block: suspend (zznl) -> Unit
): ReceiveChannel<DownloadStatus> {
    return scope.produce {
        val callback = zznl(this)
        val job = scope.launch { runDownload(block, callback, this@produce) }
        // The job runs in the outer scope rather than as a child of the producer, so cancelling it
        // here is what stops the download once the channel closes.
        awaitClose { job.cancel() }
    }
}
