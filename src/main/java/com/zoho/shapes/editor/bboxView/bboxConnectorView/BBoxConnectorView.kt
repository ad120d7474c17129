/*
 * Shows an editing frame over a connector shape. It draws round grips at the connector's two ends
 * and at up to three modifier handles, hit-tests touches against those grips and the connector
 * path, and turns finger movement into new transform or modifier values. render copies the
 * connector's transform, scale, first fill path and handles, and builds the frame rectangle;
 * transformAndTranslate then rotates and flips the frame and grips and moves this view so
 * everything fits inside the padded view. dispatchTouchEvent picks the touch mode on ACTION_DOWN,
 * and onTouchEvent routes moves to handleMove, which calls updateTransform for end points or
 * updateModifier for handles. Edits are written into the shared transform or modifierList fields
 * and reported through the BBoxEventListener, and ACTION_UP sends the final value and resets the
 * mode.
 */
package com.zoho.shapes.editor.bboxView.bboxConnectorView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.Pair
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode
import com.zoho.shapes.editor.container.BboxContainer
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.view.ConnectorView

import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * View over one connector, built from the connector's current geometry as soon as it is
 * constructed: the constructor runs render at once. Its on-screen place and size come from the
 * translation and layout params that transformAndTranslate sets.
 */
@SuppressLint("ViewConstructor")
@Deprecated("")
internal class BBoxConnectorView(
    context: Context,
    modifierList: ArrayList<Float>,
    transform: Transform,
    handles: ArrayList<PointF>?,
    fillPaths: ArrayList<Path>,
    padding: Pair<Float, Float>,
    scale: Float,
    shapeID: String,
    connectorPointsMap: ConnectorPointsMap,
    snapVolume: Float,
    isSnapEnable: Boolean,
    iTalkToZoomView: ITalkToZoomView

) : BBoxView(context, shapeID, isSnapEnable, iTalkToZoomView, false) {

    /**
     * Scale from document units to view pixels; width and height include it, and the DRAG and
     * end-point deltas are divided by it.
     */
    private var scale = 1f
    /**
     * Connector size in view pixels (transform dim times scale); the frame, the end points and the
     * rotation centre are all based on these.
     */
    private var width = 0f
    private var height = 0f
    /**
     * Raw screen coordinates of the previous touch event, stored at the end of every onTouchEvent,
     * so each ACTION_MOVE is measured against the event before it, not against the first touch.
     */
    private var initX = 0f
    private var initY = 0f
    /**
     * Offset that moves the rotated frame back into positive coordinates; after offSetPoint it
     * also includes the frame padding, and offSetPath uses that combined value.
     */
    private var diffX = 0f
    private var diffY = 0f

    private val paint: Paint
    /**
     * Modifier values read by setFrame and written by the modifier drags; even indices are
     * horizontal fractions of width and odd indices vertical fractions of height.
     */
    private var modifierList: ArrayList<Float>?=null
    /**
     * Copy of the connector's first fill path, moved into this view's coordinates and used for
     * drag hit-testing.
     */
    private var path: Path?=null
    /**
     * Current gesture mode, chosen in dispatchTouchEvent on ACTION_DOWN and set back to NONE on
     * ACTION_UP.
     */
    private var bBoxTouchMode: BBoxTouchMode? = null
    /**
     * Frame rectangle: the connector box widened by modifiers, then rotated and moved to start at
     * bBoxPadding.
     */
    private var box: RectF?=null
    /**
     * Current connector transform; each edit builds a new one through setTransform or setRotate,
     * which replaces this field.
     */
    private var transform: Transform?=null
    /**
     * Grip centres in view coordinates keyed by touch mode: the two end points are always present,
     * plus one entry per modifier handle when there are one to three handles.
     */
    private var touchModePointFMap: HashMap<BBoxTouchMode, FloatArray>?=null
    private var connPathPadding: Pair<Float, Float>?=null
    /**
     * Snaps dragged end points to connector points, with a range of five times snapVolume.
     */
    private var snapHandler: SnapHandler

    /**
     * The snap handler and gesture detector must exist before render, because render ends with
     * snapHandler.setInitialWidthAndHeight. setWillNotDraw(false) lets onDraw run, since a
     * FrameLayout skips drawing by default.
     */
    init {
        snapHandler = SnapHandler(iTalkToZoomView, connectorPointsMap, 5 * snapVolume)
        gDetector = GestureDetector(context, this)
        render(modifierList, transform, handles, fillPaths, padding, scale)
        setWillNotDraw(false)
        paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true

    }

    /**
     * Passes snapped connector points to the parent for display; the parent must be a
     * BboxContainer, or the cast throws ClassCastException.
     */
    private fun drawShapeConnectors(pointList: List<PointF>) {
        (parent as BboxContainer).setShapeConnectorPoints(pointList)
    }

    /**
     * Works out the flip flags from the rotation and from where the tail lies relative to the
     * head. At 0 degrees, a tail left of the head sets fliph and a tail above it sets flipv; at
     * 90, 180 and 270 the same rule applies with the quadrants turned. For example, at 0 degrees a
     * tail at (-10, 5) gives fliph only. Any other angle leaves both flags false. The results are
     * written into flipXY, which the caller passes on to setTransform.
     */
    private fun getFlips(rotate: Int, flipXY: BooleanArray, tailEnd: FloatArray) {
        flipXY[0] = false
        flipXY[1] = false
        when (rotate) {
            0 -> {
                if (tailEnd[0] < 0 && tailEnd[1] >= 0) {    // fliph
                    flipXY[0] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] < 0) {     // flip both
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] < 0) {   // flipv
                    flipXY[1] = true
                }
            }
            90 -> {
                if (tailEnd[0] < 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[1] = true
                }
            }
            180 -> {
                if (tailEnd[0] >= 0 && tailEnd[1] < 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] >= 0) {
                    flipXY[1] = true
                }
            }
            270 -> {
                if (tailEnd[0] >= 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] >= 0) {
                    flipXY[0] = true
                    flipXY[1] = true
                } else if (tailEnd[0] < 0 && tailEnd[1] < 0) {
                    flipXY[1] = true
                }
            }
        }
    }

    /**
     * Builds a matrix about the centre of the scaled box. Because both rotate and scale are
     * pre-concatenated, a point is flipped first and then rotated; the translation is
     * post-applied, so it moves the result by the path padding plus diffX and diffY. rotAngle is
     * used when present, otherwise the integer rotate field. With all flags false the matrix is
     * the identity.
     */
    private fun getTransformMatrix(rotate: Boolean, flip: Boolean, translate: Boolean): Matrix {
        val centerX = width / 2
        val centerY = height / 2
        val matrix = Matrix()
        if (rotate) {
            if (transform!!.hasRotAngle()) {
                matrix.preRotate(transform!!.rotAngle, centerX, centerY)
            } else
                matrix.preRotate(transform!!.rotate.toFloat(), centerX, centerY)
        }

        if (flip) {
            matrix.preScale(
                if (transform!!.fliph) -1f else 1f,
                if (transform!!.flipv) -1f else 1f,
                centerX,
                centerY
            )
        }
        if (translate) {
            matrix.postTranslate(
                connPathPadding!!.first + diffX,
                connPathPadding!!.second + diffY
            )
        }
        return matrix
    }

    /**
     * Corrects the position for a resize at 90 or 270 degrees, after the caller has swapped diff
     * into the unrotated axes. In the (+,+) and (-,-) quadrants, x moves by half of diff[1] minus
     * diff[0] and y by the opposite amount; for diff (10, 4), x moves by -3 and y by +3. In the
     * mixed-sign quadrants, diff is first negated in place and both coordinates then grow by half
     * the sum of the original components, so the caller sees a negated diff afterwards.
     */
    private fun handelRotation(pos: FloatArray, relPos: FloatArray, diff: FloatArray) {
        when {
            (relPos[0] >= 0 && relPos[1] >= 0) -> {
                pos[0] = pos[0] + (diff[1] / 2) - (diff[0] / 2)
                pos[1] = pos[1] - (diff[1] / 2) + (diff[0] / 2)
            }
            (relPos[0] < 0 && relPos[1] >= 0) -> {
                diff[0] = -diff[0]
                diff[1] = -diff[1]
                pos[0] = pos[0] - (diff[1] / 2) - (diff[0] / 2)
                pos[1] = pos[1] - (diff[1] / 2) - (diff[0] / 2)
            }
            (relPos[0] >= 0 && relPos[1] < 0) -> {
                diff[0] = -diff[0]
                diff[1] = -diff[1]
                pos[0] = pos[0] - (diff[1] / 2) - (diff[0] / 2)
                pos[1] = pos[1] - (diff[1] / 2) - (diff[0] / 2)
            }
            (relPos[0] < 0 && relPos[1] < 0) -> {
                pos[0] = pos[0] + (diff[1] / 2) - (diff[0] / 2)
                pos[1] = pos[1] - (diff[1] / 2) + (diff[0] / 2)
            }

        }

    }

    /**
     * Handles one ACTION_MOVE for the mode picked on touch-down. End-point drags turn the move
     * since the last event into a fraction of width and height, snapping first when enabled, and
     * pass it to updateTransform. Modifier drags recompute one modifier from the touch and report
     * it. Other modes, including DRAG, do nothing here.
     */
    private fun handleMove(motionEvent: MotionEvent) {
        when (bBoxTouchMode) {

            BBoxTouchMode.HEADEND_POINT,
            BBoxTouchMode.TAILEND_POINT -> {
                // With snapping on, the snapped point replaces the raw one, so the delta runs from
                // the previous raw touch to the snapped point.
                val pos =
                    if (isSnapEnable) snapPosition(motionEvent.rawX, motionEvent.rawY) else Pair(
                        motionEvent.rawX,
                        motionEvent.rawY
                    )
                // Example: a 30 px move on a 200 px wide box gives 0.15; updateTransform
                // multiplies by width again, so only the zoom division changes the value.
                var widthPer = (pos.first - initX) / width
                val heightPer = (pos.second - initY) / height
                updateTransform(bBoxTouchMode!!, widthPer, heightPer)
            }
            BBoxTouchMode.MODIFIER_FIRST -> {
                // A missing or empty list gets one zero entry so that index 0 exists for the first
                // handle.
                if (modifierList == null || modifierList!!.size == 0) {
                    modifierList = arrayListOf(0.0f)
                }
                modifierList!![0] = updateModifier(motionEvent, 0)
                getBBoxEventListener()!!.onBBoxConnectorModified(
                    shapeID,
                    transform!!,
                    modifierList!!
                )
            }
            // The second and third handles write into existing slots, so the list must already
            // hold that many values.
            BBoxTouchMode.MODIFIER_SECOND -> {
                modifierList!![1] = updateModifier(motionEvent, 1)
                getBBoxEventListener()!!.onBBoxConnectorModified(
                    shapeID,
                    transform!!,
                    modifierList!!
                )
            }
            BBoxTouchMode.MODIFIER_THIRD -> {
                modifierList!![2] = updateModifier(motionEvent, 2)
                getBBoxEventListener()!!.onBBoxConnectorModified(
                    shapeID,
                    transform!!,
                    modifierList!!
                )
            }
            else -> {}
        }

    }

    /**
     * Moves the path by the path padding plus the current diffX and diffY. It must run after
     * offSetPoint, which adds the frame offset to those fields.
     */
    private fun offSetPath() {
        path!!.transform(getTransformMatrix(false, false, true))
    }

    /**
     * Adds the frame's left and top (bBoxPadding after offsetTo) to diffX and diffY, then shifts
     * every grip by the combined offset so the grips line up with the frame inside the padded
     * view.
     */
    private fun offSetPoint() {
        diffX += box!!.left
        diffY += box!!.top

        for (key in touchModePointFMap!!.keys) {
            val point: FloatArray = touchModePointFMap!![key]!!
            point[0] = point[0] + diffX
            point[1] = point[1] + diffY
        }
    }

    /**
     * If the moved path still sticks out of the padded view rectangle, shifts the whole view by
     * the distance from the path bounds to the padding. Grips and path are then moved back by the
     * same amount, so they keep their place on screen. Example: path bounds left -12 with
     * bBoxPadding 20 gives dx -32, so translationX drops by 32 and every point gains 32.
     */
    private fun offSetView() {

        val pathBorderRect = RectF()
        path!!.computeBounds(pathBorderRect, /* unused */ true)
        val viewRect = RectF(
            0f, 0f,
            box!!.width() + 2 * bBoxPadding,
            box!!.height() + 2 * bBoxPadding
        )
        if (viewRect.contains(pathBorderRect).not()) {
            val dx = pathBorderRect.left - bBoxPadding
            val dy = pathBorderRect.top - bBoxPadding
            translationX+=dx
            translationY+=dy

            for (key in touchModePointFMap!!.keys) {
                val point: FloatArray = touchModePointFMap!![key]!!
                point[0] = point[0] - dx
                point[1] = point[1] - dy
            }

            // This matrix is the identity; it only carries the post-translation by -dx, -dy.
            val transformMatrix = getTransformMatrix(false, false, false)

            transformMatrix.postTranslate(-dx, -dy)
            path!!.transform(transformMatrix)
        }
    }

    /**
     * Called when a drag makes an end point cross the other end point on x or y. For each axis
     * that crosses, it sets diff to the overshoot past the crossing (diff plus relTailPos) and
     * collapses the matching dimension to zero. When the dragged end was on the negative side, it
     * first moves the position to the far edge. At 90 or 270 degrees, width and height trade
     * places and the position is also corrected through handelRotation. It returns the handled
     * axes so the caller can clear its relative offsets.
     */
    private fun rePosition(
        pos: FloatArray,
        dim: FloatArray,
        relTailPos: FloatArray,
        diff: FloatArray
    ): Array<Boolean> {
        // At any angle other than 0, 90, 180 or 270, neither branch runs and both flags stay
        // false.
        val rePos = arrayOf(false, false)
        val rotate =
            if (transform!!.hasRotAngle()) transform!!.rotAngle.toInt() else transform!!.rotate
        // Example at 0 degrees with scale 1: relTailPos x of 50 and diff x of -80 differ in sign,
        // so diff becomes -30 and width 0. The caller then turns this into width 30 with the left
        // edge moved 30 to the left.
        if (Math.signum(relTailPos[0]) != Math.signum(relTailPos[0] + diff[0])) {
            // At these angles the screen x axis runs along the connector's height, so dim[1] is
            // the one collapsed.
            if (rotate == 90 || rotate == 270) {
                diff[0] += relTailPos[0]
                if (relTailPos[0] >= 0 && relTailPos[1] >= 0)
                    handelRotation(pos, relTailPos, floatArrayOf(0f, -relTailPos[0] / scale))
                else if (relTailPos[0] < 0 && relTailPos[1] < 0) {
                    handelRotation(pos, relTailPos, floatArrayOf(0f, relTailPos[0] / scale))
                }
                else if (relTailPos[0] < 0 && relTailPos[1] >= 0) {
                    handelRotation(
                        pos,
                        relTailPos,
                        floatArrayOf(0f, relTailPos[0] / scale)
                    )
                    pos[1] =
                        pos[1] - relTailPos[0] / scale
                }
                else if (relTailPos[0] >= 0 && relTailPos[1] < 0) {
                    handelRotation(pos, relTailPos, floatArrayOf(0f, -relTailPos[0] / scale))
                    pos[1] += relTailPos[0] / scale
                }
                if (relTailPos[0] < 0)
                    pos[0] += dim[1]
                dim[1] = 0f
                rePos[0] = true
            } else if (rotate == 0 || rotate == 180) {
                diff[0] += relTailPos[0]
                if (relTailPos[0] < 0)
                    pos[0] += dim[0]
                dim[0] = 0f
                rePos[0] = true
            }
        }
        // The y axis follows the same steps: dim[0] is collapsed at 90 and 270 degrees and dim[1]
        // otherwise.
        if (Math.signum(relTailPos[1]) != Math.signum(relTailPos[1] + diff[1])) {
            if (rotate == 90 || rotate == 270) {
                diff[1] += relTailPos[1]
                if (relTailPos[0] >= 0 && relTailPos[1] >= 0)
                    handelRotation(pos, relTailPos, floatArrayOf(-relTailPos[1] / scale, 0f))
                else if (relTailPos[0] < 0 && relTailPos[1] < 0)
                    handelRotation(pos, relTailPos, floatArrayOf(relTailPos[1] / scale, 0f))
                else if (relTailPos[0] < 0 && relTailPos[1] >= 0) {
                    handelRotation(
                        pos,
                        relTailPos,
                        floatArrayOf(relTailPos[1] / scale, 0f)
                    )
                    pos[1] -=
                        (2 * relTailPos[1] / scale)
                } else if (relTailPos[0] >= 0 && relTailPos[1] < 0) {
                    handelRotation(pos, relTailPos, floatArrayOf(-relTailPos[1] / scale, 0f))
                }
                if (relTailPos[0] < 0)
                    pos[1] += dim[0]
                dim[0] = 0f
                rePos[1] = true
            } else if (rotate == 0 || rotate == 180) {
                diff[1] += relTailPos[1]
                if (relTailPos[1] < 0)
                    pos[1] += dim[1]
                dim[1] = 0f
                rePos[1] = true
            }
        }
        return rePos
    }

    /**
     * Loads all state from the connector and rebuilds the frame, grips and path. Width and height
     * must be set before setFrame and setTouchPoints, and both of those must run before
     * transformAndTranslate, which rotates and offsets their results. Only the first fill path is
     * used, so fillPaths must not be empty.
     */
    private fun render(
        modifierList: ArrayList<Float>,
        transform: Transform,
        handles: ArrayList<PointF>?,
        fillPaths: ArrayList<Path>,
        pathPadding: Pair<Float, Float>,
        scale: Float,
    ) {
        this.scale = scale
        this.transform = transform
        width = transform.dim.width * scale
        height = transform.dim.height * scale
        // A fresh Path copied from the source, so the offsets applied later leave the connector's
        // own path unchanged.
        path = Path()
        path!!.set(fillPaths[0])
        connPathPadding = pathPadding
        this.modifierList = modifierList
        // The handle count limits how many modifiers are allowed to widen the frame.
        setFrame(handles?.size ?: 0)
        setTouchPoints(handles)
        transformAndTranslate()
        snapHandler.setInitialWidthAndHeight(width, height)
    }

    /**
     * Starts with the box at the connector size and widens it so that handles outside the box stay
     * inside the frame. An even-index modifier above 1 moves the right edge out to the modifier
     * times width, and one below 0 moves the left edge out. An odd-index modifier extends the
     * bottom by (m - 1) times height when above 1, or the top by |m| times height when below 0.
     * Example: height 100 with m = 1.5 adds 50 below, and m = -0.2 adds 20 above. Values from 0 to
     * 1 change nothing.
     */
    private fun setFrame(numOfModifier: Int) {
        box = RectF(0F, 0F, width, height)
        if (modifierList != null && !modifierList!!.isEmpty()) {
            for (i in 0 until numOfModifier) {
                if (i % 2 == 0) {
                    var bias = modifierList!![i] * width
                    if (modifierList!![i] > 1) {
                        if (box!!.right > bias)
                            bias = box!!.right
                        box!!.right = bias
                    } else if (modifierList!![i] < 0) {
                        if (box!!.left < bias)
                            bias = box!!.left
                        box!!.left = bias
                    }
                } else {
                    val bias =
                        abs(if (modifierList!![i] > 1) modifierList!![i] - 1 else modifierList!![i]) * height
                    if (modifierList!![i] < 0) box!!.top -= bias else if (modifierList!![i] > 1) box!!.bottom +=
                        bias
                }

            }
        }


    }

    /**
     * Puts the head at the box origin and the tail at the opposite corner in unrotated
     * coordinates, plus modifier grips at the handle positions. One, two or three handles map to
     * MODIFIER_FIRST through MODIFIER_THIRD; any other count adds no modifier grips.
     */
    private fun setTouchPoints(
        handles: ArrayList<PointF>?
    ) {
        touchModePointFMap = HashMap()
        val headEndPoint = PointF(0F, 0F)
        val tailEndPoint = PointF(width, height)
        touchModePointFMap!![BBoxTouchMode.HEADEND_POINT] =
            floatArrayOf(headEndPoint.x, headEndPoint.y)
        touchModePointFMap!![BBoxTouchMode.TAILEND_POINT] =
            floatArrayOf(tailEndPoint.x, tailEndPoint.y)
        if (handles != null) {
            when (handles.size) {
                1 -> {
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_FIRST] =
                        floatArrayOf(handles[0].x, handles[0].y)
                }
                2 -> {
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_SECOND] =
                        floatArrayOf(handles[1].x, handles[1].y)
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_FIRST] =
                        floatArrayOf(handles[0].x, handles[0].y)
                }
                3 -> {
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_THIRD] =
                        floatArrayOf(handles[2].x, handles[2].y)
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_SECOND] =
                        floatArrayOf(handles[1].x, handles[1].y)
                    touchModePointFMap!![BBoxTouchMode.MODIFIER_FIRST] =
                        floatArrayOf(handles[0].x, handles[0].y)
                }
            }

        }
    }

    /**
     * Copies the current transform, overwrites only the parts whose arrays are non-null, stores
     * the result in the transform field and returns it.
     */
    private fun setTransform(pos: FloatArray?, dim: FloatArray?, flipXY: BooleanArray?): Transform {
        val transformBuilder = transform!!.toBuilder()
        if (dim != null) {
            transformBuilder.dimBuilder
                .setWidth(dim[0])
                .setHeight(dim[1])
        }
        if (flipXY != null) {
            transformBuilder
                .setFliph(flipXY[0])
                .setFlipv(flipXY[1])
        }
        if (pos != null) {
            transformBuilder.posBuilder
                .setLeft(pos[0])
                .setTop(pos[1])
        }
        transform = transformBuilder.build()
        return transform!!
    }

    /**
     * The snap result holds the connector points to show and the snapped coordinates; the points
     * go to the parent container and only the coordinates are returned.
     */
    private fun snapPosition(x: Float, y: Float): Pair<Float, Float> {
        val snapResult = snapHandler.snapPosition(x, y)
        drawShapeConnectors(snapResult.first)
        return Pair(snapResult.second.first, snapResult.second.second)
    }

    /**
     * Swaps the two entries in place; used at 90 and 270 degrees so a screen-space delta lines up
     * with the unrotated width and height.
     */
    private fun swapDiff(dim: FloatArray) {
        val temp = dim[0]
        dim[0] = dim[1]
        dim[1] = temp
    }

    /**
     * Rotates and flips the frame and grips, then places the view. diffX and diffY become how far
     * the turned box reaches past the left and top of the origin, or zero when it does not. The
     * view is moved left and up by that amount plus bBoxPadding from the scaled position. Example:
     * a box whose left becomes -20 after rotation gives diffX 20, so the view starts 20 pixels
     * further left. The three offset steps then run in a fixed order, and the layout params size
     * the view to the frame plus padding on each side.
     */
    private fun transformAndTranslate() {
        val transformMatrix = getTransformMatrix(true, true, false)
        // mapRect stores the axis-aligned bounds of the turned box, which can be larger than the
        // box itself.
        transformMatrix.mapRect(box)
        for (point in touchModePointFMap!!.values)
            transformMatrix.mapPoints(point)

        diffX = box!!.left
        diffY = box!!.top

        when {
            diffX >= 0 && diffY >= 0 -> {
                diffX = 0f
                diffY = 0f
            }
            diffX < 0 && diffY >= 0 -> {
                diffX = abs(diffX)
                diffY = 0f
            }
            diffX >= 0 && diffY < 0 -> {
                diffX = 0f
                diffY = abs(diffY)
            }
            else -> {
                diffX = abs(diffX)
                diffY = abs(diffY)
            }
        }
        translationX =
            transform!!.pos.left * scale - bBoxPadding - diffX
        translationY =
            transform!!.pos.top * scale - bBoxPadding - diffY

        box!!.offsetTo(bBoxPadding, bBoxPadding)
        offSetPoint()
        offSetPath()
        offSetView()
        layoutParams = FrameLayout.LayoutParams(
            (box!!.width() + 2 * bBoxPadding).roundToInt(),
            (box!!.height() + 2 * bBoxPadding).roundToInt()
        )


    }

    /**
     * Turns a touch into a modifier value. The touch and the head end point are rotated back by
     * the transform's angle about the box centre, and the offset between them is divided by width
     * for even indices or by height for odd ones. The sign is reversed when the shape is flipped
     * on that axis. Example: width 200 and a touch 50 px right of the head with no rotation give
     * 0.25, or -0.25 with fliph.
     */
    private fun updateModifier(motionEvent: MotionEvent, i: Int): Float {
        var modifier = 0f
        val point = floatArrayOf(motionEvent.x, motionEvent.y)
        val headEndPoint = touchModePointFMap!![BBoxTouchMode.HEADEND_POINT]!!
        // A copy, so the rotation below leaves the stored grip in place.
        val headEndPt =
            floatArrayOf(headEndPoint[0], headEndPoint[1])
        val matrix = Matrix()
        val tr = transform!!
        if (tr.hasRotAngle()) {
            matrix.postRotate(-tr.rotAngle, width / 2, height / 2)
        } else
            matrix.postRotate(
                -tr.rotate.toFloat(),
                width / 2,
                height / 2
            )

        matrix.mapPoints(point)
        matrix.mapPoints(headEndPt)

        if (i % 2 != 0) {
            modifier = (point[1] - headEndPt[1]) / height
            if (tr.flipv)
                modifier = -modifier
        } else {
            modifier = (point[0] - headEndPt[0]) / width
            if (tr.fliph)
                modifier = -modifier
        }

        return modifier
    }

    /**
     * Picks the touch mode on ACTION_DOWN by testing each grip, then the connector path, within
     * radiusTouch. A down on a grip sets that grip's mode, and a down whose surrounding square
     * meets the path sets DRAG; either case passes the event on. A down that hits neither returns
     * false, so this view does not take the gesture. All later actions go straight to the normal
     * dispatch.
     */
    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        val radius=radiusTouch
        val region =
            Region(
                (motionEvent.x - radius).roundToInt(),
                (motionEvent.y - radius).roundToInt(),
                (motionEvent.x + radius).roundToInt(),
                (motionEvent.y + radius).roundToInt()
            )
        when (motionEvent.actionMasked) {

            MotionEvent.ACTION_DOWN -> {
                if (path == null) return false
                // Grips are tested in HashMap order, so when two grips overlap, which one is
                // picked depends on that order.
                for (key in touchModePointFMap!!.keys) {
                    val point: FloatArray = touchModePointFMap!![key]!!
                    val region2 =
                        Region(
                            (point[0] - radius).roundToInt(),
                            (point[1] - radius).roundToInt(),
                            (point[0] + radius).roundToInt(),
                            (point[1] + radius).roundToInt()
                        )
                    // The grip area is a square with sides of twice the radius around the grip
                    // centre, not a circle.
                    if (region2.contains(
                            motionEvent.x.roundToInt(),
                            motionEvent.y.roundToInt()
                        )
                    ) {
                        bBoxTouchMode = key
                        return super.dispatchTouchEvent(motionEvent)
                    }
                }
                val plane = Region()
                val bounds = RectF()
                path!!.computeBounds(bounds, true)
                // The clip region is the path's bounds, so the resulting region covers the whole
                // filled path area.
                plane.setPath(
                    path!!,
                    Region(bounds.left.toInt(), bounds.top.toInt(), bounds.right.toInt(), bounds.bottom.toInt())
                )
                // op with INTERSECT leaves the path region cut down to the touch square and
                // returns true when that is non-empty.
                if (plane.op(region, Region.Op.INTERSECT)) {
                    bBoxTouchMode = BBoxTouchMode.DRAG
                    return super.dispatchTouchEvent(motionEvent)
                }
            }
            else -> return super.dispatchTouchEvent(motionEvent)
        }

        return false
    }

    internal fun getTransform(): Transform? {
        return transform
    }

    /**
     * Draws a filled circle of radiusDisp at every grip. The circles use the last settings made
     * above: FILL style and the #01579B colour. The invalidate call at the end requests another
     * draw, so drawing repeats while the view is shown.
     */
    override fun onDraw(canvas: Canvas) {
        val radius=radiusDisp
        paint.color = Color.BLACK
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE

        paint.color = Color.argb(100, 0, 100, 200)
        paint.strokeWidth = radius
        paint.style = Paint.Style.FILL

        //To Draw radius on touch point
        paint.color = Color.parseColor("#01579B")
        for (point in touchModePointFMap!!.values) {
            canvas.drawCircle(
                point[0],
                point[1],
                radius,
                paint
            )

        }
        invalidate()
    }

    /**
     * Runs the gesture after dispatchTouchEvent has set the mode. A DRAG down returns false
     * straight away, so this view does not take drag gestures. Any other down stops the parent
     * from intercepting and asks the listener whether to accept it. Only that down can return
     * true, which makes this view the target for the rest of the gesture. On ACTION_UP the final
     * transform or modifier list is sent according to the mode, and the mode, the double-tap flag
     * and the snap allowances are reset.
     */
    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        super.onTouchEvent(motionEvent)
        var accepted = true
        var pressed = false
        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                if (bBoxTouchMode == BBoxTouchMode.DRAG) {
                    return false
                }
                parent.requestDisallowInterceptTouchEvent(true)
                accepted = getBBoxEventListener()!!.onBBoxDown(shapeID, bBoxTouchMode, rotation)
                pressed = true
            }
            MotionEvent.ACTION_MOVE -> {
                handleMove(motionEvent)
            }
            MotionEvent.ACTION_UP -> {
                if (getBBoxEventListener() != null) {
                    when (bBoxTouchMode) {
                        BBoxTouchMode.HEADEND_POINT,
                        BBoxTouchMode.TAILEND_POINT -> {
                            getBBoxEventListener()!!.onBboxEventEnded(
                                shapeID,
                                transform
                            )
                        }

                        BBoxTouchMode.MODIFIER_FIRST,
                        BBoxTouchMode.MODIFIER_SECOND,
                        BBoxTouchMode.MODIFIER_THIRD -> {
                            getBBoxEventListener()!!.onModifiersChange(shapeID, modifierList)
                        }
                        else -> {}
                    }
                    bBoxTouchMode = BBoxTouchMode.NONE
                    isDoubleTapConfirmed = false
                    snapHandler.resetAllowances()
                }
            }
        }
        // Saved after the event is handled, so the next move is measured from this event.
        initX = motionEvent.rawX
        initY = motionEvent.rawY
        gDetector.onTouchEvent(motionEvent)
        return pressed && accepted
    }

    /**
     * Rebuilds the frame from a ConnectorView's current state. The modifiers are copied into a new
     * ArrayList, which handleMove can then change in place.
     */
    fun reRender(view: ConnectorView) {
        val modifierList =
            ArrayList(view.connector.props.geom.preset.modifiersList)
        val transform = view.connector.props.transform
        val handles = view.handles
        val fillPaths = view.fillPaths
        val pathPadding = view.getPathPadding()
        render(
            modifierList,
            transform,
            handles,
            fillPaths,
            pathPadding,
            view.scale
        )

    }

    /**
     * Adds angleDiff to the current angle and reports the result through the listener; it does not
     * rebuild the frame or grips.
     */
    fun setRotate(angleDiff: Float) {
        val builder = transform!!.toBuilder()
        // rotAngle is updated when present; otherwise the Int rotate field is used, which truncates
        // fractional deltas on every call.
        if (builder.hasRotAngle()) builder.rotAngle = builder.rotAngle + angleDiff
        else builder.rotate = (builder.rotate + angleDiff).toInt()
        transform = builder.build()
        getBBoxEventListener()!!.onBBoxConnectorModified(
            shapeID, transform!!, modifierList!!
        )

    }

    /**
     * Replaces the transform without re-rendering, so the frame and grips keep their old layout
     * until render runs again.
     */
    internal fun setTransform(transform: Transform?) {
        this.transform = transform
    }

    fun settingBBoxEventListener(bBoxListener: BBoxEventListener) {
        setBBoxEventListener(bBoxListener)
    }

    /**
     * Moves the connector by a screen delta divided by the zoom scale; size and flips stay the
     * same.
     */
    fun translate(left: Float, top: Float) {
        val position = FloatArray(2)
        position[0] = transform!!.pos.left
        position[1] = transform!!.pos.top

        position[0] += left / iTalkToZoomView.getZoomScale().toFloat()
        position[1] += top / iTalkToZoomView.getZoomScale().toFloat()
        setTransform(position, null, null)
        getBBoxEventListener()!!.onBBoxConnectorModified(
            shapeID, transform!!,
            modifierList!!
        )
    }

    /**
     * Applies one step of a drag to the transform. diff is the screen move divided by the zoom
     * scale, relTailPos is the tail minus the head in view coordinates, and nearestPoint is the
     * reverse. DRAG only moves the position, while the end-point modes resize from the fixed
     * opposite end. Every mode ends by reporting the transform and modifiers.
     */
    fun updateTransform(bBox_touch_mode: BBoxTouchMode, xper: Float, yper: Float) {
        bBoxTouchMode = bBox_touch_mode
        val diff = FloatArray(2)
        val position = FloatArray(2)
        val dimension = FloatArray(2)
        val flip =
            booleanArrayOf(transform!!.fliph, transform!!.flipv)
        val relTailPos = FloatArray(2)
        val nearestPoint = FloatArray(2)
        diff[0] = xper * width / iTalkToZoomView.getZoomScale().toFloat()
        diff[1] = yper * height / iTalkToZoomView.getZoomScale().toFloat()
        position[0] = transform!!.pos.left
        position[1] = transform!!.pos.top
        dimension[0] = transform!!.dim.width
        dimension[1] = transform!!.dim.height
        val tailEndPoint = touchModePointFMap!![BBoxTouchMode.TAILEND_POINT]!!
        val headEndPoint = touchModePointFMap!![BBoxTouchMode.HEADEND_POINT]!!
        relTailPos[0] = tailEndPoint[0] - headEndPoint[0]
        relTailPos[1] = tailEndPoint[1] - headEndPoint[1]
        nearestPoint[0] = headEndPoint[0] - tailEndPoint[0]
        nearestPoint[1] = headEndPoint[1] - tailEndPoint[1]
        when (bBox_touch_mode) {
            BBoxTouchMode.DRAG -> {
                position[0] += diff[0] / scale
                position[1] += diff[1] / scale
                setTransform(position, dimension, flip)
            }
            BBoxTouchMode.HEADEND_POINT -> {
                // An angle that is not a multiple of 90 is set to 180 through setRotate (angle
                // plus 180 minus angle), which also reports it. The local rotate keeps the earlier
                // angle for the 90 and 270 check below. Example: 45 becomes 180.
                val rotate =
                    if (transform!!.hasRotAngle()) transform!!.rotAngle.toInt() else transform!!.rotate
                if ((rotate != 0 && rotate != 180) && (rotate != 90 && rotate != 270)) {
                    if (transform!!.hasRotAngle()) setRotate(180f - transform!!.rotAngle) else setRotate(
                        180f - transform!!.rotate
                    )
                }



                // When the head crosses the tail on either axis, rePosition turns that axis's move
                // into the overshoot past the tail, and both relative offsets on that axis are
                // cleared.
                if ((Math.signum(nearestPoint[0]) != Math.signum(nearestPoint[0] + diff[0])) ||
                    Math.signum(nearestPoint[1]) != Math.signum(nearestPoint[1] + diff[1])
                ) {
                    val rePos = rePosition(position, dimension, nearestPoint, diff)
                    if (rePos[0]) {
                        relTailPos[0] = 0f
                        nearestPoint[0] = 0f
                    }
                    if (rePos[1]) {
                        nearestPoint[1] = 0f
                        relTailPos[1] = 0f
                    }

                }
                diff[0] = diff[0] / scale
                diff[1] = diff[1] / scale

                relTailPos[0] = relTailPos[0] - diff[0]
                relTailPos[1] = relTailPos[1] - diff[1]
                nearestPoint[0] = nearestPoint[0] + diff[0]
                nearestPoint[1] = nearestPoint[1] + diff[1]
                // At 90 and 270 degrees the delta is swapped into the unrotated axes and the
                // position corrected; handelRotation may also negate diff here.
                if (rotate == 90 || rotate == 270) {
                    swapDiff(diff)
                    handelRotation(position, nearestPoint, diff)
                }
                // Where the head lies left of or above the tail, that side is the box's start, so
                // the position moves with the delta and the dimension changes by its negative.
                // Otherwise only the dimension grows. Example with scale 1: nearestPoint (-100,
                // -50) and diff (-10, 0) give width +10 and left -10.
                if (nearestPoint[0] < 0 && nearestPoint[1] < 0) {
                    dimension[0] = dimension[0] - diff[0]
                    dimension[1] = dimension[1] - diff[1]
                    position[0] = position[0] + diff[0]
                    position[1] = position[1] + diff[1]
                } else if (nearestPoint[0] >= 0 && nearestPoint[1] < 0) {
                    dimension[0] = dimension[0] + diff[0]
                    dimension[1] = dimension[1] - diff[1]
                    position[1] = position[1] + diff[1]
                } else if (nearestPoint[0] < 0 && nearestPoint[1] >= 0) {
                    dimension[0] = dimension[0] - diff[0]
                    dimension[1] = dimension[1] + diff[1]
                    position[0] = position[0] + diff[0]
                } else if (nearestPoint[0] >= 0 && nearestPoint[1] >= 0) {
                    dimension[0] = dimension[0] + diff[0]
                    dimension[1] = dimension[1] + diff[1]
                }
                // Sizes are stored without sign; the direction is carried by the flip flags, which
                // are set next from the tail's side.
                dimension[0] = abs(dimension[0])
                dimension[1] = abs(dimension[1])
                if (transform!!.hasRotAngle())
                    getFlips(transform!!.rotAngle.toInt(), flip, relTailPos)
                else
                    getFlips(transform!!.rotate, flip, relTailPos)
                setTransform(position, dimension, flip)
            }
            BBoxTouchMode.TAILEND_POINT -> {
                val rotate =
                    if (transform!!.hasRotAngle()) transform!!.rotAngle.toInt() else transform!!.rotate
                if ((rotate != 0 && rotate != 180) && (rotate != 90 && rotate != 270)) {
                    if (transform!!.hasRotAngle()) setRotate(180f - transform!!.rotAngle) else setRotate(
                        180f - transform!!.rotate
                    )
                }
                // Same crossing test as for the head, using the tail's offset from the head.
                if ((Math.signum(relTailPos[0]) != Math.signum(relTailPos[0] + diff[0])) ||
                    Math.signum(relTailPos[1]) != Math.signum(relTailPos[1] + diff[1])
                ) {
                    val rePos = rePosition(position, dimension, relTailPos, diff)
                    if (rePos[0])
                        relTailPos[0] = 0f
                    if (rePos[1])
                        relTailPos[1] = 0f
                }
                diff[0] = diff[0] / scale
                diff[1] = diff[1] / scale

                relTailPos[0] = relTailPos[0] + diff[0]
                relTailPos[1] = relTailPos[1] + diff[1]
                if (rotate == 90 || rotate == 270) {
                    swapDiff(diff)
                    handelRotation(position, relTailPos, diff)
                }
                // Mirror of the head case: where the tail lies right of or below the head, only
                // the dimension grows; where it lies left or above, the position moves with the
                // delta. Example: relTailPos (100, 50) and diff (10, 5) add 10 to width and 5 to
                // height.
                if (relTailPos[0] >= 0 && relTailPos[1] >= 0) {
                    dimension[0] = dimension[0] + diff[0]
                    dimension[1] = dimension[1] + diff[1]
                } else if (relTailPos[0] < 0 && relTailPos[1] >= 0) {
                    dimension[0] = dimension[0] - diff[0]
                    dimension[1] = dimension[1] + diff[1]
                    position[0] = position[0] + diff[0]
                } else if (relTailPos[0] >= 0 && relTailPos[1] < 0) {
                    dimension[0] = dimension[0] + diff[0]
                    dimension[1] = dimension[1] - diff[1]
                    position[1] = position[1] + diff[1]
                } else if (relTailPos[0] < 0 && relTailPos[1] < 0) {
                    dimension[0] = dimension[0] - diff[0]
                    dimension[1] = dimension[1] - diff[1]
                    position[0] = position[0] + diff[0]
                    position[1] = position[1] + diff[1]

                }

                dimension[0] = abs(dimension[0])
                dimension[1] = abs(dimension[1])
                if (transform!!.hasRotAngle())
                    getFlips(transform!!.rotAngle.toInt(), flip, relTailPos)
                else
                    getFlips(transform!!.rotate, flip, relTailPos)
                setTransform(position, dimension, flip)

            }
            else -> {}
        }
        // Sent for every mode, including the modes that leave the transform unchanged.
        getBBoxEventListener()!!.onBBoxConnectorModified(shapeID, transform!!, modifierList!!)
    }
}
