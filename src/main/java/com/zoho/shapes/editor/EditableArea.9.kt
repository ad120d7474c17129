package com.zoho.shapes.editor

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.AutoFitProtos
import com.zoho.shapes.ConnectorProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.editor.container.AnchorContainer
import com.zoho.shapes.editor.container.CommentsContainer
import com.zoho.shapes.editor.container.EditorContainer
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.text.FilterData
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.AnchorView
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import com.zoho.shapes.view.TableView
import kotlin.Pair

class EditableArea : FrameLayout, com.zoho.shapes.editor.perceiver.ShapeEventListener, ZoomViewListener, SlideRenderer,
  ShapeView.AutoFitListener {

  private lateinit var iTalkToZoomView: ITalkToZoomView

  private val slideState: SlideState

  lateinit var currentSlideState: SlideState

  private lateinit var editorEventListener: EditorEventListener

  lateinit var getConnectorView: (ConnectorProtos.Connector) -> BaseShapeView

  override fun addComment() {
    editorEventListener.addComment()
  }

  override fun addInnerViewToParentView(
    innerShapeView: BaseShapeView,
    innerShapeIndex: Int,
    parentShapeView: BaseShapeView
  ) {
    getEditorContainer().addInnerView(innerShapeView, innerShapeIndex, parentShapeView)
  }

  override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    // The area holds a fixed set of six child containers looked up by index; any further child is
    // refused.
    if (childCount == 6) {
      throw UnsupportedOperationException("Cannot add views to Editable Area");
    }
    super.addView(child, index, params)
  }

  override fun addViewToAnchorContainer(anchorView: AnchorView, shapeIndex: Int) {
    getAnchorContainer().addView(anchorView, shapeIndex)
  }

  override fun addViewToEditorContainer(shapeView: BaseShapeView, shapeIndex: Int) {
    getEditorContainer().addView(shapeView, shapeIndex)
  }


  override fun applyAutoFitData(
    newHeightList: HashMap<String, Float>?,
    newShapeObjects: HashMap<String, ShapeObjectProtos.ShapeObject>?,
    scaleMap: HashMap<String, Pair<Float, Float>>?
  ) {
    // Auto-fit results are forwarded only when present, non-empty and the first key is a currently
    // selected shape; otherwise they are dropped.
    newShapeObjects?.let { shapeObjects ->
      if (shapeObjects.keys.isEmpty()) {
        return
      }
      if (!(currentSlideState.getSelectedShapesList().contains(shapeObjects.keys.first()))) {
        return
      }
    } ?: kotlin.run {
      return
    }

    editorEventListener.applyAutoFitData(newHeightList, newShapeObjects, scaleMap)
  }

  override fun changeFocusCursorToShape() {
    editorEventListener.changeFocusCursorToShape()
  }

  override fun deleteCommentListPosition(shapeId: String) {
    getCommentsContainer().deleteCommentListPosition(shapeId)
  }

  override fun deleteViewFromEditorContainer(shapeView: BaseShapeView) {
    getEditorContainer().removeView(shapeView)
  }

  override fun filter(
    attachedShapeView: ShapeView,
    filterData: FilterData
  ): CharSequence? {
    var filterCharSequence: CharSequence? = null
    var parentView: ViewParent?
    Log.d(
      "shapes",
      "start ${filterData.start}  end  ${filterData.end}  dStart  ${filterData.dStart}   dEnd   ${filterData.dEnd}  char  ${filterData.source}   destText   ${filterData.destString}"
    )

    val cursorPosition = attachedShapeView.getTextContainer().cursorPosition
    cursorPosition?.let { iTalkToZoomView.updateViewOnKeyStroke(it) }


    // Nothing replaced and nothing inserted, so no text actions are sent; returning null keeps the
    // edit as typed.
    if ((filterData.start == filterData.end) && (filterData.dStart == filterData.dEnd)) {
      return filterCharSequence
    }

    var start = filterData.start
    var dStart = filterData.dStart

    // Walks the matching leading characters of source and destination; the resulting indices are
    // not read later in this method.
    while (start != filterData.end && dStart != filterData.dEnd) {
      if ((filterData.source[start] - filterData.destString[dStart]) != 0) {
        break
      }
      start++
      dStart++
    }
    val shapeObject = ShapeObjectProtos.ShapeObject.newBuilder()

    var component: TextAction

    val textActionList = ArrayList<TextAction>()

    parentView = attachedShapeView.parent
    val autoFitType: AutoFitProtos.AutoFit.AutoFitType
    // Text typed in a table cell is reported against the whole graphic frame, and the cell is
    // remembered as the selected cell so the table re-renders its text.
    if (parentView is TableView) {
      shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME
      shapeObject.graphicframe = (parentView as TableView).getGraphicFrame()
      autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      (parentView as TableView).renderText = true
      (parentView as TableView).selectedCell = attachedShapeView
    } else {
      // Outside a table the first selected shape decides the target; if it is a group, the group
      // becomes the parent so the action is tagged with the inner shape id below.
      var shapeView = getShapeByID(currentSlideState.getSelectedShapesList().first(), true)
      if (shapeView is GroupShapeView) {
        shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
        shapeObject.groupshape = shapeView.groupShape
        parentView = shapeView
        shapeView.renderText = true
        shapeView.selectedInnerShape = attachedShapeView
        autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      } else {
        shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.SHAPE
        shapeObject.shape = attachedShapeView.getShape()
        autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      }
    }

    var src = filterData.source.subSequence(filterData.start, filterData.end).toString()
    var dest = filterData.destString.substring(filterData.dStart, filterData.dEnd)

    // When src is longer and dest is a prefix of it, only the tail of src is sent as an INSERT
    // placed right after the kept dest text; e.g. dest "ab", src "abc" inserts "c" at dStart + 2.
    if (src.length > dest.length) {
      val destPrefix = src.substring(0, dest.length)
      if (destPrefix == dest) {
        component = TextAction(
          filterData.dStart + dest.length,
          filterData.dStart + dest.length,
          src.substring(dest.length, filterData.end),
          CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
          autoFitType, shapeObject.build()
        )

        // Actions inside a table or group carry the id of the edited inner shape, because the
        // shape object sent with them is the container.
        if ((parentView is TableView) || (parentView is GroupShapeView)) {
          component.setChildShapeID(attachedShapeView.getShapeId())
        }
        textActionList.add(component)
      } else {

        // This recomputes the same prefix as destPrefix, so the check always holds here and a
        // mismatch becomes a DELETE of the whole dest followed by an INSERT of the whole src.
        val srcPrefix = src.substring(0, dest.length)
        if (srcPrefix != dest) {
          component = TextAction(
            filterData.dStart,
            filterData.dEnd,
            dest,
            CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
            autoFitType, shapeObject.build()
          )
          if ((parentView is TableView) || (parentView is GroupShapeView)) {
            component.setChildShapeID(attachedShapeView.getShapeId())
          }
          textActionList.add(component)
          // The DELETE is queued before the INSERT at the same dStart, so the INSERT lands where
          // the deleted text began.
          component = TextAction(
            filterData.dStart,
            filterData.dStart,
            src,
            CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
            autoFitType, shapeObject.build()
          )
          if ((parentView is TableView) || (parentView is GroupShapeView)) {
            component.setChildShapeID(attachedShapeView.getShapeId())
          }
          textActionList.add(component)
        }
      }
    } else if (src.length < dest.length) {
      // An empty source with start equal to end is a pure deletion and takes the else branch,
      // which deletes the whole dest range.
      if (!(filterData.start == filterData.end && filterData.source.length == 0)) {

        // When src is shorter and is a prefix of dest, only the trailing part of dest beyond src
        // is deleted.
        val destPrefix = dest.substring(0, src.length)
        if (src == destPrefix) {

          component = TextAction(
            filterData.dStart + filterData.end,
            filterData.dEnd,
            filterData.destString.substring(
              (filterData.dStart + filterData.end),
              filterData.dEnd
            ),
            CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
            autoFitType, shapeObject.build()
          )

          if ((parentView is TableView) || (parentView is GroupShapeView)) {
            component.setChildShapeID(attachedShapeView.getShapeId())
          }
          textActionList.add(component)
        } else {

          val srcPrefix = dest.substring(0, src.length)
          if (src != srcPrefix) {
            component = TextAction(
              filterData.dStart,
              filterData.dEnd,
              dest,
              CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
              autoFitType, shapeObject.build()
            )

            if ((parentView is TableView) || (parentView is GroupShapeView)) {
              component.setChildShapeID(attachedShapeView.getShapeId())
            }
            textActionList.add(component)
            component = TextAction(
              filterData.dStart,
              filterData.dStart,
              src,
              CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
              autoFitType, shapeObject.build()
            )
            if ((parentView is TableView) || (parentView is GroupShapeView)) {

              component.setChildShapeID(attachedShapeView.getShapeId())
            }
            textActionList.add(component)
          }
        }
      } else {
        component = TextAction(
          filterData.dStart, filterData.dEnd,
          dest,
          CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
          autoFitType, shapeObject.build()
        )
        if ((parentView is TableView) || (parentView is GroupShapeView)) {
          component.setChildShapeID(attachedShapeView.getShapeId())
        }
        textActionList.add(component)
      }
    } else {
      // Equal lengths with different text are sent as a full DELETE then INSERT; identical text
      // produces no action.
      if (src != dest) {
        component = TextAction(
          filterData.dStart, filterData.dEnd,
          dest,
          CollaborationProtos.DocumentContentOperation.Component.OperationType.DELETE,
          autoFitType, shapeObject.build()
        )
        if ((parentView is TableView) || (parentView is GroupShapeView)) {
          component.setChildShapeID(attachedShapeView.getShapeId())
        }
        textActionList.add(component)

        component = TextAction(
          filterData.dStart, filterData.dStart,
          src,
          CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
          autoFitType, shapeObject.build()
        )

        if ((parentView is TableView) || (parentView is GroupShapeView)) {
          component.setChildShapeID(attachedShapeView.getShapeId())
        }
        textActionList.add(component)
      }
    }

    // Table edits go to a separate callback; parentView was reassigned to the group for grouped
    // shapes, so those go through onTextModified.
    if (parentView is TableView) {
      editorEventListener.onTableTextModified(textActionList)
    } else {
      editorEventListener.onTextModified(textActionList)
    }
    // Always null, so the edit itself is never altered by this filter; only collaboration actions
    // are emitted.
    return filterCharSequence
  }

  override fun getAnchorById(selectedShapeID: String): AnchorView? {
    return getAnchorContainer().getShapeByID(selectedShapeID)
  }

  override fun getAnchorByIndex(shapeIndex: Int): AnchorView? {
    return getAnchorContainer().getChildAt(shapeIndex) as AnchorView?
  }

  /**
   * Children are addressed by position: 0 editor, 1 anchors, 2 comments, 5 highlight; reordering
   * them breaks these casts.
   */
  fun getAnchorContainer(): AnchorContainer {
    return (getChildAt(1)) as AnchorContainer
  }

  fun getCommentsContainer(): CommentsContainer {
    return (getChildAt(2)) as CommentsContainer
  }

  override fun getCurrentSlideScale(): Float {
    return (iTalkToZoomView.zoomScale).toFloat()
  }

  fun getEditorContainer(): EditorContainer {
    return (getChildAt(0)) as EditorContainer
  }

  override fun getEditorContainerLocationOnScreen(): IntArray {
    // Filled in place by getLocationOnScreen with the x and y of the editor container.
    val location = intArrayOf(0, 0)
    getEditorContainer().getLocationOnScreen(location)
    return location
  }

  override fun getEditorScale(): Float {
    return (iTalkToZoomView.zoomScale).toFloat()
  }

  fun getHighlightContainer(): HighLightContainer {
    return (getChildAt(5)) as HighLightContainer
  }

  override fun getLayoutHeight(): Int {
    return height
  }

  override fun getLayoutWidth(): Int {
    return width
  }

  override fun getShapeByID(
    selectedShapeID: String,
    findInHierarchy: Boolean
  ): BaseShapeView? {
    return getShapeInformation(selectedShapeID, findInHierarchy).shapeView
  }

  override fun getShapeByIndex(shapeIndex: Int): BaseShapeView? {
    return getEditorContainer().getChildAt(shapeIndex) as BaseShapeView?
  }

  override fun getSlideID(): String {
    // Throws if no current slide id is set.
    return slideState.getCurrentSlideID()!!
  }

}
