/*
 * Draws a trailing right-arrow icon for a filter option only when the option has an inside title;
 * otherwise it draws nothing.
 */
package com.zoho.notebook.noteboards

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Ref

class FilterIconContent(val option: FilterItems, val textColor: Ref.LongRef) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (option.insideTitle != null) {
            // The tint reads the shared LongRef when composing and treats it as the packed
            // unsigned value that Color expects.
            Icon(
                imageVector = Icons.Default.KeyboardArrowRight,
                contentDescription = "",
                tint = Color(textColor.element.toULong())
            )
        }
    }
}
