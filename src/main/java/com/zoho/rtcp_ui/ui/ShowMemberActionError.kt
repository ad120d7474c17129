/*
 * Shows a short toast when a member action fails, using the error's own message when present and a
 * generic meeting failure text otherwise.
 */
package com.zoho.rtcp_ui.ui

import android.content.Context
import android.widget.Toast

import androidx.compose.runtime.State

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.domain.RTCPMeetingsUiResult

internal class ShowMemberActionError(
    private val context: State<Context>,
    private val error: RTCPMeetingsUiResult.Error
) {
    operator fun invoke() {
        // context.value is read when invoke runs, so the Context currently in the State is used; a
        // null message falls back to the string resource.
        Toast.makeText(
            context.value,
            error.message ?: context.value.getText(R.string.meeting_api_failure),
            Toast.LENGTH_SHORT
        ).show()
    }
}
