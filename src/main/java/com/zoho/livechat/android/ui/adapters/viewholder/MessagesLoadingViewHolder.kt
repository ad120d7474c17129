/*
 * Loading placeholder on the base message holder; render only forwards to the base render.
 */
package com.zoho.livechat.android.ui.adapters.viewholder

import android.view.View
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.messages.domain.entities.Message

internal class MessagesLoadingViewHolder(itemView: View) : MessagesBaseViewHolder(itemView) {

    override fun render(chat: SalesIQChat?, message: Message) {
        super.render(chat, message)
    }
}
