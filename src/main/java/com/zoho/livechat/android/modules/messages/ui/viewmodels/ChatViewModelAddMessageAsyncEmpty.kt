package com.zoho.livechat.android.modules.messages.ui.viewmodels

/**
 * Singleton function object of type () -> Unit whose invoke does nothing.
 */
internal data object ChatViewModelAddMessageAsyncEmpty : () -> Unit {
    override fun invoke() { }
}
