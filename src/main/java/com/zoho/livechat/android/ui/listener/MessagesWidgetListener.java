package com.zoho.livechat.android.ui.listener;

import com.zoho.livechat.android.modules.messages.domain.entities.Message;

/**
 * The answer a visitor gives on a bot's card (an input, a selection, a rating...), to be sent to
 * the conversation: the text shown, the card's type, the value the bot reads and, for some cards,
 * the chosen option's id or label.
 */
public interface MessagesWidgetListener {
    void doSendMessage(String message, Message.Type type, Object value, String info);
}
