/*
 * Wraps a continuation as a no-argument callback that resumes it with Unit when invoked.
 */
package com.zoho.livechat.android.modules.common.ui.activities

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SalesIQActivityInitiateNewCall111(private val continuation: Continuation<Unit>) : () -> Unit {

    override fun invoke() {
        continuation.resume(Unit)
    }
}
