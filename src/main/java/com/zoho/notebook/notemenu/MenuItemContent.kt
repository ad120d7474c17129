/*
 * Composes one menu row for items[i] as a full-width clickable constraint layout followed by a 1dp
 * divider. Each row remembers a Measurer, its own ConstraintLayoutScope, a remeasure flag and an
 * inline constraint set. These are shared between MenuItemConstraintPolicy, which measures the
 * row, and MenuItemLayoutContent, which composes into the same scope and tracker. The remeasure
 * callback passed to the content toggles the flag and marks the constraint set dirty, so the
 * policy measures again. Clicks run MenuItemClickAction with the row's data and sheet.
 */
package com.zoho.notebook.notemenu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer

internal class MenuItemContent(
    private val items: List<MenuItemData>,
    private val sheet: ZNoteMenuBottomSheet,
    private val dividerColor: Color,
    private val textColor: Color
) {

    @Composable
    fun Content(scope: LazyItemScope, i: Int) {
        // Throws IndexOutOfBoundsException when i is outside items.
        val data = items[i]
        //------------------menu item content start----------------------------
        val modifier = Modifier.fillMaxWidth()
            .clickable(
                onClick = remember(data, sheet) { MenuItemClickAction(data, sheet) }
            )

        //------------------menu content start----------------------------
        val density = LocalDensity.current
        val measurer = remember { Measurer(density) }
        val scope1 = remember { ConstraintLayoutScope() }

        val remeasureRequester = remember { mutableStateOf(false) }
        val constraint = remember { ConstraintSetForInlineDsl(scope1) }

        val contentTracker = remember { mutableStateOf(Unit) }
        // Rebuilt only when measurer changes, because the other key is a constant.
        val menuItemConstraintPolicy = remember(
            measurer,
            257
        ) {
            MenuItemConstraintPolicy(
                contentTracker,
                measurer,
                constraint,
                257,
                remeasureRequester
            )
        }

        // Remembered once, so every recomposition passes the same callback instance.
        val onRemeasureRequested = remember {
            MenuItemRemeasureRequest(remeasureRequester, constraint)
        }

        //------------------menu content end-------------------------------
        val designInfo = remember(measurer) {
            MenuItemDesignInfo(measurer)
        }

        // MultiMeasureLayout lets the policy measure children more than once, which constraint
        // solving can need.
        MultiMeasureLayout(
            modifier = modifier.semantics(properties = designInfo),
            content = {
                MenuItemLayoutContent(
                    contentTracker,
                    scope1,
                    onRemeasureRequested,
                    data,
                    textColor
                ).Content()
            },
            measurePolicy = menuItemConstraintPolicy
        )
        //------------------menu item content end----------------------------
        //------------------divider start----------------------------
        val modifier1 = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(dividerColor, shape = RectangleShape)
            .padding(bottom = 16.dp)

        // Drawn after every row, including the last.
        Divider(
            modifier = modifier1
        )
        //------------------divider end----------------------------
    }
}
