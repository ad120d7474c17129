/*
 * Zeroes stored sync counters for a full-fetch reset. DEFAULT also clears the signup flag and
 * zeroes all four counts, while each other type zeroes only its own count. The completion callback
 * runs after the writes.
 */
package com.zoho.syncmanager.repo

import com.zoho.syncmanager.DbUtil
import com.zoho.syncmanager.repo.SyncRepositoryImpl.ResetFullFetch

internal class ResetCountInSyncPreferencesLambda(
    private val fullFetchType: ResetFullFetch,
    private val impl: SyncRepositoryImpl,
    private val resetCompleted: () -> Unit,
) {
    suspend operator fun invoke() {
        when (fullFetchType) {
            // The writes run one after another. If one throws, the later counts keep their old
            // values and resetCompleted is not called.
            ResetFullFetch.DEFAULT -> {
                impl.updateSyncPreference("is_from_signup", false)
                // Counts are written with insertSyncPreference, while the flag uses
                // updateSyncPreference.
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("notebooks_count", 0, "0"))
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("notes_count", 0, "0"))
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("collections_count", 0, "0"))
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("trash_count", 0, "0"))
            }

            ResetFullFetch.NOTEBOOK -> {
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("notebooks_count", 0, "0"))
            }

            ResetFullFetch.NOTE -> {
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("notes_count", 0, "0"))
            }

            ResetFullFetch.COLLECTION -> {
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("collections_count", 0, "0"))
            }

            ResetFullFetch.TRASH -> {
                impl.insertSyncPreference(DbUtil.syncPreferenceModel("trash_count", 0, "0"))
            }
        }
        // Runs only after every write of the chosen branch has returned.
        resetCompleted()
    }
}
