package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.response.ErrorResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Turns each failure response into a suspend function that launches a
 * TranscriptLanguageFailureReporter on the main dispatcher in the given scope.
 */
internal class TranscriptLanguageFailureDispatcher(
    private val scope: CoroutineScope,
    private val impl: APIUtilCallbackImpl
) : suspend (ErrorResponse) -> Unit {
    override suspend fun invoke(response: ErrorResponse) {
        // invoke returns without waiting for the report to run.
        scope.launch(Dispatchers.Main) {
            TranscriptLanguageFailureReporter(impl, response).report()
        }
    }
}
