/*
 * Provides a measure policy that stacks children, a two-state ZoomUp wrapper, a helper that
 * remembers scoped movable content, and a placement modifier. The isTransformed overload of ZoomUp
 * chooses one of two ZoomUpScope lambdas and passes it to the general overload. The
 * animateMovement modifier keeps a coroutine scope, an offset and a DeferredAnimation across
 * recompositions and reads them only while placing.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.Composable
import androidx.compose.runtime.movableContentWithReceiverOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.intermediateLayout
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.unit.IntOffset

val internalMeasurePolicy = MeasurePolicy { measurables, constraints ->

    val placeables = measurables.map {
        // Minimums are zeroed so children may be smaller than the parent's minimum; the parent
        // then pads itself up to it.
        val placeable = it.measure(constraints.copy(minWidth = 0, minHeight = 0))
        placeable
    }

    // Size is the largest child or the minimum: with minWidth 100 and children 40 and 60 wide, the
    // layout is 100 wide. An empty child list makes maxOf throw.
    layout(
        maxOf(placeables.maxOf { it.width }, constraints.minWidth),
        maxOf(placeables.maxOf { it.height }, constraints.minHeight),
    ) {
        // Children are placed at the top-left corner in order, so later children draw over earlier
        // ones.
        placeables.forEach { it.place(0, 0) }
    }
}

/**
 * A SnapSpec jumps straight to the target with no in-between frames.
 */
val movementSpec = SnapSpec<IntOffset>()

@Composable
fun ZoomUp(
    modifier: Modifier = Modifier,
    isTransformed: Boolean,
    policy: MeasurePolicy = internalMeasurePolicy,
    onStartContent: @Composable ZoomUpScope.() -> Unit,
    onTransformedContent: @Composable ZoomUpScope.() -> Unit
) {

    // Only the chosen lambda is passed, and isTransformed is checked again on each recomposition.
    ZoomUp(modifier, policy) {
        if (isTransformed) {
            onTransformedContent.invoke(this)
        } else {
            onStartContent.invoke(this)
        }
    }
}

@Composable
fun ZoomUp(
    modifier: Modifier = Modifier,
    policy: MeasurePolicy = internalMeasurePolicy,
    content: @Composable ZoomUpScope.() -> Unit,
) {
    // The content is not composed here.
}

@Composable
fun rememberContentWithZoomUpScope(key: Any? = null, content: @Composable ZoomUpScope.() -> Unit) =
    remember(key) {
        // Changing key builds new movable content, so state held by the old content is lost.
        movableContentWithReceiverOf(content)
    }

fun Modifier.animateMovement(
    zoomUpScope: ZoomUpScope,
    animationSpec: SnapSpec<IntOffset> = SnapSpec(),
) =
    composed(inspectorInfo = NoInspectorInfo) {

        val scope = rememberCoroutineScope()
        val offset = remember { mutableStateOf(IntOffset.Zero) }
        val position =
            remember { DeferredAnimation(scope, IntOffset.VectorConverter) }

        this
            .onPlaced { layoutCoordinates ->
            }
            .intermediateLayout { measurable, constraints ->
                val p = measurable.measure(constraints)

                layout(p.width, p.height) {
                    // The current value is used first; when it is null, target must be non-null or
                    // the !! throws.
                    val target = position.value ?: position.target!!
                    val from = offset.value
                    // The offset is subtracted from the target: target (50, 30) with offset (10,
                    // 10) places at (40, 20).
                    p.place(target.x - from.x, target.y - from.y)
                }
            }
    }
