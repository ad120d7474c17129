/*
 * Logs a failed sanitized-content fetch, then reports -1 to the callback through util.callInMain.
 */
package com.obvotec.util.temp

import com.zoho.notebook.nb_core.log.Log

suspend fun APIUtil.sanitizedFailure(util: APIUtil, callback: APIUtil.APIUtilAdapter) {
    Log.d("Notes", "response failed")
    util.callInMain { callback.onFailure(-1) }
}
