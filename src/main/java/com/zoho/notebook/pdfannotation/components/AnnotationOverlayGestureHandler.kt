/*
 * Routes touches on a PDF annotation overlay to drawing, eraser and document-navigation callbacks,
 * chosen by the selected tool. handle() runs inside a pointer-input scope and loops per gesture:
 * with drawing and highlight, one finger starts, updates and finishes a stroke, while two fingers
 * scroll live and fling at lift; text box, link and shape rely on the library drag and tap
 * detectors, and the eraser follows its first finger until lift. Every stroke and eraser position
 * passes through convertToBitmapCoordinates, which reads the shared canvasSize and zoomState on
 * each call. The eraser also writes its screen position into eraserIndicatorScreen and resets it
 * to null when the gesture ends.
 */
package com.zoho.notebook.pdfannotation.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.util.VelocityTracker

import com.zoho.notebook.pdfannotation.AnnotationTool

import kotlin.math.abs
import kotlin.math.hypot

/**
 * Nullable callbacks switch behaviour rather than only being skipped: a null onDoubleTapZoomAt
 * gives the shape tool a tap-only detector, and a null onTwoFingerPageFlingNavigate sends the
 * end-of-gesture fling to onTwoFingerListScrollFling instead.
 */
internal class AnnotationOverlayGestureHandler(
    private val selectedTool: AnnotationTool,
    private val onTwoFingerPageScroll: ((Float) -> Unit)?,
    private val onTwoFingerPageFlingNavigate: ((Float) -> Unit)?,
    private val routeTouchToDocumentScrollInDrawMode: Boolean,
    private val onDoubleTapZoomAt: ((Offset) -> Unit)?,
    private val onTwoFingerListScrollFling: ((Float) -> Unit)?,
    private val onFinishDrawing: () -> Unit,
    private val onCancelInProgressDrawing: () -> Unit,
    private val onPageFocused: (() -> Unit)?,
    private val onStartDrawing: (Offset) -> Unit,
    private val onUpdateDrawing: (Offset) -> Unit,
    private val bitmapWidth: Float?,
    private val bitmapHeight: Float?,
    private val zoomState: ZoomState?,
    private val canvasSize: MutableState<Size>,
    private val onEraserDragStart: (() -> Unit)?,
    private val onEraserMove: ((Offset) -> Unit)?,
    private val onEraserDragEnd: (() -> Unit)?,
    private val eraserIndicatorScreen: MutableState<Offset?>
) {
    /**
     * Suspends for as long as the pointer input stays attached; tools not matched below get no
     * handling at all.
     */
    suspend fun PointerInputScope.handle() {
        when (selectedTool) {
            AnnotationTool.DRAWING, AnnotationTool.HIGHLIGHT -> {
                val hasScroll = onTwoFingerPageScroll != null
                val hasFlingNav = onTwoFingerPageFlingNavigate != null
                // Live per-event scrolling needs both the scroll callback and the routing flag;
                // without them two-finger motion only feeds the velocity tracker for the fling at
                // lift.
                val livePanTracking = hasScroll && routeTouchToDocumentScrollInDrawMode

                awaitEachGesture {
                    // requireUnconsumed = false lets the gesture start even when another handler
                    // has already consumed the down event.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    var isDrawing = false
                    var isTwoFinger = false
                    var isPinch = false
                    var lastCentroid = Offset.Zero
                    var lastPressedIds = emptySet<PointerId>()
                    // Distance between the first two pressed fingers when two-finger mode begins,
                    // the baseline for telling a pinch from a pan.
                    var startSpan = 0f
                    val tracker = VelocityTracker()

                    do {
                        val event = awaitPointerEvent()
                        val pressed = event.changes.filter { it.pressed }
                        if (pressed.size >= 2) {
                            // A second finger turns the gesture into document navigation
                            if (isDrawing) {
                                // A stroke in progress is cancelled rather than finished;
                                // resetting isDrawing also keeps onFinishDrawing from running when
                                // the gesture ends.
                                onCancelInProgressDrawing()
                                isDrawing = false
                            }
                            val currentCentroid = centroid(event.changes)
                            val pressedIds = pressed.map { it.id }.toSet()
                            if (!isTwoFinger) {
                                isTwoFinger = true
                                // The first two-finger event only records the baseline and scrolls
                                // nothing, because lastCentroid still holds Offset.Zero and a
                                // delta from it would jump.
                                startSpan = twoFingerSpan(event.changes)
                            } else if (pressedIds != lastPressedIds) {
                                // The set of pressed fingers changed, so the centroid restarts
                                // from the new fingers and velocity tracking starts over.
                                tracker.resetTracking()
                            } else {
                                // Pinch is latched for the rest of the gesture: with startSpan 300
                                // and a touch slop of 8, a span of 309 sets it, and from then on
                                // neither live scrolling nor the fling happens.
                                if (abs(twoFingerSpan(event.changes) - startSpan) > viewConfiguration.touchSlop) {
                                    isPinch = true
                                }
                                // Positive when the fingers move down the screen; the raw delta is
                                // passed on unscaled.
                                val dy = currentCentroid.y - lastCentroid.y
                                if (livePanTracking && !isPinch) {
                                    onTwoFingerPageScroll?.invoke(dy)
                                }
                            }
                            lastCentroid = currentCentroid
                            lastPressedIds = pressedIds
                            // Velocity is measured on the centroid, timed by the first pressed
                            // pointer's uptime.
                            tracker.addPosition(pressed.first().uptimeMillis, currentCentroid)
                            event.changes.forEach { it.consume() }
                        } else if (!isTwoFinger) {
                            // Only the pointer that started the gesture draws; extra single
                            // pointers are ignored.
                            val change = event.changes.firstOrNull { it.id == down.id }
                            if (change != null && change.pressed) {
                                if (!isDrawing) {
                                    isDrawing = true
                                    onPageFocused?.invoke()
                                    // The stroke is anchored at the original down position, then
                                    // immediately updated to the current position.
                                    onStartDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, down.position))
                                }
                                onUpdateDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, change.position))
                                change.consume()
                            }
                        }
                    } while (event.changes.any { it.pressed })

                    if (isDrawing) {
                        onFinishDrawing()
                    }
                    // A fling is reported only for non-pinch two-finger gestures, once all fingers
                    // are up.
                    if (isTwoFinger && !isPinch) {
                        val velocity = tracker.calculateVelocity()
                        if (hasFlingNav) {
                            onTwoFingerPageFlingNavigate?.invoke(velocity.y)
                        } else {
                            // The list-scroll path gets the negated velocity, while page
                            // navigation gets it unchanged.
                            onTwoFingerListScrollFling?.invoke(-velocity.y)
                        }
                    }
                }
            }
            
            AnnotationTool.TEXTBOX -> {
                // No onDragCancel is passed, so a cancelled drag never reaches onFinishDrawing.
                detectDragGestures(
                    onDragStart = { offset ->
                        onPageFocused?.invoke()
                        onStartDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, offset))
                    },
                    onDragEnd = { onFinishDrawing() },
                    onDrag = { change, _ ->
                        onUpdateDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, change.position))
                    }
                )
            }
            
            AnnotationTool.LINK -> {
                // Same drag mapping as the text box tool.
                detectDragGestures(
                    onDragStart = { offset ->
                        onPageFocused?.invoke()
                        onStartDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, offset))
                    },
                    onDragEnd = { onFinishDrawing() },
                    onDrag = { change, _ ->
                        onUpdateDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, change.position))
                    }
                )
            }
            
            AnnotationTool.SHAPE -> {
                // With a double-tap handler present, the tap detector waits out the double-tap
                // timeout before onTap, so single-tap shape placement is delayed.
                if (onDoubleTapZoomAt != null) {
                    detectTapGestures(
                        onDoubleTap = { offset ->
                            onPageFocused?.invoke()
                            onDoubleTapZoomAt(offset)
                        },
                        onTap = { offset ->
                            onPageFocused?.invoke()
                            onStartDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, offset))
                        }
                    )
                } else {
                    detectTapGestures(
                        onTap = { offset ->
                            onPageFocused?.invoke()
                            onStartDrawing(convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, offset))
                        }
                    )
                }
            }
            
            AnnotationTool.ERASER -> {
                // Each gesture erases from the first down until that same pointer lifts or
                // disappears from the event.
                awaitEachGesture {
                    val down = awaitFirstDown(requireUnconsumed = false)
                    var lastPos = down.position
                    onPageFocused?.invoke()
                    
                    val convertToBitmap = { screenPos: Offset ->
                        convertToBitmapCoordinates(bitmapWidth, bitmapHeight, zoomState, canvasSize, screenPos)
                    }
                    
                    onEraserDragStart?.invoke()
                    // Erases at the touch point at once, before any movement arrives.
                    onEraserMove?.let { cb -> cb(convertToBitmap(lastPos)) }
                    // The indicator is kept in screen coordinates, unlike the erase positions,
                    // which are bitmap coordinates.
                    eraserIndicatorScreen.value = lastPos
                    down.consume()
                    
                    var eraseOnActive = true
                    while (eraseOnActive) {
                        val event = awaitPointerEvent()
                        // A gesture's other pointers are ignored; an event without the original
                        // pointer ends the erase.
                        val change = event.changes.find { it.id == down.id }
                        if (change != null) {
                            if (change.pressed) {
                                onEraserMove?.invoke(convertToBitmap(change.position))
                                lastPos = change.position
                                eraserIndicatorScreen.value = lastPos
                                // Only actual movement is consumed, so stationary events stay
                                // available to other handlers.
                                if (change.positionChange() != Offset.Zero) {
                                    change.consume()
                                }
                            } else {
                                eraseOnActive = false
                            }
                        } else {
                            eraseOnActive = false
                        }
                    }
                    
                    onEraserDragEnd?.invoke()
                    // Clearing to null after the drag-end callback hides the indicator between
                    // gestures.
                    eraserIndicatorScreen.value = null
                }
            }
            
            else -> {
                // No operation for other tools
            }
        }
    }
    
    companion object {
        /**
         * Takes the first two pressed pointers in list order and returns 0 when fewer than two are
         * pressed.
         */
        private fun twoFingerSpan(changes: List<PointerInputChange>): Float {
            val active = changes.filter { it.pressed }.take(2)
            if (active.size < 2) return 0f
            val p0 = active[0].position
            val p1 = active[1].position
            return hypot(p1.x - p0.x, p1.y - p0.y)
        }
        
        /**
         * Mean position of all pressed pointers, e.g. (0,0) and (100,200) give (50,100);
         * Offset.Zero when none are pressed.
         */
        private fun centroid(changes: List<PointerInputChange>): Offset {
            val active = changes.filter { it.pressed }
            return if (active.isEmpty()) Offset.Zero else {
                var sumX = 0f
                var sumY = 0f
                for (change in active) {
                    sumX += change.position.x
                    sumY += change.position.y
                }
                val count = active.size.toFloat()
                Offset(sumX / count, sumY / count)
            }
        }
        
        /**
         * Inverts the display transform: the page is fitted and centred in the canvas, scaled by
         * zoom about the canvas centre, then shifted by pan.
         */
        internal fun convertToBitmapCoordinates(
            bitmapWidth: Float?,
            bitmapHeight: Float?,
            zoomState: ZoomState?,
            canvasSize: MutableState<Size>,
            screenPosition: Offset
        ): Offset {
            val size = canvasSize.value
            // Without known bitmap dimensions or a laid-out canvas, the screen position is
            // returned unchanged.
            if (bitmapWidth == null || bitmapHeight == null || size.width <= 0f || size.height <= 0f) {
                return screenPosition
            }
            
            val zoom = zoomState?.scale ?: 1f
            val pan = zoomState?.offset ?: Offset.Zero
            
            val cw = size.width
            val ch = size.height
            val vAspect = cw / ch
            val bAspect = bitmapWidth / bitmapHeight
            
            // Page is fitted into the canvas and centered along the other axis
            val (dispW, dispH, offX, offY) = if (bAspect > vAspect) {
                val w = cw
                val h = cw / bAspect
                // Wider page than canvas: canvas 1000x1000 and bitmap 2000x1000 give aspect 2 > 1,
                // so the page shows as 1000x500 with 250 of space above and below.
                listOf(w, h, 0f, (ch - h) / 2f)
            } else {
                val h = ch
                val w = ch * bAspect
                listOf(w, h, (cw - w) / 2f, 0f)
            }
            
            // Undo pan, then zoom around the canvas center
            val tappedRelativeToCenter = screenPosition - pan - Offset(cw / 2f, ch / 2f)
            // Continuing that example with zoom 2 and no pan, a touch at (750,500) becomes (250,0)
            // from centre, (125,0) after unzooming and (625,500) in canvas space; less the (0,250)
            // inset that is (625,250), mapping to bitmap (1250,500).
            val unmappedCoords = tappedRelativeToCenter / zoom + Offset(cw / 2f, ch / 2f)
            val localOffset = unmappedCoords - Offset(offX, offY)
            
            // Guards against division by zero for a degenerate displayed size.
            val x = if (dispW > 0f) localOffset.x / dispW * bitmapWidth else 0f
            val y = if (dispH > 0f) localOffset.y / dispH * bitmapHeight else 0f
            // Clamping maps touches in the letterbox margins or outside the page onto its nearest
            // edge.
            return Offset(
                x = x.coerceIn(0f, bitmapWidth),
                y = y.coerceIn(0f, bitmapHeight)
            )
        }
    }
}
