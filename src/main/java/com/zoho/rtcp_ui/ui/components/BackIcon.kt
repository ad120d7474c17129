/*
 * Draws a 24 dp lightOnPrimary icon chosen by a flag fixed at construction. It shows a search
 * glass while searchOpen is false and a close cross while it is true.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

private class BackIcon(
    private val searchOpen: Boolean
) {

        @Composable
        operator fun invoke(buttonScope: RowScope) {
            // Because searchOpen is a plain Boolean and not state, the icon changes only when a
            // new instance is built.
            Icon(
                imageVector = if (!searchOpen) Icons.Rounded.Search else Icons.Rounded.Close, contentDescription = "back_icon", modifier = Modifier.size(24.dp), tint = lightOnPrimary
            )
        }
        
    }
