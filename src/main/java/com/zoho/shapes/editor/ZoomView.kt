/*
 * Implements zoom and pan for one slide by scaling and moving the single ViewGroup child of this
 * FrameLayout, and turns touches into slide events for a ZoomViewListener. The fields scaleFactor
 * and childTranslationX/Y hold the state, and scaleTranslateChild copies them onto the child with
 * the pivot at 0,0. Each touch passes through dispatchTouchEvent (slop tracking), then
 * onInterceptTouchEvent and onTouchEvent, which feed two gesture detectors and a scale detector
 * that change that state. On first layout or a size change, setSlideArea computes the fit scale
 * and base frame, and setLayoutParamOfChild grows the child to enclose every shape, box and
 * highlight. setZoomViewListener must be called before any gesture or animation callback runs,
 * because the listener is lateinit and reading it unset throws.
 */
package com.zoho.shapes.editor

import android.content.Context
import android.content.res.Configuration
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.TypedValue
import android.view.ActionMode
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.zoho.notebook.R
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.util.FormatScreenHeightUtil
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.DragSelectionView

import kotlin.math.abs

class ZoomView : FrameLayout, ITalkToZoomView {

    /**
     * Identifier passed with every ViewEventType.Slide event this view sends to the listener.
     */
    val slideID: String
    /**
     * Platform touch slop in pixels: how far a finger must travel before the touch counts as
     * movement. It also sets the span threshold for pinch steps.
     */
    private var mTouchSlop: Int = 0
    /**
     * True from ACTION_DOWN until the raw pointer moves more than mTouchSlop on either axis. While
     * true, scroll callbacks do not pan and a long press cannot become a drag.
     */
    private var isSloppyTouch: Boolean = true
    /**
     * Raw screen position of the last ACTION_DOWN, used as the origin for the slop test.
     */
    private var startX: Float = 0.toFloat()
    private var startY: Float = 0.toFloat()
    /**
     * Set only through setZoomViewListener, and read by nearly every gesture and animation
     * callback.
     */
    private lateinit var zoomViewListener: ZoomViewListener
    /**
     * Set by onLongPress and cleared by onDown. It turns into longPressAndDragEvent once the
     * finger also passes the slop.
     */
    private var mLongClicked = false
    /**
     * While true, ACTION_MOVE events go to the listener as LongPressAndDrag and do not pan.
     * ACTION_UP sends LongPressDragUp and clears the flag.
     */
    private var longPressAndDragEvent = false
    /**
     * When true, the slide area is reduced by the menu: by height in portrait, by width in
     * landscape.
     */
    var isMenuInflated = false
    /**
     * Set in the start callback of every animation built here and cleared in its end callback.
     * While true, dispatchTouchEvent drops every event.
     */
    private var isAnimationOnGoing = false
    /**
     * Chooses the dp values that portraitDimension subtracts.
     */
    var isPageOrientPortrait = false
    /**
     * Set by onShapeDoubleTap. onShapeRemoveTextFocus zooms back out only while it is set.
     */
    private var isShapeDoubleTap = false

    /**
     * Absolute scale used for the text zoom on a shape double tap. It is not relative to
     * deviceScale.
     */
    private val defaultScaleFactor = 2f
    /**
     * Length in milliseconds of the text zoom in and out animations.
     */
    private val textZoomDuration = 300L

    // Left.Top Point will be based on little offset given
    private var slideLeftTopPosition = PointF()
    /**
     * Slide size in slide units. Its width to height ratio decides whether the slide fits by width
     * or by height.
     */
    private var slideWidth: Float = 0f
    private var slideHeight: Float = 0f
    /**
     * Scale at which the whole slide fits the available area. It is the resting zoom that pinches
     * snap to, and the pinch limits are half and five times this value.
     */
    private var deviceScale: Float = 1.0f
    /**
     * Child translation in pixels. With the pivot at 0,0 this is where the child's top-left corner
     * sits inside this view.
     */
    private var childTranslationX = 0f
    private var childTranslationY = 0f
    /**
     * Space left around the fitted slide on each side, in slide units (pixels divided by
     * deviceScale).
     */
    private val slideCentreDiff = PointF()

    /**
     * Fed from onInterceptTouchEvent, so it also sees events that end up going to child views.
     */
    private val mGestureDispatchTouchDetector: GestureDetector
    /**
     * Fed from onTouchEvent, so it sees only events that reach this view. It handles taps, long
     * press and double tap.
     */
    private val mGestureOnTouchDetector: GestureDetector
    /**
     * Quick scale is turned off below, so a double tap followed by a drag does not zoom.
     */
    private val mScaleDetector: ScaleGestureDetector

    /**
     * Scale currently applied to the child. During a pinch it is clamped to [deviceScale / 2,
     * deviceScale * 5].
     */
    private var scaleFactor: Float = 1f
    /**
     * The area available at deviceScale, in unscaled child units, with the slide's top-left at the
     * origin. setLayoutParamOfChild later shifts it by the content offset.
     */
    private var initChildFrame: RectF = RectF()
    /**
     * initChildFrame widened to enclose all shape, bounding-box and highlight views plus padding.
     * The child is laid out at this size.
     */
    private var finalChildFrame: RectF = RectF()
    /**
     * left and top are the largest allowed translation. right and bottom are the negated smallest
     * allowed translation, computed by limitChildTranslation.
     */
    private var panMinMaxLimit: RectF = RectF()

    /**
     * False from the first scroll callback of a gesture until ACTION_UP in dispatchTouchEvent.
     * onMove uses it to tell the first scroll step of a gesture from later ones.
     */
    private var mScrollingEnded = true
    /**
     * Set by onMove when the step took one of its horizontal adjustment branches. It decides
     * whether the parent may take the gesture.
     */
    private var interceptTouch: Boolean = false

    /**
     * Builds a view that fills a RelativeLayout parent. The slide size, id and menu state come
     * from the caller, and layout later sets the scale.
     */
    constructor(context: Context, slideWidth: Float, slideHeight: Float, slideID: String, isMenuInflated: Boolean, isPageOrientPortrait: Boolean) : super(context) {
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Clipping is off so the scaled or translated child can draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        this.slideWidth = slideWidth
        this.slideHeight = slideHeight
        this.slideID = slideID
        this.isMenuInflated = isMenuInflated
        this.isPageOrientPortrait = isPageOrientPortrait

        // The touch slop is read once here, so the pinch threshold in ScaleListener is fixed when
        // that listener is created.
        val configruation = ViewConfiguration.get(context)
        mTouchSlop = configruation.scaledTouchSlop
        isSloppyTouch = true

        mGestureDispatchTouchDetector = GestureDetector(context, GestureDispatchTouchListener())
        mGestureOnTouchDetector = GestureDetector(context, GestureOnTouchListener())
        mScaleDetector = ScaleGestureDetector(context, ScaleListener())
        mScaleDetector.isQuickScaleEnabled = false
    }

    /**
     * Turns pinch steps into changes of scaleFactor and translation. A pinch that crosses
     * deviceScale snaps to it and stays there until the finger span changes by more than
     * thresholdSpan.
     */
    inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {

        /**
         * Scale change of the previous applied step. 0 means no previous step.
         */
        private var lastScaleFactor = 0f
        /**
         * Finger span when the gesture began or at the last snap. Steps are applied only once the
         * span moves more than thresholdSpan away from it.
         */
        private var initSpan = 0f
        /**
         * Twice the touch slop in pixels.
         */
        private val thresholdSpan = mTouchSlop * 2
        /**
         * Width of the band on each side of deviceScale in which the snap logic works.
         */
        private val pad = 0.1f

        /**
         * scaleFactor from the detector is relative to the previous event because this returns
         * true. Example: deviceScale 1.0, scaleFactor 0.85, step 1.1 gives 0.935, which crosses
         * 0.9, so the scale snaps to exactly 1.0 and initSpan resets. In the other branch, a step
         * taken from exactly deviceScale that would land inside the band jumps to the band edge
         * instead: a step of 1.05 from 1.0 becomes 1.1 / 1.0, so the result is 1.1.
         */
        override fun onScale(scaleDetector: ScaleGestureDetector): Boolean {
            val scaleChange = scaleDetector.scaleFactor
            if ((scaleFactor < (deviceScale - pad)) && (scaleFactor * scaleChange) > (deviceScale - pad) || (scaleFactor > (deviceScale + pad)) && (scaleFactor * scaleChange) < (deviceScale + pad)) {
                setScaleTo(deviceScale, scaleDetector.focusX, scaleDetector.focusY)
                initSpan = scaleDetector.currentSpan
                panMinMaxLimit.left = 0f
                panMinMaxLimit.top = 0f
            } else if (abs(initSpan - scaleDetector.currentSpan) > thresholdSpan) {
                // This path only changes the fields. The caller, onInterceptTouchEvent or
                // onTouchEvent, applies them through scaleTranslateChild after the detector
                // returns.
                setScaleAndTranslation(if ((scaleFactor == deviceScale) && (scaleFactor * scaleChange) > (deviceScale) && ((scaleFactor * scaleChange) - deviceScale) < pad) (deviceScale + pad) / scaleFactor else if ((scaleFactor == deviceScale) && (scaleFactor * scaleChange) < (deviceScale) && (deviceScale - (scaleFactor * scaleChange)) < pad) (deviceScale - pad) / scaleFactor else scaleChange, scaleDetector.focusX, scaleDetector.focusY)
            }
            return true
        }

        private fun setScaleAndTranslation(scaleChange: Float, focusX: Float, focusY: Float) {
            if (lastScaleFactor == 0f || Math.signum(scaleChange) == Math.signum(lastScaleFactor)) {

                var prevScale = scaleFactor
                // The requested scale is clamped, then scaleRatio is recomputed from the clamped
                // value, so the translation matches the scale actually applied. At the upper limit
                // the ratio is 1 and the slide does not move.
                scaleFactor *= scaleChange
                val minScale = deviceScale.div(2)
                val maxScale = deviceScale.times(5)
                scaleFactor = Math.min(maxScale, Math.max(scaleFactor, minScale))
                lastScaleFactor = scaleChange

                var scaleRatio = scaleFactor / prevScale

                /**
                 * Scale with respect to the slide center(Instead of boundary) for the scale factor below the device scale,
                 * Restrict the continuous scale translation so that corners won't move out of the slide area.
                 * In this case we can't consider focusX and focusY to manage PanLimit for the translation animation.
                 * So we consider the current scale Translation Amount as PanLimit
                 */
                if (scaleFactor < deviceScale) {
                    // Below deviceScale the scale is centred on the view: T' = c + (T - c) * ratio
                    // keeps the point c = width / 2 fixed on screen. Example: T 100, c 540, ratio
                    // 0.9 gives an adjustment of (100 - 540) * -0.1 = 44, so T becomes 144.
                    var translateX = childTranslationX - (width / 2)
                    var translateY = childTranslationY - (height / 2)

                    translateX *= (scaleRatio - 1)
                    translateY *= (scaleRatio - 1)

                    childTranslationX += translateX
                    childTranslationY += translateY

                    // The pan limit is taken from this step's new translation, so
                    // limitChildTranslation will not pull a zoomed-out slide back past it.
                    setPanMinMaxLimit()
                } else {
                    panMinMaxLimit.left = 0f
                    panMinMaxLimit.top = 0f

                    // At or above deviceScale the same formula uses the pinch focus, so the
                    // content under the fingers stays in place. Example: T 0, focus 400, ratio 1.5
                    // gives T -200.
                    childTranslationX += (childTranslationX - focusX) * ((scaleRatio) - 1)
                    childTranslationY += (childTranslationY - focusY) * ((scaleRatio) - 1)
                }
            } else {
                lastScaleFactor = 0f // The scale direction reversed; start over with the next step
            }
        }

        /**
         * Produces max(translation, 0) for each axis, and also 0 when the child already runs past
         * the right or bottom edge. The hit rect includes the child's transform as last applied by
         * scaleTranslateChild, which is before this step's change.
         */
        private fun setPanMinMaxLimit() {
            panMinMaxLimit.left = childTranslationX
            panMinMaxLimit.top = childTranslationY
            if (childTranslationX < 0 && panMinMaxLimit.left < 0) {
                panMinMaxLimit.left -= childTranslationX
            }

            if (childTranslationY < 0 && panMinMaxLimit.top < 0) {
                panMinMaxLimit.top -= childTranslationY
            }

            val childRect = Rect()
            child().getHitRect(childRect)

            if (childRect.right > width && childTranslationX > 0 && panMinMaxLimit.left > 0) {
                panMinMaxLimit.left -= childTranslationX
            }
            if (childRect.bottom > height && childTranslationY > 0 && panMinMaxLimit.top > 0) {
                panMinMaxLimit.top -= childTranslationY
            }
        }

        /**
         * Stops ancestors from taking the gesture once a pinch starts, and notes the starting span
         * for the threshold test.
         */
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            parent.requestDisallowInterceptTouchEvent(true)
            initSpan = detector.currentSpan
            zoomViewListener.onEventTriggered(ViewEventType.Slide.ZoomBegin(slideID))
            return super.onScaleBegin(detector)
        }

        /**
         * Only notifies the listener. It does not clamp translation or snap the scale.
         */
        override fun onScaleEnd(detector: ScaleGestureDetector) {
            super.onScaleEnd(detector)
            zoomViewListener.onEventTriggered(ViewEventType.Slide.ZoomEnd(slideID))
        }
    }

    /**
     * Every event is fed to the dispatch detector and the scale detector before the children see
     * it, so pans and pinches work even when the finger lands on a shape. Returning false leaves
     * the events with the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        mGestureDispatchTouchDetector.onTouchEvent(ev)
        mScaleDetector.onTouchEvent(ev)
        scaleTranslateChild()
        return false
    }

    /**
     * Builds a view animation on this ZoomView from scale 1 to to / from, with the pivot given as
     * a fraction of its own size. Example: from 1.0 to 2.0 animates to scale 2. The animation is
     * only visual; func must apply the real state when it ends.
     */
    private fun getScaleAnimation(from: Float, to: Float, xPivot: Float, yPivot: Float, duration: Long, func: () -> Unit): ScaleAnimation {
        val scale = to / from
        val scaleAnimation = ScaleAnimation(1f, scale, 1f, scale, Animation.RELATIVE_TO_SELF, xPivot, Animation.RELATIVE_TO_SELF, yPivot)
        scaleAnimation.duration = duration
        scaleAnimation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            // After the animation ends, the real scale and translation are applied in func, and
            // the listener then redraws the bounding box for the new zoom.
            override fun onAnimationEnd(animation: Animation?) {
                isAnimationOnGoing = false
                func()
                zoomViewListener.reDrawBBox()
            }

            override fun onAnimationStart(animation: Animation?) {
                isAnimationOnGoing = true
            }
        })
        return scaleAnimation
    }

    /**
     * Visual translation of this view by delX and delY pixels. func applies the final translation
     * afterwards. Unlike the scale version, it does not ask for a bounding-box redraw.
     */
    private fun getTranslationAnimation(delX: Float, delY: Float, duration: Long, func: () -> Unit): TranslateAnimation {
        val animation = TranslateAnimation(0f, delX, 0f, delY)
        animation.duration = duration
        animation.setAnimationListener(object : Animation.AnimationListener{
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                isAnimationOnGoing = false
                func()
            }

            override fun onAnimationStart(animation: Animation?) {
                isAnimationOnGoing = true
            }
        })
        return animation
    }

    /**
     * Once no child handles a gesture, the framework stops calling onInterceptTouchEvent for it,
     * so this method feeds its own detector. The scale detector gets only events with two pointers
     * here.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        mGestureOnTouchDetector.onTouchEvent(event)
        if(event.pointerCount==2){
            mScaleDetector.onTouchEvent(event)
        }
        scaleTranslateChild()

        // A long press becomes a drag on the first move after the slop is passed. That move itself
        // is not forwarded; the following moves are, and they return false.
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                if (longPressAndDragEvent) {
                    zoomViewListener.onEventTriggered(ViewEventType.Slide.LongPressAndDrag(event.x, event.y, slideID))
                    return false
                } else if (mLongClicked && !isSloppyTouch) {
                    mLongClicked = false
                    longPressAndDragEvent = true
                }
            }
            MotionEvent.ACTION_UP -> {
                if (longPressAndDragEvent) {
                    zoomViewListener.onEventTriggered(ViewEventType.Slide.LongPressDragUp(event.x, event.y, slideID))
                    longPressAndDragEvent = false
                }
            }
        }

        // Returning true keeps this view receiving the rest of the gesture, which its detectors
        // need.
        return true
    }

    /**
     * Pans during gestures first seen in onInterceptTouchEvent, including those over child views.
     */
    inner class GestureDispatchTouchListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!mScaleDetector.isInProgress && !isSloppyTouch) {
                // distanceX and distanceY are the previous position minus the current one, so they
                // are negated to move with the finger.
                onMove(-distanceX, -distanceY)
                zoomViewListener.onEventTriggered(ViewEventType.Slide.Move(slideID))
            }
            mScrollingEnded = false
            return true
        }
    }

    /**
     * Tough one to reason with. For the ontouch event, it will be called twice! first when the user pan and second for ACTION_UP
     * . for the first time oneScroll will call with the mScrollingEnded flag as false and wil translate the child. but for the subsequent call (which is ACTION_UP) will not be translated
     * because mScrollingEnded flag is false. so do the flag reset onDispatchTouchEvent's  ACTION_UP (so that it avoids call the onMove() for the second time)
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        // Slop state is updated first so the detectors reading isSloppyTouch see this event's
        // movement. A null event throws here.
        setSloppyTouch(ev!!)
        // Asked on every event. onMove may later let the parent take the gesture back.
        parent.requestDisallowInterceptTouchEvent(true)
        //Returning false to prevent the touch events while Animation
        if(isAnimationOnGoing)return false

        // Because an ongoing animation returns false above, even ACTION_DOWN is dropped, and the
        // gesture is lost until the animation ends.
        var isDispatch = super.dispatchTouchEvent(ev)
        if (ev.action == MotionEvent.ACTION_UP) {
            mScrollingEnded = true
            // After the finger lifts, the child's bounds are recomputed on a posted call, after
            // this event finishes, since shapes may have been moved by the gesture.
            post{
                setLayoutParamOfChild()
            }
        }

        return isDispatch
    }

    /**
     * Handles gestures that reach this view's own onTouchEvent.
     */
    inner class GestureOnTouchListener : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!mScaleDetector.isInProgress && !isSloppyTouch) {
                onMove(-distanceX, -distanceY)
                zoomViewListener.onEventTriggered(ViewEventType.Slide.Move(slideID))
            }
            mScrollingEnded = false
            return true
        }

        /**
         * Marks the long press for the drag logic in onTouchEvent and keeps ancestors from taking
         * the touch.
         */
        override fun onLongPress(event: MotionEvent) {
            mLongClicked = true
            parent.requestDisallowInterceptTouchEvent(true)
            zoomViewListener.onEventTriggered(ViewEventType.Slide.LongPressDown(event.x, event.y, slideID))
        }

        /**
         * Sends the tap as fractions of the listener's layout size, using raw view coordinates
         * with no zoom applied. Example: x 270 on a width of 1080 sends 0.25.
         */
        override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
            val widthPercentage = (event.x) / zoomViewListener.getLayoutWidth()
            val heightPercentage = event.y / zoomViewListener.getLayoutHeight()
            zoomViewListener.onEventTriggered(ViewEventType.Slide.SingleTapConfirmed(widthPercentage, heightPercentage, slideID))
            return true
        }

        /**
         * Clears any long press left over from the previous gesture.
         */
        override fun onDown(e: MotionEvent): Boolean {
            mLongClicked = false
            return true
        }

        /**
         * Acts only on the second tap's ACTION_UP. The reset values reach the child when
         * onTouchEvent calls scaleTranslateChild after this detector.
         */
        override fun onDoubleTapEvent(ev: MotionEvent): Boolean {
            if (ev.action == MotionEvent.ACTION_UP) {
                onResetLocation()
                zoomViewListener.onEventTriggered(ViewEventType.Slide.DoubleTapConfirmed(slideID))
            }
            return true
        }
    }

    /**
     * Moves the child by one scroll step. Along an axis where the child is larger than the view,
     * the move is capped so that edge stops at the view edge. Along an axis where the child fits,
     * it does not move. Example: left edge at -30 and diffX 50 adds 30.
     */
    private fun onMove(x: Float, y: Float) {
        var diffX = x
        var diffY = y
        var child = child()

        // Hit rect of the child with its current scale and translation, in this view's
        // coordinates.
        var slideRect = Rect()
        child.getHitRect(slideRect)

        var tempX = childTranslationX
        var tempY = childTranslationY
        interceptTouch = false

        // Left edge off-screen and dragging right: move by diffX, but by no more than the
        // overhang. The same rule applies to the other three edges below.
        if (slideRect.left < 0 && diffX > 0) {
            childTranslationX += if (diffX < abs(slideRect.left)) {
                diffX
            } else abs(slideRect.left).toFloat()
            interceptTouch = true
        }
        if (slideRect.top < 0 && diffY > 0) {
            childTranslationY += if (diffY < abs(slideRect.top)) {
                diffY
            } else abs(slideRect.top).toFloat()
        }
        if (slideRect.right > width && diffX < 0) {
            childTranslationX += if (abs(diffX) < abs(slideRect.right) - width) {
                diffX
            } else (width - abs(slideRect.right).toFloat())
            interceptTouch = true
        }
        if (slideRect.bottom > height && diffY < 0) {
            childTranslationY += if (abs(diffY) < abs(slideRect.bottom) - height) {
                diffY
            } else (height - abs(slideRect.bottom).toFloat())
        }
        // When zoomed out, any movement left over after the edge caps may bring the frame up to
        // the centred margin (left, top) but not past it.
        if (scaleFactor < deviceScale) {

            // Margins that would centre the scaled initChildFrame in the view.
            var left = (width - initChildFrame.width() * scaleFactor) / 2f
            var top = (height - initChildFrame.height() * scaleFactor) / 2f

            // Removes from the step the part already used by the edge caps above, keeping its
            // sign.
            if (childTranslationX != tempX) {
                diffX = (Math.signum(diffX) * (abs(diffX) - abs(childTranslationX - tempX)))
            }

            if (childTranslationY != tempY) {
                diffY = (Math.signum(diffY) * (abs(diffY) - abs(childTranslationY - tempY)))
            }

            // Edges of the scaled frame as translated. right and bottom are measured as gaps from
            // the view's right and bottom.
            val rect = RectF(initChildFrame.left * scaleFactor + childTranslationX,
                    initChildFrame.top * scaleFactor + childTranslationY,
                    width - (initChildFrame.right * scaleFactor + slideRect.left),
                    height - (initChildFrame.bottom * scaleFactor + slideRect.top))

            if (rect.left < left && diffX > 0) {
                childTranslationX += if (diffX < (left - rect.left)) {
                    diffX
                } else (left - rect.left)
                interceptTouch = true
            }

            if (rect.top < top && diffY > 0) {
                childTranslationY += if (diffY < (top - rect.top)) {
                    diffY
                } else (top - rect.top)
            }

            if (rect.right < left && diffX < 0) {
                childTranslationX += if (abs(diffX) < (left - rect.right)) {
                    diffX
                } else (rect.right - left)
                interceptTouch = true
            }

            if (rect.bottom < top && diffY < 0) {
                childTranslationY += if (abs(diffY) < (top - rect.bottom)) {
                    diffY
                } else (rect.bottom - top)
            }
        }

        // If the child fits horizontally and no horizontal adjustment happened, the parent may
        // take the gesture, for example for a horizontal swipe. Otherwise, on a gesture's first
        // scroll step with no horizontal movement, interceptTouch decides.
        if (slideRect.left >= 0 && slideRect.right <= width && !interceptTouch) {
            parent.requestDisallowInterceptTouchEvent(false)
        } else if (tempX == childTranslationX && mScrollingEnded) {
            parent.requestDisallowInterceptTouchEvent(interceptTouch)
        }
    }

    override fun translate(dx: Float, dy: Float) {

    }

    override fun endZoom() {

    }

    override fun startZoom() {

    }

    /**
     * Returns to the fit scale, with the translation that places initChildFrame's top-left at the
     * view's origin. Before any content offset, this is the centring translation from
     * setSlideArea. The child is not updated here; callers must push the values.
     */
    private fun onResetLocation() {
        scaleFactor = deviceScale
        childTranslationX = (-initChildFrame.left * deviceScale)
        childTranslationY = (-initChildFrame.top * deviceScale)
        panMinMaxLimit.left = 0f
        panMinMaxLimit.top = 0f
    }

    /**
     * Throws if there is no first child or if it is not a ViewGroup.
     */
    private fun child(): ViewGroup {
        return getChildAt(0) as ViewGroup
    }

    /**
     * Replaces the just-finished animation on this view with a one millisecond identity
     * translation.
     */
    private fun removeFlicker(){
        val animation = TranslateAnimation(0f, 0f, 0f, 0f)
        animation.duration = 1
        setAnimation(animation)
    }

    /**
     * Pivot 0,0 makes the translation the screen position of the child's top-left and makes
     * scaling grow right and down. All the translation math in this class relies on that.
     */
    private fun scaleTranslateChild() {
        child().scaleX = scaleFactor
        child().scaleY = scaleFactor
        child().pivotX = 0f
        child().pivotY = 0f
        child().translationX = childTranslationX
        child().translationY = childTranslationY
    }

    override fun getZoomScale(): Float {
        return scaleFactor
    }

    /**
     * Showing the menu shrinks the slide area and, through setSlideArea, resets scale and position
     * to the new fit. Hiding it restores the full area and pushes the reset to the child.
     */
    override fun updateMenuState(isMenuVisible: Boolean) {
        isMenuInflated = isMenuVisible
        if(isMenuVisible){
            if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT){
                setSlideArea(width, height-portraitDimension())
            }else{
                setSlideArea(width-FormatScreenHeightUtil.getPercentageWidth(context.resources), height)
            }
        }else{
            setSlideArea(width, height)
            resetSlide()
        }
    }

    override fun getDragSelectionView(): DragSelectionView {
        return findViewById(R.id.drag_select_view)
    }

    override fun getScribbleContainer(): ScribbleContainer {
        return findViewById(R.id.scribble_container)
    }

    /**
     * Returns the field itself, not a copy, so callers see later updates and can change it.
     */
    override fun getSlideLeftTop(): PointF {
        return slideLeftTopPosition
    }

    override fun getLocation(): IntArray {
        var viewLocation = IntArray(2)
        getLocationInWindow(viewLocation)
        return viewLocation
    }

    override fun resetSlide() {
        onResetLocation()
        scaleTranslateChild()
    }


    /**
     * right and bottom become how far the content, at the current scale, extends beyond the fitted
     * frame. Example: content width 1500 at scale 1 and fitted width 1080 at scale 1 give right
     * 420, so a translation of -600 is pulled back to -420 (delX 180). If -right is larger than
     * left, coerceAtMost wins and the result is left.
     */
    private fun limitChildTranslation() {
        panMinMaxLimit.right = (finalChildFrame.width() * scaleFactor) - (initChildFrame.width() * deviceScale)
        panMinMaxLimit.bottom = (finalChildFrame.height() * scaleFactor) - (initChildFrame.height() * deviceScale)
        val delX = childTranslationX.coerceAtLeast(-panMinMaxLimit.right).coerceAtMost(panMinMaxLimit.left) - childTranslationX
        val delY = childTranslationY.coerceAtLeast(-panMinMaxLimit.bottom).coerceAtMost(panMinMaxLimit.top) - childTranslationY
        // Animates by the correction first, then applies the clamped translation to the child when
        // the animation ends.
        setAnimation(getTranslationAnimation(delX, delY, 500L) {
            childTranslationX = childTranslationX.coerceAtLeast(-panMinMaxLimit.right).coerceAtMost(panMinMaxLimit.left)
            childTranslationY = childTranslationY.coerceAtLeast(-panMinMaxLimit.bottom).coerceAtMost(panMinMaxLimit.top)
            scaleTranslateChild()
            removeFlicker()
        })
        requestLayout()
    }

    /**
     * Sets an absolute scale while keeping the pixel (pivotX, pivotY) fixed, then pushes it to the
     * child. Example: scale 1 to 2 with T 100 and pivot 300 gives T -100, so child point 200 stays
     * at 300.
     */
    private fun setScaleTo(fromScale: Float, pivotX: Float, pivotY: Float){
        val scaleRatio = fromScale / scaleFactor
        scaleFactor = fromScale
        childTranslationX += ((childTranslationX - pivotX) * ((scaleRatio) - 1))
        childTranslationY += ((childTranslationY - pivotY) * ((scaleRatio) - 1))
        scaleTranslateChild()
    }

    /**
     * dp values turned into pixels and truncated one by one: 250 - 56 - 142 for a portrait page
     * and 300 - 56 - 80 otherwise. This is the height removed from the slide area in portrait
     * while the menu shows.
     */
    private fun portraitDimension() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isPageOrientPortrait) 250f else 300f, context.resources.displayMetrics).toInt() - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56f, context.resources.displayMetrics).toInt()-TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, if (isPageOrientPortrait) 142f else 80f, context.resources.displayMetrics).toInt()

    /**
     * Removes the padding dimensions from the area, then fits by width or height, whichever is
     * tighter. Example: slide 960x540, area 1080x1920, padding 40 and 100 give 1820 * 1.78 ≈ 3235
     * > 1040, so the scale is 1040 / 960 ≈ 1.083.
     */
    private fun getCurrentDeviceScale(width: Int, height: Int) : Float{
        val gap = context.resources.getDimension(R.dimen.editor_window_hor_padding)
        val cutoutHeight = context.resources.getDimension(R.dimen.editor_window_vertical_padding)
        val ratio = (slideWidth / slideHeight)
        val removePadHeight = (height - cutoutHeight)
        val removePadWidth = (width - gap)
        return if ((removePadHeight * ratio) > (removePadWidth)) (removePadWidth / slideWidth) else (removePadHeight * ratio / slideWidth)
    }

    /**
     * width and height may be a reduced area, not this view's size. Scale and translation are
     * reset to centre the fitted slide in that area.
     */
    private fun setSlideArea(width: Int, height: Int) {
        deviceScale = (getCurrentDeviceScale(width, height))
        scaleFactor = deviceScale

        // Centring translation in pixels. Example: area 1080x1500 with a fitted slide of 1040x585
        // gives (20, 457.5).
        childTranslationX = (width - (slideWidth* deviceScale)) / 2
        childTranslationY = (height - (slideHeight* deviceScale)) / 2

        // keeping half the difference of slide Area in slideCentreDiff
        slideCentreDiff.x = abs(childTranslationX / deviceScale)
        slideCentreDiff.y = abs(childTranslationY / deviceScale)

        // Base frame in slide units: it covers the whole area, starting slideCentreDiff before the
        // slide's top-left.
        initChildFrame.left = -slideCentreDiff.x
        initChildFrame.top = -slideCentreDiff.y
        initChildFrame.right = initChildFrame.left + (width.toFloat() / deviceScale)
        initChildFrame.bottom = initChildFrame.top + (height.toFloat() / deviceScale)

        // Offsets that setLayoutParamOfChild applied earlier to the child's children are cleared,
        // since it adds new offsets on top of the current translations.
        for(i in 0 until child().childCount){
            child().getChildAt(i).translationX = 0f
            child().getChildAt(i).translationY = 0f
        }

        setLayoutParamOfChild()
    }

    /**
     * Runs only after the first layout. onLayout handles the first pass, so the two never both set
     * up the area for one size change.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (isLaidOut) {
            if (isMenuInflated) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setSlideArea(width, height - portraitDimension())
                } else {
                    setSlideArea(width - FormatScreenHeightUtil.getPercentageWidth(context.resources), height)
                }
            } else {
                setSlideArea(w, h)
            }
        }
    }

    /**
     * isLaidOut is still false during the first layout pass, so this sets up the slide area
     * exactly once. Later changes come through onSizeChanged.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (!isLaidOut) {

            if (isMenuInflated) {
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setSlideArea(width, height - portraitDimension())
                } else {
                    setSlideArea(width - FormatScreenHeightUtil.getPercentageWidth(context.resources), height)
                }
            } else {
                setSlideArea(width, height)
            }
        }
    }

    /**
     * caretPosition holds window coordinates. A caret outside the view is brought back so it sits
     * 50 dp inside the edge it crossed.
     */
    override fun updateViewOnKeyStroke(caretPosition: Array<Float>) {
        var viewLocation = IntArray(2)
        getLocationInWindow(viewLocation)

        // Window coordinates made local to this view.
        var caretX = caretPosition.get(0) - viewLocation[0]
        var caretY = caretPosition.get(1) - viewLocation[1]

        var offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.resources.displayMetrics)
        // Example: width 1080 and caretX 1200 move the child left by 120 px plus the offset.
        if(caretX>(width)){ childTranslationX-=(caretX-(width) + offset) }
        else if(caretX <0) {childTranslationX= childTranslationX + -caretX + offset }
        if(caretY > height){
            childTranslationY-=(caretY-(height) + offset)
        } else if (caretY < 0){
            childTranslationY= childTranslationY + -caretY + offset
        }
        scaleTranslateChild()
    }

    /**
     * Starts a floating action mode anchored to this view.
     */
    override fun startZoomViewActionMode(callback: ActionMode.Callback): ActionMode? {
        return startActionMode(callback, ActionMode.TYPE_FLOATING)
    }

    /**
     * Window location of an EditableArea's editorContainer. With several, the last one wins. With
     * none, it returns (0, 0).
     */
    override fun getEditorContainerLocation(): IntArray {
        var editorContainerPoint = intArrayOf(0,0)
        for(i in 0 until child().childCount) {
            if (child().getChildAt(i) is EditableArea) {
                val editableArea = child().getChildAt(i) as EditableArea
                editableArea.editorContainer.getLocationInWindow(editorContainerPoint)
            }
        }
        return editorContainerPoint
    }

    override fun getDeviceScale(): Float {
        return deviceScale
    }

    /**
     * X and Y are window coordinates. The child is panned so the tapped point lies in the upper
     * half and away from the edges, then animated to defaultScaleFactor around that point.
     */
    override fun onShapeDoubleTap(X: Float, Y: Float) {
        isShapeDoubleTap = true
        var keyBoardPositionX = 0f
        var keyBoardPositionY = 0f

        val localX: Float
        val localY: Float
        var viewLocation = IntArray(2)
        getLocationInWindow(viewLocation)
        localX = X - viewLocation[0]
        localY = Y - viewLocation[1]

        // Zone the point must end up in: above height / 2 and inside the horizontal margins.
        val keyBoardHeight = (height / 2)
        val keyBoardWidth = width

        val offset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20f, context.resources.displayMetrics)
        // A point closer than offset to the top ends up at 2 * offset. One below height / 2 moves
        // up to exactly height / 2. The horizontal rules work the same way, with width - 4 *
        // offset as the right limit.
        if (localY < offset) {
            keyBoardPositionY = localY - 2 * offset
            childTranslationY = childTranslationY - keyBoardPositionY
        } else if (localY > keyBoardHeight) {
            keyBoardPositionY = localY - keyBoardHeight
            childTranslationY = childTranslationY - keyBoardPositionY
        }

        if (localX < offset) {
            keyBoardPositionX = localX - 2 * offset
            childTranslationX = childTranslationX - keyBoardPositionX
        } else if (localX > keyBoardWidth - 4 * offset) {
            keyBoardPositionX = localX - (keyBoardWidth - 4 * offset)
            childTranslationX = childTranslationX - keyBoardPositionX
        }

        scaleTranslateChild()

        // Pivot as a fraction of the view, taken from the point's position after the pan, so the
        // animation and the final setScaleTo zoom about the same spot.
        val pivotX = (localX - keyBoardPositionX) / width
        val pivotY = (localY - keyBoardPositionY) / height

        // When the animation ends, the real scale is applied about the same point in pixels.
        setAnimation(getScaleAnimation(scaleFactor, defaultScaleFactor, pivotX, pivotY, textZoomDuration){
            setScaleTo(defaultScaleFactor, (localX - keyBoardPositionX), (localY - keyBoardPositionY))
            removeFlicker()
        })
        requestLayout()
    }

    /**
     * Zooms back to the fit only if the scale is still exactly defaultScaleFactor from a shape
     * double tap. After a pinch changes the scale, nothing happens.
     */
    override fun onShapeRemoveTextFocus(){
        if (scaleFactor == defaultScaleFactor && isShapeDoubleTap) {
            // The final step applies deviceScale about the view centre, then clamps the pan, which
            // adds its own translation animation.
            setAnimation(getScaleAnimation(scaleFactor, deviceScale, 0.5f, 0.5f, textZoomDuration){
                isShapeDoubleTap = false
                setScaleTo(deviceScale, width / 2f, height / 2f)
                limitChildTranslation()
                scaleTranslateChild()
            })
            requestLayout()
        }
    }

    /**
     * Grows finalChildFrame from initChildFrame to enclose every shape, bounding box and
     * highlight, then resizes the child and moves its origin to the frame's top-left without
     * moving anything on screen.
     */
    private fun setLayoutParamOfChild() {
        val child = child()
        finalChildFrame = RectF(initChildFrame)
        var originFrame = PointF()
        // Padding in child units, so it is 40 px on screen at any scale. At scale 2 it is 20
        // units.
        val padding: Float = 40f / scaleFactor
        originFrame.set(initChildFrame.left, initChildFrame.top)
        for (i in 0 until child.childCount) {
            if (child.getChildAt(i) is EditableArea) {
                val anEditableArea = child.getChildAt(i) as ViewGroup
                // Relies on the EditableArea's layout: child 0 holds the shapes, 4 the bounding
                // boxes and 5 the highlights. Any other order fails the casts.
                val baseShapeContainer = anEditableArea.getChildAt(0) as ViewGroup
                var bBoxContainer = anEditableArea.getChildAt(4) as ViewGroup
                var highlightContainer = anEditableArea.getChildAt(5) as ViewGroup

                for (j in 0 until baseShapeContainer.childCount) {
                    if (baseShapeContainer.getChildAt(j) is BaseShapeView) {
                        val baseShape = baseShapeContainer.getChildAt(j)
                        // A shape's position in child units is its translation plus the slide's
                        // top-left in the child.
                        val x = baseShape.translationX + slideLeftTopPosition.x
                        val y = baseShape.translationY + slideLeftTopPosition.y

                        // The frame only grows past an element that sticks out, so the padding is
                        // added only on sides that content exceeds.
                        if (x < finalChildFrame.left) {
                            finalChildFrame.left = x - padding
                        }
                        if (y < finalChildFrame.top) {
                            finalChildFrame.top = y - padding
                        }
                        if ((x + baseShape.width) > finalChildFrame.right) {
                            finalChildFrame.right = (x + baseShape.width) + padding
                        }
                        if ((y + baseShape.height) > finalChildFrame.bottom) {
                            finalChildFrame.bottom = (y + baseShape.height) + padding
                        }
                    }
                }

                for (k in 0 until bBoxContainer.childCount) {
                    if (bBoxContainer.getChildAt(k) is BBoxView) {
                        val baseShape = bBoxContainer.getChildAt(k)
                        val x = baseShape.translationX + slideLeftTopPosition.x
                        val y = baseShape.translationY + slideLeftTopPosition.y

                        if (x < finalChildFrame.left) {
                            finalChildFrame.left = x - padding
                        }
                        if (y < finalChildFrame.top) {
                            finalChildFrame.top = y - padding
                        }
                        if ((x + baseShape.width) > finalChildFrame.right) {
                            finalChildFrame.right = (x + baseShape.width) + padding
                        }
                        if ((y + baseShape.height) > finalChildFrame.bottom) {
                            finalChildFrame.bottom = (y + baseShape.height) + padding
                        }
                    }
                }

                for (l in 0 until highlightContainer.childCount) {
                    if (highlightContainer.getChildAt(l) is HighlightView) {
                        val baseShape = highlightContainer.getChildAt(l)
                        val x = baseShape.translationX + slideLeftTopPosition.x
                        val y = baseShape.translationY + slideLeftTopPosition.y

                        if (x < finalChildFrame.left) {
                            finalChildFrame.left = x - padding
                        }
                        if (y < finalChildFrame.top) {
                            finalChildFrame.top = y - padding
                        }
                        if ((x + baseShape.width) > finalChildFrame.right) {
                            finalChildFrame.right = (x + baseShape.width) + padding
                        }
                        if ((y + baseShape.height) > finalChildFrame.bottom) {
                            finalChildFrame.bottom = (y + baseShape.height) + padding
                        }
                    }
                }

                // The frame never becomes smaller than the fitted area.
                finalChildFrame.union(initChildFrame)
                // Size in unscaled pixels; the scale on screen comes from scaleX and scaleY.
                child.layoutParams = FrameLayout.LayoutParams(finalChildFrame.width().toInt(), finalChildFrame.height().toInt())

                // Both branches work out to: translation += left * scale, initChildFrame moves by
                // -left, and every child's translation moves by -left, so the screen does not
                // change. Example: left -50 at scale 2 moves the child 100 px left and its
                // contents 50 units right.
                if (finalChildFrame.left < 0) {
                    childTranslationX = childTranslationX - abs(finalChildFrame.left * scaleFactor)
                    initChildFrame.offset(abs(finalChildFrame.left), 0f)
                    for (index in 0 until child.childCount) {
                        val view = child.getChildAt(index)
                        view.translationX = view.translationX + (abs(finalChildFrame.left))
                    }
                } else {
                    childTranslationX = childTranslationX + abs(finalChildFrame.left * scaleFactor)
                    initChildFrame.offset(-abs(finalChildFrame.left), 0f)
                    for (index in 0 until child.childCount) {
                        val view = child.getChildAt(index)
                        view.translationX = view.translationX - abs(finalChildFrame.left)
                    }
                }

                if (finalChildFrame.top < 0) {
                    childTranslationY = childTranslationY - abs(finalChildFrame.top * scaleFactor)
                    initChildFrame.offset(0f, abs(finalChildFrame.top))
                    for (index in 0 until child.childCount) {
                        val view = child.getChildAt(index)
                        view.translationY = view.translationY + (abs(finalChildFrame.top))
                    }
                } else {
                    childTranslationY = childTranslationY + abs(finalChildFrame.top * scaleFactor)
                    initChildFrame.offset(0f, -abs(finalChildFrame.top))
                    for (index in 0 until child.childCount) {
                        val view = child.getChildAt(index)
                        view.translationY = view.translationY - abs(finalChildFrame.top)
                    }
                }

                // slideLeftTopPosition becomes the slide's top-left in the new child coordinates:
                // -left of the frame, or 0 when there is no offset.
                scaleTranslateChild()
                slideLeftTopPosition.x = slideCentreDiff.x+initChildFrame.left
                slideLeftTopPosition.y = slideCentreDiff.y+initChildFrame.top

                val offset = PointF(initChildFrame.left - originFrame.x, initChildFrame.top - originFrame.y)
                // Reverses the loop's shift for the EditableArea itself. Its three containers are
                // placed at slideLeftTopPosition instead.
                anEditableArea.translationX = anEditableArea.translationX + (-offset.x)
                anEditableArea.translationY = anEditableArea.translationY + (-offset.y)

                baseShapeContainer.translationX = slideLeftTopPosition.x
                baseShapeContainer.translationY = slideLeftTopPosition.y

                bBoxContainer.translationX = slideLeftTopPosition.x
                bBoxContainer.translationY = slideLeftTopPosition.y

                highlightContainer.translationX = slideLeftTopPosition.x
                highlightContainer.translationY = slideLeftTopPosition.y
                if(anEditableArea is EditableArea){
                    anEditableArea.setDelegate()
                }
            }
        }
    }

    /**
     * Must be called before any touch or animation reaches this view, because the listener is
     * lateinit.
     */
    override fun setZoomViewListener(listener: ZoomViewListener) {
        zoomViewListener = listener
    }

    /**
     * After a shape is removed, the content bounds shrink, so the frame is rebuilt and the pan is
     * clamped back into the new limits.
     */
    override fun onDeleteViewUpdateLayout(){
        setLayoutParamOfChild()
        limitChildTranslation()
        scaleTranslateChild()
    }

    /**
     * Uses raw screen coordinates, so this view's own transform and animations do not affect the
     * slop test.
     */
    private fun setSloppyTouch(ev: MotionEvent) {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            startX = ev.rawX
            startY = ev.rawY
            isSloppyTouch = true
        }
        // Once the slop is passed, the flag stays false until the next ACTION_DOWN.
        if ((abs(ev.rawX - startX) > mTouchSlop || abs(ev.rawY - startY) > mTouchSlop)) {
            isSloppyTouch = false
        }
    }

    /**
     * Converts raw coordinates to local ones and, if the point lies outside this view's hit rect,
     * shifts the child by the overshoot so the point comes into view.
     */
    override fun scrollToMakeVisible(
        rawX: Float,
        rawY: Float
    ) {
        var x = rawX
        var y = rawY
        val viewlocation = IntArray(2)
        getLocationInWindow(viewlocation)
        x -= viewlocation[0].toFloat()
        y -= viewlocation[1].toFloat()
        val rect = Rect()
        getHitRect(rect)
        // For each axis, a value past bottom or right becomes the overshoot beyond that edge, a
        // value within the band becomes 0, and a value before top or left is used as it stands.
        // Example: y -30 moves the child down 30 px.
        if (!rect.contains(x.toInt(), y.toInt())) {
            if (!(y < rect.top)) {
                if (y > rect.bottom) {
                    y -= rect.bottom.toFloat()
                } else {
                    y = 0f
                }
            }

            if (!(x < rect.left)) {
                if (x > rect.right) {
                    x -= rect.right.toFloat()
                } else {
                    x = 0f
                }
            }

            childTranslationX = childTranslationX - x
            childTranslationY = childTranslationY - y
            scaleTranslateChild()
        }
    }
}
