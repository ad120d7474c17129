/*
 * Builds collaboration updates that set or toggle one character property (font weight, bold,
 * italic, underline, strikethrough, superscript or subscript) on the text selected in each shape.
 * getDocumentOperationList walks every selected shape and maps its selection to paragraph, portion
 * and character positions. For each shape it emits one TEXT component holding PORTION updates with
 * start and end indices. getPropValue fills each update with the new value, the portion's old
 * value and delete data. The operation kind and any requested weight are fixed at construction and
 * read on every getPropValue call. For a collapsed cursor, the selection objects read from the
 * state provider are overwritten with widened bounds.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.LineTypeProtos
import com.zoho.shapes.ParagraphProtos
import com.zoho.shapes.PortionPropsProtos
import com.zoho.shapes.PortionProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TextBodyProtos
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.util.TextBodyUtils
import com.zoho.whiteboardeditor.Constants
import com.zoho.whiteboardeditor.collaboration.TextConverter
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.whiteboardeditor.util.TextUIState
import com.zoho.whiteboardeditor.util.TextUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * One instance describes a single property change, and each call to getDocumentOperationList
 * builds its delta from the state provider's current selection.
 */
@ExperimentalCoroutinesApi
class UpdateTextPropertiesCommand : BaseUseCase {

    /**
     * Set by both constructors, so the initial FONTWEIGHT is always replaced before any use.
     */
    private var textOpType: TEXTPOPS_OP_TYPE = TEXTPOPS_OP_TYPE.FONTWEIGHT
    /**
     * Read only by the FONTWEIGHT case, which resolves it by name through getFieldForName; it
     * stays NORMAL when the one-argument constructor is used.
     */
    private var fontWeightVal: String = Constants.NORMAL

    /**
     * Used for the toggle kinds, whose new value comes from the selection's common state rather
     * than from an argument; FONTWEIGHT built this way applies NORMAL.
     */
    constructor(textOpType: TEXTPOPS_OP_TYPE) {
        this.textOpType = textOpType
    }

    /**
     * Pairs a kind with a weight name; only the FONTWEIGHT case reads the second argument.
     */
    constructor(textOpType: TEXTPOPS_OP_TYPE, fontWeightVal: String) {
        this.textOpType = textOpType
        this.fontWeightVal = fontWeightVal
    }

    /**
     * BOLD toggles based on the selection's current weight, while FONTWEIGHT applies the weight
     * given at construction.
     */
    enum class TEXTPOPS_OP_TYPE {
        FONTWEIGHT,
        ITALIC,
        UNDERLINE,
        STRIKETHROUGH,
        ALLCAPS,
        ALLSMALL,
        SUBSCRIPT,
        SUPERSCRIPT,
        BOLD
    }

    /**
     * Builds the Value of one PORTION update. value holds a PortionProps that carries only the
     * changed field. oldValue holds that same field copied from props, the props of the portion
     * being updated, or is empty when the portion lacks the field, in which case deleteData is
     * filled. Each payload is written twice, as JSON text through JsonFormat and as protobuf bytes
     * under inBytes. commonPropsList describes the whole selection, so the toggle kinds choose the
     * same new value for every portion.
     */
    private fun getPropValue(
        props: PortionPropsProtos.PortionProps,
        commonPropsList: TextUIState
    ): CollaborationProtos.DocumentContentOperation.Component.Value {

        val valueBuilder = CollaborationProtos.DocumentContentOperation.Component.Value.newBuilder()
        // The builder is reused for the new and the old props; the clear() between them keeps the
        // new field out of oldValue.
        val builder = PortionPropsProtos.PortionProps.newBuilder()

        when (textOpType) {

            TEXTPOPS_OP_TYPE.FONTWEIGHT -> {

                // Turns the stored weight name into the enum value that PortionProps uses.
                builder.fontweight = com.zoho.shapes.util.Constants.getFieldForName(fontWeightVal)
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()
                //oldValue

                builder.clear()
                // A portion with default props, or without this field, has no old value to record;
                // only a field that is present is copied.
                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasFontweight()) {

                    builder.fontweight = props.fontweight

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                } else {
                    // Without an old field, oldValue is an empty PortionProps and deleteData
                    // carries this field's constant.
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.FONTWEIGHT_DELETE_DATA
                }
            }

            TEXTPOPS_OP_TYPE.BOLD -> {

                // The choice is made for the whole selection: if its common weight resolves to
                // BOLD, every portion gets NORMAL; otherwise every portion gets BOLD.
                val fontWeight2 = com.zoho.shapes.util.Constants.getFieldForName(commonPropsList.fontWeight)
                builder.fontweight =
                    if (fontWeight2 == Fields.PortionField.FontWeight.BOLD) Fields.PortionField.FontWeight.NORMAL else Fields.PortionField.FontWeight.BOLD
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()
                //oldValue

                builder.clear()
                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasFontweight()) {

                    builder.fontweight = props.fontweight

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.FONTWEIGHT_DELETE_DATA
                }
            }
            TEXTPOPS_OP_TYPE.ITALIC -> {

                // Inverts the flag for the whole selection, not each portion's own italic value,
                // so every portion receives the same result.
                builder.italic = !commonPropsList.italics
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()
                //oldValue

                builder.clear()
                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasItalic()) {

                    builder.italic = props.italic

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.ITALIC_DELETE_DATA
                }
            }
            TEXTPOPS_OP_TYPE.UNDERLINE -> {

                // If the selection is reported as underlined, the underline is cleared to NONE;
                // otherwise SINGLE is applied.
                builder.underline =
                    if (commonPropsList.underline) LineTypeProtos.LineType.NONE else LineTypeProtos.LineType.SINGLE
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()
                //oldValue
                builder.clear()

                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasUnderline()) {

                    builder.underline = props.underline

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.UNDERLINE_DELETE_DATA
                }
            }
            TEXTPOPS_OP_TYPE.STRIKETHROUGH -> {

                // Uses the same toggle as underline, applied to the strike field and the
                // selection's strikeThrough flag.
                builder.strike =
                    if (commonPropsList.strikeThrough) LineTypeProtos.LineType.NONE else LineTypeProtos.LineType.SINGLE
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()
                //oldValue
                builder.clear()

                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasStrike()) {

                    builder.strike = props.strike

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.STRIKETHROUGH_DELETE_DATA
                }
            }
            TEXTPOPS_OP_TYPE.SUPERSCRIPT -> {

                // Decided from this portion's own baseline. A portion at -0.25 (the value
                // SUBSCRIPT writes) or at 0.0 is raised to 0.3. Any other baseline is reset to 0.0
                // only when the selection reports superscript. For example, a baseline of 0.3 with
                // superscript set gives 0.0. If neither condition holds, value carries no baseline
                // field.
                if (props.baseline == -0.25f || props.baseline == 0.0f) {
                    builder.baseline = 0.3f
                } else if (commonPropsList.superscript) {
                    builder.baseline = 0.0f
                }
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()

                //oldValue
                builder.clear()

                // When a baseline is present, deleteData holds the JSON of an empty Value, and
                // inBytes also receives its bytes; when it is absent, only the text deleteData
                // constant is set.
                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasBaseline()) {

                    builder.baseline = props.baseline
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())

                    valueBuilder.deleteData =
                        JsonFormat.printToString(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance())

                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()

                    valueBuilder.inBytesBuilder.deleteData = CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance().toByteString()

                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.SUBSCRIPT_DELETE_DATA
                }
            }
            TEXTPOPS_OP_TYPE.SUBSCRIPT -> {

                // Mirrors SUPERSCRIPT: a baseline of 0.3 or 0.0 goes to -0.25, and any other
                // baseline returns to 0.0 only when the selection reports subscript. For example,
                // -0.25 with subscript set gives 0.0.
                if (props.baseline == 0.3f || props.baseline == 0.0f) {
                    builder.baseline = -0.25f
                } else if (commonPropsList.subscript) {
                    builder.baseline = 0.0f
                }
                val propsBuilt = builder.build()
                valueBuilder.value = JsonFormat.printToString(propsBuilt)
                valueBuilder.inBytesBuilder.value = propsBuilt.toByteString()

                //oldValue
                builder.clear()

                // The old baseline and the delete data are recorded exactly as in the SUPERSCRIPT
                // case.
                if (props != PortionPropsProtos.PortionProps.getDefaultInstance() && props.hasBaseline()) {

                    builder.baseline = props.baseline

                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.deleteData =
                        JsonFormat.printToString(CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance())

                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()

                    valueBuilder.inBytesBuilder.deleteData = CollaborationProtos.DocumentContentOperation.Component.Value.getDefaultInstance().toByteString()

                } else {
                    valueBuilder.oldValue = JsonFormat.printToString(builder.build())
                    valueBuilder.inBytesBuilder.oldValue = builder.build().toByteString()
                    valueBuilder.deleteData = Constants.SUBSCRIPT_DELETE_DATA
                }
            }
            else -> {
            }
        }

        return valueBuilder.build()

    }


    /**
     * Produces the delta for the current selection. Each selected shape yields at most one TEXT
     * component, addressed by a path built from its element index, and its Text entries are
     * PORTION updates over si..ei. Indices begin at selStart + 1. In the ranged path the ranges
     * are inclusive, so si=3 and ei=7 cover five characters. A shape whose collapsed cursor cannot
     * be widened adds nothing.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val shapeObjs = stateProvider.selectedText
        val elementsInfo = stateProvider.elementsMap
        // The common properties of all selected text are computed once, before any selection is
        // widened; every getPropValue call toggles against this single result.
        val textIndexProps = TextUtil.getTextData(shapeObjs)
        val currentSpaceId = stateProvider.currentSpaceId
        val operationDocumentOperationList =
            java.util.ArrayList<CollaborationProtos.DocumentContentOperation.Component>()

        for (eachShapeObj in shapeObjs) {
            var startIndex: Int
            var endIndex: Int
            val shapeId = ShapeObjectUtil.getShapeId(eachShapeObj.shapeObject)
            val shapeInfo = elementsInfo.get(shapeId)
            val shapeObj = if (shapeInfo is Element.SingleShapeObject) {
                shapeInfo.shapeObject
            } else {
                ShapeObjectProtos.ShapeObject.getDefaultInstance()
            }
            // The path includes the element's index from elementsMap; the !! throws if the shape
            // has no entry there.
            val spaceIndex =
                "2,3,arr:${elementsInfo.get(shapeId)!!.elementIndex},3,2,4"

            val documentContentOpBuilder =
                CollaborationProtos.DocumentContentOperation.Component.newBuilder()
            // Every update for this shape is added as a Text to this one builder.
            documentContentOpBuilder?.opType =
                CollaborationProtos.DocumentContentOperation.Component.OperationType.TEXT

            documentContentOpBuilder?.fields = spaceIndex

            var textBody: TextBodyProtos.TextBody? = null

            startIndex = eachShapeObj.selStart
            // Operation indices sit one above the selection offsets; for example, selStart 2 gives
            // startIndex 3.
            startIndex += 1
            // Only SHAPE nodes supply a textBody here; any other node type throws, which ends the
            // whole command rather than skipping that shape.
            if (eachShapeObj.shapeObject.type == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                textBody = eachShapeObj.shapeObject.shape.textBody
            } else {
                throw NullPointerException()
            }

            // Mapped from the selection before any collapsed-cursor widening; only the ranged path
            // further down reads it.
            val selectionIndex: TextData = TextIndexUtil.convertToParaPortions(
                eachShapeObj.selStart,
                eachShapeObj.selEnd,
                textBody
            )

            // Collapsed cursor: widen the selection to the adjacent character
            if (eachShapeObj.selStart == eachShapeObj.selEnd) {

                // Returns the widened [start, end] pair, which is written back into the selection
                // object itself rather than into a copy.
                val fixedIndex = TextUtil.getCollapseCursorDeltaIndex(eachShapeObj)

                eachShapeObj.selStart = fixedIndex[0]
                eachShapeObj.selEnd = fixedIndex[1]

                // There is nothing to widen into, so this shape contributes no component.
                if (eachShapeObj.selStart == eachShapeObj.selEnd) {
                    continue
                }

                // The whole body as plain text, used to inspect the characters that the widened
                // range covers.
                val recursiveText = TextConverter.convertToString(textBody)

                var invalidatedText: CharSequence = String()

                // Every branch takes the characters from selStart to selEnd; for a one-character
                // range ending at the text's end, selEnd - 1 equals selStart. An empty body leaves
                // the text empty.
                if (recursiveText.length > 0) {

                    if (eachShapeObj.selEnd - eachShapeObj.selStart == 1) {

                        if (eachShapeObj.selEnd == recursiveText.length) {

                            invalidatedText =
                                recursiveText.substring(
                                    eachShapeObj.selEnd - 1,
                                    eachShapeObj.selEnd
                                )
                        } else {

                            invalidatedText = recursiveText.substring(
                                eachShapeObj.selStart,
                                eachShapeObj.selEnd
                            )
                        }
                    } else {

                        invalidatedText = recursiveText.substring(
                            eachShapeObj.selStart,
                            eachShapeObj.selEnd
                        )
                    }
                }


                // A lone newline or an empty range has no portion text to walk. One update
                // therefore covers selStart..selEnd, using the props of the first portion in the
                // paragraph where the range begins. Unlike the other paths, these indices are not
                // shifted by one.
                if (invalidatedText.equals("\n") || invalidatedText.length == 0) {

                    val portion: PortionProtos.Portion = textBody.getParas(
                        TextConverter.convertToParaPortions(
                            eachShapeObj.selStart,
                            eachShapeObj.selEnd,
                            textBody
                        ).from.paraNum
                    ).getPortions(0)

                    var documentContentOpBuilderText =
                        CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                    documentContentOpBuilderText?.ut =
                        CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                    documentContentOpBuilderText?.at =
                        CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                    documentContentOpBuilderText?.si = eachShapeObj.selStart
                    documentContentOpBuilderText?.ei = eachShapeObj.selEnd

                    documentContentOpBuilderText?.value =
                        getPropValue(portion.props, textIndexProps)
                    // The component builder is shared across the whole shape. It goes into the list
                    // once, after all of the shape's texts are added.
                    documentContentOpBuilder?.addText(documentContentOpBuilderText.build())
                    // This branch adds the component at once and then moves on to the next shape.
                    operationDocumentOperationList.add(documentContentOpBuilder.build())

                    continue

                }

                // Recomputed from the widened bounds, not taken from selectionIndex.
                val cursorPortions = TextConverter.convertToParaPortions(
                    eachShapeObj.selStart,
                    eachShapeObj.selEnd,
                    textBody
                )
                val portIndList = cursorPortions.from

                // A portion number of -1 from the converter is treated as the first portion.
                if (portIndList.portionNum == -1) {
                    portIndList.portionNum = 0
                }
                val startPortion = portIndList.portionNum
                val endPortion = cursorPortions.to.portionNum
                endIndex = 0

                // Walks only the portions of the starting paragraph; to.portionNum is used as an
                // index into that same paragraph.
                for (portionNumber in startPortion..endPortion) {
                    var portion: PortionProtos.Portion =
                        textBody.getParas(cursorPortions.from.paraNum)
                            .getPortions(portionNumber)
                    if (portionNumber == cursorPortions.from.portionNum) {
                        startIndex = eachShapeObj.selStart + 1
                        // The first portion starts at selStart + 1, and endIndex first holds the
                        // count of characters after from.chNum: a length of 10 with chNum 4 gives
                        // 5.
                        endIndex =
                            TextBodyUtils.getText(
                                textBody.getParas(
                                    cursorPortions.from.paraNum
                                ).getPortions(portionNumber)
                            ).length - (cursorPortions.from.chNum + 1)
                    } else {
                        // Each later portion starts right after the previous end and takes its
                        // full text length as a count.
                        startIndex = endIndex + 1
                        endIndex = TextBodyUtils.getText(
                            textBody.getParas(
                                cursorPortions.from.paraNum
                            ).getPortions(portionNumber)
                        ).length
                    }

                    // The last portion ends at selEnd; every other portion turns its count into an
                    // end. For example, startIndex 5 with a count of 5 gives 9, and the next
                    // portion then starts at 10.
                    if (portionNumber == cursorPortions.to.portionNum) {
                        endIndex = eachShapeObj.selEnd
                    } else {
                        endIndex = startIndex + endIndex - 1
                    }
                    var documentContentOpBuilderText =
                        CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                    documentContentOpBuilderText?.ut =
                        CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                    documentContentOpBuilderText?.at =
                        CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                    documentContentOpBuilderText?.si = startIndex
                    documentContentOpBuilderText?.ei = endIndex

                    documentContentOpBuilderText?.value =
                        getPropValue(portion.props, textIndexProps)
                    documentContentOpBuilder?.addText(documentContentOpBuilderText.build())
                }
                // The component is added only if at least one update was produced for it.
                if (documentContentOpBuilder.textCount > 0) {
                    operationDocumentOperationList.add(documentContentOpBuilder.build())
                }

                continue
            }

            // Ranged selection: endIndex starts out equal to startIndex, so a boundary portion
            // without its own range still has a defined end.
            endIndex = startIndex

            // Walks paragraphs from from.paraNum to to.paraNum; the inner paragraphs and portions
            // are covered in full.
            for (paraNum in selectionIndex.from.paraNum..selectionIndex.to.paraNum) {
                val para: ParagraphProtos.Paragraph = textBody.parasList[paraNum]

                var startPort: Int = 0
                var endPort: Int = 0

                // Only the first paragraph starts partway through, at from.portionNum; the last
                // one stops at to.portionNum, and the others run to their final portion.
                if (paraNum == selectionIndex.from.paraNum) {
                    startPort = selectionIndex.from.portionNum
                }
                if (paraNum == selectionIndex.to.paraNum) {
                    endPort = selectionIndex.to.portionNum
                } else {
                    endPort = para.getPortionsCount() - 1
                }
                for (portionNumber in startPort..endPort) {
                    val portion: PortionProtos.Portion = para.getPortions(portionNumber)
                    val portionTextLength: Int = TextBodyUtils.getText(portion).length

                    var startCh: Int = 0
                    var endCh: Int = 0

                    // startCh and endCh are character offsets inside this portion; only the first
                    // and the last selected portions can be partial.
                    if (paraNum == selectionIndex.from.paraNum && portionNumber == selectionIndex.from.portionNum) {
                        startCh = selectionIndex.from.chNum
                    }
                    if (paraNum == selectionIndex.to.paraNum && portionNumber == selectionIndex.to.portionNum) {
                        endCh = selectionIndex.to.chNum
                    } else {
                        endCh = portionTextLength
                    }

                    // An end offset beyond the text of the last portion moves the indices to the
                    // final selected character, selEnd - 1 to selEnd, and adds no update for that
                    // portion.
                    if (endCh > portionTextLength) {
                        if (paraNum == selectionIndex.to.paraNum
                            && portionNumber == selectionIndex.to.portionNum
                        ) {
                            startIndex = eachShapeObj.selEnd - 1
                            endIndex = eachShapeObj.selEnd
                            continue
                        }
                    }

                    // Part of this portion is selected
                    if (startCh != endCh) {
                        // Only text portions and line breaks are updated
                        if (portion.hasT() ||
                            (portion.hasType() && portion.type == PortionProtos.Portion.PortionType.LINEBREAK)
                        ) {
                            // The end is inclusive: startIndex 3, startCh 2 and endCh 7 give
                            // endIndex 7, which covers five characters.
                            endIndex = startIndex + endCh - startCh - 1
                            var documentContentOpBuilderText =
                                CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                            documentContentOpBuilderText?.ut =
                                CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                            documentContentOpBuilderText?.at =
                                CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                            documentContentOpBuilderText?.si = startIndex
                            documentContentOpBuilderText?.ei = endIndex

                            documentContentOpBuilderText?.value =
                                getPropValue(portion.props, textIndexProps)
                            documentContentOpBuilder?.addText(documentContentOpBuilderText.build())
                            // Moves past the rest of the portion, not just the selected part: a
                            // portion of length 11 entered at startCh 2 takes startIndex from 3 to
                            // 12.
                            startIndex = startIndex + TextBodyUtils.getText(portion).length - startCh

                        }

                        // Portions that are neither text nor a line break are skipped without
                        // moving startIndex.
                        continue
                    }

                    // Nothing is selected in this portion, handling boundary para selection
                    if (portion.hasT()) {
                        // An empty text portion in any paragraph before the last gets its end set
                        // to startIndex, so the range built below covers the single index just
                        // before it.
                        if (portion.hasT() && TextBodyUtils.getText(portion).length == 0 && paraNum != selectionIndex.to.paraNum) {
                            endIndex = startIndex
                        } else if (paraNum == selectionIndex.to.paraNum) {
                            // In the last paragraph, a selection spanning exactly two paragraphs
                            // adds nothing for this portion; otherwise a to.chNum of 0 sets the
                            // end back to startIndex.
                            if (selectionIndex.to.paraNum - selectionIndex.from.paraNum == 1) {
                                continue
                            }
                            if (selectionIndex.to.chNum == 0) {
                                if (portion.hasT() && selectionIndex.to.paraNum - selectionIndex.from.paraNum == 1) {
                                    endIndex = startIndex
                                    continue
                                }
                                endIndex = startIndex
                            }
                        }
                    } else {
                        // A portion without text also ends at startIndex, so its range is one
                        // index wide.
                        endIndex = startIndex
                    }

                    // Empty text portions and non-text portions start one index earlier
                    val rangeStart =
                        if (portion.hasT() && TextBodyUtils.getText(portion).length != 0) startIndex else startIndex - 1

                    // For example, an empty portion with startIndex 12 gives rangeStart 11 and
                    // endIndex 12. A range whose two bounds are equal is not sent.
                    if (rangeStart != endIndex) {
                        var documentContentOpBuilderText =
                            CollaborationProtos.DocumentContentOperation.Component.Text.newBuilder()
                        documentContentOpBuilderText?.ut =
                            CollaborationProtos.DocumentContentOperation.Component.Text.UpdateType.PORTION
                        documentContentOpBuilderText?.at =
                            CollaborationProtos.DocumentContentOperation.Component.OperationType.UPDATE
                        documentContentOpBuilderText?.si = rangeStart
                        documentContentOpBuilderText?.ei = endIndex

                        documentContentOpBuilderText?.value =
                            getPropValue(portion.props, textIndexProps)
                        documentContentOpBuilder?.addText(documentContentOpBuilderText.build())

                        // The next portion continues from this end.
                        startIndex = endIndex
                    }
                }

                // Each paragraph break before the last paragraph takes up one index, so startIndex
                // steps past it; for example, 12 becomes 13.
                if (paraNum != selectionIndex.to.paraNum) {
                    startIndex++
                }

            }
            // A shape whose walk produced no update contributes no component.
            if (documentContentOpBuilder.textCount > 0) {
                operationDocumentOperationList.add(documentContentOpBuilder.build())
            }

        }
        // The components from all shapes are wrapped as one text delta component, located in the
        // document of the current space; both UiState arguments are built from the same selected
        // shapes and space.
        return DeltaState(
            DocumentOperationsUtil.generateDocOpsForComponent(
                listOf(DeltaComponent.TextComponent(operationDocumentOperationList)),
                DocumentOperationsUtil.DeltaLocation.Document(currentSpaceId)
            ),
            UiState(stateProvider.selectedShapesList, currentSpaceId),
            UiState(stateProvider.selectedShapesList, currentSpaceId)
        )
    }
}
