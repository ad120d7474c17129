package com.obvotec.viewmodel

import com.obvotec.extension.ContextExtension
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import java.io.File

/**
 * Writes the text of [response] as UTF-8 to a unique path derived from [outputFilePath]
 * and returns that path.
 */
class ExportNoteCardTextToFileSavedPathWork(
    private val outputFilePath: String,
    private val response: SuccessResponse<*>
) {
    suspend operator fun invoke(): String {
        // The file is written to the resolved path, not outputFilePath itself, and that resolved
        // path is returned.
        val uniqueFilePath = ContextExtension.resolveUniqueFilePath(outputFilePath)
        // Throws ClassCastException if the payload is not a String.
        val data = response.response as String
        File(uniqueFilePath).writeText(data, Charsets.UTF_8)
        return uniqueFilePath
    }
}
