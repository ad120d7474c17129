/*
 * Draws a rectangular frame from a protobuf property set and holds inner shape views as its
 * children. It also converts geometry between the frame's own coordinates and its parent's.
 * Construction sizes, places and rotates the view from props.transform. For editable frames it
 * then posts a task that widens the parent's touch area to cover children that stick out past the
 * frame. Each draw paints fills, then strokes, then a name label with an icon above the top edge,
 * and the children are drawn over that. generateTransform and reGenerateTransform map a transform
 * out of and back into frame space. generateInnerShapeTransform and
 * generateTransformForInnerShapes apply that mapping to every child.
 */
package com.zoho.shapes.view

import Show.Fields

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.util.Log
import android.view.View
import android.widget.FrameLayout

import com.zoho.notebook.R
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.PaintUtil
import com.zoho.shapes.util.PathGenerator
import com.zoho.shapes.view.delegate.CompositeTouchDelegate
import com.zoho.shapes.view.delegate.ShowTouchDelegate

import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min

/**
 * props supplies size, position, rotation, flips, fill and strokes, and the overridden getters
 * below read only props. frameId is both the shape id and the key of this frame's entry in the
 * parent's composite touch delegate. isEditable is read only during construction.
 */
class FrameView(
    context: Context,
    shapeNetworkRequestApi: ShapeNetworkRequestApi,
    scale: Float,
    isSlideshow: ShapeApiImpl.SlideType,
    private val frameName: String,
    private val props: PropertiesProtos.Properties,
    private val frameId: String,
    isEditable: Boolean
) : BaseShapeView(context, shapeNetworkRequestApi, scale, isSlideshow) {
    /**
     * Shared with drawFrameName, which overwrites its colour and style on every draw, so the black
     * stroke set in init only holds until the first onDraw.
     */
    private val paint = Paint()

    /**
     * Built once, on first use, from every stroke in props.strokesList at scale 1; one stroke may
     * yield several paints. props is never reassigned, so the cached list always reflects the
     * construction-time strokes.
     */
    private val strokePaints: List<Paint> by lazy {
        val list = ArrayList<Paint>()
        props.strokesList.forEach {
            val paints = PaintUtil.getStrokePaints(it, 1f)
            list.addAll(paints)
        }
        return@lazy list
    }

    private val fillPaints: List<Paint> by lazy {
        // The fill bounds come from the transform's width and height at the origin, not from the
        // view's measured size, so gradients and patterns follow the stored dimensions.
        val frameRect = RectF(
            0f, //left
            0f, //top
            props.transform.dim.width, //right
            props.transform.dim.height
        )

        // Prefers the first entry of fillsList and falls back to the single fill field only when
        // that list is empty.
        val frameShapeFill = if (props.fillsList.isEmpty()) props.fill else props.getFills(0)
        val paints = PaintUtil.getFillPaints(
            frameRect,
            null,
            null,
            frameShapeFill,
            0,
            0f,
            0f,
            props
        )
        return@lazy paints
    }

    /**
     * Fills are drawn before strokes so the outline sits on top. Both use the view's current width
     * and height rather than the stored dimensions.
     */
    private fun drawFrame(canvas: Canvas) {
        fillPaints.forEach {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it)
        }
        strokePaints.forEach {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), it)
        }
    }

    /**
     * Places the label at negative y, above the view's top edge, so it shows only where the parent
     * does not clip this area. The text starts at x 30 with its baseline at y -10. The icon fills
     * x 0..24 and y -30..-6, so it sits left of the text in roughly the same 20-pixel band.
     */
    private fun drawFrameName(canvas: Canvas, frameName: String, paint: Paint) {
        // Set the paint properties
        paint.strokeWidth = 1f
        // The text size, colour and icon bounds are fixed pixel values; neither the constructor
        // scale nor any zoom is applied to them.
        paint.textSize = 20f
        paint.color = Color.argb(255, 115, 29, 119)
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.isDither

        // Draw the frame name
        canvas.drawText(frameName, 30f, -10f, paint)

        canvas.save()

        // Draw the drawable
        val drawable = context.getDrawable(R.drawable.frame_text_icon)!!
        drawable.setBounds(0, -30, 24, -6)
        drawable.draw(canvas)
    }

    init {
        // Lets inner shapes that extend past the frame's bounds still draw outside it.
        clipChildren = false
        // The stored width and height are truncated to whole pixels, so 120.9 becomes 120.
        layoutParams = FrameLayout.LayoutParams(
            (props.transform.dim.width).toInt(),
            (props.transform.dim.height).toInt()
        )

        // Position and rotation are applied as view properties, so the layout offset stays zero
        // and the view is turned about its centre. shapeRotation is safe to read here because it
        // only reads props, a constructor property that is set before init runs.
        translationX = props.transform.pos.left
        translationY = props.transform.pos.top
        rotation = shapeRotation
        paint.apply {
            color = Color.BLACK
            style = Paint.Style.STROKE
            isDither = true
            isAntiAlias = true
        }
        // The white background is painted before onDraw, so it shows through wherever the fill
        // paints are transparent.
        setBackgroundColor(Color.WHITE)
        // This view holds children, and view groups skip onDraw by default; without this call
        // neither the frame nor its label would be drawn.
        setWillNotDraw(false)

        // Touch expansion is set up only for editable frames; updateFrameViewDelegate defers its
        // work with post.
        if (isEditable) {
            updateFrameViewDelegate()
        }
    }

    override fun getFlipH(): Boolean {
        return props.transform.fliph
    }

    override fun getFlipV(): Boolean {
        return props.transform.flipv
    }

    override fun getShapeType(): Nothing? {
        return null
    }

    /**
     * A view group draws its children after onDraw, so inner shapes always appear over the frame
     * fill, strokes and label.
     */
    override fun onDraw(canvas: Canvas) {
        drawFrame(canvas)
        drawFrameName(canvas, frameName, paint)
        super.onDraw(canvas)
    }

    override fun fakeUpdateFillPatterScale(scale: Float) {
        TODO("Not yet implemented")
    }

    override fun updatePosition(initLeft: Float, initTop: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShapeLeft(left: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShapeTop(top: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateRotation(rotation: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateHeight(height: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateWidth(width: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFlipH(flipH: Boolean) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFlipV(flipV: Boolean) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateStrokeTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateStrokeColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateStrokeWidth(width: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillGradientColor(color: Int, gradientStop: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillGradientStopPosition(positionValue: Float, position: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillGradientTransparency(transparency: Float, gradientStop: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillGradientAngle(angle: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillPatternForegroundColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillPatternBackgroundColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateFillPatternRotation(rotateAngle: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdatePictureTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShadowTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShadowFill(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShadowDistance(distance: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShadowBlur(radius: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShadowAngle(angle: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateReflectionTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateReflectionDistance(distance: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateReflectionSize(size: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateShapePictureTransparency(value: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgTop(top: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgLeft(left: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgScaleY(scaleY: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgScaleX(scaleX: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgOffsetY(offsetY: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgOffsetX(offsetX: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgRight(right: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateBgBottom(bottom: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateLeft(left: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTop(top: Int) {
        TODO("Not yet implemented")
    }


    override fun fakeUpdateTextFontSize(size: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextFontColor(color: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextLineSpace(
        value: Double,
        startIndex: Int,
        endIndex: Int
    ) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextParaSpaceBefore(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextParaSpaceAfter(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextIndentBefore(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextIndentSpecial(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextShadowColor(color: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextShadowTransparency(transparency: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextShadowAngle(angle: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextShadowDistance(distance: Float) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextBoxTop(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextBoxLeft(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextBoxRight(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    override fun fakeUpdateTextBoxBottom(value: Int, startIndex: Int, endIndex: Int) {
        TODO("Not yet implemented")
    }

    /**
     * Returns frameId. It is used as the key suffix in generateTransformForInnerShapes and as the
     * delegate key in updateFrameViewDelegate.
     */
    override fun getShapeId(): String {
        return frameId
    }

    /**
     * Snapshots the child's current left, top, size, flips and rotation, which are relative to
     * this frame, then maps them into the parent's space through generateTransform. rotate is the
     * truncated rotation, so 30.7 becomes 30 there while rotAngle keeps 30.7.
     */
    private fun generateInnerShapeTransform(innerShapeView: BaseShapeView): TransformProtos.Transform {
        val transformBuilder = TransformProtos.Transform.newBuilder()
        transformBuilder.posBuilder.setLeft(innerShapeView.shapeLeft)
        transformBuilder.posBuilder.setTop(innerShapeView.shapeTop)
        transformBuilder.dimBuilder.setWidth(innerShapeView.shapeWidth)
        transformBuilder.dimBuilder.setHeight(innerShapeView.shapeHeight)
        transformBuilder.fliph = innerShapeView.flipH
        transformBuilder.flipv = innerShapeView.flipV
        transformBuilder.rotAngle = innerShapeView.shapeRotation
        transformBuilder.rotate = innerShapeView.shapeRotation.toInt()
        val innerTransform = transformBuilder.build()
        return generateTransform(innerTransform)
    }

    //creates a touch rect that is expanded to include all the shapes inside the frame
    private fun getTouchRectExpansion(): Rect? {
        // Starts from the frame's own rotated bounding box as given by the base-class rotated
        // bounds. Each child's axis-aligned rotated box, in parent space, is then merged into it.
        // The result is null when no child pushes any edge outward. A child lying wholly inside
        // leaves all four float edges exactly equal to the starting values. Otherwise the union is
        // truncated to whole pixels, so a right edge of 310.8 becomes 310.
        val left = rotatedLeft
        val top = rotatedTop
        val right = left + rotatedShapeWidth
        val bottom = top + rotatedShapeHeight
        val expandedRect = RectF(left, top, right, bottom)
        getAllInnerShapes().forEach { view ->
            val innerTransform = generateInnerShapeTransform(view)
            val innerLeft = getInnerRotatedShapeLeft(innerTransform)
            val innerTop = getInnerRotatedShapeTop(innerTransform)
            val innerRight = innerLeft + getInnerRotatedShapeWidth(innerTransform)
            val innerBottom = innerTop + getInnerRotatedShapeHeight(innerTransform)
            expandedRect.left = min(innerLeft, expandedRect.left)
            expandedRect.top = min(innerTop, expandedRect.top)
            expandedRect.right = max(innerRight, expandedRect.right)
            expandedRect.bottom = max(innerBottom, expandedRect.bottom)
        }
        return if (expandedRect.left == left &&
            expandedRect.top == top &&
            expandedRect.right == right &&
            expandedRect.bottom == bottom
        ) null else Rect(
            expandedRect.left.toInt(),
            expandedRect.top.toInt(),
            expandedRect.right.toInt(),
            expandedRect.bottom.toInt()
        )
    }

    //updates the new expanded touch rect with custom touch delegate
    fun updateFrameViewDelegate() {
        // Deferred with post so it runs after the view has been attached and laid out, when parent
        // is set and the translation and rotation are in effect. The unexpanded hit rect is only
        // logged.
        this.post {
            val hitRectBeforeExpansion = Rect()
            this.getHitRect(hitRectBeforeExpansion)
            Log.d("jdoe_hitRect", "hitRectBeforeExpansion: $hitRectBeforeExpansion, rotation : ${shapeRotation}")
            val hitRectExpansion = getTouchRectExpansion()
            Log.d("jdoe_hitRect", "hitRectAfterExpansion: $hitRectExpansion, rotation : ${shapeRotation}")
            val parent = parent as View
            // Once the parent has a delegate, it is treated as a CompositeTouchDelegate shared by
            // frames and keyed by frameId. A null expansion removes this frame's entry; otherwise
            // a ShowTouchDelegate covering the expanded rect is added under that key.
            if (parent.touchDelegate != null) {
                if (hitRectExpansion == null)
                    (parent.touchDelegate as CompositeTouchDelegate).removeDelegate(frameId)
                else {
                    val delegate = ShowTouchDelegate(
                        hitRectExpansion,
                        arrayListOf<View>(this),
                        shapeRotation,
                        props.transform.dim.width,
                        props.transform.dim.height
                    )
                    (parent.touchDelegate as CompositeTouchDelegate).addDelegate(frameId, delegate)
                }
            } else if(hitRectExpansion != null) {
                // With no delegate yet, a composite is created from this frame's expanded rect. If
                // the expansion is null and no delegate exists, nothing changes.
                parent.touchDelegate = CompositeTouchDelegate(
                    hitRectExpansion,
                    arrayListOf<View>(this),
                    shapeRotation,
                    props.transform.dim.width,
                    props.transform.dim.height
                )
            }
        }
    }

    override fun isAspectRatioMaintained(): Boolean {
        return false
    }

    override fun isShapeLocked(): Boolean {
        return false
    }

    override fun hasShadow_2(): Boolean {
        TODO("Not yet implemented")
    }

    override fun reRender() {
        TODO("Not yet implemented")
    }

    override fun getShapeRotation(): Float {
        // A set rotAngle takes priority. Otherwise the integer rotate field is used, so with
        // rotAngle unset and rotate 45 the result is 45f.
        return props.transform.let { if (it.hasRotAngle()) it.rotAngle else it.rotate.toFloat() }
    }

    override fun getShapeLeft(): Float {
        return props.transform.pos.left
    }

    override fun getShapeTop(): Float {
        return props.transform.pos.top
    }

    override fun getShapeWidth(): Float {
        return props.transform.dim.width
    }

    override fun getShapeHeight(): Float {
        return props.transform.dim.height
    }

    /**
     * Returns the stored transform from props. It is not rebuilt from the view's current
     * translation or rotation.
     */
    internal fun getFrameTransform(): TransformProtos.Transform {
        return props.transform
    }

    //bounding box height of the inner shape after its rotation
    private fun getInnerRotatedShapeHeight(innerTransform: TransformProtos.Transform): Float {
        // The bounding-box height is |cos|·height + |sin|·width. For a 100×50 shape at 30° that is
        // 0.866·50 + 0.5·100 = 93.3; at 90° it is 100.
        return (
                (abs(cos(Math.toRadians(innerTransform.rotAngle.toDouble()))) * innerTransform.dim.height)
                    .plus((abs(Math.sin(Math.toRadians(innerTransform.rotAngle.toDouble()))) * innerTransform.dim.width))
                ).toFloat()
    }

    //bounding box width of the inner shape after its rotation
    private fun getInnerRotatedShapeWidth(innerTransform: TransformProtos.Transform): Float {
        // The bounding-box width is |cos|·width + |sin|·height. For a 100×50 shape at 30° that is
        // 0.866·100 + 0.5·50 = 111.6.
        return (
                (abs(cos(Math.toRadians(innerTransform.rotAngle.toDouble()))) * innerTransform.dim.width)
                    .plus((abs(Math.sin(Math.toRadians(innerTransform.rotAngle.toDouble()))) * innerTransform.dim.height))
                ).toFloat()
    }

    //left of the inner rotated rect in frame context irrespective of rotation
    private fun getInnerRotatedShapeLeft(innerTransform: TransformProtos.Transform): Float {
        // The shape turns about its centre, so the bounding box shares that centre and its left
        // edge moves by half the size difference. With left 0, width 100 and rotated width 111.6,
        // the result is -5.8.
        val left = innerTransform.pos.left
        val width = innerTransform.dim.width
        val rotatedShapeWidth = getInnerRotatedShapeWidth(innerTransform)
        return left + (width - rotatedShapeWidth) / 2
    }

    //top of the inner rotated rect in frame context irrespective of rotation
    private fun getInnerRotatedShapeTop(innerTransform: TransformProtos.Transform): Float {
        // Same centring rule as the left edge: with top 0, height 50 and rotated height 93.3, the
        // result is -21.65.
        val top = innerTransform.pos.top
        val height = innerTransform.dim.height
        val rotatedShapeHeight = getInnerRotatedShapeHeight(innerTransform)
        return top + (height - rotatedShapeHeight) / 2
    }

    //converts a transform relative to the frame into one relative to the frame's parent
    internal fun generateTransform(transform: TransformProtos.Transform): TransformProtos.Transform {
        // The input is relative to the frame's unrotated top-left corner, so the rotation centre
        // is the frame's local centre (width/2, height/2). The child's top-left and its centre are
        // both passed to MathUtil.getRotatedValue with the frame angle about that centre. The
        // rotated top-left is then passed again with the opposite angle about the rotated child
        // centre. The result is the child's unrotated top-left, which is offset by the frame's
        // left and top. The frame angle is truncated to whole degrees for the position step, while
        // rotAngle adds the full float angle.
        val thisLeft = shapeLeft
        val thisTop = shapeTop
        val thisWidth = shapeWidth
        val thisHeight = shapeHeight
        val thisRotAngle = shapeRotation
        val otherLeft = transform.pos.left
        val otherTop = transform.pos.top
        val otherWidth = transform.dim.width
        val otherHeight = transform.dim.height
        val toRotate = thisRotAngle.toInt()
        val thisCenterX = thisWidth.div(2)
        val thisCenterY = thisHeight.div(2)
        val rotatedTopLeft = MathUtil.getRotatedValue(
            toRotate,
            otherLeft,
            otherTop,
            thisCenterX,
            thisCenterY
        )
        val rotatedCenter = MathUtil.getRotatedValue(
            toRotate,
            otherLeft + (otherWidth.div(2)),
            otherTop + (otherHeight.div(2)),
            thisCenterX,
            thisCenterY
        )
        val finalTopLeft = MathUtil.getRotatedValue(
            toRotate.unaryMinus(),
            rotatedTopLeft.x,
            rotatedTopLeft.y,
            rotatedCenter.x,
            rotatedCenter.y
        )
        val transformBuilder = TransformProtos.Transform.newBuilder()
        transformBuilder.posBuilder.setLeft(thisLeft + finalTopLeft.x)
        transformBuilder.posBuilder.setTop(thisTop + finalTopLeft.y)
        transformBuilder.dimBuilder.setWidth(transform.dim.width)
        transformBuilder.dimBuilder.setHeight(transform.dim.height)
        transformBuilder.fliph = transform.fliph
        transformBuilder.flipv = transform.flipv
        transformBuilder.rotAngle = transform.rotAngle + thisRotAngle
        // rotate is derived from the input's rotate field while rotAngle comes from its rotAngle
        // field, so the two can differ when the input's fields disagree.
        transformBuilder.rotate = (transform.rotate + thisRotAngle).toInt()
        return transformBuilder.build()
    }

    //converts a transform relative to the frame's parent back into one relative to the frame
    internal fun reGenerateTransform(transform: TransformProtos.Transform): TransformProtos.Transform {
        // Reverses generateTransform. The input is in parent coordinates, so the frame centre used
        // here includes the frame's left and top. The angles are applied in the opposite order:
        // negative about the frame centre, then positive about the child centre. Subtracting left
        // and top at the end brings the result back to frame-local coordinates.
        val thisLeft = shapeLeft
        val thisTop = shapeTop
        val thisWidth = shapeWidth
        val thisHeight = shapeHeight
        val thisRotAngle = shapeRotation
        val otherLeft = transform.pos.left
        val otherTop = transform.pos.top
        val otherWidth = transform.dim.width
        val otherHeight = transform.dim.height
        val toRotate = thisRotAngle.toInt()
        val thisCenterX = thisWidth.div(2) + thisLeft
        val thisCenterY = thisHeight.div(2) + thisTop
        val rotatedTopLeft = MathUtil.getRotatedValue(
            toRotate.unaryMinus(),
            otherLeft,
            otherTop,
            thisCenterX,
            thisCenterY
        )
        val rotatedCenter = MathUtil.getRotatedValue(
            toRotate.unaryMinus(),
            otherLeft + (otherWidth.div(2)),
            otherTop + (otherHeight.div(2)),
            thisCenterX,
            thisCenterY
        )
        val finalTopLeft = MathUtil.getRotatedValue(
            toRotate,
            rotatedTopLeft.x,
            rotatedTopLeft.y,
            rotatedCenter.x,
            rotatedCenter.y
        )
        val transformBuilder = TransformProtos.Transform.newBuilder()
        transformBuilder.posBuilder.setLeft(finalTopLeft.x - thisLeft)
        transformBuilder.posBuilder.setTop(finalTopLeft.y - thisTop)
        transformBuilder.dimBuilder.setWidth(transform.dim.width)
        transformBuilder.dimBuilder.setHeight(transform.dim.height)
        transformBuilder.fliph = transform.fliph
        transformBuilder.flipv = transform.flipv
        transformBuilder.rotAngle = transform.rotAngle - thisRotAngle
        // Unlike generateTransform, rotate here is derived from rotAngle, so both fields come out
        // consistent with the input's rotAngle.
        transformBuilder.rotate = (transform.rotAngle - thisRotAngle).toInt()
        return transformBuilder.build()
    }

    /**
     * Every child must be a BaseShapeView, or the cast throws. The children are collected into a
     * list before each one is told to drop focus.
     */
    override fun removeFocus() {
        val allInnerShapes = arrayListOf<BaseShapeView>()
        for (i in 0 until this@FrameView.childCount)
            allInnerShapes.add(this@FrameView.getChildAt(i) as BaseShapeView)
        allInnerShapes.forEach {
            it.removeFocus()
        }
    }

    /**
     * getChildAt gives null for an index outside 0 until childCount, and the cast to a non-null
     * BaseShapeView then throws.
     */
    fun getInnerShapeByIndex(index: Int) = getChildAt(index) as BaseShapeView

    fun deleteInnerShape(index: Int) {
        removeViewAt(index)
    }

    fun deleteInnerShape(baseShapeView: BaseShapeView) {
        removeView(baseShapeView)
    }

    internal fun insertInnerShape(baseShapeView: BaseShapeView, index: Int) {
        // Follows ViewGroup.addView, so an index of -1 appends the shape after the existing
        // children.
        this.addView(baseShapeView, index)
    }

    fun getInnerShapeById(shapeId: String): BaseShapeView? {
        // A linear scan in child order that returns the first child whose id matches, or null when
        // none does.
        for (i in 0 until this@FrameView.childCount) {
            val child = getChildAt(i) as BaseShapeView
            if (child.shapeId == shapeId) return child
        }
        return null
    }

    //computes each inner shape's transform relative to the given frame transform, keyed by "innerShapeId_frameId"
    internal fun generateTransformForInnerShapes(transform: TransformProtos.Transform)
    : Map<String, TransformProtos.Transform>{
        // The frame transform passed in may differ from props, so each child can be re-expressed
        // for a frame at a new position or angle. Each child is first mapped into parent space
        // using the current frame geometry. It is then turned by minus the given angle about the
        // given frame's centre, turned back about its own rotated centre, and offset by the given
        // left and top. Size, flips and rotation come straight from the child, so they stay
        // relative to the frame.
        val result = HashMap<String, TransformProtos.Transform>()
        val frameLeft = transform.pos.left
        val frameTop = transform.pos.top
        val frameWidth = transform.dim.width
        val frameHeight = transform.dim.height
        // Uses the same priority as getShapeRotation: the float rotAngle when it is set, otherwise
        // the integer rotate field.
        val frameRotAngle = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        val frameRotCenter = PointF(frameLeft + (frameWidth.div(2)), frameTop + (frameHeight.div(2)))
        getAllInnerShapes().forEach {
            val innerTransform = generateInnerShapeTransform(it)
            val left = innerTransform.pos.left // left of the inner shape in context to frameLayout
            val top = innerTransform.pos.top // top of the inner shape in context to frameLayout
            val width = innerTransform.dim.width
            val height = innerTransform.dim.height
            val rotatedTopLeft = MathUtil.getRotatedValue(
                frameRotAngle.toInt().unaryMinus(),
                left,
                top,
                frameRotCenter.x,
                frameRotCenter.y
            )
            val rotatedCenter = MathUtil.getRotatedValue(
                frameRotAngle.toInt().unaryMinus(),
                left + (width.div(2)),
                top + (height.div(2)),
                frameRotCenter.x,
                frameRotCenter.y
            )
            val finalTopLeft = MathUtil.getRotatedValue(
                frameRotAngle.toInt(),
                rotatedTopLeft.x,
                rotatedTopLeft.y,
                rotatedCenter.x,
                rotatedCenter.y
            )
            val transformBuilder = TransformProtos.Transform.newBuilder()
            transformBuilder.posBuilder.setLeft(finalTopLeft.x - frameLeft)
            transformBuilder.posBuilder.setTop(finalTopLeft.y - frameTop)
            transformBuilder.dimBuilder.setWidth(it.shapeWidth)
            transformBuilder.dimBuilder.setHeight(it.shapeHeight)
            transformBuilder.fliph = it.flipH
            transformBuilder.flipv = it.flipV
            transformBuilder.rotate = it.shapeRotation.toInt()
            transformBuilder.rotAngle = it.shapeRotation
            val finalTransform = transformBuilder.build()
            result["${it.shapeId}_${shapeId}"] = finalTransform
        }
        return result
    }

    /**
     * Returns a new list in child order, so later additions or removals of children do not change
     * a list already handed out.
     */
    internal fun getAllInnerShapes(): List<BaseShapeView> {
        val childList: ArrayList<BaseShapeView> = ArrayList()
        for (count in 0 until this@FrameView.childCount)
            childList.add(this@FrameView.getInnerShapeByIndex(count))
        return childList
    }

    /**
     * getPreset always returns RECT, so these are the connector points of a rectangle of the
     * stored width and height placed at the origin.
     */
    fun getConnectors(): List<Array<Float>> {
        return PathGenerator.getPathInfo(
            getPreset(),
            0F,
            0F,
            props.transform.dim.width,
            props.transform.dim.height,
            arrayListOf(),
            0
        ).connectors
    }

    /**
     * Reports a hit only within a band along one of the four edges, so touches in the interior
     * fall through. The band is half the stroke width plus a padding of radiusTouch·5 divided by
     * the zoom scale. With stroke 2, radiusTouch 4 and zoom 2 the padding is 10 and the band is
     * 11. On a 200-wide view that accepts x in 0..11 or 189..200, while (100, 100) on a 200-high
     * view is a miss.
     */
    override fun isTouchOnShapePath(x: Float, y: Float): Boolean {
        // The stroke width is taken from the single stroke if it has a width, otherwise from the
        // first entry of strokesList, and otherwise defaults to 1.
        val shapeStroke = if (props.hasStroke() && props.stroke.hasWidth()) {
            props.stroke.width
        } else {
            if (props.strokesList.size>0)
                props.strokesList[0].width
            else
                1f
        }
        val extraPadding = radiusTouch * 5
        val popSize = extraPadding / iTalkToZoomView.zoomScale
        val view = this
        if (x in 0f..(shapeStroke / 2 + popSize))
            return true
        if (x in (view.width - (shapeStroke / 2) - popSize)..view.width.toFloat())
            return true
        if (y in 0f..(shapeStroke / 2 + popSize))
            return true
        return y in ((view.height - (shapeStroke / 2) - popSize))..view.height.toFloat()
    }

    override fun getRotationValue(): Int {
        // A set rotAngle is truncated to whole degrees, so 45.9 becomes 45; otherwise the integer
        // rotate field is returned as is.
        return if(props.transform.hasRotAngle()){
            props.transform.rotAngle.toInt()
        } else props.transform.rotate
    }

    override fun getShadowAngle(): Float {
        TODO("Not yet implemented")
    }

    override fun getShadowRadius(): Float {
        TODO("Not yet implemented")
    }

    override fun getReflectionSize(): Float {
        TODO("Not yet implemented")
    }

    override fun getStrokeWidth(): Float {
        TODO("Not yet implemented")
    }

    fun getPreset(): Fields.GeometryField.PresetShapeGeometry {
        return Fields.GeometryField.PresetShapeGeometry.RECT
    }
}
