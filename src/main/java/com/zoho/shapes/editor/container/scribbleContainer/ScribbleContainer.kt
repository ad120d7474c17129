/*
 * Provides a touch overlay that turns finger strokes into an editable point list and may report a
 * result on each touch up. setScribbleMode must run first: it copies the incoming ScribbledData,
 * maps it from unzoomed editor coordinates into view pixels, and rebuilds drawPath and the snap
 * grid. onTouchEvent then snaps each touch to grid points where the mode allows, and routes down,
 * move and up events to per-mode handlers. The handlers append CustomPointF entries with point
 * types and Bézier handles, sharing minus1Point, minus2Point and firstPoint between calls. On
 * touch up the points either go to the shape recognizer or are normalised by getScribbledData into
 * a bounds-relative, unzoomed ScribbledData for the listener, while onDraw renders drawPath and
 * the dashed snap guides.
 */
package com.zoho.shapes.editor.container.scribbleContainer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Switch
import androidx.core.content.ContextCompat
import com.library.shaperecognition.ShapeRecognition
import com.library.shaperecognition.Shapes
import com.zoho.notebook.R
import com.zoho.shapes.PathObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.CustomPointF.PointType
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.CustomPointF.PointType.*
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbleMode.*
import com.zoho.shapes.editor.container.scribbleContainer.SnapHandler.NearerSnapIndex
import com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.RecognisedShapes
import com.zoho.shapes.editor.container.scribbleContainer.shapeRecognition.ShapeRecognitionUtil
import com.zoho.shapes.util.MathUtil

/**
 * The two-argument constructor turns snapping on. isSnapEnabled decides both whether touches in
 * grid-capable modes are snapped in onTouchEvent and whether guides are drawn. iTalkToZoomView
 * supplies zoomScale and the container and parent locations used for every conversion between view
 * pixels and unzoomed editor coordinates.
 */
class ScribbleContainer(context: Context,
                        private val iTalkToZoomView: ITalkToZoomView,
                        private var isSnapEnabled: Boolean) : FrameLayout(context) {

    /**
     * Six dp converted to pixels for the current display, e.g. 12 px at density 2. It is the
     * radius for snapping a touch back onto firstPoint, the dash and gap length of the guide
     * lines, and the radius of the circles drawn at guide ends.
     */
    private val SNAP_VOLUME = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, context.resources.displayMetrics)

    constructor(context: Context, iTalkToZoomView: ITalkToZoomView) : this(context, iTalkToZoomView, true)

    /**
     * One Paint is shared by scribble and guide drawing; each draw routine sets only the fields it
     * needs, so the guide circles inherit the STROKE style and round cap set for the scribble just
     * before them.
     */
    private val paint: Paint = Paint()
    /**
     * What onDraw renders: rebuilt from scribbledData after most edits, plus a preview segment
     * from the last committed point to the finger while a line, polyline or curve is being placed.
     */
    private val drawPath: Path = Path()
    /**
     * Keeps the committed segments so a move can reset drawPath to it and append just the
     * rubber-band segment to the finger.
     */
    private val polyLinePath: Path = Path() // only polyline points
    /**
     * Guide stroke width in pixels; setScribbleMode seeds the paint with it times zoomScale, but
     * onDrawScribbledData overwrites the width on every frame.
     */
    private val STROKE_WIDTH = 2f
    /**
     * The two most recently accepted touch samples, shifted at the end of onTouchEvent after the
     * handlers have read them; minus1Point is the previous sample and minus2Point the one before.
     * Both are cleared on up or any other non-down, non-move action, so at the next down
     * minus2Point becomes the cleared point at (0,0) with type NONE.
     */
    private val minus2Point = CustomPointF()
    private val minus1Point = CustomPointF()
    /**
     * Holds the grid points that touches snap to; handleActionDown adds each new subpath start and
     * updatePathFromShapeObject replaces the whole set.
     */
    private val snapHandler = SnapHandler(snapVolume = SNAP_VOLUME)
    private val dashPathEffect: DashPathEffect
    /**
     * Milliseconds since the stroke's ACTION_DOWN, one per accepted event, passed alongside the
     * points to autoFit; moves dropped by the threshold add no entry.
     */
    private val timeStamps = ArrayList<Float>()
    /**
     * Must be set by setScribbleMode or setDrawMode before the view becomes visible and draws,
     * since onDrawScribbledData reads it.
     */
    private lateinit var drawMode: DrawMode
    /**
     * Fed with y-flipped points and timeStamps when a SmoothScribbleMode stroke with recognition
     * enabled ends.
     */
    val shapeRecognition = ShapeRecognition(context)
    /**
     * Working copy edited by every touch handler; it accumulates all strokes until setScribbleMode
     * replaces it, and it must be initialised before the first touch reaches onTouchEvent.
     */
    private lateinit var scribbledData: ScribbledData
    /**
     * Receives the outcome of finished touches and the switch's mode changes; being lateinit,
     * toggling the switch before setScribbleMode throws.
     */
    private lateinit var scribbleListener: (ScribbledInfo) -> Unit
    /**
     * Wall-clock time of the latest ACTION_DOWN; timeStamps entries are offsets from it.
     */
    private var startTime: Long = 0


    /**
     * Guides for the gesture in progress: each hGrid entry is (y, (startX, endX)) and each vGrid
     * entry is (x, (startY, endY)), as onDrawGridLines reads them. Both are emptied at touch up.
     */
    private val hGrid = arrayListOf<Pair<Float, Pair<Float, Float>>>()
    private val vGrid = arrayListOf<Pair<Float, Pair<Float, Float>>>()

    /**
     * strokeWidth is in unzoomed units and is multiplied by zoomScale when drawing; transparency
     * runs from 0 (opaque) to 1.
     */
    sealed class DrawMode(val strokeWidth: Float, private val transparency: Float, val color: Int) {
        class PenMode(color: Int = Color.YELLOW, scribbleSize: Float = 2f) : DrawMode(scribbleSize, 0f, color)
        class MarkerMode(color: Int = Color.YELLOW, scribbleSize: Float = 18f) : DrawMode(scribbleSize, 0.6f, color)

        // Inverted transparency scaled to 0..255: PenMode's 0 gives 255, MarkerMode's 0.6 gives (1
        // - 0.6) * 255, about 102, truncated by toInt.
        val alpha: Int
            get() = ((1 - transparency) * 255).toInt()
    }


    /**
     * Decides how touches become points. onTouchEvent consumes touches in ViewMode without
     * drawing, and snapping applies only to LineMode, PolyLineMode and CurveMode through
     * isGridSupported.
     */
    sealed class ScribbleMode {
        object InvisibleMode : ScribbleMode()
        object ViewMode : ScribbleMode()
        /**
         * Each move appends a straight segment; thresholdDistance is the minimum distance from the
         * previous accepted sample for a move to count.
         */
        class NormalScribbleMode(val thresholdDistance: Float = 0f) : ScribbleMode()
        /**
         * Moves become cubic Bézier segments whose handle length is editPointLengthRatio times the
         * chord between neighbouring samples. When isShapeRecognitionEnabled is set, a finished
         * stroke with at least three points is sent to shapeRecognition.
         */
        class SmoothScribbleMode(val thresholdDistance: Float = 0f,
                                 val editPointLengthRatio: Float = 1f / 8f,
                                 val isShapeRecognitionEnabled: Boolean = false,
                                 val isAnimPath: Boolean = false,
                                 var pathScale: Float = 1f) : ScribbleMode()

        /**
         * Straight segments placed by down and up; a down exactly on the last point continues from
         * it instead of opening a new subpath.
         */
        object LineMode : ScribbleMode()
        /**
         * Each down-up adds a vertex; lifting within SNAP_VOLUME of the subpath start closes it.
         */
        object PolyLineMode : ScribbleMode()
        /**
         * Like PolyLineMode, but vertices are joined by cubic curves whose handles are sized with
         * editPointLengthRatio.
         */
        class CurveMode(val editPointLengthRatio: Float = 1f / 8f) : ScribbleMode()
    }

    /**
     * Outcome handed to scribbleListener: a recognised shape, the normalised points with the
     * zoomScale at capture time, or a mode change requested by the recognition switch.
     */
    sealed class ScribbledInfo {
        class RecognisedShape(val recognisedShapes: RecognisedShapes) : ScribbledInfo()
        class UnRecognisedShape(val scribbledData: ScribbledData, val scale: Float) : ScribbledInfo()
        class ChangeScribbleMode(val scribbleMode: ScribbleMode.SmoothScribbleMode) : ScribbledInfo()
    }


    /**
     * A PointF carrying its own incoming (before) and outgoing (after) Bézier handles and a
     * PointType. The primary constructor copies currentPoint's coordinates, so later changes to
     * currentPoint do not move this point.
     */
    class CustomPointF(val before: PointF = PointF(), val after: PointF = PointF(),
                       currentPoint: PointF = PointF(), internal var pointType: PointType = PointType.NONE) : PointF(currentPoint.x, currentPoint.y) {

        constructor(x: Float, y: Float, pointType: PointType) : this(pointType = pointType) {
            set(x, y)
        }

        /**
         * FIRST starts a subpath with moveTo, LAST marks the newest vertex, and CLOSE closes the
         * subpath. A tap is stored as three SINGLE_POINT entries at (x-1,y-1), (x,y) and
         * (x+1,y+1). HORIZONTAL_LINE and VERTICAL_LINE mark the ends of a straight shape with zero
         * height or width that was widened by 1 px on each side. NONE is the default and is what
         * smooth interior points carry.
         */
        enum class PointType {
            SINGLE_POINT,
            HORIZONTAL_LINE,
            VERTICAL_LINE,
            FIRST,
            INTERMEDIATE,
            LAST,
            CLOSE,
            NONE
        }

        fun getPointType(): PointType = pointType

        /**
         * Resets to the origin with type NONE; used on minus1Point and minus2Point when a gesture
         * ends.
         */
        fun clear() {
            before.set(0f, 0f)
            after.set(0f, 0f)
            pointType = PointType.NONE
            this.set(0f, 0f)
        }

        /**
         * Copies values into this point's existing before and after objects instead of sharing
         * them, so minus2Point.set(minus1Point) and the ScribbledData copy constructor produce
         * independent points.
         */
        fun set(customPointF: CustomPointF) {
            this.before.set(customPointF.before)
            this.after.set(customPointF.after)
            this.pointType = customPointF.pointType
            super.set(customPointF)
        }

        fun set(x: Float, y: Float, pointType: PointType) {
            this.pointType = pointType
            this.set(x, y)
        }

        /**
         * Exact float equality of x and y only; handles and type are ignored, so snapped
         * coordinates can compare equal while nearly identical raw touches do not.
         */
        fun compareWithoutControlPoint(customPointF: CustomPointF) = compareWithCurrentPoint(customPointF)

        fun compareWithCurrentPoint(pointF: PointF) = this.x == pointF.x && this.y == pointF.y
    }

    /**
     * Mutable so the ScribbledData copy constructor can overwrite its default rectangle in place.
     */
    data class CustomRectF(var left: Float, var top: Float, var right: Float, var bottom: Float) {

        fun width(): Float {
            return right - left
        }

        fun height(): Float {
            return bottom - top
        }

        fun set(customRectF: CustomRectF) {
            this.left = customRectF.left
            this.top = customRectF.top
            this.right = customRectF.right
            this.bottom = customRectF.bottom
        }
    }

    /**
     * A data class that is also the point list. The generated equals, hashCode and toString use
     * only the four constructor properties, not the list contents. shapeRectF is in unzoomed
     * editor coordinates, while pathWidth and pathHeight are the path's extent in view pixels at
     * capture.
     */
    data class ScribbledData(val shapeRectF: CustomRectF = CustomRectF(0f, 0f, 0f, 0f),
                             val pathWidth: Float = 0f,
                             val pathHeight: Float = 0f,
                             val scribbleMode: ScribbleMode = NormalScribbleMode())
        : ArrayList<CustomPointF>() {

        /**
         * Adds the given points as they are, without copying them.
         */
        constructor(shapeRectF: CustomRectF, pathWidth: Float, pathHeight: Float,
                    scribbleMode: ScribbleMode, pathList: List<CustomPointF>) : this(shapeRectF, pathWidth, pathHeight, scribbleMode) {
            addAll(pathList)
        }

        /**
         * Deep copy: the rectangle values and every point, handles included, are copied, so edits
         * to the copy leave the source untouched.
         */
        constructor(scribbledData: ScribbledData) : this(
                pathWidth = scribbledData.pathWidth, pathHeight = scribbledData.pathHeight,
                scribbleMode = scribbledData.scribbleMode) {
            this.shapeRectF.set(scribbledData.shapeRectF)
            scribbledData.forEach {
                this.add(CustomPointF().also { customPointF -> customPointF.set(it) })
            }
        }

        constructor(scribbleMode: ScribbleMode, pathList: List<CustomPointF>) : this(scribbleMode = scribbleMode) {
            this.addAll(pathList)
        }

        /**
         * Only these modes get grid snapping and guide drawing in onTouchEvent.
         */
        internal fun isGridSupported() = scribbleMode is LineMode ||
                scribbleMode is PolyLineMode ||
                scribbleMode is CurveMode
    }

    /**
     * Setting a background makes this ViewGroup draw itself, so onDraw is called; the view stays
     * GONE until setScribbleMode shows it. The guide dashes and gaps are both SNAP_VOLUME long.
     */
    init {
        val dashLength = SNAP_VOLUME
        val gapLength = SNAP_VOLUME
        dashPathEffect = DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        setBackgroundColor(Color.parseColor("#77000000"))
        visibility = View.GONE
        paint.isAntiAlias = true
    }

    /**
     * Recognition toggle pinned to the top right. isChecked is set before the listener is
     * attached, so no event fires during construction. A toggle reports a new SmoothScribbleMode
     * with only isShapeRecognitionEnabled taken from the switch and every other field at its
     * default. setScribbleMode(true) hides the switch.
     */
    private val shapeRecognitionSwitch = Switch(context).apply {
        layoutParams = LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.RIGHT or Gravity.TOP
        }
        text = context.resources.getString(R.string.shape_recognition)
        setTextColor(ContextCompat.getColor(context, R.color.white))
        isChecked = true
        setOnCheckedChangeListener { _, isChecked ->
            scribbleListener.invoke(ScribbledInfo.ChangeScribbleMode(
                    SmoothScribbleMode(isShapeRecognitionEnabled = isChecked)))
        }
    }

    /**
     * Must follow the switch's declaration: Kotlin runs property initialisers and init blocks in
     * textual order, so an earlier block would find the switch not yet created.
     */
    init {
        addView(shapeRecognitionSwitch)
    }

    private fun clearAllPaths() {
        drawPath.reset()
        polyLinePath.reset()
    }


    /**
     * Start of the current subpath, the snap target for closing and the position a CLOSE entry
     * copies; only its coordinates are kept up to date.
     */
    private val firstPoint = CustomPointF()

    private fun clearGridLines() {
        hGrid.clear()
        vGrid.clear()
    }

    /**
     * Flips y against the view height for the recognizer; with height 1000, a touch at y 200
     * becomes 800. Handles are dropped.
     */
    private fun constructPointsFromScribbledData(scribbledData: ScribbledData): ArrayList<PointF> {
        val list = arrayListOf<PointF>()
        scribbledData.forEach {
            list.add(PointF(it.x, height - it.y))
        }
        return list
    }

    /**
     * Builds a Path by walking the points by type. Smooth and curve modes join non-FIRST points
     * with cubics, while other modes use straight lines and close on CLOSE.
     * changeZeroDimensionLine collapses widened straight shapes back onto their centre line, and
     * nonZeroDimensions widens flat ones. Both rewrite points of the given list in place, then
     * recurse once with both flags off.
     */
    private fun createPathFromScribbledData(scribbledData: ScribbledData,
                                            changeZeroDimensionLine: Boolean = true,
                                            nonZeroDimensions: Boolean = false): Path {
        val path = Path()
        var index = 0
        while (index < scribbledData.size) {
            val point = scribbledData[index]
            when {
                point.pointType == PointType.FIRST -> {
                    path.moveTo(point.x, point.y)
                }
                point.pointType == PointType.SINGLE_POINT -> {
                    path.moveTo(point.x, point.y)
                    // Draws the tap's triple (x-1,y-1), (x,y), (x+1,y+1) as a short diagonal; a
                    // SINGLE_POINT entry without two following points throws
                    // IndexOutOfBoundsException.
                    val pointAfter: PointF = scribbledData[index + 1]
                    path.lineTo(pointAfter.x, pointAfter.y)
                    // a single point is stored as three points; skip the two helper points
                    index += 2
                    val pointBefore = scribbledData[index]
                    path.lineTo(pointBefore.x, pointBefore.y)
                }
                point.pointType == PointType.HORIZONTAL_LINE -> {
                    // Undoes the widening: both ends take the y of their midpoint and become plain
                    // FIRST and LAST, e.g. first (10,49) and last (60,51) both move to y 50, so
                    // the recursion meets no marker types.
                    if (changeZeroDimensionLine) {
                        val firstPointCustom: CustomPointF = scribbledData.first()
                        val lastPointCustom: CustomPointF = scribbledData.last()
                        val midPoint: PointF = MathUtil.getMidPoint(firstPointCustom, lastPointCustom)
                        firstPointCustom.set(firstPointCustom.x, midPoint.y, PointType.FIRST)
                        lastPointCustom.set(lastPointCustom.x, midPoint.y, PointType.LAST)
                        return createPathFromScribbledData(scribbledData, false)
                    } else {
                        // With collapsing off, the marked points are ordinary line vertices: the
                        // first one moves, any other one draws.
                        if (index == 0) {
                            path.moveTo(point.x, point.y)
                        } else {
                            path.lineTo(point.x, point.y)
                        }
                    }
                }
                point.pointType == PointType.VERTICAL_LINE -> {
                    // Same as the horizontal case but on x: first (29,10) and last (31,80) both
                    // move to x 30.
                    if (changeZeroDimensionLine) {
                        val firstPointCustom: CustomPointF = scribbledData.first()
                        val lastPointCustom: CustomPointF = scribbledData.last()
                        val midPoint: PointF = MathUtil.getMidPoint(firstPointCustom, lastPointCustom)
                        firstPointCustom.set(midPoint.x, firstPointCustom.y, PointType.FIRST)
                        lastPointCustom.set(midPoint.x, lastPointCustom.y, PointType.LAST)
                        return createPathFromScribbledData(scribbledData, false)
                    } else {
                        if (index == 0) {
                            path.moveTo(point.x, point.y)
                        } else {
                            path.lineTo(point.x, point.y)
                        }
                    }
                }
                (scribbledData.scribbleMode is SmoothScribbleMode || scribbledData.scribbleMode is CurveMode) -> {
                    // Reads index - 1, so in these modes the list must begin with a FIRST point;
                    // the segment runs from the previous point's after handle through this point's
                    // before handle.
                    val lastPoint: CustomPointF = scribbledData[index - 1]
                    path.cubicTo(lastPoint.after.x, lastPoint.after.y,
                            point.before.x, point.before.y,
                            point.x, point.y
                    )
                }
                else -> {
                    path.lineTo(point.x, point.y)
                    if (point.pointType == PointType.CLOSE) {
                        path.close()
                    }
                }
            }
            index++
        }
        // Comparing the two zero tests with != means exactly one of width and height is zero, i.e.
        // a straight horizontal or vertical shape. Both ends are marked and pushed 1 px apart,
        // e.g. (10,50) and (60,50) become (10,49) and (60,51), giving bounds 2 px high. A path
        // with zero extent in both directions is left for the caller to reject.
        if (nonZeroDimensions && scribbledData.isNotEmpty()) {
            val rectF = RectF()
            path.computeBounds(rectF, false)
            if (rectF.width() == 0f != (rectF.height() == 0f)) {
                val firstPoint = scribbledData.first()
                val lastPoint = scribbledData.last()
                if (rectF.height() == 0f) {
                    firstPoint.pointType = PointType.HORIZONTAL_LINE
                    lastPoint.pointType = PointType.HORIZONTAL_LINE
                    firstPoint.y -= 1f
                    lastPoint.y += 1f
                } else if (rectF.width() == 0f) {
                    firstPoint.pointType = PointType.VERTICAL_LINE
                    lastPoint.pointType = PointType.VERTICAL_LINE
                    firstPoint.x -= 1f
                    lastPoint.x += 1f
                }
                // The recursion treats the markers as plain vertices, so the returned path keeps
                // the widened, non-zero extent.
                return createPathFromScribbledData(scribbledData, false)
            }
        }

        return path
    }

    /**
     * Replaces the stored guides with the given horizontal and vertical lists and logs them. The
     * destructured vGrid shadows the field, which is why the field is written through this.
     */
    private fun drawGridLines(hAndVGrids: Pair<ArrayList<Pair<Float, Pair<Float, Float>>>,
            ArrayList<Pair<Float, Pair<Float, Float>>>>) {
        val (hGrids, vGrid) = hAndVGrids

        Log.d("_gridLines_", "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013horizontal\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013")
        hGrid.clear()
        hGrid.addAll(hGrids)
        hGrids.forEach {
            Log.d("_gridLines_", "${it.first} \u2013> ${it.second.first} to ${it.second.second}")
        }

        Log.d("_gridLines_", "\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013vertical\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013\u2013")
        this.vGrid.clear()
        this.vGrid.addAll(vGrid)
        vGrid.forEach {
            Log.d("_gridLines_", "${it.first} \u2013> ${it.second.first} to ${it.second.second}")
        }
    }

    /**
     * Returns the points for the cubic segments to draw now, in groups of three: after handle,
     * before handle, end point. Normally it returns one group ending at minus1Point, because a
     * sample's handles depend on the next sample, so drawing lags one sample behind. On the LAST
     * point it can return nothing, one group, or two groups that also reach the lifted point. The
     * list holds the points' own handle objects, not copies.
     */
    private fun getCubicPointsList(minus2Point: CustomPointF,
                                   minus1Point: CustomPointF, currentPoint: CustomPointF): List<PointF> {
        val controlPointsList = arrayListOf<PointF>()
        updateControlPoints(minus2Point, minus1Point, currentPoint)
        controlPointsList.add(minus2Point.after) // after1 point of n-2
        controlPointsList.add(minus1Point.before) // before2 point of n-1
        controlPointsList.add(minus1Point) //n-1 point
        // Lift exactly on the last move sample: a bare tap (minus1Point still the down point)
        // returns nothing, otherwise only the lagging segment is returned.
        if (currentPoint.pointType == PointType.LAST) {

            when {
                currentPoint.compareWithoutControlPoint(minus1Point) -> {
                    when {
                        minus1Point.pointType == FIRST -> {
                            Log.d("_alex_", "pointList: case 1")
                            controlPointsList.clear()
                        }
                        minus2Point.pointType == FIRST -> {
                            Log.d("_alex_", "pointList: case 3")
                        }
                        else -> {
                            Log.d("_alex_", "pointList: case 5")
                        }
                    }
                }
                else -> {

                    // Lift elsewhere: straight after the down only the segment from the down point
                    // to the lift point is returned (three entries); otherwise the lagging segment
                    // plus that final segment (six entries).
                    if (minus1Point.pointType == FIRST) {
                        Log.d("_alex_", "pointList: case 2")
                        controlPointsList.clear()
                    }
                    Log.d("_alex_", "pointList: case 4||6")
                    controlPointsList.add(minus1Point.after)  //after2 point of n-1
                    controlPointsList.add(currentPoint.before) //before point of n
                    controlPointsList.add(currentPoint) // n`th point
                }
            }
        } else {
            Log.d("_alex_", "pointList: default")
        }
        Log.d("_alex_", "controlPointsList: $controlPointsList")

        return controlPointsList
    }

    /**
     * Turns the working points into a saved shape. It computes the path bounds with flat lines
     * widened, moves copies of the points so the bounds' top-left becomes the origin, and converts
     * the bounds to unzoomed editor coordinates. It returns null when the bounds are a single
     * point, e.g. a lone FIRST point from an unmoved smooth tap. The widening writes into
     * scribbledData; the shifting touches only the copies.
     */
    private fun getScribbledData(): ScribbledData? {
        drawPath.reset()
        drawPath.addPath(createPathFromScribbledData(scribbledData, nonZeroDimensions = true))
        val pathList = arrayListOf<CustomPointF>().also {
            scribbledData.forEach { customPointF ->
                it.add(CustomPointF().also { newCustomPointF -> newCustomPointF.set(customPointF) })
            }
        }

        val shapeRect = RectF()
        drawPath.computeBounds(shapeRect, false)

        // Zero width and zero height together leave nothing to save, so the paths are cleared.
        if (shapeRect.right == shapeRect.left && shapeRect.top == shapeRect.bottom) {
            clearAllPaths()
            Log.e("_inform_alex_", "getScribbledData(): null -> getScribbledData() + $shapeRect")
            return null
        } else {
            val marginLeft = shapeRect.left
            val marginTop = shapeRect.top

            pathList.forEach {
                // Handles matter only in curve modes, so only there are they shifted with their
                // point.
                if (scribbledData.scribbleMode is SmoothScribbleMode || scribbledData.scribbleMode is CurveMode) {
                    it.before.x = it.before.x - shapeRect.left
                    it.before.y = it.before.y - shapeRect.top
                    it.after.x = it.after.x - shapeRect.left
                    it.after.y = it.after.y - shapeRect.top
                }
                it.x = it.x - marginLeft
                it.y = it.y - marginTop
            }

            val pathWidth = shapeRect.width()
            val pathHeight = shapeRect.height()

            // Example: zoomScale 2, bounds left 300, container x 100 and parent x 0 give an
            // unzoomed left of (300 - 100) / 2 = 100; a 200 px wide path gives an unzoomed width
            // of 100, while pathWidth stays 200.
            val scaledShapeWidth = pathWidth / iTalkToZoomView.zoomScale.toFloat()
            val scaledShapeHeight = pathHeight / iTalkToZoomView.zoomScale.toFloat()

            val containerLocation = iTalkToZoomView.editorContainerLocation
            val parentLocation = iTalkToZoomView.location
            val updatedLeftInUnzoomed = (marginLeft - (containerLocation[0] - parentLocation[0])) / iTalkToZoomView.zoomScale.toFloat()
            val updatedTopInUnzoomed = (marginTop - (containerLocation[1] - parentLocation[1])) / iTalkToZoomView.zoomScale.toFloat()
            val shapeRectF = CustomRectF(left = updatedLeftInUnzoomed,
                    right = updatedLeftInUnzoomed + scaledShapeWidth,
                    top = updatedTopInUnzoomed,
                    bottom = updatedTopInUnzoomed + scaledShapeHeight)
            Log.d("_alex_", "getScribbledData(): " + scribbledData.last().pointType)
            // The result holds the shifted copies, so later edits to scribbledData do not reach
            // the caller's data.
            return ScribbledData(shapeRectF = shapeRectF, pathWidth = pathWidth, pathHeight = pathHeight,
                    scribbleMode = scribbledData.scribbleMode, pathList = pathList)

        }
    }


    /**
     * Returns the firstPoint instance itself when the touch lies within SNAP_VOLUME of it
     * (inclusive), otherwise currentPoint; callers detect a snap with firstPoint == result.
     */
    private fun getSnappedPoint(firstPoint: PointF, currentPoint: PointF): PointF {
        var point = currentPoint
        if (MathUtil.distanceBetweenPoints(firstPoint, currentPoint) <= SNAP_VOLUME) {
            point = firstPoint
        }
        return point
    }

    /**
     * Handles a touch-down. It starts a new subpath with a FIRST point, continues an existing one,
     * or, in polyline and curve modes, previews the segment from the last vertex to the finger
     * without storing the touch. It ends with moveTo so the move handlers draw from the touch
     * point.
     */
    private fun handleActionDown(eventX: Float, eventY: Float) {
        if (scribbledData.scribbleMode is LineMode) {
            // equals(x, y) is exact, which snapping makes reachable: touching the end of the
            // previous segment keeps drawing from it instead of opening a new subpath.
            if (scribbledData.isNotEmpty() && scribbledData.last().equals(eventX, eventY)) {
                scribbledData.last().pointType = PointType.INTERMEDIATE
            } else {
                polyLinePath.moveTo(eventX, eventY)
                firstPoint.set(eventX, eventY)
                scribbledData.add(CustomPointF(eventX, eventY, PointType.FIRST))
                snapHandler.gridLines.add(eventX, eventY)
                Log.d("_alex_", "lineMode grid point added")


            }
        } else {
            // No points yet, or the last subpath was closed: begin a new one and make its start a
            // snap target.
            if (scribbledData.isEmpty() || scribbledData.last().pointType == PointType.CLOSE) {
                polyLinePath.moveTo(eventX, eventY)
                Log.d("_alex_", " handleActionDown(): move to added")
                firstPoint.set(eventX, eventY)
                scribbledData.add(CustomPointF(eventX, eventY, PointType.FIRST))
                snapHandler.gridLines.add(eventX, eventY)
            } else {
                when (val scribbleMode = scribbledData.scribbleMode) {
                    is PolyLineMode -> {
                        // A tap left a SINGLE_POINT triple; it is replaced by its middle point as
                        // a FIRST so the polyline starts there. Removing from the highest index
                        // down keeps the lower indices valid, e.g. size 5 removes indices 4, 3 and
                        // 2.
                        if (scribbledData.last().pointType == PointType.SINGLE_POINT) {
                            val size = scribbledData.size
                            val x = scribbledData[size - 2].x
                            val y = scribbledData[size - 2].y
                            scribbledData.removeAt(size - 1)
                            scribbledData.removeAt(size - 2)
                            scribbledData.removeAt(size - 3)

                            scribbledData.add(CustomPointF(x, y, PointType.FIRST))
                        }

                        clearAllPaths()
                        // polyLinePath is rebuilt from the points, then drawPath previews the line
                        // to the touch.
                        polyLinePath.addPath(createPathFromScribbledData(scribbledData))
                        drawPath.addPath(polyLinePath)
                        drawPath.lineTo(eventX, eventY)
                    }
                    is CurveMode -> {
                        if (scribbledData.last().pointType == PointType.SINGLE_POINT) {
                            val size = scribbledData.size
                            val x = scribbledData[size - 2].x
                            val y = scribbledData[size - 2].y
                            scribbledData.removeAt(size - 1)
                            scribbledData.removeAt(size - 2)
                            scribbledData.removeAt(size - 3)

                            scribbledData.add(CustomPointF(x, y, PointType.FIRST))
                            drawPath.reset()
                            drawPath.addPath(createPathFromScribbledData(scribbledData))
                            drawPath.lineTo(eventX, eventY)
                        } else {
                            // Previews the curve to the touch: the last vertex gets handles from
                            // its neighbours, and the preview point's before handle sits midway
                            // between the point and that after handle. The preview point is not
                            // stored; handleActionUp creates the stored one.
                            val size = scribbledData.size
                            val point1 = scribbledData[size - 1]
                            val point2 = scribbledData[size - 2]
                            val customPoint = CustomPointF(eventX, eventY, PointType.INTERMEDIATE)
                            modifyControlPoints(point2, point1, customPoint, scribbleMode.editPointLengthRatio)
                            customPoint.before.set(MathUtil.getMidPoint(customPoint, point1.after))

                            drawPath.reset()
                            drawPath.addPath(createPathFromScribbledData(scribbledData))
                            drawPath.cubicTo(point1.after.x, point1.after.y,
                                    customPoint.before.x, customPoint.before.y,
                                    customPoint.x, customPoint.y)
                        }
                    }
                    else -> {
                        // Freehand modes start every later stroke as a new FIRST subpath in the
                        // same list; firstPoint and polyLinePath are left as they were.
                        scribbledData.add(CustomPointF(eventX, eventY, PointType.FIRST))
                    }
                }
            }

        }
        drawPath.moveTo(eventX, eventY)
    }

    /**
     * Handles one accepted move sample: freehand modes store points, while line, polyline and
     * curve modes only redraw a preview.
     */
    private fun handleActionMove(eventX: Float, eventY: Float) {
        when (val scribbleMode = scribbledData.scribbleMode) {
            is NormalScribbleMode -> {
                scribbledData.add(CustomPointF(eventX, eventY, PointType.INTERMEDIATE))
                drawPath.lineTo(eventX, eventY)
            }
            is SmoothScribbleMode -> {
                // Runs only from the second move on, because after a down minus1Point is the FIRST
                // down point and the first move is just remembered. Each later move draws the
                // segment ending at the previous sample, stores that sample (type NONE) with its
                // before handle, and sets the after handle of the point before it.
                if (minus1Point.pointType == INTERMEDIATE) {
                    val currentPoint = CustomPointF(eventX, eventY, INTERMEDIATE)
                    val cubicPoints = getCubicPointsList(minus2Point, minus1Point, currentPoint)

                    val cubicList = arrayListOf<PathObjectProtos.PathObject.Point>().also {
                        val pointBuilder = PathObjectProtos.PathObject.Point.newBuilder()
                        cubicPoints.forEach { point ->
                            it.add(pointBuilder.setX(point.x).setY(point.y).build())
                        }
                    }

                    drawPath.cubicTo(cubicPoints[0].x, cubicPoints[0].y,
                            cubicPoints[1].x, cubicPoints[1].y,
                            cubicPoints[2].x, cubicPoints[2].y)
                    scribbledData.last().after.set(cubicPoints[0])
                    scribbledData.add(CustomPointF(currentPoint = cubicPoints[2])) // n-1 point
                    scribbledData.last().before.set(cubicPoints[1]) // before point
                }
            }
            is PolyLineMode, is LineMode -> {
                // Rubber band: the committed segments plus a closing segment when snapped to the
                // start, or else a line to the finger.
                drawPath.reset()
                drawPath.addPath(polyLinePath)
                val snapPointF = getSnappedPoint(firstPoint, PointF(eventX, eventY))
                if (firstPoint == snapPointF) {
                    drawPath.close()
                } else {
                    drawPath.lineTo(eventX, eventY)
                }
            }
            is CurveMode -> {
                // Index of the newest FIRST, i.e. the start of the subpath being built; stays 0 if
                // none is found.
                val size = scribbledData.size
                var currentIndex = 0
                for (index in size - 1 downTo 0) {
                    if (scribbledData[index].pointType == FIRST) {
                        currentIndex = index
                        break
                    }
                }

                val point1 = scribbledData[size - 1]
                val snapPointF = getSnappedPoint(firstPoint, PointF(eventX, eventY))

                // Only the start exists: preview a straight line, or nothing when the finger is
                // back within the snap radius of the start.
                if (point1.pointType == FIRST) {
                    if (firstPoint == snapPointF) {
                        drawPath.reset()
                        drawPath.addPath(createPathFromScribbledData(scribbledData))
                    } else {
                        drawPath.reset()
                        drawPath.addPath(createPathFromScribbledData(scribbledData))
                        drawPath.lineTo(eventX, eventY)
                    }
                    return
                }

                val point2 = scribbledData[size - 2]
                val customPoint = CustomPointF(eventX, eventY, PointType.INTERMEDIATE)
                // Snapped: the preview end sits exactly on the start and modifyEndPoints aligns
                // the handles on both sides of the join. These calls write into stored points,
                // which handleActionUp recomputes.
                if (firstPoint == snapPointF) {
                    customPoint.set(firstPoint.x, firstPoint.y)
                }

                modifyControlPoints(point2, point1, customPoint, scribbleMode.editPointLengthRatio)
                if (firstPoint == snapPointF) {
                    val firstPoint = scribbledData[currentIndex]
                    val secondPoint = scribbledData[currentIndex + 1]
                    modifyEndPoints(firstPoint, secondPoint, scribbledData[size - 1], customPoint, scribbleMode.editPointLengthRatio)
                } else {
                    // Not snapped: the start's outgoing handle and the preview point's incoming
                    // handle go to the midpoints toward their single neighbours' handles.
                    scribbledData[currentIndex].after.set(MathUtil.getMidPoint(scribbledData[currentIndex], scribbledData[currentIndex + 1].before))
                    customPoint.before.set(MathUtil.getMidPoint(customPoint, scribbledData[size - 1].after))
                }


                drawPath.reset()
                drawPath.addPath(createPathFromScribbledData(scribbledData))
                drawPath.cubicTo(point1.after.x, point1.after.y,
                        customPoint.before.x, customPoint.before.y,
                        customPoint.x, customPoint.y)
            }
            else -> {
            }
        }
    }

    /**
     * Commits the touch-up for the current mode, then reports through scribbleListener unless an
     * early return or a null from getScribbledData stops it.
     */
    private fun handleActionUp(eventX: Float, eventY: Float) {
        when (val scribbleMode = scribbledData.scribbleMode) {
            is NormalScribbleMode -> {
                val currentCustomPoint = CustomPointF(eventX, eventY, PointType.LAST)
                // A lift exactly on the last accepted sample adds nothing, so that stroke ends on
                // an INTERMEDIATE point.
                if (!minus1Point.compareWithoutControlPoint(currentCustomPoint)) {
                    drawPath.lineTo(eventX, eventY) // add n`th point
                    scribbledData.add(currentCustomPoint) //add n`th point
                }
            }

            is SmoothScribbleMode -> {
                val currentPoint = CustomPointF(eventX, eventY, PointType.LAST)
                val cubicPoints = getCubicPointsList(minus2Point, minus1Point, currentPoint)

                val cubicList = arrayListOf<PathObjectProtos.PathObject.Point>().also {
                    val pointBuilder = PathObjectProtos.PathObject.Point.newBuilder()
                    cubicPoints.forEach { point ->
                        it.add(pointBuilder.setX(point.x).setY(point.y).build())
                    }
                }

                // Empty for a tap without movement, leaving just the FIRST point; three entries
                // add one segment, and six add the segment to minus1Point and then the one to the
                // lift point.
                if (cubicPoints.isNotEmpty()) {
                    drawPath.cubicTo(cubicPoints[0].x, cubicPoints[0].y,
                            cubicPoints[1].x, cubicPoints[1].y,
                            cubicPoints[2].x, cubicPoints[2].y)
                    scribbledData.last().after.set(cubicPoints[0]) // last point of before's after

                    scribbledData.add(CustomPointF(currentPoint = cubicPoints[2])) // n-1 point
                    scribbledData.last().before.set(cubicPoints[1]) // before point

                    if (cubicPoints.size == 6) {
                        drawPath.cubicTo(cubicPoints[3].x, cubicPoints[3].y,
                                cubicPoints[4].x, cubicPoints[4].y,
                                cubicPoints[5].x, cubicPoints[5].y)
                        scribbledData.last().after.set(cubicPoints[3]) // last point of before's after

                        scribbledData.add(CustomPointF(currentPoint = cubicPoints[5])) // n-1 point
                        scribbledData.last().before.set(cubicPoints[4]) // before point
                    }
                }
            }
            is PolyLineMode, is LineMode -> {

                val currentPoint = PointF(eventX, eventY)
                val lastPoint = scribbledData.last()

                val snapPointF = getSnappedPoint(firstPoint, currentPoint)
                // Lifting exactly on the last stored point, when that point is a subpath start or
                // the mode is LineMode, turns it into a SINGLE_POINT triple with (x-1,y-1)
                // inserted before it and (x+1,y+1) after it.
                if ((lastPoint.pointType == FIRST || scribbleMode is LineMode) && lastPoint.compareWithCurrentPoint(snapPointF)) {
                    lastPoint.pointType = SINGLE_POINT
                    scribbledData.add(scribbledData.size - 1, CustomPointF(lastPoint.x - 1f, lastPoint.y - 1f, SINGLE_POINT))
                    scribbledData.add(CustomPointF(lastPoint.x + 1f, lastPoint.y + 1f, SINGLE_POINT))
                    polyLinePath.reset()
                    polyLinePath.addPath(createPathFromScribbledData(scribbledData))
                    drawPath.addPath(polyLinePath)
                    Log.d("_alex_", "snapped to same point")
                } else {

                    val lastPoint = scribbledData.last()

                    // Only the newest vertex stays LAST.
                    if (lastPoint.pointType == PointType.LAST) {
                        lastPoint.pointType = PointType.INTERMEDIATE
                    }

                    // Lifting within the snap radius of the start closes the subpath with a CLOSE
                    // point at the start's coordinates, so the next down starts a new subpath.
                    if (firstPoint == snapPointF) {
                        polyLinePath.close()
                        scribbledData.add(CustomPointF(currentPoint = firstPoint, pointType = PointType.CLOSE))
                    } else {

                        // Lifting exactly on the last vertex adds nothing; the guides are cleared
                        // and the method returns before the listener is called.
                        if (scribbledData.last().compareWithCurrentPoint(currentPoint)) {
                            hGrid.clear()
                            vGrid.clear()
                            invalidate()
                            return
                        }

                        polyLinePath.lineTo(eventX, eventY) // add n`th point
                        scribbledData.add(CustomPointF(currentPoint = currentPoint, pointType = PointType.LAST))
                    }

                    drawPath.reset()

                    Log.d("_alex_", "handleActionUp()")

                    drawPath.addPath(polyLinePath)
                }

            }
            is CurveMode -> {
                // Finds the start of the current subpath the same way handleActionMove does.
                val size = scribbledData.size
                var currentIndex = 0
                for (index in size - 1 downTo 0) {
                    if (scribbledData[index].pointType == FIRST) {
                        currentIndex = index
                        break
                    }
                }

                val point1 = scribbledData[size - 1]
                val customPoint = CustomPointF(eventX, eventY, PointType.LAST)
                val snapPointF = getSnappedPoint(firstPoint, customPoint)

                // Only the start exists: a tap on it becomes a SINGLE_POINT triple; otherwise the
                // first curve segment gets handles placed with getRatioPoint at 1:2 and 2:1
                // between the two points.
                if (point1.pointType == FIRST) {
                    if (point1.compareWithCurrentPoint(snapPointF)) {
                        point1.pointType = SINGLE_POINT
                        scribbledData.add(size - 1, CustomPointF(point1.x - 1f, point1.y - 1f, SINGLE_POINT))
                        scribbledData.add(CustomPointF(point1.x + 1f, point1.y + 1f, SINGLE_POINT))
                        drawPath.reset()
                        drawPath.addPath(createPathFromScribbledData(scribbledData))
                    } else {
                        drawPath.reset()
                        point1.after.set(MathUtil.getRatioPoint(point1, customPoint, 1f, 2f))
                        customPoint.before.set(MathUtil.getRatioPoint(point1, customPoint, 2f, 1f))

                        // The lift point is stored as LAST with the before handle just set.
                        scribbledData.add(customPoint)
                        drawPath.addPath(createPathFromScribbledData(scribbledData))
                    }
                } else {
                    val point2 = scribbledData[size - 2]

                    val lastPoint = scribbledData.last()

                    if (lastPoint.pointType == PointType.LAST) {
                        lastPoint.pointType = PointType.INTERMEDIATE
                    }


                    // Snapped to the start: the closing point takes the start's coordinates and
                    // type CLOSE, and modifyEndPoints aligns the handles on both sides of the
                    // join.
                    if (firstPoint == snapPointF) {
                        customPoint.set(firstPoint.x, firstPoint.y)
                    }
                    modifyControlPoints(point2, point1, customPoint, scribbleMode.editPointLengthRatio)

                    if (firstPoint == snapPointF) {
                        val firstPoint = scribbledData[currentIndex]
                        val secondPoint = scribbledData[currentIndex + 1]
                        modifyEndPoints(firstPoint, secondPoint, scribbledData[size - 1], customPoint, scribbleMode.editPointLengthRatio)
                        customPoint.pointType = PointType.CLOSE // closes point
                    } else {
                        scribbledData[currentIndex].after.set(MathUtil.getMidPoint(scribbledData[currentIndex], scribbledData[currentIndex + 1].before))
                        customPoint.before.set(MathUtil.getMidPoint(customPoint, scribbledData[size - 1].after))
                    }


                    scribbledData.add(customPoint)

                    drawPath.reset()
                    drawPath.addPath(createPathFromScribbledData(scribbledData))
                }

            }
            else -> {
            }
        }

        // Guides are shown only for the gesture in progress.
        clearGridLines()

        // Smooth strokes with recognition on and at least three points go to autoFit. The listed
        // kinds are reported as RecognisedShape, Arc is rebuilt from its own points, and anything
        // else falls back to UnRecognisedShape. With recognition on and fewer than three points
        // nothing is reported. Every other case reports getScribbledData's result when it is not
        // null.
        val scribbleMode = scribbledData.scribbleMode
        if (scribbleMode is SmoothScribbleMode) {
            if (scribbleMode.isShapeRecognitionEnabled) {
                if (scribbledData.size >= 3) {
                    val shape = (shapeRecognition.autoFit(constructPointsFromScribbledData(scribbledData), timeStamps))

                    when (shape.name) {
                        Shapes.Line, Shapes.Ellipse, Shapes.Circle, Shapes.Square, Shapes.Rectangle, Shapes.Triangle -> {
                            val transformedShapes = ShapeRecognitionUtil
                                    .generateTransformFromRecognisedShape(shape,
                                            height, iTalkToZoomView.editorContainerLocation,
                                            iTalkToZoomView.location,
                                            iTalkToZoomView.zoomScale.toFloat())

                            scribbleListener.invoke(ScribbledInfo.RecognisedShape(transformedShapes))
                        }
                        Shapes.Arc -> {
                            val transformedShapes = ShapeRecognitionUtil
                                    .generateTransformFromRecognisedShape(shape,
                                            height, iTalkToZoomView.editorContainerLocation,
                                            iTalkToZoomView.location,
                                            iTalkToZoomView.zoomScale.toFloat()) as RecognisedShapes.Arc

                            // calculating path points to get scribbled data
                            this.scribbledData = transformedShapes.scribbledData
                            // getScribbledData reads the field, so the arc's points were assigned
                            // to it just above; the normalised result is wrapped with a default
                            // Transform.
                            val scribbledDataPoint = getScribbledData()
                            //path points calculation ended
                            scribbledDataPoint?.let { scribble ->
                                val arc = RecognisedShapes.Arc(TransformProtos.Transform.getDefaultInstance(), scribble)
                                scribbleListener.invoke(ScribbledInfo.RecognisedShape(arc)
                                )

                            }
                        }
                        else -> {
                            getScribbledData()?.let { scribbleData ->
                                scribbleListener.invoke(ScribbledInfo.UnRecognisedShape(scribbleData, iTalkToZoomView.zoomScale.toFloat()))
                            }
                        }
                    }
                }
            } else {
                getScribbledData()?.let { scribbleData ->
                    scribbleListener.invoke(ScribbledInfo.UnRecognisedShape(scribbleData, iTalkToZoomView.zoomScale.toFloat()))
                }
            }
        } else {
            getScribbledData()?.let { scribbleData ->
                scribbleListener.invoke(ScribbledInfo.UnRecognisedShape(scribbleData, iTalkToZoomView.zoomScale.toFloat()))
            }
        }


    }

    /**
     * Strictly greater: with limit 5, a move from (0,0) to (3,4) is exactly 5 away and is dropped.
     * With the default 0, only moves that stay on the same spot are dropped.
     */
    private fun isDistanceGreaterThanThresholdLimit(x1: Float, y1: Float, x2: Float, y2: Float, limit: Float = 0f): Boolean {
        return MathUtil.distanceBetweenPoints(x1, y1, x2, y2) > limit
    }

    /**
     * Sets minus1Point's before and after handles from its two neighbours, passing a length of
     * editPointLengthRatio times their chord, e.g. ratio 1/8 with neighbours (0,0) and (80,60)
     * gives 100 / 8 = 12.5. End points have only one neighbour, so a LAST current point's before
     * handle and a FIRST minus2Point's after handle go to the midpoint toward the adjacent handle.
     */
    private fun modifyControlPoints(minus2Point: CustomPointF,
                                    minus1Point: CustomPointF, currentPoint: CustomPointF, editPointLengthRatio: Float) {
        val controlPoints = MathUtil.getEquiDistancePointsParallelToTheLine(minus2Point, currentPoint, minus1Point, editPointLengthRatio * MathUtil.distanceBetweenPoints(minus2Point, currentPoint))
        minus1Point.before.set(controlPoints[0])
        minus1Point.after.set(controlPoints[1])
        if (currentPoint.pointType == PointType.LAST) {
            currentPoint.before.set(MathUtil.getMidPoint(minus1Point.after, currentPoint))
        }
        if (minus2Point.pointType == PointType.FIRST) {
            minus2Point.after.set(MathUtil.getMidPoint(minus2Point, minus1Point.before))
        }
    }

    /**
     * Handles for the join when a curve closes on its start. They are computed around startPoint
     * from lastButOnePoint and secondPoint, with a length of editPointLengthRatio times their
     * distance. The first result becomes the closing point's before handle and the second the
     * start's after handle.
     */
    private fun modifyEndPoints(startPoint: CustomPointF, secondPoint: CustomPointF,
                                lastButOnePoint: CustomPointF,
                                lastPoint: CustomPointF,
                                editPointLengthRatio: Float) {
        val controlPoints = MathUtil.getEquiDistancePointsParallelToTheLine(lastButOnePoint,
                secondPoint,
                startPoint,
                editPointLengthRatio * MathUtil.distanceBetweenPoints(secondPoint,
                        lastButOnePoint))
        lastPoint.before.set(controlPoints[0])
        startPoint.after.set(controlPoints[1])
    }

    /**
     * When snapping is on, draws each stored guide as two end circles of radius SNAP_VOLUME and a
     * dashed line between them. The snap index picks which circle is shifted by the allowance:
     * LOW_INDEX the start end, HIGH_INDEX the far end, INTERMEDIATE neither. Any other value draws
     * the line without circles.
     */
    private fun onDrawGridLines(canvas: Canvas) {
        if (isSnapEnabled) {
            paint.strokeWidth = STROKE_WIDTH
            paint.color = Color.parseColor("#001489")
            hGrid.forEach {
                // pathEffect is cleared for the circles and set again for the line on every entry.
                paint.pathEffect = null
                when (snapHandler.hSnapIndex) {
                    NearerSnapIndex.LOW_INDEX -> {

                        canvas.drawCircle(it.second.first + snapHandler.hAllowance, it.first, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.second.second, it.first, SNAP_VOLUME, paint)
                    }
                    NearerSnapIndex.HIGH_INDEX -> {
                        canvas.drawCircle(it.second.first, it.first, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.second.second + snapHandler.hAllowance, it.first, SNAP_VOLUME, paint)
                    }
                    NearerSnapIndex.INTERMEDIATE_INDEX -> {
                        canvas.drawCircle(it.second.first, it.first, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.second.second, it.first, SNAP_VOLUME, paint)
                    }
                    else -> {

                    }
                }
                paint.pathEffect = dashPathEffect
                when (snapHandler.hSnapIndex) {
                    // The dash pattern starts where the line is drawn from, so the direction
                    // decides at which end the dashes begin.
                    NearerSnapIndex.HIGH_INDEX -> canvas.drawLine(it.second.first, it.first, it.second.second, it.first, paint)
                    else -> canvas.drawLine(it.second.second, it.first, it.second.first, it.first, paint)
                }
            }
            vGrid.forEach {
                paint.pathEffect = null
                when (snapHandler.vSnapIndex) {
                    NearerSnapIndex.LOW_INDEX -> {
                        canvas.drawCircle(it.first, it.second.first + snapHandler.vAllowance, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.first, it.second.second, SNAP_VOLUME, paint)
                    }
                    NearerSnapIndex.HIGH_INDEX -> {
                        canvas.drawCircle(it.first, it.second.first, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.first, it.second.second + snapHandler.vAllowance, SNAP_VOLUME, paint)
                    }
                    NearerSnapIndex.INTERMEDIATE_INDEX -> {
                        canvas.drawCircle(it.first, it.second.first, SNAP_VOLUME, paint)
                        canvas.drawCircle(it.first, it.second.second, SNAP_VOLUME, paint)
                    }
                    else -> {

                    }
                }
                paint.pathEffect = dashPathEffect
                when (snapHandler.vSnapIndex) {
                    NearerSnapIndex.HIGH_INDEX -> canvas.drawLine(it.first, it.second.first, it.first, it.second.second, paint)
                    else -> canvas.drawLine(it.first, it.second.second, it.first, it.second.first, paint)

                }
            }
        }
    }

    /**
     * Stroke width follows the zoom, e.g. PenMode's 2 at zoomScale 1.5 draws 3 px wide. Alpha is
     * set after color because setting a color replaces the alpha.
     */
    private fun onDrawScribbledData(canvas: Canvas) {
        paint.pathEffect = null
        paint.color = drawMode.color
        paint.strokeWidth = drawMode.strokeWidth * iTalkToZoomView.zoomScale.toFloat()
        paint.alpha = drawMode.alpha
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        canvas.drawPath(drawPath, paint)
    }

    // Snaps the touch point to the grid, keeps the grid lines to draw and returns the snapped x and y
    private fun snapTouch(eventX: Float, eventY: Float): Pair<Float, Float> {
        // snapTouchPair returns the snapped point plus nullable horizontal and vertical guide
        // lists; the nulls are dropped before the guides are stored.
        val result = snapHandler.snapTouchPair(eventX, eventY)
        drawGridLines(Pair(ArrayList(result.second.first.filterNotNull()), ArrayList(result.second.second.filterNotNull())))
        return result.first
    }

    /**
     * Prepares the handles that getCubicPointsList then reads; the logged case numbers match
     * between the two. The casts need SmoothScribbleMode, which holds because only its branches
     * call this.
     */
    private fun updateControlPoints(minus2Point: CustomPointF, minus1Point: CustomPointF, currentPoint: CustomPointF) {
        when {
            currentPoint.pointType == PointType.LAST -> {
                when {
                    // Lift on the last move sample: a tap needs nothing; a two-sample stroke gets
                    // straight handles at 1:2 and 2:1 between its points; otherwise the final
                    // point's before handle goes midway between the previous after handle and
                    // itself.
                    currentPoint.compareWithoutControlPoint(minus1Point) -> {
                        when {
                            minus1Point.pointType == FIRST -> {
                                Log.d("_alex_", "update: case 1")
                            }
                            minus2Point.pointType == FIRST -> {
                                Log.d("_alex_", "update: case 3")
                                minus2Point.after.set(MathUtil.getRatioPoint(minus2Point, minus1Point, 1f, 2f))
                                minus1Point.before.set(MathUtil.getRatioPoint(minus2Point, minus1Point, 2f, 1f))
                            }
                            else -> {
                                Log.d("_alex_", "update: case 5")
                                minus1Point.before.set(MathUtil.getMidPoint(minus2Point.after, minus1Point))
                            }
                        }
                    }
                    else -> {

                        // Lift elsewhere straight after the down: a straight segment with handles
                        // at 1:2 and 2:1, since there are no neighbours to align to.
                        if (minus1Point.pointType == FIRST) {
                            Log.d("_alex_", "update: case 2")
                            minus1Point.after.set(MathUtil.getRatioPoint(minus1Point, currentPoint, 1f, 2f))
                            currentPoint.before.set(MathUtil.getRatioPoint(minus1Point, currentPoint, 2f, 1f))
                            return
                        }
                        Log.d("_alex_", "update: case 4||6")
                        modifyControlPoints(minus2Point, minus1Point, currentPoint, (scribbledData.scribbleMode as SmoothScribbleMode).editPointLengthRatio)
                    }
                }
            }
            else -> {
                Log.d("_alex_", "update: default")
                modifyControlPoints(minus2Point, minus1Point, currentPoint, (scribbledData.scribbleMode as SmoothScribbleMode).editPointLengthRatio)
            }
        }
    }

    /**
     * Maps the stored shape, held in its own frame of pathWidth by pathHeight, into this view. The
     * path bounds are scaled to shapeRectF times zoomScale, then translated by the container's
     * offset from the parent plus the zoomed rectangle origin. Every point, and in curve modes
     * every handle, gets the same matrix, then the snap grid and firstPoint are rebuilt from the
     * vertices.
     */
    private fun updatePathFromShapeObject() {
        clearAllPaths()
        // Built with collapsing off, so a widened straight line keeps its 2 px bounds for the
        // scale divisions below; the rebuild at the end collapses it again.
        drawPath.addPath(createPathFromScribbledData(scribbledData, false))
        val shapeRect = RectF()
        drawPath.computeBounds(shapeRect, false)
        // Example: shapeRectF 100 wide at zoomScale 2 over 200 px of path bounds gives xScale 1;
        // with the container 100 px right of the parent and a left of 50, x moves by 100 + 50 * 2
        // = 200.
        val xScale = scribbledData.shapeRectF.width().times(iTalkToZoomView.zoomScale.toFloat()) / shapeRect.width()
        val yScale = scribbledData.shapeRectF.height().times(iTalkToZoomView.zoomScale.toFloat()) / shapeRect.height()

        val containerLocation = iTalkToZoomView.editorContainerLocation
        val parentLocation = iTalkToZoomView.location

        val diffX = containerLocation[0] - parentLocation[0]
        val diffY = containerLocation[1] - parentLocation[1]

        val matrix = Matrix()
        matrix.setScale(xScale, yScale)
        matrix.postTranslate(diffX + scribbledData.shapeRectF.left * iTalkToZoomView.zoomScale.toFloat(),
                diffY + scribbledData.shapeRectF.top * iTalkToZoomView.zoomScale.toFloat())
        drawPath.transform(matrix)

        if (scribbledData.scribbleMode is SmoothScribbleMode || scribbledData.scribbleMode is CurveMode) {
            scribbledData.forEach {
                val newPoints = MathUtil.getTransformedPoint(floatArrayOf(it.before.x, it.before.y,
                        it.x, it.y, it.after.x, it.after.y), matrix)
                it.before.x = newPoints[0]
                it.before.y = newPoints[1]

                it.x = newPoints[2]
                it.y = newPoints[3]

                it.after.x = newPoints[4]
                it.after.y = newPoints[5]
            }
        } else {
            scribbledData.forEach {
                val newPoints = MathUtil.getTransformedPoint(floatArrayOf(it.x, it.y), matrix)
                it.x = newPoints[0]
                it.y = newPoints[1]
            }
        }

        val gridLines = GridLines()

        var index = 0
        while (index < scribbledData.size) {
            val point = scribbledData[index]
            when {
                // A tap contributes only its middle point and skips its two helpers.
                point.pointType == PointType.SINGLE_POINT -> {
                    val i = index + 1
                    val secondPoint = scribbledData[i]
                    firstPoint.set(secondPoint.x, secondPoint.y)
                    gridLines.add(secondPoint.x, secondPoint.y)
                    index += 2
                }
                // Straight shapes snap at the collapsed centre line, matching the path rebuilt
                // below.
                point.pointType == PointType.HORIZONTAL_LINE -> {
                    val firstPoint1 = scribbledData.first()
                    val midPoint = MathUtil.getMidPoint(firstPoint1, scribbledData.last())
                    firstPoint.set(firstPoint1.x, midPoint.y)
                    gridLines.add(point.x, midPoint.y)
                }
                point.pointType == PointType.VERTICAL_LINE -> {
                    val firstPoint1 = scribbledData.first()
                    val midPoint = MathUtil.getMidPoint(firstPoint1, scribbledData.last())
                    firstPoint.set(midPoint.x, firstPoint1.y)
                    gridLines.add(midPoint.x, point.y)
                }
                point.pointType == PointType.FIRST -> {
                    val currentPoint: CustomPointF = point
                    firstPoint.set(currentPoint.x, currentPoint.y)
                    gridLines.add(point.x, point.y)
                }
                else -> {
                    gridLines.add(point.x, point.y)
                }
            }
            index++
        }
        // The grid is replaced rather than merged, so points from an earlier shape do not remain.
        snapHandler.gridLines = gridLines
        drawPath.reset()
        drawPath.addPath(createPathFromScribbledData(scribbledData))
        // clearAllPaths emptied polyLinePath, so the line modes reseed it with the rebuilt path as
        // the committed part.
        when (scribbledData.scribbleMode) {
            is PolyLineMode -> {
                polyLinePath.addPath(drawPath)
            }
            is LineMode -> {
                polyLinePath.addPath(drawPath)
            }
            else -> {
            }
        }
        invalidate()
    }

    /**
     * The scribble is drawn before the guides so they appear on top, which also leaves the paint
     * in STROKE style for the guide circles.
     */
    override fun onDraw(canvas: Canvas) {
        onDrawScribbledData(canvas)
        onDrawGridLines(canvas)
        super.onDraw(canvas)
    }


    /**
     * Stops ancestors from intercepting, so the whole gesture reaches this view. Each position is
     * snapped first where possible, and the handlers read minus1Point and minus2Point before the
     * last block shifts them. Always returns true, consuming every event, in ViewMode too. A null
     * event throws at the non-null assertion.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)
        val point = if (isSnapEnabled && scribbledData.isGridSupported()) {
            snapTouch(event!!.x, event.y)
        } else {
            Pair(event!!.x, event.y)
        }
        val xSnapped = point.first
        val ySnapped = point.second

        when (val scribbleMode = scribbledData.scribbleMode) {
            !is ScribbleMode.ViewMode -> {

                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN ->
                    {
                        handleActionDown(xSnapped, ySnapped)
                        timeStamps.clear()
                        startTime = System.currentTimeMillis()

                        // The down sample's timestamp is 0 relative to startTime.
                        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val thresholdDistance = when (scribbleMode) {
                            is NormalScribbleMode -> scribbleMode.thresholdDistance
                            is SmoothScribbleMode -> scribbleMode.thresholdDistance
                            else -> 0f
                        }
                        // The threshold is measured from the previous accepted sample. A rejected
                        // move returns before the shift and redraw, so minus1Point stays put and
                        // small steps add up until one exceeds the threshold.
                        if (isDistanceGreaterThanThresholdLimit(minus1Point.x, minus1Point.y, xSnapped, ySnapped, thresholdDistance)) {
                            handleActionMove(xSnapped, ySnapped)
                            timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
                        } else return true
                    }
                    MotionEvent.ACTION_UP -> {
                        handleActionUp(xSnapped, ySnapped)
                        timeStamps.add((System.currentTimeMillis() - startTime).toFloat())
                    }

                }
                // Any action other than down and move, including up and cancel, clears both
                // samples.
                when (event.actionMasked) {
                    MotionEvent.ACTION_DOWN -> {
                        minus2Point.set(minus1Point)
                        minus1Point.set(xSnapped, ySnapped, CustomPointF.PointType.FIRST)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        minus2Point.set(minus1Point)
                        minus1Point.set(xSnapped, ySnapped, CustomPointF.PointType.INTERMEDIATE)
                    }
                    else -> {
                        minus1Point.clear()
                        minus2Point.clear()
                    }
                }

            }
            else -> {
            }
        }

        invalidate()
        return true
    }

    /**
     * Changes stroke width, colour and transparency for later draws; no redraw is requested here.
     */
    fun setDrawMode(drawMode: DrawMode) {
        this.drawMode = drawMode
    }

    /**
     * Must be called before any touch. It sets drawMode and the listener; when enabling, it shows
     * the overlay, hides the recognition switch, deep-copies the given data so the caller's object
     * is not edited, and maps it into view pixels. Disabling hides the view and clears the paths
     * but keeps the working data and the grid.
     */
    fun setScribbleMode(isScribbleMode: Boolean,
                        drawMode: DrawMode = DrawMode.PenMode(),
                        scribbledData: ScribbledData,
                        scribbleListener: (ScribbledInfo) -> Unit) {
        this.drawMode = drawMode
        this.scribbleListener = scribbleListener
        if (isScribbleMode) {
            visibility = View.VISIBLE
            shapeRecognitionSwitch.visibility = View.INVISIBLE
            paint.strokeWidth = STROKE_WIDTH * iTalkToZoomView.zoomScale.toFloat()
            this.scribbledData = ScribbledData(scribbledData)
            updatePathFromShapeObject()
        } else {
            visibility = View.GONE
            clearAllPaths()
        }
    }
}
