package com.zoho.shapes.editor

import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.zoho.shapes.ConnectorProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SelectionType
import com.zoho.shapes.editor.renderer.SlidePopupVisibility
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.view.AudioView
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView

class EditableArea(context: Context) : FrameLayout(context), ShapeEventListener,
    ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    lateinit var getConnectorView: (ConnectorProtos.Connector) -> BaseShapeView

    private var iAppsEventListener: IAppsEventListener? = null

    internal lateinit var editorEventListener: EditorEventListener

    private lateinit var iTalkToZoomView: ITalkToZoomView

    internal lateinit var currentSlideState: SlideState

    override fun onTextPaste(selStart: Int, selEnd: Int, shapeView: ShapeView) {
        // A text paste inside a table cell marks the parent table to render text and records the
        // pasted cell as the selected cell.
        shapeView.shapeId.let { shapeID ->
            getParentShapeID(shapeID)?.let { parentID ->
               val shape = getShapeByID(parentID, true)
               if (shape is TableView) {
                   shape.renderText = true
                   shape.selectedCell = getShapeByID(shapeView.shapeId, true) as ShapeView?
               }
           } ?: run {
               // Where there is no parent ID, the paste is traced back to a group, but only if the
               // first selected shape is a group that holds the pasted shape.
               if(currentSlideState.selectedShapesList.isNotEmpty()) {
                   val shape = getShapeByID(currentSlideState.selectedShapesList.first(), false)
                   if (shape is GroupShapeView) {
                       if (shape.setOfShapeIdInGroupShape.contains(shapeView.shapeId)) {
                           shape.renderText = true
                           shape.selectedInnerShape = shapeView
                       }
                   }
               }
           }
        }
        // The editor is told about the paste in every case, whether or not a table or group was
        // updated.
        editorEventListener.onTextPaste(selStart, selEnd)
    }

    override fun onTextTouch() {
        editorEventListener.onTextTouched()
    }

    /**
     * Every audio view except the given shape has its player reset, so only one player keeps its
     * state. If the ID does not resolve to a view, all audio views are reset.
     */
    override fun reRenderAudioView(shapeId: String ) {
        val audioShape = (getShapeInformation(shapeId, true).shapeView)
        for(i in 0 until editorContainer.childCount){
            // This assumes every child of the editor container is a BaseShapeView; any other child
            // makes the cast throw.
            val shape = editorContainer.getChildAt(i) as BaseShapeView
            audioShape?.let{
                if(shape is AudioView) {
                    val audio1 = shape as AudioView
                    if (audio1.getShapeId() != audioShape.getShapeId()) {
                        shape.resetPlayer()
                    }
                }
            } ?: kotlin.run {
                if(shape is AudioView)
                    shape.resetPlayer()
            }
        }
    }
    override fun reDrawBBox() {
        updateSelectedShapes()
    }
    override fun reRenderCommentsContainer(commentThreadsPosition : List<CommentThreadPosition>) {
        commentsContainer.reRender(commentThreadsPosition, EditableAreaReRenderCommentsContainerListener(editorEventListener))
    }

    override fun reRenderCommentListPosition(shapeId: String, transform: TransformProtos.Transform) {
        commentsContainer.reRenderCommentListPosition(shapeId, transform)
    }

    override fun reRenderReaction(reactionPositionsList: List<ReactionsPosition>) {
        reactionContainer.reRenderReactions(reactionPositionsList, EditableAreaReRenderReactionListener(editorEventListener), EditableAreaReRenderReactionListenerTwo(editorEventListener))
    }

    override fun renderSlide(
        newState: SlideState,
        currentSlide: Boolean,
        updateFocus: Boolean
    ) {
        // Drops any state built for another slide, so this area only ever renders its own slide;
        // the current state stays as it was.
        if (newState.currentSlideID != getSlideID()) {
            Log.e("Illegal State Exception", "State with wrong SlideID")
            return
        }
        // The previous state must be captured before the swap, because every block below compares
        // it with the new state to run only the updates whose inputs changed.
        val previousState = currentSlideState
        currentSlideState = newState
        /**
         * Picture Crop
         */
        if (newState.isPictureCropping != previousState.isPictureCropping) {
            updateSelectedShapes()

        }

        /**
         * Selected Shape Update if the Selected Shape List is not Equal
         */
        if (previousState.selectedShapesList != newState.selectedShapesList) {
            updateSelectedShapes()
            // Embed handling is reset for the shapes that were selected before, so it needs the
            // old list, not the new one.
            editorContainer.resetEmbedVariables(previousState.selectedShapesList)
        }
        /**
         * Selected Cell List Update if the Selected Cell List is not Equal
         */
        if ((previousState.cellSelectedList != newState.cellSelectedList)) {
            updateSelectedShapes()
        }


        if(previousState.selectedInnerShapeID != newState.selectedInnerShapeID ){
            updateSelectedShapes()
        }
        /**
         * Updates the grid visibility when it changes
         */
        if ((previousState.isGridVisible != newState.isGridVisible)) {
            setIsGridVisible(newState.isGridVisible)
        }
        /**
         * Updates snapping when it changes
         */
        if ((previousState.isSnapEnabled != newState.isSnapEnabled)) {
           setIsSnapEnable(newState.isSnapEnabled)
        }

        if(previousState.scribbleStack != newState.scribbleStack){
           scribbleContainer.setScribbleMode(newState.isScribbleMode, currentPath = newState.currentScribbledPath, stateListener = EditableAreaRenderSlideListener(editorEventListener))
        }

        /**
         * Show or Hide Context Menu
         */
        if (previousState.contextPopupVisibility != newState.contextPopupVisibility) {
            when (val contextPopupVisibility = newState.contextPopupVisibility) {
                is SlidePopupVisibility.Invisible -> {
                    hidePopUp()
                }

                is SlidePopupVisibility.Visible -> {
                    restorePopUp(
                            contextPopupVisibility.x,
                            contextPopupVisibility.y,
                            contextPopupVisibility.menuStyle
                    )
                }
            }
        }
        if (previousState.selectionType != newState.selectionType) {
            when (val selectionType = newState.selectionType) {
                is SelectionType.Cursor -> {
                    // A cursor is placed only for a single selected shape with a selection range
                    // that starts at zero or later and does not run backwards.
                    if (newState.selectedShapesList.size == 1 && newState.textSelection.startIndex <= newState.textSelection.endIndex && newState.textSelection.startIndex >= 0) {

                        val selectedShape = newState.selectedShapesList.first()
                        var baseShape = selectedShape
                        getShapeByID(baseShape, true)?.let { shape ->
                            if (shape is TableView) {
                                if (newState.isCellSelected) {
                                    // When a table cell is selected, focus goes to that cell, not
                                    // to the table.
                                    baseShape = newState.cellSelectedList.first()
                                }
                            }
                        }

                        /**
                         * Focus mode passed to the text view, depending on whether the keyboard is allowed
                         */
                        val noTextType = when (newState.isAllowKeyboard) {
                            true -> 1
                            false -> 3
                        }

                        // The non-null assertion assumes the selected shape or cell is still
                        // present in the editor; a missing ID throws here.
                        var shape = getShapeByID(baseShape, true)!!
                        // For a group with a selected inner shape, the inner shape takes over,
                        // provided it can be looked up.
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE && newState.selectedInnerShapeID != null) {
                            val innerShape = editorContainer.getShapeInformation((newState.selectedInnerShapeID)!!, true).shapeView
                            if (innerShape != null) {
                                shape = innerShape
                            }
                        }
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                            val textShape = shape as ShapeView
                            textShape.requestTextFocus(this, noTextType)
                            textShape.textContainer.editText.updateTextSelection(newState.textSelection.startIndex, newState.textSelection.endIndex)
                        }
                        // This asks for text focus on the inner shape again by ID, and the cast
                        // throws if that ID does not resolve to a ShapeView.
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE && newState.selectedInnerShapeID != null) {
                            (getShapeByID((newState.selectedInnerShapeID)!!, true) as ShapeView).requestTextFocus(this, noTextType)
                        }
                    }

                }
                is SelectionType.Shape -> {
                    removeFocus()
                    if (previousState.selectedShapesList.isNotEmpty()) {
                        val shape = previousState.selectedShapesList.first()
                        // The hint is restored only when the old state was a cursor in exactly one
                        // shape, which is the case where that shape's text had been edited.
                        if(previousState.selectedShapesList.size == 1 && previousState.selectionType == SelectionType.Cursor()) {
                            getShapeByID(shape, true)?.let {
                                if (it is ShapeView) {
                                    it.textContainer.setHint()
                                }
                            }
                        }
                    }

                }
            }
        }
        if (previousState.highlightedShapesList != newState.highlightedShapesList) {
            updateHighlightedShapes()
        }
        if (previousState.textHighlightList != newState.textHighlightList) {
            updateTextHighLight()
        }

        /**
         * Inflates or deflates the text menu when a text range is selected in only one shape
         */
        if (newState.selectionType is SelectionType.Cursor && (newState.textSelection.startIndex != newState.textSelection.endIndex) && newState.selectedShapesList.size == 1) {
            val selectedShape = newState.selectedShapesList.first()
            var baseShape = selectedShape
            getShapeByID(selectedShape, true)?.let { shape ->
                if (shape is TableView) {
                    if (newState.isCellSelected) {
                        baseShape = newState.cellSelectedList.first()
                    }
                } else if (shape is GroupShapeView) {
                   if(newState.selectedInnerShapeID != null)
                       baseShape = newState.selectedInnerShapeID!!

                }
            }
            getShapeByID(baseShape, true)?.let { shape ->
                if (shape is ShapeView) {
                    // Whether the slide is shrunk decides if the text menu is inflated or
                    // deflated.
                    if (newState.shouldSlideBeShrunk) {
                        (getShapeByID(baseShape, true) as ShapeView).textContainer.editText
                            .menuInflated()
                    } else {
                        (getShapeByID(baseShape, true) as ShapeView).textContainer.editText
                            .menuDeflated()
                    }

                }

            }
        }
        if (updateFocus) {
            // This assumes at least one selected shape whenever focus is requested; with an empty
            // list, first() throws.
            val baseShapeID = newState.selectedShapesList.first()
            val shape = getShapeByID(baseShapeID, true)
            when(shape){
                is TableView -> {
                    // Within a table, focus and the selection range go to the selected cell if
                    // there is one, otherwise to the table's own ID. The cast to ShapeView throws
                    // if that ID is not a ShapeView.
                    val baseShapeID = if (newState.isCellSelected) newState.cellSelectedList.first() else { baseShapeID }
                    (getShapeByID(baseShapeID, true) as ShapeView)
                        .requestTextFocus(this, 0)
                    (getShapeByID(baseShapeID, true) as ShapeView).textContainer.editText
                        .updateTextSelection(newState.textSelection.startIndex, newState.textSelection.endIndex)
                }
            }
        }
        // Only the current slide gets this area as its autofit listener; other slides have it
        // cleared so they do not report back.
        if (currentSlide) {
            updateAutofitListener(this)
        } else {
            updateAutofitListener(null)
        }
    }

    override fun scrollOnTextCursorFocus(rawX: Float, rawY: Float) {
        iTalkToZoomView.scrollToMakeVisible(rawX,rawY)
    }

    fun setDelegate() {
        post {}
    }

    /**
     * Set the dimensions for the Editable Area
     */
    fun setDimensions(width: Int, height: Int) {
        // A single LayoutParams object is shared by all overlay containers, so they stay the same
        // size as the editor container.
        val params = LayoutParams(width, height)
        editorContainer.layoutParams = params
        bboxContainer.layoutParams = params
        highlightContainer.layoutParams = params
        anchorContainer.layoutParams = params
        commentsContainer.layoutParams = params
        reactionContainer.layoutParams = params
    }

    /**
     * Set the translation and dimensions for the Editable Area
     */
    internal fun setDimensions(translationX : Float , translationY : Float, width: Int, height: Int) {
        editorContainer.translationX = translationX
        editorContainer.translationY = translationY
        bboxContainer.translationX = translationX
        bboxContainer.translationY = translationY
        highlightContainer.translationX = translationX
        highlightContainer.translationY = translationY
        anchorContainer.translationX = translationX
        anchorContainer.translationY = translationY
        commentsContainer.translationX = translationX
        commentsContainer.translationY = translationY
        reactionContainer.translationX = translationX
        reactionContainer.translationY = translationY
        setDimensions(width, height)
    }


    /**
     * Adds IAppsEventListener
     */
    fun setIAppsEventListener(iAppsEventListener: IAppsEventListener) {
        this.iAppsEventListener = iAppsEventListener
    }

    override fun textFormat() { editorEventListener.textFormat() }

    override fun updateBBox() {
        // Both selection and highlight boxes are redrawn, since either can depend on where a shape
        // sits.
        updateSelectedShapes()
        updateHighlightedShapes()
    }

    internal fun updateBoardPosition(left: Float, top: Float, right: Float, bottom: Float, scaleX: Float, scaleY: Float) {
        // Only scaleX is passed on; scaleY is accepted but not used.
        editorEventListener.onEventTriggered(ViewEventType.WhiteBoardLayout.UpdateBoardPosition(left,top,right, bottom, scaleX))
    }

}
