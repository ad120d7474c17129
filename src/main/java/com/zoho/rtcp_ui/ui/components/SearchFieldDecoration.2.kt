/*
 * Decorates a search text field by wrapping it in a box padded 8 dp at the start and 12 dp at the
 * top and bottom. Inside that box it lays a faded hint over the editable text. Because
 * searchQuery.value is read during composition, the hint appears or vanishes as the shared query
 * changes.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole
import kotlin.Unit

private class SearchFieldDecoration(
    private val searchQuery: MutableState<String>
) {

        @Composable
        operator fun invoke(innerTextField: @Composable () -> Unit) {
            Box(
                modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 0.dp, bottom = 12.dp), contentAlignment = Alignment.TopStart
            ) {
                // Hint text shown only while the query is empty
                if (searchQuery.value.isEmpty()) {
                    Text(
                        text = stringResource(
                            id = R.string.meeting_participants_search, (MemberRole.PARTICIPANT.details?.collectiveName ?: MemberRole.PARTICIPANT.value).toLowerCase(
                                Locale.current
                            )
                        ), modifier = Modifier.alpha(0.4f), color = lightOnPrimary, style = bodyLarge
                    )
                }
                // Drawn after the hint, so the editable text sits above it in the box.
                innerTextField()
            }
        }
        
    }
