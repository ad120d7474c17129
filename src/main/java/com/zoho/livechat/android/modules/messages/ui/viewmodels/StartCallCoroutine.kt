/*
 * Starts an audio/video call for a chat through the RTC SDK helper and, on success, passes the
 * visitor id as the conversation id, the attender name and the returned listener to
 * initiateCallUseCase. On failure, only a NoInternet error shows an info message; other errors
 * produce nothing.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.content.Context

import com.zoho.livechat.android.R
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

internal suspend fun ChatViewModel.startCall(chat: SalesIQChat, context: Context) {
    // The visitor id becomes the conversation id, so without one no call is attempted.
    if (chat.visitorid == null) {
        return
    }

    val initiateCallResult: SalesIQResult<*> =
        ZSIQAVCallHelper.initiateCallWithSalesIQRtcpSDK(
            context,
            chat,
            isFromChat = false
        )

    if (initiateCallResult.isSuccess) {
        // The result data is cast to a nullable listener, so a null payload is passed through as
        // null.
        initiateCallUseCase(
            conversationId = chat.visitorid!!,
            attenderName = chat.attenderName,
            zsiqavStartCallListener = initiateCallResult.data as ZSIQAVStartCallListener?
        )
    }

    if (!initiateCallResult.isSuccess) {
        (initiateCallResult.error as SalesIQError).let {
            // Only the no-internet case is reported to the user.
            if (it == SalesIQError.NoInternet) {
                ZSIQAVCallHelper.updateInfoMessage(
                    application.getString(R.string.livechat_common_nointernet)
                )
            }
        }
    }
}
