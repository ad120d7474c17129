/*
 * Replaces the geometry of each selected picture with a preset shape. For each selected shape, the
 * element's index in the first document is looked up. Its picture node is then deleted and a copy
 * with preset geometry is inserted at the same path. All these pairs become document operations
 * for the current space, and the selection stays the same in both the undo and redo states.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.zoho.shapes.ShapeObjectProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class CropToShapeUseCase(
    private val presetShapeGeometry: Fields.GeometryField.PresetShapeGeometry
) : BaseUseCase {

    override fun getDocumentOperationList(
        stateProvider: EditorViewModel.StateProvider
    ): DeltaState {

        val deltaComponents = mutableListOf<DeltaComponent>()

        val document = stateProvider.projectData.docDatasList[0].document
        val selectedShapesList = stateProvider.selectedShapesList

        val elementList = document.elementsList
        // Each shape adds a delete followed by an insert on the same picture path, in selection
        // order. A shape missing from elementsList makes element!! throw.
        selectedShapesList.forEach { selectedShape ->
            val (index, element) = WhiteBoardShapeUtil.getElementWithIndex(elementList, selectedShape)
            val shapePath = "2,3,arr:$index,3,"
            val picture = element!!.picture
            val picturePath = shapePath + "3"
            deltaComponents.add(DeltaComponent.DeleteComponent(picturePath, picture))

            // the picture is replaced with a copy whose geometry is the chosen preset shape
            val pictureBuilder = picture.toBuilder()
            pictureBuilder.propsBuilder.geomBuilder.type = Fields.GeometryField.ShapeGeometryType.PRESET
            pictureBuilder.propsBuilder.geomBuilder.presetBuilder.type = presetShapeGeometry
            // Any modifiers copied over from the old preset are removed, so the new preset starts
            // with none.
            pictureBuilder.propsBuilder.geomBuilder.presetBuilder.clearModifiers()

            deltaComponents.add(DeltaComponent.InsertComponent(picturePath, pictureBuilder.build()))
        }

        val docOperations = DocumentOperationsUtil.generateDocOpsForComponent(deltaComponents, DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId))

        val undoState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
        val redoState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)

        return DeltaState(docOperations, redoState, undoState)
    }

}
