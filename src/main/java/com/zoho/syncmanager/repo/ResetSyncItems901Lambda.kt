/*
 * Runs the reset901CallIfNeeded query on impl's shared database.
 */
package com.zoho.syncmanager.repo

internal class ResetSyncItems901Lambda(private val impl: SyncRepositoryImpl) {
    suspend operator fun invoke() {
        impl.sharedDatabase {
            it.syncCapsuleQueries.reset901CallIfNeeded()
        }
    }
}
