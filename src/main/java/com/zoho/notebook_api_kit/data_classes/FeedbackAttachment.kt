/*
 * Holds an attachment's raw bytes, a log-file flag, and an optional MIME type and file name.
 */
package com.zoho.notebook_api_kit.data_classes

data class FeedbackAttachment(
    val isLogFile: Boolean,
    val attachment: ByteArray,
    val mimeType: String? = null,
    val fileName: String? = null,
)
