package com.zoho.notebook.nb_data.helper;

import java.io.Serializable;

/**
 * Options of a sign-in or sign-out: the mode the account flow runs in and the analytics key it
 * reports with. Travels as an intent extra.
 */
public class AccountOptions implements Serializable {
    private int mode;
    private String googleAnalyticsKey;

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public String getGoogleAnalyticsKey() {
        return googleAnalyticsKey;
    }

    public void setGoogleAnalyticsKey(String googleAnalyticsKey) {
        this.googleAnalyticsKey = googleAnalyticsKey;
    }
}
