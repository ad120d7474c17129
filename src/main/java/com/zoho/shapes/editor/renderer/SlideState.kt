/*
 * Holds the editor's slide view state as one immutable value, covering selections, highlights,
 * toggles, picture and scribble modes and text update behaviour. As a data class, a change is made
 * by copying with altered fields. The helper methods only read fields to answer mode questions.
 */
package com.zoho.shapes.editor.renderer

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer

data class SlideState(
    val selectedShapesList: Set<String> = LinkedHashSet(),
    val cellSelectedList: Set<String> = LinkedHashSet(),
    val selectedInnerShapeID: String? = null,
    val isSnapEnabled: Boolean = true,
    val isGridVisible: Boolean = true,
    val contextPopupVisibility: SlidePopupVisibility = SlidePopupVisibility.Invisible,
    val pictureViewType: PictureViewType = PictureViewType.NormalMode,
    val scribbleStack: ScribbleStack = ScribbleStack(),
    val selectionType: SelectionType = SelectionType.Shape,
    val textSelection: TextSelection = TextSelection(),
    val currentSlideID: String? = null,
    val highlightedShapesList: Set<String> = LinkedHashSet(),
    val textHighlightList: Set<TextHighlight> = LinkedHashSet(),
    val shouldSlideBeShrunk: Boolean = false,
    val isAllowKeyboard: Boolean = false,
    val pathPreviewAnimList: Set<String> = LinkedHashSet(),
    val textUpdateType: TextUpdateType = TextUpdateType.UPDATE_TEXT_DIFF_MATCH
) {
    /**
     * Reads the top of the scribble undo stack. The `!!` and the cast throw if that entry is null
     * or is not ScribbledData.
     */
    fun getCurrentScribbledPath(): ScribbleContainer.ScribbledData {
        return scribbleStack.undoStack.last()!! as ScribbleContainer.ScribbledData
    }

    fun isPictureCropping(): Boolean {
        return pictureViewType is PictureViewType.CropMode
    }

    /**
     * Shares the precondition of getCurrentScribbledPath. Any mode other than InvisibleMode counts
     * as scribbling.
     */
    fun isScribbleMode(): Boolean {
        val scribbledData = getCurrentScribbledPath()
        return scribbledData.scribbleMode != ScribbleContainer.ScribbleMode.InvisibleMode
    }

    /**
     * True once at least one cell ID is selected.
     */
    fun isCellSelected() = cellSelectedList.isNotEmpty()
}
