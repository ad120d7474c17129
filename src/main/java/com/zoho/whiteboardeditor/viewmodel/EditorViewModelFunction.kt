/*
 * Adapts EditorViewModel to a one-argument Function: classId 0 sends the input, cast to
 * WhiteboardState, to one model method, and any other classId casts it to ShapeSelectionUiModel.
 */
package com.zoho.whiteboardeditor.viewmodel

import androidx.arch.core.util.Function
import com.zoho.whiteboardeditor.model.WhiteboardState
import com.zoho.whiteboardeditor.util.ShapeSelectionUiModel

internal class EditorViewModelFunction(private val model: EditorViewModel, private val classId: Int) : Function<Any, Any> {
    override fun apply(input: Any?): Any?{
        return when(classId) {
            0 -> model.whiteBoardStateLiveData(input as WhiteboardState)
            else -> model.shapeSelectionUiModelLiveData(input as ShapeSelectionUiModel)
        }
    }

}
