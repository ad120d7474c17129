/*
 * Groups a sync preference builder, a priority scale and string key constants.
 */
package com.zoho.syncmanager

import com.zoho.sync.SyncPreferences

object DbUtil {

     /**
      * Wraps the three values in a SyncPreferences, with the first constructor argument fixed to
      * 0L.
      */
     fun syncPreferenceModel(key: String, offset: Long, value: String): SyncPreferences {
        return SyncPreferences(0L, key, offset, value)
    }

    /**
     * Levels rise from ERROR at 10 to INITIAL_SYNC at 70, and values between the listed levels
     * match no entry.
     */
    enum class Priority(val level: Int) {
        ERROR(10), NORMAL(20), IMMEDIATE(30),REMOTE(35), USER(40),CHECK_FOR_SYNC_CHANGES(50),INITIAL_SYNC(70);

        /**
         * For example, fromLevel(35) gives REMOTE, while fromLevel(25) and fromLevel(null) both
         * give NORMAL.
         */
        companion object {
            // Unknown or missing levels fall back to NORMAL
            fun fromLevel(level: Long?) = entries.firstOrNull { level != null && it.level.toLong() == level } ?: NORMAL
        }
    }

   const val SYNC_NOTEBOOK_COUNT = "notebooks_count"
    const val SYNC_NOTE_COUNT = "notes_count"
    const val SYNC_TRASH_COUNT = "trash_count"
    const val SYNC_COLLECTION_COUNT = "collections_count"
    const val LAST_SYNC_FETCHED_TIME = "LAST_SYNC_FETCHED_TIME"
    const val SYNC_NOTEBOOK_API_FETCHED = "NOTEBOOK_API_FETCHED"
    const val SYNC_COLLECTION_API_FETCHED = "COLLECTION_API_FETCHED"
    const val SYNC_NOTE_API_FETCHED = "NOTE_API_FETCHED"
    const val IS_FROM_SIGNUP = "is_from_signup"
    const val EXPONENTIAL_HOURS = "EXPONENTIAL_HOURS"
    const val LAST_TRIGGERED_901 = "last_triggered_901"
}
