/*
 * Exports a note card's text to a file by calling the injected fetch with the card id and format,
 * then handling whichever callback it invokes. A string response is written as text, while a
 * byte-channel response is written only once its transfer is complete. File writing runs on
 * Dispatchers.IO at the path returned by ContextExtension.resolveUniqueFilePath(outputFilePath).
 * Every outcome that reaches onSuccess or onError is reported on Dispatchers.Main.
 */
package com.obvotec.viewmodel

import com.obvotec.extension.ContextExtension
import com.obvotec.extension.ContextExtension.writeBytesInDisk
import com.zoho.notebook.nb_core.extensions.isValidFilePath
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class ExportNoteCardTextTask(
    private val fetch: suspend (String, String, suspend (SuccessResponse<String>) -> Unit, suspend (SuccessResponse<ByteReadChannel>) -> Unit, suspend (ErrorResponse) -> Unit) -> Unit,
    private val noteCardId: String,
    private val format: String,
    private val outputFilePath: String,
    private val onSuccess: (String) -> Unit,
    private val onError: () -> Unit
) {

    suspend operator fun invoke() {
        fetch.invoke(
            noteCardId,
            format,
            { response ->
                val exportedPath = withContext(Dispatchers.IO) {
                    val uniqueFilePath = ContextExtension.resolveUniqueFilePath(outputFilePath)
                    File(uniqueFilePath).writeText(response.response)
                    uniqueFilePath
                }
                withContext(Dispatchers.Main) {
                    onSuccess(exportedPath)
                }
            },
            { response ->
                if (response.isTransferCompleted) {
                    // Partial byte transfers fall through without writing or calling either
                    // callback, so only a completed transfer leads to a result.
                    val exportedPath = withContext(Dispatchers.IO) {
                        val uniqueFilePath = ContextExtension.resolveUniqueFilePath(outputFilePath)
                        response.response.writeBytesInDisk(uniqueFilePath)
                    }
                    withContext(Dispatchers.Main) {
                        // The path returned by writeBytesInDisk must pass isValidFilePath before
                        // onSuccess gets it; otherwise onError is called instead.
                        if (exportedPath.isValidFilePath()) {
                            onSuccess(exportedPath)
                        } else {
                            onError.invoke()
                        }
                    }
                }
            },
            {
                // The ErrorResponse is discarded, so callers learn only that the export failed.
                withContext(Dispatchers.Main) {
                    onError.invoke()
                }
            }
        )

    }
}
