/*
 * Process-wide state for triggered chats: details of waiting chats keyed by acknowledgement key,
 * and one custom acknowledgement key. The use cases set that key before a trigger call and clear
 * it when the call fails.
 */
package com.zoho.livechat.android.modules.triggers.ui

import com.zoho.livechat.android.modules.conversations.data.local.entities.WaitingChatDetails
import java.util.concurrent.ConcurrentHashMap

/**
 * Conversations a trigger has started whose bot has not answered yet, and the acknowledgement
 * key the app gave the next triggered chat.
 */
object TriggersHelper {

    /**
     * Each accessor skips a null key: add stores nothing, get returns null and remove does
     * nothing. ConcurrentHashMap would reject a null key.
     */
    private val waitingChatDetails: MutableMap<String, WaitingChatDetails> = ConcurrentHashMap()

    /**
     * Volatile, so a key set on one thread is seen by reads on others. Only one key is held, and
     * each set replaces the last.
     */
    @Volatile
    private var customAcknowledgementKey: String? = null

    @JvmStatic
    fun addWaitingChatDetails(acknowledgementKey: String?, details: WaitingChatDetails) {
        acknowledgementKey?.let { waitingChatDetails[it] = details }
    }

    @JvmStatic
    fun getWaitingChatDetails(acknowledgementKey: String?): WaitingChatDetails? =
        acknowledgementKey?.let { waitingChatDetails[it] }

    @JvmStatic
    fun removeWaitingChatDetails(acknowledgementKey: String?) {
        acknowledgementKey?.let { waitingChatDetails.remove(it) }
    }

    @JvmStatic
    fun getCustomAcknowledgementKey(): String? = customAcknowledgementKey

    @JvmStatic
    fun setCustomAcknowledgementKey(acknowledgementKey: String?) {
        customAcknowledgementKey = acknowledgementKey
    }
}
