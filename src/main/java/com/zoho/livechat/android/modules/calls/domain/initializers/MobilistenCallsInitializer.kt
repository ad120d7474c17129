/*
 * Initializes the AV library once per process. The contract it returns is stored in
 * ZSIQAVCallHelper and then created with the application, a new CallApiImpl and the Mobilisten
 * theme.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.commons.InitConfig
import com.zoho.livechat.android.modules.calls.domain.CallApiImpl
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.zsiqcore.av.contracts.Result
import com.zoho.zsiqcore.av.contracts.ZSIQAVContract
import com.zoho.zsiqcore.av.contracts.ZSIQAVInitializer
import com.zoho.zsiqcore.av.model.enumTypes.ZSIQAVTheme
import com.zoho.zsiqcore.av.config.InitConfig as AVInitConfig

/**
 * Loads the AV library, when the app ships it, and sets it up for the SDK's calls.
 */
internal object MobilistenCallsInitializer {

    @Volatile
    private var isInitialized = false

    @Synchronized
    fun initializeIfNot(application: Application, initConfig: InitConfig?) {
        if (isInitialized) return
        // Set before init reports back, so repeated calls, including those made while init is
        // still pending, return at once.
        isInitialized = true
        ZSIQAVInitializer.init(object : Result<ZSIQAVContract> {
            override fun onSuccess(result: ZSIQAVContract) {
                // Stored before create runs, so the helper keeps the contract even when create
                // throws. That exception is caught and only logged.
                ZSIQAVCallHelper.zsiqAVContract = result
                runCatching {
                    result.create(application, CallApiImpl(), AVInitConfig(themeType = ZSIQAVTheme.MOBILISTEN))
                }.onFailure { LiveChatUtil.log(it) }
            }
        })
    }
}
