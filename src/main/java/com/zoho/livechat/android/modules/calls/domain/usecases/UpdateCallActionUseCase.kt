/*
 * Sends a call action to the repository and returns its result, adding UI side effects only for
 * INVITE. A successful invite sets the call to ringing and shows a waiting message. A failed
 * invite reports a failure with a fixed title and error text. Any other action only returns the
 * result.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.ui.utils.CommonUtil
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.zsiqcore.av.model.enumTypes.CallAction
import com.zoho.zsiqcore.av.model.enumTypes.CallState

internal class UpdateCallActionUseCase(private val repository: BaseCallsRepository) {

    suspend operator fun invoke(
        callActions: CallAction,
        conversationId: String?,
        mediaId: String
    ): SalesIQResult<MediaResponse> {
        val result = repository.updateAction(conversationId, mediaId, callActions)
        if (result.isSuccess) {
            // Call action was successful
            if (callActions == CallAction.INVITE) {
                // Call ringing state
                ZSIQAVCallHelper.setCallState(CallState.RINGING)
                // The channel's configured waiting message is used unless it is null or empty,
                // because takeIf turns an empty string into null. Otherwise the bundled
                // siq_call_waiting_for_response string is used, and with no application available
                // the message falls back to an empty string.
                val infoMessage =
                    CommonUtil.getChannel()?.callConfigurations?.messages?.waiting?.takeIf { it.isNotEmpty() }
                        ?: MobilistenInitProvider.application()?.getString(R.string.siq_call_waiting_for_response)
                        ?: ""
                ZSIQAVCallHelper.updateInfoMessage(infoMessage)
            }
        }

        if (!result.isSuccess) {
            // Call action failed
            if (callActions == CallAction.INVITE) {
                ZSIQAVCallHelper.updateCallFailed(
                    title = "Call invitation failed",
                    error = "Call invitation failed"
                )
            }
        }

        return result
    }
}
