/*
 * Holds five icon slot lambdas, each drawing one Material rounded icon at a fixed 24dp inside a
 * RowScope, so the same stored instance can be reused instead of building a new lambda on every
 * composition. None of them captures values or shares state, and each fixed contentDescription
 * string is what accessibility services read aloud for that icon.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddReaction
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Internal singleton to avoid allocation of lambdas for
 * non-capturing composable slot implementations.
 */
internal object `ComposableSingletons$ControlPanelsKt` {
    /**
     * Video camera icon; the RowScope receiver lets it fill any Row-based content slot.
     */
    internal val lambda_1: @Composable() RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.Videocam,
            modifier = Modifier.size(24.dp),
            contentDescription = "video_icon"
        )
    }

    /**
     * Call-end icon, read by accessibility services as "call_end_icon".
     */
    internal val lambda_2: @Composable() RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.CallEnd,
            modifier = Modifier.size(24.dp),
            contentDescription = "call_end_icon"
        )
    }

    /**
     * Vertical three-dot icon labelled "more_icon".
     */
    internal val lambda_3: @Composable() RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.MoreVert,
            modifier = Modifier.size(24.dp),
            contentDescription = "more_icon"
        )
    }

    /**
     * Add-reaction icon; its label has a secondary_panel prefix, unlike the three above.
     */
    internal val lambda_4: @Composable() RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.AddReaction,
            modifier = Modifier.size(24.dp),
            contentDescription = "secondary_panel_add_reactions_icon"
        )
    }

    /**
     * Question-and-answer icon, the second one with the secondary_panel label prefix.
     */
    internal val lambda_5: @Composable() RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Rounded.QuestionAnswer,
            modifier = Modifier.size(24.dp),
            contentDescription = "secondary_panel_message_icon"
        )
    }
}
