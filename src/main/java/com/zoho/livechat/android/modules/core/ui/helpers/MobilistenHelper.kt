package com.zoho.livechat.android.modules.core.ui.helpers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.utils.LiveChatUtil

/**
 * Shared pieces behind the SDK's public entry points.
 */
object MobilistenHelper {

    /**
     * Tells the app's init-complete listener that initialisation has ended, with or without
     * success, and forgets it.
     */
    @JvmStatic
    fun triggerOnInitCompleteListener(isSuccess: Boolean, error: SalesIQError?) {
        if (!isSuccess) {
            LiveChatUtil.log("Init failed: ${error?.code} ${error?.message}")
        }
        val applicationManager = ZohoLiveChat.getApplicationManager() ?: return
        val listener = applicationManager.onInitCompleteListener ?: return
        applicationManager.onInitCompleteListener = null
        listener.onInitComplete()
    }
}
