/*
 * Reports a failed text export by switching to the main dispatcher; the error details are not
 * passed on.
 */
package com.obvotec.viewmodel

import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun noteCardTxtErrorHandler(error: ErrorResponse, onError: () -> Unit) {
    withContext(Dispatchers.Main) { noteCardTxtErrorNotifier(onError) }
}
