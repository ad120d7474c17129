package com.zoho.apptics.core.migration

/**
 * Reads what an older SDK left in its own database, so the device and user it knew carry over.
 */
interface AppticsMigration {
    suspend fun delete()
    suspend fun getCurrentUuidVsDeviceIdPair(): Pair<String, String>?
    suspend fun getUserIdAndTrackingState(): Triple<String?, String?, Int>?
}
