/*
 * Mutable data class that bundles the top-bar and control display values, each with a default.
 */
package com.zoho.rtcp_ui.ui.viewmodel

data class TopBarAndControlUIData(
    var showScrim : Boolean = true,
    var meetingTitle: String = "test Title",
    var meetingTimer: String = "00:00",
    var participantsCount : Int = 10,
)
