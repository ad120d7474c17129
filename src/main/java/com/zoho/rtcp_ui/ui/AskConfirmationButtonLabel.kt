/*
 * Renders a meeting dialog's confirm-button text in the error colour with the large label style,
 * choosing between the end and leave strings.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightError

internal class AskConfirmationButtonLabel(
    private val isEndActionAllowed: MutableState<Boolean>,
    private val assignAndLeave: Boolean
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        Text(
            text = if (isEndActionAllowed.value && !assignAndLeave) {
                stringResource(R.string.meeting_dialog_end)
            } else {
                stringResource(R.string.meeting_dialog_leave)
            },
            color = lightError,
            style = labelLarge
        )
    }
}
