/*
 * Turns touches on a whiteboard frame into panning, pinch zoom and long-press drag, and moves or
 * scales the board through the ITalkToInfiniteViewGroup callback. onTouchEvent passes each event
 * first to a GestureDetector, which reports long presses and confirmed taps to the
 * ZoomViewListener, and then to handleTranslateAndZoom, which switches editMode on each pointer
 * action. previousRenderedScale holds the committed scale, and previousScale holds the scale
 * reached during a pinch; the second is copied into the first when a pinch ends. Board rectangles
 * go out as live events while moving and as committed UpdateBoardPosition events when a gesture
 * ends. The listener must be set through iTalkToZoomView before any touch or navigation, because
 * the lateinit field is read on every gesture.
 */
package com.zoho.shapes.editor.remoteBoard

import android.content.Context
import android.graphics.PointF
import android.util.TypedValue
import android.view.ActionMode
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import com.zoho.notebook.R
import com.zoho.shapes.editor.EditableArea
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.ViewEventType
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.view.DragSelectionView

/**
 * slideId is attached to every slide gesture event this view sends: long press, tap, drag and
 * drag-up.
 */
class WhiteBoardZoomView constructor(
    context: Context,
    private val iTalkToInfiniteViewGroup: InfiniteViewGroup.ITalkToInfiniteViewGroup,
    private val slideId: String
) : FrameLayout(context) {
    init {
        // Lets children draw outside this frame's bounds, so moved or scaled board content is not
        // cut at its edges.
        clipChildren = false
    }

    private var previousEventX = 0f
    private var previousEventY = 0f
    /**
     * Set first by ACTION_DOWN, a long press or startZoom; every later move and lift branches on
     * it.
     */
    private lateinit var editMode: EditMode
    enum class EditMode {
        TRANSLATE,
        ZOOM,
        DRAG
    }

    /**
     * Scale last applied during a pinch; each new computed scale is compared against it to skip
     * repeated zoom calls.
     */
    private var previousScale = 1.0f
    /**
     * Committed scale, seeded from the group's scaleX; board events, navigation math and both
     * scale getters read it.
     */
    private var previousRenderedScale = iTalkToInfiniteViewGroup.scaleX
    private val defaultScaleFactor = 2f

    private lateinit var zoomViewListener: ZoomViewListener

    /**
     * The value -1 means no baseline finger distance yet, so the next two-finger move takes its
     * own distance as the baseline and starts at ratio 1.
     */
    private var initialZoomDistance: Float = -1.0f
    private val textZoomDuration = 300L
    private val navigationZoomDuration = 300L

    inner class GestureOnTouchListener : GestureDetector.SimpleOnGestureListener() {
        /**
         * Runs before handleTranslateAndZoom for the same event, so setting DRAG here makes later
         * moves and the final lift report drag events instead of panning.
         */
        override fun onLongPress(e: MotionEvent) {
            zoomViewListener.onEventTriggered(
                ViewEventType.Slide.LongPressDown(
                    e.x,
                    e.y,
                    slideId
                )
            )
            editMode = EditMode.DRAG
        }

        /**
         * Unlike the long-press events, tap coordinates are normalised by the listener's layout
         * size, e.g. x = 270 on a 1080 px layout is sent as 0.25.
         */
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            zoomViewListener.onEventTriggered(
                ViewEventType.Slide.SingleTapConfirmed(
                    e.x / zoomViewListener.getLayoutWidth(),
                    e.y / zoomViewListener.getLayoutHeight(),
                    slideId
                )
            )
            return true
        }
    }

    private val gestureOnTouchDetector =
        GestureDetector(
            context,
            GestureOnTouchListener()
        )

    private fun handleTranslateAndZoom(event: MotionEvent) {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                previousEventX = event.x
                previousEventY = event.y
                editMode = EditMode.TRANSLATE
            }
            MotionEvent.ACTION_MOVE -> {
                when (editMode) {
                    EditMode.TRANSLATE -> {
                        // Deltas are taken from the previous move, not from the down point,
                        // because the stored position is updated after each step, so each call
                        // adds a small step of translation.
                        val dx = event.x - previousEventX
                        val dy = event.y - previousEventY
                        iTalkToInfiniteViewGroup.performTranslation(dx, dy)
                        triggerLiveBoardPosition(currentScale = previousRenderedScale)
                        previousEventX = event.x
                        previousEventY = event.y
                    }
                    EditMode.ZOOM -> {
                        // Only pointers 0 and 1 are read; any further fingers do not affect the
                        // zoom.
                        val point1 = PointF(event.getX(0), event.getY(0))
                        val point2 = PointF(event.getX(1), event.getY(1))

                        val pivotPoint = MathUtil.getMidPoint(point1, point2)
                        var scale = MathUtil.distanceBetweenPoints(
                            point1.x,
                            point1.y,
                            point2.x,
                            point2.y
                        )
                        if (initialZoomDistance == -1.0f) {
                            initialZoomDistance = scale
                        }

                        // Yields an absolute target scale, not a per-frame factor: a 200 px
                        // baseline, fingers now 300 px apart and a committed scale of 1.5 give 300
                        // / 200 * 1.5 = 2.25.
                        scale /= initialZoomDistance
                        scale *= previousRenderedScale

                        // The scale returned by the group, not the requested one, is what gets
                        // reported and stored.
                        if (scale != previousScale) {
                            val obtainedScale =
                                iTalkToInfiniteViewGroup.performActionZoom(
                                    scale,
                                    scale,
                                    pivotPoint.x,
                                    pivotPoint.y
                                )
                            triggerLiveBoardPosition(obtainedScale)
                            previousScale = obtainedScale
                        }
                    }
                    EditMode.DRAG -> {
                        zoomViewListener.onEventTriggered(
                            ViewEventType.Slide.LongPressAndDrag(
                                event.x,
                                event.y,
                                slideId
                            )
                        )
                    }
                }
            }
            // Any extra finger switches to ZOOM, even during a long-press drag. The baseline and
            // previousScale are reset only when exactly two pointers are down, so a third finger
            // keeps the current baseline.
            MotionEvent.ACTION_POINTER_DOWN -> {
                editMode = EditMode.ZOOM
                when (editMode) {
                    EditMode.ZOOM -> {
                        if (event.pointerCount == 2) {
                            initialZoomDistance =
                                MathUtil.distanceBetweenPoints(
                                    event.getX(0),
                                    event.getY(0),
                                    event.getX(1),
                                    event.getY(1)
                                )
                            previousScale = previousRenderedScale
                        }
                    }
                    else -> {}
                }
            }
            // pointerCount still counts the finger being lifted, so 2 means one finger remains. If
            // pointer 0 lifts, the remaining one is at index 1; otherwise it is at index 0, which
            // event.x reads. The pinch's scale is committed so that the remaining finger pans at
            // the new scale.
            MotionEvent.ACTION_POINTER_UP -> {
                when (editMode) {
                    EditMode.ZOOM -> {
                        if (event.pointerCount == 2) {
                            editMode = EditMode.TRANSLATE
                            val actionIndex = event.actionIndex
                            previousEventX = if (actionIndex == 0) event.getX(1) else event.x
                            previousEventY = if (actionIndex == 0) event.getY(1) else event.y
                            previousRenderedScale = previousScale
                        }
                    }
                    else -> {}
                }
            }
            // A pan or zoom ends by re-rendering the comments layout at the committed scale and
            // committing the board position; a drag ends with a drag-up event. The bounding box is
            // redrawn in every case.
            MotionEvent.ACTION_UP -> {
                when (editMode) {
                    EditMode.TRANSLATE, EditMode.ZOOM -> {
                        zoomViewListener.onEventTriggered(ViewEventType.WhiteBoardLayout.ReRenderCommentsLayout(previousRenderedScale))
                        triggerNewBoardPositionInState()
                    }
                    EditMode.DRAG -> {
                        zoomViewListener.onEventTriggered(
                            ViewEventType.Slide.LongPressDragUp(
                                event.x,
                                event.y,
                                slideId
                            )
                        )
                    }
                }
                zoomViewListener.reDrawBBox()
            }
        }
    }

    /**
     * Gives the editor access to this view's location, scale, navigation and externally driven
     * pinch steps.
     */
    val iTalkToZoomView = object : ITalkToZoomView {

        // Scans the children of child 0, which must be a ViewGroup or the cast throws, and writes
        // the window location of each EditableArea's editor container. If several match, the last
        // one wins; if none does, (0, 0) is returned.
        override fun getEditorContainerLocation(): IntArray {
            val editorContainerLocation = intArrayOf(0, 0)
            val frameWhiteBoardZoomView = getChildAt(0) as ViewGroup
            for (i in 0 until frameWhiteBoardZoomView.childCount) {
                val view = getChildAt(0) as ViewGroup
                if (view.getChildAt(i) is EditableArea) {
                    (view.getChildAt(i) as EditableArea).editorContainer.getLocationInWindow(
                        editorContainerLocation
                    )
                }
            }
            return editorContainerLocation
        }

        override fun setZoomViewListener(zoomViewListener: ZoomViewListener) {
            this@WhiteBoardZoomView.zoomViewListener = zoomViewListener
        }

        override fun startZoomViewActionMode(callback: ActionMode.Callback): ActionMode {
            return startActionMode(callback, ActionMode.TYPE_FLOATING)
        }

        override fun getDeviceScale(): Float {
            return previousRenderedScale
        }

        override fun getZoomScale(): Float {
            return previousRenderedScale
        }

        override fun getLocation(): IntArray {
            val location = intArrayOf(0, 0)
            getLocationInWindow(location)
            return location
        }

        override fun getSlideLeftTop(): PointF {
            TODO("Not yet implemented")
        }

        override fun onDeleteViewUpdateLayout() {
        }

        // Raw screen coordinates become view-local by subtracting this view's window location.
        // Navigation then goes to an absolute scale of 2, with the tapped point centred
        // horizontally and 60 dp below the top, and the board position is not committed.
        override fun onShapeDoubleTap(rawX: Float, rawY: Float) {
            val location = getLocation()
            val x = rawX - location[0]
            val y = rawY - location[1]
            val paddingFromTheTop =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                )

            performNavigation(
                PointF(x, y),
                PointF(width / 2f, paddingFromTheTop * 3),
                defaultScaleFactor,
                defaultScaleFactor,
                textZoomDuration,
                updateBoardPosition = false
            )
        }

        // Navigates to an absolute scale of 1.01, moving the view origin to a quarter of the width
        // and height, without committing the board position.
        override fun onShapeRemoveTextFocus() {
            performNavigation(
                PointF(0f, 0f),
                PointF(width / 4f, height / 4f),
                1.01f,
                1.01f,
                textZoomDuration,
                updateBoardPosition = false
            )
        }

        override fun scrollToMakeVisible(rawX: Float, rawY: Float) {
            updateViewOnKeyStroke(arrayOf(rawX, rawY))
        }

        // The cursor is kept within 40 dp of the left and right edges and between 40 dp and 160 dp
        // from the top. At 60 px per 20 dp with a width of 1080 px, x = 1050 exceeds the 960 px
        // limit, giving dx = -90, and y = 600 exceeds 480, giving dy = -120.
        override fun updateViewOnKeyStroke(cursorPosition: Array<Float>) {
            val location = getLocation()
            val x = cursorPosition[0] - location[0]
            val y = cursorPosition[1] - location[1]
            val paddingFromTheTop =
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    20f,
                    context.resources.displayMetrics
                )
            var dx = 0f
            var dy = 0f
            if (x > width - paddingFromTheTop * 2) {
                dx = width - paddingFromTheTop * 2 - x
            } else if (x < paddingFromTheTop * 2) {
                dx = -x + paddingFromTheTop * 2
            }
            if (y > paddingFromTheTop * 8) {
                dy = paddingFromTheTop * 8 - y
            } else if (y < paddingFromTheTop * 2) {
                dy = -y + paddingFromTheTop * 2
            }
            iTalkToInfiniteViewGroup.performTranslation(dx, dy)
        }

        override fun getDragSelectionView(): DragSelectionView {
            return findViewById(R.id.drag_select_view)
        }

        // Clearing the baseline makes the next ZOOM move in handleTranslateAndZoom measure a fresh
        // finger distance.
        override fun startZoom() {
            initialZoomDistance = -1.0f
            editMode = EditMode.ZOOM
        }

        override fun translate(dx: Float, dy: Float) {
            iTalkToInfiniteViewGroup.performTranslation(dx, dy)
        }

        override fun endZoom() {
            editMode = EditMode.TRANSLATE
            // The new scale is taken before the position is committed, so the committed event
            // carries the scale reached by the pinch.
            previousRenderedScale = previousScale
            triggerNewBoardPositionInState()
        }

        override fun getScribbleContainer(): ScribbleContainer {
            return findViewById(R.id.scribble_container)
        }

        override fun resetSlide() {
            TODO("Not yet implemented")
        }

        override fun updateMenuState(menuVisible: Boolean) {
            TODO("Not yet implemented")
        }
    }

    /**
     * scaleX and scaleY are absolute target scales; dividing by previousRenderedScale gives the
     * relative factor. A factor of 1 on both axes means a pure move of currentLeftTop onto
     * newLeftTop. When animated, the animation changes only how the view is drawn, and the real
     * translation or zoom is applied in onAnimationEnd.
     */
    private fun performNavigation(
        currentLeftTop: PointF,
        newLeftTop: PointF,
        scaleX: Float,
        scaleY: Float,
        zoomDuration: Long,
        updateBoardPosition: Boolean
    ) {
        if (scaleX / previousRenderedScale == 1f && scaleY / previousRenderedScale == 1f) {
            val dx = newLeftTop.x - currentLeftTop.x
            val dy = newLeftTop.y - currentLeftTop.y
            // A zero duration applies the move at once, without animation.
            if (zoomDuration != 0L) {
                val translateAnimation = TranslateAnimation(0f, dx, 0f, dy)
                translateAnimation.duration = zoomDuration
                translateAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        iTalkToInfiniteViewGroup.performTranslation(dx, dy)
                        removeFlicker()
                        if (updateBoardPosition) triggerNewBoardPositionInState()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
                startAnimation(translateAnimation)
            } else {
                iTalkToInfiniteViewGroup.performTranslation(dx, dy)
                if (updateBoardPosition) triggerNewBoardPositionInState()
            }
        } else {
            // Pivot at which scaling moves currentLeftTop onto newLeftTop
            val pivotX =
                (currentLeftTop.x * (scaleX / previousRenderedScale) - newLeftTop.x) / ((scaleX / previousRenderedScale) - 1)
            // Scaling a point p about pivot c by factor k gives c + k(p - c); setting this equal
            // to the target n gives c = (k·p - n) / (k - 1). For example, k = 2, p = 100 and n = 0
            // give c = 200, and 200 + 2(100 - 200) = 0.
            val pivotY = (currentLeftTop.y * (scaleY / previousRenderedScale) - newLeftTop.y) /
                (
                    (scaleY / previousRenderedScale) - 1
                    )
            if (zoomDuration != 0L) {
                val scaleAnimation = ScaleAnimation(
                    1f,
                    scaleX / previousRenderedScale,
                    1f,
                    scaleY / previousRenderedScale,
                    pivotX,
                    pivotY
                )
                scaleAnimation.duration = zoomDuration
                scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {}
                    override fun onAnimationEnd(p0: Animation?) {
                        // The committed scale changes only when the animation ends, so any board
                        // event sent during the animation still carries the old scale.
                        previousRenderedScale =
                            iTalkToInfiniteViewGroup.performActionZoom(scaleX, scaleY, pivotX, pivotY)
                        removeFlicker()
                        zoomViewListener.reDrawBBox()
                        if (updateBoardPosition) triggerNewBoardPositionInState()
                    }

                    override fun onAnimationRepeat(p0: Animation?) {}
                })
                startAnimation(scaleAnimation)
            } else {
                previousRenderedScale = iTalkToInfiniteViewGroup.performActionZoom(scaleX, scaleY, pivotX, pivotY)
                zoomViewListener.reDrawBBox()
                if (updateBoardPosition) triggerNewBoardPositionInState()
            }
        }
    }

    /**
     * Starts a 1 ms animation that neither moves nor scales, replacing the animation that has just
     * ended.
     */
    private fun removeFlicker() {
        val dummyAnim = TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f)
        dummyAnim.duration = 1
        this.startAnimation(dummyAnim)
    }

    /**
     * Reads the current board rectangle and reports it as a live position without committing it.
     */
    private fun triggerLiveBoardPosition(currentScale: Float) {
        val boardPosition = iTalkToInfiniteViewGroup.obtainCurrentBoardPosition()
        zoomViewListener.onEventTriggered(
            ViewEventType.WhiteBoardLayout.TriggerLiveBoardPosition(
                boardPosition.left,
                boardPosition.top,
                boardPosition.right,
                boardPosition.bottom,
                currentScale
            )
        )
    }

    /**
     * Reports the live position first, then commits through performActionUp and sends the
     * committed rectangle with the committed scale.
     */
    private fun triggerNewBoardPositionInState() {
        triggerLiveBoardPosition(previousRenderedScale)
        val boardPosition = iTalkToInfiniteViewGroup.performActionUp()
        zoomViewListener.onEventTriggered(
            ViewEventType.WhiteBoardLayout.UpdateBoardPosition(
                boardPosition.left,
                boardPosition.top,
                boardPosition.right,
                boardPosition.bottom,
                previousRenderedScale
            )
        )
    }

    /**
     * A board coordinate becomes a view-pixel offset from the board's left-top corner: with left =
     * 100, toX = 150 and scale 2, the point is 100 px in. It is then moved to the view origin at
     * the target scale, and the position is committed when the navigation finishes.
     */
    fun navigateToLocationWithAnimation(toX: Float, toY: Float, scale: Float) {
        val currentBoardPosition = iTalkToInfiniteViewGroup.performActionUp()
        performNavigation(
            PointF(
                (toX - currentBoardPosition.left) * previousRenderedScale,
                (toY - currentBoardPosition.top) * previousRenderedScale
            ),
            PointF(0f, 0f),
            scale,
            scale,
            navigationZoomDuration,
            true
        )
    }

    /**
     * Adds nothing to the default interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Always returning true keeps the whole gesture stream coming to this view. The detector runs
     * first so that DRAG is already set when the move handler reads it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        gestureOnTouchDetector.onTouchEvent(event)
        handleTranslateAndZoom(event)
        return true
    }

    /**
     * Commits the board position at the current committed scale, for zooms that only sent live
     * events.
     */
    fun performActionZoomUp() {
        triggerNewBoardPositionInState()
    }

    /**
     * The scale returned by the group becomes the committed scale, but only a live event is sent;
     * committing is left to performActionZoomUp.
     */
    fun performZoomByFactor(factor: Float, pivotX: Float, pivotY: Float) {
        this.previousRenderedScale =
            iTalkToInfiniteViewGroup.changeZoomByFactor(factor, pivotX, pivotY)
        triggerLiveBoardPosition(currentScale = previousRenderedScale)
    }

    /**
     * Shifts the board so that board point (toX, toY) lands at the view's left-top: with left =
     * 100, toX = 150 and scale 2, dx = -100 px. Only a live position is reported.
     */
    fun translateToLocation(toX: Float, toY: Float) {
        val currentTotalSlideRect = iTalkToInfiniteViewGroup.performActionUp()
        val dx = (currentTotalSlideRect.left - toX) * previousRenderedScale
        val dy = (currentTotalSlideRect.top - toY) * previousRenderedScale
        iTalkToInfiniteViewGroup.performTranslation(dx, dy)
        triggerLiveBoardPosition(currentScale = previousRenderedScale)
    }
}
