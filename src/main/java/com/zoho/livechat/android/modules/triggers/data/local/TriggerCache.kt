package com.zoho.livechat.android.modules.triggers.data.local

/**
 * The last trigger answer for one action: the encrypted visitor info the server returned and
 * when it was received.
 */
internal data class TriggerCache(
    val encryptedVisitorInfo: String?,
    val receivedTime: Long,
)
