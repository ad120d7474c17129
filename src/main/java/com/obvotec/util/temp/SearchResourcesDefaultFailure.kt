/*
 * Reports a search failure that has no server response to the callback on the main thread, always
 * with code -1.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchResourcesDefaultFailure(callback: APIUtil.APIUtilAdapter){
        withContext(Dispatchers.Main) {
            callback.onFailure(-1)
        }
    }
