/*
 * Builds a success handler for a network request that calls the callback's onSuccess and discards
 * the response itself.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl
import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse

fun enableTrialOnSuccess(callback: APIUtilCallbackImpl): suspend (SuccessResponse<NetworkResponse>) -> Unit =
    { _ ->
        callback.onSuccess()
    }
