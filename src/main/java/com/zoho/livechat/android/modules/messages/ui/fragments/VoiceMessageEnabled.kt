/*
 * Wraps the voice message setting as a no-argument Boolean function that is read again on every
 * call.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.utils.LiveChatUtil

internal object VoiceMessageEnabled : () -> Boolean {
    override operator fun invoke(): Boolean {
        return LiveChatUtil.isVoiceMessageEnabled()
    }
}
