package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Invokes the given completion callback at once, on the calling thread.
 */
internal fun ChatViewModel.addMessageAsyncComplete(onComplete: () -> Unit) {
    onComplete()
}
