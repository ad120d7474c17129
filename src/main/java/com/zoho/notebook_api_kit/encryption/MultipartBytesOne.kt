/*
 * Turns a multipart body into one byte array: a coroutine launched in the given scope writes the
 * body into a channel while this function drains the channel into a buffer.
 */
package com.zoho.notebook_api_kit.encryption

import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.core.writeFully
import io.ktor.utils.io.readAvailable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.io.Buffer
import kotlinx.io.readByteArray

internal suspend fun multipartBytesOne(scope: CoroutineScope, body: Any): ByteArray {
    val ch = ByteChannel(autoFlush = true)
    val job = scope.launch {
        multipartWriterOne(body, ch)
    }
    val acc = Buffer()
    val tmp = ByteArray(8 * 1024)
    // Reading stops once the writer closes the channel.
    while (!ch.isClosedForRead) {
        val n = ch.readAvailable(tmp, 0, tmp.size)
        if (n > 0) acc.writeFully(tmp, 0, n)
    }
    job.join()
    return acc.readByteArray()
}
