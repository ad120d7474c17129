/*
 * Reads the EXPONENTIAL_HOURS preference as an integer, giving 0 when it is missing or not
 * numeric.
 */
package com.zoho.syncmanager.repo

import com.zoho.sync.SyncDB

internal fun getExponentialHours(db: SyncDB): Int {
    return db.syncPreferenceQueries.getPreferenceByKey("EXPONENTIAL_HOURS").executeAsOneOrNull()?._value?.toIntOrNull()
        ?: 0
}
