/*
 * Sends visitor actions to the trigger API and keeps, per action, the encrypted visitor info the
 * server returns in a shared in-memory cache. initiateTrigger reads the screen name, app id and
 * visitor id from local preferences. It optionally reads the cached info for the action, calls the
 * remote source and stores any returned info for the next call. initiateVTSTrigger and
 * updateTriggerToServer make the same kind of preference checks but neither reads nor writes the
 * cache. Every cache access locks on the triggersCache object itself, and getInstance hands out a
 * single instance.
 */
package com.zoho.livechat.android.modules.triggers.data

import android.app.Application
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.triggers.data.local.TriggerActionType
import com.zoho.livechat.android.modules.triggers.data.local.TriggerCache
import com.zoho.livechat.android.modules.triggers.data.remote.TriggersRemoteDataSource
import com.zoho.livechat.android.modules.triggers.domain.entities.ActionType
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Visitor actions sent to the trigger API, the acknowledgement of fired triggers, and the
 * encrypted visitor info the server returns for each action.
 */
internal class TriggersRepository private constructor(private val application: Application) {

    private val triggersRemoteDataSource: TriggersRemoteDataSource by lazy { TriggersRemoteDataSource.getInstance() }
    private val commonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }
    /**
     * Looked up through getInstance on every access rather than held in a field.
     */
    private val inMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()

    /**
     * Sends the action with the visitor's details; the result holds the id of the fired trigger.
     * The encrypted visitor info kept for the action is sent only when [shouldUseTriggerCache] is
     * set, and the one the server returns replaces it.
     */
    suspend fun initiateTrigger(
        actionType: ActionType,
        customActionName: String?,
        pageTitle: String?,
        language: String?,
        shouldUseTriggerCache: Boolean
    ): SalesIQResult<String> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val appId = commonPreferencesLocalDataSource.appId
        val avuid = commonPreferencesLocalDataSource.aVUID
        // Any missing value fails the call before a network request is made.
        if (screenName == null || appId == null || avuid == null) {
            return SalesIQResult.failure(Throwable("Screen name, app id and visitor id must not be null to initiate a trigger"))
        }
        // With the cache off, or with no entry stored for the action, null is sent as the
        // encrypted visitor info.
        val encryptedVisitorInfo = if (shouldUseTriggerCache) {
            actionType.toTriggerActionType()?.let { synchronized(inMemoryDataSource.triggersCache) { inMemoryDataSource.triggersCache[it] } }?.encryptedVisitorInfo
        } else {
            null
        }
        // The language falls back to the SDK language, and a name the SDK treats as anonymous is
        // not sent. The in-memory visitor info is sent as a deep copy only when it has at least
        // one entry; otherwise null is sent.
        val response = triggersRemoteDataSource.initiateTrigger(
            screenName = screenName,
            appId = appId,
            avuid = avuid,
            actionType = actionType.value,
            encryptedVisitorInfo = encryptedVisitorInfo,
            pageTitle = pageTitle,
            language = language ?: commonPreferencesLocalDataSource.sDKLanguage,
            name = commonPreferencesLocalDataSource.visitorName?.takeUnless { LiveChatUtil.isAnnonVisitorbyName(it) },
            email = commonPreferencesLocalDataSource.visitorEmail,
            phoneNumber = commonPreferencesLocalDataSource.visitorPhone,
            customActionName = customActionName,
            visitorInfo = inMemoryDataSource.visitorInfo.takeIf { it.size() > 0 }?.deepCopy()
        )
        val triggerResponse = response.data
        // The cache is written only on success and only when the server returned info. A failure
        // or a null value leaves the earlier entry in place.
        if (response.isSuccess) {
            triggerResponse?.encryptedVisitorInfo?.let { updateEncryptedVisitorInfo(actionType, it) }
        }
        // The result's data becomes the triggered id, or an empty string when the response carries
        // none.
        return response.toSalesIQResult().copy(triggerResponse?.triggeredId.orEmpty())
    }

    /**
     * Asks the tracking server to fire the visitor's trigger; the result holds its id.
     */
    suspend fun initiateVTSTrigger(): SalesIQResult<String> {
        val screenName = commonPreferencesLocalDataSource.screenName
        // This call uses the zldt preference as the visitor id, not the aVUID used by the other
        // two calls.
        val uvid = commonPreferencesLocalDataSource.zldt
        if (screenName == null || uvid == null) {
            return SalesIQResult.failure(Throwable("Screen name and visitor id must not be null to initiate a trigger"))
        }
        val response = triggersRemoteDataSource.initiateVTSTrigger(screenName, uvid)
        // As in initiateTrigger, a missing triggered id becomes an empty string.
        return response.toSalesIQResult().copy(response.data?.triggeredId.orEmpty())
    }

    /**
     * Acknowledges a fired trigger; the result holds the encrypted visitor info the server returns.
     */
    suspend fun updateTriggerToServer(
        botId: String?,
        triggeredId: String?,
        encryptedVisitorInfo: String?
    ): SalesIQResult<String?> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val avuid = commonPreferencesLocalDataSource.aVUID
        if (screenName == null || avuid == null) {
            return SalesIQResult.failure(Throwable("Screen name and visitor id must not be null to update a trigger"))
        }
        val response = triggersRemoteDataSource.updateTrigger(screenName, avuid, botId, triggeredId, encryptedVisitorInfo)
        // The returned info is passed back as it is, possibly null, and is not stored in the cache
        // here.
        return response.toSalesIQResult().copy(response.data?.encryptedVisitorInfo)
    }

    /**
     * Replaces the action's cache entry with the given info and the current time. A null value is
     * stored too, so the next cached initiateTrigger for that action sends null.
     */
    fun updateEncryptedVisitorInfo(actionType: ActionType, encryptedVisitorInfo: String?) {
        val triggerActionType = actionType.toTriggerActionType() ?: return
        synchronized(inMemoryDataSource.triggersCache) {
            inMemoryDataSource.triggersCache[triggerActionType] = TriggerCache(encryptedVisitorInfo, System.currentTimeMillis())
        }
    }

    /**
     * Matches on the exact, case-sensitive string value; no match gives null, and callers then
     * skip the cache.
     */
    private fun ActionType.toTriggerActionType(): TriggerActionType? =
        TriggerActionType.entries.firstOrNull { it.value == value }

    companion object {
        private var instance: TriggersRepository? = null
        private val lock = Any()

        /**
         * The first caller's application is kept. Later calls return the same instance, whatever
         * application they pass.
         */
        fun getInstance(application: Application): TriggersRepository = synchronized(lock) {
            instance ?: TriggersRepository(application).also { instance = it }
        }
    }
}
