package com.zoho.livechat.android.modules.messages.ui

import com.zoho.livechat.android.config.DeviceConfig

/**
 * Width available for message text in portrait: the chat window width less 112dp.
 */
internal object MessagesAdapterCompanionPortraitTextViewWidth : (() -> (Int)) {
    override fun invoke(): Int {
        // Recomputed on each call, so it follows chat window width changes; no lower bound at zero
        // is applied.
        return MessagesAdapter.getChatWindowWidth() - DeviceConfig.dpToPx(112.0f)
    }
}
