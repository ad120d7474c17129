package com.obvotec.util.temp

import com.zoho.notebook.nb_sync.sync.api.APIUtilCallbackImpl

fun notifyAppVersionDetailFailure(appVersionFetchCallback: APIUtilCallbackImpl) {
    // Always reports code -1, whatever the error was.
    appVersionFetchCallback.onFailure(-1)
}
