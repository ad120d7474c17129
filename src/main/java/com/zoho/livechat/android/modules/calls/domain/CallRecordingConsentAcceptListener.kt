/*
 * Click listener for accepting call recording consent: it stores the acceptance flag in
 * preferences, then resumes the suspended caller with true.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface

import com.zoho.livechat.android.modules.commonpreferences.domain.entities.PreferenceKey
import com.zoho.livechat.android.modules.core.ui.helpers.SalesIQPreferences

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class CallRecordingConsentAcceptListener(private val continuation: Continuation<Boolean>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        SalesIQPreferences.putBoolean(PreferenceKey.CallRecordingConsentAccepted, true).apply()
        // A continuation must be resumed only once, so only one dialog click should reach this.
        continuation.resume(true)
    }
}
