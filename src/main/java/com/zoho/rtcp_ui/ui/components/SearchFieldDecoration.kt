/*
 * Decorates the participant search text field, drawing a localized placeholder behind the user's
 * input while the query is empty.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

/**
 * searchQuery is read on each recomposition, so the placeholder disappears with the first typed
 * character and returns when the field is cleared.
 */
private class SearchFieldDecoration(private val searchQuery: MutableState<String>) :
    @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // The role word in the placeholder is the participant collective name, or the raw role
        // value when no details exist, lowercased with the current locale before formatting;
        // placeholder and field share this padded top-start Box and overlap.
        Box(modifier = Modifier.padding(16.dp), contentAlignment = Alignment.TopStart) {
            // Placeholder shown until the user types a query
            if (searchQuery.value.isEmpty()) Text(
                text = stringResource(
                    id = R.string.meeting_participants_search,
                    (MemberRole.PARTICIPANT.details?.collectiveName ?: MemberRole.PARTICIPANT.value)
                        .toLowerCase(Locale.current)
                )
            )
            // Called last and unconditionally, so the editable field is always present and drawn
            // above the placeholder.
            innerTextField()
        }
    }
}
