/*
 * Renders a centered column holding a fixed-size drawable above a localized message, using the
 * theme's list text color and body style; the caller alone decides when it appears.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.listsText

// Shows the empty-search illustration and message when showEmptyState is true.
@Composable
fun SearchEmptyState(
    modifier: Modifier,
    showEmptyState: Boolean
) {
    // When the flag is false nothing is emitted, so the caller's modifier is not applied and the
    // slot takes no space.
    if (showEmptyState)
        // Centering only has room to act if the caller's modifier gives the Column a size larger
        // than its content.
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_search_empty_state),
                contentDescription = "search_empty_state",
                modifier = Modifier.size(width = 125.dp, height = 160.dp)
            )
            Spacer(Modifier.height(16.dp))
            Text(
                text = stringResource(id = R.string.meeting_search_empty_state),
                color = listsText,
                style = bodyLarge
            )
        }
}
