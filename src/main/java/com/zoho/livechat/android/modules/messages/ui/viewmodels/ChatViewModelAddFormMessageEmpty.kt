/*
 * Singleton function object of type () -> Unit whose invoke does nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

internal data object ChatViewModelAddFormMessageEmpty : () -> Unit {
    override fun invoke() { }
}
