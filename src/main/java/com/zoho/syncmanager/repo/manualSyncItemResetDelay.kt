/*
 * Waits five seconds, then runs the callback; if the coroutine is cancelled during the wait, the
 * callback is skipped.
 */
package com.zoho.syncmanager.repo

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.manualSyncItemResetDelay(onFinished:()->Unit){
    delay(5000)
    onFinished.invoke()
}
