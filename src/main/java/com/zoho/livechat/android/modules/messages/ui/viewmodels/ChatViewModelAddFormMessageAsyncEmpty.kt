/*
 * Singleton function object of type () -> Unit whose invoke does nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal data object ChatViewModelAddFormMessageAsyncEmpty : () -> Unit {
    override fun invoke() { }
}
