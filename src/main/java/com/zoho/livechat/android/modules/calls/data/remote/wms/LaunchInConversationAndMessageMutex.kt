/*
 * Runs a suspend block while holding the shared conversationAndMessage mutex, so callers'
 * conversation and message updates never overlap.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

internal suspend fun CoroutineScope.launchInConversationAndMessageMutex(block: suspend CoroutineScope.() -> Unit){
    // withLock releases the lock even if the block throws. The mutex is not reentrant, so nesting
    // this call inside block suspends forever.
    MobilistenCoroutine.MutexLock.conversationAndMessage.withLock(owner = null){
        block()
    }
}
