/*
 * Builds the collaboration delta for a font change (size, custom color or typeface) on the
 * selected text of whiteboard shapes, plus any autofit changes that the change brings about. The
 * constructor used sets textOpType and the per-shape maps. getDocumentOperationList then walks
 * stateProvider.selectedText, maps each selection to paragraph and portion positions, and emits
 * one PORTION update per covered portion, with values built by getPropValue. For SHAPE nodes it
 * then adds line-space and font scale updates from scaleMap, or height and top updates from
 * newHeightList, newShapeObject and heightDiff. All components are wrapped into one DeltaState
 * whose before and after UiState hold the same selection.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos
import com.zoho.common.FontFamilyProtos
import com.zoho.shapes.AutoFitProtos
import com.zoho.shapes.ColorProtos
import com.zoho.shapes.FillProtos
import com.zoho.shapes.FontProtos
import com.zoho.shapes.PortionPropsProtos
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.PropertiesProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.SolidFillProtos
import com.zoho.shapes.TextBodyProtos
import com.zoho.shapes.VerticalAlignTypeProtos
import com.zoho.shapes.util.Constants
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.shapes.view.data.TextRender
import com.zoho.whiteboardeditor.Constants as WhiteboardConstants
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.whiteboardeditor.util.TextUtil
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Holds the settings of one font operation, fixed at construction. getPropValue reads textOpType,
 * color, value and intValue, so these fields decide the value of every text update this command
 * emits.
 */
@ExperimentalCoroutinesApi
internal class UpdateTextFontPropsCommand : BaseUseCase {
    /**
     * Stays NONE when the autofit-only constructor is used; getDocumentOperationList then skips
     * all text components and emits only scale, height and position changes.
     */
    private var textOpType: TEXT_FONT_OP_TYPE = TEXT_FONT_OP_TYPE.NONE
    internal var colorList: MutableList<Int> = ArrayList()
    /**
     * Packed color int from the color constructor; getPropValue converts it to hue, saturation and
     * brightness through WhiteBoardShapeUtil.gethsb.
     */
    private var color = 0
    /**
     * Read as the new font family name in the FONT_TYPEFACE branch of getPropValue.
     */
    private var value: String? = null
    private var fontWeight = Constants.NORMAL
    /**
     * New font size; it is written as a Float, so 24 becomes a size of 24.0.
     */
    private var intValue = 0
    /**
     * Target height per shape id, as returned by ShapeObjectUtil.getShapeId. It is only read for
     * SHAPE autofit, and a missing id means no height change for that shape.
     */
    private var newHeightList: HashMap<String, Float> = hashMapOf()
    /**
     * Extra height per shape id, subtracted in full from the new top for BOTTOM alignment and by
     * half for MIDDLE alignment; a missing id counts as 0.
     */
    private var heightDiff: HashMap<String, Float> = hashMapOf()
    /**
     * Per shape id, first is the new lineSpaceScale and second is the new fontScale for NORMAL
     * autofit.
     */
    private var scaleMap: HashMap<String, Pair<Float, Float>> = hashMapOf()
    /**
     * Resized shape per shape id; the height of its transform, not the newHeightList value, is
     * what moves the top edge in the position math.
     */
    private var newShapeObject : HashMap<String, ShapeObjectProtos.ShapeObject> = hashMapOf()
    /**
     * NONE means no text update is built; the other values pick the branch of getPropValue.
     */
    enum class TEXT_FONT_OP_TYPE{
        FONT_SIZE, FONT_CUSTOM_COLOR, FONT_TYPEFACE, NONE
    }



    /*Color*/
    constructor(color: Int) {
        // Only the color is set, so the autofit maps stay empty and both autofit branches emit
        // nothing for this operation.
        this.textOpType = TEXT_FONT_OP_TYPE.FONT_CUSTOM_COLOR
        this.color = color
    }



    /*Font size; new heights and scaleMap are needed for autosize*/
    constructor(
        value: Int,
        newHeightList: HashMap<String, Float>,
        scaleMap: HashMap<String, Pair<Float, Float>>,
        newShapeObject : HashMap<String, ShapeObjectProtos.ShapeObject>,
        heightDiff: HashMap<String, Float>,
    ) {
        // The caller's maps are stored by reference, so the caller must fill them before
        // getDocumentOperationList runs.
        this.textOpType = TEXT_FONT_OP_TYPE.FONT_SIZE
        this.newHeightList = newHeightList
        this.newShapeObject = newShapeObject
        this.heightDiff = heightDiff
        this.scaleMap = scaleMap
        this.intValue = value
    }


    /*scaleMap are needed for autosize*/
    constructor(newHeightList: HashMap<String, Float>, scaleMap : HashMap<String, Pair<Float,Float>>,newShapeObject: HashMap<String, ShapeObjectProtos.ShapeObject>){
        // textOpType stays NONE here, so this command only updates autofit scale, height and
        // position for the selected shapes.
        this.scaleMap = scaleMap
        this.newHeightList = newHeightList
        this.newShapeObject = newShapeObject
    }

    /**
     * Builds the Value of one portion update. It holds the portion's old property as oldValue, the
     * new property as value, and a deleteData marker, each in JSON text through JsonFormat and
     * mostly also as bytes in inBytes. Each side carries only the property being changed, not the
     * whole portion props.
     */
    private fun getPropValue(props: PortionPropsProtos.PortionProps): CollaborationProtos.DocumentContentOperation.Component.Value {
        val value = CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()
        val updatedPortionProps = PortionPropsProtos.PortionProps.newBuilder()
        when (textOpType) {
            TEXT_FONT_OP_TYPE.FONT_SIZE -> {
                // If the portion had its own size, only that size is kept as the old value and
                // deleteData is an empty Value. Otherwise the old value is an empty Value and
                // deleteData is the FONTSIZE_DELETE_DATA constant.
                if (props.hasSize()) {
                    val oldPortionProps = PortionPropsProtos.PortionProps.newBuilder()
                    oldPortionProps.setSize(props.size)
                    value.oldValue =
                        JsonFormat.printToString(oldPortionProps.build())
                    value.deleteData =
                        JsonFormat.printToString(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance())
                    value.inBytesBuilder.setOldValue(oldPortionProps.build().toByteString())
                    value.inBytesBuilder.setDeleteData(
                        CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance()
                            .toByteString()
                    )
                } else {
                    // In this case only the text form of deleteData is set; the byte form of
                    // deleteData is left unset.
                    value.oldValue =
                        JsonFormat.printToString(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance())
                    value.inBytesBuilder.setOldValue(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance()
                        .toByteString())
                    value.deleteData = WhiteboardConstants.FONTSIZE_DELETE_DATA
                }
                // The new value is props with only size set, for example intValue 18 gives size
                // 18.0.
                updatedPortionProps.size = intValue.toFloat()
                value.value = JsonFormat.printToString(updatedPortionProps.build())
                value.inBytesBuilder.setValue(updatedPortionProps.build().toByteString())
            }

            // The old value has three cases. A gradient group fill is checked first and records
            // the portion's whole props, so a fill with both grp and a solid color counts as a
            // gradient. A solid fill with a color records the fill. Anything else records an empty
            // Value. deleteData is FONTCOLOR_DELETE_DATA in all three cases.
            TEXT_FONT_OP_TYPE.FONT_CUSTOM_COLOR -> {
                var hasSolidFill = false
                if (props.hasFill() && props.fill.hasSolid() && props.fill.solid.hasColor()) {
                    hasSolidFill = true
                }
                var hasGradientFill = false
                if (props.hasFill() && props.fill.hasGrp()) {
                    hasGradientFill = true
                }
                if (hasGradientFill) {
                    value.oldValue = JsonFormat.printToString(props)
                    value.inBytesBuilder.setOldValue(props.toByteString())
                    value.deleteData = WhiteboardConstants.FONTCOLOR_DELETE_DATA
                } else if (hasSolidFill) {
                    // The last setter copies the portion's whole fill over the solid parts built
                    // just before, so the stored old value equals props.fill.
                    val oldPortionProps = PortionPropsProtos.PortionProps.newBuilder()
                    oldPortionProps.fillBuilder.solidBuilder.setColor(props.fill.solid.color)
                    oldPortionProps.fillBuilder.setSolid(props.fill.solid)
                    oldPortionProps.setFill(props.fill)
                    value.oldValue =
                        JsonFormat.printToString(oldPortionProps.build())
                    value.inBytesBuilder.setOldValue(oldPortionProps.build().toByteString())
                    value.deleteData = WhiteboardConstants.FONTCOLOR_DELETE_DATA
                } else {
                    value.oldValue =
                        JsonFormat.printToString(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance())
                    value.inBytesBuilder.setOldValue(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance()
                        .toByteString())
                    value.deleteData = WhiteboardConstants.FONTCOLOR_DELETE_DATA
                }
                // The new value is always a SOLID fill with a CUSTOM color reference. gethsb
                // returns hue, saturation and brightness at indexes 0, 1 and 2.
                val fill = FillProtos.Fill.newBuilder()
                fill.type = Fields.FillField.FillType.SOLID
                val solidFill = SolidFillProtos.SolidFill.newBuilder()
                val color = ColorProtos.Color.newBuilder()
                color.type = ColorProtos.Color.ColorReference.CUSTOM
                val hsb = WhiteBoardShapeUtil.gethsb(this.color)
                color.hsbBuilder.hue = hsb[0]
                color.hsbBuilder.saturation = hsb[1]
                color.hsbBuilder.brightness = hsb[2]
                solidFill.color = color.build()
                fill.solid = solidFill.build()
                updatedPortionProps.fill = fill.build()
                value.value = JsonFormat.printToString(updatedPortionProps.build())
                value.inBytesBuilder.setValue(updatedPortionProps.build().toByteString())
                value.setValue(JsonFormat.printToString(updatedPortionProps.build()))
                value.inBytesBuilder.setValue(updatedPortionProps.build().toByteString())
            }

            // The new value carries only the font family name. For the old value, a portion whose
            // font has a family name keeps its whole font; otherwise the old value is empty props
            // and deleteData is FONT_TYPEFACE_DELETE_DATA.
            TEXT_FONT_OP_TYPE.FONT_TYPEFACE -> {
                var fontNameAvailable = false
                if (props.hasFont() && props.font.hasFontFamily() && props.font.fontFamily.hasName()) {
                    fontNameAvailable = true
                }
                val oldValue = PortionPropsProtos.PortionProps.newBuilder()
                val font = FontProtos.Font.newBuilder()
                val fontFamily = FontFamilyProtos.FontFamily.newBuilder()
                fontFamily.name = this.value
                font.fontFamily = fontFamily.build()
                updatedPortionProps.font = font.build()
                if (fontNameAvailable) {
                    // The whole previous font is kept, so other font fields stay on the old side
                    // of the update too.
                    oldValue.font = props.font
                    oldValue.fontBuilder.fontFamilyBuilder.name = props.font.fontFamily.name
                } else {
                    value.deleteData = WhiteboardConstants.FONT_TYPEFACE_DELETE_DATA
                }
                value.oldValue = JsonFormat.printToString(
                    oldValue.build()
                )
                value.value = JsonFormat.printToString(updatedPortionProps.build())

                value.inBytesBuilder.setOldValue(oldValue.build().toByteString())
                value.inBytesBuilder.setValue(updatedPortionProps.build().toByteString())
            }

            else -> {

            }
        }

        // For NONE the Value comes back empty, but getDocumentOperationList only calls this method
        // when textOpType is not NONE.
        return value.build()
    }

    /**
     * Turns the current selection into one DeltaState. Text updates and autofit updates for every
     * selected shape are collected into one textList, in selection order, and then converted into
     * document operations for the current space.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val textData = stateProvider.selectedText
        val elementsMap = stateProvider.elementsMap
        val spaceId = stateProvider.currentSpaceId
        var textList: MutableList<CollaborationProtos.DocumentContentOperation.Component> =
            ArrayList()
        // Each selected text entry must belong to a shape found in elementsMap; the !! on the
        // lookup throws otherwise.
        for (data in textData) {
            val shapeId = ShapeObjectUtil.getShapeId(data.shapeObject)
            var shapeObject: ShapeObjectProtos.ShapeObject? = ShapeObjectProtos.ShapeObject.getDefaultInstance()
            // The element's index in the element array is put into every field path built below,
            // so each component addresses this shape.
            var index = elementsMap[shapeId]!!.elementIndex
            if (elementsMap[shapeId] is Element.SingleShapeObject) {
                shapeObject =
                    (elementsMap[shapeId] as Element.SingleShapeObject).shapeObject
            }
            // The text part runs only for the size, color and typeface constructors; the autofit
            // part further down runs in every case.
            if (!(textOpType == TEXT_FONT_OP_TYPE.NONE)) {
                //operation param
                var fields: String = "2,3,arr:$index,3,2,4"
                val documentOperation =
                    CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                documentOperation.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.TEXT
                documentOperation.fields = fields
                // Update ranges start one past the selection offset, so selStart 0 gives a first
                // index of 1.
                var ind = data.selStart + 1
                // Only SHAPE nodes have a text body here. For any other node type textBody is
                // null, and the !! below throws.
                val textBody: TextBodyProtos.TextBody? =
                    if (data.shapeObject.getType() == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) data.shapeObject.shape.textBody else null

                // Maps the character range to paragraph, portion and character positions (from and
                // to), which drive the multi-paragraph walk further down.
                val textIndex: TextData =
                    TextIndexUtil.convertToParaPortions(
                        data.selStart,
                        data.selEnd,
                        textBody!!
                    )

                // A collapsed cursor is widened to the range that
                // TextUtil.getCollapseCursorDeltaIndex returns. The new bounds are written back
                // into the shared selection object. If the range is still empty, no text update is
                // added.
                if (data.selStart == data.selEnd) {
                    val collapseCursorIndex: IntArray =
                        TextUtil.getCollapseCursorDeltaIndex(
                            data
                        )
                    data.selStart = collapseCursorIndex!![0]
                    data.selEnd = collapseCursorIndex[1]
                    if (data.selStart != data.selEnd) {
                        var text: String? =
                            TextConverter
                                .convertToString(
                                    textBody
                                )
                        // An empty body gives "", which skips straight to the single-update case.
                        text =
                            if (text!!.length > 0) text.substring(
                                data.selStart,
                                data.selEnd
                            ) else ""
                        // Walks only the portions of the start paragraph, from from.portionNum to
                        // to.portionNum, emitting one update per portion with that portion's own
                        // props.
                        if (text != "\n" && text.length != 0) {
                            val textIndex1: TextData =
                                TextConverter
                                    .convertToParaPortions(
                                        data.selStart,
                                        data.selEnd,
                                        textBody
                                    )
                            // A from position with no portion (-1) is clamped to the first
                            // portion.
                            if (textIndex1.from.portionNum == -1) {
                                textIndex1.from.portionNum = 0
                            }
                            // Holds the end of the previous portion, so each later portion starts
                            // one index after it.
                            var endIndex = 0
                            for (pi in
                            textIndex1.from.portionNum..textIndex1.to.portionNum) {
                                val portion: PortionProtos.Portion =
                                    textBody
                                        .getParas(textIndex1.from.paraNum)
                                        .getPortions(pi)
                                val startIndex: Int
                                val length: Int
                                // The first portion starts at selStart+1 and covers its text after
                                // the from character. For example, a 5-character portion with
                                // from.chNum 1 gives length 3; with selStart 4 it covers 5..7, and
                                // the next portion starts at 8.
                                if (pi
                                    == textIndex1.from.portionNum
                                ) {
                                    startIndex = data.selStart + 1
                                    length = TextBodyUtils.getText(
                                        textBody.getParas(
                                            textIndex1.from.paraNum
                                        ).getPortions(pi)
                                    ).length - (textIndex1.from.chNum + 1)
                                } else {
                                    length = TextBodyUtils.getText(
                                        textBody.getParas(
                                            textIndex1.from.paraNum
                                        ).getPortions(pi)
                                    ).length
                                    startIndex = endIndex + 1
                                }
                                // The last portion is cut off at selEnd; the earlier ones run to
                                // their own end.
                                endIndex =
                                    if (pi
                                        == textIndex1.to.portionNum
                                    ) data.selEnd else length + startIndex - 1
                                val text1 = CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                                text1.ut = CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                                text1.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                text1.si = startIndex
                                text1.ei = endIndex
                                text1.value = getPropValue(portion.props)
                                documentOperation.addText(text1.build())
                            }
                        } else {
                            // For a lone newline or empty text, one update covers selStart..selEnd
                            // with the props of the paragraph's first portion. Unlike the other
                            // paths, the range is not shifted by one.
                            val textIndex1: TextData =
                                TextConverter
                                    .convertToParaPortions(
                                        data.selStart,
                                        data.selEnd,
                                        textBody
                                    )
                            val portion: PortionProtos.Portion =
                                textBody
                                    .getParas(textIndex1.from.paraNum)
                                    .getPortions(0)
                            val text1 = CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                            text1.ut = CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                            text1.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                            text1.si = data.selStart
                            text1.ei = data.selEnd
                            text1.value = getPropValue(portion.props)
                            documentOperation.addText(text1.build())
                        }
                    }
                } else {
                    // end index carried across portions and paragraphs
                    var endInd = ind
                    // The paragraph walk starts at the from paragraph and stops after the to
                    // paragraph. ind carries the running delta position across portions and
                    // paragraphs.
                    var paraNum =
                        textIndex.from!!.paraNum
                    while (paraNum <= textIndex.to!!.paraNum) {
                        val para = textBody.getParas(paraNum)
                        // Portions start at 0, except in the first paragraph, where they start at
                        // from.portionNum.
                        var portion = 0
                        var from: Int
                        var to: Int
                        if (paraNum ==
                            textIndex.from!!.paraNum
                        ) {
                            from =
                                textIndex.from!!.portionNum
                            portion = from
                        }
                        if (paraNum ==
                            textIndex.to!!.paraNum
                        ) {
                            to =
                                textIndex.to!!.portionNum
                        } else {
                            // Paragraphs other than the last run to their last portion.
                            to = para.portionsCount - 1
                        }
                        var pi = portion
                        while (pi <= to) {
                            val portion0 = para.getPortions(pi)
                            val length = TextBodyUtils.getText(portion0).length
                            // Character start inside this portion: from.chNum for the very first
                            // portion, otherwise 0.
                            val chNum0 =
                                if (paraNum ==
                                    textIndex.from!!.paraNum && pi == textIndex.from!!.portionNum
                                ) textIndex.from!!.chNum else 0
                            // Character end inside this portion: to.chNum for the very last
                            // portion, otherwise the portion's full text length.
                            val chNum0Length =
                                if (paraNum ==
                                    textIndex.to!!.paraNum && pi == textIndex.to!!.portionNum
                                ) textIndex.to!!.chNum else length
                            // An end offset past the portion's text only moves ind and endInd to
                            // the selection end; no update is added for this portion.
                            if (chNum0Length > length &&
                                paraNum ==
                                textIndex.to!!.paraNum && pi == textIndex.to!!.portionNum
                            ) {
                                ind = data.selEnd - 1
                                endInd = data.selEnd
                            } else if (chNum0 != chNum0Length) {
                                // text or single line break portion
                                if (portion0.hasT()
                                    || portion0.hasType() && portion0.type === PortionProtos.Portion.PortionType.LINEBREAK
                                ) {
                                    // Covers chNum0Length - chNum0 positions starting at ind. For
                                    // example, ind 3 over characters 0..4 gives 3..6; ind then
                                    // grows by length - chNum0, to 7 for a 4-character portion.
                                    endInd = chNum0Length - chNum0 + ind - 1
                                    val text1 = CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                                    text1.ut = CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                                    text1.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                    text1.si = ind
                                    text1.ei = endInd
                                    text1.value = getPropValue(portion0.props)
                                    documentOperation.addText(text1.build())
                                    ind += length - chNum0
                                }
                            } else if (!(portion0.hasT() && paraNum ==
                                        textIndex.to!!.paraNum && textIndex.to!!.paraNum - textIndex.from!!.paraNum == 1)
                            ) {
                                // empty range: a single position covers the portion
                                if (!portion0.hasT() || (TextBodyUtils.getText(
                                        portion0
                                    ).length == 0 && paraNum !=
                                            textIndex.to!!.paraNum) || (paraNum ==
                                            textIndex.to!!.paraNum) && textIndex.to!!.chNum == 0
                                ) {
                                    // A non-text portion, an empty portion in a middle paragraph,
                                    // or a selection that ends at character 0 of the last
                                    // paragraph collapses the range end onto ind.
                                    endInd = ind
                                }
                                // A portion with text starts at ind; an empty or non-text portion
                                // starts one position earlier. With endInd equal to ind, it then
                                // covers ind-1..ind.
                                val startInd =
                                    if (portion0.hasT() && TextBodyUtils.getText(portion0).length != 0) ind else ind - 1
                                // Equal bounds add nothing and leave ind unchanged.
                                if (startInd != endInd) {
                                    val text1 = CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                                    text1.ut = CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                                    text1.at = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                    text1.si = startInd
                                    text1.ei = endInd
                                    text1.value = getPropValue(portion0.props)
                                    documentOperation.addText(text1.build())
                                    ind = endInd
                                }
                            }
                            pi++
                        }
                        // Moves one position past each paragraph break, so the next paragraph
                        // starts after it. For example, ind 10 at the end of a paragraph becomes
                        // 11. After the last paragraph, ind is reset to 0.
                        ind =
                            if (paraNum ==
                                textIndex.to!!.paraNum
                            ) 0 else ind + 1
                        paraNum++
                    }
                }
                // A shape that yields no text updates adds no text operation. Operations already
                // collected for other shapes are kept.
                if (documentOperation.getTextList().isNotEmpty()) {
                    textList.add(documentOperation.build())
                }
            }
            // Autofit changes are built for every SHAPE selection, whatever textOpType is, and are
            // added after that shape's text component.
            if (data.shapeObject.type === ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                when(ShapeObjectUtil.getAutoFitType(data.shapeObject)){
                    // NORMAL autofit: each of lineSpaceScale and fontScale that differs from its
                    // scaleMap entry gets its own UPDATE component, with the old and new values
                    // written as Float strings (for example "1.0" to "0.9").
                    AutoFitProtos.AutoFit.AutoFitType.NORMAL -> {
                        val id = ShapeObjectUtil.getShapeId(data.shapeObject)

                        // A non-null entry already implies the map is not empty; a shape without
                        // an entry gets no scale update.
                        if (scaleMap[id] != null && scaleMap.isNotEmpty()) {
                            val autoFitProps =
                                ShapeObjectUtil.getAutoFit(data.shapeObject).normal

                            if (autoFitProps.lineSpaceScale != scaleMap[id]!!.first) {
                                val documentOperation =
                                    CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                                documentOperation.opType =
                                    CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                // The ",2" suffix is paired with lineSpaceScale here, and ",1"
                                // with fontScale below.
                                documentOperation.fields =
                                    WhiteboardConstants.Fields.getNormalAutoFitField(
                                        index,
                                        data.shapeObject.type,
                                        data.shapeObject.type,
                                        ArrayList()
                                    ) + ",2"

                                val valueChange =
                                    CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()
                                valueChange.setOldValue(autoFitProps.lineSpaceScale.toString())
                                valueChange.setValue(scaleMap[id]!!.first.toString())
                                documentOperation.setValue(valueChange.build())
                                textList.add(documentOperation.build())
                            }
                            if (autoFitProps.fontScale != scaleMap[id]!!.second) {
                                val documentOperation =
                                    CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                                documentOperation.opType =
                                    CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                documentOperation.fields =
                                    WhiteboardConstants.Fields.getNormalAutoFitField(
                                        index,
                                        data.shapeObject.type,
                                        data.shapeObject.type,
                                        ArrayList()
                                    ) + ",1"
                                val valueChange =
                                    CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()
                                valueChange.setOldValue(autoFitProps.fontScale.toString())
                                valueChange.setValue(scaleMap[id]!!.second.toString())
                                documentOperation.setValue(valueChange.build())
                                textList.add(documentOperation.build())
                            }
                        }
                    }

                    // SHAPE autofit: the shape is resized only when its target height in
                    // newHeightList differs from the height of its current text box.
                    AutoFitProtos.AutoFit.AutoFitType.SHAPE -> {
                        val shapeId = ShapeObjectUtil.getShapeId(data.shapeObject)
                        val shapeObject = data.shapeObject

                        if(newHeightList.isNotEmpty() && newHeightList[shapeId] != null){
                            // The comparison uses the text box that TextRender derives from the
                            // shape props, not the raw transform height.
                            var shape = TextRender.getTextBox(ShapeObjectUtil.getShapeProps(shapeObject))

                            // With a transform present, two UPDATE components are emitted, a new
                            // height at the dimension field and a new top at the position field.
                            if(ShapeObjectUtil.hasTransform(data.shapeObject)){
                                if (newHeightList[shapeId] != shape.height()) {
                                    var documentOperation = CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                                    documentOperation.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                    var valueChange = CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()

                                    documentOperation.fields = WhiteboardConstants.Fields.getDimensionFieldNumber(index, data.shapeObject.type, data.shapeObject.type, ArrayList()) + ",2"
                                    valueChange.setValue(newHeightList[shapeId].toString())
                                    valueChange.oldValue = ShapeObjectUtil.getShapeProps(data.shapeObject).transform.dim.height.toString()
                                    documentOperation.setValue(valueChange.build())

                                    textList.add(documentOperation.build())

                                    // To translate
                                    var newtop = newHeightList[shapeId]!!
                                    // The top moves so that the aligned edge stays in place. For
                                    // MIDDLE with top 100, old height 40, new shape height 60 and
                                    // heightDiff 0, the new top is 100+20-30 = 90. TOP keeps 100.
                                    // BOTTOM gives 100+40-60 = 80. Other alignments give 0.
                                    var top = when (ShapeObjectUtil.getValign(shapeObject)) {
                                        VerticalAlignTypeProtos.VerticalAlignType.MIDDLE -> {
                                            (shapeObject.shape.props.transform.pos.top + (shapeObject.shape.props.transform.dim.height / 2f) - (ShapeObjectUtil.getTransform(newShapeObject[ShapeObjectUtil.getShapeId(shapeObject)]!!).dim.height / 2f) - ((heightDiff[ShapeObjectUtil.getShapeId(shapeObject)] ?: 0f) / 2f))
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.TOP -> {
                                            shapeObject.shape.props.transform.pos.top
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.BOTTOM -> {
                                            shapeObject.shape.props.transform.pos.top + shapeObject.shape.props.transform.dim.height - (ShapeObjectUtil.getTransform(newShapeObject[ShapeObjectUtil.getShapeId(shapeObject)]).dim.height) - (heightDiff[ShapeObjectUtil.getShapeId(shapeObject)] ?: 0f)
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.UNRECOGNIZED -> TODO()

                                        else -> 0f
                                    }


                                    var documentOperation1 = CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                                    documentOperation1.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                                    var valueChange1 = CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()
                                    documentOperation1.fields = WhiteboardConstants.Fields.getPositionFieldNumber(index, data.shapeObject.type, data.shapeObject.type, ArrayList()) + ",2"
                                    valueChange1.setValue(top.toString())
                                    // The old top is taken from the shape's current transform, so
                                    // the update records the position it replaces.
                                    valueChange1.oldValue = ShapeObjectUtil.getShapeProps(data.shapeObject).transform.pos.top.toString()
                                    documentOperation1.setValue(valueChange1.build())

                                    textList.add(documentOperation1.build())
                                }
                            }else {
                                // Without a transform, a single INSERT writes a whole Properties
                                // at the props field path. It copies the shape's transform and
                                // sets the new height and the recomputed top in it.
                                if (newHeightList[shapeId] != shape.height()) {
                                    var documentOperation = CollaborationProtos.DocumentContentOperation.Component.newBuilder()
                                    documentOperation.opType = CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT
                                    documentOperation.fields = WhiteboardConstants.Fields.getPropsField(index, data.shapeObject.type, data.shapeObject.type, ArrayList())
                                    var propsObject = PropertiesProtos.Properties.newBuilder()
                                    propsObject.transform = ShapeObjectUtil.getTransform(shapeObject)
                                    propsObject.transformBuilder.dimBuilder.setHeight(newHeightList[shapeId]!!)

                                    var newtop = newHeightList[shapeId]!!
                                    // Same alignment math as the branch with a transform, keeping
                                    // the top, middle or bottom edge in place.
                                    var top = when (ShapeObjectUtil.getValign(shapeObject)) {
                                        VerticalAlignTypeProtos.VerticalAlignType.MIDDLE -> {
                                            (shapeObject.shape.props.transform.pos.top + (shapeObject.shape.props.transform.dim.height / 2) - (ShapeObjectUtil.getTransform(newShapeObject[ShapeObjectUtil.getShapeId(shapeObject)]!!).dim.height / 2) - ((heightDiff[ShapeObjectUtil.getShapeId(shapeObject)] ?: 0f) / 2))
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.TOP -> {
                                            shapeObject.shape.props.transform.pos.top
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.BOTTOM -> {
                                            shapeObject.shape.props.transform.pos.top + shapeObject.shape.props.transform.dim.height - (ShapeObjectUtil.getTransform(newShapeObject[ShapeObjectUtil.getShapeId(shapeObject)]).dim.height) - (heightDiff[ShapeObjectUtil.getShapeId(shapeObject)] ?: 0f)
                                        }

                                        VerticalAlignTypeProtos.VerticalAlignType.UNRECOGNIZED -> TODO()

                                        else -> 0f
                                    }

                                    propsObject.transformBuilder.posBuilder.setTop(top)

                                    var valueChange = CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()

                                    // The props value is sent in both JSON and byte form, as the
                                    // text updates are.
                                    valueChange.setValue(
                                        JsonFormat.printToString(propsObject.build())
                                    )
                                    valueChange.inBytesBuilder.setValue(propsObject.build().toByteString())

                                    documentOperation.setValue(valueChange.build())

                                    textList.add(documentOperation.build())
                                }
                            }
                        }

                    }

                    else -> {

                    }
                }
            }
        }
        // All collected components go into one text delta for the current space. Before and after
        // UiState hold the same selected shapes, because the selection does not change.
        val opList = DocumentOperationsUtil.generateDocOpsForComponent(listOf(DeltaComponent.TextComponent(textList)), DocumentOperationsUtil.DeltaLocation.Document(spaceId))
        val before = UiState(stateProvider.selectedShapesList, spaceId)
        val after = UiState(stateProvider.selectedShapesList, spaceId)
        return DeltaState(opList, before, after)
    }
}
