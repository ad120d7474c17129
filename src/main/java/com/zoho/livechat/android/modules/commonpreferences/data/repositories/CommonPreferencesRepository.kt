/*
 * Routes the SDK's preference reads and writes to two stores. Values that must persist go through
 * the local data source, which splits SharedPreferences keys into a plain file and an encrypted
 * one. Session values such as visitor info, conversation attributes, location, waiting time,
 * operator email and the custom URI scheme live only in the in-memory data source. Methods that
 * touch memory or the channel are wrapped in runCatching, log any failure through LiveChatUtil and
 * convert to SalesIQResult. The typed getters pass straight through because the local source
 * already returns SalesIQResult. Callers obtain the one shared repository through getInstance.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.repositories

import android.annotation.SuppressLint
import android.app.Application
import android.content.SharedPreferences

import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.repositories.BaseCommonPreferencesRepository
import com.zoho.livechat.android.modules.conversations.data.repositories.mappers.toDomainEntity
import com.zoho.livechat.android.modules.conversations.data.repositories.mappers.toDataEntity
import com.zoho.livechat.android.modules.conversations.domain.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ktx.asStringSafe

import java.util.HashMap

/**
 * The constructor is private so every caller shares the instance from getInstance; the application
 * is kept only to build the local data source.
 */
class CommonPreferencesRepository private constructor(application: Application): BaseCommonPreferencesRepository {

    /**
     * Built on first use, from the application given to the first getInstance call.
     */
    private val commonPreferencesLocalDataSource by lazy {
        CommonPreferencesLocalDataSource.getInstance(application)
    }

    /**
     * Re-fetches the in-memory singleton on every access instead of holding a reference.
     */
    private val commonPreferencesInMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()

    companion object {
        // Once set, later getInstance calls ignore their application argument.
        private var instance: CommonPreferencesRepository? = null
        // Also guards both setConversationAttributes overloads, so writes to the in-memory
        // attributes are serialized across threads.
        private var lock = Any()

        @JvmStatic
        fun getInstance(application: Application): CommonPreferencesRepository {
            // Checking and assigning inside the lock stops two racing threads from creating two
            // repositories.
            return synchronized(lock) {
                instance ?: CommonPreferencesRepository(application).also { instance = it }
            }
        }

        // Writes the value under the key's string form, choosing the put call by runtime type.
        // Null or unsupported types such as Double leave the editor unchanged without error. The
        // Set cast is unchecked, so callers must pass sets of Strings only.
        private fun SharedPreferences.Editor.add(preferenceKey: PreferenceKey, value: Any?): SharedPreferences.Editor {
            when (value) {
                is Boolean -> putBoolean(preferenceKey.getValue(), value)
                is Int -> putInt(preferenceKey.getValue(), value)
                is Long -> putLong(preferenceKey.getValue(), value)
                is String -> putString(preferenceKey.getValue(), value)
                is Float -> putFloat(preferenceKey.getValue(), value)
                is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(preferenceKey.getValue(), value as Set<String>)
            }
            // Returning the same editor lets applyPreferences reassign its editor variables in one
            // expression.
            return this
        }
    }
    /**
     * Visitor info is stored in memory only and is not written to SharedPreferences.
     */
    override fun addVisitorInfo(key: String, value: String): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.visitorInfo.addProperty(key, value)
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * The lint warning is suppressed because callers may deliberately ask for a synchronous commit
     * through shouldCommit.
     */
    @SuppressLint("ApplySharedPref")
    override fun applyPreferences(preferencesMap: Map<PreferenceKey, Any?>, shouldCommit: Boolean): SalesIQResult<Unit> {
        return runCatching {
            // Each editor is opened only when the first key of its kind appears, so an empty map
            // opens no editor and writes nothing.
            var plainEditor: SharedPreferences.Editor? = null
            var encryptedEditor: SharedPreferences.Editor? = null
            preferencesMap.forEach { (key, value) ->
                if (commonPreferencesLocalDataSource.isAnEncryptedKey(key.getValue())) {
                    if (encryptedEditor == null) {
                        encryptedEditor = commonPreferencesLocalDataSource.encryptedSharedPreferences.edit()
                    }
                    encryptedEditor = encryptedEditor?.add(key, value)
                } else {
                    if (plainEditor == null) {
                        // sharedPreferences is nullable; when it is null, plainEditor stays null
                        // and plain entries are skipped without any error.
                        plainEditor = commonPreferencesLocalDataSource.sharedPreferences?.edit()
                    }
                    plainEditor = plainEditor?.add(key, value)
                }
            }
            // The two editors are finished separately, so the write is not atomic across both
            // files. If an exception escapes the plain write, the encrypted edits are never
            // applied. The Boolean from commit is not checked, so the result reports success
            // whenever nothing throws.
            plainEditor?.let {
                if (shouldCommit) {
                    it.commit()
                } else {
                    it.apply()
                }
            }

            encryptedEditor?.let {
                if (shouldCommit) {
                    it.commit()
                } else {
                    it.apply()
                }
            }
            // Ends the lambda with Unit so runCatching yields Result<Unit>.
            return@runCatching
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * The local source builds its own SalesIQResult, so no extra logging happens here.
     */
    override fun clearEncryptedData(): SalesIQResult<Unit> {
        return commonPreferencesLocalDataSource.clearEncryptedData()
    }

    /**
     * The check uses the key's string form, so it covers whichever file the local source looks in.
     */
    override fun contains(preferenceKey: PreferenceKey): SalesIQResult<Boolean> {
        return commonPreferencesLocalDataSource.contains(preferenceKey.getValue())
    }

    override fun getBoolean(preferenceKey: PreferenceKey, defaultValue: Boolean): SalesIQResult<Boolean> {
        return commonPreferencesLocalDataSource.getBoolean(preferenceKey.getValue(), defaultValue)
    }

    /**
     * The channel is read from the local data source, but wrapped here so a failure while reading
     * it is logged.
     */
    override fun getChannel(): SalesIQResult<Channel?> {
        return runCatching {
            commonPreferencesLocalDataSource.channel
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Returns the single current attributes, kept apart from the per-id entries used by the
     * id-taking overload.
     */
    override fun getConversationAttributes(): SalesIQResult<SalesIQConversationAttributes?> {
        return runCatching {
            commonPreferencesInMemoryDataSource.conversationAttributes?.toDomainEntity()
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * The custom URI scheme is held in memory and is null until updateCustomUriScheme sets it.
     */
    override fun getDataIntentFilter(): SalesIQResult<SalesIQDomainCustomUriScheme?> {
        return runCatching {
            commonPreferencesInMemoryDataSource.salesIQDomainCustomUriScheme
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    override fun getInt(preferenceKey: PreferenceKey, defaultValue: Int): SalesIQResult<Int> {
        return commonPreferencesLocalDataSource.getInt(preferenceKey.getValue(), defaultValue)
    }

    override fun getLocation(): SalesIQResult<SIQVisitorLocation?> {
        return runCatching {
            commonPreferencesInMemoryDataSource.siqVisitorLocation
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    override fun getLong(preferenceKey: PreferenceKey, defaultValue: Long): SalesIQResult<Long> {
        return commonPreferencesLocalDataSource.getLong(preferenceKey.getValue(), defaultValue)
    }

    /**
     * Unlike the other typed getters, this one passes the PreferenceKey itself rather than its
     * string value.
     */
    override fun getString(preferenceKey: PreferenceKey, defaultValue: String?): SalesIQResult<String?> {
        return commonPreferencesLocalDataSource.getString(preferenceKey, defaultValue)
    }

    override fun getStringSet(preferenceKey: PreferenceKey, defaultValue: Set<String>?): SalesIQResult<Set<String>?> {
        return commonPreferencesLocalDataSource.getStringSet(preferenceKey, defaultValue)
    }

    /**
     * Copies every entry into a new HashMap, turning each value into a String with asStringSafe,
     * so changes the caller makes to the map do not reach the in-memory store.
     */
    override fun getVisitorInfo(): SalesIQResult<HashMap<String, String>> {
        return runCatching {
            val hashMap = HashMap<String, String>().apply {
                commonPreferencesInMemoryDataSource.visitorInfo.entrySet().forEach {
                    this[it.key] = it.value.asStringSafe()
                }
            }
            hashMap
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    override fun getWaitingTime(): SalesIQResult<Long?> {
        return runCatching {
            commonPreferencesInMemoryDataSource.chatWaitingTime
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Not part of the base interface; removes by the key's string value through the local source.
     */
    fun remove(preferenceKey: PreferenceKey): SalesIQResult<Unit> {
        return commonPreferencesLocalDataSource.remove(preferenceKey.getValue())
    }

    /**
     * Removing an id that is absent does nothing. The explicit Unit keeps the removed value out of
     * the result.
     */
    override fun removeConversationAttributes(id: String): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.conversationAttributesList.remove(id)
            Unit
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * An absent key leaves visitor info unchanged; Unit discards whatever remove returns.
     */
    override fun removeVisitorInfo(key: String): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.visitorInfo.remove(key)
            Unit
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Passing null clears the current attributes. The domain entity is converted to its data form
     * before it is stored.
     */
    override fun setConversationAttributes(conversationAttributes: SalesIQConversationAttributes?): SalesIQResult<Unit> {
        return runCatching {
            synchronized(lock) {
                commonPreferencesInMemoryDataSource.conversationAttributes = conversationAttributes?.toDataEntity()
            }
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Held in memory only; null clears the location.
     */
    override fun setLocation(siqVisitorLocation: SIQVisitorLocation?): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.siqVisitorLocation = siqVisitorLocation
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Only written here; this repository has no getter for the operator email.
     */
    override fun setOperatorEmail(email: String?): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.chatOperatorEmail = email
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Null clears the waiting time, and getWaitingTime then returns null.
     */
    override fun setWaitingTime(time: Long?): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.chatWaitingTime = time
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Null clears the scheme, and getDataIntentFilter then returns null.
     */
    override fun updateCustomUriScheme(salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme?): SalesIQResult<Unit> {
        return runCatching {
            commonPreferencesInMemoryDataSource.salesIQDomainCustomUriScheme = salesIQDomainCustomUriScheme
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Yields null when no attributes are stored for the id.
     */
    override fun getConversationAttributes(id: String): SalesIQResult<SalesIQConversationAttributes?> {
        return runCatching {
            commonPreferencesInMemoryDataSource.conversationAttributesList[id]?.toDomainEntity()
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }

    /**
     * Replaces any entry already stored for the same id.
     */
    override fun setConversationAttributes(id: String, conversationAttributes: SalesIQConversationAttributes): SalesIQResult<Unit> {
        return runCatching {
            synchronized(lock) {
                commonPreferencesInMemoryDataSource.conversationAttributesList[id] = conversationAttributes.toDataEntity()
            }
        }.onFailure {
            LiveChatUtil.log(it)
        }.let { result ->
            result.toSalesIQResult()
        }
    }
}
