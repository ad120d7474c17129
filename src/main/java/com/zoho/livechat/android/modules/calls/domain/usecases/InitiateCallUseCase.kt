/*
 * Starts a call through the calls repository, then settles the outgoing-call UI flags kept in the
 * shared SalesIQCache instance. On success, each flag raised during initiation is sent to
 * ZSIQAVCallHelper as a media action and reset right after, so it is sent once. On failure all
 * three flags are cleared instead. The repository's result is returned unchanged either way.
 */
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.domain.BaseCallsRepository
import com.zoho.livechat.android.modules.calls.domain.ZSIQAVCallHelper
import com.zoho.livechat.android.modules.calls.domain.entities.MediaAction
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.zsiqcore.av.listeners.ZSIQAVStartCallListener

/**
 * UseCase responsible for initiating a call.
 */
internal class InitiateCallUseCase(private val baseCallsRepository: BaseCallsRepository) {

    suspend operator fun invoke(
        conversationId: String,
        attenderName: String?,
        zsiqavStartCallListener: ZSIQAVStartCallListener?
    ): SalesIQResult<Unit> {
        val result = baseCallsRepository.initiateCall(
            conversationId = conversationId,
            attenderName = attenderName,
            zsiqavStartCallListener = zsiqavStartCallListener
        )

        // Report outgoing call UI events that occurred while the call was being initiated
        if (result.isSuccess) {
            // Shown is tested before cleared, so when both flags were set the helper gets
            // AudioOutgoingUIShown first and AudioOutgoingUICleared second.
            if (SalesIQCache.instance.isOutgoingCallUIShown) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUIShown)
                SalesIQCache.instance.isOutgoingCallUIShown = false
            }
            if (SalesIQCache.instance.isOutgoingCallUICleared) {
                ZSIQAVCallHelper.updateCurrentCallActivity(MediaAction.AudioOutgoingUICleared)
                SalesIQCache.instance.isOutgoingCallUICleared = false
            }
        }
        // waitingForOutgoingCallUI is reset here only on failure; a successful call leaves it
        // untouched.
        if (!result.isSuccess) {
            // Clear pending UI callbacks for outgoing call on failure
            SalesIQCache.instance.apply {
                waitingForOutgoingCallUI = false
                isOutgoingCallUIShown = false
                isOutgoingCallUICleared = false
            }
        }

        return result
    }
}
