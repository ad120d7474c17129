/*
 * Turns each successful transcript language response into a suspend function that starts a new
 * coroutine, where a TranscriptLanguageSuccessHandler hands it to IAApiUtil.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TranscriptLanguageSuccessDispatcher(
    private val scope: CoroutineScope,
    private val util: IAApiUtil,
    private val impl: APIUtilCallbackImpl
) : suspend (SuccessResponse<IAResponse>) -> Unit {
    override suspend fun invoke(response: SuccessResponse<IAResponse>) {
        val handler = TranscriptLanguageSuccessHandler(util, response, impl)
        // No dispatcher is given here, unlike the failure path, so the handler runs in the scope's
        // own context.
        scope.launch {
            handler.handle()
        }
    }
}
