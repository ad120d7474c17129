/*
 * Runs the multiple-chat restriction check on the IO dispatcher, then passes the Boolean to
 * onComplete back on the caller's context.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class IsMultipleChatRestrictedAsyncCoroutine(private val onComplete: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        onComplete(
            withContext(Dispatchers.IO) {
                IsMultipleChatRestrictedCoroutine().invoke()
            },
        )
    }
}
