/*
 * Builds a coroutine block that only reports success to the callback.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.CoroutineScope

fun publicShareLinkUpdateByCoOwnerSuccess(callback: APIUtil.APIUtilAdapter): suspend CoroutineScope.() -> Unit = {
    callback.onSuccess()
}
