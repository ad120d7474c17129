/*
 * Returns a new ChatFragment.MessageScrollDataHelper on every call, offering its construction as a
 * no-argument function.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal object MessageScrollDataHelperFactory : () -> ChatFragment.MessageScrollDataHelper {
    override fun invoke(): ChatFragment.MessageScrollDataHelper {
        return ChatFragment.MessageScrollDataHelper()
    }
}
