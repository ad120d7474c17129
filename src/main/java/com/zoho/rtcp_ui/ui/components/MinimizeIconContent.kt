/*
 * Shows the minimize control's icon, choosing between an expand-more arrow and a back arrow from
 * the picture-in-picture flag given at construction.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material.icons.rounded.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.showPIPIcon
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * enabledPip is a plain Boolean, not state, so a change in it reaches the icon only through a new
 * instance.
 */
internal class MinimizeIconContent(private val enabledPip: Boolean) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // When showPIPIcon accepts enabledPip the downward ExpandMore arrow is shown, otherwise
        // the auto-mirrored back arrow that flips in right-to-left layouts.
        Icon(
            modifier = Modifier.size(24.dp),
            imageVector = if (showPIPIcon(enabledPip))
                Icons.Rounded.ExpandMore
            else Icons.AutoMirrored.Rounded.ArrowBack,
            contentDescription = "minimize_icon",
            tint = lightOnPrimary
        )
    }
}
