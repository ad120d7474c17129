/*
 * Launches the success action on the main dispatcher in a new scope and returns at once, without
 * waiting for it to finish.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.extensions.SuccessResponse
import com.zoho.notebook_api_kit.response.NetworkResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun pushMicsLogsSuccess(response:SuccessResponse<NetworkResponse>,callback: APIUtil.APIUtilAdapter
) {
    CoroutineScope(Dispatchers.Main).launch {
        pushMicsLogsSuccessAction(callback)
    }
}
