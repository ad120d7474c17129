/*
 * Builds protobuf shape objects for the whiteboard editor and finds, re-parents and copies them.
 * Preset shapes, connectors, freehand scribbles and text boxes each become a ShapeObject.Builder,
 * and callers can change it further before calling build(). Android ARGB colour ints become HSB
 * triples through gethsb or the same steps inline, with hue divided by 360 so that all three
 * values lie in 0..1. Two transform methods convert a shape's position between frame-relative and
 * document coordinates, and they undo each other. The lookup helpers walk the element map and the
 * frames nested in it to find an element, the frame that holds it, or the frame under a touch
 * point.
 */
package com.zoho.whiteboardeditor.util

import Show.Fields
import Show.Fields.FillField.FillType
import Show.Fields.GeometryField.PresetShapeGeometry
import Show.Fields.GeometryField.ShapeGeometryType
import Show.Fields.ShapeField.BlendMode
import Show.Fields.StrokeField
import Show.Fields.StrokeField.StrokePosition
import Show.Fields.StrokeField.StrokeType

import android.graphics.Color

import com.zoho.common.DimensionProtos
import com.zoho.common.PositionProtos
import com.zoho.shapes.AutoFitProtos.AutoFit
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.ColorProtos.Color.ColorModelRepresentation
import com.zoho.shapes.ConnectorProtos
import com.zoho.shapes.CustomGeometryProtos.CustomGeometry
import com.zoho.shapes.FillProtos
import com.zoho.shapes.FontRefProtos.FontRef
import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType
import com.zoho.shapes.MarkerProtos
import com.zoho.shapes.NonVisualConnectorPropsProtos
import com.zoho.shapes.NonVisualDrawingPropsProtos
import com.zoho.shapes.NonVisualShapePropsProtos
import com.zoho.shapes.ParaStyleProtos
import com.zoho.shapes.ParaStyleProtos.ParaStyle.LangDirection
import com.zoho.shapes.ParaStyleProtos.ParaStyle.ListStyle
import com.zoho.shapes.ParaStyleProtos.ParaStyle.Spacing.SpacingValue
import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.PathObjectProtos.PathObject
import com.zoho.shapes.PathObjectProtos.PathObject.PathType
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.PresetProtos
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ReferenceProtos
import com.zoho.shapes.ShapeGeometryProtos
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.ShapeProtos
import com.zoho.shapes.SolidFillProtos
import com.zoho.shapes.StrokeProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.VerticalAlignTypeProtos.VerticalAlignType
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.CustomPointF
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.CustomPointF.PointType
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbleMode.CurveMode
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbleMode.SmoothScribbleMode
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer.ScribbledData
import com.zoho.shapes.util.MathUtil
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboard.build.ProjectDataProtos
import com.zoho.whiteboardeditor.model.ScribbleType
import com.zoho.whiteboardeditor.renderer.WhiteBoardRendererUtil
import com.zoho.whiteboardeditor.renderer.elementInfo.Element

import java.util.UUID

object WhiteBoardShapeUtil {
    /**
     * Default box size for preset shapes and connectors; constructShapeObjectBuilder uses it when
     * the caller passes no width or height.
     */
    const val SHAPE_WIDTH = 200F
    const val SHAPE_HEIGHT = 200F
    /**
     * Box size for text boxes of every TEXT_TYPE except LONG_TEXT, which gets the larger
     * TEXT_WIDTH_LONG by TEXT_HEIGHT_LONG box instead.
     */
    const val TEXT_WIDTH = 200F
    const val TEXT_HEIGHT = 75F
    const val TEXT_WIDTH_LONG = 300F
    const val TEXT_HEIGHT_LONG = 150F

    /**
     * LINE and the four ELBOW_CONNECTOR presets become a CONNECTOR node that has only a stroke,
     * with arrow markers chosen by connectorType. Every other preset becomes a SHAPE node whose
     * stroke and fill share the one colour, and which holds a centred placeholder text body. The
     * default shapeId is evaluated on each call, so every call without an id gets a fresh UUID.
     * The same id is written into the non-visual props of whichever node is built. The builder is
     * returned unbuilt.
     */
    fun constructShapeObjectBuilder(
        preset: PresetShapeGeometry,
        left: Float,
        top: Float,
        connectorType: CONNECTOR_TYPE = CONNECTOR_TYPE.NO_TAIL_HEAD,
        color: Int = Color.BLACK,
        width: Float = SHAPE_WIDTH,
        height: Float = SHAPE_HEIGHT,
        flipH: Boolean = false,
        flipV: Boolean = false,
        rotAngle: Float = 0F,
        shapeId: String = UUID.randomUUID().toString()
    ): ShapeObject.Builder {
        // Hue, saturation and brightness, each in 0..1; for example Color.BLACK gives [0, 0, 0]
        // and pure red gives [0, 1, 1]. The same triple colours the stroke and, for shapes, the
        // fill.
        val hsv = gethsb(color)
        val shapeObjectBuilder = ShapeObject.newBuilder()

        // The label lets the shape branch reach this Properties builder as this@properties from
        // inside nested apply blocks. Each branch calls build() on it only after its strokes and
        // fills are added, because build() takes a snapshot and anything added later would be
        // missing from the node.
        PropertiesProtos.Properties.newBuilder().apply properties@{
            val transformBuilder =
                TransformProtos.Transform.newBuilder().apply {
                    pos = PositionProtos.Position.newBuilder().apply { this.left = left;this.top = top; }.build()
                    dim =
                        DimensionProtos.Dimension.newBuilder().apply {
                            this.height = height
                            this.width = width
                        }.build()
                    fliph = flipH
                    flipv = flipV
                    this.rotAngle = rotAngle
                    // rotAngle keeps the exact angle and rotate an integer copy truncated toward
                    // zero; for example 45.7 is stored as 45.
                    rotate = rotAngle.toInt()
                }
            this.transform = transformBuilder.build()
            this.geom =
                ShapeGeometryProtos.ShapeGeometry.newBuilder().apply {
                    this.preset = PresetProtos.Preset.newBuilder().apply {
                        this.type = preset
                    }.build()
                    // Marks the geometry as a preset, so the preset set just above is the one that
                    // describes it.
                    this.type = ShapeGeometryType.PRESET
                }.build()
            this.blend = BlendMode.NORMAL
            // The preset alone decides the node type; connectorType only matters in the connector
            // branch.
            when (preset) {
                PresetShapeGeometry.LINE,
                PresetShapeGeometry.ELBOW_CONNECTOR2,
                PresetShapeGeometry.ELBOW_CONNECTOR3,
                PresetShapeGeometry.ELBOW_CONNECTOR4,
                PresetShapeGeometry.ELBOW_CONNECTOR5 -> {
                    // The connector's line: a solid, centred, 2-wide stroke with flat caps and
                    // mitre joins, in the caller's colour.
                    val stroke =
                        StrokeProtos.Stroke.newBuilder().apply {
                            this.fill =
                                FillProtos.Fill.newBuilder().apply {
                                    this.solid =
                                        SolidFillProtos.SolidFill.newBuilder().apply {
                                            this.color =
                                                ColorProtos.Color.newBuilder().apply {
                                                    this.type = ColorProtos.Color.ColorReference.CUSTOM
                                                    colorModelRep = ColorModelRepresentation.HSB
                                                    hsbBuilder.apply {
                                                        this.hue = hsv[0]
                                                        this.saturation = hsv[1]
                                                        this.brightness = hsv[2]
                                                    }
                                                }.build()
                                        }.build()
                                    this.type = FillType.SOLID
                                    this.hidden = false
                                }.build()
                            captype = StrokeField.CapType.FLAT
                            jointype = StrokeField.JoinType.MITER
                            type = StrokeType.SOLID
                            position = StrokePosition.CENTER
                            this.width = 2f
                            // arrow heads at the ends, depending on the connector type
                            val marker =
                                MarkerProtos.Marker.newBuilder()
                                    .setHeight(StrokeField.Size.EXTRA_WIDE)
                                    .setType(StrokeField.MarkerType.CLASSIC)
                                    .setWidth(StrokeField.Size.EXTRA_WIDE)
                            // ONE_SIDE_TAIL puts a classic extra-wide marker on the tail end only,
                            // DOUBLE_SIDE_TAIL on both ends, and NO_TAIL_HEAD leaves both ends
                            // bare. The same marker builder serves both ends.
                            when (connectorType) {
                                CONNECTOR_TYPE.ONE_SIDE_TAIL -> setTailend(marker)
                                CONNECTOR_TYPE.DOUBLE_SIDE_TAIL -> setTailend(marker).setHeadend(marker)
                                else -> {}
                            }
                        }.build()

                    // The stroke must be on the props before build() on the next lines, or the
                    // connector would be stored with no stroke.
                    this.addStrokes(stroke)

                    val connectorBuilder = ConnectorProtos.Connector.newBuilder()
                    // Here this is still the Properties builder, so the connector gets the
                    // transform, preset geometry, blend mode and stroke set above.
                    connectorBuilder.props = this.build()
                    connectorBuilder.nvOProps =
                        NonVisualConnectorPropsProtos.NonVisualConnectorProps.newBuilder().apply {
                            this.nvDProps =
                                NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder()
                                    .setId(shapeId)
                                    .build()
                        }.build()

                    shapeObjectBuilder.connector = connectorBuilder.build()
                    // updateShapeIds reads this type to decide which node's id and position to
                    // change.
                    shapeObjectBuilder.type = ShapeNodeType.CONNECTOR
                }
                else -> {
                    // The outline for ordinary shapes sets only width, type and colour; cap, join
                    // and position are left unset, unlike the connector stroke.
                    val stroke =
                        StrokeProtos.Stroke.newBuilder().apply {
                            this.fill =
                                FillProtos.Fill.newBuilder().apply {
                                    this.solid =
                                        SolidFillProtos.SolidFill.newBuilder().apply {
                                            this.color =
                                                ColorProtos.Color.newBuilder().apply {
                                                    this.type = ColorProtos.Color.ColorReference.CUSTOM
                                                    colorModelRep = ColorModelRepresentation.HSB
                                                    hsbBuilder.apply {
                                                        this.hue = hsv[0]
                                                        this.saturation = hsv[1]
                                                        this.brightness = hsv[2]
                                                    }
                                                }.build()
                                        }.build()
                                    this.type = FillType.SOLID
                                    this.rule = Fields.FillField.FillRule.EVEN_ODD
                                }.build()
                            this.width = 2f
                            type = StrokeType.SOLID
                        }.build()
                    // The fill repeats the stroke colour, so by default the body and the outline
                    // are one solid colour.
                    val fill =
                        FillProtos.Fill.newBuilder().apply {
                            this.rule = Fields.FillField.FillRule.EVEN_ODD
                            this.type = FillType.SOLID
                            this.solid =
                                SolidFillProtos.SolidFill.newBuilder().apply {
                                    this.color =
                                        ColorProtos.Color.newBuilder().apply {
                                            this.type = ColorProtos.Color.ColorReference.CUSTOM
                                            colorModelRep = ColorModelRepresentation.HSB
                                            hsbBuilder.apply {
                                                this.hue = hsv[0]
                                                this.saturation = hsv[1]
                                                this.brightness = hsv[2]
                                            }
                                        }.build()
                                }.build()
                        }.build()
                    this.addStrokes(stroke)
                    this.addFills(fill)

                    shapeObjectBuilder.shape =
                        ShapeProtos.Shape.newBuilder().apply {
                            nvOProps =
                                NonVisualShapePropsProtos.NonVisualShapeProps.newBuilder().apply {
                                    this.nvDProps =
                                        NonVisualDrawingPropsProtos.NonVisualDrawingProps.newBuilder()
                                            .setId(shapeId)
                                            .build()
                                }.build()
                            this.props = this@properties.build()
                            // Placeholder text sits vertically centred, and the shape does not
                            // autofit to its text.
                            this.textBodyBuilder.propsBuilder.valign = VerticalAlignType.MIDDLE
                            this.textBodyBuilder.propsBuilder.autoFitBuilder.type = AutoFit.AutoFitType.NONE
                            // One paragraph with one empty portion. Its default run props use Open
                            // Sans at size 20, with zero saturation and full brightness (white).
                            // The portion's own fill uses brightness 0.94 instead.
                            this.textBodyBuilder.addParas(
                                ParagraphProtos.Paragraph.newBuilder().apply {
                                    this.style =
                                        ParaStyleProtos.ParaStyle.newBuilder().apply {
                                            halign = HorizontalAlignType.CENTER
                                            level = 1
                                            this.marginBuilder.left = 0F
                                            this.dir = LangDirection.LTR
                                            this.defPrPropsBuilder.apply {
                                                this.fontBuilder.fontFamilyBuilder.name = "Open Sans"
                                                this.fontBuilder.ref = FontRef.MINOR
                                                this.fillBuilder.apply {
                                                    this.type = FillType.SOLID
                                                    this.solidBuilder.colorBuilder.apply {
                                                        this.type = ColorProtos.Color.ColorReference.CUSTOM
                                                        this.colorModelRep = ColorModelRepresentation.HSB
                                                        this.hsbBuilder.hue = 0F
                                                        this.hsbBuilder.saturation = 0F
                                                        this.hsbBuilder.brightness = 1F
                                                    }
                                                }
                                                this.size = 20F
                                            }
                                        }.build()
                                    this.addPortions(
                                        PortionProtos.Portion.newBuilder().apply {
                                            this.propsBuilder.fill =
                                                FillProtos.Fill.newBuilder().apply {
                                                    this.type = FillType.SOLID
                                                    this.solidBuilder.color =
                                                        ColorProtos.Color.newBuilder().apply {
                                                            this.colorModelRep = ColorModelRepresentation.HSB
                                                            this.type = ColorProtos.Color.ColorReference.CUSTOM
                                                            this.hsbBuilder.hue = 0F
                                                            this.hsbBuilder.saturation = 0F
                                                            this.hsbBuilder.brightness = 0.94F
                                                        }.build()
                                                }.build()
                                        },
                                    )
                                }.build(),
                            )
                            // getParasBuilder(0) relies on the paragraph that addParas just added;
                            // on an empty paragraph list the index would be out of range.
                            this.textBodyBuilder.getParasBuilder(0).styleBuilder.halign = HorizontalAlignType.CENTER
                        }.build()
                    shapeObjectBuilder.type = ShapeNodeType.SHAPE
                }
            }
        }
        return shapeObjectBuilder
    }

    /**
     * Turns a finished freehand stroke into a SHAPE node with CUSTOM geometry and no fill, so only
     * the stroke carries the colour. A Pen scribble is tagged SKETCH and every other ScribbleType
     * HIGHLIGHTER. The alpha argument is used only for Marker. The node always gets a fresh UUID.
     */
    fun constructShapeObjectFromPath(
        scribbledData: ScribbledData,
        strokeWidth: Float,
        alpha: Float,
        scribbleColor: Int,
        scribbleType: ScribbleType,
    ): ShapeObject.Builder {
        val shapeObjectBuilder = ShapeObject.newBuilder()
        shapeObjectBuilder.type = ShapeNodeType.SHAPE
        shapeObjectBuilder.shapeBuilder.nvOPropsBuilder.nvDPropsBuilder.id = UUID.randomUUID().toString()
        shapeObjectBuilder.shapeBuilder.propsBuilder.fillBuilder.type = FillType.NONE
        shapeObjectBuilder.shapeBuilder.propsBuilder.geomBuilder.type = ShapeGeometryType.CUSTOM
        // getCustomFromPath builds the geometry from the points. The customBuilder access on the
        // next line then edits that stored value, so setting the type must come after this
        // assignment, or the assignment would replace it.
        shapeObjectBuilder.shapeBuilder.propsBuilder.geomBuilder.custom = getCustomFromPath(scribbledData)
        shapeObjectBuilder.shapeBuilder.propsBuilder.geomBuilder.customBuilder.type = if (scribbleType is ScribbleType.Pen) {
            CustomGeometry.CustomGeometryType.SKETCH
        } else {
            CustomGeometry.CustomGeometryType.HIGHLIGHTER
        }
        shapeObjectBuilder.shapeBuilder.propsBuilder.also {
            it.transformBuilder.also { transform ->
                transform.dimBuilder.apply {
                    // The box is the scribble's bounding rect; for example RectF(10, 20, 110, 70)
                    // gives width 100, height 50, left 10 and top 20.
                    width = scribbledData.shapeRectF.width()
                    height = scribbledData.shapeRectF.height()
                }
                transform.posBuilder.apply {
                    left = scribbledData.shapeRectF.left
                    top = scribbledData.shapeRectF.top
                }
                // A new scribble is stored unrotated and unflipped; rotAngle is not set.
                transform.rotate = 0
                transform.fliph = false
                transform.flipv = false
            }
        }
        val stroke =
            StrokeProtos.Stroke.newBuilder().apply {
                captype = StrokeField.CapType.FLAT
                type = StrokeField.StrokeType.SOLID
                position = StrokePosition.CENTER
                jointype = StrokeField.JoinType.ROUND
                width = strokeWidth
                fillBuilder.type = FillType.SOLID
                fillBuilder.solidBuilder.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                fillBuilder.solidBuilder.colorBuilder.colorModelRep = ColorModelRepresentation.HSB
                // The same conversion as gethsb, done inline: colorToHSV gives hue in 0..360 and
                // saturation and brightness in 0..1, so a pure blue hue of 240 is stored as
                // 0.6667.
                val hsv = floatArrayOf(0f, 0f, 0f)
                Color.colorToHSV(scribbleColor, hsv)
                val (h_scaled, s, b) =
                    hsv.let {
                        Triple((it[0] / 360), it[1], it[2])
                    }
                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.setHue(h_scaled)
                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.setSaturation(s)
                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.setBrightness(b)
                // Only Marker writes alpha into the colour tweaks; for Pen and any other type the
                // alpha argument is ignored.
                if (scribbleType is ScribbleType.Marker) {
                    fillBuilder.solidBuilder.colorBuilder.tweaksBuilder.alpha = alpha
                }
            }
        // theme references only carry the custom colour type; the colour itself lives on the stroke
        shapeObjectBuilder.shapeBuilder.themeRefBuilder.also {
            it.fillRefBuilder.also { fillRef ->
                fillRef.ref = ReferenceProtos.Reference.Ref.THEME
                fillRef.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            }
            it.fontRefBuilder.also { fontRef ->
                fontRef.ref = FontRef.MINOR
                fontRef.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
            }
            it.strokeRefBuilder.also { strokeRef ->
                strokeRef.ref = ReferenceProtos.Reference.Ref.THEME
                strokeRef.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                strokeRef.colorBuilder.tweaksBuilder.shade = 0.5f
            }
        }

        // Added after the theme refs, and before the shape builder is returned, so the caller's
        // build() includes it.
        shapeObjectBuilder.shapeBuilder.propsBuilder.addStrokes(stroke)

        // The text body gets one paragraph with one empty portion, centred both ways and with
        // autofit off; getParasBuilder(0) is valid because the paragraph was added on the line
        // before it.
        shapeObjectBuilder.shapeBuilder.textBodyBuilder.also { textBody ->
            val paragraph = ParagraphProtos.Paragraph.newBuilder().apply {
                addPortions(PortionProtos.Portion.newBuilder())
            }.build()
            textBody.addParas(paragraph)
            textBody.getParasBuilder(0).styleBuilder.halign = HorizontalAlignType.CENTER
            textBody.propsBuilder.valign = VerticalAlignType.MIDDLE
            textBody.propsBuilder.autoFitBuilder.type = AutoFit.AutoFitType.NONE
        }
        return shapeObjectBuilder
    }

    /**
     * Builds a RECT text box whose size, border, autofit, placeholder text, left margin, bullets
     * and spacing depend on textType. The caller's colour reaches only the portion's text fill.
     * Fill and stroke colours are fixed values, and both have fill type NONE. Every textType gets
     * exactly one paragraph with one portion, and that portion has its own UUID.
     */
    fun constructTextBoxShapeObjectBuilder(
        left: Float,
        top: Float,
        textType: TEXT_TYPE,
        color: Int,
        shapeId: String = UUID.randomUUID().toString()
    ): ShapeObject.Builder {
        // Hue, saturation and brightness in 0..1, used below for the placeholder portion's text
        // colour.
        val hsv = gethsb(color)
        val shapeObjectBuilder = ShapeObject.newBuilder()
        shapeObjectBuilder.type = ShapeNodeType.SHAPE
        shapeObjectBuilder.shapeBuilder.apply {
            nvOPropsBuilder.apply {
                nvDPropsBuilder.id = shapeId
                // Marks the node as a text box rather than a plain rectangle.
                nvODPropsBuilder.textbox = true
            }
            propsBuilder.apply {
                transformBuilder.apply {
                    fliph = false
                    flipv = false
                    rotAngle = 0F
                    rotate = 0
                    // LONG_TEXT gets a 300 by 150 box; NORMAL_TEXT, CHARACTERS, NUMBERS and
                    // CHECK_BOX all get 200 by 75.
                    when (textType) {
                        TEXT_TYPE.LONG_TEXT -> {
                            dimBuilder.width = TEXT_WIDTH_LONG
                            dimBuilder.height = TEXT_HEIGHT_LONG
                        }
                        else -> {
                            dimBuilder.width = TEXT_WIDTH
                            dimBuilder.height = TEXT_HEIGHT
                        }
                    }
                    posBuilder.apply {
                        this.left = left
                        this.top = top
                        // Besides left and top, the position also sets zindex to 1.
                        this.zindex = 1
                    }
                }
                geomBuilder.apply {
                    type = ShapeGeometryType.PRESET
                    preset =
                        PresetProtos.Preset.newBuilder().apply {
                            type = PresetShapeGeometry.RECT
                        }.build()
                }
                // The colour values are stored, but type NONE leaves the box unfilled; the
                // caller's colour is not used here.
                val fill =
                    FillProtos.Fill.newBuilder().apply {
                        type = FillType.NONE
                        solidBuilder.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                        solidBuilder.colorBuilder.colorModelRep = ColorModelRepresentation.HSB
                        solidBuilder.colorBuilder.hsbBuilder.hue = 0.57222f
                        solidBuilder.colorBuilder.hsbBuilder.saturation = 0.93f
                        solidBuilder.colorBuilder.hsbBuilder.brightness = 0.96f
                        rule = Fields.FillField.FillRule.EVEN_ODD
                    }.build()
                addFills(fill)
                // Every text type except CHECK_BOX gets a 2-wide stroke record. Its fill type is
                // NONE, like the box fill, and its stored HSB values match those of the box fill.
                when (textType) {
                    TEXT_TYPE.LONG_TEXT, TEXT_TYPE.CHARACTERS, TEXT_TYPE.NUMBERS, TEXT_TYPE.NORMAL_TEXT -> {
                        val stroke =
                            StrokeProtos.Stroke.newBuilder().apply {
                                captype = StrokeField.CapType.FLAT
                                type = StrokeField.StrokeType.SOLID
                                width = 2F
                                fillBuilder.solidBuilder.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                                fillBuilder.solidBuilder.colorBuilder.colorModelRep = ColorModelRepresentation.HSB
                                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.hue = 0.57222f
                                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.saturation = 0.93f
                                fillBuilder.solidBuilder.colorBuilder.hsbBuilder.brightness = 0.96f
                                fillBuilder.type = FillType.NONE
                                position = StrokePosition.CENTER
                                jointype = StrokeField.JoinType.MITER
                            }.build()
                        addStrokes(stroke)
                    }
                    else -> {}
                }
            }
            textBodyBuilder.apply {
                // Text starts at the top of the box for every type.
                propsBuilder.valign = VerticalAlignType.TOP
                // LONG_TEXT uses NORMAL autofit with font and line-space scale both 1, so the text
                // starts unscaled; every other type uses SHAPE autofit.
                when (textType) {
                    TEXT_TYPE.LONG_TEXT -> {
                        propsBuilder.autoFitBuilder.type = AutoFit.AutoFitType.NORMAL
                        propsBuilder.autoFitBuilder.normalBuilder.lineSpaceScale = 1f
                        propsBuilder.autoFitBuilder.normalBuilder.fontScale = 1f
                    }
                    else -> {
                        propsBuilder.autoFitBuilder.type = AutoFit.AutoFitType.SHAPE
                    }
                }
                // Inner padding is 10 on the left and right and 5 on the top and bottom, with a
                // single column and no gap.
                propsBuilder.insetBuilder.left = 10F
                propsBuilder.insetBuilder.right = 10F
                propsBuilder.insetBuilder.top = 5F
                propsBuilder.insetBuilder.bottom = 5F
                propsBuilder.columnBuilder.num = 1
                propsBuilder.columnBuilder.gap = 0
                addParas(
                    ParagraphProtos.Paragraph.newBuilder().apply {
                        addPortions(
                            PortionProtos.Portion.newBuilder().apply {
                                id = UUID.randomUUID().toString()
                                // The when lists all five TEXT_TYPE values, so every portion gets
                                // placeholder text.
                                when (textType) {
                                    TEXT_TYPE.LONG_TEXT -> {
                                        t = "Type a paragraph here"
                                    }
                                    TEXT_TYPE.NORMAL_TEXT, TEXT_TYPE.CHARACTERS, TEXT_TYPE.NUMBERS -> {
                                        t = "Type Here"
                                    }
                                    TEXT_TYPE.CHECK_BOX -> {
                                        t = "Item"
                                    }
                                }
                                propsBuilder.size = 20f
                                propsBuilder.fontBuilder.fontFamilyBuilder.name = "Open Sans"
                                propsBuilder.fontBuilder.ref = FontRef.MINOR
                                propsBuilder.fillBuilder.type = FillType.SOLID
                                propsBuilder.fillBuilder.solidBuilder.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                                propsBuilder.fillBuilder.solidBuilder.colorBuilder.colorModelRep = ColorModelRepresentation.HSB
                                // Only this portion's fill takes the caller's colour; the
                                // paragraph's default run fill below has zero brightness.
                                propsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.hue = hsv[0]
                                propsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.saturation = hsv[1]
                                propsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.brightness = hsv[2]
                            },
                        )
                        styleBuilder.apply {
                            dir = LangDirection.LTR
                            halign = HorizontalAlignType.LEFT
                            // Left margin is 0 for LONG_TEXT and NORMAL_TEXT, 20 for CHARACTERS
                            // and 24 for NUMBERS. CHECK_BOX leaves the margin unset.
                            when (textType) {
                                TEXT_TYPE.LONG_TEXT -> {
                                    marginBuilder.left = 0f
                                }
                                TEXT_TYPE.NORMAL_TEXT -> {
                                    marginBuilder.left = 0f
                                }
                                TEXT_TYPE.CHARACTERS -> {
                                    marginBuilder.left = 20f
                                }
                                TEXT_TYPE.NUMBERS -> {
                                    marginBuilder.left = 24f
                                }
                                else -> {}
                            }
                            level = 1
                            defPrPropsBuilder.fillBuilder.type = FillType.SOLID
                            defPrPropsBuilder.fillBuilder.solidBuilder.colorBuilder.type = ColorProtos.Color.ColorReference.CUSTOM
                            defPrPropsBuilder.fillBuilder.solidBuilder.colorBuilder.colorModelRep = ColorModelRepresentation.HSB
                            defPrPropsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.hue = 0F
                            defPrPropsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.saturation = 0F
                            defPrPropsBuilder.fillBuilder.solidBuilder.colorBuilder.hsbBuilder.brightness = 0F
                            defPrPropsBuilder.size = 20f
                            defPrPropsBuilder.fontBuilder.fontFamilyBuilder.name = "Open Sans"
                            defPrPropsBuilder.fontBuilder.ref = FontRef.MINOR
                            // LONG_TEXT and NORMAL_TEXT explicitly get no bullet, CHARACTERS a
                            // character bullet, and NUMBERS a numeric bullet with a "." suffix.
                            // CHECK_BOX sets no list style.
                            when (textType) {
                                TEXT_TYPE.LONG_TEXT, TEXT_TYPE.NORMAL_TEXT -> {
                                    listStyleBuilder.apply {
                                        bulletBuilder.apply {
                                            type = ListStyle.BulletData.BulletType.NONE
                                        }
                                    }
                                }
                                TEXT_TYPE.CHARACTERS -> {
                                    listStyleBuilder.apply {
                                        bulletBuilder.apply {
                                            type = ListStyle.BulletData.BulletType.CHARACTER
                                            characterBuilder.apply {
                                                ch = "8226"
                                            }
                                        }
                                    }
                                }
                                TEXT_TYPE.NUMBERS -> {
                                    listStyleBuilder.apply {
                                        bulletBuilder.apply {
                                            type = ListStyle.BulletData.BulletType.NUMBER
                                            numberBuilder.apply {
                                                type = ListStyle.BulletData.NumberedBullet.NumberedBulletType.NUMERIC
                                                suffix = "."
                                            }
                                        }
                                    }
                                }
                                else -> {}
                            }
                            spacingBuilder.apply {
                                lineBuilder.apply {
                                    // Line spacing is a percentage value of 1.2, the same for
                                    // every text type.
                                    type = SpacingValue.SpacingValueType.PERCENT
                                    percent = 1.2f
                                }
                                beforeBuilder.apply {
                                    type = SpacingValue.SpacingValueType.ABSOLUTE
                                    // The space before the paragraph is 0 for NORMAL_TEXT and 16
                                    // for the CHARACTERS and NUMBERS lists. LONG_TEXT and
                                    // CHECK_BOX get the ABSOLUTE type but no value.
                                    when (textType) {
                                        TEXT_TYPE.NORMAL_TEXT -> {
                                            absolute = 0f
                                        }
                                        TEXT_TYPE.CHARACTERS, TEXT_TYPE.NUMBERS -> {
                                            absolute = 16f
                                        }
                                        else -> {}
                                    }
                                }
                            }
                        }
                    }.build(),
                )
            }
        }
        return shapeObjectBuilder
    }

    /**
     * Converts a shape transform whose position is relative to a frame into document coordinates.
     * reGenerateTransformWithRespectToFrame does the reverse, and the two mirror each other step
     * for step. Size and flips are copied unchanged, and the rotations add; for example a frame at
     * 30 and a shape at 15 give rotAngle 45 and rotate 45.
     */
    fun generateTransformWithRespectToDocument(
        frameTransform: Transform,
        shapeTransform: Transform
    ): Transform {
        val transformBuilder = Transform.newBuilder()
        val frameLeft = frameTransform.pos.left
        val frameTop = frameTransform.pos.top
        val frameWidth = frameTransform.dim.width
        val frameHeight = frameTransform.dim.height
        // Uses the float rotAngle when it is present, or else the integer rotate; the shape's
        // angle is read the same way below.
        val frameRotAngle = if (frameTransform.hasRotAngle()) frameTransform.rotAngle else frameTransform.rotate.toFloat()

        val shapeLeft = shapeTransform.pos.left
        val shapeTop = shapeTransform.pos.top
        val shapeWidth = shapeTransform.dim.width
        val shapeHeight = shapeTransform.dim.height
        val shapeRotAngle = if (shapeTransform.hasRotAngle()) shapeTransform.rotAngle else shapeTransform.rotate.toFloat()

        // Both getRotatedValue calls pivot on the frame's centre in frame-local coordinates,
        // (frameWidth / 2, frameHeight / 2), without the frame offset, because the shape's
        // position is relative to the frame. center0 takes the shape's top-left and center takes
        // the shape's centre. The angle is truncated to an Int, so 30.9 degrees is passed as 30.
        val center0 = MathUtil.getRotatedValue((frameRotAngle).toInt(), shapeLeft, shapeTop, frameWidth / 2, frameHeight / 2)
        val center =
            MathUtil.getRotatedValue(
                (frameRotAngle).toInt(),
                shapeLeft + (shapeWidth / 2),
                shapeTop + (shapeHeight / 2),
                frameWidth / 2,
                frameHeight / 2,
            )

        // Calls getRotatedValue again with the negated frame angle, taking center0 as the point
        // and center as the pivot.
        val finalLeftTop =
            MathUtil.getRotatedValue(
                (-frameRotAngle).toInt(),
                center0.x,
                center0.y,
                center.x,
                center.y,
            )

        transformBuilder.apply {
            posBuilder.apply {
                // The frame offset is added only now; for example a result of (20, 30) in a frame
                // at (100, 50) is stored as left 120, top 80.
                left = finalLeftTop.x + frameLeft
                top = finalLeftTop.y + frameTop
            }
            dimBuilder.apply {
                width = shapeWidth
                height = shapeHeight
            }
            fliph = shapeTransform.fliph
            flipv = shapeTransform.flipv
            rotAngle = (frameRotAngle + shapeRotAngle)
            rotate = (frameRotAngle + shapeRotAngle).toInt()
        }
        return transformBuilder.build()
    }

    /**
     * The reverse of generateTransformWithRespectToDocument. It turns a document-space shape
     * transform back into one relative to the frame, with the pivot at the frame's centre in
     * document coordinates. The angle order is reversed, negated frame angle first, then positive.
     * The frame offset is subtracted and the frame angle taken off; for example a shape at 45 in a
     * frame at 30 is stored at 15.
     */
    fun reGenerateTransformWithRespectToFrame(
        frameTransform: Transform,
        shapeTransform: Transform
    ): Transform {
        val transformBuilder = Transform.newBuilder()
        val frameLeft = frameTransform.pos.left
        val frameTop = frameTransform.pos.top
        val frameWidth = frameTransform.dim.width
        val frameHeight = frameTransform.dim.height
        val frameRotAngle = if (frameTransform.hasRotAngle()) frameTransform.rotAngle else frameTransform.rotate.toFloat()

        val shapeLeft = shapeTransform.pos.left
        val shapeTop = shapeTransform.pos.top
        val shapeWidth = shapeTransform.dim.width
        val shapeHeight = shapeTransform.dim.height
        val shapeRotAngle = if (shapeTransform.hasRotAngle()) shapeTransform.rotAngle else shapeTransform.rotate.toFloat()

        // The pivot includes frameLeft and frameTop, because here the shape's position is still in
        // document coordinates.
        val center = MathUtil.getRotatedValue((-frameRotAngle).toInt(), shapeLeft, shapeTop, frameLeft + (frameWidth / 2), frameTop + (frameHeight / 2))
        val center1 =
            MathUtil.getRotatedValue(
                (-frameRotAngle).toInt(),
                shapeLeft + (shapeWidth / 2),
                shapeTop + (shapeHeight / 2),
                frameLeft + (frameWidth / 2),
                frameTop + (frameHeight / 2),
            )

        val finalLeftTop =
            MathUtil.getRotatedValue(
                (frameRotAngle).toInt(),
                center.x,
                center.y,
                center1.x,
                center1.y,
            )

        transformBuilder.apply {
            posBuilder.apply {
                // Subtracting the frame offset makes the position frame-relative; for example a
                // result of (120, 80) in a frame at (100, 50) becomes (20, 30).
                left = finalLeftTop.x - frameLeft
                top = finalLeftTop.y - frameTop
            }
            dimBuilder.apply {
                width = shapeWidth
                height = shapeHeight
            }
            fliph = shapeTransform.fliph
            flipv = shapeTransform.flipv
            rotAngle = (shapeRotAngle - frameRotAngle)
            rotate = (shapeRotAngle - frameRotAngle).toInt()
        }
        return transformBuilder.build()
    }

    /**
     * Walks the scribbled points in order and turns them into one path of move, line, cubic-curve
     * and close commands. The path's width and height give the coordinate space the points are
     * measured in.
     */
    private fun getCustomFromPath(scribbledData: ScribbledData): CustomGeometry {
        val customBuilder = CustomGeometry.newBuilder()
        val pathBuilder = CustomGeometry.Path.newBuilder()
        val pathObjectBuilder = PathObject.newBuilder()
        // The point and path-object builders are reused for every command. Each build() snapshots
        // their current values, and clear() before a new command keeps fields of the previous
        // command type from carrying over.
        val point = PathObject.Point.newBuilder()
        var index = 0
        while (index < scribbledData.size) {
            val eachPoint = scribbledData[index]
            when (eachPoint.pointType) {
                // A FIRST point starts a new subpath with a move to it.
                PointType.FIRST -> {
                    pathObjectBuilder.apply {
                        clear()
                        setType(PathType.M)
                        m = point.setX(eachPoint.x).setY(eachPoint.y).build()
                    }
                    pathBuilder.addPath(pathObjectBuilder.build())
                }
                PointType.SINGLE_POINT -> {
                    // a single tap is drawn as a line to the point two entries ahead, which is then skipped
                    val nextPoint = scribbledData[index + 2]
                    pathObjectBuilder.apply {
                        clear()
                        setType(PathType.M)
                        m = point.setX(eachPoint.x).setY(eachPoint.y).build()
                    }
                    pathBuilder.addPath(pathObjectBuilder.build())
                    pathObjectBuilder.apply {
                        clear()
                        setType(PathType.L)
                        l = point.setX(nextPoint.x).setY(nextPoint.y).build()
                    }
                    pathBuilder.addPath(pathObjectBuilder.build())
                    // Together with the index++ at the bottom of the loop this moves three
                    // entries; for example a SINGLE_POINT at 0 draws 0 to 2, and the next entry
                    // handled is 3.
                    index += 2
                }
                PointType.HORIZONTAL_LINE -> {
                    // Straightening: every point keeps its own x, but y comes from getMidPoint of
                    // the first and last entries, so the stroke is drawn at one fixed y.
                    val mid = MathUtil.getMidPoint(scribbledData.first(), scribbledData.last())
                    // Only the entry at index 0 starts the line with a move; every later entry
                    // adds a line segment.
                    if (index == 0) {
                        pathObjectBuilder.apply {
                            setType(PathType.M)
                            m = point.setX(eachPoint.x).setY(mid.y).build()
                        }
                        pathBuilder.addPath(pathObjectBuilder.build())
                    } else {
                        pathObjectBuilder.apply {
                            setType(PathType.L)
                            l = point.setX(eachPoint.x).setY(mid.y).build()
                        }
                        pathBuilder.addPath(pathObjectBuilder.build())
                    }
                }
                PointType.VERTICAL_LINE -> {
                    // The vertical case mirrors the horizontal one: y is kept and x comes from the
                    // midpoint of the first and last entries.
                    val mid = MathUtil.getMidPoint(scribbledData.first(), scribbledData.last())
                    if (index == 0) {
                        pathObjectBuilder.apply {
                            setType(PathType.M)
                            m = point.setX(mid.x).setY(eachPoint.y).build()
                        }
                        pathBuilder.addPath(pathObjectBuilder.build())
                    } else {
                        pathObjectBuilder.apply {
                            setType(PathType.L)
                            l = point.setX(mid.x).setY(eachPoint.y).build()
                        }
                        pathBuilder.addPath(pathObjectBuilder.build())
                    }
                }
                else -> {
                    // In smooth and curve modes each point becomes a cubic curve. Its first
                    // control point is the previous point's after handle, its second is this
                    // point's before handle, and it ends at this point, so it reads the entry at
                    // index - 1. Every other mode draws a straight line to the point.
                    when (scribbledData.scribbleMode) {
                        is SmoothScribbleMode, is CurveMode -> {
                            val previousPoint = scribbledData[index - 1]
                            pathObjectBuilder.apply {
                                clear()
                                setType(PathType.CC)
                                addCc(point.setX(previousPoint.after.x).setY(previousPoint.after.y).build())
                                addCc(point.setX(eachPoint.before.x).setY(eachPoint.before.y).build())
                                addCc(point.setX(eachPoint.x).setY(eachPoint.y).build())
                            }
                            pathBuilder.addPath(pathObjectBuilder.build())
                        }
                        else -> {
                            pathObjectBuilder.apply {
                                clear()
                                setType(PathType.L)
                                l = point.setX(eachPoint.x).setY(eachPoint.y).build()
                            }
                            pathBuilder.addPath(pathObjectBuilder.build())
                        }
                    }
                    // A CLOSE point is first drawn like any other point, then followed by a
                    // close-path command.
                    if (eachPoint.pointType == PointType.CLOSE) {
                        pathObjectBuilder.apply {
                            clear()
                            setType(PathType.C)
                            c = true
                        }
                        pathBuilder.addPath(pathObjectBuilder.build())
                    }
                }
            }
            index++
        }
        pathBuilder.width = scribbledData.pathWidth
        pathBuilder.height = scribbledData.pathHeight
        // The whole scribble is one path in the geometry, however many move commands it contains.
        customBuilder.addPathList(pathBuilder)
        return customBuilder.build()
    }

    /**
     * Returns [hue / 360, saturation, brightness], each in 0..1, from Android's colorToHSV; for
     * example 0xFF00FF00 has hue 120 and gives [0.3333, 1, 1]. The colour's alpha is not part of
     * the result.
     */
    fun gethsb(color: Int): FloatArray {
        Color.rgb(Color.red(color), Color.green(color), Color.blue(color))
        val hsv = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, hsv)
        val h_scaled = hsv[0] / 360
        val s = hsv[1]
        val b = hsv[2]
        return floatArrayOf(h_scaled, s, b)
    }

    /**
     * Returns the shape objects of OBJECT elements, in their order in the document's element list,
     * reading only the first entry of docDatasList. An empty docDatasList makes the [0] access
     * throw.
     */
    fun getShapesList(projectData: ProjectDataProtos.ProjectData): List<ShapeObject> {
        val shapeObjectList: MutableList<ShapeObject> = mutableListOf()
        val elementsList = (projectData.docDatasList[0] as DocumentDataProtos.DocumentData).document.elementsList
        val filteredList =
            elementsList.filter {
                it.type == ScreenOrShapeElement.ElementObjectType.OBJECT
            }
        filteredList.forEach {
            val shapeObject = it.shapeObject
            shapeObjectList.add(shapeObject)
        }
        return shapeObjectList
    }

    /**
     * Searches only the top-level entries, walking values in reverse iteration order, and returns
     * the id of the first Frame whose possibly rotated bounds contain (x, y). Frames nested inside
     * frames are not searched. When no frame contains the point, parentId is returned unchanged.
     */
    fun getFrameId(
        elementsMap: Map<String, Element>,
        parentId: String,
        x: Float,
        y: Float
    ): String {
        val elementsListReverse = elementsMap.values.reversed()
        elementsListReverse.forEach {
            if (it is Element.Frame) {
                it.frame.props.transform.also { transform ->
                    val isTouchPointInFrameRect =
                        WhiteBoardRendererUtil.isPointInsideFrameBoundary(
                            transform.pos.left,
                            transform.pos.top,
                            transform.dim.width,
                            transform.dim.height,
                            if (transform.hasRotAngle()) transform.rotAngle.toInt() else transform.rotate,
                            x,
                            y,
                        )
                    if (isTouchPointInFrameRect) {
                        return it.elementId
                    }
                }
            }
        }
        return parentId
    }

    /**
     * Depth-first search for the id of the container that holds elementId. It returns parentId
     * when elementId is a key at this level. Otherwise it recurses into each Frame, passing the
     * frame's own id as the new parentId. It returns null when no level has the id.
     */
    fun getFrameId(elementsMap: Map<String, Element>, elementId: String, parentId: String): String? {
        for (eachElementId in elementsMap) {
            if (eachElementId.key == elementId) {
                return parentId
            } else {
                // Single shapes have no children and are skipped; other Element kinds that are not
                // Frames are skipped too, since only Frame is searched.
                if (eachElementId.value is Element.SingleShapeObject) {
                    continue
                } else if (eachElementId.value is Element.Frame) {
                    val frame = eachElementId.value as Element.Frame
                    val id = getFrameId(frame.getInnerShapesMap(), elementId, frame.elementId)
                    if (id != null) {
                        return id
                    }
                }
            }
        }
        return null
    }

    /**
     * For example, with s1 inside frame f2 inside top-level frame f1 and currentSpaceId root,
     * getFrameId gives f2. Looking up f2 gives f1, and looking up f1 gives root, so f1 comes
     * straight from elementsMap, then f2 from f1's inner map, then s1 from f2's.
     */
    fun getElementById(
        elementsMap: Map<String, Element>,
        elementId: String,
        currentSpaceId: String
    ): Element {
        // Throws if elementId is not found. The holding frame is itself looked up the same way,
        // so elements in frames nested at any depth are found.
        val frameId = getFrameId(elementsMap, elementId, currentSpaceId)!!
        val element: Element =
            if (frameId == currentSpaceId) {
                // The element sits at the top level, so it is looked up directly; !! throws if the
                // key is missing.
                elementsMap[elementId]!!
            } else {
                (getElementById(elementsMap, frameId, currentSpaceId) as Element.Frame).getInnerShapesMap()[elementId]!!
            }
        return element
    }

    /**
     * Linear scan that returns the first object whose id from ShapeObjectUtil.getShapeId matches,
     * or null when none does.
     */
    fun getShapeObjectByID(shapeID: String, shapeObjectList: List<ShapeObject>): ShapeObject? {
        for (shapeObject in shapeObjectList) {
            if (ShapeObjectUtil.getShapeId(shapeObject) == shapeID) {
                return shapeObject
            }
        }
        return null
    }

    /**
     * The index counts every entry in elementsList, including non-OBJECT ones, so callers can use
     * it directly on that list. The result is (-1, null) when nothing matches.
     */
    fun getElementWithIndex(elementsList: List<ScreenOrShapeElement>, elementId: String): Pair<Int, ShapeObject?> {
        elementsList.forEachIndexed { index, it ->
            if (it.type == ScreenOrShapeElement.ElementObjectType.OBJECT) {
                val shapeObject = it.shapeObject
                if (ShapeObjectUtil.getShapeId(shapeObject) == elementId) {
                    return Pair(index, shapeObject)
                }
            }
        }
        return Pair(-1, null)
    }

    /**
     * Returns a copy with a new UUID on its top node, with left and top both shifted by position;
     * for example (100, 50) with position 20 becomes (120, 70). Only SHAPE, PICTURE and CONNECTOR
     * nodes change. Any other type comes back with its old id and position.
     */
    fun updateShapeIds(shapeObject: ShapeObject, position: Float): ShapeObject {
        val shapeObjectBuilder = shapeObject.toBuilder()
        val newId = UUID.randomUUID().toString()
        when (shapeObjectBuilder.type) {
            ShapeNodeType.SHAPE -> {
                shapeObjectBuilder.apply {
                    shapeBuilder.nvOPropsBuilder.nvDPropsBuilder.id = newId
                    // The old position is read from the original immutable shapeObject, not from
                    // the builder being changed.
                    val left = shapeObject.shape.props.transform.pos.left
                    val top = shapeObject.shape.props.transform.pos.top
                    shapeBuilder.propsBuilder.transformBuilder.posBuilder.left = left + position
                    shapeBuilder.propsBuilder.transformBuilder.posBuilder.top = top + position
                }
            }
            ShapeNodeType.PICTURE -> {
                shapeObjectBuilder.apply {
                    pictureBuilder.nvOPropsBuilder.nvDPropsBuilder.id = newId
                    val left = shapeObject.picture.props.transform.pos.left
                    val top = shapeObject.picture.props.transform.pos.top
                    pictureBuilder.propsBuilder.transformBuilder.posBuilder.left = left + position
                    pictureBuilder.propsBuilder.transformBuilder.posBuilder.top = top + position
                }
            }
            ShapeNodeType.CONNECTOR -> {
                shapeObjectBuilder.apply {
                    connectorBuilder.nvOPropsBuilder.nvDPropsBuilder.id = newId
                    val left = shapeObject.connector.props.transform.pos.left
                    val top = shapeObject.connector.props.transform.pos.top
                    connectorBuilder.propsBuilder.transformBuilder.posBuilder.left = left + position
                    connectorBuilder.propsBuilder.transformBuilder.posBuilder.top = top + position
                }
            }
            else -> {}
        }
        return shapeObjectBuilder.build()
    }

    /**
     * Chooses the text box's size, border, autofit, placeholder text, left margin, bullet style
     * and space before the paragraph in constructTextBoxShapeObjectBuilder.
     */
    enum class TEXT_TYPE {
        NORMAL_TEXT,
        LONG_TEXT,
        CHARACTERS,
        NUMBERS,
        CHECK_BOX,
    }

    /**
     * Chooses which ends of a LINE or ELBOW_CONNECTOR preset get a classic marker; other presets
     * ignore it.
     */
    enum class CONNECTOR_TYPE {
        NO_TAIL_HEAD,
        ONE_SIDE_TAIL,
        DOUBLE_SIDE_TAIL,
    }
}
