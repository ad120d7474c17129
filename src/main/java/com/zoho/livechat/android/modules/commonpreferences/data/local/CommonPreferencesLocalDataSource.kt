/*
 * Stores and reads SDK settings in Android SharedPreferences and derives feature flags from a
 * channel configuration JSON saved in those preferences. Each key is routed to one of two stores:
 * names listed in SharedPreferenceKeys' encrypted list go to the encrypted preferences, and all
 * others go to the plain preferences. The generic get, put and remove methods wrap each access in
 * runCatching, log any failure and return a SalesIQResult, so callers get a result object instead
 * of an exception. The typed properties near the end read entries directly or parse the stored
 * channel JSON on each access. Some of them cache their answer in the shared in-memory data
 * source, so later reads skip parsing.
 */
package com.zoho.livechat.android.modules.commonpreferences.data.local

import android.app.Application
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.mappers.getValue
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.knowledgebase.domain.entities.SalesIQResource.Department
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiqembed.ZohoSalesIQ
import com.zoho.salesiqembed.ktx.asBooleanSafe
import com.zoho.salesiqembed.ktx.asJsonArraySafe
import com.zoho.salesiqembed.ktx.asJsonObjectSafe
import com.zoho.salesiqembed.ktx.asStringSafe
import com.zoho.salesiqembed.ktx.fromJsonSafe
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.toJsonObject
import java.util.Locale

/**
 * Single instance per process, obtained through getInstance; the stores, Gson and in-memory cache
 * are looked up on each use rather than held here.
 */
internal class CommonPreferencesLocalDataSource private constructor(private val application: Application) {

    /**
     * Entry names used in the preference stores. A name in encryptedDataKeys is read and written
     * through the encrypted store; every other name uses the plain store.
     */
    object SharedPreferenceKeys {

        object KnowledgeBase {
            const val ArticlesDepartmentVisibility = "articles_departments_visibility"
            const val ArticlesCategoryVisibility = "articles_category_visibility"
        }

        const val JwtAccessToken = "jwt_access_token"
        const val JwtRefreshTokenExpiry = "jwt_refresh_token_expiry"
        const val JwtAccessTokenExpiryTime = "jwt_access_token_expiry_time"
        const val JwtVisitorUniqueId = "jwt_visitor_unique_id"
        const val Avuid = "avuid"
        const val IsEncryptedSharedPreferenceFailureAcknowledged =
            "is_encrypted_shared_preference_failure_acknowledged"

        const val ChatsPreChatForm = "prechat_form"
        const val CallsPreChatForm = "calls_pre_chat_form"
        const val VisitorEmail = "visitor_email"
        const val VisitorPhone = "visitor_phone"
        const val VisitorName = "unique_visitor_name"
        const val SessionId = "sid"
        const val Lsid = "lsid"
        const val UtsSessionId = "utssid"
        const val AppId = "app_id"
        /**
         * Holds the channel configuration as a JSON string; channelsResponse and channel both
         * parse this same entry.
         */
        const val AndroidChannel = "android_channel"
        const val ScreenName = "screenname"
        const val AppKey = "salesiq_app_key"
        const val AccessKey = "salesiq_access_key"
        const val CVUID = "cvuid"

        const val Zldt = "zldt"
        const val Zldp = "zldp"
        const val FcmToken = "fcm_token"
        const val TriggerAlarmsData = "trigger_alarms_data"
        const val AnonymousVisitorId = "annonid"

        const val CHAT_COMPONENT_CALL = "chat_component_call"
        const val CHAT_COMPONENT_END_CHAT = "chat_component_end_chat"
        const val CHAT_COMPONENT_END_CHAT_WITH_BOT = "chat_component_end_chat_with_bot"
        const val CHAT_COMPONENT_END_CHAT_WITH_AGENT = "chat_component_end_chat_with_agent"
        const val CHAT_COMPONENT_END_CHAT_WHEN_IN_QUEUE = "chat_component_end_chat_when_in_queue"
        const val CHAT_COMPONENT_REOPEN_CHAT = "chat_component_reopen_chat"
        /**
         * This key has its own string value, separate from CHAT_COMPONENT_REOPEN_CHAT, so each name
         * reads and writes its own preference entry.
         */
        const val CHAT_COMPONENT_QUEUE_POSITION = "chat_component_queue_position"

        const val CallsOperatorNameVisibility = "calls_operator_name_visibility"
        const val CallsOperatorImageVisibility = "calls_operator_image_visibility"
        const val CallsQueuePosition = "calls_queue_position"
        const val CallRecordingConsentAccepted = "call_recording_consent_accepted"

        const val AppCallStatus = "app_call_status"
        const val AppCallOnlinePreChatFormSyncTime = "app_call_online_pre_chat_form_sync_time"
        const val AppCallOfflinePreChatFormSyncTime = "app_call_offline_pre_chat_form_sync_time"
        const val AppCallStatusSyncTime = "app_call_status_sync_time"
        const val AppChatStatus = "app_chat_status"
        const val AppChatStatusSyncTime = "app_chat_status_sync_time"
        const val AppOnlinePreChatFormSyncTime = "app_online_pre_chat_form_sync_time"
        const val AppOfflinePreChatFormSyncTime = "app_offline_pre_chat_form_sync_time"
        const val ConversationConsentAccepted = "chat_gdpr_consent"
        const val IsCampaignSuggestionsSubscribed = "is_campaign_suggestions_subscribed"
        const val WidgetInteractionTriggerData = "widget_interaction_trigger_data"
        const val DatabaseEncryptionPassphrase = "database_passphrase"
        const val TriggerEncryptedVisitorInfo = "trigger_encrypted_visitor_info"
        const val JwtRefreshToken = "jwt_refresh_token"
        const val IsOngoingConversationContextAutoReplyOn = "is_ongoing_conversation_context_auto_reply_on"
        const val OngoingConversationContextAppStatus = "ongoing_conversation_context_app_status"
        const val OngoingConversationContextRequestedMessages = "ongoing_conversation_context_requested_messages"
        const val OngoingConversationContextAcknowledgementKey = "ongoing_conversation_context_acknowledgement_key"

        /**
         * Membership in this list is the only thing that sends a key to the encrypted store, so a
         * new sensitive key must be added here or it is written in plain preferences.
         */
        private val encryptedDataKeys = listOf(
            VisitorEmail,
            VisitorPhone,
            VisitorName,
            AppKey,
            AccessKey,
            CVUID,
            FcmToken,
            JwtRefreshToken,
            JwtAccessToken,
            JwtRefreshTokenExpiry,
            JwtAccessTokenExpiryTime,
            JwtVisitorUniqueId,
            DatabaseEncryptionPassphrase
        )

        fun String.isAnEncryptedKey() = encryptedDataKeys.contains(this)
    }

    companion object {
        /**
         * Guards instance creation so concurrent first calls build a single object.
         */
        private val lock = Any()
        private var instance: CommonPreferencesLocalDataSource? = null

        /**
         * Fetched on every access, so all instances share the same cache holding read receipts,
         * message action flags and the parsed channel.
         */
        internal val inMemoryDataSource
            get() = CommonPreferencesInMemoryDataSource.getInstance()

        /**
         * The Application passed on the first call is the one kept; later calls return the
         * existing instance and ignore their argument.
         */
        internal fun getInstance(application: Application): CommonPreferencesLocalDataSource {
            return synchronized(lock) {
                instance ?: CommonPreferencesLocalDataSource(application).also {
                    instance = it
                }
            }
        }
    }

    internal val gson: Gson
        get() = DataModule.getGson()

    /**
     * Nullable, so every plain-store access below uses safe calls and falls back to the given
     * default when no store is available.
     */
    internal val sharedPreferences: SharedPreferences?
        get() = DataModule.getSharedPreferences()

    internal val encryptedSharedPreferences: SharedPreferences
        get() = DataModule.getEncryptedSharedPreferences()

    /**
     * Re-reads and re-parses the stored JSON on every access, and each derived getter below
     * repeats that parse; returns null when the entry is absent.
     */
    private val channelsResponse: JsonObject?
        get() {
            val jsonString = sharedPreferences?.getString(SharedPreferenceKeys.AndroidChannel, null)
            return jsonString?.toJsonObject()
        }

    private val resource: JsonObject?
        get() = channelsResponse?.get("resource")?.asJsonObjectSafe()

    private val chat: JsonObject?
        get() = channelsResponse?.get("chat")?.asJsonObjectSafe()


    /**
     * Parent object for the per-visitor actions and the master "enabled" switch used by the edit
     * and delete flags.
     */
    private val messageActions: JsonObject?
        get() = channelsResponse?.get("message_actions")?.asJsonObjectSafe()

    private val visitorMessageActions: JsonObject?
        get() = messageActions?.get("visitor")?.asJsonObjectSafe()

    private val isMessageActionsEnabled: Boolean
        get() = messageActions?.get("enabled")?.asBooleanSafe().orFalse()


    /**
     * Reads the "article" child of the "resources" object, which is a different key from the
     * "resource" object used for departments. Unlike the other lookups, this last step is a direct
     * Gson cast.
     */
    private val articlesConfigurations: JsonObject?
        get() = channelsResponse?.get("resources")?.asJsonObjectSafe()?.getAsJsonObject("article")

    private val articlesDepartmentVisibility: Boolean
        get() = !(sharedPreferences?.getBoolean(
            SharedPreferenceKeys.KnowledgeBase.ArticlesDepartmentVisibility,
            false
        ) ?: false)

    /**
     * Defaults to true both when the entry is missing and when the plain store is unavailable.
     */
    private val articlesCategoryVisibility: Boolean
        get() = sharedPreferences?.getBoolean(
            SharedPreferenceKeys.KnowledgeBase.ArticlesCategoryVisibility,
            true
        ) ?: true

    private val defaultLanguage: JsonObject?
        get() = articlesConfigurations?.get("default_language")?.asJsonObjectSafe()

    /**
     * Return type is nullable because the plain branch may be null; callers therefore chain with
     * safe calls.
     */
    private fun getSharedPreferences(key: String) = if (with(SharedPreferenceKeys) { key.isAnEncryptedKey() }) {
        encryptedSharedPreferences
    } else {
        sharedPreferences
    }

    /**
     * commit writes synchronously and its boolean result is discarded; apply queues the write to
     * disk in the background. A null editor does nothing either way.
     */
    private fun handleCommit(editor: SharedPreferences.Editor?, shouldCommit: Boolean) {
        if (shouldCommit) {
            editor?.commit()
        } else {
            editor?.apply()
        }
    }

    /**
     * Returns defaultValue when the store is unavailable or the key is absent. If the stored value
     * has another type, SharedPreferences throws, and the exception is logged and returned as a
     * failed result.
     */
    fun getBoolean(key: String, defaultValue: Boolean = true): SalesIQResult<Boolean> = runCatching {
        getSharedPreferences(key)?.getBoolean(
            key,
            defaultValue
        ) ?: defaultValue
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * Always uses apply, so the write is not yet on disk when this returns.
     */
    fun putBoolean(key: String, value: Boolean): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putBoolean(key, value)?.apply()
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun contains(key: String) = runCatching {
        getSharedPreferences(key)?.contains(key) ?: false
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * The string returned by key.getValue() picks both the store and the entry name, as in the
     * other PreferenceKey overloads.
     */
    fun getStringSet(key: PreferenceKey, value: Set<String>?): SalesIQResult<Set<String>?> =
        runCatching {
            getSharedPreferences(key.getValue())?.getStringSet(key.getValue(), value) ?: value
        }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * With SharedPreferences, putting a null set removes the entry. shouldCommit chooses a
     * blocking commit or a background apply.
     */
    fun putStringSet(key: PreferenceKey, value: Set<String>?, shouldCommit: Boolean): SalesIQResult<Unit> =
        runCatching {
            val editor = getSharedPreferences(key.getValue())?.edit()
            val editor1 = editor?.putStringSet(key.getValue(), value)
            handleCommit(editor1, shouldCommit)
        }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * Removes only from the store that the key routes to; an entry with the same name in the other
     * store stays.
     */
    fun remove(key: String): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.remove(key)?.apply()
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun getLong(key: PreferenceKey, defaultValue: Long = 0L) = runCatching {
        getSharedPreferences(key.getValue())?.getLong(key.getValue(), defaultValue) ?: defaultValue
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun getString(key: PreferenceKey, value: String?) = runCatching {
        getSharedPreferences(key.getValue())?.getString(key.getValue(), value) ?: value
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun getString(key: String, defaultValue: String? = null) = runCatching {
        getSharedPreferences(key)?.getString(key, defaultValue) ?: defaultValue
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun getInt(key: String, defaultValue: Int = 0) = runCatching {
        getSharedPreferences(key)?.getInt(key, defaultValue) ?: defaultValue
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun putInt(key: String, value: Int): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putInt(key, value)?.apply()
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun getLong(key: String, defaultValue: Long = 0L) = runCatching {
        getSharedPreferences(key)?.getLong(key, defaultValue) ?: defaultValue
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * A null value removes the entry; set shouldCommit when a later read in another process or
     * right after a crash must see the write.
     */
    fun putString(key: PreferenceKey, value: String?, shouldCommit: Boolean): SalesIQResult<Unit> = runCatching {
        val editor = getSharedPreferences(key.getValue())?.edit()
        val editor1 = editor?.putString(key.getValue(), value)
        handleCommit(editor1, shouldCommit)
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun putLong(key: String, value: Long): SalesIQResult<Unit> = runCatching<Unit> {
        getSharedPreferences(key)?.edit()?.putLong(key, value)?.apply()
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun putLong(key: PreferenceKey, value: Long, shouldCommit: Boolean): SalesIQResult<Unit> = runCatching {
        val editor = getSharedPreferences(key.getValue())?.edit()
        val editor1 = editor?.putLong(key.getValue(), value)
        handleCommit(editor1, shouldCommit)
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    /**
     * Clears every entry in the encrypted store, including keys not listed in encryptedDataKeys,
     * and leaves the plain store untouched.
     */
    fun clearEncryptedData(): SalesIQResult<Unit> = runCatching {
        encryptedSharedPreferences.edit().clear().apply()
    }.onFailure { LiveChatUtil.log(it) }.toSalesIQResult()

    fun isAnEncryptedKey(key: String) = with(SharedPreferenceKeys) { key.isAnEncryptedKey() }

    /**
     * These direct reads of the encrypted store are not wrapped in runCatching, so any exception
     * reaches the caller.
     */
    val jwtAccessToken: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.JwtAccessToken, null)

    val cVUID: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.CVUID, null)

    val visitorEmail: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorEmail, null)

    val visitorName: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorName, null)

    val visitorPhone: String?
        get() = encryptedSharedPreferences.getString(SharedPreferenceKeys.VisitorPhone, null)

    val sessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.SessionId, null)

    val lsid: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Lsid, null)

    val utsSessionId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.UtsSessionId, null)

    val appId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AppId, null)

    val screenName: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.ScreenName, null)

    val zldt: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldt, null)

    val zldp: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Zldp, null)

    val waitingMessage: String?
        get() = chat?.get("waiting_message")?.asStringSafe()

    val visitorWmsId: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.AnonymousVisitorId, null)

    /**
     * Department source depends on "use_chat_departments", which counts as true when it is
     * missing. When true, each top-level "departments" item is an object with "id" and "name".
     * When false, each item in resource.departments is an object whose first entry gives the id as
     * key and the name as value, e.g. {"12":"Sales"} becomes Department("12","Sales"). Missing
     * fields become empty strings.
     */
    val resourceDepartments: List<Department>
        get() {
            val canUseChatDepartments =
                resource?.get("use_chat_departments")?.asBooleanSafe() ?: true
            val list = if (canUseChatDepartments) {
                channelsResponse?.get("departments")?.asJsonArraySafe()?.map { jsonElement ->
                    val departmentObject = jsonElement.asJsonObjectSafe()
                    val id = departmentObject?.get("id")?.asStringSafe() ?: ""
                    val name = departmentObject?.get("name")?.asStringSafe() ?: ""
                    Department(id, name)
                }
            } else {
                resource?.get("departments")?.asJsonArraySafe()?.map { jsonElement ->
                    val departmentObject = jsonElement.asJsonObjectSafe()
                    val jsonElementSafe = departmentObject?.entrySet()?.firstOrNull()
                    val id = jsonElementSafe?.key ?: ""
                    val name = jsonElementSafe?.value?.asStringSafe() ?: ""
                    val department = Department(id, name)
                    department
                }
            }
            // Sorted by name with plain String ordering, so uppercase names sort before lowercase
            // ones; a missing array gives an empty list.
            return list?.sortedBy { it.name } ?: emptyList()
        }

    /**
     * Served from the in-memory cache once set. The first read parses the stored JSON and caches
     * the answer, false included, so later changes to the stored JSON are not seen while the cache
     * holds a value.
     */
    val isReadReceiptsEnabled: Boolean
        get() {
            val isReadReceiptEnabled = inMemoryDataSource.isReadReceiptsEnabled
            return if (isReadReceiptEnabled != null) {
                isReadReceiptEnabled
            } else {
                channelsResponse?.get("read_receipt")?.asBooleanSafe().orFalse()
                    .also { inMemoryDataSource.isReadReceiptsEnabled = it }
            }
        }

    /**
     * True only when message_actions.enabled is true and visitor.delete is true. For example,
     * enabled true with no "delete" field gives false, and that false is cached.
     */
    val isMessageActionDeleteEnabled: Boolean
        get() {
            val isMessageActionDeleteEnabled = inMemoryDataSource.isMessageActionDeleteEnabled
            return if (isMessageActionDeleteEnabled != null) {
                isMessageActionDeleteEnabled
            } else {
                if (isMessageActionsEnabled) {
                    visitorMessageActions?.get("delete")?.asBooleanSafe().orFalse()
                } else {
                    false
                }.also { inMemoryDataSource.isMessageActionDeleteEnabled = it }
            }
        }

    /**
     * Same rule and caching as the delete flag, using visitor.edit.
     */
    val isMessageActionEditEnabled: Boolean
        get() {
            val isMessageActionEditEnabled = inMemoryDataSource.isMessageActionEditEnabled
            return if (isMessageActionEditEnabled != null) {
                isMessageActionEditEnabled
            } else {
                if (isMessageActionsEnabled) {
                    visitorMessageActions?.get("edit")?.asBooleanSafe().orFalse()
                } else {
                    false
                }.also { inMemoryDataSource.isMessageActionEditEnabled = it }
            }
        }

    /**
     * Cached after the first successful parse. If parsing gives null, the cache stays null and
     * each later read parses the stored string again.
     */
    val channel: Channel?
        get() {
            val channel = inMemoryDataSource.channel
            return if (channel != null) {
                channel
            } else {
                val channelsJson = sharedPreferences?.getString(
                    SharedPreferenceKeys.AndroidChannel,
                    null
                )
                gson.fromJsonSafe(channelsJson, Channel::class.java)
                    .also { inMemoryDataSource.channel = it }
            }
        }

    /**
     * Needs "merge_department" present and false: a missing field becomes null, stays null after
     * not(), and orFalse turns it into false. The result is then combined with
     * articlesDepartmentVisibility.
     */
    val isArticleDepartmentClassifierEnabled: Boolean
        get() {
            val mergeDepartment = articlesConfigurations?.get("merge_department")
            return mergeDepartment?.asBooleanSafe()?.not().orFalse() && articlesDepartmentVisibility
        }

    /**
     * True only when "categorial_view" is true and the stored category visibility entry is true or
     * absent.
     */
    val isArticleCategoryClassifierEnabled: Boolean
        get() {
            val categoryClassifier =
                articlesConfigurations?.get("categorial_view")?.asBooleanSafe().orFalse()
            return categoryClassifier && articlesCategoryVisibility
        }

    val allowLikeOrDisLikeArticle: Boolean
        get() = articlesConfigurations?.get("allow_likes")?.asBooleanSafe().orFalse()

    val canUseDefaultLanguageForArticles: Boolean
        get() = defaultLanguage?.get("enabled")?.asBooleanSafe().orFalse()

    /**
     * Empty string when the default language object or its code is missing.
     */
    val defaultLanguageForArticles: String
        get() = defaultLanguage?.get("code")?.asStringSafe().orEmpty()

    val canShowAuthorProfileInArticle: Boolean
        get() = articlesConfigurations?.get("show_creator_image")?.asBooleanSafe().orFalse()

    val userAgentDetails: String?
        get() = DeviceConfig.getUserAgentDetails()

    /**
     * Before the channels call has been triggered, the language comes from the "mobilisten_locale"
     * preference, with the device language as its default. After the call, it comes only from the
     * stored response, and is null when no response is saved. Blank values and "default" in any
     * case are discarded. A non-blank language set through ZohoSalesIQ.Chat overrides the result,
     * and the device language is the last fallback. For example, response language "Default" and
     * no chat language give Locale.getDefault().language, such as "en".
     */
    val sDKLanguage: String
        get() {
            val response = channelsResponse
            var language =
                if (response != null || !SalesIQApplicationManager.channels_api_triggered) {
                    // if api is already triggered, get the language only from channelsResponse
                    if (SalesIQApplicationManager.channels_api_triggered) {
                        response?.get("language")?.asStringSafe()
                    } else {
                        // otherwise get the language from preferences
                        sharedPreferences?.getString(
                            "mobilisten_locale", Locale.getDefault().language
                        )
                    }?.takeIf { it.trim().isNotEmpty() && it.equals("default", true).not() }
                } else null
            if (ZohoSalesIQ.Chat.getLanguage()?.trim()?.isNotEmpty().orFalse()) {
                language = ZohoSalesIQ.Chat.getLanguage()
            }
            if (language == null) {
                language = Locale.getDefault().language
            }
            return language
        }

    /**
     * Read from the plain store, since Avuid is not in the encrypted key list.
     */
    val aVUID: String?
        get() = sharedPreferences?.getString(SharedPreferenceKeys.Avuid, null)
}
