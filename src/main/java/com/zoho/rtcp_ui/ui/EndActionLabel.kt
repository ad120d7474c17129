package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.labelLarge

/**
 * Label of the end button, "end" when ending is allowed, otherwise "leave"
 * @param isEndActionAllowed state of whether the end action is allowed
 * */
internal class EndActionLabel(
    private val isEndActionAllowed: MutableState<Boolean>
) {

    @Composable
    fun RowScope.Content() {

        // Reads the state during composition, so the label recomposes whenever isEndActionAllowed
        // changes.
        Text(
            text = stringResource((if (isEndActionAllowed.value) R.string.meeting_dialog_end else R.string.meeting_dialog_leave)),
            color = lightOnPrimary,
            style = labelLarge
        )
    }
}
