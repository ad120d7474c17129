/*
 * Shows the flowchart insert menu: when the shared editor state's bottom menu is a FlowChartShape,
 * it fills a grid of shape and text box presets and, on a tap, sends an insert action. That action
 * carries the connector's transform, type, modifiers, start connection, end point and attachment
 * angle, so the new object joins that connector. State comes from the activity-scoped
 * EditorViewModel and is observed from onStart. Each matching update rebuilds the list and adapter
 * from scratch, and every action goes back through performAction.
 */
package com.zoho.whiteboardeditor.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jallaro.whiteboardeditor.colorPalette.ColorPaletteUtil
import com.zoho.notebook.Whiteboard.R
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.whiteboardeditor.insert.ShapePresetAdapter
import com.zoho.whiteboardeditor.model.FlowChartShape
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.util.WhiteBoardUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class FlowChartShapeFragment : Fragment() {

    /**
     * Scoped to the activity, so this fragment gets the same EditorViewModel as any other fragment
     * asking that activity's provider; it is created on first use.
     */
    private val editorViewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }

    /**
     * States whose bottom menu is anything else are ignored, so other menus' updates leave this
     * grid untouched.
     */
    private fun onWhiteBoardStateChanged(state: WhiteboardState) {
        if (state.visibleBottomMenu is FlowChartShape) {
            populateUI(state)
        }
    }

    /**
     * Rebuilds the whole grid on each call. It reads view with !!, so it must run only while the
     * fragment's view exists, which the viewLifecycleOwner observer in onStart ensures.
     */
    private fun populateUI(state: WhiteboardState) {
        if (state.visibleBottomMenu is FlowChartShape) {
            val shapelist = WhiteBoardUtil.getArray(view?.context).toMutableList()
            val textlist = WhiteBoardUtil.getTextBoxDrawableArray(view?.context)
            // Entries 9 and 10 are left out; the click handler skips the matching presets
            shapelist.removeAt(10)
            // Removing index 10 before 9 drops exactly the original entries 9 and 10; removing 9
            // first would shift the old 10 into slot 9, so entry 11 would be lost instead.
            shapelist.removeAt(9)

            // The check above lets flowChartMenu be used as a FlowChartShape; all the values read
            // from it are captured once and reused by every click below.
            val flowChartMenu = state.visibleBottomMenu
            val connectorType = flowChartMenu.connectorPresetType
            val connectorModifier = ArrayList<Float>()
            connectorModifier.addAll(flowChartMenu.connectorModifiersList)
            val shapeId = flowChartMenu.startConnectedConnectorInfo.shapeId
            val index = flowChartMenu.startConnectedConnectorInfo.connectorIndex
            val connectedInfo = ConnectedConnectorInfo(shapeId, index)
            // Copies the connector's position, size, flips and rotation into a fresh Transform;
            // rotate holds rotAngle truncated toward zero, so 45.7 becomes 45.
            val transform: TransformProtos.Transform = TransformProtos.Transform.newBuilder()
                .also {
                    it.posBuilder.left = flowChartMenu
                        .connectorTransform.pos.left
                    it.posBuilder.top = flowChartMenu
                        .connectorTransform.pos.top
                    it.dimBuilder.width = flowChartMenu
                        .connectorTransform.dim.width
                    it.dimBuilder.height = flowChartMenu
                        .connectorTransform.dim.height
                    it.fliph = flowChartMenu
                        .connectorTransform.fliph
                    it.flipv = flowChartMenu
                        .connectorTransform.flipv
                    it.rotAngle = flowChartMenu
                        .connectorTransform.rotAngle
                    it.rotate = it.rotAngle.toInt()
                }.build()
            val endPointX = flowChartMenu.endPointX
            val endPointY = flowChartMenu.endPointY
            val angleOfAttachment = flowChartMenu.angleOfAttachment
            view!!.findViewById<ConstraintLayout>(R.id.flowchart_holder).visibility =
                View.VISIBLE
            view!!.findViewById<ImageButton>(R.id.arrow)
                .setOnClickListener { editorViewModel.performAction(WhiteBoardActionType.UiActionType.DismissBottomSheet) }
            val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
            var column = WhiteBoardUtil.calculateColumnCount(
                requireView()
                    as ViewGroup,
                WhiteBoardUtil.ColCountFor.SHAPE
            )
            // The grid never has fewer than 4 columns, whatever count calculateColumnCount returns
            // for the current view.
            if (column < 4) {
                column = 4
            }
            recyclerView.layoutManager = GridLayoutManager(view?.context, column)
            val recentColorList = ColorPaletteUtil.Companion.constructUiColorList()
            val bboxRgbList = recentColorList.last().rgbList
            val bBoxColor =
                FloatArray(bboxRgbList.size)
            for (i in bboxRgbList.indices) {
                bBoxColor[i] = bboxRgbList[i].toFloat()
            }
            // Inserted shapes take their color from the first three rgb values of the last palette
            // entry; text boxes use black instead.
            val defaultInsertObjColor =
                Color.rgb(bboxRgbList[0], bboxRgbList[1], bboxRgbList[2])
            // Shape drawables come first, then text box drawables, matching the click handler,
            // which treats selectType below 27 as a shape and 27, 28 and 29 as text box kinds; any
            // other value does nothing.
            val list = (shapelist + textlist).toMutableList()
            recyclerView.adapter =
                ShapePresetAdapter(list) { selectType: Int ->
                    if (selectType < 27) {
                        // Positions from 9 up are shifted by 2 to skip the two removed presets:
                        // selectType 8 picks preset 8, selectType 9 picks preset 11 and selectType
                        // 26 picks preset 28.
                        editorViewModel.performAction(
                            WhiteBoardActionType.EditActionType.FlowChartEditAction.InsertFlowChartShapeObject(
                                transform, connectorType, connectorModifier, connectedInfo, endPointX, endPointY,
                                if (selectType < 9) WhiteBoardUtil.getPresetList()[selectType] else WhiteBoardUtil.getPresetList()[selectType + 2],
                                defaultInsertObjColor, angleOfAttachment
                            )
                        )
                    }
                    // Text boxes reuse the same connector data but a fixed black color; 27, 28 and
                    // 29 choose normal text, characters and check box.
                    if (selectType == 27) {
                        editorViewModel.performAction(
                            WhiteBoardActionType.EditActionType.FlowChartEditAction.InsertFlowChartTextBox(
                                transform, connectorType, connectorModifier,
                                connectedInfo, endPointX, endPointY,
                                WhiteBoardShapeUtil.TEXT_TYPE.NORMAL_TEXT, Color.BLACK, angleOfAttachment
                            )
                        )
                    }
                    if (selectType == 28) {
                        editorViewModel.performAction(
                            WhiteBoardActionType.EditActionType.FlowChartEditAction.InsertFlowChartTextBox(
                                transform, connectorType, connectorModifier,
                                connectedInfo, endPointX, endPointY,
                                WhiteBoardShapeUtil.TEXT_TYPE.CHARACTERS, Color.BLACK, angleOfAttachment
                            )
                        )
                    }
                    if (selectType == 29) {
                        editorViewModel.performAction(
                            WhiteBoardActionType.EditActionType.FlowChartEditAction.InsertFlowChartTextBox(
                                transform, connectorType, connectorModifier,
                                connectedInfo, endPointX, endPointY,
                                WhiteBoardShapeUtil.TEXT_TYPE.CHECK_BOX, Color.BLACK, angleOfAttachment
                            )
                        )
                    }
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching; its flowchart_holder is only made visible once
        // populateUI runs.
        return inflater.inflate(R.layout.fragment_shape, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Observing in onStart with viewLifecycleOwner ties updates to the view; the observer of
        // an earlier start is removed first, and the last one when the view is destroyed.
        editorViewModel.whiteBoardState.removeObservers(viewLifecycleOwner)
        editorViewModel.whiteBoardState.observe(viewLifecycleOwner) { whiteboardState ->
            onWhiteBoardStateChanged(whiteboardState)
        }
    }
}
