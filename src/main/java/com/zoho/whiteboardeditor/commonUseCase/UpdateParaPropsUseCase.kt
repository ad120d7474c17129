/*
 * Builds a collaborative delta that sets the horizontal alignment of the paragraphs covered by
 * each text selection. For every selected text, TextIndexUtil.paraBasedIndex splits the selection
 * into paragraph ranges. Each range becomes a PARA UPDATE text entry. Its value is a JSON
 * ParaStyle holding only the new halign, and its oldValue holds the paragraph's previous halign,
 * or an empty style plus delete data when it had none. The entries for one shape share a single
 * TEXT component addressed through the shape's element index, and DocumentOperationsUtil wraps all
 * components into the returned DeltaState.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation
import com.zoho.shapes.HorizontalAlignTypeProtos.HorizontalAlignType
import com.zoho.shapes.ParaStyleProtos.ParaStyle
import com.zoho.shapes.ShapeNodeTypeProtos.ShapeNodeType
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.collaboration.TextData
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * textOpType picks which branch builds the per-paragraph entries; nothing in the class reassigns
 * it, so it stays fixed for the life of the instance.
 */
@ExperimentalCoroutinesApi
class UpdateParaPropsUseCase(private var textOpType: TEXT_OP_TYPE) :BaseUseCase{
    /**
     * Kinds of paragraph-level text change a caller can request; the value passed to the
     * constructor decides which branch of getDocumentOperationList runs.
     */
    enum class TEXT_OP_TYPE {
        TEXT_HORIZONTAL_LEFT_ALIGN,
        TEXT_HORIZONTAL_CENTER_ALIGN,
        TEXT_HORIZONTAL_RIGHT_ALIGN,
        LINESPACE_PERCENT,
        LINESPACE_ABSOLUTE_BEFORE,
        LINESPACE_ABSOLUTE_AFTER,
        DECREASE_INDENT,
        INCREASE_INDENT,
        INDENT_BEFORE_TEXT,
        SPECIAL_INDENT,
        TEXT_BULLET_STATE,
        TEXT_BULLET_SIZE,
        TEXT_BULLET_COLOR,
    }

    /**
     * Written as deleteData when a paragraph has no halign of its own, so that entry pairs an
     * empty oldValue style with the name of the key being set.
     */
    val HALIGN_DELETE_DATA = "{\"halign\":\"halign\"}"
    /**
     * Each selected text contributes at most one TEXT component. Components are collected in
     * operationList in selection order and combined into one TextComponent at the end.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val selectedTextData = stateProvider.selectedText
        val elementsMap = stateProvider.elementsMap
        val spaceId = stateProvider.currentSpaceId
        val operationList = arrayListOf<DocumentContentOperation.Component>()

        for (data in selectedTextData) {
            val shapeId = ShapeObjectUtil.getShapeId(data.shapeObject)
            // The element index from elementsMap places this shape inside the document path, e.g.
            // element index 3 gives "2,3,arr:3,3,2,4". The !! throws if the selected shape's id
            // has no entry in the map.
            val fieldPath = "2,3,arr:${elementsMap[shapeId]!!.elementIndex},3,2,4"
            // One builder per selected shape: every paragraph range adds its text entry to it, and
            // it is built once after the loop.
            val docOp = DocumentContentOperation.Component.newBuilder()
            docOp.opType = DocumentContentOperation.Component.OperationType.TEXT
            var textData: TextData? = null
            // The three alignment branches differ only in the HorizontalAlignType they write.
            when (textOpType) {
                TEXT_OP_TYPE.TEXT_HORIZONTAL_LEFT_ALIGN ->{
                    // Each returned range carries startIndex, endIndex and the textData whose from
                    // and to paragraph numbers are checked below.
                    val paraList = TextIndexUtil.paraBasedIndex(data)

                    val valueBuilder = DocumentContentOperation.Component.Value.newBuilder()
                    // The first range's textData decides whether this shape gets any update; a
                    // failure to read it is only printed.
                    try {
                        textData = paraList[0].textData
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A from.paraNum of -1 on the first range skips this shape entirely, so no
                    // text entries and no component are produced for it.
                    if (textData!!.from.paraNum != -1) {
                        for (paraIndex in paraList) {
                            textData = paraIndex.textData
                            val textValue = DocumentContentOperation.Component.Text.newBuilder()
                            textValue.ut = DocumentContentOperation.Component.Text.UpdateType.PARA
                            textValue.at = DocumentContentOperation.Component.OperationType.UPDATE
                            textValue.si = paraIndex.startIndex
                            textValue.ei = paraIndex.endIndex

                            // A new style per paragraph keeps each oldValue limited to that
                            // paragraph's own halign. For example, paragraph 0 with CENTER yields
                            // an oldValue holding just CENTER, even when the previous range's
                            // paragraph had RIGHT.
                            val paraOldStyleBuilder = ParaStyle.newBuilder()
                            paraOldStyleBuilder.clear()
                            // Only a SHAPE node whose paragraph at from.paraNum explicitly sets
                            // halign supplies a real old value; other node types and paragraphs
                            // without halign take the else branch. getParas on a protobuf repeated
                            // field throws if from.paraNum is past the last paragraph.
                            if (data.shapeObject.type == ShapeNodeType.SHAPE && data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.hasHalign()) {
                               paraOldStyleBuilder.halign = data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.halign
                               // valueBuilder is shared across the loop and setValue copies its
                               // current state. deleteData set by an earlier paragraph is
                               // cleared here, so it does not carry into this paragraph's value.
                               valueBuilder.clearDeleteData()
                               valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                           } else {
                               // Without an explicit halign, the oldValue is the JSON of an empty
                               // ParaStyle and deleteData is set. deleteData then stays on
                               // valueBuilder until a later paragraph with halign clears it.
                               valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                               valueBuilder.deleteData = HALIGN_DELETE_DATA
                           }

                            // The new value holds only halign, so this entry carries no other
                            // paragraph style field.
                            val paraStyleBuilder = ParaStyle.newBuilder()
                            paraStyleBuilder.halign = HorizontalAlignType.LEFT

                            valueBuilder.value = JsonFormat.printToString(paraStyleBuilder.build())
                            textValue.setValue(valueBuilder)
                            docOp.addText(textValue)
                        }

                        // After the loop textData refers to the last range, so the component is
                        // kept when that range has a resolved from or to paragraph; fieldPath is
                        // attached just before building.
                        if (textData!!.from.paraNum != -1 || textData.to.paraNum != -1) {
                            docOp.fields = fieldPath
                            operationList.add(docOp.build())
                        }
                    }
                }
                TEXT_OP_TYPE.TEXT_HORIZONTAL_CENTER_ALIGN ->{
                    val paraList = TextIndexUtil.paraBasedIndex(data)

                    try {
                        textData = paraList[0].textData
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val valueBuilder = DocumentContentOperation.Component.Value.newBuilder()
                    if (textData!!.from.paraNum != -1) {
                        for (paraIndex in paraList) {
                            textData = paraIndex.textData

                            val paraOldStyleBuilder = ParaStyle.newBuilder()
                            paraOldStyleBuilder.clear()
                            val hasStyle = (data.shapeObject.type == ShapeNodeType.SHAPE && data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.hasHalign())
                            val textValue = DocumentContentOperation.Component.Text.newBuilder()
                            textValue.ut = DocumentContentOperation.Component.Text.UpdateType.PARA
                            textValue.at = DocumentContentOperation.Component.OperationType.UPDATE
                            if (hasStyle) {
                                if (data.shapeObject.type == ShapeNodeType.SHAPE) {
                                    paraOldStyleBuilder.halign = data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.halign
                                }
                                valueBuilder.clearDeleteData()
                                valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                            } else {
                                valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                                valueBuilder.deleteData = HALIGN_DELETE_DATA
                            }


                            // Here si and ei are set after the old-value choice. The order has no
                            // effect, because the text builder is only built when addText receives
                            // it below.
                            textValue.si = paraIndex.startIndex
                            textValue.ei = paraIndex.endIndex

                            val paraStyleBuilder = ParaStyle.newBuilder()
                            paraStyleBuilder.halign = HorizontalAlignType.CENTER

                            valueBuilder.value = JsonFormat.printToString(paraStyleBuilder.build())
                            textValue.setValue(valueBuilder)
                            docOp.addText(textValue)
                        }

                        if (textData!!.from.paraNum != -1 || textData.to.paraNum != -1) {
                            docOp.fields = fieldPath
                            operationList.add(docOp.build())
                        }
                    }
                }
                TEXT_OP_TYPE.TEXT_HORIZONTAL_RIGHT_ALIGN ->{
                    val paraList = TextIndexUtil.paraBasedIndex(data)

                    try {
                        textData = paraList[0].textData
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val valueBuilder = DocumentContentOperation.Component.Value.newBuilder()
                    if (textData!!.from.paraNum != -1) {
                        for (paraIndex in paraList) {
                            textData = paraIndex.textData

                            val paraOldStyleBuilder = ParaStyle.newBuilder()
                            paraOldStyleBuilder.clear()

                            val hasStyle = data.shapeObject.type == ShapeNodeType.SHAPE && data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.hasHalign()
                            val textValue = DocumentContentOperation.Component.Text.newBuilder()

                            textValue.at = DocumentContentOperation.Component.OperationType.UPDATE
                            textValue.ut = DocumentContentOperation.Component.Text.UpdateType.PARA
                            if (hasStyle) {
                                if (data.shapeObject.type == ShapeNodeType.SHAPE) {
                                    paraOldStyleBuilder.halign = data.shapeObject.shape.textBody.getParas(textData!!.from.paraNum).style.halign
                                }
                                valueBuilder.clearDeleteData()
                                valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                            } else {
                                valueBuilder.oldValue = JsonFormat.printToString(paraOldStyleBuilder.build())
                                valueBuilder.deleteData = HALIGN_DELETE_DATA
                            }

                            textValue.si = paraIndex.startIndex
                            textValue.ei = paraIndex.endIndex

                            val paraStyleBuilder = ParaStyle.newBuilder()
                            paraStyleBuilder.halign = HorizontalAlignType.RIGHT

                            valueBuilder.value = JsonFormat.printToString(paraStyleBuilder.build())
                            textValue.setValue(valueBuilder)
                            docOp.addText(textValue)
                        }

                        // Same shape of check as the other two branches: the last range's from or
                        // to paragraph must be resolved.
                        if (textData!!.from.paraNum != -1 || textData.to.paraNum != -1) {
                            docOp.fields = fieldPath
                            operationList.add(docOp.build())
                        }
                    }
                }
                else -> {}
            }
        }
        // Both UiState arguments come from the same selection and space. If no shape qualified,
        // the TextComponent wraps an empty list. The delta is located in the document of
        // currentSpaceId.
        return DeltaState(
            DocumentOperationsUtil.generateDocOpsForComponent(
                listOf(
                    DeltaComponent.TextComponent(
                        operationList
                    )
                ), DocumentOperationsUtil.DeltaLocation.Document(spaceId)), UiState(stateProvider.selectedShapesList,spaceId),
            UiState(stateProvider.selectedShapesList,spaceId))
    }
}
