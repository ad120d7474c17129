/*
 * Wraps the sidebar grid's composable content as a value that can be passed where a
 * BoxWithConstraints content block is expected. Layout values, drag and order state, the view
 * model, a coroutine scope and several callbacks are captured at construction. Each invoke
 * forwards all of them to sidebarGridContent, followed by the scope, Composer and changed flags it
 * receives. MutableState fields are held by reference, so values written to them after
 * construction reach the grid, unlike the plain captured values.
 */
package com.zoho.notebook.pdfannotation

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3

import kotlinx.coroutines.CoroutineScope

/**
 * Two displacement values are captured. dragDisplacementPx is a live state, while dragDisplacement
 * is a plain Float fixed when the instance is built, so only the state reflects later drag
 * updates.
 */
internal class SidebarGridContentLambda(
    private val expanded: Boolean, private val spec: AnimationSpec<Float>,
    private val onSelect: Function1<Int, Unit>,
    private val columnCount: Int, private val spanCount: Int,
    private val itemWidth: Dp, private val itemHeight: Dp,
    private val gridState: LazyGridState,
    private val draggedOriginalPage: MutableState<Int?>, private val shape: RoundedCornerShape,
    private val spacing: Dp, private val padding: Dp,
    private val density: Density,
    private val onPageChange: Function1<List<Int>, Unit>,
    private val viewModel: PdfAnnotateViewModel,
    private val coroutineScope: CoroutineScope,
    private val onReorder: Function1<Int, Unit>, private val currentOrder: MutableState<List<Int>>,
    private val dragDisplacementPx: MutableState<Float>, private val dragStartIndex: MutableState<Int>,
    private val dragDisplacement: Float, private val isDraggingState: MutableState<Boolean>
) : Function3<BoxWithConstraintsScope, Composer, Int, Any?> {
    override fun invoke(
        scope: BoxWithConstraintsScope,
        composer: Composer,
        changed: Int
    ): Any? {
        // The argument order must match sidebarGridContent's parameter list exactly, and its
        // result is returned unchanged.
        return sidebarGridContent(
            expanded,
            spec,
            onSelect,
            columnCount,
            spanCount, itemWidth,
            itemHeight,
            gridState,
            draggedOriginalPage,
            shape,
            spacing,
            padding,
            density,
            onPageChange,
            viewModel,
            coroutineScope,
            onReorder,
            currentOrder,
            dragDisplacementPx,
            dragStartIndex,
            dragDisplacement,
            isDraggingState,
            scope,
            composer,
            changed
        )
    }
}
