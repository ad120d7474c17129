/*
 * Holds the preference file name and key names for analytics settings.
 */
package com.zoho.apptics.analytics.internal

internal object AnalyticsPrefConst {
    const val FILE_NAME = "analytics_settings"
    const val DONT_SHOW_CONSENT_AGAIN = "dontShowConsentAgain"
    const val LAST_OPENED_STAMP = "lastOpened"

}
