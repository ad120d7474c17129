/*
 * Shows or hides the chat fragment's reopen-chat group when the bottom view's visibility changes.
 * It is a (Boolean) -> Unit callback that reads the fragment's canShowReOpenLayout flag and its
 * chat view holder.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.view.View
import com.zoho.livechat.android.modules.conversations.ui.ConversationsHelper
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Shows or hides the reopen chat group depending on the bottom view state.
 */
internal class BottomViewVisibilityHandler(private val fragment: ChatFragment) : ((Boolean) -> Unit) {
    override fun invoke(isVisible: Boolean) {
        fragment.apply {
            // The group is shown only while the bottom view is hidden and all four settings allow
            // it. If any check fails, the group is hidden.
            if (ConversationsHelper.canShowReopenChat() && LiveChatUtil.isChatEnabled()
                && LiveChatUtil.isReopenEnabled() && !isVisible && canShowReOpenLayout
            ) {
                chatViewHolder.reopenGroup.visibility = View.VISIBLE
                setTitle()
                chatViewHolder.reopenChatButtonText.setOnClickListener { handleReopenButtonClick() }
            } else {
                chatViewHolder.reopenGroup.visibility = View.GONE
            }
        }
    }
}
