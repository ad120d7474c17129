package com.zoho.apptics.core.engage

/**
 * [value] is the key of the engagement array in the payload sent to the server.
 */
enum class AppticsEngagementType(val value: String) {
    SESSION("sessions"),
    SCREEN("screens"),
    EVENT("events"),
    API("apis"),
    APP_UPDATES_POPUP("popups"),
    RATE_US("rateus"),
    RC("remoteconfig"),
    CROSS_PROMO("crosspromo")
}
