/*
 * Holds the SDK's shared coroutine scopes, two helpers that run a block on the IO or Main
 * dispatcher, and process-wide named mutexes. cancelAndReInitializeAppScopes cancels the two
 * application scopes and puts in fresh ones. The initialisation scope lives on through this reset.
 * Each scope uses a SupervisorJob, so one failing child does not cancel its siblings.
 */
package com.zoho.livechat.android.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

object MobilistenCoroutine {

    /**
     * When contexts are added, a later dispatcher replaces an earlier one, so this scope runs on
     * Dispatchers.IO.
     */
    private var _applicationScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.IO)

    private var _applicationMainScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var _initialisationMainScope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Cancels every job launched in the old scopes. Code that kept a reference to an old scope
     * holds a cancelled scope, so it should read the getters again.
     */
    fun cancelAndReInitializeAppScopes() {
        _applicationScope.cancel()
        _applicationScope =  CoroutineScope(SupervisorJob() + Dispatchers.Default + Dispatchers.IO)

        _applicationMainScope.cancel()
        _applicationMainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

        // _initialisationMainScope is not cancelled here
    }

    suspend fun <T> dispatchInIO(
        block: suspend () -> T
    ): T {
        // Suspends the caller until the block returns, then gives back its result or rethrows its
        // exception.
        return withContext(Dispatchers.IO) {
            block()
        }
    }

    suspend fun <T> dispatchInMain(
        block: suspend () -> T
    ): T {
        return withContext(Dispatchers.Main) {
            block()
        }
    }

    /**
     * Mutex is not reentrant: a coroutine that locks one of these again while holding it suspends
     * for good.
     */
    class MutexLock {
        companion object {
            val conversationAndMessage = Mutex()
            val newMessageAndMessageOperations = Mutex()
            val trigger = Mutex()
            val launcher = Mutex()
            val launcherToggle = Mutex()
        }
    }

    /**
     * Each getter reads the current field, so after a reset it returns the new scope.
     */
    val initialisationMainScope: CoroutineScope
        get() = _initialisationMainScope

    val applicationMainScope : CoroutineScope
        get() = _applicationMainScope

    val applicationScope : CoroutineScope
        get() = _applicationScope
}
