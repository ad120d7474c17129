/*
 * Renders the close icon inside a ConstraintLayout scope supplied by the caller. Content first
 * writes contentTracker, so any reader of that state sees a change on each composition. It then
 * resets the scope and creates fresh references before placing the icon with
 * CloseIconConstrainBlock and a click action bound to sheet. When the scope's helpers hash differs
 * after composing, onHelpersChanged is called from a SideEffect, so it runs only after the
 * composition is applied.
 */
package com.zoho.notebook.notemenu

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R

internal class MenuCloseIconContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val sheet: ZNoteMenuBottomSheet
) {

    @Composable
    fun Content() {
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the hash after composing.
        val constraintSection = scope.helpersHashCode
        scope.reset()
        val (startRef, iconRef) = scope.createRefs()
         Icon(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = "",
            modifier = with(scope) {
                Modifier.constrainAs(iconRef, remember { CloseIconConstrainBlock })
            }
                .clickable(onClick = remember(sheet) { CloseIconClickAction(sheet) })
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            tint = colorResource(id = R.color.settings_field_text_color)
        )

        if (constraintSection != scope.helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
