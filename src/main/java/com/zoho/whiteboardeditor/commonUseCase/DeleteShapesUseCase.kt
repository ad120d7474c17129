/*
 * Removes each selected shape from the first document. The indices of the selected shapes are
 * looked up and ordered from highest to lowest. A delete component carrying the removed element is
 * built for each index, and all of them become document operations for the current space.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class DeleteShapesUseCase : BaseUseCase {

    override fun getDocumentOperationList(
        stateProvider: EditorViewModel.StateProvider
    ): DeltaState {
        val deltaComponents = mutableListOf<DeltaComponent>()

        val document = stateProvider.projectData.docDatasList[0].document
        val selectedShapesList = stateProvider.selectedShapesList

        val elementList = document.elementsList

        val sortedIndexList = mutableListOf<Int>()
        selectedShapesList.forEach { id ->
            sortedIndexList.add(
                WhiteBoardShapeUtil.getElementWithIndex(elementList, id).first
            )
        }
        // delete from the highest index down so earlier deletions don't shift later indices
        sortedIndexList.sort()
        // Example: indices 2, 5, 3 become 5, 3, 2.
        sortedIndexList.reverse()

        sortedIndexList.forEach {
            // Elements are read from the unchanged document snapshot, so each component records
            // its element as it stood before any deletion.
            val element = document.elementsList[it]
            deltaComponents.add(
                DeltaComponent.DeleteComponent(
                    "2,3,arr:$it",
                    element
                )
            )
        }

        val docOperations = DocumentOperationsUtil.generateDocOpsForComponent(deltaComponents, DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId))

        // The undo state has an empty selection, while the redo state keeps the selection that was
        // deleted.
        val undoState = UiState(emptySet(), stateProvider.currentSpaceId)
        val redoState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)

        return DeltaState(docOperations, redoState, undoState)
    }

}
