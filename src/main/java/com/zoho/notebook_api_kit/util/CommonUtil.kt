/*
 * Maps the kit's own log setting onto a Ktor logging level, and builds random temporary file paths
 * that keep the original directory and extension.
 */
package com.zoho.notebook_api_kit.util

import com.zoho.notebook_api_kit.LogType
import io.ktor.client.plugins.logging.LogLevel

internal object CommonUtil {

    /**
     * The when has no else branch, so adding a LogType value fails to compile until it is mapped
     * here.
     */
    fun getLogLevel(logLevel: LogType): LogLevel {
        return when (logLevel) {
            LogType.BODY -> LogLevel.BODY
            LogType.HEADERS -> LogLevel.HEADERS
            LogType.INFO -> LogLevel.INFO
            LogType.NONE -> LogLevel.NONE
            LogType.ALL -> LogLevel.ALL
        }
    }

    fun generateTempFileId(): String {
        fun randomHex(length: Int): String =
            (1..length).map { ("0123456789abcdef").random() }.joinToString("")
        // Gives 8-4-4-4-12 groups of random lowercase hex, so it is unique only by chance.
        return "${randomHex(8)}-${randomHex(4)}-${randomHex(4)}-${randomHex(4)}-${randomHex(12)}"
    }

    fun generateTempFilePath(originalFilePath: String): String {
        val tempId = generateTempFileId()
        val lastSlashIndex = originalFilePath.lastIndexOf('/')
        val directory = if (lastSlashIndex != -1) {
            originalFilePath.substring(0, lastSlashIndex + 1)
        } else {
            ""
        }
        // Looks for a dot only after the last slash. For "/a/b.tar.gz" this yields
        // "/a/temp_<id>.gz", and for "/a.b/file" it yields "/a.b/temp_<id>".
        val extension = originalFilePath.substringAfterLast('/').substringAfterLast('.', "")
        val extensionWithDot = if (extension.isNotEmpty()) ".$extension" else ""
        return "${directory}temp_$tempId$extensionWithDot"
    }
}
