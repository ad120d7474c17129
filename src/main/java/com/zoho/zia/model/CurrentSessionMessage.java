/*
 * Holds one chat message of a session: its type, sender, text, optional card rows, custom handling
 * data and a reply status, all supplied at construction. Afterwards only the text, the type and
 * the read-only flag can change. Marking a message read-only through setIsReadOnly also switches
 * its type to INPUT_CARD_READ_ONLY.
 */
package com.zoho.zia.model;

import java.util.ArrayList;
import java.util.Hashtable;

public final class CurrentSessionMessage {

    /**
     * Card content as a list of tables, stored by reference as passed, so the caller and this
     * object share the same list.
     */
    private ArrayList<Hashtable> card;
    private Hashtable customHandlingData;
    private CharSequence message;
    private String messageId;
    private MsgType msgType;
    private Sender sender;
    private String replyStatus;
    private Boolean isReadOnly;

    public CurrentSessionMessage(MsgType msgType, String messageId, String message, Sender sender, ArrayList<Hashtable> card, String replyStatus, Hashtable customHandlingData) {
        this.msgType = msgType;
        this.messageId = messageId;
        this.message = message;
        this.sender = sender;
        this.card = card;
        this.replyStatus = replyStatus;
        this.customHandlingData = customHandlingData;
        // Every message starts editable; only setIsReadOnly changes this.
        isReadOnly = false;
    }

    public ArrayList<Hashtable> getCard() {
        return card;
    }

    public Hashtable getCustomHandlingData() {
        return customHandlingData;
    }

    public CharSequence getMessage() {
        return message;
    }

    public String getMessageId() {
        return messageId;
    }

    public MsgType getMessageType() {
        return msgType;
    }

    public String getReplyStatus() {
        return replyStatus;
    }

    public Sender getSender() {
        return sender;
    }

    public Boolean isReadOnly() {
        return isReadOnly;
    }

    public void setIsReadOnly(Boolean isReadOnly) {
        // The type becomes INPUT_CARD_READ_ONLY whatever value is passed, so setIsReadOnly(false)
        // still rewrites the type while leaving isReadOnly false.
        msgType = MsgType.INPUT_CARD_READ_ONLY;
        this.isReadOnly = isReadOnly;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMsgtype(MsgType msgType) {
        this.msgType = msgType;
    }

    public enum MsgType {
        TEXT,
        INPUT_CARD,
        INPUT_CARD_READ_ONLY,
        CARD,
        WELCOME
    }

    public enum Sender {
        ZIA,
        USER
    }
}
