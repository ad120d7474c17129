/*
 * A pass-through to Material's Button: each parameter goes unchanged to the Button parameter of
 * the same name, and the defaults are Button's own, so a call behaves like the same call on
 * Button. A null elevation gives a button with no elevation.
 */
package com.zoho.notebook.widgets.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The app's Compose button: a Material button with the colours, elevation and enabled state the
 * caller gives.
 */
@Composable
fun CustomComposeButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        elevation = elevation,
        colors = colors,
        content = content
    )
}
