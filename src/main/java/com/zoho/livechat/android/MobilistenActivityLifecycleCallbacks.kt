/*
 * Gives apps that use their own Application class one static call that runs the same three setup
 * steps as MobilistenApplication.onCreate, in the same order.
 */
package com.zoho.livechat.android

import android.app.Application

import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsAPIsInitializer
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

object MobilistenActivityLifecycleCallbacks {

    @JvmStatic
    fun register(application: Application) {
        SalesIQActivitiesManager.tryRegisterCallbacks(application)
        MobilistenInitProvider.setApplicationIfAbsent(application)
        MobilistenCallsAPIsInitializer.initializeIfNot(application)
    }
}
