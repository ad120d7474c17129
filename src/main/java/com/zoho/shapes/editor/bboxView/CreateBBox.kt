/*
 * Builds the overlay views that the editor draws over a selection: bounding boxes for shapes,
 * group members, connectors and cropped pictures, and adjustment overlays for tables and table
 * cells. It also builds new elbow connector objects. Most factories take a Transform, either from
 * the view or mapped through the parent by generateTransform, and multiply its size and position
 * by the view's scale. They then pad every side by the overlay's padding and copy lock, anchor,
 * snap, aspect-ratio and handle settings from the source view and the SlideState selection.
 * createFlowChartConnectorView pairs the private proto builder with a caller-supplied function
 * that turns the connector proto into a view.
 */
package com.zoho.shapes.editor.bboxView

import Show.Fields

import android.content.Context
import android.widget.FrameLayout

import com.zoho.common.DimensionProtos
import com.zoho.common.PositionProtos
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.ConnectorProtos
import com.zoho.shapes.FillProtos
import com.zoho.shapes.MarkerProtos
import com.zoho.shapes.NonVisualConnectorPropsProtos
import com.zoho.shapes.NonVisualDrawingPropsProtos
import com.zoho.shapes.PresetProtos
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ShapeGeometryProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.SolidFillProtos
import com.zoho.shapes.StrokeProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.ConnectorPointsMap
import com.zoho.shapes.editor.GridLines
import com.zoho.shapes.editor.ITalkToZoomView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxCropPictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.isYoutubeEmbedObject
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.util.TableUtil
import com.zoho.shapes.view.AudioView
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

import java.util.UUID

import kotlin.math.abs
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * Stateless factory: each function reads its arguments and returns a new view or proto, keeping
 * nothing between calls.
 */
object CreateBBox {

    /**
     * Used to generate transform for proto object from BaseShapeView.
     */
    internal fun generateTransform(baseShapeView: BaseShapeView, parentShapeView: BaseShapeView?): Transform {
        // Copies the view's current position, size, flips and rotation into a fresh Transform, so
        // the private overload can treat live views and stored protos the same way.
        val transformBuilder = Transform.newBuilder()
        transformBuilder.pos = PositionProtos.Position.newBuilder().apply {
            left = baseShapeView.shapeLeft
            top = baseShapeView.shapeTop
        }.build()
        transformBuilder.dim = DimensionProtos.Dimension.newBuilder().apply {
            width = baseShapeView.shapeWidth
            height = baseShapeView.shapeHeight
        }.build()
        transformBuilder.fliph = baseShapeView.getFlipH()
        transformBuilder.flipv = baseShapeView.getFlipV()
        // Both rotation fields are filled. rotAngle keeps the fraction and rotate truncates toward
        // zero, so 45.7 gives rotAngle 45.7 and rotate 45; the factories below read rotAngle
        // whenever hasRotAngle is true.
        transformBuilder.rotAngle = baseShapeView.shapeRotation
        transformBuilder.rotate = baseShapeView.shapeRotation.toInt()
        return generateTransform(transformBuilder.build(), parentShapeView)
    }

    /**
     * Counterpart of the private generateTransform. With no parent, or with a group parent, the
     * transform comes back unchanged; a FrameView parent converts it with its own
     * reGenerateTransform.
     */
    internal fun reGenerateTransform(transform: Transform, parentShapeView: BaseShapeView?): Transform {
        val transformBuilder = Transform.newBuilder()

        if(parentShapeView == null) {
            return transform
        }
        return when(parentShapeView) {
            is GroupShapeView -> transform
            is FrameView -> parentShapeView.reGenerateTransform(transform)
            else -> transformBuilder.build()
        }
    }

    /**
     * used to generate transform for a proto object.
     *  @param transformProto The transform of the shape to which bbox is to be created
     *  @param parentShapeView GroupShapeView if shape is present inside a group shape. FrameView if shape is present inside a frame view.
     */
    private fun generateTransform(transformProto: Transform, parentShapeView: BaseShapeView?): Transform {

        // A top-level shape's transform is returned as it is.
        if(parentShapeView == null) {
            return transformProto
        }

        val transformBuilder = Transform.newBuilder()
        // Group members keep their transform as stored; only a FrameView parent rewrites it,
        // through its generateTransform.
        return when(parentShapeView) {
            is GroupShapeView -> transformProto
            is FrameView -> parentShapeView.generateTransform(transformProto)
            else -> transformBuilder.build()
        }
    }

    internal fun createBBoxShapeView(
        context: Context,
        slideState: SlideState,
        baseShapeView: BaseShapeView,
        parentShapeView: BaseShapeView?,
        connectorPointsMap: ConnectorPointsMap,
        gridLines: GridLines,
        snapVolume: Float,
        iTalkToZoomView: ITalkToZoomView,
        productName: BBoxView.ProductName
    ): BBoxShapeView {
        // A non-null selectedInnerShapeID means a shape inside a group is being edited. That turns
        // snapping off for this overlay and marks it as an inner-shape selection.
        val innerShapeID = slideState.selectedInnerShapeID

        val isInnerShapeViewExists = if(innerShapeID != null) {
            true
        } else {
            false
        }

        val isSnapEnabled = if(isInnerShapeViewExists) {
            false
        } else {
            slideState.isSnapEnabled
        }

        // The !! operators require the view to have a shape id and both flip values set; a null
        // throws NullPointerException before any layout is done.
        val bBoxShapeView = BBoxShapeView(
            context = context,
            shapeID = baseShapeView.shapeId!!,
            flipH = baseShapeView.getFlipH()!!,
            flipV = baseShapeView.getFlipV()!!,
            connectorPointsMap = connectorPointsMap,
            gridLines = gridLines,
            snapVolume = snapVolume,
            isSnapEnable = isSnapEnabled,
            bBoxDesign = productName.bBoxDesign,
            iTalkToZoomView = iTalkToZoomView,
            isInnerShapeSelected = isInnerShapeViewExists
        )

        val transform = generateTransform(baseShapeView, parentShapeView)

        // Overlay size in pixels is model size times scale plus padding on both sides. Width 100
        // at scale 1.5 with padding 20 gives 100 × 1.5 + 40 = 190.
        bBoxShapeView.setWidthAndHeight(
            (transform.dim.width * baseShapeView.scale) + 2 * bBoxShapeView.bBoxPadding,
            (transform.dim.height * baseShapeView.scale) + 2 * bBoxShapeView.bBoxPadding
        )

        // Layout params use the same sum rounded to whole pixels, so 190.4 becomes 190 and 190.5
        // becomes 191.
        val bBoxLayoutParams = FrameLayout.LayoutParams(
            (transform.dim.width * baseShapeView.scale + (2 * bBoxShapeView.bBoxPadding)).roundToInt(),
            (transform.dim.height * baseShapeView.scale + (2 * bBoxShapeView.bBoxPadding)).roundToInt()
        )

        bBoxShapeView.layoutParams = bBoxLayoutParams
        // Subtracting the padding puts the shape's own corner at the padding offset inside the
        // overlay. Left 40 at scale 1.5 with padding 20 gives translationX 60 − 20 = 40.
        bBoxShapeView.setTranslationX(-bBoxShapeView.bBoxPadding + (transform.pos.left * baseShapeView.scale))
        bBoxShapeView.setTranslationY(-bBoxShapeView.bBoxPadding + (transform.pos.top * baseShapeView.scale))
        // Uses the float rotAngle when present and falls back to the integer rotate field for
        // transforms that lack it.
        bBoxShapeView.rotation = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        // For a group, every member id reported by getSetOfShapeIdInGroupShape is added to
        // innerShapeIdSet on the overlay.
        if(baseShapeView is GroupShapeView) {
            bBoxShapeView.innerShapeIdSet.addAll(baseShapeView.getSetOfShapeIdInGroupShape())
        }
        bBoxShapeView.scale = baseShapeView.scale


        bBoxShapeView.shapeLock = baseShapeView.isShapeLocked
        // The anchor shows for shapes and pictures without an embed, for groups, and for any view
        // type not listed here. Connectors, tables, charts and frames get none.
        bBoxShapeView.isAnchorVisible = when (baseShapeView) {
            is ShapeView -> !baseShapeView.shape.nvOProps.nvProps.hasEmbed()
            is PictureView -> !baseShapeView.picture.nvOProps.nvProps.hasEmbed()
            is ConnectorView -> false
            is GroupShapeView -> true
            is TableView,
            is ChartView,
            is FrameView -> false
            else -> true
        }
        // Shapes that isYoutubeEmbedObject matches get a minimum embed size of 200 by 200, passed
        // to setMinEmbedDimensions.
        if(baseShapeView.shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE && baseShapeView is ShapeView &&
            isYoutubeEmbedObject(baseShapeView.shape)
        ) {
            bBoxShapeView.setMinEmbedDimensions(200f, 200f)
        }

        // Handles, geometry modifiers and connector points are set only when exactly one shape is
        // selected. With several selected, the overlay keeps its defaults for all three.
        if(slideState.selectedShapesList.size == 1) {

            when(baseShapeView) {

                is ShapeView -> {
                    // Handles are set only when the view has them; a view with null handles leaves
                    // the overlay without any.
                    if(baseShapeView.handles != null) {
                        bBoxShapeView.setHandles(baseShapeView.handles!!)
                    }
                    // The preset geometry type is stored as its string name, next to the preset's
                    // modifier list.
                    bBoxShapeView.shapeGeometryType = baseShapeView.shape.props.geom.preset.type.toString()
                    bBoxShapeView.setModifiers(baseShapeView.shape.props.geom.preset.modifiersList)
                }

                is PictureView -> {
                    if(baseShapeView.handles != null) {
                        bBoxShapeView.setHandles(baseShapeView.handles!!)
                    }
                    bBoxShapeView.shapeGeometryType = baseShapeView.picture.props.geom.preset.type.toString()

                    bBoxShapeView.setModifiers(baseShapeView.picture.props.geom.preset.modifiersList)
                }

                is AudioView -> {
                    // Audio views take geometry type and modifiers from their shape but pass no
                    // handles.
                    bBoxShapeView.shapeGeometryType = baseShapeView.shape.props.geom.preset.type.toString()
                    bBoxShapeView.setModifiers(baseShapeView.shape.props.geom.preset.modifiersList)
                }

                else -> {
                    //do Nothing
                }

            }

            // Connector points become visible only in the ANCHOR_ON_CORNER design, and only if
            // connectorPointsMap holds an entry for this shape id.
            val isConnectorToBeAdded = productName.bBoxDesign == BBoxView.BBoxDesign.ANCHOR_ON_CORNER &&
                    connectorPointsMap.containsKey(bBoxShapeView.shapeID)
            bBoxShapeView.isConnectorPointsVisible = isConnectorToBeAdded

        }
        // Aspect-ratio locking is copied for every selection size, after the single-selection
        // block.
        bBoxShapeView.maintainAspectRatio = baseShapeView.isAspectRatioMaintained
        return bBoxShapeView
    }

    internal fun createBBoxNewConnectorView(
        context: Context,
        slideState: SlideState,
        connectorView: ConnectorView,
        parentShapeView: BaseShapeView?,
        connectorPointsMap: ConnectorPointsMap,
        gridLines: GridLines,
        snapVolume: Float,
        iTalkToZoomView: ITalkToZoomView
    ): BBoxNewConnectorView {

        // Connectors snap only when snapping is on and the connector is the sole selection. This
        // differs from shapes, which ignore the selection count and instead turn snapping off for
        // inner-shape selections.
        val isSnapEnabled = if(slideState.isSnapEnabled && slideState.selectedShapesList.size == 1) {
            true
        } else {
            false
        }

        // As with shapes, the !! operators require an id and both flip values on the connector
        // view.
        val bBoxNewConnectorView = BBoxNewConnectorView(
            context = context,
            shapeId = connectorView.shapeId!!,
            flipH = connectorView.getFlipH()!!,
            flipV = connectorView.getFlipV()!!,
            connectorPointsMap = connectorPointsMap,
            gridLines = gridLines,
            snapVolume = snapVolume,
            isSnapEnable = isSnapEnabled,
            iTalkToZoomView = iTalkToZoomView
        )

        // Sizing and placement below follow the same scale-plus-padding arithmetic as
        // createBBoxShapeView.
        val transform = generateTransform(connectorView, parentShapeView)

        bBoxNewConnectorView.setWidthAndHeight(
            (transform.dim.width * connectorView.scale) + 2 * bBoxNewConnectorView.bBoxPadding,
            (transform.dim.height * connectorView.scale) + 2 * bBoxNewConnectorView.bBoxPadding
        )

        val bBoxLayoutParams = FrameLayout.LayoutParams(
            (transform.dim.width * connectorView.scale + (2 * bBoxNewConnectorView.bBoxPadding)).roundToInt(),
            (transform.dim.height * connectorView.scale + (2 * bBoxNewConnectorView.bBoxPadding)).roundToInt()
        )

        bBoxNewConnectorView.layoutParams = bBoxLayoutParams
        bBoxNewConnectorView.setTranslationX(-bBoxNewConnectorView.bBoxPadding + (transform.pos.left * connectorView.scale))
        bBoxNewConnectorView.setTranslationY(-bBoxNewConnectorView.bBoxPadding + (transform.pos.top * connectorView.scale))
        bBoxNewConnectorView.rotation = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        bBoxNewConnectorView.scale = connectorView.scale

        bBoxNewConnectorView.shapeLock = connectorView.isShapeLocked
        // Connector overlays never show the anchor, whatever the selection.
        bBoxNewConnectorView.isAnchorVisible = false
        // Geometry type and modifiers are set regardless of selection size; only handles below
        // depend on a single selection.
        bBoxNewConnectorView.shapeGeometryType = connectorView.connector.props.geom.preset.type.toString()
        bBoxNewConnectorView.setModifiers(connectorView.connector.props.geom.preset.modifiersList)

        // Handles need both a single selection and non-null handles on the connector view.
        if(slideState.selectedShapesList.size == 1 && connectorView.handles != null) {
            bBoxNewConnectorView.setHandles(connectorView.handles!!)
        }

        // The connector's non-visual props hold its start and end links, each a target shape id
        // plus a connection point index.
        val connectorOProps = connectorView.connector.nvOProps.nvODProps

        // A link is copied only if its target shape has an entry in connectorPointsMap. A link to
        // a shape not in the map leaves startConnectedConnectorInfo as the overlay created it.
        if(connectorOProps.hasStart() && connectorPointsMap.containsKey(connectorOProps.start.id)) {
            bBoxNewConnectorView.startConnectedConnectorInfo.shapeId = connectorOProps.start.id
            bBoxNewConnectorView.startConnectedConnectorInfo.connectorIndex = connectorOProps.start.index
        }

        // The end link follows the same rule, independently of the start, so a connector can come
        // out with only one side attached.
        if(connectorOProps.hasEnd() && connectorPointsMap.containsKey(connectorOProps.end.id)) {
            bBoxNewConnectorView.endConnectedConnectorInfo.shapeId = connectorOProps.end.id
            bBoxNewConnectorView.endConnectedConnectorInfo.connectorIndex = connectorOProps.end.index
        }
        bBoxNewConnectorView.maintainAspectRatio = connectorView.isAspectRatioMaintained
        return bBoxNewConnectorView
    }

    internal fun createFlowChartConnectorView(
        fromX: Float,
        fromY: Float,
        toX: Float,
        toY: Float,
        startConnectedConnectorInfo: ConnectedConnectorInfo,
        getConnectorView: (ConnectorProtos.Connector) -> BaseShapeView
    ): BaseShapeView {

        // Normalises the drag into a box. The box starts at the smaller coordinate, spans the
        // absolute difference, and the flips record direction. Dragging from (300, 50) to (100,
        // 150) gives left 100, top 50, width 200, height 100, flipH true and flipV false.
        val connectorBuilder = constructConnectorShapeObjectBuilder(
            left = min(fromX, toX),
            top = min(fromY, toY),
            width = abs(toX - fromX),
            height = abs(toY - fromY),
            flipH = fromX > toX,
            flipV = fromY > toY
        )

        // Only the start is linked, to the source shape and its connection point index; the end
        // stays unset in the proto.
        connectorBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.startBuilder.setId(startConnectedConnectorInfo.shapeId)
        connectorBuilder.connectorBuilder.nvOPropsBuilder.nvODPropsBuilder.startBuilder.setIndex(startConnectedConnectorInfo.connectorIndex)

        // connectorBuilder here is the ShapeObject builder, and its nested connector builder was
        // edited above. Reading .connector yields the Connector message with that start link
        // included.
        val connector = connectorBuilder.connector

        // Only the Connector is handed to getConnectorView; the ShapeObject wrapper and its
        // CONNECTOR type are not passed on.
        return getConnectorView(connector)
    }

    private fun constructConnectorShapeObjectBuilder(
        left: Float,
        top: Float,
        width: Float,
        height: Float,
        flipH: Boolean = false,
        flipV: Boolean = false,
        shapeId: String = UUID.randomUUID().toString()
    ): ShapeObjectProtos.ShapeObject.Builder {

        // Assembles a ShapeObject of type CONNECTOR. It holds an unrotated elbow connector with a
        // solid black stroke of width 2 and an open, medium-sized marker at the tail. Its id is a
        // new random UUID unless shapeId is given.
        val shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder()
        val propertiesBuilder = PropertiesProtos.Properties.newBuilder()

        //Added transform in properties Builder
        val transformBuilder = TransformProtos.Transform.newBuilder()
        transformBuilder.pos = com.zoho.common.PositionProtos.Position.newBuilder().apply {
            this.left = left
            this.top = top
        }.build()

        transformBuilder.dim = com.zoho.common.DimensionProtos.Dimension.newBuilder().apply {
            this.height = height
            this.width = width
        }.build()

        transformBuilder.fliph = flipH
        transformBuilder.flipv = flipV
        // Rotation is set explicitly to zero, so hasRotAngle reports true and the factories above
        // read rotAngle 0 rather than falling back to rotate.
        transformBuilder.rotAngle = 0f
        transformBuilder.rotate = 0
        propertiesBuilder.transform = transformBuilder.build()

        //Added Geometry in the properties Builder
        val geomBuilder = ShapeGeometryProtos.ShapeGeometry.newBuilder()
        val presetBuilder = PresetProtos.Preset.newBuilder()
        // ELBOW_CONNECTOR3 preset with type PRESET; no modifiers are added, so the preset's own
        // defaults apply.
        presetBuilder.type = Fields.GeometryField.PresetShapeGeometry.ELBOW_CONNECTOR3
        geomBuilder.preset = presetBuilder.build()
        geomBuilder.type = Fields.GeometryField.ShapeGeometryType.PRESET
        propertiesBuilder.geom = geomBuilder.build()

        propertiesBuilder.blend = Fields.ShapeField.BlendMode.NORMAL

        //Added default solid black strokeBuilders to properties strokeBuilders
        val strokeBuilder = StrokeProtos.Stroke.newBuilder()
        val fillBuilder = FillProtos.Fill.newBuilder()
        val solidFillBuilder = SolidFillProtos.SolidFill.newBuilder()
        val colorBuilder = ColorProtos.Color.newBuilder()
        // A CUSTOM colour with the rgb list 0, 0, 0, which is black, used as the stroke's solid
        // fill.
        colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
        colorBuilder.addAllRgb(listOf(0,0,0))
        solidFillBuilder.setColor(colorBuilder.build())
        fillBuilder.type = Fields.FillField.FillType.SOLID
        fillBuilder.setHidden(false)
        fillBuilder.solid = solidFillBuilder.build()

        // Flat caps, mitre joins, a solid centred line and width 2 make up the default look of
        // every connector built here.
        strokeBuilder.captype = Fields.StrokeField.CapType.FLAT
        strokeBuilder.jointype = Fields.StrokeField.JoinType.MITER
        strokeBuilder.type = Fields.StrokeField.StrokeType.SOLID
        strokeBuilder.position = Fields.StrokeField.StrokePosition.CENTER
        strokeBuilder.width = 2f
        strokeBuilder.fill = fillBuilder.build()

        // Only tailend gets a marker, so the arrow appears at one end of the line.
        strokeBuilder.tailend = MarkerProtos.Marker.newBuilder().apply {
            this.height = Fields.StrokeField.Size.MEDIUM
            type = Fields.StrokeField.MarkerType.OPEN
            this.width = Fields.StrokeField.Size.MEDIUM
        }.build()

        propertiesBuilder.addStrokes(strokeBuilder.build())

        //Creating connector with the properties
        val connectorBuilder = ConnectorProtos.Connector.newBuilder()
        connectorBuilder.props = propertiesBuilder.build()

        val nvOPropsBuilder = NonVisualConnectorPropsProtos.NonVisualConnectorProps.newBuilder()
        val nvDPropsBuilder = NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder()
        // The id lives in nvDProps of the non-visual props. The start link in nvODProps is filled
        // in later by createFlowChartConnectorView through the returned builder.
        nvDPropsBuilder.id = shapeId
        nvOPropsBuilder.nvDProps = nvDPropsBuilder.build()
        connectorBuilder.nvOProps = nvOPropsBuilder.build()

        //Adding connector to the shape object builder
        shapeObjectBuilder.connector = connectorBuilder.build()
        shapeObjectBuilder.type = ShapeNodeTypeProtos.ShapeNodeType.CONNECTOR

        // Returns the builder rather than a built message, so the caller can still edit nested
        // fields before reading the connector.
        return shapeObjectBuilder
    }
    internal fun createBBoxCropPictureView(
        context: Context,
        pictureView: PictureView,
        parentShapeView: BaseShapeView?,
        connectorPointsMap: ConnectorPointsMap,
        snapVolume: Float,
        iTalkToZoomView: ITalkToZoomView,
        cropData: PictureViewType.CropData
    ): BBoxCropPictureView {
        // Geometry comes from cropData's crop position, not from the picture's transform. The !!
        // operators require its flips, size, position and the crop preset to be set.
        val cropPicturePosition = cropData.cropPicturePosition
        val flipH = cropPicturePosition.flipH!!
        val flipV = cropPicturePosition.flipV!!
        val preset = cropData.preset!!
        // The overlay gets the fixed id BBOX_CROP_PICTURE_VIEW instead of the picture's id, a new
        // GridLines, and snapping turned off.
        val bBoxCropPictureView = BBoxCropPictureView(
            context = context,
            shapeId = "BBOX_CROP_PICTURE_VIEW",
            flipH = flipH,
            flipV = flipV,
            preset = preset,
            connectorPointsMap = connectorPointsMap,
            gridLines = GridLines(),
            snapVolume = snapVolume,
            isSnapEnable = false,
            iTalkToZoomView = iTalkToZoomView
        )

        // Size uses the crop position's width and height at the picture's scale, with padding on
        // both sides, as in the shape overlays.
        bBoxCropPictureView.setWidthAndHeight(
            (cropPicturePosition.width!! * pictureView.scale) + 2 * bBoxCropPictureView.bBoxPadding,
            (cropPicturePosition.height!! * pictureView.scale) + 2 * bBoxCropPictureView.bBoxPadding
        )

        var layoutParams = FrameLayout.LayoutParams(((cropPicturePosition.width!! * pictureView.scale) + 2 * bBoxCropPictureView.bBoxPadding).roundToInt(),
            ((cropPicturePosition.height!! * pictureView.scale) + 2 * bBoxCropPictureView.bBoxPadding).roundToInt())
        bBoxCropPictureView.setLayoutParams(layoutParams)

        bBoxCropPictureView.setTranslationX(-bBoxCropPictureView.bBoxPadding + (cropPicturePosition.left!! * pictureView.scale))
        bBoxCropPictureView.setTranslationY(-bBoxCropPictureView.bBoxPadding + (cropPicturePosition.top!! * pictureView.scale))
        // Rotation is the picture's own shapeRotation, so the crop overlay turns with the picture.
        bBoxCropPictureView.setRotation(pictureView.shapeRotation)
        bBoxCropPictureView.scale = pictureView.scale
        // The crop overlay is never aspect-locked, whatever the picture's setting.
        bBoxCropPictureView.maintainAspectRatio = false
        return bBoxCropPictureView
    }
    internal fun createBBoxFakePictureView(
        context: Context,
        slideState: SlideState,
        pictureView: PictureView,
        parentShapeView: BaseShapeView?,
        connectorPointsMap: ConnectorPointsMap,
        snapVolume: Float,
        iTalkToZoomView: ITalkToZoomView,
        cropData: PictureViewType.CropData
    ): BBoxFakePictureView {
        // The fake position sets this overlay's own frame. The crop position is handed over
        // afterwards through setCropPictureDimensions, in model units without scale or padding.
        val fakePicturePosition = cropData.fakePicturePosition
        val cropPicturePosition = cropData.cropPicturePosition

        val shapeID = pictureView.shapeId
        val flipH = fakePicturePosition.flipH!!
        val flipV = fakePicturePosition.flipV!!
        val preset = cropData.preset!!
        // Unlike the crop overlay, this one keeps the picture's id and follows the slide's snap
        // setting.
        val bBoxFakePictureView = BBoxFakePictureView(
            context = context,
            shapeId = shapeID!!,
            flipH = flipH,
            flipV = flipV,
            preset = preset,
            connectorPointsMap = connectorPointsMap,
            gridLines = GridLines(),
            snapVolume = snapVolume,
            isSnapEnable = slideState.isSnapEnabled,
            iTalkToZoomView = iTalkToZoomView
        )

        bBoxFakePictureView.setWidthAndHeight(
            (fakePicturePosition.width!! * pictureView.scale) + 2 * bBoxFakePictureView.bBoxPadding,
            (fakePicturePosition.height!! * pictureView.scale) + 2 * bBoxFakePictureView.bBoxPadding
        )

        var layoutParams = FrameLayout.LayoutParams(
            (fakePicturePosition.width!! * pictureView.scale + 2 * bBoxFakePictureView.bBoxPadding).roundToInt(),
            (fakePicturePosition.height!! * pictureView.scale + 2 * bBoxFakePictureView.bBoxPadding).roundToInt())
        bBoxFakePictureView.setLayoutParams(layoutParams)

        bBoxFakePictureView.setTranslationX(-bBoxFakePictureView.bBoxPadding + (fakePicturePosition.left!! * pictureView.scale))
        bBoxFakePictureView.setTranslationY(-bBoxFakePictureView.bBoxPadding + (fakePicturePosition.top!! * pictureView.scale))
        bBoxFakePictureView.setRotation(pictureView.shapeRotation)
        bBoxFakePictureView.scale = pictureView.scale
        // Follows the picture's aspect-ratio flag, whereas the crop overlay always sets it to
        // false.
        bBoxFakePictureView.maintainAspectRatio = pictureView.isAspectRatioMaintained

        // Every crop field is read with !!, so both positions in cropData must be complete before
        // this is called.
        bBoxFakePictureView.setCropPictureDimensions(
            left = cropPicturePosition.left!!,
            top = cropPicturePosition.top!!,
            width = cropPicturePosition.width!!,
            height = cropPicturePosition.height!!,
            flipH = cropPicturePosition.flipH!!,
            flipV = cropPicturePosition.flipV!!
        )
        return bBoxFakePictureView
    }

    internal fun createBBoxInnerShapeView(
        context: Context,
        slideState: SlideState,
        groupShapeView: GroupShapeView,
        parentShapeView: BaseShapeView?,
        connectorPointsMap: ConnectorPointsMap,
        gridLines: GridLines,
        snapVolume: Float,
        iTalkToZoomView: ITalkToZoomView,
        productName: BBoxView.ProductName
    ): BBoxShapeView {

        // selectedInnerShapeID must name a member of the group; a null id, or a null transform
        // from getInnerShapeTransform, throws.
        val innerShapeTransform = groupShapeView.getInnerShapeTransform(slideState.selectedInnerShapeID)!!

        // The member's stored transform is mapped through the group's own parent, so a group
        // inside a FrameView is converted as a whole.
        val transform = generateTransform(innerShapeTransform, parentShapeView)

        // Smart elements turn off snapping here and hide the anchor further down.
        val isSnapEnabled = if(groupShapeView.isSmartElement) {
            false
        } else {
            slideState.isSnapEnabled
        }

        // Flips come from the mapped transform, because no member view is consulted here.
        val bBoxShapeView = BBoxShapeView(context = context,
            shapeID = slideState.selectedInnerShapeID!!,
            flipH = transform.getFliph(),
            flipV =  transform.getFlipv(),
            connectorPointsMap = connectorPointsMap,
            gridLines = gridLines,
            snapVolume = snapVolume,
            isSnapEnable = isSnapEnabled,
            bBoxDesign = productName.bBoxDesign,
            iTalkToZoomView = iTalkToZoomView
        )
        // The group's scale is used for the member, with the same padding arithmetic as
        // createBBoxShapeView.
        bBoxShapeView.setWidthAndHeight(
            (transform.dim.width * groupShapeView.scale) + 2 * bBoxShapeView.bBoxPadding,
            (transform.dim.height * groupShapeView.scale) + (2 * bBoxShapeView.bBoxPadding))

        val bBoxShapeLayoutParams = FrameLayout.LayoutParams(
            (transform.dim.width * groupShapeView.scale + 2 * bBoxShapeView.bBoxPadding).roundToInt(),
            (transform.dim.height * groupShapeView.scale + 2 * bBoxShapeView.bBoxPadding).roundToInt())

        bBoxShapeView.setLayoutParams(bBoxShapeLayoutParams)
        bBoxShapeView.setTranslationX(-bBoxShapeView.bBoxPadding + (transform.pos.left * groupShapeView.scale))
        bBoxShapeView.setTranslationY(-bBoxShapeView.bBoxPadding + (transform.pos.top * groupShapeView.scale))
        bBoxShapeView.rotation = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        bBoxShapeView.scale = groupShapeView.scale
        bBoxShapeView.shapeLock = groupShapeView.isShapeLocked
        // Lock and aspect ratio come from the group view, not from the selected member.
        bBoxShapeView.isAnchorVisible = !groupShapeView.isSmartElement


        bBoxShapeView.maintainAspectRatio = groupShapeView.isAspectRatioMaintained
        return bBoxShapeView

    }

    internal fun createTableAdjustmentView(
        context: Context,
        slideState: SlideState,
        tableView: TableView,
        parentShapeView: BaseShapeView?,
        iTalkToZoomView: ITalkToZoomView):
            TableAdjustmentView{

        // Cell bounds are computed only in cell editing mode; otherwise the four sentinels below
        // reach the view unchanged.
        val isCellEditingMode = slideState.isCellSelected()

        // Start bounds begin at Int.MAX_VALUE and end bounds at Int.MIN_VALUE, so the first cell
        // sets all four. With no cells scanned, they stay at these extremes.
        var startRow = Int.MAX_VALUE
        var startCol = Int.MAX_VALUE
        var endRow = Int.MIN_VALUE
        var endCol = Int.MIN_VALUE
        if(isCellEditingMode){
            // Maps each selected cell id to its row and column index in the table; the !! below
            // requires every selected id to be found in that map.
            val tableCellList = TableUtil.getTableCellListWithIndex(slideState.cellSelectedList.toMutableSet(), tableView.graphicFrame.obj.table)
            for(cellShapeId in slideState.cellSelectedList){
                val index = tableCellList.get(cellShapeId)!!
                var rowIndx = index.rowIndex
                var colIndx = index.colIndex
                // Widens the inclusive block to take in this cell's own row and column.
                if(rowIndx<startRow) startRow = rowIndx
                if(rowIndx>endRow) endRow = rowIndx
                if(colIndx<startCol) startCol = colIndx
                if(colIndx>endCol) endCol = colIndx

                // A merged cell with row span n extends the end row by n − 1. A cell at row 2
                // spanning 3 rows pushes endRow to at least 4.
                if(tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).hasRow() && tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).row.hasSpan()) {
                    rowIndx += (tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).row.span -1)
                    if(rowIndx>endRow) endRow = rowIndx
                }
                // Column span works the same way. It reads the cell through index.rowIndex because
                // rowIndx may already have been moved by the row span above.
                if(tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).hasCol() && tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).col.hasSpan()) {
                    colIndx += (tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).col.span -1)
                    if(colIndx>endCol) endCol = colIndx
                }
            }
        }

        // Transform of the whole table, used for the overlay's frame whether or not cells are
        // selected.
        val transform = generateTransform(tableView, parentShapeView)

        // rowIndex to eRowIndex and columnIndex to eColumnIndex give the selected block, inclusive
        // at both ends.
        val tableAdjustmentView = TableAdjustmentView(context = context,
            shapeID = tableView.shapeId!!,
            isSnapEnable = slideState.isSnapEnabled,
            iTalkToZoomView = iTalkToZoomView,
            graphicFrame = tableView.graphicFrame,
            maxRowHeight = tableView.maxRowHeight,
            rowIndex = startRow,
            columnIndex = startCol,
            eRowIndex = endRow,
            eColumnIndex = endCol,
            currentSlideId = slideState.currentSlideID!!)

        tableAdjustmentView.setWidthAndHeight(
            (transform.dim.width * tableView.scale) + 2 * tableAdjustmentView.bBoxPadding,
            (transform.dim.height * tableView.scale) + (2 * tableAdjustmentView.bBoxPadding))

        val mBBoxLayoutParams = FrameLayout.LayoutParams(
            (transform.dim.width * tableView.scale + 2 * tableAdjustmentView.bBoxPadding).roundToInt(),
            (transform.dim.height * tableView.scale + 2 * tableAdjustmentView.bBoxPadding).roundToInt())

        tableAdjustmentView.setLayoutParams(mBBoxLayoutParams)
        tableAdjustmentView.setTranslationX(-tableAdjustmentView.bBoxPadding + (transform.pos.left * tableView.scale))
        tableAdjustmentView.setTranslationY(-tableAdjustmentView.bBoxPadding + (transform.pos.top * tableView.scale))
        tableAdjustmentView.rotation = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        tableAdjustmentView.scale = tableView.scale

        tableAdjustmentView.maintainAspectRatio = tableView.isAspectRatioMaintained

        tableAdjustmentView.shapeLock = tableView.isShapeLocked
        // Table overlays never show the anchor.
        tableAdjustmentView.isAnchorVisible = false

        return tableAdjustmentView

    }

    internal fun createBBoxTableCellView(
        context: Context,
        slideState: SlideState,
        tableView: TableView,
        parentShapeView: BaseShapeView?,
        iTalkToZoomView: ITalkToZoomView
    ): BBoxTableCellView {

        // The first selected cell supplies size, scale, aspect ratio and lock below; first()
        // throws NoSuchElementException on an empty list.
        val tableViewInnerShapeView = tableView.getInnerShapeById(slideState.cellSelectedList.first())
        //Table cell or cell list
        var startRow = Int.MAX_VALUE
        var startCol = Int.MAX_VALUE
        var endRow = Int.MIN_VALUE
        var endCol = Int.MIN_VALUE
        // Same bounds scan as in createTableAdjustmentView, including the span extension. The same
        // requirement holds: every selected id must be in the index map.
        val tableCellList = TableUtil.getTableCellListWithIndex(slideState.cellSelectedList.toMutableSet(), tableView.graphicFrame.obj.table)
        for(cellShapeId in slideState.cellSelectedList){
            val index = tableCellList.get(cellShapeId)!!
            var rowIndx = index.rowIndex
            var colIndx = index.colIndex
            if(rowIndx<startRow) startRow = rowIndx
            if(rowIndx>endRow) endRow = rowIndx
            if(colIndx<startCol) startCol = colIndx
            if(colIndx>endCol) endCol = colIndx

            if(tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).hasRow() && tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).row.hasSpan()) {
                rowIndx += (tableView.graphicFrame.obj.table.getRow(rowIndx).getCell(colIndx).row.span -1)
                if(rowIndx>endRow) endRow = rowIndx
            }
            if(tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).hasCol() && tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).col.hasSpan()) {
                colIndx += (tableView.graphicFrame.obj.table.getRow(index.rowIndex).getCell(colIndx).col.span -1)
                if(colIndx>endCol) endCol = colIndx
            }
        }

        // The view of the cell at the top-left of the selected block. Its position goes to the
        // overlay alongside the table's position.
        val firstCellShapeView= tableView.getInnerShapeById(tableView.graphicFrame.obj.table.getRow(startRow).getCell(startCol).id)!!

        val transform = generateTransform(tableView, parentShapeView)

        //BBox
        val tableCellBBox = BBoxTableCellView(context = context,
            shapeID = tableView.shapeId!!,
            isSnapEnable = slideState.isSnapEnabled,
            iTalkToZoomView = iTalkToZoomView,
            startRow = startRow,
            startCol = startCol,
            endRow = endRow,
            endCol = endCol,
            graphicFrame = tableView.graphicFrame,
            maxRowHeight = tableView.maxRowHeight,
            tableView = tableView)

        // Size here is the first selected cell's size at its scale plus padding, while the layout
        // params below use the whole table.
        tableCellBBox.setWidthAndHeight(
            (tableViewInnerShapeView.shapeWidth * tableViewInnerShapeView.scale) + 2 * tableCellBBox.bBoxPadding,
            (tableViewInnerShapeView.shapeHeight * tableViewInnerShapeView.scale) + (2 * tableCellBBox.bBoxPadding))
        // Layout covers the whole table. Here the scaled size is rounded before the padding is
        // added, unlike the other factories, which round the padded sum.
        val layoutParams = FrameLayout.LayoutParams((transform.dim.width * tableView.scale).roundToInt() +  2 * tableCellBBox.padding, (transform.dim.height * tableView.scale).roundToInt()  +  2 * tableCellBBox.padding)
        tableCellBBox.setLayoutParams(layoutParams)
        // setTanslationX and setTanslationY receive both the table origin minus padding and the
        // first cell's offset plus padding. The standard setTranslationX and setTranslationY that
        // follow then place the overlay at the table origin minus padding.
        tableCellBBox.setTanslationX((transform.pos.left * tableView.scale) - tableCellBBox.padding,(firstCellShapeView.shapeLeft * firstCellShapeView.scale) + tableCellBBox.padding)
        tableCellBBox.setTanslationY((transform.pos.top * tableView.scale) - tableCellBBox.padding,(firstCellShapeView.shapeTop * firstCellShapeView.scale) + tableCellBBox.padding)
        tableCellBBox.setTranslationX((transform.pos.left * tableView.scale) - tableCellBBox.padding)
        tableCellBBox.setTranslationY((transform.pos.top * tableView.scale) - tableCellBBox.padding)
        // Rotation comes from the table's transform, while scale, aspect ratio and lock come from
        // the first selected cell.
        tableCellBBox.rotation = if (transform.hasRotAngle()) transform.rotAngle else transform.rotate.toFloat()
        tableCellBBox.scale = tableViewInnerShapeView.scale
        tableCellBBox.maintainAspectRatio = tableViewInnerShapeView.isAspectRatioMaintained
        tableCellBBox.shapeLock = tableViewInnerShapeView.isShapeLocked
        tableCellBBox.isAnchorVisible = false

        return tableCellBBox

    }

}
