/*
 * Starts a note card text export by calling the injected fetch with two callbacks. On success, the
 * response handler saves the text and reports the file path; on failure, the error handler
 * notifies the caller.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.ErrorResponse

internal suspend fun noteCardTxtExportRunner(
    fetch: suspend (
        noteCardId: String,
        onSuccess: suspend (SuccessResponse<String>) -> Unit,
        onError: suspend (ErrorResponse) -> Unit,
    ) -> Unit,
    noteCardId: String,
    outputFilePath: String,
    onSuccess: (String) -> Unit,
    onError: () -> Unit,
) {
    fetch(noteCardId,
        { response -> noteCardTxtResponseHandler(response, outputFilePath, onSuccess) },
        { error -> noteCardTxtErrorHandler(error, onError) })
}
