/*
 * Turns a copied text clip into collaboration operations that paste it into each selected text
 * area. For every selected shape, an optional delete of the selected range is queued first,
 * followed by one TEXT component of insert operations built from the clip. getComponentList walks
 * the clip's paragraphs or portions and turns each piece into a single-index insert. It uses the
 * selStartIndex field as a moving cursor, so getDocumentOperationList must reset that field before
 * each shape. The collected components become document operations for the current space and are
 * returned in a DeltaState.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.googlecode.protobuf.format.JsonFormat
import com.zoho.collaboration.CollaborationProtos.DocumentContentOperation
import com.zoho.collaboration.CollaborationProtos.DocumentOperation
import com.zoho.shapes.ParagraphProtos.Paragraph
import com.zoho.shapes.editor.TextAction
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.model.TextClips
import com.zoho.whiteboardeditor.model.TextType
import com.zoho.whiteboardeditor.model.text
import com.zoho.whiteboardeditor.util.TextIndexUtil
import com.zoho.whiteboardeditor.util.TextOpsUtil
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PasteTextInShapeUseCase(
    private val textClip: TextClips,
    selStartIndex: Int,
    selEndIndex: Int
) : BaseUseCase {

    /**
     * Insert cursor shared by both methods: getComponentList advances it past every piece it
     * emits, and getDocumentOperationList puts it back to its entry value before each shape.
     */
    private var selStartIndex: Int = 0
    /**
     * End of the selected range; it is never changed after construction and, compared with
     * selStartIndex, decides whether a delete is queued.
     */
    private var selEndIndex: Int = 0

    init {
        this.selStartIndex = selStartIndex
        this.selEndIndex = selEndIndex
    }

    /**
     * Fills the given builder with inserts for the clip and returns it as a one-element list, or
     * an empty list when the clip type is neither PARA nor PORTION. Every insert has si equal to
     * ei, one past the cursor.
     */
    private fun getComponentList(componentBuilder: DocumentContentOperation.Component.Builder) :ArrayList<DocumentContentOperation.Component> {
        val componentList=ArrayList<DocumentContentOperation.Component>()
        when (textClip.textType) {
            TextType.PARA -> {
                val ops: MutableList<DocumentContentOperation.Component.Text> =
                    ArrayList<DocumentContentOperation.Component.Text>()
                for ((paraIndex, paraNode) in textClip.para.withIndex()) {
                    for (portion in paraNode.para!!.portionsList) {
                        // Portions whose text is empty are dropped, so they
                        // neither produce an operation nor move the index.
                        if (portion.text.length > 0) {
                            val op: DocumentContentOperation.Component.Text.Builder =
                                DocumentContentOperation.Component.Text.newBuilder()
                            op.at = DocumentContentOperation.Component.OperationType.INSERT
                            // The cursor is bumped first, so the piece lands one past it; adding
                            // length - 1 afterwards leaves it on the last inserted character.
                            // Example: cursor 4 and portion "abc" give si 5 and cursor 7, so the
                            // next piece starts at 8.
                            op.si = ++selStartIndex
                            op.ei = selStartIndex
                            op.doNotExtendProps = true
                            val value: DocumentContentOperation.Component.Value.Builder =
                                DocumentContentOperation.Component.Value.newBuilder()
                            op.ut = DocumentContentOperation.Component.Text.UpdateType.PORTION
                            // The whole portion message, with its properties, is serialized to
                            // JSON as the operation value.
                            value.value = JsonFormat.printToString(portion)
                            selStartIndex += portion.text.length - 1
                            op.value = value.build()
                            ops.add(op.build())
                        }
                    }
                    // A paragraph break is inserted after every paragraph but the last, so pasting
                    // n paragraphs adds n - 1 breaks.
                    if (paraIndex != textClip.para.size - 1) {
                        val op: DocumentContentOperation.Component.Text.Builder =
                            DocumentContentOperation.Component.Text.newBuilder()
                        op.at = DocumentContentOperation.Component.OperationType.INSERT
                        // A break takes exactly one index, so the cursor moves by one.
                        op.si = ++selStartIndex
                        op.ei = selStartIndex
                        op.doNotExtendProps = true
                        val value: DocumentContentOperation.Component.Value.Builder =
                            DocumentContentOperation.Component.Value.newBuilder()
                        op.ut = DocumentContentOperation.Component.Text.UpdateType.PARA
                        // The break carries a paragraph holding only the style of the paragraph it
                        // ends, with no portions.
                        val para: Paragraph.Builder = Paragraph.newBuilder()
                        para.style = paraNode.para!!.style
                        value.value = JsonFormat.printToString(para.build())
                        op.value = value.build()
                        ops.add(op.build())
                    }
                }
                // All pieces share one component in generation order; each later index assumes the
                // earlier inserts were applied before it.
                componentBuilder.addAllText(ops)
                componentList.add(componentBuilder.build())
            }
            TextType.PORTION -> {
                // Unlike the PARA branch, portions are not filtered by length here.
                for (portionNode in textClip.portionNode) {
                    val op: DocumentContentOperation.Component.Text.Builder =
                        DocumentContentOperation.Component.Text.newBuilder()
                    op.at = DocumentContentOperation.Component.OperationType.INSERT
                    op.si = ++selStartIndex
                    op.ei = selStartIndex
                    op.ut = DocumentContentOperation.Component.Text.UpdateType.PORTION
                    op.doNotExtendProps = true

                    val value: DocumentContentOperation.Component.Value.Builder =
                        DocumentContentOperation.Component.Value.newBuilder()
                    value.value = JsonFormat.printToString(portionNode.portion)
                    value.value = JsonFormat.printToString(portionNode.portion)
                    op.value = value.build()
                    // Same cursor arithmetic as the PARA branch; a null portion makes the !! throw
                    // NullPointerException.
                    selStartIndex += portionNode.portion!!.text.length - 1
                    componentBuilder.addText(
                        op.build()
                    )
                }

                // When the clip also carries paragraphs, one break styled like the first paragraph
                // is appended after all portions, at the index right after the last one.
                if (textClip.para.size != 0) {
                    val op: DocumentContentOperation.Component.Text.Builder =
                        DocumentContentOperation.Component.Text.newBuilder()
                    op.at = DocumentContentOperation.Component.OperationType.INSERT
                    op.ut = DocumentContentOperation.Component.Text.UpdateType.PARA
                    op.doNotExtendProps = true
                    op.si = ++selStartIndex
                    op.ei = selStartIndex
                    val para: Paragraph.Builder = Paragraph.newBuilder();
                    para.style = textClip.para[0].para!!.style
                    val valueBuilder: DocumentContentOperation.Component.Value.Builder =
                        DocumentContentOperation.Component.Value.newBuilder()
                    valueBuilder.value = JsonFormat.printToString(para.build())
                    op.value = valueBuilder.build()
                    componentBuilder.addText(
                        op.build()
                    )
                }
                componentList.add(componentBuilder.build())
            }
            else -> {
            }
        }
        return componentList
    }

    /**
     * Builds one insert component per selected text area. When the selection is not empty, a
     * delete of the selected range comes before it.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val list = ArrayList<DeltaComponent>()
        // Each entry is one shape whose text is selected; with none, no components are built and
        // an empty list is converted.
        val textDataList: List<TextIndexUtil.UIComponentData> = stateProvider.selectedText
        val documentSpaceList = stateProvider.currentSpace.document.elementsList
        // Without this saved value and the reset below, the second shape would start where the
        // first shape's paste ended.
        val startIndex = selStartIndex
        if (!textDataList.isEmpty()) {
            for (data in textDataList) {
                selStartIndex = startIndex
                val spaceId: String = data.shapeObject.shape.nvOProps.nvDProps.id
                // The shape's position in the current space's element list is embedded in the
                // field path, so the component targets that element's text.
                val spaceIndex: Int =
                    WhiteBoardShapeUtil.getElementWithIndex(documentSpaceList, spaceId)
                        .first
                val fieldPath: String = "2,3,arr:$spaceIndex,3,2,4"
                val componentBuilder: DocumentContentOperation.Component.Builder =
                    DocumentContentOperation.Component.newBuilder()
                componentBuilder.opType =
                    DocumentContentOperation.Component.OperationType.TEXT

                componentBuilder.fields = fieldPath
                // The delete text is assembled in either branch, then the delete of the selected
                // range is queued.
                if (selEndIndex - selStartIndex > 0) {
                    val selectedString = StringBuilder()
                    // Portions blank after trimming are skipped, and a newline follows every
                    // paragraph, the last included.
                    if (textClip.textType == TextType.PARA) {
                        for (para in textClip.para) {
                            for (portion in para.para!!.portionsList) {
                                if (portion.text.trim()
                                        .length > 0) {
                                    selectedString.append(
                                        portion.text
                                    )
                                }
                            }
                            selectedString.append("\n")
                        }
                    } else {
                        for (portionNode in textClip.portionNode) {
                            selectedString.append(
                                portionNode.portion!!.text
                            )
                        }
                    }
                        // The delete spans selStartIndex to selEndIndex with the shape's auto-fit
                        // type, and TextOpsUtil turns it into components.
                        val action = TextAction(
                            selStartIndex,
                            selEndIndex,
                            selectedString.toString(),
                            DocumentContentOperation.Component.OperationType.DELETE,
                            ShapeObjectUtil.getAutoFitType(data.shapeObject),
                            data.shapeObject
                        )
                        val deleteList: List<DocumentContentOperation.Component> =
                            TextOpsUtil.generateComponentList(
                                documentSpaceList,
                                action, data.shapeObject
                            )
                        // Added before the insert for the same shape, so the range is cleared
                        // before the clip goes in at selStartIndex + 1.
                        list.add(DeltaComponent.TextComponent(deleteList))
                }
                list.add(DeltaComponent.TextComponent(getComponentList(componentBuilder)))
            }
        }
        val operationList: ArrayList<DocumentOperation> =
            ArrayList()
        // Components from every selected shape become operations at the current space's document
        // location.
        operationList.addAll(DocumentOperationsUtil.generateDocOpsForComponent(list, DocumentOperationsUtil.DeltaLocation.Document(
            stateProvider.currentSpaceId
        )))
        return DeltaState(operationList, stateProvider.currentSpaceId)
    }
}
