/*
 * Builds the undoable change that places a user picture on the whiteboard. A PICTURE shape is
 * assembled with its aspect ratio locked, scaled by `ratio` and centred. Two insert components
 * follow: one appends the shape to the document's element list, the other adds a picture
 * association that links `picId` to `clientKey`. Both become document operations for the current
 * space. The UI states move the selection from whatever was selected before to the new shape
 * alone.
 */
package com.zoho.whiteboardeditor.commonUseCase

import Show.Fields

import com.zoho.common.PictureAssociationProtos
import com.zoho.shapes.PictureValueProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.whiteboard.DocumentProtos
import com.zoho.whiteboard.build.DocumentDataProtos
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import java.util.UUID

import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * `picId` is used twice, as the picture value id and as the association id, which is what ties the
 * two inserts together; `ratio` scales both width and height.
 */
@ExperimentalCoroutinesApi
class InsertImageUseCase(
    private val picId: String,
    val clientKey: String,
    private val fileName: String,
    private val width: Int,
    private val height: Int,
    val ratio: Float
) : BaseUseCase {
    override fun getDocumentOperationList(stateProvider: EditorViewModel.StateProvider): DeltaState {
        val selectedShapesList = stateProvider.selectedShapesList
        // The document snapshot is taken from the first entry of `docDatasList`; an empty list
        // throws, and so does an entry that is not a `DocumentData`.
        val document = (stateProvider.projectData.docDatasList[0] as DocumentDataProtos.DocumentData).document
        // A fresh random id is made on every call, so running the same use case twice inserts two
        // distinct shapes; this id is also the one selected in the new UI state.
        val id = UUID.randomUUID().toString()
        val deltaComponents = mutableListOf<DeltaComponent>()

        // INSERT SHAPE OBJECT
        val shapeObjectBuilder = ShapeObjectProtos.ShapeObject.newBuilder()
        shapeObjectBuilder.type = ShapeNodeTypeProtos.ShapeNodeType.PICTURE
        with(shapeObjectBuilder.pictureBuilder) {
            nvOPropsBuilder.nvDPropsBuilder.id = id
            // Locking aspect change keeps later resizes from distorting the picture.
            nvOPropsBuilder.nvODPropsBuilder.locksBuilder.noAspectChange = true
            valueBuilder.id = picId
            valueBuilder.type = PictureValueProtos.PictureValue.PictureType.USERDEFINED
            valueBuilder.pictureName = fileName
            // Example: an 800x600 image with ratio 0.5 becomes 400x300, giving left (960-400)/2 =
            // 280 and top (540-300)/2 = 120; a scaled image wider than 960 gets a negative left.
            propsBuilder.transformBuilder.dimBuilder.height = height * ratio
            propsBuilder.transformBuilder.dimBuilder.width = width * ratio
            // Centre the scaled image on a 960x540 area
            propsBuilder.transformBuilder.posBuilder.left = (960 - propsBuilder.transformBuilder.dimBuilder.width) / 2
            propsBuilder.transformBuilder.posBuilder.top = (540 - propsBuilder.transformBuilder.dimBuilder.height) / 2
            propsBuilder.transformBuilder.flipv = false
            propsBuilder.transformBuilder.fliph = false
            propsBuilder.geomBuilder.presetBuilder.type = Fields.GeometryField.PresetShapeGeometry.RECT
            propsBuilder.geomBuilder.type = Fields.GeometryField.ShapeGeometryType.PRESET
        }

        val currentSpaceId = stateProvider.currentSpaceId
        // The array index is the current element count of the snapshot, so the new element goes
        // after every existing one.
        deltaComponents.add(
            DeltaComponent.InsertComponent(
                fields = "2,3,arr:${document.elementsCount}",
                value = DocumentProtos.Document.ScreenOrShapeElement.newBuilder()
                    .apply {
                        type = DocumentProtos.Document.ScreenOrShapeElement.ElementObjectType.OBJECT
                        shapeObject = shapeObjectBuilder.build()
                    }.build()
            )
        )
        // The association is placed at the current association count, so it follows the existing
        // associations in the same way.
        deltaComponents.add(
            DeltaComponent.InsertComponent(
                fields = "2,4,arr:${document.pictureAssociationCount}",
                value = PictureAssociationProtos.PictureAssociation.newBuilder()
                    .apply {
                        addIds(picId)
                        // Inside `apply` the builder's own `clientKey` shadows the class property,
                        // so the qualified receiver is required; an unqualified name would just
                        // copy the builder's field onto itself.
                        clientKey = this@InsertImageUseCase.clientKey
                    }.build()
            )
        )
        return DeltaState(
            docOpsList = DocumentOperationsUtil.generateDocOpsForComponent(
                deltaComponents,
                DocumentOperationsUtil.DeltaLocation.Document(documentId = currentSpaceId)
            ),
            oldUiState = UiState(
                updatedSelectedShapesList = selectedShapesList,
                currentSpaceId = stateProvider.currentSpaceId
            ),
            newUiState = UiState(updatedSelectedShapesList = setOf(id), currentSpaceId = stateProvider.currentSpaceId)
        )
    }

}
