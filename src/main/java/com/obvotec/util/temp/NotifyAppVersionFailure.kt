/*
 * Reports a failed app-version request to the callback with code -1.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

fun notifyAppVersionFailure(apiUtilCallback: APIUtilCallbackImpl) {
    apiUtilCallback.onFailure(-1)
}
