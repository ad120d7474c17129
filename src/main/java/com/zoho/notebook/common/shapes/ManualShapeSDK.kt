/*
 * Builds and edits vector shapes in a sketch by turning recognised or picked geometry into shape
 * protobuf messages and handing them to a shape editing layer. The ShapeApi, the event listener
 * built on it and the editable layout are each created on first use and then kept for the life of
 * this object. The listener impl owns the shape list that this class mirrors. Every edit method
 * works on the first selected shape: it copies that shape into a builder, reads the current
 * colour, opacity and outline width through the getters here, rebuilds fills and strokes, and
 * pushes the result back through updateSelectedShapes or fakeUpdateSelectedShapes. Changes and
 * editing-layer events are reported to the sketch tools listener.
 */
package com.zoho.notebook.common.shapes

import Show.Fields
import Show.Fields.FillField.FillType
import Show.Fields.GeometryField.PresetShapeGeometry

import android.content.Context
import android.graphics.Color
import android.view.ViewGroup

import com.library.shaperecognition.Shapes
import com.zoho.common.DimensionProtos.Dimension
import com.zoho.common.PositionProtos.Position
import com.zoho.notebook.handdraw.SketchShapeToolsOnClickListener
import com.zoho.notebook.handdraw.shapeannotation.MSEventCallback
import com.zoho.shapes.AutoFitProtos
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.ConnectorProtos.Connector
import com.zoho.shapes.FillProtos.Fill
import com.zoho.shapes.HorizontalAlignTypeProtos
import com.zoho.shapes.NonVisualConnectorPropsProtos.NonVisualConnectorProps
import com.zoho.shapes.NonVisualDrawingPropsProtos.NonVisualDrawingProps
import com.zoho.shapes.NonVisualShapePropsProtos.NonVisualShapeProps
import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.PortionProtos.Portion
import com.zoho.shapes.PresetProtos.Preset
import com.zoho.shapes.PropertiesProtos.Properties
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeGeometryProtos.ShapeGeometry
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.ShapeProtos.Shape
import com.zoho.shapes.SolidFillProtos.SolidFill
import com.zoho.shapes.StrokeProtos.Stroke
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.VerticalAlignTypeProtos
import com.zoho.shapes.iapps.IAppsEventListenerImpl
import com.zoho.shapes.iapps.ShapeCountMisMatchException
import com.zoho.shapes.iapps.ShapeIdMisMatchException

import java.util.UUID

/**
 * Acts as the MSEventCallback for the listener it creates, so selection, move, modify and delete
 * events from the editing layer come back here and are passed on to the sketch tools listener
 * given in the constructor.
 */
class ManualShapeSDK(
    private val mContext: Context,
    private val sketchShapeToolsOnClickListener: SketchShapeToolsOnClickListener
) : MSEventCallback {

    /**
     * Created on the first call to getiAppsEditableLayout. The positioned createShape overloads
     * test it for null to know whether the layout still has to be reported to the listener.
     */
    private var iAppsEditableLayout: ViewGroup? = null

    /**
     * Created once by getiAppsEventListenerImpl and reused by every edit. It holds the selection
     * and shape list that the edit methods read.
     */
    private var iAppsEventListenerImpl: IAppsEventListenerImpl? = null

    /**
     * Built lazily in getShapeApi and shared by the editable layout and the listener impl, so both
     * work on the same instance.
     */
    private var shapeApi: ShapeApi? = null

    /**
     * Starts as an empty list that is handed to the listener impl and the layout when they are
     * first made. Each createShape call then points it at the listener impl's own shapesList.
     */
    private var shapesList: MutableList<ShapeObject> = ArrayList()

    /**
     * A value of -1 means the parent size has not been read yet. createShape fills this field and
     * the height below once, from the listener or from the layout.
     */
    private var parentContainerWidth: Int = -1

    private var parentContainerHeight: Int = -1

    /**
     * Callback pair for undoing and redoing a shape change, declared here for other classes to
     * implement.
     */
    interface ShapeUndoRedoListener {
        fun shapeUndo()
        fun shapeRedo()
    }

    /**
     * Delegates redo to the listener impl, creating the impl first if it does not exist yet.
     */
    fun onRedoShape() {
        getiAppsEventListenerImpl()?.performRedoOperation()
    }

    fun onUndoShape() {
        getiAppsEventListenerImpl()?.performUndoOperation()
    }

    /**
     * Maps the recognised shape to a preset and places it in the given box with stroke width 20.
     * Fill is off, so closed shapes get an outline stroke instead of a fill, and the alpha tweak
     * stays at the builder default of 0.
     */
    fun generateManualShape(detectedShape: Shapes, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float) {
        createShape(getMSFromDetectedShape(detectedShape), width, height, 20f, leftCoordinate, topCoordinate, false)
    }

    /**
     * Same as above, but with a stroke width and alpha chosen by the caller. It goes through the
     * createShape overload that calls onShapeAdded with a second argument of true.
     */
    fun generateManualShape(detectedShape: Shapes, leftCoordinate: Float, topCoordinate: Float, width: Float, height: Float, strokeWidth: Float, alphaValue: Float) {
        createShape(getMSFromDetectedShape(detectedShape), width, height, strokeWidth, leftCoordinate, topCoordinate, false, alphaValue)
    }

    /**
     * Deselects only when something is selected, so closing the format view with no selection
     * makes no call to deSelectAllShapes.
     */
    fun onClosingFormatView() {
        if (getiAppsEventListenerImpl().getSelectedShapesList().isNotEmpty()) getiAppsEventListenerImpl().deSelectAllShapes()
    }

    /**
     * True only when the first selected node is a plain shape, so connector nodes give false. At
     * least one shape must be selected.
     */
    fun checkToEnableFillTab() : Boolean {
        return getiAppsEventListenerImpl().getSelectedShapesList()[0].type ==
                ShapeNodeType.SHAPE
    }

    /**
     * Builds a shape at an explicit position and inserts it into the editing layer. The steps run
     * in order: the editable layout is created and reported first, then the local list is pointed
     * at the listener impl's list, then the parent size is cached if still unknown, and
     * onShapeAdded is sent with the new id before the insert.
     */
    fun createShape(shape: PresetShapeGeometry,
                    width: Float = 300f,
                    height: Float = 300f,
                    strokeWidth: Float = 20f,
                    leftCoordinate: Float,
                    topCoordinate: Float,
                    isFillRequired: Boolean = true
                    ) {

        // A null layout means no layout exists yet, so it is created here and passed to the
        // listener before any shape is inserted.
        if(iAppsEditableLayout == null) {
            sketchShapeToolsOnClickListener?.onEditableLayoutAdded(getiAppsEditableLayout())
        }

        sketchShapeToolsOnClickListener?.onCreateShapeCalled()

        shapesList = getiAppsEventListenerImpl().shapesList

        // Runs once: after the first call both values are no longer -1, so this block is skipped
        // even if the parent later changes size.
        if (parentContainerHeight == -1 || parentContainerWidth == -1) {
            parentContainerHeight = sketchShapeToolsOnClickListener?.getHeightOfParentLayout() ?: getiAppsEditableLayout().height
            parentContainerWidth = sketchShapeToolsOnClickListener?.getWidthOfParentLayout() ?: getiAppsEditableLayout().width
        }

        sketchShapeToolsOnClickListener?.getCurrentSelectedColor()

        // The id comes from the builder's UUID default, so each call makes a fresh associatorId
        // that the listener and later edits use to refer to this shape.
        val shapeObject = constructShapeObjectBuilder(
            shape, leftCoordinate, topCoordinate,
            sketchShapeToolsOnClickListener.getCurrentSelectedColor(), width, height, strokeWidth = strokeWidth,
            isFillRequired = isFillRequired
        ).build()

        sketchShapeToolsOnClickListener?.onShapeAdded(shapeObject.associatorId)

        // All three createShape overloads pass 0 as the insert position.
        getiAppsEventListenerImpl().insertNewShape(shapeObject, 0)
    }

    /**
     * Same flow as the overload above, except that the caller's alpha is written into the colour
     * tweak and onShapeAdded gets a second argument of true.
     */
    fun createShape(shape: PresetShapeGeometry,
                    width: Float = 300f,
                    height: Float = 300f,
                    strokeWidth: Float = 20f,
                    leftCoordinate: Float,
                    topCoordinate: Float,
                    isFillRequired: Boolean = true,
                    alphaValue: Float) {

        if(iAppsEditableLayout == null) {
            sketchShapeToolsOnClickListener?.onEditableLayoutAdded(getiAppsEditableLayout())
        }

        sketchShapeToolsOnClickListener?.onCreateShapeCalled()
        shapesList = getiAppsEventListenerImpl().shapesList


        if (parentContainerHeight == -1 || parentContainerWidth == -1) {
            parentContainerHeight = sketchShapeToolsOnClickListener?.getHeightOfParentLayout() ?: getiAppsEditableLayout().height
            parentContainerWidth = sketchShapeToolsOnClickListener?.getWidthOfParentLayout() ?: getiAppsEditableLayout().width
        }

        sketchShapeToolsOnClickListener?.getCurrentSelectedColor()

        val shapeObject = constructShapeObjectBuilder(
            shape, leftCoordinate, topCoordinate,
            sketchShapeToolsOnClickListener.getCurrentSelectedColor(), width, height, strokeWidth = strokeWidth,
            isFillRequired = isFillRequired, alphaValue = alphaValue
        ).build()

        sketchShapeToolsOnClickListener?.onShapeAdded(shapeObject.associatorId, true)

        getiAppsEventListenerImpl().insertNewShape(shapeObject, 0)
    }

    /**
     * Builds a shape at an automatic position, using the default size and stroke width unless
     * given, with fill on by default. Unlike the positioned overloads it never calls
     * onEditableLayoutAdded, and it inserts the shape before calling onShapeAdded.
     */
    fun createShape(shape: PresetShapeGeometry,
                    width: Float = 300f,
                    height: Float = 300f,
                    strokeWidth: Float = 20f) {
        shapesList = getiAppsEventListenerImpl().shapesList

        sketchShapeToolsOnClickListener?.onCreateShapeCalled()

        if (parentContainerHeight == -1 || parentContainerWidth == -1) {
            parentContainerHeight = sketchShapeToolsOnClickListener?.getHeightOfParentLayout() ?: getiAppsEditableLayout().height
            parentContainerWidth = sketchShapeToolsOnClickListener?.getWidthOfParentLayout() ?: getiAppsEditableLayout().width
        }

        sketchShapeToolsOnClickListener?.getCurrentSelectedColor()

        // The same value is used for both left and top. For example, with three shapes already
        // present it is 3 * 50 + 200 = 350.
        val coordinateForShape = getCoordinateForShape()

        val shapeObject = constructShapeObjectBuilder(
            shape, coordinateForShape, coordinateForShape,
            sketchShapeToolsOnClickListener.getCurrentSelectedColor(), width, height, strokeWidth = strokeWidth
        ).build()

        getiAppsEventListenerImpl().insertNewShape(shapeObject, 0)
        sketchShapeToolsOnClickListener?.onShapeAdded(shapeObject.associatorId)
    }

    /**
     * Assembles a ShapeObject builder from scratch. The transform comes from position, size, flips
     * and rotation, the geometry is a preset, and one solid colour is converted to the 0..1 HSB
     * form. The same id is used for the drawing props id and the associatorId. Nothing is inserted
     * here; the caller builds and inserts the result.
     */
    private fun constructShapeObjectBuilder(shape: PresetShapeGeometry,
                                            left: Float,
                                            top: Float,
                                            color: Int = Color.RED,
                                            width: Float = 100f,
                                            height: Float = 100f,
                                            flipH: Boolean = false,
                                            flipV: Boolean = false,
                                            rotAngle: Float = 0f,
                                            strokeWidth: Float = 20f,
                                            shapeId: String = UUID.randomUUID().toString(),
                                            isFillRequired: Boolean = true,
                                            alphaValue: Float = 0f
                                            ) : ShapeObject.Builder {
        // fs holds hue, saturation and brightness. For example, Color.RED gives 0, 1, 1.
        val fs = gethsb(color)
        val shapeObjBuilder = ShapeObject.newBuilder()
        val propsBuilder = Properties.newBuilder()
        val transformBuilder = Transform.newBuilder()
        val positionBuilder = Position.newBuilder()
        positionBuilder.left = left
        positionBuilder.top = top
        transformBuilder.pos = positionBuilder.build()

        val dimensionBuilder = Dimension.newBuilder()
        dimensionBuilder.height = height
        dimensionBuilder.width = width
        transformBuilder.dim = dimensionBuilder.build()

        transformBuilder.fliph = flipH
        transformBuilder.flipv = flipV
        transformBuilder.rotAngle = rotAngle
        // rotate keeps only the whole-degree part of rotAngle, so 45.7 becomes 45, while rotAngle
        // keeps the exact value.
        transformBuilder.rotate = rotAngle.toInt()
        propsBuilder.transform = transformBuilder.build()

        val shapeGeometryBuilder = ShapeGeometry.newBuilder()
        val presetBuilder = Preset.newBuilder()
        presetBuilder.type = shape
        shapeGeometryBuilder.preset = presetBuilder.build()
        shapeGeometryBuilder.type = Fields.GeometryField.ShapeGeometryType.PRESET
        propsBuilder.geom = shapeGeometryBuilder.build()
        propsBuilder.blend = Fields.ShapeField.BlendMode.NORMAL

        // Lines and elbow connectors are built as connector nodes, everything else as a shape node
        if (shape == PresetShapeGeometry.LINE || shape == PresetShapeGeometry.ELBOW_CONNECTOR2 || shape == PresetShapeGeometry.ELBOW_CONNECTOR3 || shape == PresetShapeGeometry.ELBOW_CONNECTOR4 || shape == PresetShapeGeometry.ELBOW_CONNECTOR5) {
            // Connectors always carry their colour in one stroke of the given width, with flat
            // caps, mitre joins and centred position. isFillRequired is not consulted in this
            // branch.
            val strokeBuilder = Stroke.newBuilder()
            val fillBuilderStroke = Fill.newBuilder()
            val solidFillBuilder = SolidFill.newBuilder()
            val colorBuilder = ColorProtos.Color.newBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = alphaValue
            solidFillBuilder.color = colorBuilder.build()
            fillBuilderStroke.type = FillType.SOLID
            fillBuilderStroke.hidden = false
            fillBuilderStroke.solid = solidFillBuilder.build()
            strokeBuilder.captype = Fields.StrokeField.CapType.FLAT
            strokeBuilder.jointype = Fields.StrokeField.JoinType.MITER
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.position = Fields.StrokeField.StrokePosition.CENTER
            strokeBuilder.width = strokeWidth
            strokeBuilder.fill = fillBuilderStroke.build()
            propsBuilder.addStrokes(strokeBuilder.build())
            propsBuilder.blend = Fields.ShapeField.BlendMode.NORMAL
            val connectorBuilder = Connector.newBuilder()
            val nonVisualPropsBuilder = NonVisualConnectorProps.newBuilder()
            val nonVisualDrawingPropsBuilder = NonVisualDrawingProps.newBuilder()
            // The connector's drawing id is the same value as the associatorId set below, so
            // lookups by either field agree.
            nonVisualDrawingPropsBuilder.id = shapeId
            nonVisualPropsBuilder.nvDProps = nonVisualDrawingPropsBuilder.build()
            connectorBuilder.nvOProps = nonVisualPropsBuilder.build()
            connectorBuilder.props = propsBuilder.build()
            shapeObjBuilder.connector = connectorBuilder.build()
            shapeObjBuilder.associatorId = shapeId
            shapeObjBuilder.type = ShapeNodeType.CONNECTOR
        } else {
            // One solid fill object serves both cases: it becomes a fill when isFillRequired is
            // true, or the paint of a stroke otherwise, never both. The new shape is therefore
            // either filled or outlined.
            val strokeBuilder = Stroke.newBuilder()
            val fillBuilder = Fill.newBuilder()
            val solidFillBuilder = SolidFill.newBuilder()
            val colorBuilder = ColorProtos.Color.newBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = alphaValue
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid = solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.width = strokeWidth
            strokeBuilder.fill = fillBuilder.build()
            strokeBuilder.fillBuilder.type = FillType.SOLID
            if (isFillRequired) {
                propsBuilder.addFills(fillBuilder.build())
            } else {
                propsBuilder.addStrokes(strokeBuilder.build())
            }
            val shapeBuilder = Shape.newBuilder()
            val nonVisualPropsBuilder = NonVisualShapeProps.newBuilder()
            val nonVisualDrawingPropsBuilder = NonVisualDrawingProps.newBuilder()
            nonVisualDrawingPropsBuilder.id = shapeId
            nonVisualPropsBuilder.nvDProps = nonVisualDrawingPropsBuilder.build()
            shapeBuilder.nvOProps = nonVisualPropsBuilder.build()
            shapeBuilder.props = propsBuilder.build()
            // Every plain shape gets a text body with one paragraph holding one empty portion,
            // centred horizontally and vertically, with auto fit off. The paragraph must be added
            // before getParasBuilder(0) can set its alignment.
            shapeBuilder.getTextBodyBuilder().getPropsBuilder().setValign(VerticalAlignTypeProtos.VerticalAlignType.MIDDLE)
            shapeBuilder.getTextBodyBuilder().getPropsBuilder().getAutoFitBuilder().setType(AutoFitProtos.AutoFit.AutoFitType.NONE)
            shapeBuilder.getTextBodyBuilder().addParas(Paragraph.newBuilder().addPortions(Portion.newBuilder()))
            shapeBuilder.getTextBodyBuilder().getParasBuilder(0).getStyleBuilder().setHalign(HorizontalAlignTypeProtos.HorizontalAlignType.CENTER)
            shapeObjBuilder.shape = shapeBuilder.build()
            shapeObjBuilder.associatorId = shapeId
            shapeObjBuilder.type = ShapeNodeType.SHAPE
        }
        return shapeObjBuilder
    }

    /**
     * Turns the stored alpha tweak into a percentage. For example, alpha 0.25 gives (1 - 0.25) *
     * 100 = 75, and the default alpha of 0 gives 100.
     */
    fun getAlphaProgress() = ((1-getOpacityOfShape())*100).toInt()

    /**
     * Reports the outline width doubled, so a width of 20 gives 40. The width comes from the first
     * entry of the strokes list when there is one, otherwise from the single stroke field, which
     * is where changeThicknessOfShape writes it.
     */
    fun getThicknessProgress() : Int {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val thicknessOfOutline: Float = if (selectedShape.type == ShapeNodeType.CONNECTOR) {
            if (selectedShape.connector.props.strokesList.isNotEmpty()) selectedShape.connector.props.getStrokes(0).width else selectedShape.connector.props.stroke.width
        } else {
            if (selectedShape.shape.props.strokesList.isNotEmpty()) selectedShape.shape.props.getStrokes(0).width else selectedShape.shape.props.stroke.width
        }
        return (thicknessOfOutline*2).toInt()
    }

    /**
     * True when the first selected node has at least one fill. For a connector, the unset shape
     * field reads as the protobuf default, whose fills list is empty, so the result is false.
     */
    fun isToShowThicknessAdjuster() : Boolean {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        return selectedShape.shape.props.fillsList.isNotEmpty()
    }

    /**
     * Created on the first call from the ShapeApi, the current shapesList and the listener impl,
     * then returned unchanged on every later call.
     */
    fun getiAppsEditableLayout() : ViewGroup {
        if (this.iAppsEditableLayout == null) {
            this.iAppsEditableLayout = getShapeApi().getIAppsEditableLayout(
                shapesList,
                null,
                getiAppsEventListenerImpl(),
                -1,
                -1
            )
        }
        return this.iAppsEditableLayout!!
    }

    /**
     * Reads the id of the first selected shape, so at least one shape must be selected.
     */
    fun getSelectedShapeID() : String? {
        return getiAppsEventListenerImpl().getSelectedShapesList()[0].associatorId
    }

    /**
     * Created on the first call with the current shapesList, the shared ShapeApi and this object
     * as the event callback. Later calls return the same instance.
     */
    fun getiAppsEventListenerImpl(): IAppsEventListenerImpl {
        if (this.iAppsEventListenerImpl == null) {
            this.iAppsEventListenerImpl = MSEventListener(shapesList, getShapeApi(), this)
        }
        return this.iAppsEventListenerImpl!!
    }

    /**
     * Circle and Ellipse both map to OVAL, and Square and Rectangle both map to RECT. Any
     * recognised shape not listed here falls back to RECT.
     */
    fun getMSFromDetectedShape(detectedShape: Shapes) : PresetShapeGeometry {
        return when(detectedShape) {
            Shapes.Ellipse, Shapes.Circle -> PresetShapeGeometry.OVAL
            Shapes.Line -> PresetShapeGeometry.LINE
            Shapes.Rectangle, Shapes.Square -> PresetShapeGeometry.RECT
            Shapes.Triangle -> PresetShapeGeometry.ISOSCELES_TRIANGLE
            else -> PresetShapeGeometry.RECT
        }
    }

    /**
     * Turns a filled plain shape into an outline: its colour and alpha move from the fill into one
     * stroke entry, and all fills are removed. Connectors are left unchanged, although
     * onShapeModified is still sent for them.
     */
    @Throws(ShapeCountMisMatchException::class, ShapeIdMisMatchException::class)
    fun changeShapeToOutline() {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val shapeEditBuilder = selectedShape.toBuilder()
        sketchShapeToolsOnClickListener?.onShapeModified(selectedShape.associatorId)
        if (selectedShape.type == ShapeNodeType.SHAPE) {
            // Colour, alpha and width are all read from the selection as it was before this edit,
            // not from the builder being changed.
            val fs = gethsb(getColorFromShape())

            val fillBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.fillBuilder
            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD
            val strokeBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.strokeBuilder
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            // A shape that was only filled can read a width of 0 here. In that case the stroke
            // gets 20 and the thickness bar is moved to 20 to match.
            val thicknessOfOutline = getThicknessOfOutline()
            strokeBuilder.width = if(thicknessOfOutline > 0f)  thicknessOfOutline else 20f
            strokeBuilder.fill = fillBuilder.build()
            // The fills list, the single fill field and the old strokes list are all cleared,
            // leaving exactly one entry in the strokes list.
            shapeEditBuilder.shapeBuilder.propsBuilder.clearFills()
            shapeEditBuilder.shapeBuilder.propsBuilder.clearFill()
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStrokes()
            shapeEditBuilder.shapeBuilder.propsBuilder.addStrokes(strokeBuilder.build())
            if (thicknessOfOutline <= 0f) sketchShapeToolsOnClickListener.adjustThicknessBar(20f)
            val shapeObject = shapeEditBuilder.build()
            getiAppsEventListenerImpl().updateSelectedShapes(arrayListOf(shapeObject))
        }
    }

    /**
     * Turns the first selected non-connector node into a filled shape. The current colour and
     * alpha become the only entry in the fills list, and a stroke of the current outline width is
     * kept with its fill type set to NONE.
     */
    @Throws(ShapeCountMisMatchException::class, ShapeIdMisMatchException::class)
    fun changeShapeToFill() {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val shapeEditBuilder = selectedShape.toBuilder()
        sketchShapeToolsOnClickListener?.onShapeModified(selectedShape.associatorId)
        // The colour is read before any change, from the first fill, then the first stroke, then
        // the single stroke, in that order.
        val fs = gethsb(getColorFromShape())
        if (selectedShape.type != ShapeNodeType.CONNECTOR) {
            val fillBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.fillBuilder
            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid = solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD
            val strokeBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.strokeBuilder
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.width = getThicknessOfOutline()
            strokeBuilder.fill = fillBuilder.build()
            // This runs after the fill was copied into the stroke, so only the stroke's copy is
            // set to NONE; the fill added below stays SOLID.
            strokeBuilder.fillBuilder.type = FillType.NONE
            shapeEditBuilder.shapeBuilder.propsBuilder.clearFills()
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStrokes()
            shapeEditBuilder.shapeBuilder.propsBuilder.addFills(fillBuilder.build())
            shapeEditBuilder.shapeBuilder.propsBuilder.addStrokes(strokeBuilder.build())
            val shapeObject = shapeEditBuilder.build()
            getiAppsEventListenerImpl().updateSelectedShapes(arrayListOf(shapeObject))
        }
    }

    /**
     * Rebuilds an ARGB colour from the first selected node's HSB. For a plain shape it reads the
     * first fill, else the first stroke, else the single stroke; for a connector it reads the
     * first stroke, else the single stroke.
     */
    fun getColorFromShape() : Int {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        var jhsb: ColorProtos.Color.HSBModel
        if (selectedShape.type == ShapeNodeType.SHAPE) {
            jhsb = if (selectedShape.shape.props.fillsList.isNotEmpty())
                selectedShape.shape.props.fillsList[0].solid.color.hsb
            else {
                if (selectedShape.shape.props.strokesList.isNotEmpty())
                    selectedShape.shape.props.strokesList[0].fill.solid.color.hsb
                else selectedShape.shape.props.stroke.fill.solid.color.hsb
            }
        } else {
            jhsb = if (selectedShape.connector.props.strokesList.isNotEmpty())
                selectedShape.connector.props.strokesList[0].fill.solid.color.hsb
            else
                selectedShape.connector.props.stroke.fill.solid.color.hsb
        }


        // Hue is stored as 0..1 and scaled back to degrees, so 0.6667 becomes about 240, which is
        // blue. Any component that is not set stays 0, so a colour with no HSB fields yields
        // black. Alpha is not passed in, so HSVToColor returns an opaque colour.
        val hsvColor = floatArrayOf(0f,0f,0f)
        if (jhsb.hasHue()) {
            hsvColor[0] = jhsb.hue*360
        }
        if (jhsb.hasSaturation()) {
            hsvColor[1] = jhsb.saturation
        }

        if (jhsb.hasBrightness()) {
            hsvColor[2] = jhsb.brightness
        }

        return Color.HSVToColor(hsvColor)
    }

    /**
     * Uses the same lookup as getThicknessProgress but without the doubling: the first strokes
     * list entry when present, otherwise the single stroke field. An unset field reads as 0.
     */
    fun getThicknessOfOutline() : Float {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val thicknessOfOutline: Float = if (selectedShape.type == ShapeNodeType.CONNECTOR) {
            if (selectedShape.connector.props.strokesList.isNotEmpty()) selectedShape.connector.props.getStrokes(0).width else selectedShape.connector.props.stroke.width
        } else {
            if (selectedShape.shape.props.strokesList.isNotEmpty()) selectedShape.shape.props.getStrokes(0).width else selectedShape.shape.props.stroke.width
        }
        return thicknessOfOutline
    }

    /**
     * Reads the alpha tweak from the same place getColorFromShape reads the colour, so colour and
     * alpha edits stay paired.
     */
    fun getOpacityOfShape() : Float {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val alpha: Float = if (selectedShape.type == ShapeNodeType.SHAPE) {
            if (selectedShape.shape.props.fillsList.isNotEmpty())
                selectedShape.shape.props.fillsList[0].solid.color.tweaks.alpha
            else {
                if (selectedShape.shape.props.strokesList.isNotEmpty())
                    selectedShape.shape.props.strokesList[0].fill.solid.color.tweaks.alpha
                else selectedShape.shape.props.stroke.fill.solid.color.tweaks.alpha
            }
        } else {
            if (selectedShape.connector.props.strokesList.isNotEmpty())
                selectedShape.connector.props.strokesList[0].fill.solid.color.tweaks.alpha
            else
                selectedShape.connector.props.stroke.fill.solid.color.tweaks.alpha
        }
        return alpha
    }

    /**
     * Rewrites the outline of the first selected node. The strokes list is cleared and the new
     * width goes into the single stroke field, together with the colour and alpha read from the
     * unchanged selection; fills are not touched. The listener is told about the change only when
     * fromUser and isToAddStack are both true.
     */
    @Throws(ShapeCountMisMatchException::class, ShapeIdMisMatchException::class)
    fun changeThicknessOfShape(thickness: Float, isFillRequired: Boolean = true, fromUser: Boolean = false, isToAddStack: Boolean = true) {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val isManuallyDrawnLine = sketchShapeToolsOnClickListener.isShapeManuallyDrawnLine(selectedShape.associatorId)
        val shapeEditBuilder = selectedShape.toBuilder()
        if(fromUser && isToAddStack) {
            sketchShapeToolsOnClickListener?.onShapeModified(selectedShape.associatorId)
        }
        if (selectedShape.type == ShapeNodeType.SHAPE) {
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStrokes()
            val strokeBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.strokeBuilder
            val fs = gethsb(getColorFromShape())

            // fillBuilder.alpha is set to 0 on the stroke's fill, separately from the colour's
            // alpha tweak, which keeps the shape's current opacity.
            var fillBuilder = strokeBuilder.fillBuilder
            var solidFillBuilder = fillBuilder.solid.toBuilder()
            var colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD
            fillBuilder.alpha = 0f
            strokeBuilder.fill = fillBuilder.build()

            // Shapes the listener marks as manually drawn lines get a value of at least 15, which
            // is then doubled: thickness 10 becomes 15 * 2 = 30, and thickness 20 becomes 40.
            // Other shapes take the value as given.
            if (isManuallyDrawnLine) {
                var thicknessValue: Float = if (thickness >= 15f) thickness else 15f
                strokeBuilder.width = thicknessValue * 2

            } else {
                strokeBuilder.width = thickness
            }

        } else {
            shapeEditBuilder.connectorBuilder.propsBuilder.clearStrokes()
            val strokeBuilder = shapeEditBuilder.connectorBuilder.propsBuilder.strokeBuilder
            val fs = gethsb(getColorFromShape())

            var fillBuilder = strokeBuilder.fillBuilder
            var solidFillBuilder = fillBuilder.solid.toBuilder()
            var colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD
            fillBuilder.alpha = 0f
            strokeBuilder.fill = fillBuilder.build()

            if (isManuallyDrawnLine) {
                val thicknessValue: Float = if (thickness >= 15f) thickness else 15f
                strokeBuilder.width = thicknessValue * 2
            } else {
                strokeBuilder.width = thickness
            }
        }
        // isToAddStack picks updateSelectedShapes when true and fakeUpdateSelectedShapes when
        // false.
        val shapeObject = shapeEditBuilder.build()

        if (isToAddStack) {
            getiAppsEventListenerImpl().updateSelectedShapes(arrayListOf(shapeObject))
        } else {
            getiAppsEventListenerImpl().fakeUpdateSelectedShapes(arrayListOf(shapeObject))
        }
    }

    fun deselectAllShapes() {
        getiAppsEventListenerImpl().deSelectAllShapes()
    }

    /**
     * Writes a new alpha tweak for the first selected node while keeping its current colour and
     * outline width.
     */
    @Throws(ShapeCountMisMatchException::class, ShapeIdMisMatchException::class)
    fun changeOpacityOfShape(opacity: Float, isFillRequired: Boolean = true, fromUser: Boolean = false, isToAddStack: Boolean = true) {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val shapeEditBuilder = selectedShape.toBuilder()
        if(fromUser && isToAddStack) {
            sketchShapeToolsOnClickListener?.onShapeModified(selectedShape.associatorId)
        }
        val fs = gethsb(getColorFromShape())

        if (selectedShape.type == ShapeNodeType.SHAPE) {

            // With isFillRequired true, the existing fill is edited and ends up as the only fill.
            // With false, a fresh Fill carries the colour into one new stroke entry, and any
            // existing fills stay as they are.
            var fillBuilder = if (isFillRequired) shapeEditBuilder.shapeBuilder.propsBuilder.fillBuilder else Fill.newBuilder()

            var strokeBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.strokeBuilder

            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = opacity
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD

            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            // The width is read from the selection before its strokes are cleared below, so the
            // outline keeps its size.
            strokeBuilder.width = getThicknessOfOutline()
            strokeBuilder.fill = fillBuilder.build()

            // Both the strokes list and the single stroke are cleared, so with isFillRequired true
            // the shape ends up with no stroke.
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStrokes()
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStroke()

            if (isFillRequired) {
                shapeEditBuilder.shapeBuilder.propsBuilder.clearFills()
                shapeEditBuilder.shapeBuilder.propsBuilder.addFills(fillBuilder.build())
            } else {
                shapeEditBuilder.shapeBuilder.propsBuilder.addStrokes(strokeBuilder.build())
            }
        } else {
            // Connectors take the colour only through their stroke. The strokes list is replaced
            // by one stroke whose fill carries the new alpha, and the connector's fills list is
            // not changed.
            val fillBuilder = shapeEditBuilder.connectorBuilder.propsBuilder.fillBuilder
            val strokeBuilder = shapeEditBuilder.connectorBuilder.propsBuilder.strokeBuilder

            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = opacity
            solidFillBuilder.color = colorBuilder.build()
            //setting fill
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD

            //setting stroke
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.width = getThicknessOfOutline()
            strokeBuilder.fill = fillBuilder.build()

            shapeEditBuilder.connectorBuilder.propsBuilder.clearStrokes()

            shapeEditBuilder.connectorBuilder.propsBuilder.addStrokes(strokeBuilder.build())
        }
        val shapeObject = shapeEditBuilder.build()
        // Here isToAddStack true goes to updateSelectedShapes and false goes to
        // fakeUpdateSelectedShapes.
        if(isToAddStack) {
            getiAppsEventListenerImpl().updateSelectedShapes(arrayListOf(shapeObject))
        } else {
            getiAppsEventListenerImpl().fakeUpdateSelectedShapes(arrayListOf(shapeObject))
        }
    }

    fun deleteSelectedShape() {
        getiAppsEventListenerImpl().deleteSelectedShapes()
    }

    /**
     * Applies a new colour to the first selected node, converted to 0..1 HSB, keeping its alpha
     * and outline width. pushToStack controls both the onShapeModified call and the choice between
     * updateSelectedShapes and fakeUpdateSelectedShapes.
     */
    @Throws(ShapeCountMisMatchException::class, ShapeIdMisMatchException::class)
    fun changeColorToShape(color: Int, isFillRequired: Boolean = true, pushToStack: Boolean = true) {
        val selectedShape = getiAppsEventListenerImpl().getSelectedShapesList()[0]
        val shapeEditBuilder = selectedShape.toBuilder()
        if(pushToStack) {
            sketchShapeToolsOnClickListener?.onShapeModified(selectedShape.associatorId)
        }
        val fs = gethsb(color)

        if (selectedShape.type == ShapeNodeType.SHAPE) {

            var fillBuilder = if (isFillRequired) shapeEditBuilder.shapeBuilder.propsBuilder.fillBuilder else Fill.newBuilder()

            var strokeBuilder = shapeEditBuilder.shapeBuilder.propsBuilder.strokeBuilder

            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD

            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.width = getThicknessOfOutline()
            strokeBuilder.fill = fillBuilder.build()

            shapeEditBuilder.shapeBuilder.propsBuilder.clearStrokes()
            // Strokes are cleared in both cases. A filled shape ends with only its new fill, and
            // an outlined one with one fresh stroke plus whatever fills it already had.
            shapeEditBuilder.shapeBuilder.propsBuilder.clearStroke()

            if (isFillRequired) {
                shapeEditBuilder.shapeBuilder.propsBuilder.clearFill()
                shapeEditBuilder.shapeBuilder.propsBuilder.clearFills()
                shapeEditBuilder.shapeBuilder.propsBuilder.addFills(fillBuilder.build())
            } else {
                shapeEditBuilder.shapeBuilder.propsBuilder.addStrokes(strokeBuilder.build())
            }
        } else {
            val fillBuilder = shapeEditBuilder.connectorBuilder.propsBuilder.fillBuilder
            val strokeBuilder = shapeEditBuilder.connectorBuilder.propsBuilder.strokeBuilder

            val solidFillBuilder = fillBuilder.solid.toBuilder()
            val colorBuilder = solidFillBuilder.color.toBuilder()
            colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            colorBuilder.colorModelRep = ColorProtos.Color.ColorModelRepresentation.HSB
            colorBuilder.hsbBuilder.hue = fs[0]
            colorBuilder.hsbBuilder.saturation = fs[1]
            colorBuilder.hsbBuilder.brightness = fs[2]
            colorBuilder.tweaksBuilder.alpha = getOpacityOfShape()
            solidFillBuilder.color = colorBuilder.build()
            //setting fill
            fillBuilder.type = FillType.SOLID
            fillBuilder.solid =  solidFillBuilder.build()
            fillBuilder.rule = Fields.FillField.FillRule.EVEN_ODD

            //setting stroke
            strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
            strokeBuilder.width = getThicknessOfOutline()
            strokeBuilder.fill = fillBuilder.build()

            shapeEditBuilder.connectorBuilder.propsBuilder.clearStrokes()

            // A connector gets a fill entry only when isFillRequired is true, while its one stroke
            // is always added back below.
            if (isFillRequired) {
                shapeEditBuilder.connectorBuilder.propsBuilder.clearFills()
                shapeEditBuilder.connectorBuilder.propsBuilder.addFills(fillBuilder.build())
            }

            shapeEditBuilder.connectorBuilder.propsBuilder.addStrokes(strokeBuilder.build())
        }
        val shapeObject = shapeEditBuilder.build()
        if(pushToStack) {
            getiAppsEventListenerImpl().updateSelectedShapes(arrayListOf(shapeObject))
        } else {
            getiAppsEventListenerImpl().fakeUpdateSelectedShapes(arrayListOf(shapeObject))
        }
    }

    /**
     * Editing-layer events are passed straight to the sketch tools listener, and moves and resizes
     * are reported as modifications.
     */
    override fun onSelected(shapeId: String) {
        sketchShapeToolsOnClickListener?.onShapeSelected(shapeId)
    }

    override fun onShapeMovedOrResized(shapeId: String) {
        sketchShapeToolsOnClickListener?.onShapeModified(shapeId)
    }

    override fun onShapeModified(shapeId: String) {
        sketchShapeToolsOnClickListener?.onShapeModified(shapeId)
    }

    override fun onShapeDeleted() {
        sketchShapeToolsOnClickListener?.onShapeDeleted()
    }

    /**
     * Created once with the context and a null second argument, then reused by the layout and the
     * listener impl.
     */
    private fun getShapeApi() : ShapeApi {
        if (this.shapeApi == null) {
            this.shapeApi = ShapeApiImpl(mContext, null)
        }

        return this.shapeApi!!
    }

    // Offsets each new shape by 50 per existing shape so that new shapes don't stack exactly
    private fun getCoordinateForShape() : Float = (getiAppsEventListenerImpl().shapesList.size * 50) + 200f

    // HSV with the hue scaled to 0..1, as the shape color model expects
    private fun gethsb(color: Int): FloatArray {
        // Color.colorToHSV gives hue in degrees from 0 to 360 and saturation and value from 0 to
        // 1. Only the hue is divided, so blue's 240 becomes 0.6667, and getColorFromShape
        // multiplies by 360 to reverse this.
        val hsv = FloatArray(3)
        Color.colorToHSV(
            color,
            hsv
        )
        hsv[0] = hsv[0] / 360
        return hsv
    }
}
