/*
 * Defines the closed set of event values that editor views emit when the user touches slides,
 * shapes, bounding boxes, tables, anchors, the whiteboard layout, slide thumbnails or image
 * placeholders. Each branch is a nested sealed class, so a consumer can branch over it with an
 * exhaustive `when` and still know which group an event came from. The Shape, Slide, BBox and
 * Table groups hold a `currentSlideId` that every subclass fills from its own `slideId` argument.
 * Most leaves are data classes, so two events with equal fields compare equal. Leaves with no
 * payload are singleton objects.
 */
package com.zoho.shapes.editor

import android.graphics.PointF

import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.util.Constants

import java.util.LinkedHashSet

/**
 * Root of the hierarchy; `None` below is the one shared instance for having no event to report.
 */
sealed class ViewEventType {

    object None : ViewEventType()

    /**
     * `currentSlideId` is always the same string as the leaf's `slideId`, because every subclass
     * forwards it unchanged. Every leaf except `ZoomEnd` and `ResetShapeTouchListener` also
     * carries the shape `id`, and most carry an optional `baseParentShapeId` that defaults to
     * null.
     */
    sealed class Shape(val currentSlideId: String) : ViewEventType() {
        data class Cancel(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        data class Down(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        data class LongPressDown(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        /**
         * `rawX` and `rawY` default to 0f, so an event built without coordinates reports the point
         * (0, 0) rather than null.
         */
        data class SingleTapUp(val rawX: Float = 0f, val rawY: Float = 0f, val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        data class SingleTapConfirmed(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        data class DoubleTapConfirmed(val rawX: Float = 0f, val rawY: Float = 0f, val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        /**
         * `diffX` and `diffY` carry the change in position for this step of the drag, not an
         * absolute location.
         */
        data class Move(val diffX: Float, val diffY: Float, val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        /**
         * Carries the rotation angle and the point it turns around. `PointF` is mutable, so
         * changing it after the event is built also changes what this event reports and how it
         * compares.
         */
        data class Rotate(val angle: Float, val rotationalAnglePoint: PointF, val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        data class ZoomBegin(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        /**
         * Unlike `ZoomBegin`, this leaf takes no `baseParentShapeId`.
         */
        data class ZoomEnd(val id: String, val slideId:String) : Shape(slideId)
        data class Up(val id: String, val baseParentShapeId: String? = null, val slideId: String) : Shape(slideId)
        /**
         * Holds only the slide id and names no shape.
         */
        data class ResetShapeTouchListener(val slideId: String): Shape(slideId)
    }

    sealed class Slide(val currentSlideId:String) : ViewEventType() {
        /**
         * Coordinates default to 0f when not supplied, as in the other Slide leaves.
         */
        data class SingleTapConfirmed(val xPer: Float = 0f, val yPer: Float = 0f, val slideId: String) : Slide(slideId)
        data class LongPressDown(val x: Float = 0f, val y: Float = 0f, val slideId: String) : Slide(slideId)
        data class LongPressAndDrag(val x: Float = 0f, val y: Float = 0f, val slideId: String) : Slide(slideId)
        data class LongPressDragUp(val x: Float = 0f, val y: Float = 0f, val slideId: String) : Slide(slideId)
        data class DragSelectionDown(val x: Float = 0f, val y: Float = 0f, val slideId: String) : Slide(slideId)
        data class DragSelectionMove(val x: Float = 0f, val y: Float = 0f, val slideId: String) : Slide(slideId)
        /**
         * The selected shape ids arrive as a `LinkedHashSet`, which drops duplicate ids and keeps
         * them in the order they were added. The set is held by reference, so later changes to it
         * are visible through this event.
         */
        data class DragSelectionUp(
            val x: Float = 0f,
            val y: Float = 0f,
            val selectedShape : LinkedHashSet<String>,
            val slideId: String
        ) : Slide(slideId)

        data class DoubleTapConfirmed(val slideId: String) : Slide(slideId)
        data class ZoomBegin(val slideId: String) : Slide(slideId)
        data class Move(val slideId: String) : Slide(slideId)
        data class ZoomEnd(val slideId: String) : Slide(slideId)
    }

    /**
     * Events from the bounding-box view, keyed by slide the same way as Shape.
     */
    sealed class BBox(val currentSlideId:String) : ViewEventType() {
        data class SingleTapConfirmed(val id: String, val slideId: String) : BBox(slideId)
        data class DoubleTapConfirmed(val rawX: Float = 0f, val rawY: Float = 0f, val id: String, val slideId: String) : BBox(slideId)
        data class LongPressDown(val id: String, val slideId: String) : BBox(slideId)

        data class Down(val slideId: String):BBox(slideId)

        data class ConnectorPointDown(val slideId: String):BBox(slideId)

        /**
         * Both subclasses override the open properties and pass the same values to this
         * constructor, so the connector's transform, preset type, modifiers and start attachment
         * can be read from either case through this base type.
         */
        sealed class ConnectorPointUp(
            slideId: String,
            open val connectorTransform: TransformProtos.Transform,
            open val connectorPresetType: String,
            open val connectorModifiersList: List<Float>,
            open val startConnectedConnectorInfo: ConnectedConnectorInfo,
        ): BBox(slideId){
            /**
             * The connector's end lands on an existing shape, so its end is given as a second
             * `ConnectedConnectorInfo`.
             */
            data class ExistingShape(
                val slideId: String,
                override val connectorTransform: TransformProtos.Transform,
                override val connectorPresetType: String,
                override val connectorModifiersList: List<Float>,
                override val startConnectedConnectorInfo: ConnectedConnectorInfo,
                val endConnectedConnectorInfo: ConnectedConnectorInfo,
            ): ConnectorPointUp(slideId,connectorTransform,connectorPresetType,connectorModifiersList,startConnectedConnectorInfo)

            /**
             * No end attachment exists yet. The end is given as a free point and an angle of
             * attachment, together with the raw screen position of the release.
             */
            data class NewShapeFromUI(
                val slideId: String,
                val rawX: Float,
                val rawY: Float,
                override val connectorTransform: TransformProtos.Transform,
                override val connectorPresetType: String,
                override val connectorModifiersList: List<Float>,
                override val startConnectedConnectorInfo: ConnectedConnectorInfo,
                val endPointX: Float,
                val endPointY: Float,
                val angleOfAttachment: Float,
            ): ConnectorPointUp(slideId,connectorTransform,connectorPresetType,connectorModifiersList,startConnectedConnectorInfo)
        }
    }


    /**
     * Table leaves name the table with `parentId` and the touched part with `childId`.
     */
    sealed class Table(val currentSlideId: String) : ViewEventType() {
        data class SingleTapUp(val rawX: Float = 0f, val rawY: Float = 0f, val parentId: String, val childId: String, val slideId: String) : Table(slideId)
        data class SingleTapConfirm(val parentId: String, val childId: String, val slideId: String) : Table(slideId)
        data class DoubleTapConfirmed(val rawX: Float = 0f, val rawY: Float = 0f, val parentId: String, val childId: String, val slideId: String) : Table(slideId)
        data class TableEditActions(val type: Constants.TableEditActions, val slideId: String) : Table(slideId)
        /**
         * `value` and `index` say how far and which row or column was resized. `type` gives the
         * kind of action, and the current row heights are passed along as an `IntArray`.
         */
        data class TableRowOrColumnResize(
            val value: Float,
            val index: Int,
            val type: Constants.TableEditActions,
            val rowHeights: IntArray,
            val slideId: String
        ) : Table(slideId)

        data class CornerBoxTap(val shapeId:String, val slideId: String): Table(slideId)
        /**
         * Carries the table's shape id and the list of selected cell ids.
         */
        data class AddCellCellSelectedList(val shapeId:String, val cellId:List<String>, val slideId: String): Table(slideId)
    }

    /**
     * Unlike the groups above, Anchor events carry no slide id. They are keyed only by `anchorId`,
     * and `Down` is a payload-free singleton.
     */
    sealed class Anchor : ViewEventType(){
        object Down : Anchor()
        data class EditingStarted(val anchorId: String) : Anchor()
        data class EditingClosed(val anchorId: String) : Anchor()
        /**
         * Sends the anchor's new position and title together in one event.
         */
        data class EditAnchorPositionAndText(
            val posX: Float,
            val posY: Float,
            val title: String,
            val anchorId: String
        ) : Anchor()
    }

    /**
     * The board rectangle is given as left, top, right and bottom edges together with the zoom
     * scale it was measured at.
     */
    sealed class WhiteBoardLayout : ViewEventType() {
        data class UpdateBoardPosition(val left: Float, val top: Float, val right: Float, val bottom: Float, val zoomScale: Float) : WhiteBoardLayout()
        data class ReRenderCommentsLayout(val zoomScale : Float) : WhiteBoardLayout()
        data class TriggerLiveBoardPosition(val left: Float, val top: Float, val right: Float, val bottom: Float, val zoomScale: Float) : WhiteBoardLayout()

        /**
         * When the caller omits it, `zoomScale` defaults to 1.1f.
         */
        data class NavigateToPosition(val left:Float, val top:Float, val zoomScale : Float = 1.1f) : WhiteBoardLayout()
    }

    /**
     * A thumbnail tap carries no payload, so a single shared object stands for every such tap.
     */
    sealed class SlideThumbnail : ViewEventType() {
        object SingleTapConfirmed : SlideThumbnail()
    }

    sealed class ImagePlaceHolder(): ViewEventType(){
        /**
         * Carries the placeholder's type together with its id.
         */
        data class SingleTapConfirmed(val placeHolderType : ShapeTouchListener.PlaceHolderType, val id : String) : ImagePlaceHolder()
    }
}
