/*
 * Draws a 24 dp lightOnPrimary icon. It shows a search glass while the shared searchOpen state is
 * false and a close cross while it is true.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

private class SearchOrCloseIcon(
    private val searchOpen: MutableState<Boolean>
) {

        @Composable
        operator fun invoke(buttonScope: RowScope) {
            // Reading searchOpen.value here ties this composition to the state, so flipping it
            // redraws the icon without a new instance.
            Icon(
                imageVector = if (!searchOpen.value) Icons.Rounded.Search else Icons.Rounded.Close, contentDescription = "search icon", modifier = Modifier.size(24.dp), tint = lightOnPrimary
            )
        }
        
    }
