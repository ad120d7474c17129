/*
 * Function-typed adapter that hands the consent Boolean straight to the listener's onResult, with
 * no logging or transformation.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.zsiqcore.av.listeners.ZSIQEventCompletionListener

internal class CallApiImplHandlePositiveButtonClick (
        private val listener: ZSIQEventCompletionListener<Boolean>
    ) : (Boolean) -> Unit {
        override fun invoke(consent: Boolean) {
            listener.onResult(consent)
        }
    }
