/*
 * Renders the closed filter dropdown, which shows the current selection next to an arrow, and
 * hosts the menu that opens from it. The three MutableState holders are passed on to the menu
 * content and its item actions. Choosing an item therefore rewrites the label, index and
 * visibility flag that this composable reads. The text color comes from a plain Ref.LongRef
 * holder, not Compose state, so its packed color value is read each time this composes.
 */
package com.zoho.notebook.noteboards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Ref

internal class FilterDropdownAnchor (
    private val textColor: Ref.LongRef,
    private val selectedDropdownItem: MutableState<String>,
    private val isDropdownVisible: MutableState<Boolean>,
    private val selectedDropdownIndex: MutableState<Int>,
) : (@Composable BoxWithConstraintsScope.() -> Unit) {

    @Composable
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope
    ) {
        with(boxWithConstraintsScope) {
            Text(
                text = selectedDropdownItem.value,
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .padding(
                        start = 8.dp,
                        end = 16.dp
                    ),
                color = Color(textColor.element.toULong())
            )
            Icon(
                imageVector = Icons.Filled.KeyboardArrowRight,
                contentDescription = "",
                modifier = Modifier
                    .align(Alignment.CenterEnd),
                tint = Color(textColor.element.toULong())
            )
            DropdownMenu(
                expanded = isDropdownVisible.value,
                onDismissRequest = remember { DismissDropdownAction(isDropdownVisible) },
                modifier = Modifier
                    .background(
                        color = MaterialTheme.colors.surface,
                        shape = RectangleShape
                    ),
                content = FilterDropdownMenuContent(isDropdownVisible, selectedDropdownItem, selectedDropdownIndex),
            )
        }
    }
}
