/*
 * Contract for saving, looking up and refreshing JWTs by device id, plus updating a user's
 * privilege; every member is suspend, so calls need a coroutine.
 */
package com.zoho.apptics.core.jwt

interface AppticsJwtManager {

    suspend fun addOrUpdateToken(mappedDeviceId: String, token : String, fetchedTime : Long, mappedIdForRefreshing: String = "", anonymousIdTime : Long = 0)

    suspend fun getBearerToken(deviceId: String, doRefresh: Boolean = false, dontFetchFromNetwork : Boolean = false): String?

    suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo?

    suspend fun updateUserPrivilege(appticsDeviceId : String, appticsUserId : String, token : String)

}
