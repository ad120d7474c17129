/*
 * Bundles device details as JSON with a throwable so they can be reported together, and prints
 * both in toString.
 */
package com.zoho.accounts.zohoaccounts

import org.json.JSONObject

class IAMLog {

    var jsonObject: JSONObject? = null
    var th: Throwable? = null

    constructor() {}

    constructor(jsonObject: JSONObject, th: Throwable) {
        this.jsonObject = jsonObject
        this.th = th
    }

    override fun toString(): String {
        // A missing field appears as the text null.
        return "Device Details =" + jsonObject?.toString() +
                "Throwable = " + th?.toString()
    }
}
