/*
 * Inserts one new text box into the current document and selects it. The box is built from the
 * text type and colour at the view model's insert position, which is used for both coordinates. It
 * is appended after the existing elements. The change is returned with the old selection for undo
 * and the new box's id as the new selection.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview

@ExperimentalCoroutinesApi
@FlowPreview
class InsertTextBoxUseCase(
    private val textType: WhiteBoardShapeUtil.TEXT_TYPE,
    val color: Int
) : BaseUseCase {

    /**
     * The element count is taken from the first document data entry, and the cast throws if that
     * entry is a different type.
     */
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val selectedShapesList = stateProvider.selectedShapesList
        val document = (stateProvider.projectData.docDatasList[0] as DocumentDataProtos.DocumentData).document
        val shapeInsertPosition = stateProvider.shapeInsertPosition
        val textShapeObject = WhiteBoardShapeUtil.constructTextBoxShapeObjectBuilder(
            shapeInsertPosition, shapeInsertPosition, textType, color
        ).build()
        val location = DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)
        // Using the current count as the index places the text box after every existing element.
        val index = document.elementsCount
        val element = DocumentProtos.Document.ScreenOrShapeElement.newBuilder()
            .setType(DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT)
            .setShapeObject(textShapeObject)
            .build()
        val shapeIdSetOfAddedElements = mutableSetOf<String>()
        // The id is read from the built shape so that the selection names exactly the inserted
        // box.
        val id = ShapeObjectUtil.getShapeId(textShapeObject)
        shapeIdSetOfAddedElements.add(id)
        val deltaComponents = listOf(
            DeltaComponent.InsertComponent(
                "2,3,arr:${index}",
                element
            )
        )
        // The location addresses the current space, while the index was computed from the first
        // document data entry.
        return DeltaState(
            docOpsList = DocumentOperationsUtil.generateDocOpsForComponent(
                deltaComponents,
                location
            ),
            oldUiState = UiState(
                updatedSelectedShapesList = selectedShapesList,
                currentSpaceId = stateProvider.currentSpaceId
            ),
            newUiState = UiState(
                updatedSelectedShapesList = shapeIdSetOfAddedElements,
                currentSpaceId = stateProvider.currentSpaceId
            )
        )
    }
}
