/*
 * Shows an alert telling the user that operators are unavailable and asking whether to go ahead
 * with the call, then suspends until the user answers. The positive button resumes with true. The
 * negative button, or a dismissal with no button pressed, resumes with false.
 */
package com.zoho.livechat.android.modules.calls.domain

import android.content.DialogInterface
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.common.ui.dialogs.MobilistenAlertDialog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal suspend fun askForOfflineCallConsent(context: ContextThemeWrapper): Boolean {
    return suspendCoroutine { cont ->
        // The continuation is resumed only once, whichever of the callbacks fires first
        var isCompleted = false
        // The isCompleted flag guards the single continuation. A button click can also be followed
        // by a dismissal, and suspendCoroutine throws if it is resumed twice.
        MobilistenAlertDialog.display(
            context,
            context.getString(R.string.siq_pre_chat_call_operators_unavailable_title),
            context.getString(R.string.siq_pre_chat_call_operators_unavailable_description),
            context.getString(R.string.siq_call_operators_unavailable_positive_button),
            DialogInterface.OnClickListener { _, _ ->
                if (!isCompleted) {
                    isCompleted = true
                    cont.resume(true)
                }

            },
            null,
            context.getString(R.string.siq_call_operators_unavailable_negative_button),
            DialogInterface.OnClickListener { _, _ ->
                if (!isCompleted) {
                    isCompleted = true
                    cont.resume(false)
                }

            },
            dismissListener = DialogInterface.OnDismissListener {
                // A dismissal that follows a button click finds isCompleted already set and does
                // nothing, so the button's answer stands.
                if (!isCompleted) {
                    isCompleted = true
                    cont.resume(false)
                }
            }
        )
    }
}
