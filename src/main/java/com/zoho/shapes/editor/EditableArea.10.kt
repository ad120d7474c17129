package com.zoho.shapes.editor

import android.content.Context
import android.widget.FrameLayout
import com.zoho.common.ElementCategoryProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SelectionType
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView

class EditableArea constructor(context: Context) : FrameLayout(context), ShapeEventListener, ZoomViewListener, SlideRenderer,
    ShapeView.AutoFitListener {

    override fun handleEvent(viewEventType: ViewEventType) {

        when (viewEventType) {
            is ViewEventType.None -> return

            is ViewEventType.Shape.Down -> {
                // The parent must not steal the gesture as a scroll once a shape is pressed; the
                // same holds for anchor drags, moves and rotates.
                parent.requestDisallowInterceptTouchEvent(true)
                isShapeEditing = true
            }

            is ViewEventType.Anchor.Down -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            is ViewEventType.Shape.SingleTapUp -> {
                if (currentSlideState.selectionType is SelectionType.Cursor) {
                    setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.id, true), viewEventType.rawX, viewEventType.rawY)
                }
            }

            // In Table
            is ViewEventType.Table.SingleTapUp -> {
                if (currentSlideState.selectionType is SelectionType.Cursor) {
                    setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.childId, true), viewEventType.rawX, viewEventType.rawY)
                }
            }

            is ViewEventType.Table.DoubleTapConfirmed -> {
                isShapeEditing = true
                setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.childId, true), viewEventType.rawX, viewEventType.rawY)
            }
            // Out Table
            is ViewEventType.Shape.DoubleTapConfirmed -> {
                val shape = getShapeByID(viewEventType.id, true)
                var bParentId = false
                var isPartOfGroup = false
                var isFollower = false
                if (viewEventType.baseParentShapeId != null) {
                    val ptShape = getShapeByID(viewEventType.baseParentShapeId, true)!!

                    if (ptShape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
                        bParentId = true
                        // Inside a group, focus goes to the inner shape only after it has been
                        // selected on its own; a first double tap on an ungrouped selection does
                        // not edit text.
                        isPartOfGroup = currentSlideState.selectedInnerShapeID != null
                        if ((ptShape as GroupShapeView).groupShape.category.type == ElementCategoryProtos.ElementCategory.ElementCategoryType.FOLLOWER) {
                            isFollower = true
                        }
                    }
                }
                // Inner shapes of a group get focus only once an inner shape is selected, unless the group is a follower
                if (!bParentId || (bParentId && isPartOfGroup) || isFollower) {

                    setFocusAndZoomToCursorLocation(shape, viewEventType.rawX, viewEventType.rawY)
                }
            }

            is ViewEventType.Shape.ZoomBegin -> {
                iTalkToZoomView.startZoom()
                // A pinch hands control back to the parent so the zoom view can scale the slide.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            is ViewEventType.Shape.ZoomEnd -> {
                iTalkToZoomView.endZoom()
            }

            is ViewEventType.Shape.ResetShapeTouchListener -> {

                val shapeList = currentSlideState.selectedShapesList
                for (shape in shapeList) {
                    // Group views need their touch listeners set again after a reset so that their
                    // inner shapes can still be touched.
                    val sShape = getShapeByID(shape, false)!!
                    if (sShape is GroupShapeView) {
                        editorContainer.addNewShapeTouchListener(sShape)
                    }
                }
            }

            is ViewEventType.Shape.Move -> {
                parent.requestDisallowInterceptTouchEvent(true)

                // The touched shape is the selected inner shape, so only that shape moves; its
                // group parent must be given in this case, and smart element groups keep inner
                // shapes fixed.
                if (currentSlideState.selectedInnerShapeID != null && viewEventType.id == currentSlideState.selectedInnerShapeID) {
                    val id = viewEventType.id
                    val shape = getShapeByID(viewEventType.baseParentShapeId!!, true)

                    if (!(shape as GroupShapeView).isSmartElement)
                        onShapeMove(id, viewEventType.diffX, viewEventType.diffY, false)
                } else {
                    // Otherwise a touch on a child moves the whole top-level parent, and with
                    // nothing selected the drag pans the zoom view.
                    val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                    if (!currentSlideState.selectedShapesList.isEmpty())
                        onShapeMove(id, viewEventType.diffX, viewEventType.diffY)
                    else
                        iTalkToZoomView.translate(viewEventType.diffX, viewEventType.diffY)
                }
            }

            is ViewEventType.Shape.Rotate -> {

                parent.requestDisallowInterceptTouchEvent(true)


                val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                onShapeRotate(id, viewEventType.angle, viewEventType.rotationalAnglePoint)
            }

            is ViewEventType.Shape.Up -> {

                // The end event goes to the same id that received the move: the inner shape if it
                // was selected, otherwise the top-level parent.
                if (currentSlideState.selectedInnerShapeID != null && viewEventType.id == currentSlideState.selectedInnerShapeID){
                    val id = viewEventType.id
                    onShapeEventEnded(id, false)
                }else {

                    val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                    onShapeEventEnded(id, false)
                }
                // Editing state is cleared last so that onBBoxDown keeps reporting editing until
                // the gesture has fully ended.
                isShapeEditing = false
            }

            is ViewEventType.WhiteBoardLayout.ReRenderCommentsLayout -> {
                commentsContainer.reScaleCommentsLayout()
            }

            is ViewEventType.BBox.DoubleTapConfirmed -> {
                setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.id, true), viewEventType.rawX, viewEventType.rawY)
            }

            is ViewEventType.Slide.DoubleTapConfirmed -> {
                reDrawBBox()
            }

            is ViewEventType.Slide.LongPressDown -> {
                // The first argument is the drag phase: 0 for down, 1 for move and 2 for up, the
                // same codes passed to the drag selection view below.
                dragEventSelection(0, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.LongPressAndDrag -> {
                dragEventSelection(1, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.LongPressDragUp -> {
                dragEventSelection(2, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionDown -> {
                iTalkToZoomView.dragSelectionView.onDragEvent(0, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionMove -> {
               iTalkToZoomView.dragSelectionView.onDragEvent(1, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionUp -> {
               iTalkToZoomView.dragSelectionView.onDragEvent(2, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.ZoomEnd -> {
                reDrawBBox()
            }
        }
    }

    /**
     * Indices run from the topmost child down to the bottom one, so hit testing meets the front
     * shape first.
     */
    override fun indicesOfAllShapesList() = (editorContainer.childCount - 1 downTo 0).toList()

    /**
     * Indices come back in the same top-to-bottom order as indicesOfAllShapesList; every child
     * must be a BaseShapeView.
     */
    override fun indicesOfSelectedShapesList(): List<Int> {
        val selectedIndices: MutableList<Int> = arrayListOf()
        for (index in editorContainer.childCount - 1 downTo 0) {
            val shapeView = editorContainer.getChildAt(index) as BaseShapeView
            if (currentSlideState.selectedShapesList.contains(shapeView.shapeId))
                selectedIndices.add(index)
        }

        return selectedIndices
    }

    override fun insertNewCommentThreads(commentThreadsPosition: MutableList<CommentThreadPosition>) {
        commentsContainer.insertNewCommentListPosition(commentThreadsPosition, editorEventListener::onEventTriggered)
    }

    override fun onBBoxConnectorModified(
        shapeID: String,
        transform: TransformProtos.Transform?,
        modifierList: ArrayList<Float>?
    ) {
        // The connector update is applied before its bbox redraws from the connector view, so the
        // bbox shows the new geometry.
        onConnectorModified(shapeID, transform!!, modifierList!!)
        val connector = getShapeByID(shapeID, true)
        if (connector is ConnectorView) {
            val bboxConnectorView = bboxContainer.getBboxByID(shapeID)

            if (bboxConnectorView is BBoxConnectorView)
                bboxConnectorView.reRender(connector)
        }
    }

    override fun onBBoxDoubleTap(rawX: Float, rawY: Float, shapeID: String) {
        editorEventListener.onEventTriggered(
            ViewEventType.BBox.DoubleTapConfirmed(
                rawX,
                rawY,
                shapeID,
                currentSlideState.currentSlideID!!
            )
        )
    }

    override fun onBBoxDown(
        shapeID: String,
        bBoxTouchMode: BBoxView.BBoxTouchMode,
        angle: Float
    ): Boolean {
        // Every other selected shape's bbox mirrors the touched one, so a multi-selection resizes
        // or rotates together; the touched bbox is skipped because it handles its own down event.
        for (shape in currentSlideState.selectedShapesList) {
            // A selected id with no matching view breaks the selection state, so this fails loudly
            // instead of skipping it.
            val myShape: BaseShapeView = getShapeByID(shape, true) ?: throw NullPointerException("The shape is missing...  ${shape}")
            val bbox = bboxContainer.getBboxByID(shape)
            if (myShape.shapeId != shapeID) {
                (bbox as? BBoxShapeView)?.setInitialDimen()
                (bbox as? BBoxShapeView)?.onBBoxDown(bBoxTouchMode, angle)
            }
        }
        editorEventListener.onEventTriggered(ViewEventType.BBox.Down(currentSlideState.currentSlideID!!))
        // Returning false while a shape is being edited tells the caller not to handle the bbox
        // touch itself.
        return !isShapeEditing
    }

    override fun onBBoxLongPress(shapeID: String) {
        editorEventListener.onEventTriggered(
            ViewEventType.BBox.LongPressDown(
                shapeID,
                currentSlideState.currentSlideID!!
            )
        )
    }

    override fun onBBoxModifiersBeingResized(
        shapeID: String,
        modifierList: ArrayList<Float>
    ) {
        editorEventListener.onShapeModifiersBeingResized(shapeID, modifierList)
        val bBox = bboxContainer.getBboxByID(shapeID)!!
        // New connector bboxes skip this step; for other shapes, connectors attached to the
        // resized shape are redrawn from the updated modifiers while the drag is still going on.
        if (bBox !is BBoxNewConnectorView) {
            connectorPointsMap.updateShapeModifiers(shapeID, modifierList)
            fakeUpdateConnectedConnectors()
        }
        iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateShapeModifiers(shapeID, modifierList))
    }

    override fun onBBoxModifiersResizeEventEnded(
        shapeID: String?,
        modifiersList: ArrayList<Float>?
    ) {
        // Connector data is read again after the shape update so that listeners get connectors in
        // their final positions.
        editorEventListener.onShapeModifiersUpdated(shapeID, modifiersList, getUpdatedConnectorData())
        iAppsEventListener?.performEvent(
            OnEventType.OnEventEnded.UpdateShapeModifiers(
                shapeID!!,
                modifiersList!!,
                getUpdatedConnectorData()
            )
        )

    }

}
