/*
 * Looks up the chat matching the fragment's currentChatId. The result may be null.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil

internal fun ChatFragment.loadCurrentChat(): SalesIQChat? = LiveChatUtil.getChat(currentChatId)
