/*
 * An abstract base for views that draw a selection box around one shape and turn gestures on it
 * into callbacks on an optional BBoxEventListener, each tagged with the shape's ID. It implements
 * both GestureDetector listener interfaces, so the lateinit gDetector must be assigned before any
 * event reaches it. Touch radius, handle radius, padding and stroke width are computed once at
 * construction from screen density and the zoom scale read at that moment, so later zoom changes
 * leave them as they were. Nested enums name product layouts and the handles a touch can hit.
 */
package com.zoho.shapes.editor.bboxView

import android.content.Context
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.util.unzoomValue

@Suppress("LeakingThis")
abstract class BBoxView(
    context: Context,
    val shapeID: String,
    internal var isSnapEnable: Boolean,
    val iTalkToZoomView: ITalkToZoomView,
    private val isTableView: Boolean
) : View(context),GestureDetector.OnGestureListener,GestureDetector.OnDoubleTapListener{
    val radiusTouch: Float = unzoomValue(iTalkToZoomView,iTalkToZoomView.zoomScale,
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 10F, context.resources.displayMetrics
        ))
    val radiusDisp: Float = unzoomValue(iTalkToZoomView,iTalkToZoomView.zoomScale,
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 6F, context.resources.displayMetrics
        ))
    /**
     * Table views skip unzoomValue, so their padding stays the raw 50dp in pixels, e.g. 150px at
     * density 3.0, whatever the zoom.
     */
    val bBoxPadding: Float = if (!isTableView) unzoomValue(iTalkToZoomView,iTalkToZoomView.zoomScale,TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 50F, context.resources.displayMetrics))
    else TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 50F, context.resources.displayMetrics)
    /**
     * Set by every double-tap event and never reset in this class, so once true it keeps
     * onLongPress from reaching the listener.
     */
    var isDoubleTapConfirmed = false
    /**
     * COMPLEX_UNIT_PX leaves the 3 unchanged by density, so only unzoomValue alters this width.
     */
    val strokeWidth : Float = unzoomValue(iTalkToZoomView,iTalkToZoomView.zoomScale,TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_PX, 3F, context.resources.displayMetrics))

    private var bBoxEventListener: BBoxEventListener? = null

    fun setBBoxEventListener(bBoxEventListener: BBoxEventListener?) {
        this.bBoxEventListener = bBoxEventListener
    }

    fun getBBoxEventListener(): BBoxEventListener? {
        return bBoxEventListener
    }

    lateinit var gDetector : GestureDetector

    open fun reDrawBBoxView() {                   // Invoked when the shape is updated and the bBoxView has to update itself
        invalidate()
    }

    override fun onShowPress(motionEvent: MotionEvent) {}

    /**
     * Fires only after the double-tap timeout passes with no second tap, so a double tap does not
     * also report a single tap.
     */
    override fun onSingleTapConfirmed(motionEvent: MotionEvent): Boolean {
        bBoxEventListener?.onBBoxSingleTapConfirmed(shapeID)
        return true
    }

    override fun onDoubleTap(motionEvent: MotionEvent): Boolean {
        return true
    }

    /**
     * Every event in the double-tap gesture lands here; the listener is called only on the
     * down event, so it runs once for a single double tap.
     */
    override fun onDoubleTapEvent(motionEvent: MotionEvent): Boolean {
        if (motionEvent.actionMasked == MotionEvent.ACTION_DOWN)
            bBoxEventListener?.onBBoxDoubleTap(motionEvent.rawX,motionEvent.rawY,shapeID)
        // The flag is set for the move and up events of the double tap too, not just the down.
        isDoubleTapConfirmed = true
        return true
    }

    /**
     * GestureDetector.onTouchEvent returns this value for the down event, so a caller that passes
     * it on keeps receiving the rest of the gesture.
     */
    override fun onDown(motionEvent: MotionEvent): Boolean {
        return true
    }

    override fun onFling(
        motionEvent: MotionEvent,
        motionEvent1: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return true
    }

    override fun onSingleTapUp(motionEvent: MotionEvent): Boolean {
        return true
    }

    override fun onScroll(
        motionEvent: MotionEvent,
        motionEvent1: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return true
    }


    /**
     * A long press that follows a double tap is dropped; see isDoubleTapConfirmed.
     */
    override fun onLongPress(motionEvent: MotionEvent) {
        if (isDoubleTapConfirmed.not())
        bBoxEventListener?.onBBoxLongPress(shapeID)
    }

    /**
     * Each product pairs a single-shape anchor layout with a multi-shape layout; both entries here
     * use MultipleBBox.
     */
    enum class ProductName(internal val bBoxDesign: BBoxDesign, internal val multipleShapeBBoxDesign: MultiShapeBBoxDesign) {
        SHOW(BBoxDesign.ANCHOR_ON_TOP, MultiShapeBBoxDesign.MultipleBBox),REMOTE_BOARD(BBoxDesign.ANCHOR_ON_CORNER,MultiShapeBBoxDesign.MultipleBBox)
    }

    enum class BBoxDesign{
        ANCHOR_ON_TOP, ANCHOR_ON_CORNER
    }

    enum class MultiShapeBBoxDesign{
        MultipleBBox,
        SingleBBox
    }

    enum class BBoxTouchMode {
        HEADEND_POINT, TAILEND_POINT,MODIFIER_FIRST, MODIFIER_SECOND,MODIFIER_THIRD, MODIFIER_FOURTH,TOP_LEFT, TOP_MIDDLE, TOP_RIGHT, MIDDLE_LEFT, MIDDLE_RIGHT, BOTTOM_LEFT, BOTTOM_MIDDLE, BOTTOM_RIGHT, ANCHOR, MIDDLE_LEFT_CONNECTOR_POINT, MIDDLE_RIGHT_CONNECTOR_POINT, TOP_MIDDLE_CONNECTOR_POINT,BOTTOM_MIDDLE_CONNECTOR_POINT, ROTATE, DRAG, NONE
    }

    enum class ShapeTouchMode {
        TOP_MOST,BOTTOM_MOST,RIGHT_MOST,LEFT_MOST,TOP_RIGHT_MOST,TOP_LEFT_MOST,BOTTOM_RIGHT_MOST,BOTTOM_LEFT_MOST
    }
}
