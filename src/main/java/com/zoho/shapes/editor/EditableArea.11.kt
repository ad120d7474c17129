package com.zoho.shapes.editor

import android.content.Context
import android.graphics.PointF
import android.widget.FrameLayout
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorEditingData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorReRouting
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxCropPictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

class EditableArea(context: Context): FrameLayout(context),
    ShapeEventListener, ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    private lateinit var connectorPointsMap: ConnectorPointsMap

    private var iAppsEventListener: IAppsEventListener? = null

    internal lateinit var currentSlideState: SlideState

    internal lateinit var editorEventListener: EditorEventListener


    override fun onBBoxResize(shapeID: String, bBox_touch_mode: BBoxView.BBoxTouchMode, angle: Float, xPer: Float, yPer: Float) {
        if (currentSlideState.selectedInnerShapeID == null) {
            for(selectedShapeID in currentSlideState.selectedShapesList){
                var bBoxView = getShapeInformation(selectedShapeID, true)
                val view = bBoxView.shapeView!!
                val group = bBoxView.parentShapeView
                // Each selected shape is handled by the kind of its bbox. A selected ID with no
                // bbox matches no branch and is skipped.
                when (val bbox = getBboxContainer().getBboxByID(selectedShapeID)) {
                    is BBoxFakePictureView -> {
                        // crop mode
                        if (view.shapeId == shapeID) {
                            bbox.also {
                                it.onBBoxResize(xPer, yPer, angle)
                                it.updateLayoutParams()
                            }.apply {
                                // Runs on the bbox after its resize and relayout, so the transform
                                // sent is the one just resized.
                                editorEventListener.cropFakeUpdatePictureTransform(shapeID, transform.pos.left, transform.pos.top, transform.dim.width, transform.dim.height, transform.fliph, transform.flipv)
                            }
                        } else {
                            (getBboxContainer().getBboxByID("BBOX_CROP_PICTURE_VIEW") as BBoxCropPictureView).also {
                                it.onBBoxResize(xPer, yPer, angle)
                                it.updateLayoutParams()

                                // The crop frame's new bounds are copied onto the fake picture
                                // bbox so both show the same crop area.
                                val transform = it.transform
                                (bbox as BBoxFakePictureView).setCropPictureDimensions(transform.pos.left, transform.pos.top, transform.dim.width, transform.dim.height, transform.fliph, transform.flipv)
                                bbox.reDrawBBoxView()
                            }
                        }
                        // A fake picture bbox means crop mode, so the loop and the connector
                        // update that follows are both skipped once the first one is met.
                        return
                    }
                    is BBoxNewConnectorView -> {
                        bbox.onBBoxResize(xPer, yPer, angle)
                        bbox.updateLayoutParams()

                        val currTransform = bbox.transform

                        // Only the connector under the finger is re-routed to a preset geometry.
                        // Other selected connectors keep their shape and are only moved into their
                        // group's space.
                        if (view.shapeId == shapeID) {
                            // Change generated TRANSFORM to preset geometry transform.
                            val presetConnTransform = ConnectorReRouting.getReRoutedConnector(
                                ConnectorEditingData(
                                currTransform.pos.left,
                                currTransform.pos.top,
                                currTransform.dim.width,
                                currTransform.dim.height,
                                currTransform.fliph,
                                currTransform.flipv,
                                currTransform.rotAngle,
                                bbox.maintainAspectRatio,
                                bbox.shapeGeometryType,
                                bbox.modifiersList
                            ), connectorPointsMap, bbox.startConnectedConnectorInfo, bbox.endConnectedConnectorInfo)

                            // The re-routed values are rebuilt as a Transform and made relative to
                            // the parent group before they are sent, so the listener gets
                            // group-relative coordinates. Rotate takes the truncated integer of
                            // rotAngle.
                            val generatedTransform = CreateBBox.reGenerateTransform(TransformProtos.Transform.newBuilder().apply {
                                posBuilder.left = presetConnTransform.left
                                posBuilder.top = presetConnTransform.top
                                dimBuilder.width = presetConnTransform.width
                                dimBuilder.height = presetConnTransform.height
                                fliph = presetConnTransform.flipH
                                flipv = presetConnTransform.flipV
                                rotate = presetConnTransform.rotation.toInt()
                                rotAngle = presetConnTransform.rotation
                            }.build(), group)

                            editorEventListener.fakeUpdateConnector(bbox.shapeID, generatedTransform.pos.left, generatedTransform.pos.top,
                                generatedTransform.dim.width,generatedTransform.dim.height, generatedTransform.fliph, generatedTransform.flipv
                                , generatedTransform.rotAngle, presetConnTransform.presetType, presetConnTransform.modifiersList)

                            // The iApps listener is optional; with none set, only the editor
                            // listener hears of the change.
                            iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateConnectorData(bbox.shapeID, generatedTransform,presetConnTransform.presetType, presetConnTransform.modifiersList))
                        } else {
                            // Only regenerate the transform relative to the parent group.
                            val presetConnTransform = CreateBBox.reGenerateTransform(currTransform, group)

                            editorEventListener.fakeUpdateConnector(bbox.shapeID, presetConnTransform.pos.left, presetConnTransform.pos.top,
                                presetConnTransform.dim.width, presetConnTransform.dim.height, presetConnTransform.fliph, presetConnTransform.flipv
                                , presetConnTransform.rotAngle, bbox.currentPresetType, bbox.modifiersList)

                            iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateConnectorData(bbox.shapeID, presetConnTransform, bbox.shapeGeometryType, bbox.modifiersList))
                        }

                        // Finally need to update connectors for rendering connector.
                        connectorPointsMap.resize(mapOf(bbox.shapeID to currTransform))
                    }
                    is BBoxShapeView -> {
                        bbox.onBBoxResize(xPer, yPer, angle)
                        bbox.updateLayoutParams()

                        // A bbox that holds inner shapes is a group: every child's connector
                        // points are recomputed from the group's new transform, where a single
                        // shape only needs its own entry resized.
                        if (bbox.innerShapeIdSet.isNotEmpty()){
                            val groupShapeView = getShapeByID(bbox.shapeID,true) as GroupShapeView
                            connectorPointsMap.putAll(groupShapeView.getAllShapeObjectsConnectorPointsMap(bbox.transform))
                        }else{
                            connectorPointsMap.resize(mapOf(bbox.shapeID to bbox.transform))
                        }

                        iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateShapeTransform(bbox.shapeID,bbox.transform))
                    }
                    is BBoxConnectorView -> {
                        // Old-style connectors move through the touch mode and percentages, with
                        // no angle and no connector map change.
                        bbox.updateTransform(bBox_touch_mode, xPer, yPer)
                    }
                }

            }

        }

        else {
            // While a shape inside a group is selected, only that inner shape's bbox moves, and
            // only when the touch came from it. Smart elements are left alone.
            if (shapeID == currentSlideState.selectedInnerShapeID) {
                val groupShapeView = getShapeByID(currentSlideState.selectedShapesList.first(),true) as GroupShapeView

                if (!groupShapeView.isSmartElement) {
                    (getBboxContainer().getBboxByID(shapeID)!! as BBoxShapeView).also {
                        it.onBBoxResize(xPer, yPer, angle)
                        it.updateLayoutParams()
                    }
                }
            }
            // Returns early so connected connectors are not refreshed for inner-shape edits.
            return
        }
        // Runs after every selected bbox is resized, so connectors attached to moved shapes follow
        // their new positions.
        fakeUpdateConnectedConnectors()
    }

    override fun onBBoxSingleTapConfirmed(shapeID: String) {
        // Throws if no slide is current; a tap is expected only with a slide loaded.
        editorEventListener.onEventTriggered(ViewEventType.BBox.SingleTapConfirmed(shapeID, currentSlideState.currentSlideID!!))
    }

    override fun onBboxEventEnded(shapeID: String, transform: TransformProtos.Transform) {
        // The transform given is not used; ending the event is keyed by shape ID alone.
        onShapeEventEnded(shapeID, true)
    }

    override fun onBboxRotate(shapeId: String, incrementedAngle: Float, rotationAnglePoint: PointF) {
        if (currentSlideState.selectedInnerShapeID == null) {
            for(selectedShapeID in currentSlideState.selectedShapesList){
                // Rotation applies to every selected bbox, each by the same incremented angle.
                val bbox = getBboxContainer().getBboxByID(selectedShapeID)
                if (bbox is BBoxConnectorView) {
                    bbox.setRotate(incrementedAngle)
                } else if (bbox is BBoxFakePictureView) {
                    // disable rotation
                    return
                } else if (bbox is BBoxNewConnectorView) {
                    val bboxConnectorView = (bbox as BBoxNewConnectorView)

                    val shapeTransform = bboxConnectorView.transform
                    // Wraps the sum into range: 350 + 20 = 370 becomes 10, and 10 - 30 = -20
                    // becomes 340. The result stays in range only while the current rotation is
                    // already in 0..360 and one step is under 360 in size; exactly 360 is kept as
                    // is.
                    bboxConnectorView.rotation = if (bboxConnectorView.rotation + incrementedAngle > 360) {
                        bboxConnectorView.rotation + incrementedAngle - 360
                    } else if (bboxConnectorView.rotation + incrementedAngle < 0) {
                        bboxConnectorView.rotation + 360 + incrementedAngle
                    } else {
                        bboxConnectorView.rotation + incrementedAngle
                    }

                    // The transform was read before the new rotation was set, so the rotAngle sent
                    // is the old one. The new angle reaches the connector map below.
                    editorEventListener.fakeUpdateConnector(bboxConnectorView.shapeID, shapeTransform.pos.left, shapeTransform.pos.top,
                        shapeTransform.dim.width, shapeTransform.dim.height, shapeTransform.fliph, shapeTransform.flipv
                        , shapeTransform.rotAngle, bboxConnectorView.currentPresetType, bboxConnectorView.modifiersList)

                    connectorPointsMap.rotate(mapOf(bboxConnectorView.shapeID to bboxConnectorView.rotation))
                } else if (bbox is BBoxShapeView) {
                    val shapeView = getShapeByID(selectedShapeID,false)
                    // Tables and charts do not rotate, yet their current rotation is still
                    // reported to iApps below.
                    if (shapeView !is TableView && shapeView !is ChartView) {
                        (bbox.also {
                            // Same wrap-around as for connectors, e.g. 5 - 10 = -5 becomes 355.
                            it.rotation = if (it.rotation + incrementedAngle > 360) {
                                it.rotation + incrementedAngle - 360
                            } else if (it.rotation + incrementedAngle < 0) {
                                it.rotation + 360 + incrementedAngle
                            } else {
                                it.rotation + incrementedAngle
                            }
                        } as BBoxShapeView).setRotationTouchPoint(rotationAnglePoint)

                        with(bbox){
                            // A group refreshes all children's connector points from its
                            // transform; a single shape records only its new angle.
                            if (innerShapeIdSet.isNotEmpty()){
                                val groupShapeView = getShapeByID(shapeID,false) as GroupShapeView
                                connectorPointsMap.putAll(groupShapeView.getAllShapeObjectsConnectorPointsMap(transform))
                            }else{
                                connectorPointsMap.rotate(mapOf(shapeID to rotation))
                            }
                        }
                    }
                    with(bbox){
                        iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateShapeRotation(shapeID, bbox.rotation))
                    }
                }

            }

        } else {
            if (shapeId == currentSlideState.selectedInnerShapeID) {
                val groupShapeView = getShapeByID(currentSlideState.selectedShapesList.first(),true) as GroupShapeView

                // Inner shapes of a smart element cannot be rotated. For others, only the touch
                // point is updated here and no angle is applied.
                if (!groupShapeView.isSmartElement) {
                    (getBboxContainer().getBboxByID(shapeId)!! as BBoxShapeView).setRotationTouchPoint(rotationAnglePoint)
                }
            }
            return
        }

        // After rotating [Parent]shape fake ui updation for connected connectors
        fakeUpdateConnectedConnectors()
    }

    override fun onCellList(shapeID: String, cellList: List<String>) {
        // Passes the selected cells of a table on to the editor, tagged with the current slide,
        // which must be set.
        editorEventListener.onEventTriggered(ViewEventType.Table.AddCellCellSelectedList(shapeID, cellList, currentSlideID = currentSlideState.currentSlideID!!))
    }

}
