/*
 * Holds two fixed button-label lambdas, each a RowScope composable showing one Text, so they can
 * be passed directly as button content.
 */
package com.zoho.notebook.whiteboard

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletonsZPageListActivity {

    internal val cancelButtonText: @Composable RowScope.() -> Unit = {
        Text("Cancel")
    }

    internal val meetNowButtonText: @Composable RowScope.() -> Unit = {
        Text("Meet now")
    }
}
