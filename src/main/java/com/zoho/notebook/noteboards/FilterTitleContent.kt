/*
 * Renders a filter option's title in the color held by the shared LongRef, in bold while the
 * option is selected.
 */
package com.zoho.notebook.noteboards

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import kotlin.jvm.internal.Ref

class FilterTitleContent(
    val option: FilterItems,
    val textColor: Ref.LongRef,
    val isOptionSelected: Ref.BooleanRef
) :
    @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The refs are plain holders, not Compose state. Writing to them later does not on its own
        // cause this text to recompose.
        Text(
            text = option.title,
            color = Color(textColor.element.toULong()),
            style = if (isOptionSelected.element) TextStyle(fontWeight = FontWeight.Bold) else TextStyle.Default
        )
    }
}
