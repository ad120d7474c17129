package com.zoho.livechat.android.modules.messages.ui.fragments

import com.zoho.livechat.android.api.PredictMessageStatus
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.toIntOrZero
import com.zoho.salesiqembed.ktx.toLongOrZero

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the draft text for status prediction only when the current chat has a positive timer end
 * time; a null chat or timer counts as zero and skips the request.
 */
internal suspend fun endChatTimerAndStart(fragment: ChatFragment, chat: SalesIQChat) {
    if (fragment.salesIQChat?.getTimerEndTime().toIntOrZero() > 0) {
        PredictMessageStatus(
            fragment.salesIQChat?.visitorid,
            fragment.chatViewHolder!!.msgEditText.text?.toString(),
            LiveChatUtil.getSID(),
            fragment.salesIQChat?.chid
        ).request()
    }
    fragment.chatViewModel.endChatTimer(chat.chid)
    // Reloads the chat after ending its timer so the restart below reads the refreshed timer
    // values instead of the stale in-memory copy.
    fragment.salesIQChat = withContext(Dispatchers.IO) { LiveChatUtil.getChat(chat.chid) }
    fragment.handleEndChatStartTimer(
        fragment.salesIQChat?.timerStartTime.toLongOrZero(),
        fragment.salesIQChat?.getTimerEndTime().toIntOrZero()
    )
}
