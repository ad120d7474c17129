/*
 * Reports an export-status failure to the callback with code -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

suspend fun exportStatusFailureCoroutine(apiUtilCallback: APIUtilCallbackImpl) {
    apiUtilCallback.onFailure(-1)
}
