package com.zoho.livechat.android.modules.calls.domain

import android.content.ContextWrapper

import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.livechat.android.modules.conversations.models.SalesIQConversation
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * Starts a call or reports the current call status.
 *
 * @param displayActiveCall Indicates whether the active call screen should be displayed.
 * @param id The ID of the active call conversation, or null if not applicable.
 * @param completion A callback for the operation's result.
 */
suspend fun ZSIQAVCallHelper.startCallOrReport(
    displayActiveCall: Boolean,
    id: String?,
    completion: ZohoSalesIQResultCallback<SalesIQConversation>
) {
    // Every path reports a failure result; when displaying, the screen opens first and the error
    // only tells the caller why no new call started.
    if (displayActiveCall) {
        // Falls back to the application context when no activity is in the foreground; only when
        // both are null is the screen not opened.
        val activity: ContextWrapper? =
            SalesIQApplicationManager.getCurrentActivity() ?: MobilistenInitProvider.application()

        if (activity != null) {
            openCallScreen(activity)

            // No id means no active conversation to return, so the error only says the active call
            // screen was shown.
            if (id.isNullOrEmpty()) {
                startCallInvokeCallback(
                    onComplete = completion,
                    result = SalesIQResult.failure(SalesIQError.ActiveCallDisplayed)
                )
            } else {
                startCallInvokeCallback(
                    onComplete = completion,
                    result = SalesIQResult.failure(SalesIQError.CallAlreadyInProgress)
                )
            }
        } else {
            // Nothing available to open the call screen from, so the cause is reported as unknown.
            startCallInvokeCallback(
                onComplete = completion,
                result = SalesIQResult.failure(SalesIQError.UnknownError)
            )
        }
    } else {
        // Not displaying the active call still means a call is running, so a new call is refused.
        startCallInvokeCallback(
            onComplete = completion,
            result = SalesIQResult.failure(SalesIQError.CallAlreadyInProgress)
        )
    }
}
