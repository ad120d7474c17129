/*
 * Application subclass that does the SDK setup itself: it registers the activity callbacks, stores
 * the application and sets up the calls APIs.
 */
package com.zoho.livechat.android

import android.app.Application

import com.zoho.livechat.android.modules.calls.domain.initializers.MobilistenCallsAPIsInitializer
import com.zoho.livechat.android.modules.common.ui.lifecycle.SalesIQActivitiesManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

class MobilistenApplication : Application() {
    override fun onCreate() {
        SalesIQActivitiesManager.tryRegisterCallbacks(this)
        MobilistenInitProvider.setApplicationIfAbsent(this)
        MobilistenCallsAPIsInitializer.initializeIfNot(this)
        // The base onCreate runs only after the three setup calls.
        super.onCreate()
    }
}
