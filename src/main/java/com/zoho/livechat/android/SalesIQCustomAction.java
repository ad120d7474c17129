/*
 * Public, mutable description of one custom action, built from an element id, a name, a label and
 * a client action name.
 */
package com.zoho.livechat.android;

/**
 * A custom action handed to the app's action listener.
 */
public class SalesIQCustomAction {
    public String id;
    public String elementID;
    public String name;
    public String label;
    public String clientActionName;

    public SalesIQCustomAction(String elementID, String name, String label, String clientActionName) {
        // The id repeats the element id.
        this.id = elementID;
        this.elementID = elementID;
        this.name = name;
        this.label = label;
        this.clientActionName = clientActionName;
    }
}
