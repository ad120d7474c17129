/*
 * Declares the preferences store that every use case in this package except LogDebugInfoUseCase
 * forwards to. It covers the custom URI scheme, visitor location and info, conversation attributes
 * (with and without an id), operator email, waiting time and channel, plus typed reads and one
 * batch write keyed by PreferenceKey. Each operation wraps its outcome in a SalesIQResult, and the
 * use cases pass that result back without changing it.
 */
package com.zoho.livechat.android.modules.commonpreferences.domain.repositories

import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.core.domain.entities.Channel

internal interface BaseCommonPreferencesRepository {
    fun updateCustomUriScheme(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?): SalesIQResult<Unit>
    fun getDataIntentFilter(): SalesIQResult<SalesIQDomainCustomUriScheme?>
    fun getLocation(): SalesIQResult<SIQVisitorLocation?>
    fun setLocation(siqVisitorLocation: SIQVisitorLocation?): SalesIQResult<Unit>
    fun addVisitorInfo(key: String, value: String): SalesIQResult<Unit>
    fun removeVisitorInfo(key: String): SalesIQResult<Unit>
    fun getVisitorInfo(): SalesIQResult<HashMap<String, String>>
    /**
     * Takes an id and a non-null value, unlike the id-less overload below, which accepts null;
     * getConversationAttributes(id) and removeConversationAttributes take the same id.
     */
    fun setConversationAttributes(id: String, conversationAttributes: SalesIQConversationAttributes): SalesIQResult<Unit>
    fun setConversationAttributes(conversationAttributes: SalesIQConversationAttributes?): SalesIQResult<Unit>
    fun setOperatorEmail(email : String?) : SalesIQResult<Unit>
    fun setWaitingTime(time: Long?) : SalesIQResult<Unit>
    fun getConversationAttributes(): SalesIQResult<SalesIQConversationAttributes?>
    fun getConversationAttributes(id: String): SalesIQResult<SalesIQConversationAttributes?>
    fun removeConversationAttributes(id: String): SalesIQResult<Unit>
    fun getWaitingTime() : SalesIQResult<Long?>
    fun getChannel(): SalesIQResult<Channel?>
    fun clearEncryptedData() : SalesIQResult<Unit>
    /**
     * Receives every pending entry as one map; SaveDataToSharedPreferencesUseCases passes false
     * for shouldCommit unless its caller asks otherwise.
     */
    fun applyPreferences(preferencesMap : Map<PreferenceKey, Any?>, shouldCommit : Boolean): SalesIQResult<Unit>
    fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean>
    fun getBoolean(preferenceKey: PreferenceKey, defaultValue : Boolean): SalesIQResult<Boolean>
    fun getInt(preferenceKey: PreferenceKey, defaultValue : Int): SalesIQResult<Int>
    /**
     * Unlike the Boolean, Int and Long getters, the String and String-set getters default to null,
     * so callers that omit the default can receive null.
     */
    fun getString(preferenceKey: PreferenceKey, defaultValue : String? = null): SalesIQResult<String?>
    fun getStringSet(preferenceKey: PreferenceKey, defaultValue : Set<String>? = null): SalesIQResult<Set<String>?>
    /**
     * Returns a nullable Long even though defaultValue is non-null, so callers must still handle
     * null.
     */
    fun getLong(preferenceKey: PreferenceKey, defaultValue : Long): SalesIQResult<Long?>
}
