package com.zoho.zia.ui.listener;

/**
 * This listener is responsible to receive callback when the scroll event is happened to the {@link com.zoho.zia.ui.ChatActivity}
 */
public interface ChatScrollListener {
    /**
     * Handle the event when the chat list is scrolled.
     *
     * @param scrollDirection amount of vertical scroll
     */
    void onChatScrolled(int scrollDirection);
}
