/*
 * Lazily opens a single SyncDB wired with SafeUDStatusAdapter. It hands that instance to
 * caller-supplied suspend blocks.
 */
package com.zoho.syncmanager.db

import com.zoho.sync.SYNC_CAPSULE
import com.zoho.sync.SyncDB
import com.zoho.syncmanager.DriverFactory
import kotlin.jvm.Synchronized

class SharedDatabase(private val driverProvider: DriverFactory) {

    private var database: SyncDB? = null

    @Synchronized
    private fun initDatabase() {

        // Guarded by a lock, so only one caller creates the driver on first use.
        if (database == null) {
            database = SyncDB.Companion.invoke(
                driverProvider.createDriver(),
                SYNC_CAPSULE.Adapter(
                    ud_statusAdapter = SafeUDStatusAdapter()
                )
            )
        }
    }

    /**
     * Each call triggers the lazy init first, so the !! on database only runs after it has been
     * assigned. The block's result is returned unchanged.
     */
    suspend operator fun <R> invoke(block: suspend (SyncDB) -> R): R {
        initDatabase()
        return block(database!!)
    }
}
