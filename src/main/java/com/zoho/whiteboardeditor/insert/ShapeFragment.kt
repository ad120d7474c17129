/*
 * Shows the shape presets as a grid of images and turns a tap into an insert-shape action on the
 * shared editor view model. The image array is read at once. The grid is built inside view.post,
 * which runs after the root view has been laid out, and only then is its column count worked out.
 * The tapped index picks both the preset from WhiteBoardUtil.getPresetList and the connector type,
 * so the image array and the preset list must line up index by index.
 */
package com.zoho.whiteboardeditor.insert

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zoho.notebook.Whiteboard.R
import com.zoho.whiteboardeditor.model.WhiteBoardActionType
import com.zoho.whiteboardeditor.util.WhiteBoardShapeUtil
import com.zoho.whiteboardeditor.util.WhiteBoardUtil
import com.zoho.whiteboardeditor.viewmodel.EditorViewModel

import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
class ShapeFragment : Fragment() {
    @ExperimentalCoroutinesApi
    private val editorViewModel: EditorViewModel by lazy {
        ViewModelProvider(requireActivity()).get(EditorViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shape, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // drawable resources of the shape presets
        val negativePattenImage = WhiteBoardUtil.getArray(view.context)
        //initing view after getting root view calculated
        view.post {
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // The root view is passed after layout, so its size is known when the count is
            // calculated.
            var columnCount = WhiteBoardUtil.calculateColumnCount(
                requireView() as ViewGroup,
                WhiteBoardUtil.ColCountFor.SHAPE
            )
            // A count of 3 becomes 4, and 6 stays 6.
            if (columnCount < 4) { //this 4 is minimum col count.
                columnCount = 4
            }
            val gridLayoutManager = GridLayoutManager(view.context, columnCount)
            // Every item takes exactly one span, so each row holds columnCount presets.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = ShapePresetAdapter(negativePattenImage) { index ->
                val connectorType = if (index == 10) {
                    WhiteBoardShapeUtil.CONNECTOR_TYPE.ONE_SIDE_TAIL
                } else {
                    WhiteBoardShapeUtil.CONNECTOR_TYPE.NO_TAIL_HEAD
                }
                // An index beyond the end of the preset list would throw here.
                val preset = WhiteBoardUtil.getPresetList()[index]
                editorViewModel.performAction(
                    WhiteBoardActionType.EditActionType.InsertShape(preset, connectorType)
                )
            }
        }
    }
}
