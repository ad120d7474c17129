/*
 * A plain mutable holder whose public fields are all set at once by its constructor. loaderTimer
 * holds a LoaderTimer, and a LoaderTimer hands its own CustomAction to its listeners when it
 * finishes.
 */
package com.zoho.livechat.android;

import com.zoho.commons.LoaderTimer;

/**
 * State of a custom action the visitor started from a bot card: loading, then success, failure
 * or timeout.
 */
public class CustomAction {
    public String id;
    public String elementID;
    public String name;
    public String label;
    public String clientActionName;
    public boolean loader;
    public String state;
    public String message;
    public long timerStartTime;
    public LoaderTimer loaderTimer;

    public CustomAction(String id, String elementID, String name, String label, String clientActionName, boolean loader, String state, String message, long timerStartTime, LoaderTimer loaderTimer) {
        this.id = id;
        this.elementID = elementID;
        this.name = name;
        this.label = label;
        this.clientActionName = clientActionName;
        this.loader = loader;
        this.state = state;
        this.message = message;
        this.timerStartTime = timerStartTime;
        this.loaderTimer = loaderTimer;
    }
}
