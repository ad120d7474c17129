package com.zoho.livechat.android.modules.common.ui.utils

import android.app.Application
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.brand.domain.usecases.ClearFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetCurrentFormMessageUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetFormUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormEmptyUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.GetIsFormSyncedUseCase
import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.modules.commonpreferences.domain.entities.SalesIQDomainCustomUriScheme
import com.zoho.livechat.android.modules.commonpreferences.domain.ktx.toRegexPattern
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetChannelDataUseCase
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.GetDataIntentFilterUseCase
import com.zoho.livechat.android.modules.commonpreferences.domain.usecases.UpdateCustomUriSchemeUseCase
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.deeplinking.models.SalesIQUriScheme
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.salesiqembed.ktx.orFalse
import com.zoho.salesiqembed.ktx.orTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 *It is utility class to perform salesiq common operation.**/
@Suppress("unused")
object CommonUtil {
    /**
     * Throws on first access if the init provider has not yet supplied an Application; every
     * repository below depends on this, so none of them may be touched before initialisation.
     */
    internal val application: Application by lazy { MobilistenInitProvider.application()!! }

    /**
     * Created on first use only, so loading this object does not require the Application to exist
     * yet.
     */
    private val brandRepository: BrandRepository by lazy {
        BrandRepository.getInstance(application)
    }

    private val commonPreferencesRepository: CommonPreferencesRepository by lazy {
        CommonPreferencesRepository.getInstance(application)
    }

    private val updateCustomUriSchemeUseCase: UpdateCustomUriSchemeUseCase by lazy {
        UpdateCustomUriSchemeUseCase(commonPreferencesRepository)
    }
    private val getDataIntentFilterUseCase: GetDataIntentFilterUseCase by lazy {
        GetDataIntentFilterUseCase(commonPreferencesRepository)
    }
    private val getChannelDataUseCase: GetChannelDataUseCase by lazy {
        GetChannelDataUseCase(commonPreferencesRepository)
    }
    private val syncFormUseCase: SyncFormUseCase by lazy {
        SyncFormUseCase(brandRepository)
    }
    private val clearFormUseCase: ClearFormUseCase by lazy {
        ClearFormUseCase(brandRepository)
    }
    private val getFormUseCase: GetFormUseCase by lazy {
        GetFormUseCase(brandRepository)
    }
    private val getCurrentFormMessageUseCase: GetCurrentFormMessageUseCase by lazy {
        GetCurrentFormMessageUseCase(brandRepository)
    }
    private val getIsFormSyncedUseCase: GetIsFormSyncedUseCase by lazy {
        GetIsFormSyncedUseCase(brandRepository)
    }
    private val getIsFormEmptyUseCase: GetIsFormEmptyUseCase by lazy {
        GetIsFormEmptyUseCase(brandRepository)
    }
    /**
     * A getter rather than a stored value, so each launch uses whatever scope MobilistenCoroutine
     * exposes at that moment.
     */
    private val appScope: CoroutineScope get() = MobilistenCoroutine.applicationScope

    /**
     * Copies scheme, hosts and paths into the domain type the preferences use case stores.
     */
    private fun SalesIQUriScheme.domainCustomUriScheme() =
        SalesIQDomainCustomUriScheme(scheme, hosts, paths)

    /**
     *Store Data Intent Filter Along With Its Particular Hosts and Paths for Custom URI scheme.
     *@param[salesIQDataIntentFilter] Should be same as how you added inside manifest file.
     */
    @JvmStatic
    fun updateDataIntentFilter(salesIQDataIntentFilter: SalesIQUriScheme) {
        // Stores the values exactly as given; they should match the intent filter declared in the
        // manifest, otherwise the regex built from them will not match incoming links.
        updateCustomUriSchemeUseCase(salesIQDataIntentFilter.domainCustomUriScheme())
    }

    /**
     *Retrieve Data Intent Filter.
     *@return SalesIQDataIntentFilter Along With Its Particular Hosts and Paths for Custom URI scheme.
     */
    @JvmStatic
    fun getDataIntentFilter(): SalesIQDomainCustomUriScheme? {
        return getDataIntentFilterUseCase().data
    }

    /*
    Retrieve regex pattern built from the stored custom URI scheme
     */
    @JvmStatic
    fun getCustomUriRegexPattern(): String? {
        // Null when no scheme has been stored, so callers must treat null as "no custom URI
        // handling".
        return getDataIntentFilter()?.toRegexPattern()
    }

    /**
     *Retrieve stored Channel details.
     *@return Channel.
     */
    @JvmStatic
    fun getChannel(): Channel? {
        return getChannelDataUseCase().data
    }

    /**
     *Check if form is synced.
     *If this returns false then either form is not yet fetched or
     * salesïq unable to fetch form from server due to any reasons might be...
     *@param[appStatus] Check if Application In Foreground or Background
     *@return true if form is synced, otherwise false.
     */
    @JvmStatic
    fun isFormSynced(appStatus: AppStatus): Boolean {
        // A missing result maps to false, so an unknown sync state is reported the same as "not
        // synced".
        return getIsFormSyncedUseCase(appStatus).data.orFalse()
    }

    /**
     *Sync latest form from server.
     *@param[clearContext] To clear entire existing chats associated to existing session.
     * Set this to true if you want to clear session.
     *@param[appStatus] Check if Application In Foreground or Background
     *@param[onComplete] Callback after sync form operation get completed.
     */
    @JvmStatic
    @JvmOverloads
    fun syncForms(
        clearContext: Boolean = false,
        appStatus: AppStatus,
        onComplete: (() -> Unit)? = null
    ) {
        // Runs on the application-wide scope rather than a caller's scope, so the sync is not
        // cancelled when the calling screen goes away; onComplete runs on whatever dispatcher that
        // scope uses, not necessarily the main thread.
        appScope.launch {
            syncFormUseCase(clearContext, null, appStatus)
            // Invoked only after syncFormUseCase returns, so callers can rely on the sync attempt
            // having finished; it still runs when the sync produced no data.
            onComplete?.invoke()
        }
    }

    /**
     *Clear form message cached in memory.
     *@param[onComplete] Callback after clear form message operation get completed.
     */
    @JvmStatic
    @JvmOverloads
    fun clearCurrentFormMessage(onComplete: (() -> Unit)? = null) {
        // Like syncForms, this runs asynchronously on the application scope; currentFormMessage
        // may still return the old message until onComplete fires.
        appScope.launch {
            clearFormUseCase.currentMessage()
            onComplete?.invoke()
        }
    }

    /**
     *Retrieve form stored in local cache. Use this along with Dispatchers.IO
     *@param[appStatus] Check if Application In Foreground or Background
     *@return Form represents the form which contains predefined fields
     * only to ask user before chat.
     */
    @JvmStatic
    fun getForm(appStatus: AppStatus): Form? {
        // Reads synchronously from local storage on the calling thread, hence the advice to call
        // it from Dispatchers.IO.
        return getFormUseCase(appStatus).data
    }

    /**
     *Retrieve form message stored in memory cache.
     *@return Form.Message represents the form message which contains predefined fields
     * only to ask user before chat.
     */
    @JvmStatic
    val currentFormMessage: Form.Message?
        get() = getCurrentFormMessageUseCase().data

    /**
     *Check whether pre-chat form is empty or not.
     *@param[appStatus] Check if Application In Foreground or Background
     *@param[departmentId] passed/selected departmentId to validate form to check whether form is available for Triggered/New Chat flows.
     *@param[isTriggeredChat] Check whether triggered Chat or New Chat.
     *@return false if pre-chat form have fields else true will be returned to avoid pre-chat form.
     */
    @JvmStatic
    fun isFormEmpty(
        appStatus: AppStatus,
        acknowledgementKey: String?,
        departmentId: String?,
        isTriggeredChat: Boolean
    ): Boolean {
        // A missing result maps to true, meaning "empty", so when the form state cannot be
        // determined the pre-chat form is skipped rather than shown.
        return getIsFormEmptyUseCase(appStatus, acknowledgementKey, departmentId, isTriggeredChat).data.orTrue()
    }
}
