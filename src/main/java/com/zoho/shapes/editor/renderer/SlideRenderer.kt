/*
 * Contract that a slide's view layer implements so the editor can look up, add and remove shape
 * and anchor views by id or index, apply a new SlideState through renderSlide, and reposition
 * comment threads, reactions, audio views and the bounding box.
 */
package com.zoho.shapes.editor.renderer

import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.CommentThreadPosition
import com.zoho.shapes.editor.ReactionsPosition
import com.zoho.shapes.editor.ViewEventType
import com.zoho.shapes.view.AnchorView
import com.zoho.shapes.view.BaseShapeView

interface SlideRenderer {
    fun getSlideID() : String

    fun handleEvent(viewEventType : ViewEventType)

    fun getShapeByID(selectedShapeID : String, findInHierarchy : Boolean): BaseShapeView?

    fun getShapeByIndex(shapeIndex : Int) : BaseShapeView?

    fun getAnchorById(selectedShapeID : String): AnchorView?

    fun getAnchorByIndex(shapeIndex : Int): AnchorView?

    fun addViewToEditorContainer(shapeView : BaseShapeView, shapeIndex : Int)

    /**
     * Puts a child shape view at innerShapeIndex inside an existing parent shape view instead of
     * directly in the editor container.
     */
    fun addInnerViewToParentView(innerShapeView: BaseShapeView, innerShapeIndex: Int, parentShapeView: BaseShapeView)

    fun addViewToAnchorContainer(anchorView : AnchorView, shapeIndex : Int)

    fun deleteViewFromEditorContainer(shapeView : BaseShapeView)

    /**
     * Overload that removes a view by its position rather than by view reference.
     */
    fun deleteViewFromEditorContainer(shapeIndex : Int)

    fun indicesOfSelectedShapesList(): List<Int>

    fun indicesOfAllShapesList() : List<Int>

    val currentSlideScale: Float

    fun updateHighlightedShapes()

    /**
     * When callers leave updateFocus out, it is false, so focus changes only happen if a caller
     * asks for them.
     */
    fun renderSlide(newState: SlideState, currentSlide : Boolean, updateFocus : Boolean = false)

    fun updateMenuState(isMenuVisible : Boolean)

    fun getEditorContainerLocationOnScreen(): IntArray

    fun reRenderCommentsContainer(commentThreadsPosition : MutableList<CommentThreadPosition>)

    fun insertNewCommentThreads(commentThreadsPosition: MutableList<CommentThreadPosition>)

    fun reRenderAudioView(shapeId : String)

    fun updateBBox()

    fun reRenderCommentListPosition(shapeId: String, transform: TransformProtos.Transform)

    fun reRenderReaction(reactionPositionsList: List<ReactionsPosition>)

    fun deleteCommentListPosition(shapeId: String)

    fun changeFocusCursorToShape()
}
