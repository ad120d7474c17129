/*
 * Keeps a selected shape's box geometry (size, offset, rotation and flips) in step with this view,
 * and turns touches on its handles into listener callbacks. onTouchEvent picks a handle with
 * obtainTouchMode on ACTION_DOWN. On ACTION_MOVE it sends drag deltas, normalized by the size
 * captured in setInitialDimen, to the event listener. onBBoxResize takes such deltas and drives
 * handleResize, which changes totalWidth and totalHeight, uses getRotatedPos to keep the opposite
 * handle still under rotation, and mirrors the box when an edge passes its opposite. After each
 * processed event, updateLayoutParams pushes size, offsets and rotation onto the view, and the
 * transform property reads the state back as a protobuf Transform.
 */
package com.zoho.shapes.editor.bboxView.bboxShapeView

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.common.DimensionProtos
import com.zoho.common.PositionProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.build.PresetShapeProtos.PresetShape.HandleValue.Modifier.ModifierType
import com.zoho.shapes.build.PresetShapeProtos.PresetShape.HandleValue.Modifier.ModifierType.X
import com.zoho.shapes.build.PresetShapeProtos.PresetShape.HandleValue.Modifier.ModifierType.Y
import com.zoho.shapes.build.PresetShapeProtos.PresetShape.HandleValue.Modifier.Origin.END
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxDesign
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxDesign.ANCHOR_ON_CORNER
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxDesign.ANCHOR_ON_TOP
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.BOTTOM_LEFT
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.BOTTOM_MIDDLE
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.BOTTOM_RIGHT
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MIDDLE_LEFT
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MIDDLE_RIGHT
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MODIFIER_FIRST
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MODIFIER_FOURTH
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MODIFIER_SECOND
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.MODIFIER_THIRD
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.NONE
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.TOP_LEFT
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.TOP_MIDDLE
import com.zoho.shapes.editor.bboxView.BBoxView.BBoxTouchMode.TOP_RIGHT
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.container.BboxContainer
import com.zoho.shapes.editor.perceiver.BBoxEventListener
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.MathUtil.getAngleForPointOnEllipse
import com.zoho.shapes.util.MathUtil.getRotatedValue
import com.zoho.shapes.util.MathUtil.shortestDistanceToLineSegment
import com.zoho.shapes.util.PresetShapeCreator
import kotlin.math.abs
import kotlin.math.atan
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Bounding-box overlay for one selected shape: draws the frame, corner and middle handles,
 * modifier diamonds, rotation anchor and connector points, and turns touches into resize, rotate,
 * modifier and connector callbacks on the event listener. totalWidth and totalHeight include
 * bBoxPadding on every side, so the shape's own size is always total minus twice the padding.
 */
@SuppressLint("ViewConstructor")
open class BBoxShapeView(
    context: Context,
    shapeID: String,
    var flipH: Boolean,
    var flipV: Boolean,
    connectorPointsMap: ConnectorPointsMap,
    gridLines: GridLines,
    snapVolume: Float,
    isSnapEnable: Boolean,
    private val bBoxDesign: BBoxDesign,
    iTalkToZoomView: ITalkToZoomView,
    private val isInnerShapeSelected: Boolean = false

) : BBoxView(context, shapeID, isSnapEnable, iTalkToZoomView, false) {
    // current x translation of the view
    var xOffset = 0F

    // current y translation of the view
    var yOffset = 0F

    /**
     * Full view width in view units, written by setLayoutParams and by handleResize; every handle
     * centre and hit test is measured between 0 and this value.
     */
    var totalWidth = 0F

    /**
     * Full view height in the same units; handleResize can take it below 2 * bBoxPadding for a
     * moment before its flip step mirrors it back.
     */
    var totalHeight = 0F

    /**
     * Handle chosen on ACTION_DOWN by obtainTouchMode or remapped by onBBoxDown; handleResize
     * rewrites it to the mirrored handle after a flip, so later moves keep working on the edge
     * that crossed over.
     */
    var bBoxTouchMode: BBoxTouchMode? = null

    /**
     * Copy of the view rotation in degrees, kept equal by the setRotation override; anchor drags
     * add to it and updateLayoutParams writes it back as the view rotation.
     */
    private var rotationValue = 0F

    // touch-down x in view coordinates
    private var initX = 0F

    // touch-down y in view coordinates
    private var initY = 0F

    /**
     * Previous touch point, taken from the raw screen position turned by minus the view rotation;
     * each event's drag is the new turned point minus this one, and it is replaced at the end of
     * every processed event.
     */
    private var initRX = 0F

    /**
     * Y part of the same previous turned touch point.
     */
    private var initRY = 0F

    /**
     * Whole-degree rotation taken from rotationValue by setInitialDimen, or the two-finger angle
     * on ACTION_POINTER_DOWN; getAnchorRotation adds the angle swept since touch-down to it.
     */
    private var initRotation = 0

    /**
     * Inner width captured by setInitialDimen and never 0; drags are divided by it to get
     * fractions, onBBoxResize multiplies them back, and its ratio to initialHeight is the locked
     * aspect ratio.
     */
    private var initialWidth = 0F

    /**
     * Inner height captured by setInitialDimen, raised to 1 when zero so the divisions that use it
     * stay finite.
     */
    private var initialHeight = 0F

    /**
     * Width of the new connector's box measured on connector touch-down; move deltas are divided
     * by it and the snapped result is multiplied back by it.
     */
    private var initialConnectorWidth = 0F

    /**
     * Height of the new connector's box, used the same way as initialConnectorWidth.
     */
    private var initialConnectorHeight = 0F

    /**
     * When true and not resizing, onDraw shows the four connector points and obtainTouchMode may
     * pick them, both only for ANCHOR_ON_CORNER.
     */
    internal var isConnectorPointsVisible = false

    /**
     * A locked shape draws grey handles, is skipped by onTouchEvent and by onBBoxResize, and makes
     * onTouchEvent return false.
     */
    internal var shapeLock = false

    /**
     * Gates the anchor line, the anchor icon, the modifier diamonds and the anchor hit test;
     * translate turns it off.
     */
    internal var isAnchorVisible = true

    /**
     * Modifier handle positions as passed to setHandles, in shape units before any flip;
     * configureModifiersFor reads the entry of the touched handle.
     */
    internal var handles = ArrayList<PointF>()

    /**
     * The same handles mirrored for flipH and flipV; drawModifiers and obtainTouchMode shift them
     * by bBoxPadding, and list index 0 to 3 selects MODIFIER_FIRST to MODIFIER_FOURTH.
     */
    val renderingHandles = ArrayList<PointF>()

    /**
     * Key into the preset shapes map; it must name a preset before any modifier handle is touched,
     * because configureModifiersFor and getModifiers assert that lookup non-null.
     */
    internal var shapeGeometryType = ""

    /**
     * Current modifier values filled by setModifiers; when it is empty, configureModifiersFor
     * falls back to the preset's default list.
     */
    internal val modifiersList = ArrayList<Float>()

    /**
     * Connector-end state handed to snapResizeConnector and to the listener on every connector
     * drag move.
     */
    private val endConnectedConnectorInfo = ConnectedConnectorInfo()

    /**
     * Frame colour, plain grey while an inner shape is selected.
     */
    private val bBoxRectColor = if (isInnerShapeSelected) Color.GRAY else Color.parseColor("#6F6F6F")
    private val bBoxEndPointColor = Color.parseColor("#0A88FB")
    private val bBoxAnchorPointColor = Color.parseColor("#7D7D7D")

    /**
     * Snapping helper shared by every snap call on this box; the maintainAspectRatio setter,
     * setInitialDimen and ACTION_DOWN give it the size, offset, flips, handle and rotation it
     * snaps against.
     */
    private val snapHandler = SnapHandler(
        iTalkToZoomView,
        connectorPointsMap,
        gridLines,
        snapVolume,
        radiusDisp
    )

    /**
     * Setting this, even to its current value, starts a new resize baseline: it copies the sizes
     * and rotation, reconfigures the snap handler, and calls setInitialDimen.
     */
    internal var maintainAspectRatio = false
        set(value) {
            field = value
            // The duplicates become the unconstrained size that corner drags accumulate into from
            // here on.
            totalWidthDuplicate = totalWidth
            totalHeightDuplicate = totalHeight
            // Resets the anchor baseline, so the next anchor step is measured from the current
            // rotation.
            rotationValueDup = rotationValue
            snapHandler.setTotalWidthAndTotalHeight(totalWidthDuplicate, totalHeightDuplicate)
            // The snap handler works without modifierPaddingRectF, so that inset's left and top
            // are removed from the offsets it receives.
            snapHandler.setOffset(xOffset - modifierPaddingRectF.left, yOffset - modifierPaddingRectF.top)
            snapHandler.setMaintainAspectRatio(value)
            snapHandler.setbBoxPadding(bBoxPadding)
            snapHandler.updateRotation(rotation)
            // Runs last, so the initial size and the flips it passes to the snap handler match the
            // totals just copied.
            setInitialDimen()
        }

    /**
     * One Paint is shared by every draw step; each step sets the colour, style and effect it
     * needs, so the order in onDraw decides what later calls inherit.
     */
    val paint = Paint()

    /**
     * Dash pattern of 16 on and 8 off for the idle frame; onDraw drops it while resizing.
     */
    private val pathEffect = DashPathEffect(floatArrayOf(16f, 8f), 0f)

    /**
     * Size that always follows the raw corner drag, while totalWidth follows the aspect rule when
     * one is kept; reset to totalWidth on ACTION_UP and by the maintainAspectRatio setter.
     */
    private var totalWidthDuplicate = 0F

    /**
     * Height that always follows the raw corner drag, paired with totalWidthDuplicate.
     */
    private var totalHeightDuplicate = 0F

    /**
     * Set by onBBoxResize; while true the frame is solid, the anchor, modifier diamonds and
     * connector points are hidden, and the size labels are drawn.
     */
    internal var isResizing = false

    /**
     * Reused path, reset before each use in drawAnchor.
     */
    private val anchorPointPath = Path()

    /**
     * Float width kept across layout passes, with -1 meaning unset; once both floats are set,
     * setLayoutParams uses them instead of the integer layout size, so 100.4 is not cut down to
     * 100.
     */
    private var totalWidthFloat = -1F

    /**
     * Float height paired with totalWidthFloat, with the same -1 meaning unset.
     */
    private var totalHeightFloat = -1F

    /**
     * Set on a modifier ACTION_DOWN and read on its MOVE and UP; reading it before any modifier
     * touch-down throws.
     */
    private lateinit var modifierInfo: ModifierInfo

    /**
     * Inset whose left and top the transform getter and the maintainAspectRatio setter subtract
     * from the offsets.
     */
    val modifierPaddingRectF = RectF()

    /**
     * Anchor angle at the previous anchor move; each move rotates by the difference from it.
     */
    private var rotationValueDup = 0F

    /**
     * Reused rectangle that receives measured text bounds for the size-label background.
     */
    private val rotateBg = Rect()

    /**
     * Divisor for position and size in the transform getter; 1 leaves view units unchanged.
     */
    internal var scale = 1f

    internal val innerShapeIdSet = mutableSetOf<String>()

    /**
     * For one modifier handle, builds the guide segment that each of its preset values moves
     * along, in shape-local coordinates, plus the touch-down distance from that segment. Flips
     * mirror the handle position first, so the segments match the shape as drawn.
     */
    private fun configureModifiersFor(hdlNumber: Int, initialPoint: PointF): ModifierInfo {
        val presetMap =
            PresetShapeCreator.getPresetShapesMap()[shapeGeometryType]!!
        // Each entry is one value this handle drives; its num indexes into the modifier list.
        val handle = presetMap.handlesList[hdlNumber].valuesList
        val dim = transform.dim
        // Falls back to a copy of the preset defaults when setModifiers supplied none; otherwise
        // this is modifiersList itself, not a copy.
        val modifiers: ArrayList<Float> =
            if (modifiersList.isEmpty())
                ArrayList(
                    PresetShapeCreator.getPresetShapesMap()[shapeGeometryType]!!.modifiersList
                )
            else modifiersList
        val flipFlagH = transform.fliph
        val flipFlagV = transform.flipv
        val p1Array = ArrayList<PointF>()
        val p2Array = ArrayList<PointF>()
        val p3Array = ArrayList<PointF>()
        val p4Array = ArrayList<PointF>()
        val pointArray = ArrayList<Float>()
        val modifiers2 = ArrayList<Float>()
        // Default to the origin; only angle and radius values set them, to the top or bottom edge
        // used as a second reference segment.
        var p1 = PointF()
        var p2 = PointF()
        handle.forEach { modifier ->

            // Calculate the line the handle moves along
            val point: PointF
            var x: Float
            var y: Float
            var width = dim.width
            var height = dim.height
            // Starts from the handle's unflipped position; the branches below make (x, y) one end
            // of the guide segment and (width, height) the other.
            x = handles[hdlNumber].x
            y = handles[hdlNumber].y

            // Break the Modifier into X and Y
            val modifierT = modifier.modifier
            when {
                modifierT.type == X || modifierT.type == Y -> {
                    val origin = modifierT.origin
                    when (modifierT.type) {
                        // X values move along a vertical segment at the handle's x. Unflipped with
                        // no END origin it runs from (x, 0) to (x, height); END, or a flip with no
                        // origin, reverses it. Example: shape width 200, handle x 50, flipH: x
                        // becomes 150 and the segment sits at 150.
                        X -> {
                            if (flipFlagH)
                                x = dim.width - x
                            when {
                                modifierT.hasOrigin() && origin == END && !flipFlagH ||
                                        !modifierT.hasOrigin() && flipFlagH -> {
                                    width = x
                                    y = height
                                    height = 0f
                                }
                                else -> {
                                    width = x
                                    y = 0f
                                }
                            }
                        }
                        else -> {
                            // Y values move along a horizontal segment at the handle's y, mirrored
                            // first when flipped. With no origin and no flipV, or an END origin
                            // with flipV, it runs from (width, y) to (0, y); in every other case
                            // from (0, y) to (width, y).
                            if (flipFlagV)
                                y = dim.height - y
                            when {
                                !modifierT.hasOrigin() && !flipFlagV ||
                                        modifierT.hasOrigin() && origin == END && flipFlagV -> {
                                    x = width
                                    width = 0f
                                    height = y
                                }
                                else -> {
                                    x = 0f
                                    height = y
                                }
                            }
                        }
                    }
                }
                else -> {
                    // Angle and radius values ignore the handle and use two shape edges: the left
                    // edge from (0, 0) to (0, height), or the right edge from (width, height) to
                    // (width, 0) under flipH, plus the top edge, or the bottom edge under flipV,
                    // kept in p1 and p2.
                    if (flipFlagH) {
                        width = dim.width
                        y = dim.height
                        x = width
                        height = 0f
                    } else {
                        width = 0f
                        x = 0f
                        y = 0f
                    }
                    p1 = if (flipFlagV) PointF(0f, dim.height) else PointF(dim.width, 0f)
                    p2 = if (flipFlagV) PointF(dim.width, dim.height) else PointF()
                }
            }
            point = PointF(x, y)

            val point1 = PointF(width, height)
            // The touch-down point arrives in page coordinates, so the shape position is removed
            // to make it shape-local like the segment.
            val initialPoint1 =
                PointF(initialPoint.x - transform.pos.left, initialPoint.y - transform.pos.top)
            // getModifiers later measures the current touch against this same segment.
            val dis = shortestDistanceToLineSegment(initialPoint1, point, point1)

            // distance of the touch from the modifier's line
            pointArray.add(dis)
            // Current value of the entry, collected in handle order.
            modifiers2.add(modifiers[modifier.num])
            p1Array.add(point)
            p2Array.add(point1)
            p3Array.add(p1)
            p4Array.add(p2)
        }

        // All lists are parallel: index i of each belongs to the i-th value of the handle, which
        // is how getModifiers pairs them up again.
        return ModifierInfo(
            p1Array,
            p2Array,
            p3Array,
            p4Array,
            hdlNumber,
            modifiers,
            pointArray,
            modifiers2
        )
    }

    /**
     * Draws the rotate icon centred one radius above cY: a white disc of 1.5 radii, a small filled
     * triangle at the arc's right end in the anchor colour, and a stroked arc of one radius; the
     * paint is left in STROKE style with the anchor colour.
     */
    private fun drawAnchor(canvas: Canvas, centreX: Float, cY: Float, radius: Float) {
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        canvas.drawCircle(centreX, cY - radius, 3 * radius / 2, paint)

        paint.color = bBoxAnchorPointColor
        anchorPointPath.reset()
        anchorPointPath.moveTo(centreX + radius, cY - radius)

        anchorPointPath.lineTo(centreX + (radius / 2), cY - radius)

        anchorPointPath.lineTo(centreX + radius, cY - (radius / 3F))

        anchorPointPath.lineTo(centreX + (3 * radius / 2), cY - radius)

        anchorPointPath.lineTo(centreX + radius, cY - radius)
        canvas.drawPath(anchorPointPath, paint)

        paint.style = Paint.Style.STROKE
        anchorPointPath.reset()
        val arcBounds =
            RectF(
                centreX - radius,
                cY - (2 * radius),
                centreX + radius,
                cY
            )
        // A negative sweep runs counter-clockwise from the 0-degree point, so 300 degrees leaves a
        // 60-degree gap that starts at the triangle.
        anchorPointPath.arcTo(arcBounds, 0f, -300f)
        canvas.drawPath(anchorPointPath, paint)
    }

    /**
     * Draws the inner width and height, rounded, as white text on black rounded pills in the
     * padding band. The view rotation picks bands and canvas turns: 45 to 134 puts width on the
     * top band and height on the left band turned 270; 135 to 224 puts width on the bottom band
     * turned 180 and height on the left; 225 to 314 puts width on the bottom and height on the
     * right band turned 90; any other angle uses top and right.
     */
    private fun drawBboxDimensions(canvas: Canvas) {
        paint.color = Color.BLACK
        paint.textSize = radiusDisp * 1.25f
        paint.style = Paint.Style.FILL
        paint.textAlign = Paint.Align.CENTER

        // The ranges are closed float ranges, so a rotation such as 134.5 matches none of the
        // first three and falls into the else branch.
        when (rotation) {
            in 45f..134f -> {
                drawRectForResizeValue(
                    canvas,
                    totalWidth / 2,
                    bBoxPadding / 2
                )
                // Text shares the pill's centre point and is drawn after it, so it sits on top.
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalWidth - 2 * bBoxPadding).roundToInt()}",
                    totalWidth / 2,
                    bBoxPadding / 2,
                    paint
                )
                canvas.save()
                // After a 270-degree turn a canvas point (a, b) lands at (b, -a), so drawing at
                // (-totalHeight / 2, bBoxPadding / 2) puts the label at (bBoxPadding / 2,
                // totalHeight / 2), the middle of the left band.
                canvas.rotate(270F)
                paint.color = Color.BLACK
                drawRectForResizeValue(
                    canvas,
                    -totalHeight / 2,
                    bBoxPadding / 2
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalHeight - 2 * bBoxPadding).roundToInt()}",
                    -totalHeight / 2,
                    bBoxPadding / 2,
                    paint
                )
                canvas.restore()
            }
            in 135f..224f -> {
                canvas.save()
                // A 180-degree turn maps (a, b) to (-a, -b), so the negated coordinates put this
                // label at (totalWidth / 2, totalHeight - bBoxPadding / 2), the middle of the
                // bottom band.
                canvas.rotate(180F)
                drawRectForResizeValue(
                    canvas,
                    -(totalWidth / 2),
                    -(totalHeight - bBoxPadding / 2)
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalWidth - 2 * bBoxPadding).roundToInt()}",
                    -(totalWidth / 2),
                    -(totalHeight - bBoxPadding / 2),
                    paint
                )
                canvas.restore()

                canvas.save()
                canvas.rotate(270F)
                paint.color = Color.BLACK
                drawRectForResizeValue(
                    canvas,
                    -(totalHeight / 2),
                    bBoxPadding / 2
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalHeight - 2 * bBoxPadding).roundToInt()}",
                    -(totalHeight / 2),
                    bBoxPadding / 2,
                    paint
                )
                canvas.restore()
            }
            in 225f..314f -> {
                canvas.save()
                canvas.rotate(180F)
                drawRectForResizeValue(
                    canvas,
                    -(totalWidth / 2),
                    -(totalHeight - bBoxPadding / 2)
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalWidth - 2 * bBoxPadding).roundToInt()}",
                    -(totalWidth / 2),
                    -(totalHeight - bBoxPadding / 2),
                    paint
                )
                canvas.restore()

                canvas.save()
                // A 90-degree turn maps (a, b) to (-b, a), so this label lands at (totalWidth -
                // bBoxPadding / 2, totalHeight / 2) on the right band.
                canvas.rotate(90F)
                paint.color = Color.BLACK
                drawRectForResizeValue(
                    canvas,
                    totalHeight / 2,
                    -(totalWidth - bBoxPadding / 2),
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalHeight - 2 * bBoxPadding).roundToInt()}",
                    totalHeight / 2,
                    -(totalWidth - bBoxPadding / 2),
                    paint
                )
                canvas.restore()
            }
            else -> {
                drawRectForResizeValue(
                    canvas,
                    totalWidth / 2,
                    bBoxPadding / 2
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalWidth - 2 * bBoxPadding).roundToInt()}",
                    totalWidth / 2,
                    bBoxPadding / 2,
                    paint
                )
                canvas.save()
                canvas.rotate(90F)
                paint.color = Color.BLACK
                drawRectForResizeValue(
                    canvas,
                    totalHeight / 2,
                    -(totalWidth - bBoxPadding / 2)
                )
                paint.color = Color.WHITE
                canvas.drawText(
                    "${(totalHeight - 2 * bBoxPadding).roundToInt()}",
                    totalHeight / 2,
                    -(totalWidth - bBoxPadding / 2),
                    paint
                )
                canvas.restore()
            }
        }
    }

    /**
     * Draws the corner circles, the middle squares and, for ANCHOR_ON_CORNER, the anchor dot, all
     * with whatever colour and style the paint holds; onDraw calls it twice, filled and then
     * stroked, to give each handle an outline.
     */
    private fun drawBboxPoints(canvas: Canvas, radiusDisp: Float) {
        canvas.drawCircle(
            bBoxPadding,
            bBoxPadding,
            radiusDisp,
            paint
        )
        canvas.drawCircle(
            totalWidth - bBoxPadding,
            bBoxPadding,
            radiusDisp,
            paint
        )
        canvas.drawCircle(
            totalWidth - bBoxPadding,
            totalHeight - bBoxPadding,
            radiusDisp,
            paint
        )
        canvas.drawCircle(
            bBoxPadding,
            totalHeight - bBoxPadding,
            radiusDisp,
            paint
        )

        // Draw middle points only when the side is at least six radii long
        val side = sqrt(Math.PI).toFloat() * radiusDisp
        // A square of side sqrt(pi) * radius has the circles' area, pi * radius squared. Example:
        // radius 10 needs an inner width of at least 60 for the top and bottom squares;
        // obtainTouchMode still tests the middle handles on shorter sides.
        if (totalWidth - (2 * bBoxPadding) >= 6 * radiusDisp) {
            // Top middle
            canvas.drawSquare(totalWidth / 2,
                bBoxPadding,
                side,
                paint
            )

            // Bottom middle
            canvas.drawSquare(totalWidth / 2,
                totalHeight - bBoxPadding,
                side,
                paint
            )
        }
        // The left and right squares follow the same six-radius rule on the inner height.
        if (totalHeight - (2 * bBoxPadding) >= 6 * radiusDisp) {
            // Left middle
            canvas.drawSquare(bBoxPadding,
                totalHeight / 2,
                side,
                paint
            )

            // Right Middle
            canvas.drawSquare(totalWidth - bBoxPadding,
                totalHeight / 2,
                side,
                paint
            )
        }

        // draw anchor point
        if (isAnchorVisible && !isResizing) {
            // The corner anchor sits 3 * sqrt(2) * radius right of and above the top-right corner,
            // which is 6 radii along the diagonal; ANCHOR_ON_TOP draws its icon from onDraw
            // instead.
            when (bBoxDesign) {
                ANCHOR_ON_TOP -> {
                }
                ANCHOR_ON_CORNER -> {
                    canvas.drawCircle(
                        (totalWidth - bBoxPadding + (3 * radiusDisp * sqrt(2.0).toFloat())),
                        (bBoxPadding - (3 * radiusDisp * sqrt(2.0).toFloat())),
                        radiusDisp,
                        paint
                    )
                }
            }
        }
    }

    /**
     * For ANCHOR_ON_CORNER only, draws a square and a drawThunder mark just outside each side's
     * middle, offset by the same 3 * sqrt(2) * radius as the corner anchor; obtainTouchMode tests
     * these same four centres, and ANCHOR_ON_TOP draws nothing here.
     */
    private fun drawConnectorPoints(canvas: Canvas, radius: Float) {
        when (bBoxDesign) {
            ANCHOR_ON_TOP -> {
            }
            ANCHOR_ON_CORNER -> {
                val side = sqrt(Math.PI).toFloat() * radius
                // Top middle
                canvas.drawSquare(totalWidth / 2,
                    (bBoxPadding - (3 * radius * sqrt(2.0).toFloat())),
                    side,
                    paint
                )
                canvas.drawThunder(totalWidth / 2,
                    (bBoxPadding - (3 * radius * sqrt(2.0).toFloat())),
                    side,
                    paint
                )

                // Bottom middle
                canvas.drawSquare(totalWidth / 2,
                    (totalHeight - bBoxPadding + (3 * radius * sqrt(2.0).toFloat())),
                    side,
                    paint
                )
                canvas.drawThunder(totalWidth / 2,
                    (totalHeight - bBoxPadding + (3 * radius * sqrt(2.0).toFloat())),
                    side,
                    paint
                )

                // Left middle
                canvas.drawSquare((bBoxPadding - (3 * radius * sqrt(2.0).toFloat())),
                    totalHeight / 2,
                    side,
                    paint
                )
                canvas.drawThunder((bBoxPadding - (3 * radius * sqrt(2.0).toFloat())),
                    totalHeight / 2,
                    side,
                    paint
                )

                // rightCenter
                canvas.drawSquare((totalWidth - bBoxPadding + (3 * radius * sqrt(2.0).toFloat())),
                    totalHeight / 2,
                    side,
                    paint
                )
                canvas.drawThunder((totalWidth - bBoxPadding + (3 * radius * sqrt(2.0).toFloat())),
                    totalHeight / 2,
                    side,
                    paint
                )
            }
        }
    }

    /**
     * Turns a pointer's view-local position into screen space: it treats the point as a length and
     * an angle from the view origin, adds the view rotation to the angle, and adds the view's
     * on-screen location. Example: (10, 0) at rotation 90 becomes (0, 10) plus that location.
     */
    private fun getRawPoint(
        ev: MotionEvent,
        pointerIndex: Int
    ): PointF {
        val coordinate = intArrayOf(0, 0)
        // capture the location of the the view
        getLocationOnScreen(coordinate)
        val x =
            ev.getX(pointerIndex)
        val y =
            ev.getY(pointerIndex)
        // atan2 keeps the quadrant, so points left of or above the origin keep their true angle.
        val rotation = Math.toDegrees(atan2(y.toDouble(), x.toDouble()))
        val pointLength = PointF.length(x, y).toDouble()
        val co = (pointLength * cos(Math.toRadians(rotation + this.rotation))).toFloat()
        val Si = (pointLength * sin(Math.toRadians(rotation + this.rotation))).toFloat()
        return PointF(coordinate[0] + co, coordinate[1] + Si)
    }

    private fun drawRectForResizeValue(canvas: Canvas, cx: Float, cy: Float) {
        paint.getTextBounds("360D", 0, "360D".length, rotateBg)
        canvas.drawRoundRect(
            cx - rotateBg.width(),
            cy - (rotateBg.height() * 2),
            cx + rotateBg.width(),
            cy + rotateBg.height(),
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.resources.displayMetrics
            ) / iTalkToZoomView.zoomScale.toFloat() / 2,
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 6f,
                context.resources.displayMetrics
            ) / iTalkToZoomView.zoomScale.toFloat() / 2,
            paint
        )
    }

    /**
     * Angle in whole degrees of the line from the second pointer to the first, between -180 and
     * 180; pointer index 1 is read, so two pointers must be down.
     */
    private fun getRotation(event: MotionEvent): Int {
        val ry1 = getRawPoint(event, 0)
        val ry2 = getRawPoint(event, 1)
        val deltaY = ry1.y - ry2.y
        val deltaX = ry1.x - ry2.x
        val radians: Double = atan2(deltaY.toDouble(), deltaX.toDouble())
        return Math.round(Math.toDegrees(radians)).toInt()
    }

    /**
     * Resizes the box for a drag of diffPosX, diffPosY in the box's own axes on the given handle.
     * Each branch records where the opposite handle sits in parent space, changes the size, then
     * shifts xOffset and yOffset by getRotatedPos so that handle stays put under rotation. When
     * the inner size passes zero it mirrors the box, toggles flipH or flipV, moves the offsets
     * across the fixed edge and switches bBoxTouchMode to the mirrored handle.
     */
    private fun handleResize(
        bBoxTouchMode: BBoxTouchMode?,
        diffPosX: Float,
        diffPosY: Float
    ) {
        // Total sizes minus this give the inner shape size.
        val padding = 2 * bBoxPadding
        // Rounded to whole degrees because getRotatedValue takes an integer angle; getRotatedPos
        // rounds the same way, so both agree.
        val rotation = Math.round(rotation)
        // Locked aspect ratio from the size captured by setInitialDimen; 200 by 100 gives 2.
        val ratio = initialWidth / initialHeight
        var flipFlagH: Boolean
        var flipFlagV: Boolean
        when (bBoxTouchMode) {
            // Dragging the top-left corner keeps the bottom-right corner fixed; a drag right or
            // down shrinks the box, so both diffs are subtracted.
            BBoxTouchMode.TOP_LEFT -> {
                flipFlagH = false
                flipFlagV = false

                // Bottom-right corner of the full view, turned about the view centre into parent
                // coordinates.
                val touchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset + totalHeight
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                // Inner size before this move, taken from the unconstrained duplicates.
                val minWidth =
                    abs(totalWidthDuplicate - 2 * bBoxPadding)
                val minHeight =
                    abs(totalHeightDuplicate - 2 * bBoxPadding)

                // Inner size the raw drag would give; abs keeps it positive once the drag passes
                // the opposite edge.
                val finalWidth =
                    abs(totalWidthDuplicate - (2 * bBoxPadding) - diffPosX)
                val finalHeight =
                    abs(totalHeightDuplicate - (2 * bBoxPadding) - diffPosY)

                val deltaW = finalWidth - minWidth
                val deltaH = finalHeight - minHeight

                // lineFunction tells which side of the ratio line a size lies on: positive means
                // wider than the ratio, negative taller. A negative product means this move
                // crossed the line.
                val lineAOriginal =
                    lineFunction(
                        minWidth,
                        minHeight,
                        ratio
                    )

                val lineA =
                    lineFunction(finalWidth, finalHeight, ratio)

                val lineAlineBOriginal = lineAOriginal * lineA

                // With a locked ratio one axis drives and the other follows by the ratio. If the
                // move stays on one side of the line, width drives when either size is on the wide
                // side, otherwise height drives. Example: ratio 2, inner 120 by 50, diffPosX -10:
                // finalWidth 130, deltaW 10, so totalWidth grows 10 and totalHeight 5.
                if (maintainAspectRatio) {
                    when {
                        // The move crossed the ratio line, so only the part past the crossing
                        // point goes to the driving axis; getXVal and getYVal give the width or
                        // height that matches the other axis at the ratio.
                        lineAlineBOriginal < 0F -> {
                            if (lineA > 0F) {
                                // Example: ratio 2 and minHeight 50 put the crossing at width 100;
                                // with minWidth 90 and finalWidth 110, deltaW is 20 and width
                                // grows by 20 - (100 - 90) = 10, height by 5.
                                if (getXVal(minHeight, ratio) < finalWidth) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______361______")
                                    totalWidth += deltaW - (getXVal(minHeight, ratio) - minWidth)
                                    totalHeight += (deltaW - (getXVal(
                                        minHeight,
                                        ratio
                                    ) - minWidth)) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______366______")
                                    totalHeight += getYVal(finalWidth, ratio) - finalHeight + deltaH
                                    totalWidth += (getYVal(finalWidth, ratio) - finalHeight + deltaH) * ratio
                                }
                            } else {
                                // The move ended on the tall side; which axis drives depends on
                                // whether the height implied by the current width exceeds
                                // finalHeight.
                                if (getYVal(totalWidth - padding, ratio) > finalHeight) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______373______")
                                    totalWidth += getXVal(finalHeight, ratio) - finalWidth + deltaW
                                    totalHeight += (getXVal(finalHeight, ratio) - finalWidth + deltaW) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______378______")
                                    totalHeight += deltaH - (getYVal(minWidth, ratio) - minHeight)
                                    totalWidth +=
                                        (deltaH - (getYVal(minWidth, ratio) - minHeight)) * ratio
                                }
                            }
                        }
                        lineAlineBOriginal >= 0F -> {
                            when {
                                lineA > 0F || lineAOriginal > 0F -> {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______387______")
                                    totalWidth += deltaW
                                    totalHeight += (deltaW) / ratio
                                }
                                else -> {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______392______")
                                    totalHeight += deltaH
                                    totalWidth += (deltaH) * ratio
                                }
                            }
                        }
                    }
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // The duplicates always follow the raw drag; without a locked ratio they become
                // the displayed size directly.
                totalWidthDuplicate += -diffPosX
                totalHeightDuplicate += -diffPosY
                if (!maintainAspectRatio)
                {
                    totalWidth = totalWidthDuplicate
                    totalHeight = totalHeightDuplicate
                }
                // First correction: move the box so its bottom-right corner returns to the point
                // recorded before the size change.
                val touchMode = BBoxTouchMode.BOTTOM_RIGHT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                // Re-records the fixed corner at the corrected position, for the correction that
                // follows the flip step.
                val newTouchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset + totalHeight
                )
                val newRotatedTouchPoint = getRotatedValue(
                    rotation,
                    newTouchPoint.x,
                    newTouchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                // avoid a zero-size box, then flip when an edge crosses the opposite one
                if (totalWidthDuplicate == 2 * bBoxPadding) {
                    // An inner width of exactly 0 is pushed to -1, so the next check mirrors it to
                    // +1 instead of leaving a zero-width shape.
                    totalWidthDuplicate -= 1F
                    if (totalWidth == 2 * bBoxPadding)
                        totalWidth--
                }
                // Mirrors the inner width about zero. Example: padding 20, duplicate 35 (inner -5)
                // becomes 35 - 2 * (35 - 40) = 45 (inner 5), and flipH toggles.
                if (totalWidthDuplicate < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    flipFlagH = true
                    totalWidthDuplicate -=
                        2 * (totalWidthDuplicate - (2 * bBoxPadding))
                    // With a locked ratio totalWidth is not mirrored here; only the duplicate is.
                    if (!maintainAspectRatio)
                        totalWidth -= 2 * (totalWidth - (2 * bBoxPadding))
                }
                if (totalHeightDuplicate == 2 * bBoxPadding) {
                    totalHeightDuplicate -= 1F
                    if (totalHeight == 2 * bBoxPadding)
                        totalHeight--
                }
                if (totalHeightDuplicate < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    flipFlagV = true
                    totalHeightDuplicate -=
                        2 * (totalHeightDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalHeight -= 2 * (totalHeight - (2 * bBoxPadding))
                }

                // Second correction, measured from the corner recorded after the first, takes up
                // the size change made by the flip.
                posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                // After a flip the box lies on the other side of the fixed corner, so the offsets
                // move by the inner width along the box's x axis (cos, sin) and the inner height
                // along its y axis (-sin, cos). Example: rotation 0, inner width 5, flipH only:
                // xOffset grows by 5 and the handle becomes TOP_RIGHT.
                val radian = Math.toRadians(rotation.toDouble())

                when {
                    flipFlagH && flipFlagV -> {
                        Log.d("flip", "::topLeft -> bottomRight::")
                        yOffset += (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset += (cos(radian).toFloat() * (totalWidth - padding))
                        yOffset += (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset -= (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
                    }
                    flipFlagH -> {
                        Log.d("flip", "::topLeft -> topRight::")
                        yOffset += (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset += (cos(radian).toFloat() * (totalWidth - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
                    }
                    flipFlagV -> {
                        Log.d("flip", "::topLeft -> bottomLeft::")
                        yOffset += (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset -= (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
                    }
                }
            }
            // Dragging the top edge keeps the bottom-middle point fixed and changes only the
            // height, plus the width by ratio when locked; this branch does not use the
            // duplicates.
            BBoxTouchMode.TOP_MIDDLE -> {
                val touchPoint =
                    PointF(
                        xOffset + (totalWidth / 2),
                        yOffset + totalHeight
                    )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                totalHeight -= diffPosY
                if (maintainAspectRatio) {
                    totalWidth -= (diffPosY * ratio)
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // Keeps the bottom-middle point where it was before the height change.
                val touchMode = BBoxTouchMode.BOTTOM_MIDDLE
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint =
                    PointF(
                        xOffset + (totalWidth / 2),
                        yOffset + totalHeight
                    )
                val newRotatedTouchPoint = getRotatedValue(
                    rotation,
                    newTouchPoint.x,
                    newTouchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                // avoid a zero-size box, then flip when the edge crosses the opposite one
                if (totalHeight == 2 * bBoxPadding) {
                    // Same zero guard as the corners, taking the width down by the matching ratio
                    // step when locked.
                    totalHeight -= 1F
                    if (maintainAspectRatio)
                        totalWidth -= (1F * ratio)
                }
                // Mirrors the height about zero and, when locked, the width by ratio; the offsets
                // are corrected and shifted up by the inner height only when a flip happens, and
                // the handle becomes BOTTOM_MIDDLE.
                if (totalHeight < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    val heightShift = 2 * (totalHeight - (2 * bBoxPadding))
                    totalHeight -= heightShift
                    if (maintainAspectRatio)
                        totalWidth -= heightShift * ratio
                    posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                    xOffset += posDiff.x
                    yOffset += posDiff.y

                    val radian = Math.toRadians(rotation.toDouble())
                    yOffset += (cos(radian).toFloat() * (totalHeight - padding))
                    xOffset -= (sin(radian).toFloat() * (totalHeight - padding))
                    this.bBoxTouchMode = touchMode
                }
            }
            // Mirror image of the top-left case: the bottom-left corner stays fixed, a drag right
            // grows the width and a drag down shrinks the height.
            BBoxTouchMode.TOP_RIGHT -> {
                flipFlagH = false
                flipFlagV = false
                val touchPoint = PointF(
                    xOffset,
                    yOffset + totalHeight
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                val minWidth =
                    abs(totalWidthDuplicate - 2 * bBoxPadding)
                val minHeight =
                    abs(totalHeightDuplicate - 2 * bBoxPadding)

                val finalWidth =
                    abs(totalWidthDuplicate - (2 * bBoxPadding) + diffPosX)
                val finalHeight =
                    abs(totalHeightDuplicate - (2 * bBoxPadding) - diffPosY)

                val deltaW = finalWidth - minWidth
                val deltaH = finalHeight - minHeight

                val lineAOriginal =
                    lineFunction(
                        minWidth,
                        minHeight,
                        ratio
                    )

                val lineA =
                    lineFunction(finalWidth, finalHeight, ratio)

                val lineAlineBOriginal = lineAOriginal * lineA

                if (maintainAspectRatio) {
                    when {
                        lineAlineBOriginal < 0F -> {
                            if (lineA > 0F) {
                                if (getXVal(minHeight, ratio) < finalWidth) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______493______")
                                    totalWidth += deltaW - (getXVal(minHeight, ratio) - minWidth)
                                    totalHeight += (deltaW - (getXVal(
                                        minHeight,
                                        ratio
                                    ) - minWidth)) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______498______")
                                    totalHeight += getYVal(finalWidth, ratio) - finalHeight + deltaH
                                    totalWidth += (getYVal(finalWidth, ratio) - finalHeight + deltaH) * ratio
                                }
                            } else {
                                if (getYVal(totalWidth - padding, ratio) > finalHeight) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______505______")
                                    totalWidth += getXVal(finalHeight, ratio) - finalWidth + deltaW
                                    totalHeight += (getXVal(finalHeight, ratio) - finalWidth + deltaW) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______510______")
                                    totalHeight += deltaH - (getYVal(minWidth, ratio) - minHeight)
                                    totalWidth +=
                                        (deltaH - (getYVal(minWidth, ratio) - minHeight)) * ratio
                                }
                            }
                        }
                        lineAlineBOriginal >= 0F -> {
                            when {
                                lineA > 0F || lineAOriginal > 0F -> {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______519______")
                                    totalWidth += deltaW
                                    totalHeight += (deltaW) / ratio
                                }
                                else -> {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______524______")
                                    totalHeight += deltaH
                                    totalWidth += (deltaH) * ratio
                                }
                            }
                        }
                    }
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // Width follows the drag directly since the dragged corner is on the right; height
                // shrinks with a downward drag.
                totalWidthDuplicate += diffPosX
                totalHeightDuplicate += -diffPosY
                if (!maintainAspectRatio) {
                    totalWidth = totalWidthDuplicate
                    totalHeight = totalHeightDuplicate
                }
                // Keeps the bottom-left corner where it was before the size change.
                val touchMode = BBoxTouchMode.BOTTOM_LEFT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint = PointF(
                    xOffset,
                    yOffset + totalHeight
                )
                val newRotatedTouchPoint =
                    getRotatedValue(
                        rotation,
                        newTouchPoint.x,
                        newTouchPoint.y,
                        xOffset + (totalWidth / 2),
                        yOffset + (totalHeight / 2)
                    )

                // avoid a zero-size box, then flip when an edge crosses the opposite one
                if (totalWidthDuplicate == 2 * bBoxPadding) {
                    totalWidthDuplicate -= 1F
                    if (totalWidth == 2 * bBoxPadding)
                        totalWidth--
                }
                if (totalWidthDuplicate < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    flipFlagH = true
                    totalWidthDuplicate -=
                        2 * (totalWidthDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalWidth -= 2 * (totalWidth - (2 * bBoxPadding))
                }
                if (totalHeightDuplicate == 2 * bBoxPadding) {
                    totalHeightDuplicate -= 1F
                    if (totalHeight == 2 * bBoxPadding)
                        totalHeight--
                }
                if (totalHeightDuplicate < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    flipFlagV = true
                    totalHeightDuplicate -=
                        2 * (totalHeightDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalHeight -= 2 * (totalHeight - (2 * bBoxPadding))
                }
                posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y
                val radian = Math.toRadians(rotation.toDouble())
                // Flip shifts use the opposite sign on the width term from the top-left case,
                // because the box now extends left of the fixed corner.
                when {
                    flipFlagH && flipFlagV -> {
                        Log.d("flip", "::topRight -> bottomLeft::")
                        yOffset -= (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset -= (cos(radian).toFloat() * (totalWidth - padding))
                        yOffset += (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset -= (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
                    }
                    flipFlagH -> {
                        Log.d("flip", "::topRight -> topLeft::")
                        yOffset -= (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset -= (cos(radian).toFloat() * (totalWidth - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
                    }
                    flipFlagV -> {
                        Log.d("flip", "::topRight -> bottomRight::")
                        yOffset += (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset -= (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
                    }
                }
            }
            // Dragging the right edge keeps the left-middle point fixed; a drag right adds to the
            // width, and the height follows by ratio when locked.
            BBoxTouchMode.MIDDLE_RIGHT -> {
                val touchPoint = PointF(
                    xOffset,
                    yOffset + (totalHeight / 2)
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                totalWidth += diffPosX
                if (maintainAspectRatio) {
                    totalHeight += diffPosX / ratio
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // Keeps the left-middle point where it was before the width change.
                val touchMode = BBoxTouchMode.MIDDLE_LEFT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint = PointF(
                    xOffset,
                    yOffset + (totalHeight / 2)
                )
                val newRotatedTouchPoint =
                    getRotatedValue(
                        rotation,
                        newTouchPoint.x,
                        newTouchPoint.y,
                        xOffset + (totalWidth / 2),
                        yOffset + (totalHeight / 2)
                    )

                if (totalWidth == 2 * bBoxPadding) {
                    totalWidth -= 1F
                    if (maintainAspectRatio)
                        totalHeight -= 1F / ratio
                }
                // When the right edge passes the left one, the width is mirrored, the offsets move
                // left by the inner width along the box's x axis, and the handle becomes
                // MIDDLE_LEFT.
                if (totalWidth < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    val widthShift = 2 * (totalWidth - (2 * bBoxPadding))
                    totalWidth -= widthShift
                    if (maintainAspectRatio)
                        totalHeight -= widthShift / ratio

                    posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                    xOffset += posDiff.x
                    yOffset += posDiff.y

                    val radian = Math.toRadians(rotation.toDouble())
                    yOffset -= (sin(radian).toFloat() * (totalWidth - padding))
                    xOffset -= (cos(radian).toFloat() * (totalWidth - padding))
                    this.bBoxTouchMode = touchMode
                }
            }
            // Dragging the left edge keeps the right-middle point fixed, so a drag right shrinks
            // the width.
            BBoxTouchMode.MIDDLE_LEFT -> {
                val touchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset + (totalHeight / 2)
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                totalWidth -= diffPosX
                if (maintainAspectRatio) {
                    totalHeight -= diffPosX / ratio
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // Keeps the right-middle point where it was before the width change.
                val touchMode = BBoxTouchMode.MIDDLE_RIGHT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset + (totalHeight / 2)
                )
                val newRotatedTouchPoint =
                    getRotatedValue(
                        rotation,
                        newTouchPoint.x,
                        newTouchPoint.y,
                        xOffset + (totalWidth / 2),
                        yOffset + (totalHeight / 2)
                    )
                if (totalWidth == 2 * bBoxPadding) {
                    totalWidth -= 1F
                    if (maintainAspectRatio)
                        totalHeight -= 1F / ratio
                }
                // A crossed left edge mirrors the width, moves the offsets right by the inner
                // width along the box's x axis, and switches to MIDDLE_RIGHT.
                if (totalWidth < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    val widthShift = 2 * (totalWidth - (2 * bBoxPadding))
                    totalWidth -= widthShift
                    if (maintainAspectRatio)
                        totalHeight -= widthShift / ratio

                    posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                    xOffset += posDiff.x
                    yOffset += posDiff.y

                    val radian = Math.toRadians(rotation.toDouble())
                    yOffset += (sin(radian).toFloat() * (totalWidth - padding))
                    xOffset += (cos(radian).toFloat() * (totalWidth - padding))
                    this.bBoxTouchMode = touchMode
                }
            }
            // Keeps the top-left corner, at (xOffset, yOffset), fixed; a drag right or down grows
            // the box.
            BBoxTouchMode.BOTTOM_RIGHT -> {
                flipFlagH = false
                flipFlagV = false
                val touchPoint = PointF(
                    xOffset,
                    yOffset
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                val minWidth =
                    abs(totalWidthDuplicate - 2 * bBoxPadding)
                val minHeight =
                    abs(totalHeightDuplicate - 2 * bBoxPadding)

                // Both diffs are added because the dragged corner moves with the drag.
                val finalWidth =
                    abs(totalWidthDuplicate - (2 * bBoxPadding) + diffPosX)
                val finalHeight =
                    abs(totalHeightDuplicate - (2 * bBoxPadding) + diffPosY)

                val deltaW = finalWidth - minWidth
                val deltaH = finalHeight - minHeight

                val lineAOriginal =
                    lineFunction(
                        minWidth,
                        minHeight,
                        ratio
                    )

                val lineA =
                    lineFunction(finalWidth, finalHeight, ratio)

                val lineAlineBOriginal = lineAOriginal * lineA

                if (maintainAspectRatio) {
                    when {
                        lineAlineBOriginal < 0F -> {
                            if (lineA > 0F) {
                                if (getXVal(minHeight, ratio) < finalWidth) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______928______")
                                    totalWidth += deltaW - (getXVal(minHeight, ratio) - minWidth)
                                    totalHeight += (deltaW - (getXVal(
                                        minHeight,
                                        ratio
                                    ) - minWidth)) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______933______")
                                    totalHeight += getYVal(finalWidth, ratio) - finalHeight + deltaH
                                    totalWidth += (getYVal(finalWidth, ratio) - finalHeight + deltaH) * ratio
                                }
                            } else {
                                if (getYVal(totalWidth - padding, ratio) > finalHeight) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______940______")
                                    totalWidth += getXVal(finalHeight, ratio) - finalWidth + deltaW
                                    totalHeight += (getXVal(finalHeight, ratio) - finalWidth + deltaW) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______945______")
                                    totalHeight += deltaH - (getYVal(minWidth, ratio) - minHeight)
                                    totalWidth +=
                                        (deltaH - (getYVal(minWidth, ratio) - minHeight)) * ratio
                                }
                            }
                        }
                        lineAlineBOriginal >= 0F -> {
                            when {
                                lineA > 0F || lineAOriginal > 0F -> {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______954______")
                                    totalWidth += deltaW
                                    totalHeight += (deltaW) / ratio
                                }
                                else -> {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______959______")
                                    totalHeight += deltaH
                                    totalWidth += (deltaH) * ratio
                                }
                            }
                        }
                    }
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                totalWidthDuplicate += diffPosX
                totalHeightDuplicate += diffPosY
                if (!maintainAspectRatio) {
                    totalWidth = totalWidthDuplicate
                    totalHeight = totalHeightDuplicate
                }
                // Keeps the top-left corner where it was before the size change.
                val touchMode = BBoxTouchMode.TOP_LEFT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint = PointF(
                    xOffset,
                    yOffset
                )
                val newRotatedTouchPoint =
                    getRotatedValue(
                        rotation,
                        newTouchPoint.x,
                        newTouchPoint.y,
                        xOffset + (totalWidth / 2),
                        yOffset + (totalHeight / 2)
                    )

                // avoid a zero-size box, then flip when an edge crosses the opposite one
                if (totalWidthDuplicate == 2 * bBoxPadding) {
                    totalWidthDuplicate -= 1F
                    if (totalWidth == 2 * bBoxPadding)
                        totalWidth--
                }
                if (totalWidthDuplicate < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    flipFlagH = true
                    totalWidthDuplicate -=
                        2 * (totalWidthDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalWidth -= 2 * (totalWidth - (2 * bBoxPadding))
                }
                if (totalHeightDuplicate == 2 * bBoxPadding) {
                    totalHeightDuplicate -= 1F
                    if (totalHeight == 2 * bBoxPadding)
                        totalHeight--
                }
                if (totalHeightDuplicate < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    flipFlagV = true
                    totalHeightDuplicate -=
                        2 * (totalHeightDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalHeight -= 2 * (totalHeight - (2 * bBoxPadding))
                }
                posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y
                val radian = Math.toRadians(rotation.toDouble())
                // Both axes flipped makes the handle TOP_LEFT and moves the offsets back by the
                // inner width and height along the box axes; a single flip moves along one axis
                // only.
                when {
                    flipFlagH && flipFlagV -> {
                        Log.d("flip", "::bottomRight -> topLeft::")
                        yOffset -= (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset -= (cos(radian).toFloat() * (totalWidth - padding))
                        yOffset -= (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset += (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
                    }
                    flipFlagH -> {
                        Log.d("flip", "::bottomRight -> bottomLeft::")
                        yOffset -= (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset -= (cos(radian).toFloat() * (totalWidth - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_LEFT
                    }
                    flipFlagV -> {
                        Log.d("flip", "::bottomRight -> topRight::")
                        yOffset -= (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset += (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
                    }
                }
            }
            // Dragging the bottom edge keeps the top-middle point fixed; a drag down adds to the
            // height, and the width follows by ratio when locked.
            BBoxTouchMode.BOTTOM_MIDDLE -> {
                val touchPoint =
                    PointF(
                        xOffset + (totalWidth / 2),
                        yOffset
                    )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                totalHeight += diffPosY
                if (maintainAspectRatio) {
                    totalWidth += (diffPosY * ratio)
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                // Keeps the top-middle point where it was before the height change.
                val touchMode = BBoxTouchMode.TOP_MIDDLE
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint =
                    PointF(
                        xOffset + (totalWidth / 2),
                        yOffset
                    )
                val newRotatedTouchPoint = getRotatedValue(
                    rotation,
                    newTouchPoint.x,
                    newTouchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                // avoid a zero-size box, then flip when the edge crosses the opposite one
                if (totalHeight == 2 * bBoxPadding) {
                    totalHeight -= 1F
                    if (maintainAspectRatio)
                        totalWidth -= (1F * ratio)
                }
                // When the bottom edge passes the top one, the height is mirrored, the offsets
                // move up by the inner height along the box's y axis, and the handle becomes
                // TOP_MIDDLE.
                if (totalHeight < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    val heightShift = 2 * (totalHeight - (2 * bBoxPadding))
                    totalHeight -= heightShift
                    if (maintainAspectRatio)
                        totalWidth -= heightShift * ratio
                    posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                    xOffset += posDiff.x
                    yOffset += posDiff.y

                    val radian = Math.toRadians(rotation.toDouble())
                    yOffset -= (cos(radian).toFloat() * (totalHeight - padding))
                    xOffset += (sin(radian).toFloat() * (totalHeight - padding))
                    this.bBoxTouchMode = touchMode
                }
            }
            // Keeps the top-right corner fixed; a drag left grows the width and a drag down grows
            // the height.
            BBoxTouchMode.BOTTOM_LEFT -> {
                flipFlagH = false
                flipFlagV = false
                val touchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset
                )
                val rotatedTouchPoint = getRotatedValue(
                    rotation,
                    touchPoint.x,
                    touchPoint.y,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )

                val minWidth =
                    abs(totalWidthDuplicate - 2 * bBoxPadding)
                val minHeight =
                    abs(totalHeightDuplicate - 2 * bBoxPadding)

                val finalWidth =
                    abs(totalWidthDuplicate - (2 * bBoxPadding) - diffPosX)
                val finalHeight =
                    abs(totalHeightDuplicate - (2 * bBoxPadding) + diffPosY)

                val deltaW = finalWidth - minWidth
                val deltaH = finalHeight - minHeight

                val lineAOriginal =
                    lineFunction(
                        minWidth,
                        minHeight,
                        ratio
                    )

                val lineA =
                    lineFunction(finalWidth, finalHeight, ratio)

                val lineAlineBOriginal = lineAOriginal * lineA

                if (maintainAspectRatio) {
                    when {
                        lineAlineBOriginal < 0F -> {
                            if (lineA > 0F) {
                                if (getXVal(minHeight, ratio) < finalWidth) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______796______")
                                    totalWidth += deltaW - (getXVal(minHeight, ratio) - minWidth)
                                    totalHeight += (deltaW - (getXVal(
                                        minHeight,
                                        ratio
                                    ) - minWidth)) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______801______")
                                    totalHeight += getYVal(finalWidth, ratio) - finalHeight + deltaH
                                    totalWidth += (getYVal(finalWidth, ratio) - finalHeight + deltaH) * ratio
                                }
                            } else {
                                if (getYVal(totalWidth - padding, ratio) > finalHeight) {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______808______")
                                    totalWidth += getXVal(finalHeight, ratio) - finalWidth + deltaW
                                    totalHeight += (getXVal(finalHeight, ratio) - finalWidth + deltaW) / ratio
                                } else {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______813______")
                                    totalHeight += deltaH - (getYVal(minWidth, ratio) - minHeight)
                                    totalWidth +=
                                        (deltaH - (getYVal(minWidth, ratio) - minHeight)) * ratio
                                }
                            }
                        }
                        lineAlineBOriginal >= 0F -> {
                            when {
                                lineA > 0F || lineAOriginal > 0F -> {
                                    Log.d("aspect", "X - increment")
                                    Log.d("aspect", "______822______")
                                    totalWidth += deltaW
                                    totalHeight += (deltaW) / ratio
                                }
                                else -> {
                                    Log.d("aspect", "Y - increment")
                                    Log.d("aspect", "______827______")
                                    totalHeight += deltaH
                                    totalWidth += (deltaH) * ratio
                                }
                            }
                        }
                    }
                    Log.d(
                        "aspect",
                        "::::${ratio}____${(totalWidth - padding) / (totalHeight - padding)}::::"
                    )
                }
                totalWidthDuplicate += -diffPosX
                totalHeightDuplicate += diffPosY
                if (!maintainAspectRatio) {
                    totalWidth = totalWidthDuplicate
                    totalHeight = totalHeightDuplicate
                }
                // Keeps the top-right corner where it was before the size change.
                val touchMode = BBoxTouchMode.TOP_RIGHT
                var posDiff = getRotatedPos(touchMode, rotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y

                val newTouchPoint = PointF(
                    xOffset + totalWidth,
                    yOffset
                )
                val newRotatedTouchPoint =
                    getRotatedValue(
                        rotation,
                        newTouchPoint.x,
                        newTouchPoint.y,
                        xOffset + (totalWidth / 2),
                        yOffset + (totalHeight / 2)
                    )

                // avoid a zero-size box, then flip when an edge crosses the opposite one
                if (totalWidthDuplicate == 2 * bBoxPadding) {
                    totalWidthDuplicate -= 1F
                    if (totalWidth == 2 * bBoxPadding)
                        totalWidth--
                }
                if (totalWidthDuplicate < 2 * bBoxPadding) {
                    flipH = flipH.not()
                    flipFlagH = true
                    totalWidthDuplicate -=
                        2 * (totalWidthDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalWidth -= 2 * (totalWidth - (2 * bBoxPadding))
                }
                if (totalHeightDuplicate == 2 * bBoxPadding) {
                    totalHeightDuplicate -= 1F
                    if (totalHeight == 2 * bBoxPadding)
                        totalHeight--
                }
                if (totalHeightDuplicate < 2 * bBoxPadding) {
                    flipV = flipV.not()
                    flipFlagV = true
                    totalHeightDuplicate -=
                        2 * (totalHeightDuplicate - (2 * bBoxPadding))
                    if (!maintainAspectRatio)
                        totalHeight -= 2 * (totalHeight - (2 * bBoxPadding))
                }
                posDiff = getRotatedPos(touchMode, newRotatedTouchPoint)
                xOffset += posDiff.x
                yOffset += posDiff.y
                val radian = Math.toRadians(rotation.toDouble())
                // Flip shifts move the offsets toward the fixed top-right corner: right by the
                // inner width when flipping horizontally, up by the inner height when flipping
                // vertically.
                when {
                    flipFlagH && flipFlagV -> {
                        Log.d("flip", "::bottomLeft -> topRight::")
                        yOffset += (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset += (cos(radian).toFloat() * (totalWidth - padding))
                        yOffset -= (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset += (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_RIGHT
                    }
                    flipFlagH -> {
                        Log.d("flip", "::bottomLeft -> bottomRight::")
                        yOffset += (sin(radian).toFloat() * (totalWidth - padding))
                        xOffset += (cos(radian).toFloat() * (totalWidth - padding))
                        this.bBoxTouchMode = BBoxTouchMode.BOTTOM_RIGHT
                    }
                    flipFlagV -> {
                        Log.d("flip", "::bottomLeft -> topLeftt::")
                        yOffset -= (cos(radian).toFloat() * (totalHeight - padding))
                        xOffset += (sin(radian).toFloat() * (totalHeight - padding))
                        this.bBoxTouchMode = BBoxTouchMode.TOP_LEFT
                    }
                }
            }
            else -> {
            }
        }
        // Only redraws; the layout size and translation change when updateLayoutParams runs.
        invalidate()
    }

    /**
     * The gesture detector uses this view as its listener; setWillNotDraw(false) is needed because
     * a FrameLayout skips onDraw by default.
     */
    init {
        gDetector = GestureDetector(context, this)

        setWillNotDraw(false)

        paint.isDither = true
        // Round caps and anti-aliasing apply to every stroke, including the dashed frame.
        paint.strokeCap = Paint.Cap.ROUND

        paint.isAntiAlias = true
    }

    /**
     * Layers in a fixed order: frame, anchor line, filled handles, yellow modifier fills, white
     * handle outlines, black modifier outlines, connector points, the top anchor icon, then the
     * size labels while resizing. Each step relies on paint settings left by the one before, so
     * reordering changes colours.
     */
    override fun onDraw(canvas: Canvas) {
        // Local copy of the inherited radius, used for every handle size in this pass.
        val radiusDisp = this.radiusDisp
        // draw bbox rect
        paint.color = bBoxRectColor
        paint.style = Paint.Style.STROKE
        // Solid frame while resizing, dashed otherwise.
        if (isResizing)
            paint.pathEffect = null
        else
            paint.pathEffect = pathEffect
        paint.strokeWidth = strokeWidth
        canvas.drawRect(
            bBoxPadding,
            bBoxPadding,
            totalWidth - bBoxPadding,
            totalHeight - bBoxPadding,
            paint
        )

        // The anchor line joins the frame to the anchor: up 6 radii from the top middle for
        // ANCHOR_ON_TOP, or diagonally from the top-right corner to the corner anchor.
        when {
            isAnchorVisible && !isResizing -> {
                // Render anchor line
                when (bBoxDesign) {
                    ANCHOR_ON_TOP -> {
                        // Draw the anchor line above the top middle point
                        canvas.drawLine(
                            totalWidth / 2,
                            bBoxPadding - (6 * radiusDisp),
                            totalWidth / 2,
                            bBoxPadding,
                            paint
                        )
                    }
                    ANCHOR_ON_CORNER -> {
                        canvas.drawLine(
                            (totalWidth - bBoxPadding + (3 * radiusDisp * sqrt(2.0).toFloat())),
                            bBoxPadding - (3 * radiusDisp * sqrt(2.0).toFloat()),
                            totalWidth - bBoxPadding,
                            bBoxPadding,
                            paint
                        )
                    }
                }
            }
        }

        // Fill the end points, grey when the shape cannot be edited
        if (shapeLock || isInnerShapeSelected)
            paint.color = Color.GRAY
        else
            paint.color = bBoxEndPointColor
        paint.style = Paint.Style.FILL
        // The dash must be cleared here, since the handles use the same paint as the frame.
        paint.pathEffect = null

        // draw the end points of View
        drawBboxPoints(canvas, radiusDisp)

        // Yellow fill for the modifier diamonds, drawn before their outlines.
        paint.color = Color.YELLOW
        if (isAnchorVisible && !isResizing) drawModifiers(canvas, radiusDisp)
        // Draw the outer boundary for the Circle
        paint.style = Paint.Style.STROKE
        paint.color = Color.WHITE
        paint.strokeWidth = strokeWidth

        // Second pass over the same handles with a white stroke, which outlines them.
        drawBboxPoints(canvas, radiusDisp)
        paint.color = Color.BLACK

        if (isAnchorVisible && !isResizing) drawModifiers(canvas, radiusDisp)
        // Connector points are drawn with the black stroke; they need isConnectorPointsVisible and
        // appear only for ANCHOR_ON_CORNER.
        if (isConnectorPointsVisible && !isResizing) drawConnectorPoints(canvas, radiusDisp)

        // The icon's arc is centred one radius above the top of the anchor line; obtainTouchMode
        // tests the line's end point.
        if (isAnchorVisible && !isResizing && bBoxDesign == ANCHOR_ON_TOP) {
            drawAnchor(
                canvas,
                totalWidth / 2,
                bBoxPadding - (6 * radiusDisp),
                radiusDisp
            )
        }

        // Labels show only during a resize; onBBoxResize sets isResizing.
        if (isResizing)
            drawBboxDimensions(canvas)
    }

    /**
     * Each event's raw position is turned by minus the view rotation, so its difference from the
     * previous turned point is the drag in the box's own axes; rotation is linear, so turning
     * about the screen origin rather than the box centre leaves that difference unchanged. After
     * the action is handled, the turned point is stored, the layout is pushed and the event goes
     * to the gesture detector.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var isActionDown = false

        val currentPoint = MathUtil.getRotatedValue(
            -Math.round(rotation),
            event.rawX,
            event.rawY,
            0F,
            0F
        )
        val posDiffX = currentPoint.x - initRX
        val posDiffY = currentPoint.y - initRY
        // Nothing runs when locked or detached from the window.
        if (!shapeLock && isAttachedToWindow) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // saving the touch-down point in view coordinates
                    initX = event.x
                    initY = event.y

                    // The snap handler must know the handle before any snapping on this drag.
                    val touchMode = obtainTouchMode(event)
                    bBoxTouchMode = touchMode
                    snapHandler.setBBoxTouchMode(touchMode)
                    // Returning false on a miss declines the gesture, so its later events are not
                    // delivered here and the previous-point state is left untouched.
                    if (bBoxTouchMode == BBoxTouchMode.NONE) return false
                    if (bBoxTouchMode == MODIFIER_FIRST ||
                        bBoxTouchMode == MODIFIER_SECOND ||
                        bBoxTouchMode == MODIFIER_THIRD ||
                        bBoxTouchMode == MODIFIER_FOURTH
                    ) {
                        // Maps the modifier mode to preset handle index 0 to 3.
                        val handleIndex: Int = when (bBoxTouchMode) {
                            MODIFIER_FIRST -> 0
                            MODIFIER_SECOND -> 1
                            MODIFIER_THIRD -> 2
                            MODIFIER_FOURTH -> 3
                            else -> throw Exception("NOT POSSIBLE AS SHAPE HAS ONLY THREE MODIFIERS")
                        }
                        // The touch is converted to page coordinates by removing the padding and
                        // adding the shape position, which is the form configureModifiersFor
                        // expects.
                        modifierInfo = configureModifiersFor(
                            handleIndex,
                            PointF(
                                event.x - bBoxPadding + transform.pos.left,
                                event.y - bBoxPadding + transform.pos.top
                            )
                        )
                    } else if (bBoxTouchMode == BBoxTouchMode.TOP_MIDDLE_CONNECTOR_POINT || bBoxTouchMode == BBoxTouchMode.BOTTOM_MIDDLE_CONNECTOR_POINT || bBoxTouchMode == BBoxTouchMode.MIDDLE_LEFT_CONNECTOR_POINT || bBoxTouchMode == BBoxTouchMode.MIDDLE_RIGHT_CONNECTOR_POINT) {
                        // Starts a connector: find this shape's connector point nearest the touch,
                        // then report a new connector from that point to the touch, both in page
                        // coordinates.
                        val currentPoint = PointF(
                            (event.x - bBoxPadding),
                            (event.y - bBoxPadding)
                        )
                        val transform = transform
                        // Connector points are looked up in the unflipped shape, so the touch is
                        // mirrored into that frame first.
                        if (flipH)
                            currentPoint.x = transform.dim.width - currentPoint.x
                        if (flipV)
                            currentPoint.y = transform.dim.height - currentPoint.y
                        val shapeStartPair = snapHandler.getNearestConnectorPointPair(currentPoint, shapeID)
                        val startPoint = shapeStartPair.first
                        // Reset to the unflipped touch, which is where the new connector's free
                        // end starts.
                        currentPoint.set(
                            (event.x - bBoxPadding),
                            (event.y - bBoxPadding)
                        )
                        // Rotate about the shape centre by the shape rotation and add the shape
                        // position to reach page coordinates.
                        val currentPointGX = MathUtil.getRotatedValue(
                            transform.rotate,
                            currentPoint.x,
                            currentPoint.y,
                            transform.dim.width / 2,
                            transform.dim.height / 2
                        )
                        currentPointGX.x += transform.pos.left
                        currentPointGX.y += transform.pos.top
                        val currentpointGx = PointF(currentPointGX.x, currentPointGX.y)
                        // Undo the mirroring on the found point before the same page conversion.
                        if (flipH)
                            startPoint.x = transform.dim.width - startPoint.x
                        if (flipV)
                            startPoint.y = transform.dim.height - startPoint.y
                        val rotatedPoint1 = getRotatedValue(
                            transform.rotate,
                            startPoint.x,
                            startPoint.y,
                            transform.dim.width / 2,
                            transform.dim.height / 2
                        )
                        val startPointGx = PointF(
                            rotatedPoint1.x + transform.pos.left,
                            rotatedPoint1.y + transform.pos.top
                        )
                        // Records which shape, and which of its connector points, the connector
                        // starts from.
                        val senderInfo = ConnectedConnectorInfo(shapeID,shapeStartPair.second)
                        getBBoxEventListener()?.onInsertFlowChartConnector(
                            startPointGx.x,
                            startPointGx.y,
                            currentpointGx.x,
                            currentpointGx.y,
                            senderInfo
                        )
                        // The snap handler is then set up for the connector's own box, spanning
                        // start to touch, unrotated and without a locked ratio.
                        val x = min(currentpointGx.x, startPointGx.x)
                        val y = min(currentpointGx.y, startPointGx.y)
                        val width = abs(currentpointGx.x - startPointGx.x)
                        val height = abs(currentpointGx.y - startPointGx.y)
                        // Direction picks the corner being dragged. Example: start (100, 100),
                        // touch (60, 150): flipH true, flipV false, so the mode is BOTTOM_LEFT,
                        // with a box at (60, 100) of size 40 by 50.
                        val flipFlagHC = startPointGx.x > currentpointGx.x
                        val flipFlagVC = startPointGx.y > currentpointGx.y
                        initialConnectorWidth = width
                        initialConnectorHeight = height
                        snapHandler.setInitialWidthAndHeight(width, height)
                        snapHandler.setFlip(flipFlagHC, flipFlagVC)
                        snapHandler.setTotalWidthAndTotalHeight(
                            width + (2 * bBoxPadding),
                            height + (2 * bBoxPadding)
                        )
                        snapHandler.updateRotation(0f)
                        val mode = when {
                            !flipFlagHC && !flipFlagVC -> BBoxTouchMode.BOTTOM_RIGHT
                            !flipFlagHC && flipFlagVC -> BBoxTouchMode.TOP_RIGHT
                            flipFlagHC && !flipFlagVC -> BBoxTouchMode.BOTTOM_LEFT
                            else -> BBoxTouchMode.TOP_LEFT
                        }
                        snapHandler.setBBoxTouchMode(mode)
                        snapHandler.setOffset(
                            x - bBoxPadding,
                            y - bBoxPadding
                        )
                        snapHandler.setMaintainAspectRatio(false)
                        snapHandler.increaseSnapVolume()
                    }
                    // Stops the parent from taking over the gesture once a target is grabbed.
                    parent.requestDisallowInterceptTouchEvent(true)
                    // A listener must be set before touches arrive: the !! throws when
                    // getBBoxEventListener() returns null.
                    getBBoxEventListener()?.onBBoxDown(shapeID, bBoxTouchMode, rotation)!!
                    // Marks the event consumed even when a double tap is confirmed.
                    isActionDown = true
                }
                MotionEvent.ACTION_MOVE -> {
                    when (bBoxTouchMode) {
                        MODIFIER_FIRST, MODIFIER_SECOND, MODIFIER_THIRD, MODIFIER_FOURTH -> {
                            // Same page-coordinate conversion as on ACTION_DOWN, so getModifiers
                            // measures against the stored guide segments.
                            val currentPointM =
                                PointF(
                                    event.x - bBoxPadding + transform.pos.left,
                                    event.y - bBoxPadding + transform.pos.top
                                )

                            val modifiers = getModifiers(modifierInfo, currentPointM.x, currentPointM.y)
                            getBBoxEventListener()?.onBBoxModifiersBeingResized(
                                shapeID,
                                modifiers
                            )
                        }
                        BBoxTouchMode.TOP_MIDDLE_CONNECTOR_POINT, BBoxTouchMode.BOTTOM_MIDDLE_CONNECTOR_POINT, BBoxTouchMode.MIDDLE_LEFT_CONNECTOR_POINT, BBoxTouchMode.MIDDLE_RIGHT_CONNECTOR_POINT -> {
                            // The initialWidth factors cancel, leaving the drag as a fraction of
                            // the connector size, which is then turned by the view rotation back
                            // into page axes. Example: connector width 40, drag 8 at rotation 0
                            // gives 0.2; after snapping, 0.2 * 40 / zoom 2 gives 4.
                            val connectorDiffX = posDiffX / initialWidth * initialWidth / initialConnectorWidth
                            val connectorDiffY = posDiffY / initialHeight * initialHeight / initialConnectorHeight
                            val radian = Math.toRadians(rotation.toDouble())
                            // rotate the drag into page coordinates before snapping
                            val snapped = snapResizeConnector(
                                (cos(radian) * connectorDiffX - sin(radian) * connectorDiffY).toFloat(),
                                (sin(radian) * connectorDiffX + cos(radian) * connectorDiffY).toFloat(),
                                endConnectedConnectorInfo
                            )
                            val connectorWidth = snapped.first * initialConnectorWidth / iTalkToZoomView.zoomScale.toFloat()
                            val connectorHeight = snapped.second * initialConnectorHeight / iTalkToZoomView.zoomScale.toFloat()
                            getBBoxEventListener()?.onResizeFlowChartConnector(
                                connectorWidth,
                                connectorHeight,
                                endConnectedConnectorInfo
                            )
                        }
                        BBoxTouchMode.ANCHOR -> {
                            // rotatedPoint is the touch turned into the parent's axes about the
                            // box centre; shifted by the offsets, it is the point sent to the
                            // listener.
                            val angle = rotationValue.toInt()
                            val rotatedPoint = getRotatedValue(
                                angle,
                                event.x,
                                event.y,
                                totalWidth / 2,
                                totalHeight / 2
                            )
                            // Absolute angle from getAnchorRotation; subtracting the previous
                            // move's angle gives this move's step, which is snapped when snapping
                            // is on.
                            val currentRotation = getAnchorRotation(event.x, event.y)

                            val rotationToBeUsed = if(isSnapEnable) snapRotate(currentRotation - rotationValueDup) else (currentRotation - rotationValueDup)
                            rotationValueDup = currentRotation.toFloat()
                            // Keeps rotationValue between 0 and 360. Example: at 350 with a step
                            // of 15 the sum 365 is over 360, so 15 - 360 is added and the value
                            // becomes 5.
                            rotationValue += if (rotationValue + rotationToBeUsed > 360)
                                rotationToBeUsed - 360
                            else if (rotationValue + rotationToBeUsed < 0)
                                rotationToBeUsed + 360
                             else
                                rotationToBeUsed
                            // The listener receives the step, not the absolute angle.
                            getBBoxEventListener()?.onBboxRotate(
                                shapeID,
                                rotationToBeUsed,
                                PointF(
                                    rotatedPoint.x + xOffset,
                                    rotatedPoint.y + yOffset
                                )
                            )
                        }
                        NONE -> {}
                        else -> {
                            // The drag as a fraction of the size captured by setInitialDimen, so a
                            // receiver can scale it by its own size; snapping, when on, works on
                            // these fractions.
                            val resizeValueX = posDiffX / initialWidth
                            val resizeValueY = posDiffY / initialHeight
                            val (diffX, diffY) =
                                if (isSnapEnable)
                                    snapResize(resizeValueX, resizeValueY)
                                else
                                    Pair(resizeValueX, resizeValueY)
                            getBBoxEventListener()?.onBBoxResize(
                                shapeID,
                                bBoxTouchMode,
                                rotation,
                                diffX,
                                diffY
                            )
                        }
                    }
                }
                // A second finger switches to ROTATE and records the two-finger angle, with values
                // at or below 0 raised by 360, so -30 becomes 330 and 0 becomes 360.
                MotionEvent.ACTION_POINTER_DOWN -> {
                    bBoxTouchMode = BBoxTouchMode.ROTATE
                    initRotation = if (getRotation(event) > 0)
                        getRotation(event)
                    else
                        getRotation(event) + 360
                }
                // Lifting one of several fingers clears the handle and pushes the layout.
                MotionEvent.ACTION_POINTER_UP -> {
                    bBoxTouchMode = BBoxTouchMode.NONE
                    updateLayoutParams()
                }
                // End-of-gesture work runs only when a listener is set; without one nothing in
                // this branch runs, including the redraw.
                MotionEvent.ACTION_UP -> {
                    getBBoxEventListener()?.let {
                        when (bBoxTouchMode) {
                            MODIFIER_FIRST, MODIFIER_SECOND, MODIFIER_THIRD, MODIFIER_FOURTH -> {
                                val currentPointM =
                                    PointF(
                                        event.x - bBoxPadding + transform.pos.left,
                                        event.y - bBoxPadding + transform.pos.top
                                    )
                                val modifiers = getModifiers(modifierInfo, currentPointM.x, currentPointM.y)
                                it.onBBoxModifiersResizeEventEnded(shapeID, modifiers)
                            }
                            BBoxTouchMode.TOP_MIDDLE_CONNECTOR_POINT, BBoxTouchMode.BOTTOM_MIDDLE_CONNECTOR_POINT, BBoxTouchMode.MIDDLE_LEFT_CONNECTOR_POINT, BBoxTouchMode.MIDDLE_RIGHT_CONNECTOR_POINT ->{
                                // The end point is converted to page coordinates as on
                                // ACTION_DOWN; the raw screen point is sent as well.
                                val currentPoint = PointF(
                                    event.x - bBoxPadding,
                                    event.y - bBoxPadding
                                )
                                val transform = transform
                                val currentPointGX = MathUtil.getRotatedValue(
                                    transform.rotate,
                                    currentPoint.x,
                                    currentPoint.y,
                                    transform.dim.width / 2,
                                    transform.dim.height / 2
                                )
                                currentPointGX.x += transform.pos.left
                                currentPointGX.y += transform.pos.top
                                val currentpointGx = PointF(currentPointGX.x, currentPointGX.y)
                                it.onFlowChartConnectorEventEnded(
                                    event.rawX,
                                    event.rawY,
                                    currentpointGx.x,
                                    currentpointGx.y
                                )
                            }
                            else -> {
                                // Ends a resize: report the final transform, clear snap
                                // allowances, and resync the snap handler and the duplicates to
                                // the current size so the next drag starts from it.
                                it.onBboxEventEnded(shapeID, transform)
                                snapHandler.resetAllowances()
                                snapHandler.setTotalWidthAndTotalHeight(totalWidth, totalHeight)
                                snapHandler.setOffset(xOffset, yOffset)
                                totalWidthDuplicate = totalWidth
                                totalHeightDuplicate = totalHeight
                            }
                        }
                        reDrawBBoxView()
                        // Clears the double-tap flag so later events are consumed again.
                        isDoubleTapConfirmed = false
                    }
                }
            }

            // Store the turned point so the next event's drag is measured from here.
            initRX = currentPoint.x
            initRY = currentPoint.y

            // Pushes size, offsets and rotation to the view after every processed event.
            updateLayoutParams()
            gDetector.onTouchEvent(event)
        }
        // Consumes the event unless locked, or unless a double tap is confirmed outside
        // ACTION_DOWN.
        return (isDoubleTapConfirmed.not() || isActionDown) && shapeLock.not()
    }

    /**
     * Maps a raw screen point into this box's unrotated local space: remove the editor container
     * origin, divide by zoom, remove the offsets, then turn by minus the rotation about the box
     * centre.
     */
    @Deprecated("Do not use me")
    fun getCurrentPoint(rawX: Float, rawY: Float): PointF {
        val editorContainerLocation = iTalkToZoomView.editorContainerLocation
        val zoomedX =
            ((rawX - editorContainerLocation[0]) / iTalkToZoomView.zoomScale.toFloat())
        val zoomedY =
            ((rawY - editorContainerLocation[1]) / iTalkToZoomView.zoomScale.toFloat())
        val invertedRotation = -rotation.toInt()
        return getRotatedValue(
            invertedRotation,
            zoomedX - xOffset,
            zoomedY - yOffset,
            totalWidth / 2,
            totalHeight / 2
        )
    }

    /**
     * The parent must be a BboxContainer or the cast throws; every method here that reaches the
     * container has the same requirement.
     */
    fun isRotating(isRotating: Boolean) {
        (parent as BboxContainer).setRotating(isRotating)
    }

    /**
     * Appends to handles and renderingHandles without clearing either list; rendering positions
     * are mirrored inside the inner box when flipped. Example: totalWidth 140, padding 20, handle
     * x 30, flipH: 140 - 40 - 30 = 70.
     */
    open fun setHandles(handlesList: List<PointF>) {
        handlesList.forEach {
            handles.add(it)
            val coordinatesM = PointF()
            coordinatesM.x = if (flipH) totalWidth - bBoxPadding * 2 - it.x else it.x
            coordinatesM.y = if (flipV) totalHeight - bBoxPadding * 2 - it.y else it.y
            renderingHandles.add(coordinatesM)
        }
    }

    /**
     * Captures the inner size and rotation that drags are measured against. A zero side becomes 1
     * so the divisions in onTouchEvent and the ratio in handleResize stay finite; the snap handler
     * receives the same size and the current flips.
     */
    fun setInitialDimen() {
        initialWidth = totalWidth - bBoxPadding * 2
        initialHeight = totalHeight - bBoxPadding * 2
        val height = initialHeight
        if (initialWidth == 0F)
            initialWidth = 1F
        if (height == 0F)
            initialHeight = 1F
        initRotation = rotationValue.toInt()
        snapHandler.setInitialWidthAndHeight(initialWidth, initialHeight)
        snapHandler.setFlip(flipH, flipV)
    }

    /**
     * Reads the integer size from the params but prefers the float size saved by setWidthAndHeight
     * or updateLayoutParams once both floats are set.
     */
    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        totalWidth = params.width.toFloat()
        totalHeight = params.height.toFloat()

        if (totalHeightFloat != -1F && totalWidthFloat != -1F) {
            totalWidth = totalWidthFloat
            totalHeight = totalHeightFloat
        }
        super.setLayoutParams(params)
    }

    /**
     * Passes the minimum size through to the snap handler.
     */
    internal fun setMinEmbedDimensions(width: Float, height: Float) {
        snapHandler.setMinEmbedDimensions(width, height)
    }

    /**
     * Appends, so values already in the list stay in front.
     */
    open fun setModifiers(modifiers: List<Float>) {
        modifiersList.addAll(modifiers)
    }

    /**
     * Keeps rotationValue equal to the view rotation for every caller, including
     * updateLayoutParams.
     */
    override fun setRotation(rotation: Float) {
        rotationValue = rotation
        super.setRotation(rotation)
    }

    /**
     * Hands the container the touch point and the whole-degree rotation, then marks rotation as
     * active.
     */
    fun setRotationTouchPoint(point: PointF) {
        (parent as BboxContainer).setRotationTouchPoints(point, rotation.toInt())
        isRotating(true)
    }

    fun setScale(scale: Float) {
        this.scale = scale
    }

    /**
     * Float size that setLayoutParams prefers over the integer params; both values are needed for
     * it to apply.
     */
    fun setWidthAndHeight(totalWidth: Float, totalHeight: Float) {
        totalWidthFloat = totalWidth
        totalHeightFloat = totalHeight
    }

    /**
     * Finds where the given handle now lies, turned about the current centre, and returns how far
     * fixedPos is from it; adding the result to the offsets brings that handle back to fixedPos.
     * Example: rotation 0 and a top-left drag that shrank the width by 10 leave the bottom-right
     * corner 10 left of fixedPos, so the result is (10, 0). Any mode other than the eight handles
     * returns (0, 0).
     */
    private fun getRotatedPos(
        bBoxTouchMode: BBoxTouchMode,
        fixedPos: PointF
    ): PointF {
        val rotation = Math.round(rotation)
        var rotatedPos = PointF(fixedPos.x, fixedPos.y)
        when (bBoxTouchMode) {
            BBoxTouchMode.TOP_LEFT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset,
                    yOffset,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.TOP_MIDDLE -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset + (totalWidth / 2),
                    yOffset,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.TOP_RIGHT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset + totalWidth,
                    yOffset,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.MIDDLE_RIGHT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset + totalWidth,
                    yOffset + (totalHeight / 2),
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.BOTTOM_RIGHT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset + totalWidth,
                    yOffset + totalHeight,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.BOTTOM_MIDDLE -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset + (totalWidth / 2),
                    yOffset + totalHeight,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.BOTTOM_LEFT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset,
                    yOffset + totalHeight,
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            BBoxTouchMode.MIDDLE_LEFT -> {
                rotatedPos = getRotatedValue(
                    rotation,
                    xOffset,
                    yOffset + (totalHeight / 2),
                    xOffset + (totalWidth / 2),
                    yOffset + (totalHeight / 2)
                )
            }
            else -> {
            }
        }
        return PointF(fixedPos.x - rotatedPos.x, fixedPos.y - rotatedPos.y)
    }

    /**
     * Keeps xOffset equal to every translation change, including those made by updateLayoutParams
     * and translate.
     */
    override fun setTranslationX(translationX: Float) {
        xOffset = translationX
        super.setTranslationX(translationX)
    }

    /**
     * Keeps yOffset equal to every translation change, as setTranslationX does for x.
     */
    override fun setTranslationY(translationY: Float) {
        yOffset = translationY
        super.setTranslationY(translationY)
    }

    /**
     * Zero when x / y equals ratio; at ratio 2, (120, 50) gives 20 and (90, 50) gives -10.
     */
    private fun lineFunction(x: Float, y: Float, ratio: Float): Float {
        return x - (y * ratio)
    }

    /**
     * Picks the target nearest the touch within twice radiusTouch, in view-local coordinates.
     * Targets are tested in order: modifier handles, corners, side middles, then anchor and
     * connector points; a later target wins only when strictly closer, so ties keep the earlier
     * one. Side middles are tested even when drawBboxPoints hides them, and a touch near nothing
     * returns NONE.
     */
    open fun obtainTouchMode(event: MotionEvent): BBoxTouchMode {
        var touchMode = BBoxTouchMode.NONE
        var dist: Float
        var deltaDist = Float.MAX_VALUE
        val deltaParity = 2 * radiusTouch

        // modifier handles
        for (i in 0 until renderingHandles.size) {
            dist = sqrt(
                ((event.x - (renderingHandles[i].x + bBoxPadding)).toDouble()
                    .pow(2)).toFloat() + (event.y - (renderingHandles[i].y + bBoxPadding)).toDouble()
                    .pow(2).toFloat()
            )
            if (deltaParity > dist && dist < deltaDist) {
                deltaDist = dist
                // A fifth or later handle maps to NONE, replacing any earlier pick.
                touchMode = when (i) {
                    0 -> BBoxTouchMode.MODIFIER_FIRST
                    1 -> BBoxTouchMode.MODIFIER_SECOND
                    2 -> BBoxTouchMode.MODIFIER_THIRD
                    3 -> BBoxTouchMode.MODIFIER_FOURTH
                    else -> BBoxTouchMode.NONE
                }
            }
        }
        // top-left point
        dist = sqrt(
            ((event.x - bBoxPadding).toDouble().pow(2))
                .toFloat() + (event.y - bBoxPadding).toDouble().pow(2).toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = TOP_LEFT
        }

        // top-right point
        dist = sqrt(
            ((event.x - (totalWidth - bBoxPadding)).toDouble().pow(2))
                .toFloat() + (event.y - bBoxPadding).toDouble().pow(2).toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = TOP_RIGHT
        }

        // bottom-right point
        dist = sqrt(
            ((event.x - (totalWidth - bBoxPadding)).toDouble().pow(2))
                .toFloat() + (event.y - (totalHeight - bBoxPadding)).toDouble().pow(2)
                .toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = BOTTOM_RIGHT
        }

        // bottom-left point
        dist = sqrt(
            ((event.x - bBoxPadding).toDouble().pow(2))
                .toFloat() + (event.y - (totalHeight - bBoxPadding)).toDouble().pow(2)
                .toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = BOTTOM_LEFT
        }

        // top mid point
        dist = sqrt(
            ((event.x - totalWidth / 2).toDouble().pow(2))
                .toFloat() + (event.y - bBoxPadding).toDouble().pow(2).toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = TOP_MIDDLE
        }

        // bottom mid point
        dist = sqrt(
            ((event.x - totalWidth / 2).toDouble().pow(2))
                .toFloat() + (event.y - (totalHeight - bBoxPadding)).toDouble().pow(2)
                .toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = BOTTOM_MIDDLE
        }

        // left mid point
        dist = sqrt(
            ((event.x - bBoxPadding).toDouble().pow(2))
                .toFloat() + (event.y - totalHeight / 2).toDouble().pow(2).toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = MIDDLE_LEFT
        }

        // right mid point
        dist = sqrt(
            ((event.x - (totalWidth - bBoxPadding)).toDouble().pow(2))
                .toFloat() + (event.y - 0.5F * totalHeight).toDouble().pow(2).toFloat()
        )
        if (deltaParity > dist && dist < deltaDist) {
            deltaDist = dist
            touchMode = MIDDLE_RIGHT
        }

        // For ANCHOR_ON_TOP the anchor is tested at the end of its line, 6 radii above the top
        // edge, and wins when closer than every earlier target.
        when (bBoxDesign) {
            ANCHOR_ON_TOP -> {
                // anchor sits above the top mid point
                dist = sqrt(
                    ((event.x - totalWidth / 2).toDouble().pow(2))
                        .toFloat() + (event.y - (bBoxPadding - (6 * radiusDisp))).toDouble()
                        .pow(2).toFloat()
                )
                if (deltaParity > dist && dist < deltaDist && isAnchorVisible) {
                    touchMode = BBoxTouchMode.ANCHOR
                }
            }
            ANCHOR_ON_CORNER -> {
                // anchor sits beyond the top right corner point
                dist = sqrt(
                    ((event.x - (totalWidth - bBoxPadding + (3 * radiusDisp * sqrt(2.0)
                        .toFloat()))
                        ).toDouble().pow(2))
                        .toFloat() + (event.y - (bBoxPadding - (3 * radiusDisp * sqrt(2.0)
                        .toFloat()))).toDouble()
                        .pow(2).toFloat()
                )
                // The corner anchor is tested at the same diagonal offset drawBboxPoints uses.
                if (deltaParity > dist && dist < deltaDist && isAnchorVisible) {
                    deltaDist = dist
                    touchMode = BBoxTouchMode.ANCHOR
                }

                // top middle point
                if(isConnectorPointsVisible) {
                    // Connector points are tested only while shown, at the same centres
                    // drawConnectorPoints uses.
                    dist = sqrt(
                        ((event.x - totalWidth / 2).toDouble().pow(2))
                            .toFloat() + (event.y - (bBoxPadding - (3 * radiusDisp * sqrt(
                            2.0
                        ).toFloat()))).toDouble()
                            .pow(2).toFloat()
                    )
                    if (deltaParity > dist && dist < deltaDist) {
                        deltaDist = dist
                        touchMode = BBoxTouchMode.TOP_MIDDLE_CONNECTOR_POINT
                    }

                    // bottom middle point
                    dist = sqrt(
                        ((event.x - totalWidth / 2).toDouble().pow(2))
                            .toFloat() + (event.y - (totalHeight - bBoxPadding + (3 * radiusDisp * sqrt(
                            2.0
                        ).toFloat()))).toDouble()
                            .pow(2).toFloat()
                    )
                    if (deltaParity > dist && dist < deltaDist) {
                        deltaDist = dist
                        touchMode = BBoxTouchMode.BOTTOM_MIDDLE_CONNECTOR_POINT
                    }

                    //leftCenter
                    dist = sqrt(
                        ((event.x - (bBoxPadding - (3 * radiusDisp * sqrt(
                            2.0
                        ).toFloat()))).toDouble()
                            .pow(2))
                            .toFloat() + (event.y - totalHeight/2).toDouble().pow(2).toFloat()
                    )
                    if (deltaParity > dist && dist < deltaDist) {
                        deltaDist = dist
                        touchMode = BBoxTouchMode.MIDDLE_LEFT_CONNECTOR_POINT
                    }

                    //rightCenter
                    dist = sqrt(
                        ((event.x - (totalWidth - bBoxPadding + (3 * radiusDisp * sqrt(
                            2.0
                        ).toFloat()))
                                ).toDouble().pow(2))
                            .toFloat() + (event.y - totalHeight/2).toDouble().pow(2).toFloat()
                    )
                    if (deltaParity > dist && dist < deltaDist) {
                        touchMode = BBoxTouchMode.MIDDLE_RIGHT_CONNECTOR_POINT
                    }
                }
            }
        }
        return touchMode
    }

    /**
     * Turns the current touch by the current rotation and the touch-down point by initRotation
     * about the box centre, takes each one's angle around the centre, and returns initRotation
     * plus the rounded difference. Example: initRotation 0, touch-down at 270 degrees and the
     * touch now at 300 gives 30.
     */
    private fun getAnchorRotation(xEvent: Float, yEvent: Float) : Int{
        val rotationAmt = rotationValue.toInt()
        val rotatedPoint = getRotatedValue(
            rotationAmt,
            xEvent,
            yEvent,
            totalWidth/2,
            totalHeight/2
        )
        val rotatedInitPoint = getRotatedValue(
            initRotation,
            initX,
            initY,
            totalWidth/2,
            totalHeight/2
        )
        val currentAngle = rotationFromVertices(rotatedPoint.x, rotatedPoint.y, totalWidth/2, totalHeight/2)
        val initAngle = rotationFromVertices(rotatedInitPoint.x, rotatedInitPoint.y, totalWidth/2, totalHeight/2)
        val diffAngle = (currentAngle - initAngle).roundToInt()
        return initRotation + diffAngle
    }

    /**
     * Applies a normalized drag that may come from a box at another angle. The rounded angle
     * difference turns the drag by quarter turns into this box's axes; it is then scaled by this
     * box's initial size and divided by zoom before handleResize. Example: a 90-degree difference
     * turns (0.1, 0) into (0, -0.1).
     */
    internal fun onBBoxResize(diffX : Float, diffY : Float, angle: Float){
        if(shapeLock) return
        var resizeValueX = diffX
        var resizeValueY = diffY

        var diffAng = rotation - angle
        // A negative difference is moved into 0 to 360 before the quarter-turn ranges are checked.
        if (diffAng<0)
            diffAng += 360

        when (diffAng.roundToInt().toFloat()) {
            in 45f..134f -> {
                val resizeValueXt = resizeValueX
                resizeValueX = resizeValueY
                resizeValueY = -resizeValueXt
            }
            in 135f..224f -> {
                resizeValueX = -resizeValueX
                resizeValueY = -resizeValueY
            }
            in 225f..314f -> {
                val resizeValueXt = resizeValueX
                resizeValueX = -resizeValueY
                resizeValueY = resizeValueXt
            }
        }
        // Fractions become view units of this box, so boxes of different sizes scale the same drag
        // by their own size.
        resizeValueX *= initialWidth
        resizeValueY *= initialHeight
        handleResize(bBoxTouchMode, resizeValueX/iTalkToZoomView.zoomScale.toFloat(), resizeValueY/iTalkToZoomView.zoomScale.toFloat())
        isResizing = true
    }

    /**
     * Remaps a handle picked on a box at another angle to the handle of this box that faces the
     * same screen side, in quarter-turn steps. Example: a 180-degree difference maps TOP_LEFT to
     * BOTTOM_RIGHT. In the turned ranges any non-handle mode becomes NONE; outside them the mode
     * is kept as given.
     */
    fun onBBoxDown(bboxTouchMode : BBoxTouchMode, angle: Float){
        var diffAng = rotation - angle
        if (diffAng<0)
            diffAng = 360 + diffAng
        bBoxTouchMode = when (diffAng.roundToInt().toFloat()) {
            in 45f..134f -> {
                when (bboxTouchMode) {
                    BBoxTouchMode.TOP_LEFT -> BBoxTouchMode.BOTTOM_LEFT
                    BBoxTouchMode.TOP_MIDDLE -> BBoxTouchMode.MIDDLE_LEFT
                    BBoxTouchMode.TOP_RIGHT -> BBoxTouchMode.TOP_LEFT
                    BBoxTouchMode.MIDDLE_RIGHT -> BBoxTouchMode.TOP_MIDDLE
                    BBoxTouchMode.BOTTOM_RIGHT -> BBoxTouchMode.TOP_RIGHT
                    BBoxTouchMode.BOTTOM_MIDDLE -> BBoxTouchMode.MIDDLE_RIGHT
                    BBoxTouchMode.BOTTOM_LEFT -> BBoxTouchMode.BOTTOM_RIGHT
                    BBoxTouchMode.MIDDLE_LEFT -> BBoxTouchMode.BOTTOM_MIDDLE
                    else -> BBoxTouchMode.NONE
                }
            }
            in 135f..224f -> {
                when (bboxTouchMode) {
                    BBoxTouchMode.TOP_LEFT -> BBoxTouchMode.BOTTOM_RIGHT
                    BBoxTouchMode.TOP_MIDDLE -> BBoxTouchMode.BOTTOM_MIDDLE
                    BBoxTouchMode.TOP_RIGHT -> BBoxTouchMode.BOTTOM_LEFT
                    BBoxTouchMode.MIDDLE_RIGHT -> BBoxTouchMode.MIDDLE_LEFT
                    BBoxTouchMode.BOTTOM_RIGHT -> BBoxTouchMode.TOP_LEFT
                    BBoxTouchMode.BOTTOM_MIDDLE -> BBoxTouchMode.TOP_MIDDLE
                    BBoxTouchMode.BOTTOM_LEFT -> BBoxTouchMode.TOP_RIGHT
                    BBoxTouchMode.MIDDLE_LEFT -> BBoxTouchMode.MIDDLE_RIGHT
                    else -> BBoxTouchMode.NONE
                }
            }
            in 225f..314f -> {
                when (bboxTouchMode) {
                    BBoxTouchMode.TOP_LEFT -> BBoxTouchMode.TOP_RIGHT
                    BBoxTouchMode.TOP_MIDDLE -> BBoxTouchMode.MIDDLE_RIGHT
                    BBoxTouchMode.TOP_RIGHT -> BBoxTouchMode.BOTTOM_RIGHT
                    BBoxTouchMode.MIDDLE_RIGHT -> BBoxTouchMode.BOTTOM_MIDDLE
                    BBoxTouchMode.BOTTOM_RIGHT -> BBoxTouchMode.BOTTOM_LEFT
                    BBoxTouchMode.BOTTOM_MIDDLE -> BBoxTouchMode.MIDDLE_LEFT
                    BBoxTouchMode.BOTTOM_LEFT -> BBoxTouchMode.TOP_LEFT
                    BBoxTouchMode.MIDDLE_LEFT -> BBoxTouchMode.TOP_MIDDLE
                    else -> BBoxTouchMode.NONE
                }
            }
            else -> {
                bboxTouchMode
            }
        }
    }

    /**
     * Angle in degrees of a point around a centre: 0 to 90 and 270 to 360 on the right half, 90 to
     * 270 on the left, using atan plus 180 for the left half. Example: offset (10, 10) gives 45,
     * and (-10, 10) gives 135.
     */
    private fun rotationFromVertices(currentPointX: Float, currentPointY: Float, centreX : Float, centreY : Float): Double {
        val deltaX = currentPointX - centreX
        return if (deltaX > 0) {
            val angle = Math.toDegrees(atan((currentPointY - centreY).toDouble() / deltaX))
            if (angle < 0) angle + 360 else angle
        } else {
            Math.toDegrees(atan((currentPointY - centreY).toDouble() / deltaX)) + 180
        }
    }

    /**
     * Diamonds of side sqrt(pi) / 2 * radius at each rendering handle, shifted by the padding into
     * view coordinates.
     */
    fun drawModifiers(canvas: Canvas, radius: Float) {
        val side = sqrt(Math.PI).toFloat() / 2 * radius
        for (point in renderingHandles)
            canvas.drawDiamond(point.x + bBoxPadding, point.y + bBoxPadding, side, paint)
    }

    /**
     * Replaces the snap grid with the lines of a single rectangle.
     */
    fun updateGridLines(left: Float, top: Float, width: Float, height: Float) {
        val gridLines = snapHandler.getGridLines()
        gridLines.clearAllLines()
        gridLines.add(left, top, width, height)
    }

    /**
     * Replaces the snap grid with the given lines.
     */
    internal fun updateGridLines(gridLines: GridLines) {
        snapHandler.getGridLines().clearAllLines()
        snapHandler.getGridLines().addAll(gridLines)
    }

    /**
     * Snaps a move through the snap handler, shows the guides it matched, and returns the snapped
     * pair.
     */
    open fun snapTranslate(diffX: Float, diffY: Float): Pair<Float, Float> {
        val result = snapHandler.snapTranslate(diffX, diffY)
        drawGridLines(result.second)
        return result.first
    }

    /**
     * Angular variant; its guides go to the two-argument drawGridLines, which does nothing in this
     * class.
     */
    fun snapTranslateAngular(left: Float, top: Float): Pair<Float, Float> {
        val result = snapHandler.snapTranslateAngular(left, top)
        drawGridLines(result.second, true)
        return result.first
    }

    open fun drawGridLines(
        hAndVGrids: Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>,
        isTranslation: Boolean
    ) {
        // no-op here; grids are shown by drawGridLines(hAndVGrids)
    }

    /**
     * Shows each guide set on the container, or hides it when the set is empty.
     */
    fun drawGridLines(
        hAndVGrids: Pair<ArrayList<Pair<PointF, PointF>>, ArrayList<Pair<PointF, PointF>>>
    ) {
        val hGrids = hAndVGrids.first
        val vGrids = hAndVGrids.second
        if (vGrids.size > 0)
            (parent as BboxContainer).setVGrid(vGrids)
        else
            (parent as BboxContainer).hideVGrid()
        if (hGrids.size > 0)
            (parent as BboxContainer).setHGrid(hGrids)
        else
            (parent as BboxContainer).hideHGrid()
    }

    /**
     * Shows on the container the connector points matched by connector snapping.
     */
    open fun drawShapeConnectors(
        pointList : List<PointF>
    ){
        (parent as BboxContainer).setShapeConnectorPoints(pointList)
    }

    /**
     * Snaps a normalized resize drag with no connector info and shows the matched guides.
     */
    open fun snapResize(left: Float, top: Float): Pair<Float, Float> {
        val result = snapHandler.snapResize(left, top, null)
        drawGridLines(result.second)
        return result.first
    }

    /**
     * Angular resize variant; like snapTranslateAngular it routes guides to the two-argument
     * drawGridLines.
     */
    fun snapResizeAngular(left: Float, top: Float): Pair<Float, Float> {
        val result = snapHandler.snapResizeAngular(left, top)
        drawGridLines(result.second, false)
        return result.first
    }

    /**
     * Snaps a connector end, shows the matched connector points, and returns the snapped
     * fractions.
     */
    @Throws(Exception::class)
    fun snapResizeConnector(left: Float, top: Float, connectedConnectorInfo: ConnectedConnectorInfo): Pair<Float, Float> {
        val result = snapHandler.snapResizeConnector(left, top, connectedConnectorInfo)
        drawShapeConnectors(result.second)
        return result.first
    }

    /**
     * Snaps a rotation step; onTouchEvent applies it only when snapping is enabled.
     */
    fun snapRotate(angle: Float): Float {
        val result = snapHandler.snapRotate(angle)
        drawGridLines(result.second)
        return result.first
    }

    /**
     * Width that matches height y at the ratio: 50 at ratio 2 gives 100.
     */
    private fun getXVal(y: Float, ratio: Float): Float {
        return y * ratio
    }

    /**
     * Height that matches width x at the ratio: 100 at ratio 2 gives 50.
     */
    private fun getYVal(x: Float, ratio: Float): Float {
        return x / ratio
    }

    /**
     * Moves the box by a screen-pixel drag, converted to view units by dividing by zoom; the
     * anchor is hidden first and stays hidden until isAnchorVisible is set again, and the snap
     * handler gets the new translation.
     */
    fun translate(diffX: Float, diffY: Float) {
        isAnchorVisible = false
        reDrawBBoxView()
        translationX += diffX / iTalkToZoomView.zoomScale.toFloat()
        translationY += diffY / iTalkToZoomView.zoomScale.toFloat()
        snapHandler.setOffset(translationX, translationY)
    }

    fun setbBoxEventListener(bBoxEventListener: BBoxEventListener) {
        setBBoxEventListener(bBoxEventListener)
    }

    /**
     * Turns a page-coordinate touch into new values for the handle stored in modifierInfo, and
     * returns the whole modifier list with only that handle's entries replaced; an empty list
     * gives an empty result.
     */
    private fun getModifiers(
        modifierInfo: ModifierInfo, currentPointX: Float, currentPointY: Float
    ): ArrayList<Float> {
        val handleValue = modifierInfo.modifiers
        val previousValue = ArrayList(handleValue)
        if (previousValue.isEmpty()) return ArrayList()

        val dim = transform.dim
        val pos = transform.pos
        val handle = PresetShapeCreator.getPresetShapesMap()[shapeGeometryType]!!.handlesList[modifierInfo.num].valuesList
        handle.forEachIndexed { valueIndex, value ->
            val p1 = modifierInfo.p1[valueIndex]
            val p2 = modifierInfo.p2[valueIndex]
            val rightModifier = value.modifier
            val point =
                PointF(currentPointX - pos.left, currentPointY - pos.top)
            var ratio: Float
            when (rightModifier.type) {
                // Distances to the side edge and to the top or bottom edge serve as coordinates
                // for getAngleForPointOnEllipse on the ellipse that fills the shape.
                ModifierType.ANGLE, ModifierType.RADIUS -> {
                    val p3 = modifierInfo.p3[valueIndex]
                    val p4 = modifierInfo.p4[valueIndex]
                    val dis0 = MathUtil.shortestDistanceToLineSegment(point, p1, p2)
                    val dis1 = MathUtil.shortestDistanceToLineSegment(point, p3, p4)
                    val x = dim.width * 0.5f
                    val y = dim.height * 0.5f
                    var getValue =
                        getAngleForPointOnEllipse(dis0, dis1, x, y)
                    // Radius values measure how far inside the ellipse boundary the touch is along
                    // the found angle, as a fraction of the shorter side. Example: 100 by 100,
                    // boundary 50 from the centre, touch 30 from it: (50 - 30) / 100 = 0.2.
                    if (rightModifier.type == ModifierType.RADIUS) {
                        val point1 =
                            PointF(currentPointX - pos.left, currentPointY - pos.top)
                        val dist = MathUtil.distanceBetweenPoints(x, y, point1.x, point1.y)
                        val correspondingPoint = MathUtil.getEllipseCoOrdinates(getValue, PointF(x, y))
                        val distAtBoundary =
                            MathUtil.distanceBetweenPoints(x, y, correspondingPoint[0], correspondingPoint[1])
                        // Clamped so a touch outside the ellipse gives 0 rather than a negative
                        // value.
                        val radius = MathUtil.limit(dist, 0f, distAtBoundary)
                        val reference = Math.min(dim.width, dim.height)
                        getValue = (distAtBoundary - radius) / reference
                    }
                    ratio = getValue
                }
                else -> {
                    // Other values divide the distance from the guide segment by the width for X,
                    // the height for Y, or the shorter side when ssDependent; a nonzero multiplier
                    // scales it, and the touch-down distance stored in point is added.
                    val dis0 =
                        MathUtil.shortestDistanceToLineSegment(point, p1, p2)
                    val reference = Math.min(dim.width, dim.height)
                    ratio =
                        dis0 / if (rightModifier.type == ModifierType.X && !value.ssDependent) dim.width
                        else if (rightModifier.type == ModifierType.Y && !value.ssDependent) dim.height
                        else reference
                    if (rightModifier.hasMultiplier() && rightModifier.multiplier != 0f) {
                        ratio *= rightModifier.multiplier
                    }
                    ratio += modifierInfo.point[valueIndex]
                }
            }
            var setValue = ratio
            // Limits come from the preset; computed limits on ssDependent X or Y values scale by
            // that side over the shorter side. Example: 200 by 100, X, max 0.5 becomes 1.0.
            if (value.hasMax()) {
                val maxLimit = value.max
                var maxDensity = maxLimit.getVal()
                if (maxLimit.compute) {
                    if (rightModifier.type == X && value.ssDependent) {
                        maxDensity *= dim.width / Math.min(dim.width, dim.height)
                    } else if (rightModifier.type == Y && value.ssDependent) {
                        maxDensity *= dim.height / Math.min(dim.width, dim.height)
                    }
                }
                setValue = min(ratio, maxDensity)
            }
            // The minimum is applied after the maximum, so a minimum above the maximum wins.
            if (value.hasMin()) {
                val minLimit = value.min
                var refer = minLimit.getVal()
                if (minLimit.compute) {
                    if (rightModifier.type == X && value.ssDependent) {
                        refer *= dim.width / Math.min(dim.width, dim.height)
                    } else if (rightModifier.type == Y && value.ssDependent) {
                        refer *= dim.height / Math.min(dim.width, dim.height)
                    }
                }
                setValue = max(setValue, refer)
            }
            // Written at the value's own num, not at its position within the handle.
            previousValue[value.num] = setValue
        }
        return previousValue
    }

    /**
     * Pushes size, translation and rotation to the view. The apply block runs before the
     * layoutParams setter, so the float totals are saved first and setLayoutParams keeps them
     * rather than the rounded integers; the inset only enlarges the layout and shifts the
     * translation.
     */
    fun updateLayoutParams(
        modifierPaddingRectF : RectF = RectF()
    ) {
        layoutParams = FrameLayout.LayoutParams(
            (totalWidth + modifierPaddingRectF.width()).roundToInt(),
            (totalHeight + modifierPaddingRectF.height()).roundToInt()
        ).apply {
            totalWidthFloat = totalWidth
            totalHeightFloat = totalHeight
        }

        translationX = xOffset + modifierPaddingRectF.left
        translationY = yOffset + modifierPaddingRectF.top

        // Passes through the setRotation override, which leaves rotationValue unchanged here.
        rotation = rotationValue
    }

    /**
     * Builds a new Transform on every read from the current offsets, sizes, rotation and flips.
     * Position adds the padding and removes the inset, size removes both paddings, and both divide
     * by scale. Example: xOffset 80, padding 20, no inset, scale 2 gives left 50. rotate truncates
     * the rotation, while rotAngle keeps the fraction.
     */
    val transform: TransformProtos.Transform
        get() {
            val transform0 = TransformProtos.Transform.newBuilder()
            val pos = PositionProtos.Position.newBuilder()
            val dim = DimensionProtos.Dimension.newBuilder()
            pos.left = (xOffset + bBoxPadding - modifierPaddingRectF.left)/scale
            pos.top = (yOffset + bBoxPadding - modifierPaddingRectF.top)/scale
            dim.width = (totalWidth - 2*bBoxPadding)/scale
            dim.height = (totalHeight - 2*bBoxPadding)/scale
            transform0.dim = dim.build()
            transform0.pos = pos.build()
            transform0.rotate = rotation.toInt()
            transform0.rotAngle = rotation
            transform0.fliph = flipH
            transform0.flipv = flipV
            return transform0.build()
        }
}
