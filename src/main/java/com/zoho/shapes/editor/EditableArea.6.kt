package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorEditingData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorReRouting
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxCropPictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView
import com.zoho.shapes.view.delegate.CompositeTouchDelegate

class EditableArea(context: Context?) : FrameLayout(context), SlideRenderer, ShapeEventListener,
    ZoomViewListener, ShapeView.AutoFitListener {

    private lateinit var currentSlideState: SlideState
    private lateinit var connectorPointsMap: ConnectorPointsMap
    private var iAppsEventListener: IAppsEventListener? = null
    lateinit var editorEventListener: EditorEventListener

    private fun onShapeEventEnded(shapeID: String, isEventFromBBox: Boolean) {
        // Crop editing ends here by sending new crop data; the slide state must be in crop mode or
        // the cast throws.
        if (shapeID == "BBOX_CROP_PICTURE_VIEW") {
            val bboxCropPictureView = getBboxContainer().getBboxByID(shapeID) as BBoxCropPictureView
            val cropMode = currentSlideState.pictureViewType as PictureViewType.CropMode
            val newCropData = getUpdatedCropData(
                bboxCropPictureView.transform,
                cropMode.cropData
            )
            editorEventListener.onUpdateCropData(newCropData)
            hideGridLines()
            return
        }

        // An inner shape of the selected group or frame ends its edit here; its transform is
        // rebuilt relative to the first selected shape's parent, so that list must not be empty.
        if (!currentSlideState.selectedShapesList.contains(shapeID) && shapeID == currentSlideState.selectedInnerShapeID) {
            val shapeInformation = getShapeInformation(currentSlideState.selectedShapesList.first(), true)
            val shapeView = shapeInformation.parentShapeView
            val bboxShapeView = getBboxContainer().getBboxByID(shapeID)!! as BBoxShapeView
            bboxShapeView.isRotating(false)
            val transform = CreateBBox.reGenerateTransform(bboxShapeView.transform, shapeView)
            editorEventListener.onInnerShapeModified(
                transform,
                getUpdatedConnectorData()
            )
            return
        }

        val shapeIDTransformMapWithShapeId = hashMapOf<String, TransformProtos.Transform>()
        val updatedShapisSnapEnable = hashMapOf<String, TransformProtos.Transform>()
        val updatedShapeTransformDimensions = hashMapOf<String, Pair<Int, Int>>()
        for (selectedShapeId in currentSlideState.selectedShapesList) {
            var bboxShapeView: BBoxShapeView?
            var bboxConnectorView: BBoxConnectorView?
            var transformDimensions = Pair(0, 0)
            val shapeInformation = getShapeInformation(selectedShapeId, true)
            val newShapeView = shapeInformation.parentShapeView
            val bbox = getBboxContainer().getBboxByID(selectedShapeId)

            when {
                // A fake picture bbox in the selection ends the whole event after reporting crop
                // data; no shape transforms are sent.
                bbox is BBoxFakePictureView -> {
                    val updatedCropData = getUpdatedCropData(
                        bbox.transform,
                        (currentSlideState.pictureViewType as PictureViewType.CropMode).cropData,
                        true
                    )
                    editorEventListener.onUpdateCropData(updatedCropData)
                    hideGridLines()
                    return
                }
                // Re-routing runs only for a single selected connector and only when the change
                // came from the bbox.
                currentSlideState.selectedShapesList.size == 1 && bbox is BBoxNewConnectorView && isEventFromBBox -> {
                    val connectorEditingData = ConnectorEditingData(
                        bbox.transform.pos.left,
                        bbox.transform.pos.top,
                        bbox.transform.dim.width,
                        bbox.transform.dim.height,
                        bbox.transform.fliph,
                        bbox.transform.flipv,
                        bbox.transform.rotAngle,
                        bbox.maintainAspectRatio,
                        bbox.shapeGeometryType,
                        bbox.modifiersList
                    )

                    val updatedConnectorData = ConnectorReRouting.getReRoutedConnector(
                        connectorEditingData,
                        connectorPointsMap,
                        bbox.startConnectedConnectorInfo,
                        bbox.endConnectedConnectorInfo,
                    )

                    val updatedTransform = TransformProtos.Transform.newBuilder()
                        .apply {
                            posBuilder.left = updatedConnectorData.left
                            posBuilder.top = updatedConnectorData.top
                            dimBuilder.width = updatedConnectorData.width
                            dimBuilder.height = updatedConnectorData.height
                            fliph = updatedConnectorData.flipH
                            flipv = updatedConnectorData.flipV
                            // The rotation is stored twice, once truncated to Int and once as the
                            // exact angle.
                            rotate = updatedConnectorData.rotation.toInt()
                            rotAngle = updatedConnectorData.rotation
                        }.build()

                    // A connector inside a parent is addressed as "connector_parent", matching the
                    // inner-shape key format.
                    val connectorId = newShapeView?.let { "${bbox.shapeID}_${it.shapeId}" } ?: bbox.shapeID
                    editorEventListener.onConnectorModified(
                        connectorId,
                        updatedTransform,
                        updatedConnectorData.presetType,
                        updatedConnectorData.modifiersList,
                        bbox.startConnectedConnectorInfo,
                        bbox.endConnectedConnectorInfo
                    )

                    iAppsEventListener?.performEvent(
                        OnEventType.OnEventEnded.UpdateConnector(
                            bbox.shapeID,
                            ConnectorData(
                                updatedConnectorData.left,
                                updatedConnectorData.top,
                                updatedConnectorData.width,
                                updatedConnectorData.height,
                                updatedConnectorData.flipH,
                                updatedConnectorData.flipV,
                                updatedConnectorData.rotation,
                                updatedConnectorData.presetType,
                                updatedConnectorData.modifiersList,
                                bbox.startConnectedConnectorInfo,
                                bbox.endConnectedConnectorInfo
                            )
                        )
                    )
                }
                bbox is BBoxShapeView -> {
                    bboxShapeView = bbox
                    // Resize and rotate flags are cleared before redraw so the box is drawn in its
                    // resting state.
                    bboxShapeView.setResizing(false)
                    bboxShapeView.isRotating(false)
                    bboxShapeView.reDrawBBoxView()

                    if (newShapeView == null) {
                        val shapeView = shapeInformation.shapeView!!
                        if (shapeView is FrameView) {
                            // A frame is keyed by its id repeated, "id_id", so the listener can
                            // tell it apart from an ordinary shape with the same id.
                            shapeIDTransformMapWithShapeId.put(
                                "${selectedShapeId}_$selectedShapeId",
                                bbox.transform
                            )
                            // Inner shapes follow the frame only when the change came from the
                            // bounding box itself.
                            if (isEventFromBBox) {
                                shapeIDTransformMapWithShapeId.putAll(
                                    shapeView.generateTransformForInnerShapes(
                                        bbox.transform
                                    )
                                )
                            }
                        } else {
                            // The target frame is chosen from the box centre, e.g. left 100, width
                            // 40 gives x 120.
                            val possibleFrameID = findPossibleFrameId(
                                bboxShapeView.transform.pos.left + bboxShapeView.transform.dim.width / 2F,
                                bboxShapeView.transform.pos.top + bboxShapeView.transform.dim.height / 2F
                            )
                            // A centre that lands outside the current slide's own frame is
                            // reported as a frame change keyed "shape_slide_frame" instead of as a
                            // plain transform; continue skips the table-dimension entry for this
                            // shape.
                            if (possibleFrameID != currentSlideState.currentSlideID!!) {
                                updatedShapisSnapEnable.put(
                                    "${selectedShapeId}_${currentSlideState.currentSlideID!!}_$possibleFrameID",
                                    bboxShapeView.transform
                                )
                                // Shapes moved into another frame are reported separately
                                continue
                            } else {
                                shapeIDTransformMapWithShapeId.put(selectedShapeId, bbox.transform)
                            }
                        }
                    } else {
                        val possibleFrameID = findPossibleFrameId(
                            bboxShapeView.transform.pos.left + bboxShapeView.transform.dim.width / 2F,
                            bboxShapeView.transform.pos.top + bboxShapeView.transform.dim.height / 2F
                        )
                        val parentViewId = when (newShapeView) {
                            is FrameView -> newShapeView.shapeId
                            is GroupShapeView -> ""
                            else -> ""
                        }
                        // A shape inside a frame or group keeps its parent only while its centre
                        // still resolves to that parent; otherwise it is recorded as moved, keyed
                        // "shape_parent_frame".
                        if (possibleFrameID != parentViewId) {
                            updatedShapisSnapEnable.put(
                                "${selectedShapeId}_${parentViewId}_$possibleFrameID",
                                bboxShapeView.transform
                            )
                            continue
                        } else {
                            // An empty parent id (group or other parent) keys the entry by the
                            // bare shape id; a frame parent keys it "shape_frame". The transform
                            // is regenerated against the parent view.
                            shapeIDTransformMapWithShapeId.put(
                                parentViewId.takeIf { it.isEmpty() }?.let { selectedShapeId }
                                    ?: "${selectedShapeId}_$parentViewId",
                                CreateBBox.reGenerateTransform(
                                    bboxShapeView.transform, newShapeView
                                )
                            )
                        }
                    }
                }
                bbox is BBoxConnectorView -> {
                    bboxConnectorView = bbox
                    val transformId = bboxConnectorView.transform!!
                    val transformWithoutOffset = transformId.toBuilder()
                        .build()
                    shapeIDTransformMapWithShapeId.put(selectedShapeId, transformWithoutOffset)
                }
            }

            // Tables report their measured size as (height, width); every other shape reports (0,
            // 0).
            if (getShapeByID(selectedShapeId, true) is TableView) {
                val tableView = getShapeByID(selectedShapeId, true) as TableView
                transformDimensions = Pair(
                    tableView.shapeHeight.toInt(),
                    tableView.shapeWidth.toInt()
                )
            }
            updatedShapeTransformDimensions[selectedShapeId] = transformDimensions
        }

        // Connectors whose ids are already in the shape map would otherwise be reported twice,
        // once as a shape and once as a connected connector.
        val updatedConnectorTransformMap = getUpdatedConnectorData()
        shapeIDTransformMapWithShapeId.keys.forEach {
            updatedConnectorTransformMap.remove(it)
        }
        editorEventListener.onShapeModified(
            shapeIDTransformMapWithShapeId,
            updatedConnectorTransformMap,
            updatedShapeTransformDimensions,
            updatedShapisSnapEnable
        )

        // getUpdatedConnectorData is called again here and filtered the same way, so the map
        // already handed to onShapeModified is not shared with this listener.
        iAppsEventListener?.performEvent(
            OnEventType.OnEventEnded.UpdateShapeTransform(
                shapeIDTransformMapWithShapeId,
                getUpdatedConnectorData().also { connectorTransformMap ->
                    shapeIDTransformMapWithShapeId.keys.forEach { shapeId ->
                        connectorTransformMap.remove(shapeId)
                    }
                }
            )
        )
        // Frame highlights shown while dragging are cleared once the event ends.
        getAllFrames().forEach { it.setBackgroundColor(Color.TRANSPARENT) }
        hideGridLines()
    }

    private fun onShapeMove(
        shapeID: String,
        diffX: Float,
        diffY: Float,
        isSnapEnable: Boolean = currentSlideState.isSnapEnabled
    ) {
        // Move events for shapes outside the selection are ignored.
        if (!currentSlideState.selectedShapesList.contains(shapeID)) {
            return
        }
        updateBBoxPosition(diffX, diffY, shapeID, isSnapEnable)
    }

    private fun onShapeRotate(
        shapeID: String,
        angle: Float,
        point: PointF
    ) {
        val bboxShape = getBboxContainer().getBboxByID(shapeID)
        // Rotation snapping applies only to shape boxes and only while snapping is on.
        val rotationAngle = if (bboxShape is BBoxShapeView && currentSlideState.isSnapEnabled) {
            bboxShape.snapRotate(angle)
        } else {
            angle
        }
        onBboxRotate(
            shapeId = shapeID,
            incrementedAngle = rotationAngle,
            rotationAnglePoint = point
        )
    }

    /**
     * Grid lines are hidden before the boxes that draw over them are removed.
     */
    private fun removeAllBBox() {
        hideGridLines()
        getBboxContainer().removeAllViews()
    }

    private fun removeFocus() {
        getEditorContainer().removeFocus()
    }

    /**
     * The pop-up position is kept as a ratio of the view size, e.g. 0.5 by 0.25 on a 1000 by 800
     * view gives (500, 200).
     */
    private fun restorePopUp(
        slidePopUpRatioX: Float,
        slidePopUpRatioY: Float,
        menuStyle: PopUpMenuStyle
    ) {
        // Posting waits for layout so width and height hold their measured values.
        post {
            showPopUp(
                slidePopUpRatioX * width,
                slidePopUpRatioY * height,
                menuStyle
            )
        }
    }

    private fun updateTouchDelegate(area: EditableArea) {
        val editorContainer = area.getEditorContainer()
        val bboxContainer = area.getBboxContainer()
        val anchorContainer = area.getAnchorContainer()
        val commentsContainer = area.getCommentsContainer()
        val reactionContainer = area.getReactionContainer()

        // The hit rectangle is in the parent's coordinates, which is where a TouchDelegate set on
        // the parent expects it.
        val outRec = Rect()
        area.getHitRect(outRec)

        // Composite touch delegate that forwards touches to each of the overlay containers
        val touchDelegate =
            CompositeTouchDelegate(
                outRec, arrayListOf(
                    reactionContainer,
                    commentsContainer,
                    bboxContainer,
                    anchorContainer,
                    editorContainer,
                )
            )

        (editorContainer.parent as? View)?.touchDelegate = touchDelegate
    }

    /**
     * Only text-bearing ShapeView instances can take a cursor; other views are ignored.
     */
    private fun setFocusAndZoomToCursorLocation(shapeView: BaseShapeView, rawX: Float, rawY: Float) {
        if (shapeView !is ShapeView) {
            return
        }
        shapeView.textContainer.editText.setFocusAt(rawX, rawY)
        onSelectionChanged(
            selStart = shapeView.textContainer.editText.selectionStart,
            selEnd = shapeView.textContainer.editText.selectionEnd
        )
        // Zooming to the cursor happens only once the text container reports a cursor position.
        shapeView.textContainer.cursorPosition?.let { cursorPosition ->
            onShapeDoubleTap(cursorPosition)
        }
    }

    private fun setIsGridVisible(isGridVisible: Boolean) {
        getBboxContainer().setIsGridVisible(isGridVisible)
    }

    private fun setIsSnapEnable(isSnapEnable: Boolean) {
        // Every child of the bbox container is cast to BBoxView, so only BBoxView children may be
        // added there.
        for (index in 0 until getBboxContainer().childCount) {
            val bboxView = getBboxContainer().getChildAt(index) as BBoxView
            bboxView.setSnapEnable(isSnapEnable)
        }
    }
}
