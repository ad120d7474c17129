package com.zoho.livechat.android.modules.messages.ui

import android.widget.TextView
import com.zoho.livechat.android.utils.ChatLinkMovementMethod

/**
 * Forwards clicks on links in message text to the adapter.
 */
class MessagesAdapterLinkClickListener : ChatLinkMovementMethod.OnLinkClickListener {
    override fun onClick(view: TextView?, str: String?): Boolean {
        // The returned flag comes straight from the adapter and says whether the click was
        // consumed.
        return MessagesAdapter.handleLinkClick(view, str)
    }
}
