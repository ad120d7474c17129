package com.zoho.messenger.api.constants;

/**
 * Kind of an info message sent into a chat; the string is what goes on the wire.
 */
public class ChatInfoMessage {

    private String type;

    public ChatInfoMessage(String type) {
        this.type = type;
    }

    public String toString() {
        return this.type;
    }
}
