/*
 * Suspends the caller while the given block runs on the main dispatcher.
 */
package com.obvotec.util.temp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun APIUtil.callInMain(func: () -> Any) {
    withContext(Dispatchers.Main) {
        func()
    }
}
