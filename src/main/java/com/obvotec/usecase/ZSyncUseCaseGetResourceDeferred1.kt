/*
 * Continuation that saves whatever it is resumed with and marks its label so the suspended call
 * can tell it is being re-entered.
 */
package com.obvotec.usecase

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

internal class ZSyncUseCaseGetResourceDeferred1 protected constructor() : Continuation<Any?> {
    /**
     * label holds state bits, and resumeWith sets bit 31 without touching the lower bits; for
     * example, 2 becomes -2147483646.
     */
    var label = 0
    var result: Any? = null

    override val context: CoroutineContext
        get() = throw NullPointerException()

    override fun resumeWith(result: Result<Any?>) {
        // The whole Result wrapper is stored here, not the value unwrapped from it.
        this.result = result
        // flags re-entry into the suspended call
        label = label or Int.MIN_VALUE
        throw NullPointerException()
    }
}
