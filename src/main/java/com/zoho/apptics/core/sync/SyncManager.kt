/*
 * Contract for one suspending sync pass that returns a Boolean outcome.
 */
package com.zoho.apptics.core.sync

interface SyncManager {
    suspend fun doSync(): Boolean
}
