/*
 * Reuses the inherited preference helper, but points it at the client SDK's own preference file
 * name.
 */
package com.zoho.accounts.clientframework.prefutil;

import android.content.Context;

/**
 * The client SDK's preferences.
 */
public class NewSharedPref extends PrefHelper {
    private static final String SHARED_PREF = "iamclientlib.properties";

    public NewSharedPref(Context context) {
        super(context);
        sharedPref = SHARED_PREF;
    }
}
