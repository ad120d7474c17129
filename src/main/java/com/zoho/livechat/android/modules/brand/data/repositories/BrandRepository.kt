/*
 * Fetches the brand's pre-chat forms and its chat and call status from the server. A fetched form
 * goes into an in-memory map keyed by the app status's query value and into the Room forms table,
 * and a chat form's first question becomes the current form message. The getters and clears here
 * only touch that map and message, so nothing is reported for a status until syncForm succeeds for
 * it in this process. syncStatus refreshes the in-memory channel, the embedstatus flag and the
 * operator event.
 */
package com.zoho.livechat.android.modules.brand.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.brand.data.local.FormsLocalDataSource
import com.zoho.livechat.android.modules.brand.data.remote.services.BrandApiService
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toChannelDepartments
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toDomainEntity
import com.zoho.livechat.android.modules.brand.data.repositories.mappers.toRoomEntity
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.brand.domain.repositories.BaseBrandRepository
import com.zoho.livechat.android.modules.common.DataModule
import com.zoho.livechat.android.modules.common.data.remote.mappers.makeRetrofitRestCall
import com.zoho.livechat.android.modules.common.data.remote.responses.toSalesIQResult
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.commonpreferences.data.inmemory.CommonPreferencesInMemoryDataSource
import com.zoho.livechat.android.modules.commonpreferences.data.local.CommonPreferencesLocalDataSource
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * The brand's pre-chat forms and its online status.
 */
internal class BrandRepository private constructor(private val application: Application) : BaseBrandRepository {

    /**
     * Created on first use, so building the repository creates none of these.
     */
    private val brandApiService: BrandApiService by lazy { DataModule.getRetrofitInstance().create(BrandApiService::class.java) }
    private val formsLocalDataSource: FormsLocalDataSource by lazy { FormsLocalDataSource.getInstance() }
    private val commonPreferencesLocalDataSource by lazy { CommonPreferencesLocalDataSource.getInstance(application) }
    /**
     * A getter, so the shared instance is looked up on each access rather than held.
     */
    private val inMemoryDataSource: CommonPreferencesInMemoryDataSource
        get() = CommonPreferencesInMemoryDataSource.getInstance()

    override fun isFormEmpty(appStatus: AppStatus, acknowledgementKey: String?, departmentId: String?, isTriggeredChat: Boolean): SalesIQResult<Boolean> {
        val form = getForm(appStatus).data
        // True when no form is held for the status, when it has no questions, or when
        // Form.hasOnlySingleDepartment says so; the result is always a success.
        return SalesIQResult.success(form == null || form.messages.isNullOrEmpty() || Form.hasOnlySingleDepartment(form, isTriggeredChat, acknowledgementKey))
    }

    /**
     * False when the map was never created as well as when the status has no entry.
     */
    override fun isFormSynced(appStatus: AppStatus): SalesIQResult<Boolean> =
        SalesIQResult.success(inMemoryDataSource.currentForms?.containsKey(appStatus.toQueryValueString()) == true)

    override fun clearForm(appStatus: AppStatus?): SalesIQResult<Unit> {
        // A null status clears every form; otherwise only that status's entry goes. Without a map
        // nothing happens.
        if (appStatus == null) inMemoryDataSource.currentForms?.clear() else inMemoryDataSource.currentForms?.remove(appStatus.toQueryValueString())
        return SalesIQResult.success(Unit)
    }

    override fun clearCurrentFormMessage(): SalesIQResult<Unit> {
        inMemoryDataSource.currentFormMessage = null
        return SalesIQResult.success(Unit)
    }

    override fun getForm(appStatus: AppStatus): SalesIQResult<Form> {
        // The success may carry null data when no form is held; the cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return SalesIQResult.success(inMemoryDataSource.currentForms?.get(appStatus.toQueryValueString())) as SalesIQResult<Form>
    }

    override fun getCurrentFormMessage(): SalesIQResult<Form.Message> {
        @Suppress("UNCHECKED_CAST")
        return SalesIQResult.success(inMemoryDataSource.currentFormMessage) as SalesIQResult<Form.Message>
    }

    /**
     * Fetches the form of the app status, keeps it for later runs and for this session, and
     * makes its first question the current one.
     */
    override suspend fun syncForm(clearContext: Boolean, question: String?, appStatus: AppStatus): SalesIQResult<Unit> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val appId = commonPreferencesLocalDataSource.appId
        val avuid = commonPreferencesLocalDataSource.aVUID
        // Any missing value ends the sync as a failure before a request is made.
        if (screenName == null || appId == null || avuid == null) {
            return SalesIQResult.failure(Throwable("Screen name, app id and visitor id must not be null to sync the form"))
        }
        val isCall = appStatus == AppStatus.CallOnline || appStatus == AppStatus.CallOffline
        val response = makeRetrofitRestCall {
            brandApiService.getForms(screenName, appId, avuid, clearContext, appStatus.toQueryValueString(), question)
        }
        val formResponse = response.data
        if (response.isSuccess) {
            // The map is created on the first successful sync and stored back so later calls share
            // it.
            val forms = inMemoryDataSource.currentForms ?: HashMap<String, Form>().also { inMemoryDataSource.currentForms = it }
            val form = formResponse.toDomainEntity(DataModule.gson, isCall)
            if (form != null) {
                forms[appStatus.toQueryValueString()] = form
                // Only chat forms set the current question; a call sync leaves it untouched.
                if (!isCall) inMemoryDataSource.currentFormMessage = form.messages?.firstOrNull()?.let { Form.Message.loadMessageStringResourceId(it) }
            } else {
                // When the response maps to no form, the entry for this status is dropped so an
                // earlier form does not stay.
                forms.remove(appStatus.toQueryValueString())
            }
            // The raw response is stored whenever it is not null, even when it mapped to no form;
            // on a failed call nothing is stored in memory or in Room.
            formResponse?.let { formsLocalDataSource.insertForm(it.toRoomEntity(DataModule.gson, appStatus)) }
        }
        return response.toSalesIQResult().copy(Unit)
    }

    /**
     * Fetches whether chat and call are online; the departments' status goes into the channel
     * kept in memory. The pair is (chat online, call online).
     */
    override suspend fun syncStatus(brandComponents: List<BrandComponent>): SalesIQResult<Pair<Boolean, Boolean>> {
        val screenName = commonPreferencesLocalDataSource.screenName
        val appId = commonPreferencesLocalDataSource.appId
        if (screenName == null || appId == null) {
            return SalesIQResult.failure(Throwable("Screen name and app id must not be null to sync the status"))
        }
        val response = makeRetrofitRestCall {
            // Names are lowercased and joined with commas, so components named Chat and Call send
            // "chat,call".
            brandApiService.getStatus(screenName, appId, brandComponents.joinToString(",") { it.name.lowercase() })
        }
        val status = response.data
        if (response.isSuccess && status != null) {
            // The channel is read from local preferences but the updated copy goes only to the
            // in-memory one; with no chat departments in the reply the channel keeps its own.
            val channel = commonPreferencesLocalDataSource.channel
            if (channel != null) {
                val chatDepartments = status.chat?.departments?.toChannelDepartments()
                inMemoryDataSource.channel = channel.copy(
                    _chatDepartments = chatDepartments ?: channel.getChatDepartments(),
                )
            }
            // Stored true only when chat is online; with no shared preferences the write is
            // skipped.
            DataModule.getSharedPreferences()?.edit()?.putBoolean("embedstatus", status.chat?.isOnline == true)?.apply()
            // Fired on each successful sync, whether or not the status changed.
            LiveChatUtil.triggerSalesIQListener(if (status.chat?.isOnline == true) "OPERATOR_ONLINE" else "OPERATOR_OFFLINE", null, null)
        }
        // Both flags come from whatever data the response holds, so a reply without data gives
        // (false, false).
        return response.toSalesIQResult().copy(Pair(status?.chat?.isOnline == true, status?.call?.isOnline == true))
    }

    companion object {
        private var instance: BrandRepository? = null
        private val lock = Any()

        /**
         * Synchronized on lock so only one instance is made; the application given first is kept,
         * and later arguments are ignored.
         */
        fun getInstance(application: Application): BrandRepository = synchronized(lock) {
            instance ?: BrandRepository(application).also { instance = it }
        }
    }
}
