package com.zoho.notebook.helper;

import android.text.style.ClickableSpan;

/**
 * A clickable mention of a user in a checklist item's text. It carries the mentioned user's id
 * (the mention anchor's href); the owner says what a tap does by overriding onClick.
 */
public abstract class AtMentionSpan extends ClickableSpan {

    private final String zuid;

    public AtMentionSpan(String zuid) {
        this.zuid = zuid;
    }

    public String getZuid() {
        return zuid;
    }
}
