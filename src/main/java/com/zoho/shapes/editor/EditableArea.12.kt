package com.zoho.shapes.editor

import android.content.Context
import android.util.AttributeSet
import android.view.MenuItem
import android.widget.FrameLayout
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorEditingData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorReRouting
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.util.Constants
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

class EditableArea @JvmOverloads constructor(
        context: Context,
        private var importedAttrSet: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, importedAttrSet, defStyleAttr), ShapeEventListener, ZoomViewListener,
        SlideRenderer, ShapeView.AutoFitListener {

    /**
     * These lateinit fields must be assigned before any callback runs. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var currentSlideState: SlideState
    internal lateinit var editorEventListener: EditorEventListener
    private lateinit var connectorPointsMap: ConnectorPointsMap
    private var iAppsEventListener: IAppsEventListener? = null

    /*----------------------------------- UL callbacks ----------------------------------------*/


    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        editorEventListener.onTextSelectionChanged(selStart, selEnd)
    }

    /*-----------------------------------Table UL callbacks -------------------------------------*/

    override fun onTableStateChange(shapeID: String) {
        // Every table and connector event requires currentSlideID to be set. A null slide id
        // throws at the `!!`.
        editorEventListener.onEventTriggered(ViewEventType.Table.CornerBoxTap(shapeID, currentSlideState.currentSlideID!!))
    }

    override fun onTableMove(viewEventType: ViewEventType) {
        editorEventListener.onEventTriggered(viewEventType)
    }

    override fun onTableRowColumnResize(value: Float, index: Int, type: Constants.TableEditActions, maxRowHeight: IntArray) {
        editorEventListener.onEventTriggered(
                ViewEventType.Table.TableRowOrColumnResize(
                        value = value, index = index, type = type,
                        arrayRowHeight = maxRowHeight,
                        currentViewedSlideId = currentSlideState
                                .currentSlideID!!
                )
        )
    }

    override fun onTableEditActions(index: Int, type: Constants.TableEditActions) {
        editorEventListener.onEventTriggered(
                ViewEventType.Table.TableEditActions(
                        type,
                        currentViewedSlideId = currentSlideState.currentSlideID!!
                )
        )
    }

    /*--------------------------------End  Table UL callbacks -----------------------------------*/

    fun onItemSelected(item: MenuItem): Boolean {
        return editorEventListener.onItemSelected(item)
    }

    override fun onTextCopy(selStart: Int, selEnd: Int) {
        editorEventListener.onTextCopy(selStart, selEnd)
    }

    override fun onTextCut(textAction: TextAction) {

        var isGroupShape: Boolean
        var groupShapeView: BaseShapeView? = null
        var groupShapeID: String? = null

        val shapeID = textAction.shapeID

        // A non-null parent id sends the cut down the table path. Only a TableView parent gets its
        // selected cell set; other parents pass the action on unchanged.
        val selectedShapeID = getParentShapeID(shapeID)

        when {
            selectedShapeID != null -> {
                isGroupShape = false
                val renderedShape = getShapeByID(selectedShapeID, true)

                if (renderedShape != null && renderedShape is TableView) {
                    val tableView = renderedShape as TableView
                    tableView.renderText = true
                    tableView.selectedCell = getShapeByID(textAction.shapeID, true) as ShapeView?
                }
            }
            // With no parent, the first selected shape decides whether the cut goes through a
            // group. The `!!` requires that selected shape to be rendered.
            currentSlideState.selectedShapesList.isNotEmpty() -> {
                groupShapeID = currentSlideState.selectedShapesList.first()
                groupShapeView = getShapeByID(groupShapeID, true)!!

                // A selected group shape routes the cut through the group, even when the
                // text shape is not one of its children
                if (groupShapeView is GroupShapeView) {
                    if (groupShapeView.getSetOfShapeIdInGroupShape().contains(textAction.shapeID)) {
                        groupShapeView.renderText = true
                        groupShapeView.selectedInnerShape = getShapeByID(textAction.shapeID, true) as ShapeView?
                    }
                    isGroupShape = true
                } else {
                    isGroupShape = false
                }
            }
            else -> {
                isGroupShape = false
            }
        }

        // When isGroupShape is true, groupShapeView and groupShapeID were set by the group branch
        // above, so the cast cannot meet a null.
        if (isGroupShape) {
            val groupshape = (groupShapeView as GroupShapeView).groupShape

            // The group is wrapped as a GROUPSHAPE shape object so the listener receives the whole
            // group, not the inner text shape.
            val groupshapeObject = ShapeObjectProtos.ShapeObject.newBuilder()

            groupshapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
            groupshapeObject.groupshape = groupshape

            val groupshapeTextAction = TextAction(
                    textAction.si,
                    textAction.ei, textAction.value, textAction.opType, textAction.autoFitType,
                    groupshapeObject.build()
            )

            // The child id must be recorded before shapeID is replaced by the group id. After the
            // swap, the child is reachable only through this field.
            groupshapeTextAction.setChildShapeID(textAction.shapeID)
            groupshapeTextAction.shapeID = groupShapeID

            editorEventListener.onTextCut(groupshapeTextAction)
        } else {
            editorEventListener.onTextCut(textAction)
        }
    }

    override fun onModifiersChange(shapeID: String, modifierList: ArrayList<Float>) {
        editorEventListener.onConnectorModifierUpdated(shapeID, modifierList)
    }

    /*----------------------------------FlowChart UL callbacks -------------------------------------------*/

    override fun onInsertFlowChartConnector(fromX: Float, fromY: Float, toX: Float, toY: Float, startConnectedConnectorInfo: ConnectedConnectorInfo) {
        getBboxContainer().addView(CreateBBox.createFlowChartConnectorView(fromX, fromY, toX, toY, startConnectedConnectorInfo, getConnectorView))
        // The connector view is added before the pointer-down event is sent. The later resize and
        // end callbacks look it up in the bbox container.
        editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointDown(currentViewedSlideId = currentSlideState.currentSlideID!!))

    }

    override fun onResizeFlowChartConnector(diffX: Float, diffY: Float, endConnectedConnectorInfo: ConnectedConnectorInfo) {
        val bboxContainer = getBboxContainer()
        // This takes the first ConnectorView child of the bbox container, which
        // onInsertFlowChartConnector added. If there is none, the `!!` below throws, so a resize
        // must never arrive before an insert.
        val connectorViewIndex = (0 until bboxContainer.childCount).firstOrNull { index ->
            bboxContainer.getChildAt(index) is ConnectorView
        }
        val connectorView = getBboxContainer().getChildAt(connectorViewIndex!!)

        var connectorToEdit = connectorView as ConnectorView
        val data = CreateBBox.generateTransform(connectorToEdit, null)
        val editingData = ConnectorEditingData(
                data.pos.left,
                data.pos.top,
                data.dim.width,
                data.dim.height,
                data.fliph,
                data.flipv,
                data.rotAngle,
                connectorToEdit.isAspectRatioMaintained,
                connectorToEdit.presetType,
                ArrayList(connectorToEdit.modifiersList)
        )
        // The end point is moved by the drag delta before rerouting, so the router works from the
        // new end position and the unchanged start connection.
        editingData.resizeEndPoint(diffX, diffY)

        val startConnectedShapeInfo = ConnectedConnectorInfo(connectorToEdit.startConnection.id, connectorToEdit.startConnection.index)

        val connectorReReoutingData = ConnectorReRouting.getReRoutedConnector(editingData, connectorPointsMap, startConnectedShapeInfo, endConnectedConnectorInfo)

        val reRoutedTransform = TransformProtos.Transform.newBuilder().apply {
            posBuilder.left = connectorReReoutingData.left
            posBuilder.top = connectorReReoutingData.top
            dimBuilder.width = connectorReReoutingData.width
            dimBuilder.height = connectorReReoutingData.height
            fliph = connectorReReoutingData.flipH
            flipv = connectorReReoutingData.flipV
            // `rotate` holds the truncated integer angle while `rotAngle` keeps the fraction. For
            // example, 45.7 gives rotate 45 and rotAngle 45.7.
            rotate = connectorReReoutingData.rotation.toInt()
            rotAngle = connectorReReoutingData.rotation
        }.build()

        // The rerouted transform is converted back through CreateBBox before it is applied to the
        // view, so the view gets the same form that generateTransform produced.
        var updatedConnectorTransform = CreateBBox.reGenerateTransform(reRoutedTransform, null)

        // This updates only the connector view, including its end connection. No event is sent
        // here; the commit happens in onFlowChartConnectorEventEnded.
        connectorToEdit.fakeUpdateConnectorData(
                updatedConnectorTransform.pos.left,
                updatedConnectorTransform.pos.top,
                updatedConnectorTransform.dim.width,
                updatedConnectorTransform.dim.height,
                updatedConnectorTransform.fliph,
                updatedConnectorTransform.flipv,
                updatedConnectorTransform.rotAngle,
                connectorReReoutingData.presetType,
                connectorReReoutingData.modifiersList,
                endConnectedConnectorInfo.shapeId,
                endConnectedConnectorInfo.connectorIndex
        )

    }

    override fun onFlowChartConnectorEventEnded(rawX: Float, rawY: Float, endPointX: Float, endPointY: Float) {

        // Same lookup as in the resize callback. It throws if the bbox container holds no
        // ConnectorView.
        val connectorView = getBboxContainer().getChildAt((0 until getBboxContainer().childCount).firstOrNull { index ->
            getBboxContainer().getChildAt(index) is ConnectorView
        }!!)

        val data = CreateBBox.generateTransform(connectorView as ConnectorView, null)
        val editingData = ConnectorEditingData(data.pos.left, data.pos.top, data.dim.width, data.dim.height, data.fliph, data.flipv, data.rotAngle, connectorView.isAspectRatioMaintained, connectorView.presetType, ArrayList(connectorView.modifiersList))

        // Start and end connections are read back from the view, so the end set during the last
        // resize decides which branch runs below.
        val startConnectedShapeInfo = ConnectedConnectorInfo(connectorView.startConnection.id, connectorView.startConnection.index)
        val endConnectedConnectorInfo = ConnectedConnectorInfo(connectorView.endConnection.id, connectorView.endConnection.index)

        val connectorReRoutingData = ConnectorReRouting.getReRoutedConnector(editingData, connectorPointsMap, startConnectedShapeInfo, endConnectedConnectorInfo)

        val transformBuilder = TransformProtos.Transform.newBuilder()
        transformBuilder.posBuilder.left = connectorReRoutingData.left
        transformBuilder.posBuilder.top = connectorReRoutingData.top
        transformBuilder.dimBuilder.width = connectorReRoutingData.width
        transformBuilder.dimBuilder.height = connectorReRoutingData.height
        transformBuilder.fliph = connectorReRoutingData.flipH
        transformBuilder.flipv = connectorReRoutingData.flipV
        transformBuilder.rotate = connectorReRoutingData.rotation.toInt()
        transformBuilder.rotAngle = connectorReRoutingData.rotation

        // An empty end shape id means the connector was dropped on no shape, so a new shape is
        // requested at the raw touch point. Otherwise the connector is committed between two
        // existing shapes.
        if (endConnectedConnectorInfo.shapeId.isEmpty()) {
            editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointUp.NewShapeFromUI(
                    currentViewedSlideId = currentSlideState.currentSlideID!!,
                    x = rawX,
                    y = rawY,
                    transform = transformBuilder.build(),
                    presetType = connectorReRoutingData.presetType,
                    modifierList = connectorReRoutingData.modifiersList,
                    startConnectedConnectorInfo = startConnectedShapeInfo,
                    endPointX = endPointX,
                    endPointY = endPointY,
                    angleOfConnectedPoint = connectorReRoutingData.angleOfAttachment.second
            ))
        } else {
            editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointUp.ExistingShape(
                    currentViewedSlideId = currentSlideState.currentSlideID!!,
                    transform = transformBuilder.build(),
                    presetType = connectorReRoutingData.presetType,
                    modifierList = connectorReRoutingData.modifiersList,
                    startConnectedConnectorInfo = startConnectedShapeInfo,
                    endConnectedConnectorInfo = endConnectedConnectorInfo
            ))
            // Connection points are hidden only after attaching to an existing shape. In the
            // new-shape branch they stay visible.
            getBboxContainer().hideShapeConnectorPoints()
        }
    }

    /*----------------------------------END FlowChart UL callbacks ----------------------------------------*/

    override fun onKeyboardStateChanged(resultCode: Int) {
        editorEventListener.onKeyboardStateChanged(resultCode)
    }

    /**
     * The editor listener always gets the event first. The iApps listener is notified afterwards,
     * and only if one is set.
     */
    override fun onEventTriggered(viewEventType: ViewEventType) {
        editorEventListener.onEventTriggered(viewEventType)
        iAppsEventListener?.let {
            when (viewEventType) {
                is ViewEventType.Shape.SingleTapConfirmed -> {
                    // The iApps listener receives a copy of the slide state whose selection is
                    // only the tapped shape. currentSlideState itself is left unchanged.
                    it.performEvent(OnEventType.OnTriggerNewState(
                            currentSlideState = currentSlideState.copy(
                                    selectedShapesList = setOf(viewEventType.id)
                            )
                    ))
                }
                is ViewEventType.Shape.Move,
                is ViewEventType.Shape.Rotate,
                is ViewEventType.Shape.Up -> {
                    handleEvent(viewEventType)
                }
                else -> {
                }
            }
        }
    }
}
