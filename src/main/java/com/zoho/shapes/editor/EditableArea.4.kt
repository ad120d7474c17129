package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Path
import android.view.ActionMode
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.PathAnimationProtos.PathAnimation
import com.zoho.shapes.PathObjectProtos.PathObject.PathType
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.container.BboxContainer
import com.zoho.shapes.editor.container.EditorContainer
import com.zoho.shapes.editor.container.ReactionContainer
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.CapsuleView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView

class EditableArea(context: Context) : FrameLayout(context), ShapeEventListener,
        ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    private lateinit var iTalkToZoomView: ITalkToZoomView

    private fun getScribbleContainer(): ScribbleContainer =
            iTalkToZoomView.scribbleContainer


    @Deprecated("")
    private fun getParentShapeID(selectedShapeID: String?): String? =
            editorContainer.getParentShapeId(selectedShapeID)


    // Frames in top-most-first order.
    private fun getAllFrames(): List<FrameView> = (editorContainer.childCount - 1 downTo 0)
            .map { editorContainer.getChildAt(it) }
            .filterIsInstance<FrameView>()


    // Returns the id of the frame containing the point, or the current slide id when no frame contains it.
    private fun findPossibleFrameId(x: Float, y: Float): String {
        // Frames are checked top-most first, so where frames overlap the point resolves to the
        // frame drawn on top.
        getAllFrames().forEach { frameView ->
            val transform = frameView.frameTransform

            if (isPointInsideFrameBoundary(transform, x, y)) {
                return frameView.shapeId
            }
        }

        // This throws if no current slide id is set, so callers need a loaded slide before asking.
        return currentSlideState.currentSlideID!!
    }

    private lateinit var currentSlideState: SlideState

    private fun generatePath(pathAnimation: PathAnimation): Path {
        val path: Path
        val pathObjectList = pathAnimation.listList
        // Each call builds a fresh path; segments are appended in list order, so the order of the
        // list decides the drawn outline.
        path = Path()
        for (i in pathObjectList.indices) {
            val pathObject = pathObjectList[i]
            // Up to three cubic points are copied; any of the three not present stay at 0 and the
            // curve is drawn towards those coordinates.
            if (pathObject.type === PathType.CC) {
                val array = Array(3) { FloatArray(2) }
                for (j in 0 until pathObject.ccCount) {
                    array[j][0] = 1 * pathObject.getCc(j).x
                    array[j][1] = 1 * pathObject.getCc(j).y
                }
                path.cubicTo(array[0][0], array[0][1], array[1][0],
                        array[1][1],
                        array[2][0], array[2][1])
            } else if (pathObject.type === PathType.M) {
                // A move or line whose point field is absent adds nothing to the path, although
                // its close flag below is still honoured.
                if (pathObject.hasM()) {
                    val x = 1 * pathObject.m.x
                    val y = 1 * pathObject.m.y
                    path.moveTo(x, y)
                }
            } else if (pathObject.type === PathType.L) {
                if (pathObject.hasL()) {
                    val x = 1 * pathObject.l.x
                    val y = 1 * pathObject.l.y
                    path.lineTo(x, y)
                }
            } else if (pathObject.type === PathType.QC) {
                // Quadratic segments read the control point at index 0 and the end point at index
                // 1.
                val control = pathObject.getQc(0)
                val end = pathObject.getQc(1)
                path.quadTo(control.x, control.y, end.x, end.y)
            }
            // Closing runs after the segment has been appended, so a close flag on a segment
            // closes the contour including that segment.
            if (pathObject.hasC()) {
                if (pathObject.c) path.close()
            }
        }
        return path
    }

    private fun getActionMode(firstShape: View, callback: ActionMode.Callback): ActionMode? {
        // A floating action mode is started on the given view; a null result means no mode was
        // started.
        return firstShape.startActionMode(callback, ActionMode.TYPE_FLOATING)
    }

    // used to get a single selected shape information.
    private fun getShapeInformation(shapeId: String, findInHierarchy: Boolean): EditorContainer.ShapeInformation {
        return editorContainer.getShapeInformation(shapeId, findInHierarchy)
    }

    /**
     * The map is rebuilt from the current children on every read, so positions reflect the latest
     * layout but repeated reads repeat the work.
     */
    private val connectorPointsMap: ConnectorPointsMap
        get() {
            val map = ConnectorPointsMap()
            for (i in 0 until editorContainer.childCount) {
                // Every direct child of the editor container must be a BaseShapeView, or this cast
                // throws.
                val shapeView = editorContainer.getChildAt(i) as BaseShapeView
                if (shapeView is ShapeView) {
                    if (shapeView.connectors != null) map.addConnectorPoint(
                            shapeView.getShapeId(),
                            shapeView.shape.props.geom.preset.type.toString(),
                            shapeView.connectors,
                            shapeView.shapeLeft, shapeView.shapeTop,
                            shapeView.shapeWidth, shapeView.shapeHeight,
                            shapeView.flipH, shapeView.flipV,
                            shapeView.shapeRotation,
                            shapeView.isAspectRatioMaintained,
                            shapeView.modifiers
                    )
                } else if (shapeView is PictureView) {
                    if (shapeView.connectors != null) map.addConnectorPoint(
                            shapeView.getShapeId(),
                            shapeView.picture.props.geom.preset.type.toString(),
                            shapeView.connectors,
                            shapeView.shapeLeft, shapeView.shapeTop,
                            shapeView.shapeWidth, shapeView.shapeHeight,
                            shapeView.flipH, shapeView.flipV,
                            shapeView.shapeRotation,
                            shapeView.isAspectRatioMaintained,
                            shapeView.modifiers
                    )
                } else if (shapeView is GroupShapeView) {
                    // Top-level groups supply the points of all their members in one map.
                    map.putAll(shapeView.allShapeObjectsConnectorPointsMap)
                } else if (shapeView is FrameView) {
                    val frameShape = shapeView
                    // A frame is always added, without the null check applied to shape and picture
                    // connectors, and with no modifiers.
                    map.addConnectorPoint(frameShape.shapeId,
                            frameShape.preset.toString(), frameShape.connectors,
                            frameShape.shapeLeft, frameShape.shapeTop,
                            frameShape.shapeWidth, frameShape.shapeHeight,
                            frameShape.flipH, frameShape.flipV,
                            frameShape.shapeRotation, frameShape.isAspectRatioMaintained,
                            emptyList())
                    for (innerShape in frameShape.allInnerShapes) {
                        // Inner shapes get their position, size, flip and rotation from a
                        // transform built against the frame, rather than from their own fields.
                        val transform: TransformProtos.Transform = CreateBBox.generateTransform(innerShape, frameShape)
                        if (innerShape is ShapeView) {
                            if (innerShape.connectors != null) map.addConnectorPoint(
                                    innerShape.getShapeId(),
                                    innerShape.shape.props.geom.preset.type.toString(),
                                    innerShape.connectors,
                                    transform.pos.left,
                                    transform.pos.top,
                                    transform.dim.width,
                                    transform.dim.height,
                                    transform.fliph,
                                    transform.flipv,
                                    transform.rotAngle,
                                    innerShape.isAspectRatioMaintained,
                                    innerShape.modifiers)
                        } else if (innerShape is PictureView) {
                            if (innerShape.connectors != null) map.addConnectorPoint(
                                    innerShape.getShapeId(),
                                    innerShape.picture.props.geom.preset.type.toString(),
                                    innerShape.connectors,
                                    transform.pos.left,
                                    transform.pos.top,
                                    transform.dim.width,
                                    transform.dim.height,
                                    transform.fliph,
                                    transform.flipv,
                                    transform.rotAngle,
                                    innerShape.isAspectRatioMaintained,
                                    innerShape.modifiers)
                        } else if (innerShape is GroupShapeView) {
                            // Groups inside a frame take the frame-based transform so their
                            // members are placed relative to it.
                            map.putAll(innerShape.getAllShapeObjectsConnectorPointsMap(transform))
                        }
                    }
                }
            }
            return map
        }

    // Shapes inside a group sit in a CapsuleView; their left is relative to the enclosing group.
    private fun getShapeLeft(baseShapeView: BaseShapeView): Float {
        // Recursion climbs through nested groups. A shape at left 10 in a group at 50, inside a
        // group at 20, gives 80.
        return if (baseShapeView.parent !is CapsuleView)
            baseShapeView.shapeLeft
        else
            baseShapeView.shapeLeft + getShapeLeft(baseShapeView.parent.parent as GroupShapeView)
    }

    private fun getShapeTop(baseShapeView: BaseShapeView): Float {
        return if (baseShapeView.parent !is CapsuleView)
            baseShapeView.shapeTop
        else
            baseShapeView.shapeTop + getShapeTop(baseShapeView.parent.parent as GroupShapeView)
    }

    private val gridLines: GridLines
        get() {
            val gridLines = GridLines()
            // The first entry spans the whole container, so the container edges are always
            // available as guide lines.
            gridLines.add(0f, 0f, editorContainer.layoutParams.width,
                    editorContainer.layoutParams.height)
            for (i in 0 until editorContainer.childCount) {
                val shapeView = editorContainer.getChildAt(i) as BaseShapeView
                // Connectors add no guide lines.
                if (shapeView is ConnectorView)
                    continue
                // Rotated bounds are used so guides follow the visible extent of rotated shapes.
                gridLines.add(shapeView.rotatedLeft, shapeView.rotatedTop, shapeView.rotatedShapeWidth, shapeView.rotatedShapeHeight)
            }
            return gridLines
        }

    private val bboxContainer: BboxContainer
        get() = getChildAt(4) as BboxContainer

    private val reactionContainer: ReactionContainer
        get() = getChildAt(3) as ReactionContainer

}
