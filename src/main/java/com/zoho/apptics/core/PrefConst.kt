/*
 * Holds the string keys, and one file name, used to store Apptics core state. This covers tracking
 * statuses, crash flags, sync-blocked flags, update info and last sync times.
 */
package com.zoho.apptics.core

object PrefConst {

    /**
     * Each value is the stored key itself, so changing a value leaves data saved under the old
     * string unread; only the constant names can be renamed freely.
     */
    const val TRACKING_STATUS = "deviceTrackingStatus"
    const val IS_ENC="is_enc"
    const val IS_VERSION_ARCHIVED="is_version_archived"
    const val BASE_DC="base_dc"

    const val LAST_CRASH_INFO = "lastCrashInfo"
    const val ZAQ_DATA ="zaqData"

    const val NF_STATUS="nf_status"
    const val TIME_ZONE_PREFERENCE="timezone_pref"
    const val RANDOM_ID ="randomId"

    const val UPDATE_FETCHED_LANG = "updatesLang"
    const val UPDATES_FETCHED_VERSION = "updatesFetchedVersion"
    const val UPDATES_FETCHED_FOR = "updatesFetchedFor"
    const val UPDATES_INFO ="updatesInfo"

    const val IS_ENGAGEMENT_SYNC_BLOCKED = "isEngagementSyncBlocked"
    const val IS_EXCEPTIONS_SYNC_BLOCKED = "isExceptionSyncBlocked"
    const val IS_LOGS_SYNC_BLOCKED = "isLogsSyncBlocked"
    const val IS_LOGS_TRACKING_ENABLED = "isLogsTrackingEnabled"

    const val ENGAGEMENT_TRACKING_STATUS = "engagement_tracking_status"
    const val IS_LAST_CRASH_TRACKED = "isLastCrashTracked"
    const val IS_LAST_CRASH_FROM_PLATFORM_TYPE="isLastCrashFromPlatFormType"
    const val IS_LAST_CRASH_FROM_JS ="isLastCrashFromJs"

    //Sync Time
    const val LAST_STATS_SYNCED_TIME = "lastStatsSyncedTime"
    const val LOGS_SYNCED_TIME = "lastLogsSyncedTime"
    const val EXCEPTIONS_SYNCED_TIME = "lastExceptionsSyncedTime"
    const val GET_UPDATES_FLAG_TIME = "getUpdatesFlagTime"
    const val ENGAGEMENT_SYNCED_TIME = "lastEngagementSyncedTime"

    /**
     * Unlike the key strings around it, this value names the preference file rather than an entry
     * within it.
     */
    const val CORE_PREF_FILE = "apptics-core"
    const val MIGRATION_STATUS = "isMigratedFromOldSDK"
    const val KEY = "key"

    //Tracking status
    const val ERROR_TRACKING_STATUS="error_tracking_status"
    const val TRACKING_STATUS_IS_DIRTY = "isTrackingStatusDirty"
}
