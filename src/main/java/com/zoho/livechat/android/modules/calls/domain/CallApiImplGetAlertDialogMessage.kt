/*
 * Adapts a Boolean callback into a ZSIQEventCompletionListener, logging the recording consent
 * value under the tag CallApiImpl before forwarding it unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.util.Log

import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener

internal class CallApiImplGetAlertDialogMessage(
    private val listener: ZSIQEventCompletionListener<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
        Log.d("CallApiImpl", "Recording consent: $consent")
        listener.onResult(consent)
    }
}
