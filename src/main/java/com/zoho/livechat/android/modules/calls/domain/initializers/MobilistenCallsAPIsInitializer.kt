/*
 * Starts the calls module once per process. On success, the returned contract receives the
 * application and a new MobilistenCallsApiImpl, and is then stored in MobilistenCallsApisHelper so
 * later call state changes reach it. On failure, only a log line is written.
 */
package com.zoho.livechat.android.modules.calls.domain.initializers

import android.app.Application
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApiImpl
import com.zoho.livechat.android.modules.calls.domain.api.impl.MobilistenCallsApisHelper
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.salesiq.mobilisten.calls.core.contracts.MobilistenContract
import com.zoho.salesiq.mobilisten.calls.core.initializers.MobilistenCallsInitializer
import com.zoho.salesiq.mobilisten.calls.core.initializers.interfaces.MobilistenInitializerResult

/**
 * Hands the calls module, when the app ships it, the API through which it reaches the SDK.
 */
internal object MobilistenCallsAPIsInitializer {

    @Volatile
    private var isInitialized = false

    @Synchronized
    fun initializeIfNot(application: Application) {
        if (isInitialized) return
        // The flag is set before the result arrives, so a call made while initialization is
        // pending, or after it has failed, does nothing and is not retried.
        isInitialized = true
        MobilistenCallsInitializer.initialize(object : MobilistenInitializerResult<MobilistenContract?> {
            override fun onSuccess(contract: MobilistenContract?) {
                contract?.setApiInterface(application, MobilistenCallsApiImpl())
                // Stored only after setApiInterface, so the helper forwards events to a contract
                // that already has its API. A null contract leaves the helper with null, and
                // events are then dropped.
                MobilistenCallsApisHelper.mobilistenContract = contract
            }

            override fun onFailure(throwable: Throwable) {
                LiveChatUtil.log("Calls module not available: ${throwable.message}")
            }
        })
    }
}
