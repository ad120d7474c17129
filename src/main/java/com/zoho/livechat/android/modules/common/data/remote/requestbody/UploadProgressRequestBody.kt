/*
 * Streams a file into an OkHttp request body in 8192-byte chunks and reports upload progress to an
 * optional callback as a whole percentage, tagged with the message id. The body's length is the
 * file's size and its media type is parsed from the given string. Progress is reported inside the
 * loop only when the percentage changes, and 100 is sent once after the last chunk.
 */
package com.zoho.livechat.android.modules.common.data.remote.requestbody

import java.io.File
import java.io.FileInputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink

class UploadProgressRequestBody(
    private val file: File, private val messageId: String, private val contentType: String,
    private var uploadProgressCallBack: ((String, Int) -> Unit?)?,
) : RequestBody() {
    /**
     * Starts at -1 so the first chunk's 0% is reported on the first writeTo call; the field keeps
     * its value between calls.
     */
    private var previousProgress = -1

    override fun contentLength(): Long {
        return file.length()
    }

    override fun contentType(): MediaType? {
        return contentType.toMediaTypeOrNull()
    }

    override fun writeTo(sink: BufferedSink) {
        val fileSize = file.length()
        val buffer = ByteArray(8192)
        val fi = FileInputStream(file)
        var uploadedLength = 0.0
        var read: Int
        try {
            while (fi.read(buffer).also { read = it } != -1) {
                // Progress counts only the bytes sent before this chunk. For example, a 20000-byte
                // file reports 0, 40 and 81, then 100 after the loop. An empty file skips the
                // loop, so the division never runs and only 100 is reported.
                val progress = (uploadedLength / fileSize * 100).toInt()
                uploadedLength += read.toDouble()
                if (progress != previousProgress) {
                    uploadProgressCallBack?.invoke(messageId, progress)
                }
                previousProgress = progress
                sink.write(buffer, 0, read)
            }
        } catch (t: Throwable) {
            // Write failures close the file and propagate to the caller
            fi.close()
            throw t
        }
        // Reached only when the loop ended normally, after every byte was written.
        uploadProgressCallBack?.invoke(messageId, 100)
        fi.close()
    }
}
