/*
 * Stores one JWT record per device id in the database and turns it into bearer tokens.
 * addOrUpdateToken inserts or updates a record, and getBearerToken reads it back: it returns the
 * stored token, asks freshTokenGenerator when no record exists, or asks tokenRefresher when the
 * token is stale or a refresh is forced. updateUserPrivilege adds a user id and a new token to
 * non-anonymous records. All database access goes through safeDbCall.
 */
package com.zoho.apptics.core.jwt

import com.zoho.apptics.core.AppticsDBWrapper
import com.zoho.apptics.core.currentTime
import com.zoho.apptics.core.safeDbCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

internal class AppticsJwtManagerImpl (private val appticsDB: AppticsDBWrapper,
                                    private val freshTokenGenerator: FreshTokenGenerator,
                                    private val tokenRefresher: TokenRefresher):AppticsJwtManager {

    /**
     * Only getBearerToken acquires this lock, so the writers in addOrUpdateToken and
     * updateUserPrivilege can run alongside a lookup.
     */
    private val mutex = Mutex()

    override suspend fun addOrUpdateToken(mappedDeviceId: String, token: String, fetchedTime: Long,mappedIdForRefreshing:String, anonymousIdTime:Long) {
        withContext(Dispatchers.IO){

            val jwtInfo = appticsDB.safeDbCall {
                it.jwtDao.getJwtInfo(mappedDeviceId)
            }

            if(jwtInfo==null){
                // A non-empty refresh mapping id is what marks a new record as anonymous.
                val isAnonymous = mappedIdForRefreshing.isNotEmpty()
                appticsDB.safeDbCall {
                    AppticsJwtInfo(mappedDeviceId, token, fetchedTime, isAnonymous).apply{ mappedIdForRefresh = mappedIdForRefreshing
                        this.anonymousIdTime = anonymousIdTime }.run {
                        it.jwtDao.insert(this) }}
            }
            else{

                jwtInfo.apply {
                    this.authToken = token
                    this.fetchedTimeInMillis = fetchedTime
                    if (anonymousIdTime!=0L)
                    this.anonymousIdTime = anonymousIdTime    // setting only if the given time is non zero, otherwise the stored one is kept
                    // An empty id keeps the stored mapping, as with the time above.
                    if(mappedIdForRefreshing.isNotEmpty())
                        this.mappedIdForRefresh = mappedIdForRefreshing
                }
                appticsDB.safeDbCall {
                    it.jwtDao.update(jwtInfo)
                }
            }
        }
    }

    override suspend fun getBearerToken(deviceId: String, doRefresh: Boolean, dontFetchFromNetwork:Boolean):String? {
        return withContext(Dispatchers.IO){
            mutex.lock()   // only one lookup or refresh of the token runs at a time
            try{
                val jwtInfo = appticsDB.safeDbCall { it.jwtDao.getJwtInfo(deviceId) }
                if(jwtInfo==null){

                    if(dontFetchFromNetwork) {
                        null
                    } else {

                        // An empty result becomes null, so callers see either null or a non-empty
                        // token; the fetched token is not written to the database here.
                        freshTokenGenerator.fetchToken().let { if(!it.isNullOrEmpty()) it else null }
                    }
                }
                else{
                    var atoken:String? = null
                    val lastFetchedTime = jwtInfo.fetchedTimeInMillis
                    val currentTime = currentTime
                    val timeDiffMillis = currentTime-lastFetchedTime
                    // The stored token is reused when it is under one hour (3,600,000 ms) old and
                    // no refresh is forced; fetched 30 minutes ago gives 1,800,000, so the cached
                    // token is returned.
                    if(timeDiffMillis < (60 * 60 * 1000) && !doRefresh)
                        atoken =  jwtInfo.authToken
                    else{
                        // With network fetching disabled, a stale or forced token yields null
                        // instead of the old one.
                        if(dontFetchFromNetwork)
                        atoken=null
                        else{
                            atoken =  tokenRefresher.refreshToken(jwtInfo)
                            if(atoken.isNullOrEmpty()) atoken = null
                        }
                    }
                    atoken
                }
            }finally {

                mutex.unlock()  // released even if the block above fails
            }

        }
    }

    override suspend fun getJWTforDeviceId(deviceId: String): AppticsJwtInfo? {
        // Unlike the other methods, this read does not switch to Dispatchers.IO and runs on the
        // caller's dispatcher.
        return appticsDB.safeDbCall { it.jwtDao.getJwtInfo(deviceId) }
    }

    override suspend fun updateUserPrivilege(appticsDeviceId:String, appticsUserId:String, token:String){

        withContext(Dispatchers.IO) {

            val jwtInfo = appticsDB.safeDbCall { it.jwtDao.getJwtInfo(appticsDeviceId) }
            // Missing and anonymous records are left unchanged, so no user id or token is stored
            // for them.
            if (jwtInfo == null) return@withContext
            if (jwtInfo.isAnonymous){
                return@withContext
            }

            jwtInfo.mappedUserIds.add(appticsUserId)
            jwtInfo.authToken = token
            appticsDB.safeDbCall { it.jwtDao.update(jwtInfo) }
        }
    }
}
