/*
 * Holds a banner's HTML and display settings from JSON. bannerType picks popup or inline, height
 * and width are screen percentages, and position places popups.
 */
package com.zoho.accounts.zohoaccounts.mics

import org.json.JSONObject

class MicsHTMLData(response: JSONObject) {
    var bannerType: String
    var position: String
    var htmlContent: String
    var height: String
    var width: String

    init {
        bannerType = response.optString("bannertype")
        position = response.optString("position")
        htmlContent = response.optString("htmlcontent")
        height = response.optString("height")
        width = response.optString("width")
    }
}
