/*
 * Turns a success callback into a suspend function value that runs TextCompletionHandleSuccess for
 * each response in a new coroutine of the given scope.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.IAResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class TextCompletionSuccessLauncher(
    private val scope: CoroutineScope,
    private val util: IAApiUtil,
    private val action: String,
    private val apiCallBack: APIUtilCallbackImpl
) : suspend (SuccessResponse<IAResponse>) -> Unit {
    override suspend operator fun invoke(response: SuccessResponse<IAResponse>) {
        // No dispatcher is given, so this runs on the scope's own context rather than being
        // switched to Main like the failure path.
        scope.launch { TextCompletionHandleSuccess(util, action, response, apiCallBack).invoke() }
    }
}
