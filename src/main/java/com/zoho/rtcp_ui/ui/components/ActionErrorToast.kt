/*
 * Shows a short toast for a failed meeting action, using the error's message or, when that is
 * null, the generic meeting API failure string.
 */
package com.zoho.rtcp_ui.ui.components

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

internal class ActionErrorToast(private val context: State<Context>, private val e: RTCPMeetingsUiResult.Error) {
    operator fun invoke() = Toast.makeText(
        context.value,
        e.message
            ?: context.value.getText(R.string.meeting_api_failure)
        , Toast.LENGTH_SHORT
    ).show()
}
