/*
 * Holds an API version tag, a storage file name and the key strings for in-app update state. That
 * state covers checked and target versions, the last shown date, ignore and remind-later counts,
 * and the last network response.
 */
package com.zoho.apptics.appupdates

internal object InAppUpdatePrefConst {
    const val API_VERSION = "V2"
    const val FILENAME = "appticsAppUpdateFileName"
    const val VERSION_TO_UPDATE = "versionToUpdate"
    const val UPDATED_CHECKED_VERSION = "updateCheckedVersion"
    const val CACHED_FROM_API_VERSION = "cachedFromAPIVersion"
    const val LAST_SHOWN_DATE = "updateLastShownDate"
    const val IS_UPDATE_IGNORED = "isUpdateIgnored"
    const val REMIND_ME_LATER_CLICKS = "remindMeLaterClicks"
    const val NON_SUPPORTED_UPDATE_ALERT_CANCELLED = "nonSupportedUpdateAlertCancelled"
    const val LAST_NETWORK_RESPONSE = "lastNetworkResponse"
}
