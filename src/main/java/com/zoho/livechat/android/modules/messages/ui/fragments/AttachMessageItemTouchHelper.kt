/*
 * Attaches the fragment's message item touch helper to the chat recycler view.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

internal fun ChatFragment.attachMessageItemTouchHelper() {
    messageItemTouchHelper.attachToRecyclerView(chatViewHolder.chatRecyclerView)
}
