/*
 * Tells the callback the log push succeeded, with no result data.
 */
package com.obvotec.util.temp

suspend fun pushMicsLogsSuccessAction(callback: APIUtil.APIUtilAdapter
) {
    callback.onSuccess()
}
