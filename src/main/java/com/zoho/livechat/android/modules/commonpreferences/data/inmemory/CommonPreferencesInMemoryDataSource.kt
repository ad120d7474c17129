/*
 * Holds session-wide chat, form, trigger and article-sync values in memory behind a single lazily
 * created instance. Callers get the instance through getInstance, then read and write its public
 * fields directly. clearData drops that instance, so the next getInstance starts with every
 * per-instance field at its default. Chat component preferences live in the companion instead, so
 * they survive clearData.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.inmemory

import com.google.gson.JsonObject
import com.zoho.livechat.android.SIQVisitorLocation
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.conversations.data.local.entities.SalesIQConversationAttributes
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.triggers.data.local.TriggerActionType
import com.zoho.livechat.android.modules.triggers.data.local.TriggerCache

class CommonPreferencesInMemoryDataSource private constructor() {

    /**
     * Lazy collections like this one are built on first access and are thrown away with the
     * instance when clearData runs.
     */
    val joinedConversationIds: MutableSet<String> by lazy{mutableSetOf()}
    var chatOperatorEmail: String? = null
    var isReadReceiptsEnabled: Boolean? = null
    var siqVisitorLocation: SIQVisitorLocation? = null
    internal var conversationAttributes: SalesIQConversationAttributes? = null
    internal val conversationAttributesList: MutableMap<String,SalesIQConversationAttributes> by lazy{mutableMapOf()}
    var channel: Channel? = null
    val visitorInfo: JsonObject by lazy{JsonObject()}
    var currentForms: HashMap<String, Form>? = null
    var currentFormMessage: Form.Message? = null
    var isMessageActionEditEnabled: Boolean? = null
    var isMessageActionDeleteEnabled: Boolean? = null
    var isWidgetInteractionTriggerDataSynced: Boolean = false
    internal val triggersCache: HashMap<TriggerActionType, TriggerCache> by lazy{hashMapOf()}
    var chatWaitingTime: Long? = null
    var callWaitingTime: Long? = null
    var salesIQDomainCustomUriScheme: SalesIQDomainCustomUriScheme? = null
    var nextArticlesSyncPageNumbers: HashMap<String, Int> = hashMapOf()
    var articlesSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()
    var articleIdsSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()
    var articleCategoriesSyncCompletionList: LinkedHashMap<String, Boolean> = linkedMapOf()

    /**
     * Clears the four article sync maps in place rather than replacing them, so callers holding
     * these map references also see them empty; all other fields stay unchanged.
     */
    fun clearArticleAndCategoriesData() {
        nextArticlesSyncPageNumbers.clear()
        articleCategoriesSyncCompletionList.clear()
        articlesSyncCompletionList.clear()
        articleIdsSyncCompletionList.clear()
    }

    /**
     * Returns null for a key that was never set; the map sits in the companion, so values persist
     * across clearData.
     */
    fun getChatComponentPreference(key:String): Boolean?{
        return Companion.chatComponentPreferences[key]
    }

    fun setChatComponentPreference(key:String, value: Boolean) {
        Companion.chatComponentPreferences[key] = value
    }

    companion object {
        private var instance: CommonPreferencesInMemoryDataSource? = null
        private val lock = Any()
        private val chatComponentPreferences: HashMap<String, Boolean> = hashMapOf()
        @JvmStatic
        fun getInstance(): CommonPreferencesInMemoryDataSource = synchronized(lock) {
            instance ?: CommonPreferencesInMemoryDataSource().also {
                instance = it
            }
        }

        @JvmStatic
        fun clearData() {
            // Callers that still hold the old instance keep seeing its old values; only later
            // getInstance calls get a fresh object.
            instance = null
        }
    }
}
