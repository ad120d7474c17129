/*
 * A plain holder for one chat message in the current session. It records the message type, id,
 * text, sender, card entries, reply status and custom handling data. The constructor fills every
 * field from its arguments except isReadOnly.
 */
package com.zoho.zia_sdk.model;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CurrentSessionMessage {
    public enum MsgType {
        TEXT,
        INPUT_CARD,
        INPUT_CARD_READ_ONLY,
        CARD,
        WELCOME
    }

    public enum Sender {
        ZIA,
        USER,
    }

    public MsgType msg_type;
    public Boolean isReadOnly;
    public CharSequence message;
    public String messageId;
    public Sender sender;
    public ArrayList<Hashtable> card;
    public String replyStatus;
    public Hashtable customHandlingData;

    public CurrentSessionMessage(MsgType msg_type, String messageId, String message, Sender sender, ArrayList<Hashtable> card, String replyStatus, Hashtable customHandlingData) {
        this.msg_type = msg_type;
        this.messageId = messageId;
        // The String argument is stored in a CharSequence field.
        this.message = message;
        this.sender = sender;
        this.card = card;
        this.replyStatus = replyStatus;
        this.customHandlingData = customHandlingData;

        // isReadOnly always starts as false, whatever msg_type is, including INPUT_CARD_READ_ONLY.
        isReadOnly = false;
    }
}
