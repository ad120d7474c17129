/*
 * Handles a successful translate-language response by launching a coroutine on the scope's own
 * dispatcher, unlike the error path, which uses Main, and passing it to handleSuccessResponse.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.onTranslateLanguageSuccess(
    util: IAApiUtil,
    impl: APIUtilCallbackImpl?,
    response: SuccessResponse<IAResponse>,
) {
    launch {
        // A null impl ends the coroutine before handleSuccessResponse is called.
        util.handleSuccessResponse(null, response, impl ?: return@launch)
    }
}
