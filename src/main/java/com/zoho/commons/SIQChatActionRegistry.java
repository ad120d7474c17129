package com.zoho.commons;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * The custom actions in progress, as single-entry tables of message id to
 * {@link com.zoho.livechat.android.CustomAction}.
 */
public class SIQChatActionRegistry {
    private static ArrayList<Hashtable> actionsList = new ArrayList<>();

    public static synchronized ArrayList<Hashtable> getActionsList() {
        return actionsList;
    }

    public static synchronized void setActionsList(ArrayList<Hashtable> list) {
        actionsList = list != null ? list : new ArrayList<>();
    }
}
