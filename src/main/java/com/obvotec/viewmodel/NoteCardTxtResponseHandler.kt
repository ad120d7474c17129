/*
 * Saves the fetched text on the IO dispatcher, then passes the saved path to onSuccess on the main
 * dispatcher.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun noteCardTxtResponseHandler(
    response: SuccessResponse<String>,
    outputFilePath: String,
    onSuccess: (String) -> Unit,
) {
    val savedPath =
        withContext(Dispatchers.IO) { noteCardTxtSavePathWriter(outputFilePath, response) }
    // This runs only after the write returns, so a write that throws skips onSuccess.
    withContext(Dispatchers.Main) { noteCardTxtSuccessCallback(onSuccess, savedPath) }
}
