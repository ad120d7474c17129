package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.widget.TextView;

/**
 * Callback provided by application to the SDK to integrate IAM and shows the tag on Account list view.
 *
 */
public abstract class IAMTagProvider {
    /**
     * A null return means no tag is shown.
     */
    public abstract String getAccountTag(Context mContext, String mMail);
    /**
     * By default just sets the text; override to add styling.
     */
    public void style(Context mContext, String tag, TextView view) {
        view.setText(tag);
    }
}
