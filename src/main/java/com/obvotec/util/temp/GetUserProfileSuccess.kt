/*
 * Builds the suspend success handler for the profile request. Each profile is delivered from a
 * newly launched main-thread coroutine, not from the caller's thread.
 */
package com.obvotec.util.temp

import com.zoho.notebook_api_kit.response.ZNUserProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun getUserProfileSuccesslambda(apiUtilCallback: APIUtil.APIUtilAdapter): suspend (ZNUserProfile) -> Unit = {
    // The callback is delivered on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        getUserProfileSuccessScope(apiUtilCallback, it)
    }
}
