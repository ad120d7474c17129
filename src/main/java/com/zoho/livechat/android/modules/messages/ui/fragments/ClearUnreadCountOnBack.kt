package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.utils.LiveChatUtil

import kotlin.jvm.internal.Ref

internal suspend fun clearUnreadCountOnBack(badgeCount: Ref.IntRef, fragment: ChatFragment) {
    // The badge count is read before the unread count is cleared.
    badgeCount.element = ZohoLiveChat.Notification.getBadgeCount()
    // Without GDPR consent the unread count stays untouched; salesIQChat must be non-null here.
    if (!LiveChatUtil.requireChatGDPRConsent()) {
        fragment.chatViewModel.updateUnreadCount(fragment.salesIQChat!!.chid, 0)
    }
}
