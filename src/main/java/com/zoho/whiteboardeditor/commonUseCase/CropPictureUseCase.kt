/*
 * Turns the crop data for the first selected picture into document operations.
 * getDocumentOperationList finds that element's index in the first document. getCropComponentList
 * then compares the new crop box and full picture box in cropData with the element's stored crop
 * offsets, transform and picture flips, and emits one leaf update for each field that differs,
 * addressed by a path built from that index. The companion helpers rotate the offset between the
 * two box centres, so the picture box position can be corrected for rotation before the crop
 * fractions are derived. The undo and redo states both keep the current selection and space.
 */
package com.zoho.whiteboardeditor.commonUseCase

import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.whiteboardeditor.delta.DeltaComponent
import com.zoho.whiteboardeditor.delta.DocumentOperationsUtil
import com.zoho.whiteboardeditor.deltahandler.model.DeltaState
import com.zoho.whiteboardeditor.deltahandler.model.UiState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.math.cos
import kotlin.math.sin

/**
 * cropData holds two boxes: cropPicturePosition, the visible crop box written into the transform,
 * and fakePicturePosition, the full picture box whose flips go to pictureProps. Every field read
 * from them must be non-null, or the !! throws.
 */
@ExperimentalCoroutinesApi
class CropPictureUseCase(
    private val cropData: PictureViewType.CropData
) : BaseUseCase {

    /**
     * Only the first selected shape is cropped. An empty selection makes first() throw, and a
     * shape missing from elementsList makes element!! throw. The same UiState is built for undo
     * and redo.
     */
    override fun getDocumentOperationList(
        stateProvider: EditorViewModel.StateProvider
    ): DeltaState {

        val deltaComponents = mutableListOf<DeltaComponent>()
        val members = stateProvider.projectData.docDatasList[0].document
        val selectedShape = stateProvider.selectedShapesList.first()
        val (index, element) = WhiteBoardShapeUtil.getElementWithIndex(members.elementsList, selectedShape)
        deltaComponents.addAll(getCropComponentList(cropData = cropData, element!!, index))
        val docOperations = mutableListOf<CollaborationProtos.DocumentOperation>()
        docOperations.addAll(
            DocumentOperationsUtil.generateDocOpsForComponent(
                deltaComponents,
                DocumentOperationsUtil.DeltaLocation.Document(stateProvider.currentSpaceId)
            )
        )
        val undoState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
        val redoState = UiState(stateProvider.selectedShapesList, stateProvider.currentSpaceId)
        return DeltaState(docOperations, redoState, undoState)
    }

    /**
     * Returns LeafNodeUpdateComponents, each given a path, the new value and then the stored value
     * as strings. Only fields whose new value differs are included, so the result is empty when
     * nothing differs.
     */
    private fun getCropComponentList(
        cropData: PictureViewType.CropData,
        screenOrShapeElement: ShapeObjectProtos.ShapeObject,
        index: Int
    ): Collection<DeltaComponent>
    {
        val componentList = mutableListOf<DeltaComponent>()
        // Suffix 1 pairs with picture.crop.left, 2 with top, 3 with right and 4 with bottom, as
        // the checks below show.
        val pathPrefix = "2,3,arr:$index,3,3,3,"

        val cropLeft = cropData.cropPicturePosition.left!!
        val cropTop = cropData.cropPicturePosition.top!!
        val cropWidth = cropData.cropPicturePosition.width!!
        val cropHeight = cropData.cropPicturePosition.height!!
        val fakeLeft = cropData.fakePicturePosition.left!!
        val fakeTop = cropData.fakePicturePosition.top!!
        val fakeWidth = cropData.fakePicturePosition.width!!
        val fakeHeight = cropData.fakePicturePosition.height!!

        // The stored transform supplies the rotation used below and the old values for the
        // transform updates.
        val croppedTransform = screenOrShapeElement.picture.props.transform

        var xTranslation = 0f
        var yTranslation = 0f

        // rotAngle is used when it is set, converted with toInt(); otherwise rotate is used. Both
        // branches pass the offset from the crop box centre to the picture box centre, and the
        // negated angle. Example: a picture box at 0,0 sized 200x100 and a crop box at 50,25 sized
        // 100x50 share a centre, so the offset is 0,0 and both translations are 0.
        if(croppedTransform.hasRotAngle()) {
            xTranslation = xTranslation(
                (fakeWidth/2 + fakeLeft) - (cropLeft + cropWidth/2),
                fakeTop + fakeHeight/2 - (cropHeight/2 + cropTop),
                -croppedTransform.rotAngle.toInt()
            )

            yTranslation = yTranslation(
                (fakeWidth/2 + fakeLeft) - (cropLeft + cropWidth/2),
                fakeTop + fakeHeight/2 - (cropHeight/2 + cropTop),
                -croppedTransform.rotAngle.toInt()
            )
        }
        else {
            xTranslation = xTranslation(
                (fakeWidth/2 + fakeLeft) - (cropWidth/2 + cropLeft),
                (fakeHeight/2 + fakeTop) - (cropHeight/2 + cropTop),
                -croppedTransform.rotate
            )

            yTranslation = yTranslation(
                fakeWidth/2 + fakeLeft - (cropWidth/2 + cropLeft),
                (fakeHeight/2 + fakeTop) - (cropHeight/2 + cropTop),
                -croppedTransform.rotate
            )
        }

        // The picture box is shifted by the translations, which are 0 at angle 0. Example: offset
        // x=10, y=0 with a rotation of 90 gives angle -90, so cos-1 = -1 and sin = -1. Then
        // xTranslation = -10 and yTranslation = -10, moving the box 10 left and 10 up.
        val updatedLeft = fakeLeft + xTranslation
        val updatedTop = fakeTop + yTranslation

        // crop offsets are fractions of the full picture size; opposite edges swap when flipped
        val updatedCropLeft: Float
        val updatedCropRight: Float
        // Example without a flip: updatedLeft 0, fakeWidth 200, cropLeft 50 and cropWidth 100 give
        // left (50-0)/200 = 0.25 and right (0+200-150)/200 = 0.25. With flipH set, the two values
        // trade places.
        if (cropData.cropPicturePosition.flipH!!) {
            updatedCropRight = (cropLeft - updatedLeft)/fakeWidth
            updatedCropLeft = (updatedLeft+fakeWidth - (cropLeft + cropWidth))/fakeWidth
        }
        else {
            updatedCropLeft = (cropLeft - updatedLeft)/fakeWidth
            updatedCropRight = (updatedLeft + fakeWidth - (cropLeft+cropWidth))/fakeWidth
        }

        val updatedCropTop: Float
        val updatedCropBottom: Float
        // Top and bottom follow the same rule, measured against updatedTop and fakeHeight, and
        // they swap when flipV is set.
        if (cropData.cropPicturePosition.flipV!!) {
            updatedCropBottom = (cropTop - updatedTop)/fakeHeight
            updatedCropTop = (updatedTop + fakeHeight - (cropTop + cropHeight))/fakeHeight
        }
        else {
            updatedCropBottom = (updatedTop + fakeHeight - (cropTop + cropHeight))/fakeHeight
            updatedCropTop = (cropTop - updatedTop)/fakeHeight

        }

        var updateFlag = false

        // Each field is compared by exact Float equality, so any difference, however small,
        // produces an update, and an equal field produces none.
        if(updatedCropLeft != screenOrShapeElement.picture.crop.left) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    pathPrefix + "1",
                    updatedCropLeft.toString(),
                    screenOrShapeElement.picture.crop.left.toString()
                )
            )
        }

        if(updatedCropTop != screenOrShapeElement.picture.crop.top) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    pathPrefix + "2",
                    updatedCropTop.toString(),
                    screenOrShapeElement.picture.crop.top.toString()
                )
            )
        }

        if(updatedCropRight != screenOrShapeElement.picture.crop.right) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    pathPrefix + "3",
                    updatedCropRight.toString(),
                    screenOrShapeElement.picture.crop.right.toString()
                )
            )
        }

        if(updatedCropBottom != screenOrShapeElement.picture.crop.bottom) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    pathPrefix + "4",
                    updatedCropBottom.toString(),
                    screenOrShapeElement.picture.crop.bottom.toString()
                )
            )
        }

        // Suffix 2 and 3 pair with fliph and flipv, 5,1 and 5,2 with pos.left and pos.top, and 4,1
        // and 4,2 with dim.width and dim.height, as the checks below show.
        val croppedTransformPathPrefix = "2,3,arr:$index,3,3,5,1,"

        // The transform flips come from the crop box, while the pictureProps flips further down
        // come from the picture box, so the two sets can differ.
        if(croppedTransform.flipv != cropData.cropPicturePosition.flipV!!) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "3",
                    cropData.cropPicturePosition.flipV!!.toString(),
                    croppedTransform.flipv.toString()
                )
            )
        }

        if(croppedTransform.fliph != cropData.cropPicturePosition.flipH!!) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "2",
                    cropData.cropPicturePosition.flipH!!.toString(),
                    croppedTransform.fliph.toString()
                )
            )
        }

        // Position and size are written as the crop box's own values, not as fractions.
        if(croppedTransform.pos.left != cropLeft) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "5,1",
                    cropLeft.toString(),
                    croppedTransform.pos.left.toString()
                )
            )
        }

        if(croppedTransform.pos.top != cropTop) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "5,2",
                    cropTop.toString(),
                    croppedTransform.pos.top.toString()
                )
            )
        }

        if(croppedTransform.dim.width != cropWidth) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "4,1",
                    cropWidth.toString(),
                    croppedTransform.dim.width.toString()
                )
            )
        }

        if(croppedTransform.dim.height != cropHeight) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    croppedTransformPathPrefix + "4,2",
                    cropHeight.toString(),
                    croppedTransform.dim.height.toString()
                )
            )
        }

        val pictureProps = screenOrShapeElement.picture.pictureProps
        // Under this prefix, suffix 7 holds pictureProps.fliph and suffix 8 holds flipv.
        val flipPathPrefix = "2,3,arr:$index,3,3,4,"

        if(pictureProps.fliph != cropData.fakePicturePosition.flipH!!) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    flipPathPrefix + "7",
                    cropData.fakePicturePosition.flipH!!.toString(),
                    pictureProps.fliph.toString()
                )
            )
        }

        if(pictureProps.flipv != cropData.fakePicturePosition.flipV!!) {
            updateFlag = true
            componentList.add(
                DeltaComponent.LeafNodeUpdateComponent(
                    flipPathPrefix + "8",
                    cropData.fakePicturePosition.flipV!!.toString(),
                    pictureProps.flipv.toString()
                )
            )
        }

        if(!updateFlag)
            componentList.clear()

        return componentList
    }

    /**
     * Both helpers compute the rotation of the vector (x, y) by angle degrees, minus the vector
     * itself. xTranslation gives the x part, x(cos a - 1) - y sin a, and yTranslation gives the y
     * part, y(cos a - 1) + x sin a.
     */
    companion object {
        fun xTranslation(x: Float, y: Float, angle: Int): Float {
            return (x * (cos(Math.toRadians(angle.toDouble())) - 1) - y * (sin(
                Math.toRadians(angle.toDouble())
            ))).toFloat()
        }

        /**
         * Example: x = 0, y = 10 and angle 90 give 10*(0-1) + 0*1 = -10.
         */
        fun yTranslation(x: Float, y: Float, angle: Int): Float {
            return (y * (cos(Math.toRadians(angle.toDouble())) - 1) + x * (sin(
                Math.toRadians(angle.toDouble())
            ))).toFloat()
        }
    }
}
