/*
 * Reads a tapped button's name, action and value from JSON, and processData routes them to one
 * ButtonCallback method.
 */
package com.zoho.accounts.zohoaccounts.mics

import org.json.JSONObject

class CtaActionData(response: JSONObject) {
    private val buttonName: String
    private val buttonAction: String
    private val buttonValue: String
    /**
     * Only the names "close" and "CTA" act, and any other name does nothing. For a CTA, any action
     * other than "deep link" opens buttonValue as a URL.
     */
    fun processData(callback: ButtonCallback) {
        if(buttonName == "close"){
            callback.close();
        }
        else if(buttonName == "CTA"){
            if (buttonAction == "deep link") {
                callback.openDeepLink(buttonValue);
            } else {
                callback.openUrl(buttonValue);
            }
        }
    }

    init {
        buttonName = response.optString("buttonName")
        buttonAction = response.optString("buttonAction")
        buttonValue = response.optString("buttonValue")
    }
}
