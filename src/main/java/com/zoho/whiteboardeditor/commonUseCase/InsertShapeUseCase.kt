/*
 * Appends a list of ready-made screen-or-shape elements to the current document. Each element gets
 * its own insert component, and the components take consecutive indices starting at the document's
 * element count. The ids of the inserted shapes become the new selection. A secondary constructor
 * wraps a single new shape, built from a preset geometry, a connector type and a position, into
 * that list.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import android.graphics.Color

import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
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

@ExperimentalCoroutinesApi
class InsertShapeUseCase(private val screenOrShapeElement: List<DocumentProtos.Document.ScreenOrShapeElement>) : BaseUseCase {

    /**
     * The same `shapeInsertPosition` is passed for both coordinates. The fill colour is made from
     * the first three rgb components of the last palette entry, and the palette list is built
     * afresh for each component.
     */
    constructor(
        presetType: Fields.GeometryField.PresetShapeGeometry,
        connectorType: WhiteBoardShapeUtil.CONNECTOR_TYPE,
        shapeInsertPosition: Float
    ) : this(
        listOf(
            DocumentProtos.Document.ScreenOrShapeElement.newBuilder()
                .setType(DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT)
                .setShapeObject(
                    WhiteBoardShapeUtil.constructShapeObjectBuilder(
                        presetType, shapeInsertPosition, shapeInsertPosition, connectorType,
                        Color.rgb(
                            ColorPaletteUtil.constructUiColorList().last().rgbList.get(0),
                            ColorPaletteUtil.constructUiColorList().last().rgbList.get(1),
                            ColorPaletteUtil.constructUiColorList().last().rgbList.get(2),
                        )
                    )
                ).build()
        )
    )

    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val selectedShapesList = stateProvider.selectedShapesList
        // The element count comes from the first document data entry, which is cast and throws if
        // it is a different type.
        val document = (stateProvider.projectData.docDatasList[0] as DocumentDataProtos.DocumentData).document
        val deltaComponents = arrayListOf<DeltaComponent>()
        val location = DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)
        val shapeIdSetOfAddedElements = mutableSetOf<String>()
        // Example: with 5 existing elements and three to add, the inserts use indices 5, 6 and 7.
        var index = document.elementsCount
        screenOrShapeElement.forEach { element ->
            val id = ShapeObjectUtil.getShapeId(element.shapeObject)
            shapeIdSetOfAddedElements.add(id)
            deltaComponents.add(DeltaComponent.InsertComponent("2,3,arr:${index}", element))
            index++
        }

        return DeltaState(
            docOpsList = DocumentOperationsUtil.generateDocOpsForComponent(deltaComponents, location),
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
