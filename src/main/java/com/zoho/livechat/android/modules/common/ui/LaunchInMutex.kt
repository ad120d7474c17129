/*
 * Runs a suspending block while holding the shared launcher mutex, after logging the given stack
 * trace, so blocks run through it execute one at a time.
 */
package com.zoho.livechat.android.modules.common.ui

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.utils.LiveChatUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

private suspend fun CoroutineScope.launchInMutex(
    stackTrace: String,
    block: suspend CoroutineScope.() -> Unit
) {
    MobilistenCoroutine.MutexLock.launcher.withLock {
        LiveChatUtil.log("LauncherLogs launchInMutex $stackTrace")
        block()
    }
}
