/*
 * Handles a failed translate-language request by launching a coroutine in this scope that passes
 * the error to translateLanguageErrorBody.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun CoroutineScope.onTranslateLanguageError(impl: APIUtilCallbackImpl?, errorResponse: ErrorResponse) {
    // The failure callback is delivered on the main thread.
    launch(Dispatchers.Main) {
        // A null impl makes this a no-op.
        translateLanguageErrorBody(impl, errorResponse)
    }
}
