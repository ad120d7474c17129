package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import android.widget.FrameLayout
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.AudioView
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.CombinedShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

class EditableArea(
    context: Context,
    private var iTalkToZoomView: ITalkToZoomView,
    private val productName: BBoxView.ProductName,
    private val snapVolume: Float
) : FrameLayout(context), ShapeEventListener,
    ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    private lateinit var connectorPointsMap: ConnectorPointsMap
    lateinit var editorEventListener: EditorEventListener
    private var iAppsEventListener: IAppsEventListener? = null
    lateinit var currentSlideState: SlideState

    private fun updateBBoxPosition(
        tx: Float,
        ty: Float,
        primaryShapeID: String,
        isSnapEnable: Boolean
    ) {
        var diffX = tx
        var diffY = ty

        // Snapping is applied once, to the primary shape only, and the adjusted delta is then used
        // for every selected shape, so they all keep their relative offsets.
        if (isSnapEnable) {
            when (val bboxView = getBboxContainer().getBboxByID(primaryShapeID)) {
                is BBoxShapeView -> {
                    val result = bboxView.snapTranslate(diffX, diffY)
                    diffX = result.first
                    diffY = result.second
                }
            }
        }
        val selectedInnerShapeID = currentSlideState.getSelectedInnerShapeID()
        // When an inner shape of a group is selected, only that bbox moves; frame highlighting and
        // connected connector updates are skipped on this path.
        if (selectedInnerShapeID != null && primaryShapeID == selectedInnerShapeID) {
            val bboxView = getBboxContainer().getBboxByID(primaryShapeID) as BBoxShapeView
            bboxView.translate(diffX, diffY)
        } else {
            val frameIdUpdateList = ArrayList<String>()
            val selectedList = currentSlideState.getSelectedShapesList()
            for (shapeID in selectedList) {
                val bboxView =
                    getBboxContainer().getBboxByID(shapeID)
                        ?: throw NullPointerException("The shape is missing...  $shapeID")
                when (bboxView) {
                    is BBoxFakePictureView -> {
                        bboxView.translate(diffX, diffY)
                        val transform = bboxView.getTransform()
                        editorEventListener.cropFakeUpdatePictureTransform(
                            shapeID,
                            transform.pos.left,
                            transform.pos.top,
                            transform.dim.width,
                            transform.dim.height,
                            transform.fliph,
                            transform.flipv
                        )
                        bboxView.reDrawBBoxView()
                    }
                    is BBoxNewConnectorView -> {
                        bboxView.translate(diffX, diffY)
                        val parentShapeView =
                            getShapeInformation(shapeID, findInHierarchy = true).getParentShapeView()
                        // The bbox transform is converted back relative to the parent view before
                        // it is reported, so that connectors inside a group get coordinates in
                        // their parent's space.
                        val transformReGenerated =
                            CreateBBox.reGenerateTransform(
                                bboxView.getTransform(),
                                parentShapeView
                            )

                        val dim = transformReGenerated.dim
                        val pos = transformReGenerated.pos
                        editorEventListener.fakeUpdateConnector(
                            shapeID,
                            pos.left,
                            pos.top,
                            dim.width,
                            dim.height,
                            transformReGenerated.fliph,
                            transformReGenerated.flipv,
                            transformReGenerated.rotAngle,
                            bboxView.getCurrentPresetType(),
                            bboxView.getModifiersList()
                        )

                        iAppsEventListener?.performEvent(
                            OnEventType.OnFakeUpdate.UpdateConnectorData(
                                shapeID,
                                transformReGenerated,
                                bboxView.getShapeGeometryType(),
                                bboxView.getModifiersList()
                            )
                        )
                        // Connector points are stored in screen space, so the slide-space delta is
                        // multiplied by zoomScale; at zoom 2, a drag of 5 moves the points by 10.
                        connectorPointsMap.translate(
                            (diffX * iTalkToZoomView.zoomScale),
                            (diffY * iTalkToZoomView.zoomScale),
                            setOf(bboxView.getShapeID())
                        )
                    }
                    is BBoxShapeView -> {
                        // A locked shape is neither moved nor reported, but it still reaches the
                        // frame lookup below, so it can still mark a frame as a drop target.
                        if (!bboxView.getShapeLock()) {
                            bboxView.translate(diffX, diffY)

                            if (bboxView.getInnerShapeIdSet().isNotEmpty()) {
                                // For a group, the inner shape IDs are passed instead of the
                                // group's own ID, so connectors attached to children follow the
                                // move.
                                connectorPointsMap.translate(
                                    (diffX * iTalkToZoomView.zoomScale),
                                    (diffY * iTalkToZoomView.zoomScale),
                                    bboxView.getInnerShapeIdSet()
                                )
                            } else {
                                connectorPointsMap.translate(
                                    (diffX * iTalkToZoomView.zoomScale),
                                    (diffY * iTalkToZoomView.zoomScale), setOf(bboxView.getShapeID())
                                )
                            }

                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateShapeTransform(
                                    bboxView.getShapeID(),
                                    bboxView.getTransform()
                                )
                            )
                        }
                    }
                    is BBoxConnectorView -> {
                        bboxView.translate(diffX, diffY)
                    }
                }
                // The cast assumes every selected bbox is a BBoxShapeView, including the fake
                // picture, new connector and connector cases handled above; a bbox of any other
                // type throws ClassCastException here.
                val transform = (bboxView as BBoxShapeView).getTransform()
                // The frame under the shape's centre decides the drop target; for example, left
                // 100, width 40, top 20 and height 10 test the point (120, 25).
                val possibleFrameId = findPossibleFrameId(
                    (transform.pos.left + (transform.dim.width / 2)),
                    (transform.pos.top + (transform.dim.height / 2))
                )
                // A lookup result equal to the slide ID means the centre is not over any frame, so
                // nothing is highlighted.
                if (possibleFrameId != currentSlideState.getCurrentSlideID()) {
                    frameIdUpdateList.add(possibleFrameId)
                }
            }
            /**
             * Update for frame
             • Get All frame from current slideView and update BackgroundColor
             */
            getAllFrames().forEach {
                // Every frame is reset on each move, so a frame the shape has left goes back to
                // transparent.
                if (frameIdUpdateList.contains(it.getShapeId())) {
                    it.setBackgroundColor(Color.GRAY)
                } else {
                    it.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            // This runs after all selected bboxes have moved, so connectors attached to them are
            // recomputed from their final positions.
            fakeUpdateConnectedConnectors()
        }
    }

    /**
     * Rebuilds every bbox from the current selection. Old bboxes are removed first, and the
     * connector points map is fetched again so that new bboxes and later translations share the
     * same instance.
     */
    private fun updateSelectedShapes() {
        removeAllBBox()

        val bboxContainer = getBboxContainer()
        val gridLines = getGridLines()
        // updateBBoxPosition depends on this assignment; calling it before this function has run
        // throws UninitializedPropertyAccessException.
        this.connectorPointsMap = getConnectorPointsMap()


        for (id in currentSlideState.getSelectedShapesList()) {
            val shapeInformation = getShapeInformation(id, findInHierarchy = true)
            val shapeView = shapeInformation.getShapeView()
            val parentShapeView = shapeInformation.getParentShapeView()
            when {
                (shapeView is TableView) -> {
                    bboxContainer.addView(
                        CreateBBox.createTableAdjustmentView(
                            context,
                            currentSlideState,
                            shapeView,
                            parentShapeView,
                            iTalkToZoomView
                        )
                    )
                    // A table always gets its adjustment view; then either a cell bbox or a
                    // whole-table bbox is added, never both.
                    if (currentSlideState.isCellSelected()) {
                        bboxContainer.addView(
                            CreateBBox.createBBoxTableCellView(
                                context,
                                currentSlideState,
                                shapeView,
                                parentShapeView,
                                iTalkToZoomView
                            )
                        )
                    } else {
                        bboxContainer.addView(
                            CreateBBox.createBBoxShapeView(
                                context,
                                currentSlideState,
                                shapeView,
                                parentShapeView,
                                connectorPointsMap,
                                gridLines,
                                snapVolume,
                                iTalkToZoomView,
                                productName
                            )
                        )
                    }
                }
                (shapeView is ConnectorView) -> {
                    bboxContainer.addView(
                        CreateBBox.createBBoxNewConnectorView(
                            context,
                            currentSlideState,
                            shapeView,
                            parentShapeView,
                            connectorPointsMap,
                            gridLines,
                            snapVolume,
                            iTalkToZoomView
                        )
                    )
                }
                (shapeView is PictureView) -> {
                    // In crop mode the picture view type must be CropMode, and every fake position
                    // field must be set, or the cast or !! throws.
                    if (currentSlideState.isPictureCropping()) {
                        val pictureViewCropData =
                            ((currentSlideState.getPictureViewType() as PictureViewType.CropMode).getCropData())
                        val fakePicturePosition = pictureViewCropData.getFakePicturePosition()

                        // The fake picture transform is sent before the bboxes are created.
                        editorEventListener.cropFakeUpdatePictureTransform(
                            id,
                            fakePicturePosition.left!!,
                            fakePicturePosition.top!!,
                            fakePicturePosition.width!!,
                            fakePicturePosition.height!!,
                            fakePicturePosition.flipH!!, fakePicturePosition.flipV!!
                        )

                        // Crop mode adds two bboxes for one picture: the fake one for the full
                        // image and the crop one for the visible region.
                        bboxContainer.addView(
                            CreateBBox.createBBoxFakePictureView(
                                context,
                                currentSlideState,
                                shapeView,
                                parentShapeView,
                                connectorPointsMap,
                                snapVolume,
                                iTalkToZoomView,
                                pictureViewCropData
                            )
                        )

                        (bboxContainer.addView(
                            CreateBBox.createBBoxCropPictureView(
                                context,
                                shapeView,
                                parentShapeView,
                                connectorPointsMap,
                                snapVolume,
                                iTalkToZoomView,
                                pictureViewCropData
                            )
                        ))
                    } else {
                        bboxContainer.addView(
                            CreateBBox.createBBoxShapeView(
                                context,
                                currentSlideState,
                                shapeView,
                                parentShapeView,
                                connectorPointsMap,
                                gridLines,
                                snapVolume,
                                iTalkToZoomView,
                                productName
                            )
                        )
                    }
                }
                (shapeView is GroupShapeView) -> {
                    bboxContainer.addView(
                        CreateBBox.createBBoxShapeView(
                            context,
                            currentSlideState,
                            shapeView,
                            parentShapeView,
                            connectorPointsMap,
                            gridLines,
                            snapVolume,
                            iTalkToZoomView,
                            productName
                        )
                    )
                    // The group bbox is always added; the inner bbox is added on top of it only
                    // when a child is selected.
                    if (currentSlideState.getSelectedInnerShapeID() != null) {
                        bboxContainer.addView(
                            CreateBBox.createBBoxInnerShapeView(
                                context,
                                currentSlideState,
                                shapeView,
                                parentShapeView,
                                connectorPointsMap,
                                gridLines,
                                snapVolume,
                                iTalkToZoomView,
                                productName
                            )
                        )
                    }
                }
                (shapeView is ShapeView || shapeView is ChartView || shapeView is CombinedShapeView || shapeView is FrameView || shapeView is AudioView) -> {
                    bboxContainer.addView(
                        CreateBBox.createBBoxShapeView(
                            context,
                            currentSlideState,
                            shapeView,
                            parentShapeView,
                            connectorPointsMap,
                            gridLines,
                            snapVolume,
                            iTalkToZoomView,
                            productName
                        )
                    )
                }
            }
        }
    }

    /**
     * Every ShapeView's text is rendered again before the spans are applied.
     */
    private fun updateTextHighLight() {
        // Only direct children of the editor container are re-rendered; text inside groups is not
        // walked here.
        for (i in 0 until getEditorContainer().childCount) {
            val baseShapeView = getEditorContainer().getChildAt(i) as BaseShapeView
            if (baseShapeView is ShapeView) {
                baseShapeView.getTextContainer().renderText()
            }
        }

        // Highlighted shapes are looked up through the hierarchy and cast to ShapeView, so a
        // highlight on a shape of any other type throws.
        currentSlideState.getTextHighlightList().forEach {
            (getShapeByID(
                it.getShapeID(),
                findInHierarchy = true
            ) as ShapeView).getTextContainer().getEditText().editableText
                .setSpan(
                    BackgroundColorSpan(Color.parseColor("#CCF57F17")),
                    it.getStartIndex(),
                    it.getEndIndex(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }
}
