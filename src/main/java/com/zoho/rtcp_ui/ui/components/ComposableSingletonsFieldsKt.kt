/*
 * Holds one stored composable drawing a 16dp rounded star; because it is an object property,
 * lambda_1 yields the same instance on every read.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsFieldsKt {
    internal val lambda_1: @Composable() RowScope.() -> Unit = @Composable {
        // No tint is passed, so Material's Icon takes the surrounding content color instead of a
        // fixed one.
        Icon(
            modifier = Modifier.size(16.dp),
            imageVector = Icons.Rounded.Star,
            contentDescription = "star_icon",
        )
    }
}
