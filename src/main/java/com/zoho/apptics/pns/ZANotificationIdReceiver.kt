/*
 * Contract for receiving notification ids, token-fetch failures, recording and syncing stats, and
 * server registration.
 */
package com.zoho.apptics.pns

interface ZANotificationIdReceiver {
    fun onNotificationId(notificationId: String)
    fun onTokenFetchFailed()
    fun addStat(appticsNotifId: Long, timeStamp: Long, status: PNStatus)
    suspend fun syncStats()
    fun registerWithServer()
}
