/*
 * Handles a successful translate-text response by launching a coroutine in the receiver scope,
 * because translateTextSuccessBody suspends and this function does not.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun CoroutineScope.onTranslateTextSuccess(
    util: IAApiUtil,
    callback: APIUtilCallbackImpl,
    response: SuccessResponse<IAResponse>,
) {
    launch {
        util.translateTextSuccessBody(response, callback)
    }
}
