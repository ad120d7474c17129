/*
 * Sets the alpha of the picture in every selected shape to one value and returns the change as
 * document operations. Each selected id is looked up in the first document of the project data. A
 * picture without picture properties gets a new properties message holding only alpha. A picture
 * that has them gets a leaf update of alpha that keeps the old value.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.shapes.PicturePropertiesProtos.PictureProperties
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.whiteboard.DocumentProtos.Document
import com.zoho.whiteboard.DocumentProtos.Document.ScreenOrShapeElement
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class PictureTransparencyUseCase(val newValue: Float) : BaseUseCase {
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val diff: MutableList<DeltaComponent> = ArrayList()
        val document: Document =
            stateProvider.projectData.getDocDatasList().get(0).getDocument()
        val selectedElementId: Set<String> = stateProvider.selectedShapesList
        val elementList: List<ScreenOrShapeElement> = document.getElementsList()
        for (id in selectedElementId) {
            // Gives the element's index and shape object; the !! below throws NullPointerException
            // when the shape object is null.
            val index: Pair<Int, ShapeObject?> =
                WhiteBoardShapeUtil.getElementWithIndex(elementList, id)
            // The element's shape object (3), its picture (4) and the picture's properties (2).
            val spacePath: String = "2,3,arr:" + index.first + ",3,4,2,"

            if (!index.second!!.getPicture().hasPictureProps()) {
                val pictureProperties =
                    PictureProperties.newBuilder().setAlpha(newValue)
                        .build()
                diff.add(DeltaComponent.InsertComponent(spacePath, pictureProperties))
            } else {
                // Field 1 under the picture properties path holds alpha. The old value is kept so
                // the update can be reverted.
                val fieldPath = "$spacePath" + 1
                // Both values are sent as Float text, such as "0.5".
                val newValue = newValue.toString()
                val oldValue: String = index.second!!.getPicture().getPictureProps().getAlpha().toString()
                val updateComponent = DeltaComponent.LeafNodeUpdateComponent(fieldPath, newValue, oldValue)
                diff.add(updateComponent)
            }
        }
        // Old and new UI state are the same selection and space, so undo and redo leave them
        // unchanged.
        return DeltaState(
            DocumentOperationsUtil.generateDocOpsForComponent(diff, DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)),
            UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId),
            UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
        )
    }
}
