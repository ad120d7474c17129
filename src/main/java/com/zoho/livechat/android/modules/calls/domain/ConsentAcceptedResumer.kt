/*
 * Adapts a Boolean callback into a continuation, resuming the suspended caller with the received
 * accepted value.
 */
package com.zoho.livechat.android.modules.calls.domain

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ConsentAcceptedResumer(private val continuation: Continuation<Boolean>) : (Boolean) -> Unit {
    override fun invoke(accepted: Boolean) {
        continuation.resume(accepted)
    }
}
