/*
 * Click listener for declining consent: it resumes the suspended caller with false and leaves the
 * stored consent preference unchanged.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CallRecordingConsentDeclineListener(private val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        continuation.resume(false)
    }
}
