package com.zoho.zia.graphics;

import android.text.style.ForegroundColorSpan;

import com.zoho.zia.model.ZiaUser;

/**
 * Colours a user's name mentioned in a message; the message sent names the user by name and id.
 */
public final class UserMentionSpan extends ForegroundColorSpan {

    private final ZiaUser user;

    public UserMentionSpan(int color, ZiaUser user) {
        super(color);
        this.user = user;
    }

    public String getName() {
        return user.getUserName();
    }

    public String getId() {
        return user.getZuID();
    }
}
