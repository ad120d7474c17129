/*
 * Hosts the slide editor as a FrameLayout with six stacked child containers for shape views,
 * anchors, comments, reactions, bounding boxes and highlights, each reached by a fixed child
 * index. Touch, bbox, table, text and flowchart callbacks come in through the ShapeEventListener,
 * ZoomViewListener and SlideRenderer overrides. During a drag, resize or rotate the bboxes move
 * first, then connected connectors are rerouted against the shared connectorPointsMap and fake
 * updates are sent out. When the gesture ends, the final transforms go to EditorEventListener and,
 * if one is set, to the IAppsEventListener. renderSlide swaps in a new SlideState and rebuilds
 * only the parts whose fields changed from the previous state.
 */
package com.zoho.shapes.editor

import com.zoho.common.URLProtos
import com.zoho.shapes.ShapeProtos
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.RectF
import android.util.TypedValue
import android.view.ActionMode
import android.widget.FrameLayout
import com.zoho.shapes.ConnectorProtos
import com.zoho.shapes.editor.bboxView.BBoxView
import com.zoho.shapes.editor.container.AnchorContainer
import com.zoho.shapes.editor.container.BboxContainer
import com.zoho.shapes.editor.container.CommentsContainer
import com.zoho.shapes.editor.container.EditorContainer
import com.zoho.shapes.editor.container.ReactionContainer
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.iapps.IAppsEventListener
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.ShapeView
import java.util.LinkedHashSet
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import com.zoho.collaboration.CollaborationProtos
import com.zoho.shapes.AutoFitProtos
import com.zoho.shapes.ShapeNodeTypeProtos
import com.zoho.shapes.ShapeObjectProtos
import com.zoho.shapes.text.FilterData
import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.AnchorView
import com.zoho.shapes.view.TableView
import kotlin.Pair
import com.zoho.shapes.NonVisualConnectorDrawingPropsProtos
import com.zoho.shapes.TransformProtos
import com.zoho.shapes.editor.bboxView.CreateBBox
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectedConnectorInfo
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorEditingData
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorReRouting
import com.zoho.shapes.iapps.OnEventType
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.FrameView
import android.graphics.Path
import com.zoho.shapes.PathAnimationProtos.PathAnimation
import com.zoho.shapes.PathObjectProtos.PathObject.PathType
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.view.CapsuleView
import com.zoho.shapes.view.PictureView
import android.graphics.PointF
import com.zoho.shapes.TransformProtos.Transform
import com.zoho.shapes.editor.bboxView.bboxConnectorView.ConnectorData
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxCropPictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxFakePictureView
import com.zoho.shapes.editor.bboxView.bboxShapeView.BBoxShapeView
import com.zoho.shapes.editor.renderer.PictureViewType.CropData
import com.zoho.shapes.editor.renderer.PictureViewType.CropPosition
import com.zoho.shapes.util.MathUtil.getLineFunction
import com.zoho.shapes.util.MathUtil.getRotatedValue
import android.graphics.Color
import android.graphics.Rect
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxConnectorView
import com.zoho.shapes.editor.bboxView.bboxConnectorView.BBoxNewConnectorView
import com.zoho.shapes.editor.renderer.PictureViewType
import com.zoho.shapes.view.delegate.CompositeTouchDelegate
import android.content.ClipboardManager
import android.view.Menu
import android.view.MenuItem
import android.view.ViewConfiguration
import com.zoho.notebook.R
import com.zoho.shapes.util.Constants
import com.zoho.shapes.view.ShapeView.AutoFitListener
import android.text.Spannable
import android.text.style.BackgroundColorSpan
import com.zoho.shapes.view.AudioView
import com.zoho.shapes.view.ChartView
import com.zoho.shapes.view.CombinedShapeView
import com.zoho.common.ElementCategoryProtos
import com.zoho.shapes.editor.renderer.SelectionType
import android.util.AttributeSet
import com.zoho.shapes.editor.renderer.SlidePopupVisibility


/**
 * Reads each nested field only after its has* check, so a missing embed, embed object, URL, domain
 * or main domain gives false instead of a default value. The result is true only when the main
 * domain is YOUTUBE_COM or YOUTU_BE.
 */
fun isYoutubeEmbedObject(shape: ShapeProtos.Shape): Boolean {
    return shape.nvOProps.nvProps.hasEmbed() && shape.nvOProps.nvProps.embed.hasEmbedObject()
            && shape.nvOProps.nvProps.embed.embedObject.hasUrl()
            && shape.nvOProps.nvProps.embed.embedObject.url.hasDomain() && shape.nvOProps.nvProps.embed.embedObject.url.domain.hasMain()
            && (shape.nvOProps.nvProps.embed.embedObject.url.domain.main == URLProtos.URL.DomainName.AllowedDomains.YOUTUBE_COM
            || shape.nvOProps.nvProps.embed.embedObject.url.domain.main == URLProtos.URL.DomainName.AllowedDomains.YOUTU_BE)
}

/**
 * Shape editor view which is responsible for rendering all the shapes in the slide.
 *
 * A FrameLayout(host) wrapping all the required containers
 * to create the shape view editor.
 *
 */
@SuppressLint("ViewConstructor")
class EditableArea(
    context: Context,
    editorEventListener: EditorEventListener,
    iTalkToZoomView: ITalkToZoomView,
    private val slideState: SlideState,
    private val isCurrentSlide: Boolean,
    private val productName: BBoxView.ProductName
) : FrameLayout(context),
    ShapeEventListener,
    ZoomViewListener,
    SlideRenderer,
    ShapeView.AutoFitListener {
    /**
     * Child positions of the six containers. init adds the containers in exactly this order, and
     * the getters below read the same positions as literal numbers, so any change here must be
     * made in both places. Later children draw above earlier ones, so the highlight container is
     * on top and the shape views are at the bottom.
     */
    companion object {
        const val EDITOR_CONTAINER_INDEX = 0
        const val ANCHOR_CONTAINER_INDEX = 1
        const val COMMENTS_CONTAINER_INDEX = 2
        const val REACTIONS_CONTAINER_INDEX = 3
        const val BBOX_CONTAINER_INDEX = 4
        const val HIGHLIGHT_CONTAINER_INDEX = 5
        private const val TAG = "EditableArea"
    }

    /**
     * Action mode of the popup menu
     */
    private lateinit var popupActionMode: ActionMode

    /**
     * iTalkToZoomView Interface to communicate with the zoom view
     */
    private var iTalkToZoomView: ITalkToZoomView = iTalkToZoomView

    /**
     * Listener receiving the editor events
     */
    internal var editorEventListener: EditorEventListener = editorEventListener

    /**
     * Listener for the iApps events
     */
    private var iAppsEventListener: IAppsEventListener? = null

    /**
     * Builds the connector view that onInsertFlowChartConnector places in the bbox container. It
     * is lateinit, so it must be assigned before a flowchart connector is inserted, or that call
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getConnectorView: (connector: ConnectorProtos.Connector) -> BaseShapeView

    /**
     * Connector points map.
     */
    private lateinit var connectorPointsMap: ConnectorPointsMap

    /**
     * Flag for shape editing (Text edit mode)
     */
    private var isShapeEditing = false

    //Object to get the state of the slide on rendering
    internal var currentSlideState: SlideState = SlideState()

    /**
     * Snap distance of 6 dp converted to pixels for this screen, for example 12 px at a density of
     * 2. It is passed to every shape, connector and picture bbox built in updateSelectedShapes.
     */
    private val snapVolume = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        context.resources.displayMetrics
    )

    /**
     * Builds the fixed child layout. Each addView appends at the next free index, so the index
     * constants stay correct only while these calls keep this order. It ends by deferring the
     * first render.
     */
    init {
        //Let child views draw outside of this view's bounds
        clipChildren = false
        clipToPadding = false

        //Added Editor Container
        addView(
            EditorContainer(
                context, this, iTalkToZoomView,
                slideState.currentSlideID!!
            ),
            EDITOR_CONTAINER_INDEX
        )

        // Constructed before the anchor container but added only at BBOX_CONTAINER_INDEX below,
        // after comments and reactions, so it draws above both of them.
        val bboxContainer = BboxContainer(context, iTalkToZoomView, this)

        //Added Anchor Container
        val anchorContainer = AnchorContainer(context, editorEventListener)
        addView(anchorContainer, ANCHOR_CONTAINER_INDEX)

        val commentsContainer = CommentsContainer(context, iTalkToZoomView)
        addView(commentsContainer, COMMENTS_CONTAINER_INDEX)

        val reactionsContainer = ReactionContainer(context)
        addView(reactionsContainer, REACTIONS_CONTAINER_INDEX)

        // Added fifth, which gives it child index 4 and matches BBOX_CONTAINER_INDEX and the
        // literal 4 in the bboxContainer getter.
        addView(bboxContainer, BBOX_CONTAINER_INDEX)

        // Added last, at index 5, which is the topmost layer and the sixth child. After this, the
        // addView override rejects any further child.
        val highLightContainer = HighLightContainer(context)
        addView(highLightContainer, HIGHLIGHT_CONTAINER_INDEX)

        // Registers this view with the zoom view, so zoom callbacks reach the ZoomViewListener
        // methods here.
        this.iTalkToZoomView.setZoomViewListener(this)

        setDelegate()
        // Deferred with post, so the first render runs after construction has finished.
        // currentSlideState still holds a default SlideState at that point, so every field of the
        // initial state that differs from the default triggers its update in renderSlide.
        // updateFocus takes its declared default value.
        post { renderSlide(slideState, isCurrentSlide) }
    }

    /**
     * Handles the drag selection events and reports them to the editor event listener
     *
     * @param dragEventType 0 for down, 1 for move, 2 for up
     * @param x x position of the event
     * @param y y position of the event
     */
    private fun dragEventSelection(dragEventType: Int, x: Float, y: Float) {
        // The drag selection view is owned by the zoom view. Its rectangle and screen position
        // give the dragged area when type 2 arrives.
        val dragSelectionView = iTalkToZoomView.dragSelectionView
        // Types 0 and 1 only forward the point together with the slide id. Type 2 also collects
        // the shapes under the dragged area. Nothing is sent while currentSlideID is null.
        when (dragEventType) {
            0 -> {
                currentSlideState.currentSlideID?.let { slideId ->
                    editorEventListener.onEventTriggered(
                        ViewEventType.Slide.DragSelectionDown(
                            x,
                            y,
                            slideId
                        )
                    )
                }
            }
            1 -> {
                currentSlideState.currentSlideID?.let { slideId ->
                    editorEventListener.onEventTriggered(
                        ViewEventType.Slide.DragSelectionMove(
                            x,
                            y,
                            slideId
                        )
                    )
                }
            }
            // The release is the only step that computes the selection. Down and move events carry
            // only coordinates.
            2 -> {
                if (currentSlideState.currentSlideID != null) {
                    // A LinkedHashSet keeps the ids in editor child order, bottom to top, and
                    // drops duplicates.
                    val shapeIdsInsideRect = LinkedHashSet<String>()
                    val positionInScreen = IntArray(2)
                    dragSelectionView.getLocationOnScreen(positionInScreen)
                    val zoomScale = iTalkToZoomView.zoomScale
                    val shapeBounds = RectF()
                    // Only top-level editor children are tested. Shapes inside groups or frames
                    // are matched through their top-level parent.
                    val count = editorContainer.childCount

                    // Dragged area in screen coordinates
                    val visibleRect = RectF(dragSelectionView.rectF)
                    // Moves the drag rectangle from the drag view's local coordinates to screen
                    // coordinates, so it can be compared with each child's screen bounds.
                    visibleRect.offset(positionInScreen[0].toFloat(), positionInScreen[1].toFloat())

                    // Finding the child shape views whose bounds intersect the dragged area
                    val shapePositionInScreen = IntArray(2)
                    for (i in 0 until count) {
                        // Every editor child is assumed to be a BaseShapeView, and the cast throws
                        // otherwise.
                        val child = editorContainer.getChildAt(i) as BaseShapeView
                        // Grouped smart elements are never picked up by drag selection.
                        if (child is GroupShapeView && child.isSmartElement) {
                            continue
                        }
                        child.getLocationOnScreen(shapePositionInScreen)
                        shapeBounds.left = shapePositionInScreen[0].toFloat()
                        shapeBounds.top = shapePositionInScreen[1].toFloat()
                        // The screen position already includes the zoom, but width and height are
                        // unscaled layout sizes, so they are multiplied by zoomScale. For example,
                        // a child at screen x 100 with width 50 at zoom 2 spans x 100 to 200.
                        shapeBounds.right =
                            shapePositionInScreen[0].toFloat() + zoomScale * child.width
                        shapeBounds.bottom =
                            shapePositionInScreen[1].toFloat() + zoomScale * child.height
                        // RectF.intersect overwrites shapeBounds with the overlap when it returns
                        // true, which is why all four edges are set again on each pass. Any
                        // overlap selects the shape; full containment is not required.
                        if (shapeBounds.intersect(visibleRect)) {
                            shapeIdsInsideRect.add(child.shapeId)
                        }
                    }
                    // The non-null assertion relies on the null check at the top of this branch.
                    // The up event carries the final point and the hit ids.
                    editorEventListener.onEventTriggered(
                        ViewEventType.Slide.DragSelectionUp(
                            x,
                            y,
                            shapeIdsInsideRect,
                            currentSlideState.currentSlideID!!
                        )
                    )
                }
            }
        }
    }

  override fun addComment() {
    editorEventListener.addComment()
  }

  override fun addInnerViewToParentView(
    innerShapeView: BaseShapeView,
    innerShapeIndex: Int,
    parentShapeView: BaseShapeView
  ) {
    editorContainer.addInnerView(innerShapeView, innerShapeIndex, parentShapeView)
  }

  /**
   * Once the six containers exist, any further addView on this layout throws, so callers add to a
   * container instead. The addView(child, index) calls in init also pass through this override, at
   * a time when fewer than six children exist.
   */
  override fun addView(child: View?, index: Int, params: ViewGroup.LayoutParams?) {
    if (childCount == 6) {
      throw UnsupportedOperationException("Cannot add views to Editable Area");
    }
    super.addView(child, index, params)
  }

  override fun addViewToAnchorContainer(anchorView: AnchorView, shapeIndex: Int) {
    anchorContainer.addView(anchorView, shapeIndex)
  }

  override fun addViewToEditorContainer(shapeView: BaseShapeView, shapeIndex: Int) {
    editorContainer.addView(shapeView, shapeIndex)
  }

  /**
   * Forwards auto-fit results only when the shape object map is non-null and non-empty, and its
   * first key in the map's iteration order is one of the selected shapes. The height and scale
   * maps are passed on without checks.
   */
  override fun applyAutoFitData(
    newHeightList: HashMap<String, Float>?,
    newShapeObjects: HashMap<String, ShapeObjectProtos.ShapeObject>?,
    scaleMap: HashMap<String, Pair<Float, Float>>?
  ) {
    newShapeObjects?.let { shapeObjects ->
      if (shapeObjects.keys.isEmpty()) {
        return
      }
      if (!(currentSlideState.selectedShapesList.contains(shapeObjects.keys.first()))) {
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
    commentsContainer.deleteCommentListPosition(shapeId)
  }

  override fun deleteViewFromEditorContainer(shapeView: BaseShapeView) {
    editorContainer.removeView(shapeView)
  }

  /**
   * Turns one text edit into TextAction operations for the listener. FilterData describes the edit
   * as source range start..end replacing destString range dStart..dEnd. filterCharSequence is
   * never reassigned, so the method always returns null.
   */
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

    val cursorPosition = attachedShapeView.getTextContainer().getCursorPosition()
    // Runs on every call, before the no-op check below, so the zoom view gets the cursor position
    // even for edits that produce no action.
    cursorPosition?.let { iTalkToZoomView.updateViewOnKeyStroke(it) }


    // Both ranges empty means nothing was inserted or removed, so no action is built and the
    // listener is not called.
    if ((filterData.start == filterData.end) && (filterData.dStart == filterData.dEnd)) {
      return filterCharSequence
    }

    var start = filterData.start
    var dStart = filterData.dStart

    while (start != filterData.end && dStart != filterData.dEnd) {
      if ((filterData.source[start] - filterData.destString[dStart]) != 0) {
        break
      }
      start++
      dStart++
    }
    // One ShapeObject is filled in below and attached, as a built copy, to every action of this
    // edit.
    val shapeObject = ShapeObjectProtos.ShapeObject.newBuilder()

    var component: TextAction

    val textActionList = ArrayList<TextAction>()

    // parentView decides how the edit is wrapped. A table cell reports the whole graphic frame, a
    // selected group reports the group, and anything else reports the shape itself.
    parentView = attachedShapeView.parent
    val autoFitType: AutoFitProtos.AutoFit.AutoFitType
    // The table is told to re-render text and which cell is being edited before the actions are
    // built. The auto-fit type comes from the table's graphic frame.
    if (parentView is TableView) {
      shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GRAPHICFRAME
      shapeObject.graphicframe = parentView.getGraphicFrame()
      autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      parentView.renderText = true
      parentView.selectedCell = attachedShapeView
    } else {
      // Outside a table, first() throws when nothing is selected, so this path needs a selected
      // shape. Only the first selected id decides whether the edit is wrapped as a group.
      var shapeView = getShapeByID(currentSlideState.selectedShapesList.first(), true)
      if (shapeView is GroupShapeView) {
        shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
        shapeObject.groupshape = shapeView.groupShape
        // Pointing parentView at the group makes every later check attach the edited child's id to
        // the action.
        parentView = shapeView
        shapeView.renderText = true
        shapeView.selectedInnerShape = attachedShapeView
        autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      } else {
        // A plain shape sends its own Shape message, and its auto-fit type is read from that
        // message.
        shapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.SHAPE
        shapeObject.shape = attachedShapeView.getShape()
        autoFitType = ShapeObjectUtil.getAutoFitType(shapeObject.build())
      }
    }

    // src is the new text and dest is the text it replaces. The branches below compare their
    // lengths and prefixes to choose INSERT, DELETE, or DELETE followed by INSERT.
    var src = filterData.source.subSequence(filterData.start, filterData.end).toString()
    var dest = filterData.destString.substring(filterData.dStart, filterData.dEnd)

    // New text that is longer and starts with the old text is an append. For example, dest "ab" at
    // dStart 4 replaced by src "abc" gives one INSERT of "c" at 6..6.
    if (src.length > dest.length) {
      val destPrefix = src.substring(0, dest.length)
      if (destPrefix == dest) {
        component = TextAction(
          filterData.dStart + dest.length,
          filterData.dStart + dest.length,
          src.substring(dest.length),
          CollaborationProtos.DocumentContentOperation.Component.OperationType.INSERT,
          autoFitType, shapeObject.build()
        )

        // Actions on a table cell or a group member also carry the edited child's id; actions on
        // plain shapes do not.
        if ((parentView is TableView) || (parentView is GroupShapeView)) {
          component.setChildShapeID(attachedShapeView.getShapeId())
        }
        textActionList.add(component)
      } else {

        // Reached only when src does not start with dest, so this check always holds. The edit
        // becomes a DELETE of the whole old range followed by an INSERT of src at dStart.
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
      // An empty source with an empty range is a pure deletion. It is handled by the last else
      // branch as one DELETE of the whole old range.
      if (!(filterData.start == filterData.end && filterData.source.length == 0)) {

        val destPrefix = dest.substring(0, src.length)
        // New text that is a prefix of the old text trims the end. For example, dest "abc" at 4..7
        // replaced by "ab" gives a DELETE of "c" over 6..7.
        if (src == destPrefix) {

          component = TextAction(
            filterData.dStart + src.length,
            filterData.dEnd,
            filterData.destString.substring(
              (filterData.dStart + src.length),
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
          // src is not a prefix of dest here, so this check always holds. The old range is deleted
          // and src is inserted at dStart.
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
        // Pure deletion: the removed text is sent as the value over dStart..dEnd.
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
      // With equal lengths, different text becomes a DELETE then an INSERT at dStart. Identical
      // text adds no action, but the empty list is still reported below.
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

    // Table edits use their own listener callback. Group and plain shape edits share
    // onTextModified.
    if (parentView is TableView) {
      editorEventListener.onTableTextModified(textActionList)
    } else {
      editorEventListener.onTextModified(textActionList)
    }
    return filterCharSequence
  }

  override fun getAnchorById(selectedShapeID: String): AnchorView? {
    return anchorContainer.getShapeByID(selectedShapeID)
  }

  override fun getAnchorByIndex(shapeIndex: Int): AnchorView? {
    // Returns null past the last child. A child at that index that is not an AnchorView makes the
    // cast throw.
    return anchorContainer.getChildAt(shapeIndex) as AnchorView?
  }

  /**
   * Reads child 1 on every access, with no cached field. The commentsContainer,
   * highlightContainer, bboxContainer and reactionContainer getters work the same way with their
   * own indices.
   */
  val anchorContainer: AnchorContainer
    get() = getChildAt(1) as AnchorContainer

  val commentsContainer: CommentsContainer
    get() = getChildAt(2) as CommentsContainer

  override val currentSlideScale: Float
    get() = (iTalkToZoomView.zoomScale).toFloat()

  val editorContainer: EditorContainer
    @JvmName("editorContainerView") get() = getChildAt(0) as EditorContainer

  // Java (ShapeApiImpl) and IAppsZoomView call the container through this getter.
  fun getEditorContainer(): EditorContainer = editorContainer

  /**
   * Returns the screen position of the editor container's top-left corner as x then y, in a new
   * array on each call.
   */
  override fun getEditorContainerLocationOnScreen(): IntArray {
    val location = intArrayOf(0, 0)
    editorContainer.getLocationOnScreen(location)
    return location
  }

  override fun getEditorScale(): Float {
    return (iTalkToZoomView.zoomScale).toFloat()
  }

  val highlightContainer: HighLightContainer
    get() = getChildAt(5) as HighLightContainer

  override fun getLayoutHeight(): Int {
    return height
  }

  override fun getLayoutWidth(): Int {
    return width
  }

  /**
   * Uses the editor container's lookup, passing findInHierarchy through, and returns that lookup's
   * shapeView, which may be null.
   */
  override fun getShapeByID(
    selectedShapeID: String,
    findInHierarchy: Boolean
  ): BaseShapeView? {
    return getShapeInformation(selectedShapeID, findInHierarchy).shapeView
  }

  override fun getShapeByIndex(shapeIndex: Int): BaseShapeView? {
    return editorContainer.getChildAt(shapeIndex) as BaseShapeView?
  }

  override fun getSlideID(): String {
    // Reads the id from the constructor's state, not from currentSlideState. renderSlide drops any
    // incoming state whose slide id differs from it, and the assertion throws if it was null.
    return slideState.currentSlideID!!
  }

    // Re-routes unselected connectors attached to shapes in the connector points map
    // and sends fake updates for them, including connectors inside frames.
    private fun fakeUpdateConnectedConnectors() {
        // Each unselected connector's attached end is pulled onto its shape's current connection
        // point, and then the whole connector is rerouted. connectorPointsMap is lateinit and is
        // assigned only in updateSelectedShapes, so this must not run before the first selection
        // update.
        var connectedConnector: ConnectorView
        for (j in 0 until editorContainer.childCount) {
            val shapeView = editorContainer.getChildAt(j) as BaseShapeView
            if (shapeView is ConnectorView) {
                connectedConnector = shapeView
                val shapeID = connectedConnector.connector.nvOProps.nvDProps.id
                // Selected connectors are skipped here. updateBBoxPosition moves their bboxes
                // directly.
                if (!currentSlideState.selectedShapesList.contains(shapeID)) {
                    val start: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.start
                    val end: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.end
                    // A connector attached to nothing at either end has nothing to follow and is
                    // skipped.
                    if (start.id.isEmpty() && end.id.isEmpty()) continue
                    // Snapshot of the connector's current geometry and preset. resizeStartPoint
                    // and resizeEndPoint change it in place before rerouting.
                    val currentConnectorState = ConnectorEditingData(
                        connectedConnector.shapeLeft,
                        connectedConnector.shapeTop,
                        connectedConnector.shapeWidth,
                        connectedConnector.shapeHeight,
                        connectedConnector.flipH,
                        connectedConnector.flipV,
                        connectedConnector.shapeRotation,
                        connectedConnector.connector.nvOProps.nvODProps.locks.noAspectChange,
                        connectedConnector.connector.props.geom.preset.type.toString(),
                        ArrayList(connectedConnector.connector.props.geom.preset.modifiersList)
                    )
                    // Both ends are attached to shapes in the map, so both ends move. Each entry's
                    // visibleShapeConnectorPoints holds x then y per connection index, and the
                    // resize takes target minus current. For example, a start at (10, 20) and a
                    // point at (15, 20) give a move of (5, 0).
                    if (connectorPointsMap.containsKey(start.id) && connectorPointsMap.containsKey(end.id)) {
                        val startPoint = currentConnectorState.getStartPoint()
                        val endPoint = currentConnectorState.getEndPoint()
                        val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                        val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                        currentConnectorState.resizeStartPoint(startPointArray[0]-startPoint.x, startPointArray[1]-startPoint.y)
                        currentConnectorState.resizeEndPoint(endPointArray[0]-endPoint.x, endPointArray[1]-endPoint.y)
                        // getReRoutedConnector works out the new bounding transform, preset type
                        // and modifiers from the moved ends and the two connection infos.
                        val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                        // The editor listener gets the fake update first. The iApps listener, when
                        // one is set, gets the same data packed into a Transform.
                        editorEventListener.fakeUpdateConnector(
                            shapeID,
                            rerouteConnectorData.left,
                            rerouteConnectorData.top,
                            rerouteConnectorData.width,
                            rerouteConnectorData.height,
                            rerouteConnectorData.flipH,
                            rerouteConnectorData.flipV,
                            rerouteConnectorData.rotation,
                            rerouteConnectorData.presetType,
                            rerouteConnectorData.modifiersList
                        )
                        iAppsEventListener?.performEvent(
                            OnEventType.OnFakeUpdate.UpdateConnectorData(
                                shapeID,
                                TransformProtos.Transform.newBuilder().apply {
                                    posBuilder.left = rerouteConnectorData.left
                                    posBuilder.top = rerouteConnectorData.top
                                    dimBuilder.width = rerouteConnectorData.width
                                    dimBuilder.height = rerouteConnectorData.height
                                    fliph = rerouteConnectorData.flipH
                                    flipv = rerouteConnectorData.flipV
                                    rotAngle = rerouteConnectorData.rotation
                                    // rotate keeps only the integer part of the angle: 45.7
                                    // becomes 45, while rotAngle keeps 45.7.
                                    rotate = rerouteConnectorData.rotation.toInt()
                                }.build(),
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                        )
                    } else if (connectorPointsMap.containsKey(start.id) || connectorPointsMap.containsKey(end.id)) {
                        // Only one end's shape is in the map, so only that end moves and the other
                        // keeps its current position before rerouting. When neither id is in the
                        // map, nothing is sent for this connector.
                        if (connectorPointsMap.containsKey(start.id)) {
                            val startPoint = currentConnectorState.getStartPoint()
                            val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                            currentConnectorState.resizeStartPoint(startPointArray[0]-startPoint.x, startPointArray[1]-startPoint.y)
                            val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            editorEventListener.fakeUpdateConnector(
                                shapeID,
                                rerouteConnectorData.left,
                                rerouteConnectorData.top,
                                rerouteConnectorData.width,
                                rerouteConnectorData.height,
                                rerouteConnectorData.flipH,
                                rerouteConnectorData.flipV,
                                rerouteConnectorData.rotation,
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateConnectorData(
                                    shapeID,
                                    TransformProtos.Transform.newBuilder().apply {
                                        posBuilder.left = rerouteConnectorData.left
                                        posBuilder.top = rerouteConnectorData.top
                                        dimBuilder.width = rerouteConnectorData.width
                                        dimBuilder.height = rerouteConnectorData.height
                                        fliph = rerouteConnectorData.flipH
                                        flipv = rerouteConnectorData.flipV
                                        rotAngle = rerouteConnectorData.rotation
                                        rotate = rerouteConnectorData.rotation.toInt()
                                    }.build(),
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            )
                        } else if (connectorPointsMap.containsKey(end.id)) {
                            // The end-only case mirrors the start-only case above, with the same
                            // fake update and iApps event.
                            val endPoint = currentConnectorState.getEndPoint()
                            val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                            currentConnectorState.resizeEndPoint(endPointArray[0]-endPoint.x, endPointArray[1]-endPoint.y)
                            val rerouteConnectorData = ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            editorEventListener.fakeUpdateConnector(
                                shapeID,
                                rerouteConnectorData.left,
                                rerouteConnectorData.top,
                                rerouteConnectorData.width,
                                rerouteConnectorData.height,
                                rerouteConnectorData.flipH,
                                rerouteConnectorData.flipV,
                                rerouteConnectorData.rotation,
                                rerouteConnectorData.presetType,
                                rerouteConnectorData.modifiersList
                            )
                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateConnectorData(
                                    shapeID,
                                    TransformProtos.Transform.newBuilder().apply {
                                        posBuilder.left = rerouteConnectorData.left
                                        posBuilder.top = rerouteConnectorData.top
                                        dimBuilder.width = rerouteConnectorData.width
                                        dimBuilder.height = rerouteConnectorData.height
                                        fliph = rerouteConnectorData.flipH
                                        flipv = rerouteConnectorData.flipV
                                        rotAngle = rerouteConnectorData.rotation
                                        rotate = rerouteConnectorData.rotation.toInt()
                                    }.build(),
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            )
                        }
                    }
                }
            } else if (shapeView is FrameView) {
                // Connectors inside a frame are treated the same way. generateTransform builds
                // their transform from the connector and its frame, the reroute runs on that
                // transform, and reGenerateTransform converts the result back against the same
                // frame before the fake update.
                shapeView.getAllInnerShapes().forEach { shape ->
                    if(shape is ConnectorView){
                        connectedConnector = shape
                        val shapeID = connectedConnector.connector.nvOProps.nvDProps.id
                        if (!currentSlideState.selectedShapesList.contains(shapeID)) {
                            val start: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.start
                            val end: NonVisualConnectorDrawingPropsProtos.NonVisualConnectorDrawingProps.Connection = connectedConnector.connector.nvOProps.nvODProps.end
                            // return@forEach skips only this inner connector and works like
                            // continue.
                            if (start.id.isEmpty() && end.id.isEmpty()) return@forEach
                            val connectorTransform = CreateBBox.generateTransform(shape, shapeView)
                            val currentConnectorState = ConnectorEditingData(
                                connectorTransform.pos.left,
                                connectorTransform.pos.top,
                                connectorTransform.dim.width,
                                connectorTransform.dim.height,
                                connectorTransform.fliph,
                                connectorTransform.flipv,
                                connectorTransform.rotAngle,
                                connectedConnector.connector.nvOProps.nvODProps.locks.noAspectChange,
                                connectedConnector.connector.props.geom.preset.type.toString(),
                                ArrayList(connectedConnector.connector.props.geom.preset.modifiersList)
                            )
                            // Same choice of ends as for top-level connectors, folded into one
                            // expression. null means neither end's shape is in the map.
                            val rerouteConnectorData = if (connectorPointsMap.containsKey(start.id) && connectorPointsMap.containsKey(end.id)) {
                                val startPoint = currentConnectorState.getStartPoint()
                                val endPoint = currentConnectorState.getEndPoint()
                                val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                                val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                                currentConnectorState.resizeStartPoint(startPointArray[0] - startPoint.x, startPointArray[1] - startPoint.y)
                                currentConnectorState.resizeEndPoint(endPointArray[0] - endPoint.x, endPointArray[1] - endPoint.y)
                                ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                            } else if (connectorPointsMap.containsKey(start.id) || connectorPointsMap.containsKey(end.id)) {
                                if (connectorPointsMap.containsKey(start.id)) {
                                    val startPoint = currentConnectorState.getStartPoint()
                                    val startPointArray = connectorPointsMap[start.id]!!.visibleShapeConnectorPoints[start.index]
                                    currentConnectorState.resizeStartPoint(startPointArray[0] - startPoint.x, startPointArray[1] - startPoint.y)
                                    ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                                } else if (connectorPointsMap.containsKey(end.id)) {
                                    val endPoint = currentConnectorState.getEndPoint()
                                    val endPointArray = connectorPointsMap[end.id]!!.visibleShapeConnectorPoints[end.index]
                                    currentConnectorState.resizeEndPoint(endPointArray[0] - endPoint.x, endPointArray[1] - endPoint.y)
                                    ConnectorReRouting.getReRoutedConnector(currentConnectorState, connectorPointsMap, ConnectedConnectorInfo(start.id,start.index), ConnectedConnectorInfo(end.id,end.index))
                                } else {
                                    null
                                }
                            } else {
                                null
                            }
                            // Unlike top-level connectors, inner frame connectors send no iApps
                            // event, only the editor listener's fake update.
                            rerouteConnectorData?.let {
                                val reRouteConnectorTransform = TransformProtos.Transform.newBuilder().apply {
                                    posBuilder.left = rerouteConnectorData.left
                                    posBuilder.top = rerouteConnectorData.top
                                    dimBuilder.width = rerouteConnectorData.width
                                    dimBuilder.height = rerouteConnectorData.height
                                    fliph = rerouteConnectorData.flipH
                                    flipv = rerouteConnectorData.flipV
                                    rotAngle = rerouteConnectorData.rotation
                                    rotate = rerouteConnectorData.rotation.toInt()
                                }.build()
                                // The rerouted transform is converted back against the frame, and
                                // that frame-relative geometry is what the listener receives.
                                val updatedTransform = CreateBBox.reGenerateTransform(reRouteConnectorTransform, shapeView)
                                editorEventListener.fakeUpdateConnector(
                                    shapeID,
                                    updatedTransform.pos.left,
                                    updatedTransform.pos.top,
                                    updatedTransform.dim.width,
                                    updatedTransform.dim.height,
                                    updatedTransform.fliph,
                                    updatedTransform.flipv,
                                    updatedTransform.rotAngle,
                                    rerouteConnectorData.presetType,
                                    rerouteConnectorData.modifiersList
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Belongs to the zoom view, not to this layout. renderSlide updates it when the scribble stack
     * changes.
     */
    private val scribbleContainer: ScribbleContainer
            get() = iTalkToZoomView.scribbleContainer

    /**
     * Returns null for a null id, and otherwise the editor container's parent id for that shape.
     * onTextCut and onTextPaste check whether this parent is a table.
     */
    @Deprecated("")
    private fun getParentShapeID(selectedShapeID: String?): String? =
            selectedShapeID?.let { editorContainer.getParentShapeId(it) }

    // Frames in top-most-first order.
    private fun getAllFrames(): List<FrameView> = (editorContainer.childCount - 1 downTo 0)
            .map { editorContainer.getChildAt(it) }
            .filterIsInstance<FrameView>()

    // Returns the id of the frame containing the point, or the current slide id when no frame contains it.
    private fun findPossibleFrameId(x: Float, y: Float): String {
        // Frames are checked topmost first, so when frames overlap, the topmost one that contains
        // the point wins. The slide id fallback asserts that currentSlideID is non-null.
        getAllFrames().forEach { frameView ->
            val transform = frameView.getFrameTransform()

            if (isPointInsideFrameBoundary(transform, x, y)) {
                return frameView.shapeId
            }
        }

        return currentSlideState.currentSlideID!!
    }

    /**
     * Replays the animation's path entries in order into an Android Path. CC adds a cubic curve, M
     * moves, L draws a line and QC adds a quadratic curve. A set c flag closes the current contour
     * after any entry.
     */
    private fun generatePath(pathAnimation: PathAnimation): Path {
        val path: Path
        val pathObjectList = pathAnimation.listList
        path = Path()
        for (i in pathObjectList.indices) {
            val pathObject = pathObjectList[i]
            if (pathObject.type === PathType.CC) {
                // Holds exactly three points. A CC entry with more than three throws an index
                // error, and points it lacks stay at (0, 0).
                val array = Array(3) { FloatArray(2) }
                for (j in 0 until pathObject.ccCount) {
                    array[j][0] = 1 * pathObject.getCc(j).x
                    array[j][1] = 1 * pathObject.getCc(j).y
                }
                path.cubicTo(array[0][0], array[0][1], array[1][0],
                        array[1][1],
                        array[2][0], array[2][1])
            } else if (pathObject.type === PathType.M) {
                // M and L entries without their point are skipped, so the path does not jump to
                // the origin.
                if (pathObject.hasM()) {
                    val x = 1 * pathObject.m.x
                    val y = 1 * pathObject.m.y
                    path.moveTo(x, y)
                }
            } else if (pathObject.type === PathType.L) {
                if (pathObject.hasL()) {
                    val x = 1 * pathObject.l.x
                    val y = 1 * pathObject.l.y
                    path.lineTo(x, y)
                }
            } else if (pathObject.type === PathType.QC) {
                // QC reads two points by position: index 0 is the control point and index 1 is the
                // end point.
                val control = pathObject.getQc(0)
                val end = pathObject.getQc(1)
                path.quadTo(control.x, control.y, end.x, end.y)
            }
            if (pathObject.hasC()) {
                if (pathObject.c) path.close()
            }
        }
        return path
    }

    /**
     * Starts a floating action mode on the given view. Android returns null when no mode is
     * started, and showPopUp then keeps its previous mode.
     */
    private fun getActionMode(firstShape: View, callback: ActionMode.Callback): ActionMode? {
        return firstShape.startActionMode(callback, ActionMode.TYPE_FLOATING)
    }

    // used to get a single selected shape information.
    private fun getShapeInformation(shapeId: String, findInHierarchy: Boolean): EditorContainer.ShapeInformation {
        return editorContainer.getShapeInformation(shapeId, findInHierarchy)
    }

    // Shapes inside a group sit in a CapsuleView; their left is relative to the enclosing group.
    private fun getShapeLeft(baseShapeView: BaseShapeView): Float {
        // The recursion adds each enclosing group's left. For example, a shape at left 10 in a
        // group at 100 gives 110, and a group nested at 40 in another adds that too. A
        // CapsuleView's parent must be a GroupShapeView, or the cast throws.
        return if (baseShapeView.parent !is CapsuleView)
            baseShapeView.shapeLeft
        else
            baseShapeView.shapeLeft + getShapeLeft(baseShapeView.parent.parent as GroupShapeView)
    }

    /**
     * Same recursion as getShapeLeft, applied to the top edge.
     */
    private fun getShapeTop(baseShapeView: BaseShapeView): Float {
        return if (baseShapeView.parent !is CapsuleView)
            baseShapeView.shapeTop
        else
            baseShapeView.shapeTop + getShapeTop(baseShapeView.parent.parent as GroupShapeView)
    }

    /**
     * Built again on every read, with no caching. Callers that need it several times read it once
     * into a local, as updateSelectedShapes and modifyGridLines do.
     */
    private val gridLines: GridLines
        get() {
            val gridLines = GridLines()
            // The first entry is the whole slide, from the editor container's layout size, so
            // shapes can snap to the slide's edges and centre.
            gridLines.add(0f, 0f, editorContainer.layoutParams.width.toFloat(),
                    editorContainer.layoutParams.height.toFloat())
            for (i in 0 until editorContainer.childCount) {
                val shapeView = editorContainer.getChildAt(i) as BaseShapeView
                // Connectors add no lines. Other top-level shapes add their bounds after rotation,
                // so a rotated shape snaps by its outer box.
                if (shapeView is ConnectorView)
                    continue
                gridLines.add(shapeView.rotatedLeft, shapeView.rotatedTop, shapeView.rotatedShapeWidth, shapeView.rotatedShapeHeight)
            }
            return gridLines
        }

    /**
     * Connection points of every shape, picture and group on the slide (and inside frames),
     * keyed by shape id.
     */
    private fun getConnectorPointsMap(): ConnectorPointsMap {
        val map = ConnectorPointsMap()
        // Branch order matters because the first matching type wins. Groups add their own
        // precomputed map, frames recurse into their inner shapes, and shapes and pictures are
        // wrapped in a ShapeObject for ShapeObjectUtil. Every other view, connectors included,
        // adds nothing.
        fun addShapeView(view: View) {
            val shapeObject = ShapeObjectProtos.ShapeObject.newBuilder()
            when (view) {
                is GroupShapeView -> { map.putAll(view.allShapeObjectsConnectorPointsMap); return }
                is FrameView -> { view.getAllInnerShapes().forEach { addShapeView(it) }; return }
                is ShapeView -> shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.SHAPE).setShape(view.getShape())
                is PictureView -> shapeObject.setType(ShapeNodeTypeProtos.ShapeNodeType.PICTURE).setPicture(view.picture)
                else -> return
            }
            map.putAll(ShapeObjectUtil.getConnectorPointsMapForShapeObject(shapeObject.build()))
        }
        for (i in 0 until editorContainer.childCount) {
            addShapeView(editorContainer.getChildAt(i))
        }
        return map
    }

    private val bboxContainer: BboxContainer
        get() = getChildAt(4) as BboxContainer

    private val reactionContainer: ReactionContainer
        get() = getChildAt(3) as ReactionContainer

    /**
     * Collects the geometry and connections of unselected connectors that are attached at one end
     * or more, to be sent along with shape changes. Top-level connectors are keyed by their id.
     * Connectors inside a frame are keyed by connector id and frame id, for example "c1_f2".
     */
    private fun getUpdatedConnectorData(): HashMap<String, ConnectorData> {
        val map = hashMapOf<String, ConnectorData>()
        (0 until editorContainer.childCount).forEach { value ->
            val shapeView = editorContainer.getChildAt(value) as BaseShapeView
            // Top-level connectors are included only when at least one end's shape is in
            // connectorPointsMap.
            if (shapeView is ConnectorView) {
                val id = shapeView.connector.nvOProps.nvDProps.id
                if (!currentSlideState.selectedShapesList.contains(id)) {
                    val startConnection = shapeView.connector.nvOProps.nvODProps.start
                    val endConnection = shapeView.connector.nvOProps.nvODProps.end
                    if (startConnection.id.isEmpty() && endConnection.id.isEmpty()) {
                        return@forEach
                    }
                    if (connectorPointsMap.containsKey(startConnection.id) || connectorPointsMap.containsKey(endConnection.id)) {
                        val trs = Transform.newBuilder()
                        trs.posBuilder.left = shapeView.shapeLeft
                        trs.posBuilder.top = shapeView.shapeTop
                        trs.dimBuilder.width = shapeView.shapeWidth
                        trs.dimBuilder.height = shapeView.shapeHeight
                        trs.fliph = shapeView.flipH
                        trs.flipv = shapeView.flipV
                        trs.rotAngle = shapeView.shapeRotation
                        trs.rotate = shapeView.shapeRotation.toInt()

                        val connectorData = ConnectorData(
                            shapeView.shapeLeft,
                            shapeView.shapeTop,
                            shapeView.shapeWidth,
                            shapeView.shapeHeight,
                            shapeView.flipH, shapeView.flipV, shapeView.shapeRotation, shapeView.presetType, shapeView.modifiersList,
                            ConnectedConnectorInfo(shapeView.startConnection.id, shapeView.startConnection.index),
                            ConnectedConnectorInfo(shapeView.endConnection.id, shapeView.endConnection.index),
                        )
                        map[id] = connectorData
                    }
                }

            }
            else if(shapeView is FrameView){
                // Frame connectors are included whenever they are attached, with no check against
                // connectorPointsMap.
                val frameId = shapeView.shapeId
                val connectorViewsInsideFrame = shapeView.getAllInnerShapes().filterIsInstance<ConnectorView>()

                connectorViewsInsideFrame.forEach {
                    val id = it.shapeId
                    if (!currentSlideState.selectedShapesList.contains(id)) {
                        val startConnection = it.connector.nvOProps.nvODProps.start
                        val endConnection = it.connector.nvOProps.nvODProps.end
                        if (startConnection.id.isEmpty() && endConnection.id.isEmpty()) {
                            return@forEach
                        }
                        // The frame id suffix keeps a frame's connector apart from a top-level id,
                        // in the same form that onShapeEventEnded removes.
                        val uniqueId = "${id}_$frameId"
                        val connectorData = ConnectorData(
                            it.shapeLeft,
                            it.shapeTop,
                            it.shapeWidth,
                            it.shapeHeight,
                            it.flipH, it.flipV, it.shapeRotation, it.presetType, it.modifiersList,
                            ConnectedConnectorInfo(it.startConnection.id, it.startConnection.index),
                            ConnectedConnectorInfo(it.endConnection.id, it.endConnection.index),
                        )
                        map[uniqueId] = connectorData
                    }
                }
            }
        }
        return map
    }

    /**
     * CropData holds the preset, the fake picture position and the crop picture position. With
     * isBBoxFakePictureView set, the position from trs replaces the fake picture position;
     * otherwise it replaces the crop picture position. The preset and the other position are kept.
     */
    private fun getUpdatedCropData(
        trs: Transform,
        cropData: CropData,
        isBBoxFakePictureView: Boolean = false
    ): CropData {
        val left = trs.pos.left
        val top = trs.pos.top
        val width = trs.dim.width
        val height = trs.dim.height
        val updatedCropPosition = CropPosition(trs.fliph, trs.flipv, left, top, width, height)
        val updatedCropData = if (isBBoxFakePictureView) {
            CropData(cropData.preset, CropPosition(trs.fliph, trs.flipv, left, top, width, height), cropData.cropPicturePosition)
        }else {
            CropData(cropData.preset, cropData.fakePicturePosition, updatedCropPosition)
        }
        return updatedCropData
    }

    /**
     * Hides both grid directions and the connector points, then refreshes the grid lines held by
     * the shape bboxes, so they match the current layout.
     */
    private fun hideGridLines() {
        bboxContainer.hideHGrid()
        bboxContainer.hideVGrid()
        bboxContainer.hideShapeConnectorPoints()
        modifyGridLines()
    }

    private fun hidePopUp() {
        // popupActionMode is lateinit, so this check prevents an exception when no popup has been
        // shown yet. The menu is cleared before finish.
        if (this::popupActionMode.isInitialized) {
            popupActionMode.menu.clear()
            popupActionMode.finish()
        }
    }

    private fun isPointInsideFrameBoundary(frameTransform: Transform, x: Float, y: Float): Boolean {
        // The point is inside the rotated frame when, for every edge, it lies on the same side as the frame's centre.
        val rotation = frameTransform.rotAngle.toInt()
        // Corners are rotated about the frame's centre by the angle cut to whole degrees, so 30.9
        // rotates as 30.
        val originX = frameTransform.pos.left + frameTransform.dim.width / 2
        val originY = frameTransform.pos.top + frameTransform.dim.height / 2
        val originPoint = PointF().apply {
            this.x = originX
            this.y = originY
        }
        val touchPoint = PointF().apply {
            this.x = x
            this.y = y
        }

        val a =
            getRotatedValue(rotation, frameTransform.pos.left, frameTransform.pos.top, originX, originY)
        val b = getRotatedValue(
            rotation,
            frameTransform.pos.left + frameTransform.dim.width,
            frameTransform.pos.top, originX, originY
        )
        val c = getRotatedValue(
            rotation,
            frameTransform.pos.left + frameTransform.dim.width,
            frameTransform.pos.top + frameTransform.dim.height, originX, originY
        )
        val d =
            getRotatedValue(rotation, frameTransform.pos.left, frameTransform.pos.top + frameTransform.dim.height, originX, originY)

        // A product of 0 means the point lies on that edge's line, so points on the border count
        // as inside. For example, an unrotated 100 by 100 frame at (0, 0) contains (50, 50) but
        // not (150, 50), which lies on the far side of edge b to c.
        return getLineFunction(originPoint, a, b) * getLineFunction(touchPoint, a, b) >= 0f &&
                getLineFunction(originPoint, b, c) * getLineFunction(touchPoint, b, c) >= 0f &&
                getLineFunction(originPoint, c, d) * getLineFunction(touchPoint, c, d) >= 0f &&
                getLineFunction(originPoint, d, a) * getLineFunction(touchPoint, d, a) >= 0f
    }

    /**
     * Sends one fresh GridLines snapshot to every shape bbox.
     */
    private fun modifyGridLines() {
        val gridLines = gridLines
        (0 until bboxContainer.childCount).forEach { index ->
            val childView = bboxContainer.getChildAt(index)
            // Fake and crop picture bboxes are passed over before the BBoxShapeView check, so they
            // never receive grid lines.
            if (childView is BBoxFakePictureView || childView is BBoxCropPictureView) {
                return@forEach
            }
            if (childView is BBoxShapeView) {
                childView.updateGridLines(gridLines = gridLines)
            }
        }
    }

    /**
     * Applies a transform and a modifier list to a builder copy of the connector message and
     * passes the result to the view for a fake redraw. Modifiers beyond the list's end keep their
     * values.
     */
    private fun onConnectorModified(shapeID: String, trs: Transform, modifierList: ArrayList<Float>) {
        val baseShape = getShapeByID(shapeID, true)
        if (baseShape is ConnectorView) {
            val connectorTempCopy = baseShape.connector.toBuilder()
            connectorTempCopy.propsBuilder.transform = trs
            // For example, with a preset of one modifier and a list of three, two zeros are
            // appended and then indices 0 to 2 are overwritten.
            for (index in modifierList.indices) {
                // Zero entries are added until the preset has a slot at this index, so
                // setModifiers(index, ...) has a slot to write into.
                while (connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.modifiersCount <= index) {
                    connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.addModifiers(0f)
                }
                // Every index up to this one now exists in the preset.
                connectorTempCopy.propsBuilder.geomBuilder.presetBuilder.setModifiers(
                    index,
                    modifierList[index]
                )
            }
            baseShape.fakeUpdatePosition(connectorTempCopy.build())
        }
    }

    /**
     * rawXY holds x at index 0 and y at index 1, as returned by the text container's cursor
     * position.
     */
    private fun onShapeDoubleTap(rawXY: Array<Float>) {
        iTalkToZoomView.onShapeDoubleTap(rawXY[0], rawXY[1])
    }

    /**
     * Ends a drag, resize or rotate gesture and reports the final transforms. Shape Up events call
     * it with isEventFromBBox false and bbox events with true. Three cases return early: the crop
     * picture bbox, a selected inner shape of a group, and a fake picture bbox met in the loop.
     * Otherwise every selected shape's result is collected and reported once.
     */
    private fun onShapeEventEnded(shapeID: String, isEventFromBBox: Boolean) {
        // The crop picture bbox has ended. The crop position from its transform replaces the old
        // one, and the casts require a crop bbox and a state in CropMode.
        if (shapeID == "BBOX_CROP_PICTURE_VIEW") {
            val bboxCropPictureView = bboxContainer.getBboxByID(shapeID) as BBoxCropPictureView
            val cropMode = currentSlideState.pictureViewType as PictureViewType.CropMode
            val newCropData = getUpdatedCropData(
                bboxCropPictureView.transform,
                cropMode.cropData
            )
            editorEventListener.onUpdateCropData(newCropData)
            hideGridLines()
            return
        }

        // An inner shape of a group has ended. Its bbox transform is converted against the parent
        // view and reported together with the connector data, without the frame checks below.
        if (!currentSlideState.selectedShapesList.contains(shapeID) && shapeID == currentSlideState.selectedInnerShapeID) {
            val shapeInformation = getShapeInformation(currentSlideState.selectedShapesList.first(), true)
            val shapeView = shapeInformation.parentShapeView
            val bboxShapeView = bboxContainer.getBboxByID(shapeID)!! as BBoxShapeView
            bboxShapeView.isRotating(false)
            val transform = CreateBBox.reGenerateTransform(bboxShapeView.transform, shapeView)
            editorEventListener.onInnerShapeModified(
                transform,
                getUpdatedConnectorData()
            )
            return
        }

        // shapeIDTransformMapWithShapeId holds the final transforms. updatedShapisSnapEnable holds
        // shapes whose centre landed in a different frame. updatedShapeTransformDimensions holds a
        // size pair per selected shape.
        val shapeIDTransformMapWithShapeId = hashMapOf<String, TransformProtos.Transform>()
        val updatedShapisSnapEnable = hashMapOf<String, TransformProtos.Transform>()
        val updatedShapeTransformDimensions = hashMapOf<String, Pair<Int, Int>>()
        for (selectedShapeId in currentSlideState.selectedShapesList) {
            var bboxShapeView: BBoxShapeView?
            var bboxConnectorView: BBoxConnectorView?
            var transformDimensions = Pair(0, 0)
            val shapeInformation = getShapeInformation(selectedShapeId, true)
            val newShapeView = shapeInformation.parentShapeView
            val bbox = bboxContainer.getBboxByID(selectedShapeId)

            when {
                // A fake picture bbox ends the whole method after reporting the new crop data, so
                // no shape transforms are sent for this gesture.
                bbox is BBoxFakePictureView -> {
                    val updatedCropData = getUpdatedCropData(
                        bbox.transform,
                        (currentSlideState.pictureViewType as PictureViewType.CropMode).cropData,
                        true
                    )
                    editorEventListener.onUpdateCropData(updatedCropData)
                    hideGridLines()
                    return
                }
                // A single selected connector moved by its own bbox is rerouted from the final
                // bbox geometry. It is sent through onConnectorModified and is not added to the
                // transform map.
                currentSlideState.selectedShapesList.size == 1 && bbox is BBoxNewConnectorView && isEventFromBBox -> {
                    val connectorEditingData = ConnectorEditingData(
                        bbox.transform.pos.left,
                        bbox.transform.pos.top,
                        bbox.transform.dim.width,
                        bbox.transform.dim.height,
                        bbox.transform.fliph,
                        bbox.transform.flipv,
                        bbox.transform.rotAngle,
                        bbox.maintainAspectRatio,
                        bbox.shapeGeometryType,
                        bbox.modifiersList
                    )

                    val updatedConnectorData = ConnectorReRouting.getReRoutedConnector(
                        connectorEditingData,
                        connectorPointsMap,
                        bbox.startConnectedConnectorInfo,
                        bbox.endConnectedConnectorInfo,
                    )

                    val updatedTransform = TransformProtos.Transform.newBuilder()
                        .apply {
                            posBuilder.left = updatedConnectorData.left
                            posBuilder.top = updatedConnectorData.top
                            dimBuilder.width = updatedConnectorData.width
                            dimBuilder.height = updatedConnectorData.height
                            fliph = updatedConnectorData.flipH
                            flipv = updatedConnectorData.flipV
                            rotate = updatedConnectorData.rotation.toInt()
                            rotAngle = updatedConnectorData.rotation
                        }.build()

                    // Inside a parent, the id is the connector id followed by the parent id, for
                    // example "c1_f2". At the top level the bare bbox id is used.
                    val connectorId = newShapeView?.let { "${bbox.shapeID}_${it.shapeId}" } ?: bbox.shapeID
                    editorEventListener.onConnectorModified(
                        connectorId,
                        updatedTransform,
                        updatedConnectorData.presetType,
                        updatedConnectorData.modifiersList,
                        bbox.startConnectedConnectorInfo,
                        bbox.endConnectedConnectorInfo
                    )

                    // The iApps listener gets the bare bbox id, without the parent suffix.
                    iAppsEventListener?.performEvent(
                        OnEventType.OnEventEnded.UpdateConnector(
                            bbox.shapeID,
                            ConnectorData(
                                updatedConnectorData.left,
                                updatedConnectorData.top,
                                updatedConnectorData.width,
                                updatedConnectorData.height,
                                updatedConnectorData.flipH,
                                updatedConnectorData.flipV,
                                updatedConnectorData.rotation,
                                updatedConnectorData.presetType,
                                updatedConnectorData.modifiersList,
                                bbox.startConnectedConnectorInfo,
                                bbox.endConnectedConnectorInfo
                            )
                        )
                    )
                }
                // The resizing and rotating flags are cleared and the box is redrawn before its
                // transform is read.
                bbox is BBoxShapeView -> {
                    bboxShapeView = bbox
                    bboxShapeView.isResizing = false
                    bboxShapeView.isRotating(false)
                    bboxShapeView.reDrawBBoxView()

                    if (newShapeView == null) {
                        val shapeView = shapeInformation.shapeView!!
                        // A top-level frame is keyed by its id twice, for example "f1_f1". When
                        // the gesture came from its bbox, the transforms of its inner shapes are
                        // added as well.
                        if (shapeView is FrameView) {
                            shapeIDTransformMapWithShapeId.put(
                                "${selectedShapeId}_$selectedShapeId",
                                bbox.transform
                            )
                            if (isEventFromBBox) {
                                shapeIDTransformMapWithShapeId.putAll(
                                    shapeView.generateTransformForInnerShapes(
                                        bbox.transform
                                    )
                                )
                            }
                        } else {
                            // The centre of the bbox decides which frame the shape now belongs to.
                            // For example, left 100 and width 40 give x 120.
                            val possibleFrameID = findPossibleFrameId(
                                bboxShapeView.transform.pos.left + bboxShapeView.transform.dim.width / 2F,
                                bboxShapeView.transform.pos.top + bboxShapeView.transform.dim.height / 2F
                            )
                            // When the centre is inside a frame, the shape goes to the snap map,
                            // keyed by shape id, slide id and frame id, instead of the transform
                            // map. continue also skips its dimension entry.
                            if (possibleFrameID != currentSlideState.currentSlideID!!) {
                                updatedShapisSnapEnable.put(
                                    "${selectedShapeId}_${currentSlideState.currentSlideID!!}_$possibleFrameID",
                                    bboxShapeView.transform
                                )
                                // Shapes moved into another frame are reported separately
                                continue
                            } else {
                                shapeIDTransformMapWithShapeId.put(selectedShapeId, bbox.transform)
                            }
                        }
                    } else {
                        val possibleFrameID = findPossibleFrameId(
                            bboxShapeView.transform.pos.left + bboxShapeView.transform.dim.width / 2F,
                            bboxShapeView.transform.pos.top + bboxShapeView.transform.dim.height / 2F
                        )
                        // A frame parent gives its id. Groups and other parents give an empty id,
                        // which keys a matching entry below by the bare shape id.
                        val parentViewId = when (newShapeView) {
                            is FrameView -> newShapeView.shapeId
                            is GroupShapeView -> ""
                            else -> ""
                        }
                        // A shape whose centre now lies under a frame other than its parent goes
                        // to the snap map, keyed by shape id, parent id and frame id.
                        if (possibleFrameID != parentViewId) {
                            updatedShapisSnapEnable.put(
                                "${selectedShapeId}_${parentViewId}_$possibleFrameID",
                                bboxShapeView.transform
                            )
                            continue
                        } else {
                            // Otherwise the transform is converted against the parent before it is
                            // stored.
                            shapeIDTransformMapWithShapeId.put(
                                parentViewId.takeIf { it.isEmpty() }?.let { selectedShapeId }
                                    ?: "${selectedShapeId}_$parentViewId",
                                CreateBBox.reGenerateTransform(
                                    bboxShapeView.transform, newShapeView
                                )
                            )
                        }
                    }
                }
                // Older connector bboxes report their transform as an unchanged copy.
                bbox is BBoxConnectorView -> {
                    bboxConnectorView = bbox
                    val transformId = bboxConnectorView.getTransform()!!
                    val transformWithoutOffset = transformId.toBuilder()
                        .build()
                    shapeIDTransformMapWithShapeId.put(selectedShapeId, transformWithoutOffset)
                }
            }

            // Tables record their size as height then width, so 300 tall and 500 wide gives (300,
            // 500). Every other shape keeps (0, 0).
            if (getShapeByID(selectedShapeId, true) is TableView) {
                val tableView = getShapeByID(selectedShapeId, true) as TableView
                transformDimensions = Pair(
                    tableView.shapeHeight.toInt(),
                    tableView.shapeWidth.toInt()
                )
            }
            updatedShapeTransformDimensions[selectedShapeId] = transformDimensions
        }

        // Connectors already in the transform map are removed from the connector map, so each id
        // is reported once.
        val updatedConnectorTransformMap = getUpdatedConnectorData()
        shapeIDTransformMapWithShapeId.keys.forEach {
            updatedConnectorTransformMap.remove(it)
        }
        editorEventListener.onShapeModified(
            shapeIDTransformMapWithShapeId,
            updatedConnectorTransformMap,
            updatedShapeTransformDimensions,
            updatedShapisSnapEnable
        )

        // The iApps listener gets a connector map computed again, with the same removals. It is
        // built only when a listener is set.
        iAppsEventListener?.performEvent(
            OnEventType.OnEventEnded.UpdateShapeTransform(
                shapeIDTransformMapWithShapeId,
                getUpdatedConnectorData().also { connectorTransformMap ->
                    shapeIDTransformMapWithShapeId.keys.forEach { shapeId ->
                        connectorTransformMap.remove(shapeId)
                    }
                }
            )
        )
        // Clears the gray frame highlight that updateBBoxPosition set during the drag, then hides
        // the grid.
        getAllFrames().forEach { it.setBackgroundColor(Color.TRANSPARENT) }
        hideGridLines()
    }

    /**
     * Moves only selected shapes; events for any other id are dropped. Snapping follows the slide
     * state unless the caller passes false, as inner-shape moves do.
     */
    private fun onShapeMove(
        shapeID: String,
        diffX: Float,
        diffY: Float,
        isSnapEnable: Boolean = currentSlideState.isSnapEnabled
    ) {
        if (!currentSlideState.selectedShapesList.contains(shapeID)) {
            return
        }
        updateBBoxPosition(diffX, diffY, shapeID, isSnapEnable)
    }

    /**
     * Snaps the angle only for a BBoxShapeView while snapping is on, then applies it through
     * onBboxRotate.
     */
    private fun onShapeRotate(
        shapeID: String,
        angle: Float,
        point: PointF
    ) {
        val bboxShape = bboxContainer.getBboxByID(shapeID)
        val rotationAngle = if (bboxShape is BBoxShapeView && currentSlideState.isSnapEnabled) {
            bboxShape.snapRotate(angle)
        } else {
            angle
        }
        onBboxRotate(
            shapeId = shapeID,
            incrementedAngle = rotationAngle,
            rotationAnglePoint = point
        )
    }

    /**
     * Grid lines and connector points are hidden before the bboxes are removed.
     */
    private fun removeAllBBox() {
        hideGridLines()
        bboxContainer.removeAllViews()
    }

    private fun removeFocus() {
        editorContainer.removeFocus()
    }

    /**
     * The popup position is kept as a fraction of this view's size. For example, 0.5 and 0.25 on
     * an 800 by 600 area give (400, 150). Posting defers showPopUp to a later message, after any
     * pending layout.
     */
    private fun restorePopUp(
        slidePopUpRatioX: Float,
        slidePopUpRatioY: Float,
        menuStyle: PopUpMenuStyle
    ) {
        post {
            showPopUp(
                slidePopUpRatioX * width,
                slidePopUpRatioY * height,
                menuStyle
            )
        }
    }

    /**
     * Sets, on the editor container's parent, a CompositeTouchDelegate that covers this area's hit
     * rectangle in parent coordinates. It lists the reaction, comment, bbox, anchor and editor
     * containers in that order.
     */
    private fun updateTouchDelegate(area: EditableArea) {
        val editorContainer = area.editorContainer
        val bboxContainer = area.bboxContainer
        val anchorContainer = area.anchorContainer
        val commentsContainer = area.commentsContainer
        val reactionContainer = area.reactionContainer

        val outRec = Rect()
        area.getHitRect(outRec)

        // Composite touch delegate that forwards touches to each of the overlay containers
        val touchDelegate =
            CompositeTouchDelegate(
                outRec, arrayListOf<View>(
                    reactionContainer,
                    commentsContainer,
                    bboxContainer,
                    anchorContainer,
                    editorContainer,
                )
            )

        (editorContainer.parent as? View)?.touchDelegate = touchDelegate
    }

    /**
     * Only a ShapeView has a text container, so other views are ignored. The cursor is placed at
     * the raw point, the listener gets the new selection range, and the cursor position, when
     * available, goes to the zoom view's double-tap handler.
     */
    private fun setFocusAndZoomToCursorLocation(shapeView: BaseShapeView?, rawX: Float, rawY: Float) {
        if (shapeView !is ShapeView) {
            return
        }
        shapeView.getTextContainer().getEditText().setFocusAt(rawX, rawY)
        onSelectionChanged(
            selStart = shapeView.getTextContainer().getEditText().selectionStart,
            selEnd = shapeView.getTextContainer().getEditText().selectionEnd
        )
        shapeView.getTextContainer().getCursorPosition()?.let { cursorPosition ->
            onShapeDoubleTap(cursorPosition)
        }
    }

    /**
     * Grid visibility is held by the bbox container, not by each bbox.
     */
    private fun setIsGridVisible(isGridVisible: Boolean) {
        bboxContainer.setIsGridVisible(isGridVisible)
    }

    /**
     * Updates snapping on every bbox currently in the bbox container.
     */
    private fun setIsSnapEnable(isSnapEnable: Boolean) {
        for (index in 0 until bboxContainer.childCount) {
            val bboxView = bboxContainer.getChildAt(index) as BBoxView
            bboxView.isSnapEnable = isSnapEnable
        }
    }

    /**
     * Builds a floating context menu from R.menu.style and trims it for the given PopUpMenuStyle.
     * Slide and board menus start on the zoom view, and shape menus start on the first selected
     * shape's bbox.
     */
    private fun showPopUp(originX: Float, originY: Float, popUpMenuStyle: PopUpMenuStyle) {
        val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        var shouldVisibleLock = false
        var shouldVisibleFormatPainter = true
        var shouldVisibleLockOption = true
        // The scan stops at the first connector, which hides the lock items. shouldVisibleLock
        // ends with the lock state of the last shape scanned, and the format painter is hidden
        // once any scanned shape is a group.
        if (currentSlideState.selectedShapesList.isNotEmpty()) {
            for (shapeID in currentSlideState.selectedShapesList) {
                val baseShapeView = getShapeByID(shapeID, false)
                if (baseShapeView is ConnectorView) {
                    shouldVisibleLockOption = false
                    break
                }
                baseShapeView?.let { shouldVisibleLock = it.isShapeLocked }

                if (shouldVisibleFormatPainter) {
                    shouldVisibleFormatPainter = baseShapeView?.shapeType != ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
                }
            }
        }

        val callback: ActionMode.Callback2 = object : ActionMode.Callback2() {
            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {

                // Every style starts from the full menu. Styles without a branch below keep all
                // inflated items.
                mode.menuInflater.inflate(R.menu.style, menu)

                when (popUpMenuStyle) {
                    PopUpMenuStyle.SlidePopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.format_painter)

                        try {
                            // Paste stays only when the clipboard has a primary clip with at least
                            // one item. An exception while reading the clipboard is printed and
                            // leaves paste in place.
                            if (clipboardManager.primaryClip == null || clipboardManager.primaryClip!!.itemCount <= 0) {
                                menu.removeItem(R.id.paste)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                    PopUpMenuStyle.ShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = true
                        // A locked shape loses its editing, clipboard and delete items and shows
                        // unlock. An unlocked shape shows lock instead.
                        if (shouldVisibleLock) {
                            menu.removeItem(R.id.lock_shape)
                            menu.removeItem(R.id.format)
                            menu.removeItem(R.id.cut)
                            menu.removeItem(R.id.copy)
                            menu.removeItem(R.id.paste)
                            menu.removeItem(R.id.delete)
                            menu.removeItem(R.id.format_painter)
                            menu.findItem(R.id.unlock_shape).isVisible = true
                        } else {
                            menu.removeItem(R.id.unlock_shape)
                            menu.findItem(R.id.lock_shape).isVisible = true
                        }
                        if (!shouldVisibleFormatPainter) {
                            menu.removeItem(R.id.format_painter)
                        }
                        // When a connector was found, both lock items are removed, whatever the
                        // lock state.
                        if (!shouldVisibleLockOption) {
                            menu.removeItem(R.id.unlock_shape)
                            menu.removeItem(R.id.lock_shape)
                        }
                    }
                    // Inner shapes of a group hide delete and comment instead of removing them,
                    // and drop the clipboard and format painter items.
                    PopUpMenuStyle.InnerShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = false
                        menu.findItem(R.id.comment).isVisible = false
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.paste)
                        menu.removeItem(R.id.format_painter)
                    }
                    PopUpMenuStyle.ImagePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.crop).isVisible = true
                        menu.findItem(R.id.delete).isVisible = true
                        menu.findItem(R.id.download_Image).isVisible = true
                        // Locked images also lose crop and image download.
                        if (shouldVisibleLock) {
                            menu.removeItem(R.id.crop)
                            menu.removeItem(R.id.lock_shape)
                            menu.removeItem(R.id.format)
                            menu.removeItem(R.id.cut)
                            menu.removeItem(R.id.copy)
                            menu.removeItem(R.id.paste)
                            menu.removeItem(R.id.delete)
                            menu.removeItem(R.id.download_Image)
                            menu.removeItem(R.id.format_painter)
                            menu.findItem(R.id.unlock_shape).isVisible = true
                        } else {
                            menu.removeItem(R.id.unlock_shape)
                            menu.findItem(R.id.lock_shape).isVisible = true
                        }
                    }
                    // Charts add edit chart and delete, and drop format and select all.
                    PopUpMenuStyle.ChartPopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.delete).isVisible = true
                        menu.findItem(R.id.edit_chart).isVisible = true
                    }
                    PopUpMenuStyle.RbShapePopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.selectall)
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    // The board menu offers select all and drops copy, cut, format, comment and
                    // delete.
                    PopUpMenuStyle.RbBoardPopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.delete)
                        menu.findItem(R.id.selectall).isVisible = true
                    }
                    PopUpMenuStyle.WbShapePopUp -> {
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    // The whiteboard slide menu shows paste and drops copy, cut, format, comment
                    // and delete.
                    PopUpMenuStyle.WbSlidePopUp -> {
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.delete)
                        menu.findItem(R.id.paste).isVisible = true
                    }
                    // The table cell menu drops editing, clipboard, selection, delete, comment and
                    // format painter items and reveals the four row and column inserts.
                    PopUpMenuStyle.TableCellPopUp -> {
                        menu.removeItem(R.id.format)
                        menu.removeItem(R.id.cut)
                        menu.removeItem(R.id.copy)
                        menu.removeItem(R.id.paste)
                        menu.removeItem(R.id.selectall)
                        menu.removeItem(R.id.delete)
                        menu.removeItem(R.id.comment)
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.add_column_left).isVisible = true
                        menu.findItem(R.id.add_column_right).isVisible = true
                        menu.findItem(R.id.add_row_above).isVisible = true
                        menu.findItem(R.id.add_row_below).isVisible = true
                    }
                    PopUpMenuStyle.TablePopUp -> {
                        menu.removeItem(R.id.format_painter)
                        menu.findItem(R.id.convertToChart).isVisible = true
                        menu.findItem(R.id.delete).isVisible = true
                    }
                    else -> {
                    }
                }
                return true
            }

            // Returning false tells Android the menu was not changed on prepare.
            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {

                // The table position is worked out from the selected cell: its child index minus
                // one, split by the column count. For example, 4 columns and child index 7 give
                // cell 6, row 1, column 2. With no table or cell selected, all four values stay 0.
                var rowIndex = 0
                var columnIndex = 0
                var totalRows = 0
                var totalCols = 0

                for (shapeID in currentSlideState.selectedShapesList) {
                    val baseShapeView = getShapeByID(shapeID, false)
                    if (baseShapeView != null && baseShapeView is TableView) {
                        if (currentSlideState.isCellSelected()) {
                            val tableCellView = getShapeByID(currentSlideState.cellSelectedList.first(), true)
                            val tableViewLocal = baseShapeView
                            totalCols = tableViewLocal.graphicFrame.obj.table.grid.colCount
                            totalRows = tableViewLocal.graphicFrame.obj.table.rowCount
                            val cellIndex = tableViewLocal.indexOfChild(tableCellView) - 1
                            rowIndex = cellIndex / totalCols
                            columnIndex = cellIndex % totalCols
                        }
                    }
                }

                // Rows and columns are only added while the table has fewer than 10 of them
                if (item.itemId == R.id.paste) {
                    // Paste goes to the listener. The four insert items pass the row or column
                    // index to onTableEditActions.
                    editorEventListener.pasteFromClipboard()
                } else if (item.itemId == R.id.add_column_left) {
                    if (totalCols < 10) {
                        onTableEditActions(columnIndex, Constants.TableEditActions.ADD_COLUMN_LEFT)
                    }
                } else if (item.itemId == R.id.add_column_right) {
                    if (totalCols < 10) {
                        onTableEditActions(columnIndex, Constants.TableEditActions.ADD_COLUMN_RIGHT)
                    }
                } else if (item.itemId == R.id.add_row_above) {
                    if (totalRows < 10) {
                        onTableEditActions(rowIndex, Constants.TableEditActions.ADD_ROW_ABOVE)
                    }
                } else if (item.itemId == R.id.add_row_below) {
                    if (totalRows < 10) {
                        onTableEditActions(rowIndex, Constants.TableEditActions.ADD_ROW_BELOW)
                    }
                } else {
                    // Any other item goes to onItemSelected, and its result is returned. Paste and
                    // the insert items always count as handled, even when the limit of 10 skips
                    // the insert.
                    return onItemSelected(item)
                }
                return true
            }

            override fun onDestroyActionMode(mode: ActionMode?) {
            }

            // Slide and board menus anchor to a square of twice the touch slop around the tap. For
            // example, origin (400, 150) with slop 8 gives (392, 142, 408, 158). The indexed
            // assignment calls Rect.set(left, top, right, bottom). Other styles use the default
            // content rectangle.
            override fun onGetContentRect(mode: ActionMode, view: View, outRect: Rect) {
                val touchDiffTolerance = ViewConfiguration.get(context).scaledTouchSlop
                val orgX = originX
                val orgY = originY

                if (popUpMenuStyle == PopUpMenuStyle.SlidePopUp || popUpMenuStyle == PopUpMenuStyle.RbBoardPopUp || popUpMenuStyle == PopUpMenuStyle.WbSlidePopUp) {
                    outRect[(orgX - touchDiffTolerance).toInt(), (orgY - touchDiffTolerance).toInt(), (orgX + touchDiffTolerance).toInt()] = (orgY + touchDiffTolerance).toInt()
                } else {
                    super.onGetContentRect(mode, view, outRect)
                }
            }
        }

        // No popup starts while this view has focus.
        if (!hasFocus()) {
            if (popUpMenuStyle == PopUpMenuStyle.SlidePopUp || popUpMenuStyle == PopUpMenuStyle.RbBoardPopUp || popUpMenuStyle == PopUpMenuStyle.WbSlidePopUp) {
                // popupActionMode is assigned only when the zoom view returns a mode, and it is
                // taken from a second call.
                if (iTalkToZoomView.startZoomViewActionMode(callback) != null) {
                    popupActionMode = iTalkToZoomView.startZoomViewActionMode(callback)
                }
            } else if (popUpMenuStyle == PopUpMenuStyle.ShapePopUp || popUpMenuStyle == PopUpMenuStyle.InnerShapePopUp || popUpMenuStyle == PopUpMenuStyle.ChartPopUp || popUpMenuStyle == PopUpMenuStyle.TableCellPopUp || popUpMenuStyle == PopUpMenuStyle.TablePopUp || popUpMenuStyle == PopUpMenuStyle.ImagePopUp || popUpMenuStyle == PopUpMenuStyle.RbShapePopUp || popUpMenuStyle == PopUpMenuStyle.WbShapePopUp) {
                // Shape menus anchor to the first selected shape's bbox. With no bbox, or no mode
                // started, the previous popupActionMode stays as it was.
                if (currentSlideState.selectedShapesList.isNotEmpty()) {
                    val bBoxView: BBoxView? = bboxContainer.getBboxByID(currentSlideState.selectedShapesList.first())
                    if (bBoxView != null) {
                        popupActionMode = getActionMode(bBoxView, callback) ?: return
                    }
                }
            }
        }
    }

    /**
     * Only top-level ShapeViews get the listener, and null removes it.
     */
    private fun updateAutofitListener(autoFitListener: AutoFitListener?) {
        val count: Int = editorContainer.childCount
        for (index in 0 until count) {
            val shapeView = editorContainer.getChildAt(index)
            if (shapeView is ShapeView) {
                shapeView.setAutoFitListener(autoFitListener)
            }
        }
    }

    /**
     * Moves every selected bbox by one shared delta and sends fake updates for the shapes and
     * connectors affected. It also tints the frames under the moved shapes.
     */
    private fun updateBBoxPosition(
        tx: Float,
        ty: Float,
        primaryShapeID: String,
        isSnapEnable: Boolean
    ) {
        var diffX = tx
        var diffY = ty

        // The snap adjustment comes only from the primary shape's bbox and is then applied to all
        // selected bboxes, so the selection moves by one delta.
        if (isSnapEnable) {
            when (val bboxView = bboxContainer.getBboxByID(primaryShapeID)) {
                is BBoxShapeView -> {
                    val result = bboxView.snapTranslate(diffX, diffY)
                    diffX = result.first
                    diffY = result.second
                }
            }
        }
        val selectedInnerShapeID = currentSlideState.selectedInnerShapeID
        // A selected inner shape of a group moves alone. Only its bbox is translated, with no
        // frame tinting and no connector rerouting.
        if (selectedInnerShapeID != null && primaryShapeID == selectedInnerShapeID) {
            val bboxView = bboxContainer.getBboxByID(primaryShapeID) as BBoxShapeView
            bboxView.translate(diffX, diffY)
        } else {
            val frameIdUpdateList = ArrayList<String>()
            val selectedList = currentSlideState.selectedShapesList
            for (shapeID in selectedList) {
                // Every selected shape must have a bbox, or this throws with the missing id.
                val bboxView =
                    bboxContainer.getBboxByID(shapeID)
                        ?: throw NullPointerException("The shape is missing...  $shapeID")
                when (bboxView) {
                    is BBoxFakePictureView -> {
                        // A moved fake picture is reported as a crop fake update, and its bbox is
                        // redrawn.
                        bboxView.translate(diffX, diffY)
                        val transform = bboxView.transform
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
                            getShapeInformation(shapeID, findInHierarchy = true).parentShapeView
                        // The bbox transform is converted against the connector's parent before
                        // the fake update.
                        val transformReGenerated =
                            CreateBBox.reGenerateTransform(
                                bboxView.transform,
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
                            bboxView.modifiersList
                        )

                        iAppsEventListener?.performEvent(
                            OnEventType.OnFakeUpdate.UpdateConnectorData(
                                shapeID,
                                transformReGenerated,
                                bboxView.shapeGeometryType,
                                bboxView.modifiersList
                            )
                        )
                        // The map moves by the delta times the zoom scale, so 5 at zoom 2 moves
                        // the points by 10.
                        connectorPointsMap.translate(
                            (diffX * iTalkToZoomView.zoomScale),
                            (diffY * iTalkToZoomView.zoomScale),
                            setOf(bboxView.shapeID)
                        )
                    }
                    is BBoxShapeView -> {
                        // Locked shapes neither move nor send updates, but their centre is still
                        // checked against the frames below.
                        if (!bboxView.shapeLock) {
                            bboxView.translate(diffX, diffY)

                            // A group bbox moves the connection points of all its inner shapes;
                            // any other bbox moves only its own.
                            if (bboxView.innerShapeIdSet.isNotEmpty()) {
                                connectorPointsMap.translate(
                                    (diffX * iTalkToZoomView.zoomScale),
                                    (diffY * iTalkToZoomView.zoomScale),
                                    bboxView.innerShapeIdSet
                                )
                            } else {
                                connectorPointsMap.translate(
                                    (diffX * iTalkToZoomView.zoomScale),
                                    (diffY * iTalkToZoomView.zoomScale), setOf(bboxView.shapeID)
                                )
                            }

                            // The iApps listener gets the translated bbox transform while the drag
                            // is in progress.
                            iAppsEventListener?.performEvent(
                                OnEventType.OnFakeUpdate.UpdateShapeTransform(
                                    bboxView.shapeID,
                                    bboxView.transform
                                )
                            )
                        }
                    }
                    is BBoxConnectorView -> {
                        bboxView.translate(diffX, diffY)
                    }
                }
                val transform = (bboxView as BBoxShapeView).transform
                // A bbox whose centre falls inside a frame adds that frame's id to the tint list.
                val possibleFrameId = findPossibleFrameId(
                    (transform.pos.left + (transform.dim.width / 2)),
                    (transform.pos.top + (transform.dim.height / 2))
                )
                if (possibleFrameId != currentSlideState.currentSlideID) {
                    frameIdUpdateList.add(possibleFrameId)
                }
            }
            /**
             * Update for frame
             • Get All frame from current slideView and update BackgroundColor
             */
            getAllFrames().forEach {
                // Frames under a moved shape turn gray, and every other frame is reset to
                // transparent on each move.
                if (frameIdUpdateList.contains(it.getShapeId())) {
                    it.setBackgroundColor(Color.GRAY)
                } else {
                    it.setBackgroundColor(Color.TRANSPARENT)
                }
            }
            // Connected connectors are rerouted only after every bbox and the points map have
            // moved.
            fakeUpdateConnectedConnectors()
        }
    }

    /**
     * Rebuilds all bboxes from scratch for the current selection.
     */
    private fun updateSelectedShapes() {
        removeAllBBox()

        val bboxContainer = this.bboxContainer
        val gridLines = gridLines
        // The points map is refreshed before the bboxes that share it are created. Later moves,
        // resizes and rotations update this same object.
        this.connectorPointsMap = getConnectorPointsMap()


        for (id in currentSlideState.selectedShapesList) {
            val shapeInformation = getShapeInformation(id, findInHierarchy = true)
            val shapeView = shapeInformation.shapeView
            val parentShapeView = shapeInformation.parentShapeView
            // Branch order matters because the first matching view type picks the bbox. Views of
            // types not listed, and ids without a view, get none.
            when {
                (shapeView is TableView) -> {
                    // Tables always get the adjustment view, plus a cell bbox when a cell is
                    // selected, or a shape bbox otherwise.
                    bboxContainer.addView(
                        CreateBBox.createTableAdjustmentView(
                            context,
                            currentSlideState,
                            shapeView,
                            parentShapeView,
                            iTalkToZoomView
                        )
                    )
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
                    // In crop mode the picture is first fake-updated to the stored fake position,
                    // and then a fake picture bbox and a crop bbox are added. Every
                    // fakePicturePosition field is asserted non-null.
                    if (currentSlideState.isPictureCropping()) {
                        val pictureViewCropData =
                            ((currentSlideState.pictureViewType as PictureViewType.CropMode).cropData)
                        val fakePicturePosition = pictureViewCropData.fakePicturePosition

                        editorEventListener.cropFakeUpdatePictureTransform(
                            id,
                            fakePicturePosition.left!!,
                            fakePicturePosition.top!!,
                            fakePicturePosition.width!!,
                            fakePicturePosition.height!!,
                            fakePicturePosition.flipH!!, fakePicturePosition.flipV!!
                        )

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
                    // A selected inner shape gets its own bbox, added after the group's so it
                    // draws on top.
                    if (currentSlideState.selectedInnerShapeID != null) {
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
     * Re-renders the text of every top-level ShapeView, then adds a fixed-colour background span
     * for each highlight in the state. Each highlight id must resolve to a ShapeView, or the cast
     * throws. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is typed at its edges.
     */
    private fun updateTextHighLight() {
        for (i in 0 until editorContainer.childCount) {
            val baseShapeView = editorContainer.getChildAt(i) as BaseShapeView
            if (baseShapeView is ShapeView) {
                baseShapeView.getTextContainer().renderText()
            }
        }

        currentSlideState.textHighlightList.forEach {
            (getShapeByID(
                it.shapeID,
                findInHierarchy = true
            ) as ShapeView).getTextContainer().getEditText().editableText
                .setSpan(
                    BackgroundColorSpan(Color.parseColor("#CCF57F17")),
                    it.startIndex,
                    it.endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        }
    }

    /**
     * Applies an event to this view. Only the listed event types do anything.
     */
    override fun handleEvent(viewEventType: ViewEventType) {

        when (viewEventType) {
            is ViewEventType.None -> return

            is ViewEventType.Shape.Down -> {
                // Stops the parent from intercepting the gesture. isShapeEditing stays true until
                // Shape.Up, and onBBoxDown returns false while it is set.
                parent.requestDisallowInterceptTouchEvent(true)
                isShapeEditing = true
            }

            is ViewEventType.Anchor.Down -> {
                parent.requestDisallowInterceptTouchEvent(true)
            }

            is ViewEventType.Shape.SingleTapUp -> {
                // A single tap moves the text cursor only when the slide is already in cursor
                // selection.
                if (currentSlideState.selectionType is SelectionType.Cursor) {
                    setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.id, true), viewEventType.rawX, viewEventType.rawY)
                }
            }

            // In Table
            is ViewEventType.Table.SingleTapUp -> {
                if (currentSlideState.selectionType is SelectionType.Cursor) {
                    setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.childId, true), viewEventType.rawX, viewEventType.rawY)
                }
            }

            is ViewEventType.Table.DoubleTapConfirmed -> {
                // A table cell double tap always takes focus and also marks a shape gesture as in
                // progress.
                isShapeEditing = true
                setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.childId, true), viewEventType.rawX, viewEventType.rawY)
            }
            // Out Table
            is ViewEventType.Shape.DoubleTapConfirmed -> {
                // A parent id must resolve to a view, or the assertion throws. Only group parents
                // change the rule below.
                val shape = getShapeByID(viewEventType.id, true)
                var bParentId = false
                var isPartOfGroup = false
                var isFollower = false
                if (viewEventType.baseParentShapeId != null) {
                    val ptShape = getShapeByID(viewEventType.baseParentShapeId, true)!!

                    if (ptShape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE) {
                        bParentId = true
                        isPartOfGroup = currentSlideState.selectedInnerShapeID != null
                        if ((ptShape as GroupShapeView).groupShape.category.type == ElementCategoryProtos.ElementCategory.ElementCategoryType.FOLLOWER) {
                            isFollower = true
                        }
                    }
                }
                // Inner shapes of a group get focus only once an inner shape is selected, unless the group is a follower
                if (!bParentId || (bParentId && isPartOfGroup) || isFollower) {

                    // Focus goes to a group's inner shape only once an inner shape is selected, or
                    // when the group is a follower. Shapes with no group parent always take focus.
                    setFocusAndZoomToCursorLocation(shape, viewEventType.rawX, viewEventType.rawY)
                }
            }

            is ViewEventType.Shape.ZoomBegin -> {
                iTalkToZoomView.startZoom()
                // Lets the parent intercept touches again while zooming.
                parent.requestDisallowInterceptTouchEvent(false)
            }

            is ViewEventType.Shape.ZoomEnd -> {
                iTalkToZoomView.endZoom()
            }

            is ViewEventType.Shape.ResetShapeTouchListener -> {

                // Each selected group gets a new touch listener from the editor container. A
                // selected id without a view throws.
                val shapeList = currentSlideState.selectedShapesList
                for (shape in shapeList) {
                    val sShape = getShapeByID(shape, false)!!
                    if (sShape is GroupShapeView) {
                        editorContainer.addNewShapeTouchListener(sShape)
                    }
                }
            }

            is ViewEventType.Shape.Move -> {
                parent.requestDisallowInterceptTouchEvent(true)

                // An inner shape of a non-smart group moves on its own without snapping. Inner
                // shapes of smart elements do not move.
                if (currentSlideState.selectedInnerShapeID != null && viewEventType.id == currentSlideState.selectedInnerShapeID) {
                    val id = viewEventType.id
                    val shape = getShapeByID(viewEventType.baseParentShapeId!!, true)

                    if (!(shape as GroupShapeView).isSmartElement)
                        onShapeMove(id, viewEventType.diffX, viewEventType.diffY, false)
                } else {
                    // Otherwise the move applies to the parent when one is given. With nothing
                    // selected, the gesture pans the zoom view instead.
                    val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                    if (!currentSlideState.selectedShapesList.isEmpty())
                        onShapeMove(id, viewEventType.diffX, viewEventType.diffY)
                    else
                        iTalkToZoomView.translate(viewEventType.diffX, viewEventType.diffY)
                }
            }

            is ViewEventType.Shape.Rotate -> {

                parent.requestDisallowInterceptTouchEvent(true)


                // Rotation uses the parent id when one is given, so rotating an inner shape
                // rotates its parent.
                val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                onShapeRotate(id, viewEventType.angle, viewEventType.rotationalAnglePoint)
            }

            is ViewEventType.Shape.Up -> {

                // Both branches end the gesture. The id is the inner shape's own when it is the
                // selected inner shape, and otherwise the parent's when one is given.
                if (currentSlideState.selectedInnerShapeID != null && viewEventType.id == currentSlideState.selectedInnerShapeID){
                    val id = viewEventType.id
                    onShapeEventEnded(id, false)
                }else {

                    val id = if (viewEventType.baseParentShapeId != null) viewEventType.baseParentShapeId else viewEventType.id
                    onShapeEventEnded(id, false)
                }
                isShapeEditing = false
            }

            is ViewEventType.WhiteBoardLayout.ReRenderCommentsLayout -> {
                commentsContainer.reScaleCommentsLayout()
            }

            is ViewEventType.BBox.DoubleTapConfirmed -> {
                setFocusAndZoomToCursorLocation(getShapeByID(viewEventType.id, true), viewEventType.rawX, viewEventType.rawY)
            }

            is ViewEventType.Slide.DoubleTapConfirmed -> {
                reDrawBBox()
            }

            is ViewEventType.Slide.LongPressDown -> {
                // Long-press selection maps to drag types 0 for down, 1 for move and 2 for up.
                dragEventSelection(0, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.LongPressAndDrag -> {
                dragEventSelection(1, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.LongPressDragUp -> {
                dragEventSelection(2, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionDown -> {
                // Drag selection events drive the drag selection view with the same type numbers.
                iTalkToZoomView.dragSelectionView.onDragEvent(0, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionMove -> {
               iTalkToZoomView.dragSelectionView.onDragEvent(1, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.DragSelectionUp -> {
               iTalkToZoomView.dragSelectionView.onDragEvent(2, viewEventType.x, viewEventType.y)
            }

            is ViewEventType.Slide.ZoomEnd -> {
                // Bboxes are rebuilt after a zoom ends.
                reDrawBBox()
            }

            else -> {}
        }
    }

    /**
     * Indices run from the top child down, so 3 children give [2, 1, 0].
     */
    override fun indicesOfAllShapesList() = (editorContainer.childCount - 1 downTo 0).toList()

    /**
     * Same topmost-first order, filtered to selected ids. With the children at 0 and 2 selected,
     * the result is [2, 0].
     */
    override fun indicesOfSelectedShapesList(): List<Int> {
        val selectedIndices: MutableList<Int> = arrayListOf()
        for (index in editorContainer.childCount - 1 downTo 0) {
            val shapeView = editorContainer.getChildAt(index) as BaseShapeView
            if (currentSlideState.selectedShapesList.contains(shapeView.shapeId))
                selectedIndices.add(index)
        }

        return selectedIndices
    }

    /**
     * Comment icon clicks go straight to the listener through a bound method reference.
     */
    override fun insertNewCommentThreads(commentThreadsPosition: MutableList<CommentThreadPosition>) {
        commentsContainer.insertNewCommentListPosition(commentThreadsPosition, editorEventListener::onCommentIconClicked)
    }

    /**
     * Both arguments are asserted non-null. The connector view is updated first, and then an
     * older-style connector bbox redraws from it.
     */
    override fun onBBoxConnectorModified(
        shapeID: String,
        transform: TransformProtos.Transform?,
        modifierList: ArrayList<Float>?
    ) {
        onConnectorModified(shapeID, transform!!, modifierList!!)
        val connector = getShapeByID(shapeID, true)
        if (connector is ConnectorView) {
            val bboxConnectorView = bboxContainer.getBboxByID(shapeID)

            if (bboxConnectorView is BBoxConnectorView)
                bboxConnectorView.reRender(connector)
        }
    }

    override fun onBBoxDoubleTap(rawX: Float, rawY: Float, shapeID: String) {
        editorEventListener.onEventTriggered(
            ViewEventType.BBox.DoubleTapConfirmed(
                rawX,
                rawY,
                shapeID,
                currentSlideState.currentSlideID!!
            )
        )
    }

    /**
     * Every other selected shape's bbox records its starting size and gets the same down event,
     * while the touched shape's bbox is skipped. A selected id without a view throws.
     */
    override fun onBBoxDown(
        shapeID: String,
        bBoxTouchMode: BBoxView.BBoxTouchMode,
        angle: Float
    ): Boolean {
        for (shape in currentSlideState.selectedShapesList) {
            val myShape: BaseShapeView = getShapeByID(shape, true) ?: throw NullPointerException("The shape is missing...  ${shape}")
            val bbox = bboxContainer.getBboxByID(shape)
            if (myShape.shapeId != shapeID) {
                (bbox as? BBoxShapeView)?.setInitialDimen()
                (bbox as? BBoxShapeView)?.onBBoxDown(bBoxTouchMode, angle)
            }
        }
        editorEventListener.onEventTriggered(ViewEventType.BBox.Down(currentSlideState.currentSlideID!!))
        // Returns false while a shape gesture is in progress, set by Shape.Down or a table double
        // tap and cleared by Shape.Up.
        return !isShapeEditing
    }

    override fun onBBoxLongPress(shapeID: String) {
        editorEventListener.onEventTriggered(
            ViewEventType.BBox.LongPressDown(
                shapeID,
                currentSlideState.currentSlideID!!
            )
        )
    }

    /**
     * For shapes, the connection points follow the modifier change and connected connectors are
     * rerouted. New connector bboxes skip both. The bbox must exist, as it is asserted.
     */
    override fun onBBoxModifiersBeingResized(
        shapeID: String,
        modifierList: ArrayList<Float>
    ) {
        editorEventListener.onShapeModifiersBeingResized(shapeID, modifierList)
        val bBox = bboxContainer.getBboxByID(shapeID)!!
        if (bBox !is BBoxNewConnectorView) {
            connectorPointsMap.updateShapeModifiers(shapeID, modifierList)
            fakeUpdateConnectedConnectors()
        }
        iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateShapeModifiers(shapeID, modifierList))
    }

    override fun onBBoxModifiersResizeEventEnded(
        shapeID: String?,
        modifiersList: ArrayList<Float>?
    ) {
        // The non-null assertions below apply only when an iApps listener is set, because the
        // arguments are evaluated only then. The listener receives its own connector map, computed
        // again.
        editorEventListener.onShapeModifiersUpdated(shapeID, modifiersList, getUpdatedConnectorData())
        iAppsEventListener?.performEvent(
            OnEventType.OnEventEnded.UpdateShapeModifiers(
                shapeID!!,
                modifiersList!!,
                getUpdatedConnectorData()
            )
        )

    }

    /**
     * Resizes every selected bbox by the same xPer and yPer from the gesture on shapeID, keeps the
     * connection points in step and sends fake updates, then reroutes connected connectors. A
     * selected inner shape resizes alone, and crop mode returns early.
     */
    override fun onBBoxResize(shapeID: String, bBox_touch_mode: BBoxView.BBoxTouchMode, angle: Float, xPer: Float, yPer: Float) {
        if (currentSlideState.selectedInnerShapeID == null) {
            for(selectedShapeID in currentSlideState.selectedShapesList){
                // The lookup's view must exist. group is the parent view used to convert connector
                // transforms, and it may be null.
                var bBoxView = getShapeInformation(selectedShapeID, true)
                val view = bBoxView.shapeView!!
                val group = bBoxView.parentShapeView
                when (val bbox = bboxContainer.getBboxByID(selectedShapeID)) {
                    is BBoxFakePictureView -> {
                        // crop mode
                        if (view.shapeId == shapeID) {
                            // Touching the fake picture resizes it and sends a crop fake update.
                            // Touching the crop bbox resizes that instead and copies its size into
                            // the fake picture bbox.
                            bbox.also {
                                it.onBBoxResize(xPer, yPer, angle)
                                it.updateLayoutParams()
                            }.apply {
                                editorEventListener.cropFakeUpdatePictureTransform(shapeID, transform.pos.left, transform.pos.top, transform.dim.width, transform.dim.height, transform.fliph, transform.flipv)
                            }
                        } else {
                            (bboxContainer.getBboxByID("BBOX_CROP_PICTURE_VIEW") as BBoxCropPictureView).also {
                                it.onBBoxResize(xPer, yPer, angle)
                                it.updateLayoutParams()

                                val transform = it.transform
                                bbox.setCropPictureDimensions(transform.pos.left, transform.pos.top, transform.dim.width, transform.dim.height, transform.fliph, transform.flipv)
                                bbox.reDrawBBoxView()
                            }
                        }
                        // Crop mode stops here, for every selected shape, so connectors are not
                        // rerouted.
                        return
                    }
                    is BBoxNewConnectorView -> {
                        bbox.onBBoxResize(xPer, yPer, angle)
                        bbox.updateLayoutParams()

                        val currTransform = bbox.transform

                        // The touched connector is rerouted from its bbox geometry, so its preset
                        // follows the new ends, and is then converted against its group. Other
                        // selected connectors are only converted.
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

                            iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateConnectorData(bbox.shapeID, generatedTransform,presetConnTransform.presetType, presetConnTransform.modifiersList))
                        } else {
                            // Only regenerate the transform relative to the parent group.
                            val presetConnTransform = CreateBBox.reGenerateTransform(currTransform, group)

                            editorEventListener.fakeUpdateConnector(bbox.shapeID, presetConnTransform.pos.left, presetConnTransform.pos.top,
                                presetConnTransform.dim.width, presetConnTransform.dim.height, presetConnTransform.fliph, presetConnTransform.flipv
                                , presetConnTransform.rotAngle, bbox.getCurrentPresetType(), bbox.modifiersList)

                            iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateConnectorData(bbox.shapeID, presetConnTransform, bbox.shapeGeometryType, bbox.modifiersList))
                        }

                        // Finally need to update connectors for rendering connector.
                        connectorPointsMap.resize(mapOf(bbox.shapeID to currTransform))
                    }
                    is BBoxShapeView -> {
                        bbox.onBBoxResize(xPer, yPer, angle)
                        bbox.updateLayoutParams()

                        // A group's inner shapes get new connection points from the group at its
                        // new transform. Other shapes have their own entry resized.
                        if (bbox.innerShapeIdSet.isNotEmpty()){
                            val groupShapeView = getShapeByID(bbox.shapeID,true) as GroupShapeView
                            connectorPointsMap.putAll(groupShapeView.getAllShapeObjectsConnectorPointsMap(bbox.transform))
                        }else{
                            connectorPointsMap.resize(mapOf(bbox.shapeID to bbox.transform))
                        }

                        iAppsEventListener?.performEvent(OnEventType.OnFakeUpdate.UpdateShapeTransform(bbox.shapeID,bbox.transform))
                    }
                    is BBoxConnectorView -> {
                        // Older connector bboxes take the touch mode and the percentages directly.
                        bbox.updateTransform(bBox_touch_mode, xPer, yPer)
                    }
                }

            }

        }

        else {
            // With an inner shape selected, only that inner bbox resizes, and only in a non-smart
            // group. Connectors are not rerouted.
            if (shapeID == currentSlideState.selectedInnerShapeID) {
                val groupShapeView = getShapeByID(currentSlideState.selectedShapesList.first(),true) as GroupShapeView

                if (!groupShapeView.isSmartElement) {
                    (bboxContainer.getBboxByID(shapeID)!! as BBoxShapeView).also {
                        it.onBBoxResize(xPer, yPer, angle)
                        it.updateLayoutParams()
                    }
                }
            }
            return
        }
        fakeUpdateConnectedConnectors()
    }

    override fun onBBoxSingleTapConfirmed(shapeID: String) {
        editorEventListener.onEventTriggered(ViewEventType.BBox.SingleTapConfirmed(shapeID, currentSlideState.currentSlideID!!))
    }

    override fun onBboxEventEnded(shapeID: String, transform: TransformProtos.Transform) {
        onShapeEventEnded(shapeID, true)
    }

    /**
     * Adds incrementedAngle to each selected bbox and wraps the result into 0 to 360. For example,
     * 350 plus 20 gives 10, 5 minus 10 gives 355, and exactly 360 stays 360. A fake picture bbox
     * stops the whole rotation, connectors included.
     */
    override fun onBboxRotate(shapeId: String, incrementedAngle: Float, rotationAnglePoint: PointF) {
        if (currentSlideState.selectedInnerShapeID == null) {
            for(selectedShapeID in currentSlideState.selectedShapesList){
                val bbox = bboxContainer.getBboxByID(selectedShapeID)
                if (bbox is BBoxConnectorView) {
                    bbox.setRotate(incrementedAngle)
                } else if (bbox is BBoxFakePictureView) {
                    // disable rotation
                    return
                } else if (bbox is BBoxNewConnectorView) {
                    val bboxConnectorView = bbox

                    bboxConnectorView.rotation = if (bboxConnectorView.rotation + incrementedAngle > 360) {
                        bboxConnectorView.rotation + incrementedAngle - 360
                    } else if (bboxConnectorView.rotation + incrementedAngle < 0) {
                        bboxConnectorView.rotation + 360 + incrementedAngle
                    } else {
                        bboxConnectorView.rotation + incrementedAngle
                    }

                    // The transform is read after the new rotation is set, so the rotAngle sent
                    // is the new one. The new angle also reaches the connector map below.
                    val shapeTransform = bboxConnectorView.transform
                    // The transform is read after the new rotation has been set, so the listener
                    // gets the new angle.
                    editorEventListener.fakeUpdateConnector(bboxConnectorView.shapeID, shapeTransform.pos.left, shapeTransform.pos.top,
                        shapeTransform.dim.width, shapeTransform.dim.height, shapeTransform.fliph, shapeTransform.flipv
                        , shapeTransform.rotAngle, bboxConnectorView.getCurrentPresetType(), bboxConnectorView.modifiersList)

                    // The points map takes this connector's new angle.
                    connectorPointsMap.rotate(mapOf(bboxConnectorView.shapeID to bboxConnectorView.rotation))
                } else if (bbox is BBoxShapeView) {
                    val shapeView = getShapeByID(selectedShapeID,false)
                    // Tables and charts do not rotate, but the iApps listener still gets their
                    // current rotation.
                    if (shapeView !is TableView && shapeView !is ChartView) {
                        (bbox.also {
                            it.rotation = if (it.rotation + incrementedAngle > 360) {
                                it.rotation + incrementedAngle - 360
                            } else if (it.rotation + incrementedAngle < 0) {
                                it.rotation + 360 + incrementedAngle
                            } else {
                                it.rotation + incrementedAngle
                            }
                        }).setRotationTouchPoint(rotationAnglePoint)

                        with(bbox){
                            // A group refreshes all inner connection points at its new transform.
                            // Other shapes rotate their own entry.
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
            // With an inner shape selected, only the touch point is set on its bbox, and only in a
            // non-smart group. Its angle is not changed here, and connectors are not rerouted.
            if (shapeId == currentSlideState.selectedInnerShapeID) {
                val groupShapeView = getShapeByID(currentSlideState.selectedShapesList.first(),true) as GroupShapeView

                if (!groupShapeView.isSmartElement) {
                    (bboxContainer.getBboxByID(shapeId)!! as BBoxShapeView).setRotationTouchPoint(rotationAnglePoint)
                }
            }
            return
        }

        // After rotating [Parent]shape fake ui updation for connected connectors
        fakeUpdateConnectedConnectors()
    }

    override fun onCellList(shapeID: String, cellList: List<String>) {
        editorEventListener.onEventTriggered(ViewEventType.Table.AddCellCellSelectedList(shapeID, cellList, slideId = currentSlideState.currentSlideID!!))
    }

    /*----------------------------------- UL callbacks ----------------------------------------*/


    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        editorEventListener.onTextSelectionChanged(selStart, selEnd)
    }

    /*-----------------------------------Table UL callbacks -------------------------------------*/

    override fun onTableStateChange(shapeID: String) {
        editorEventListener.onEventTriggered(ViewEventType.Table.CornerBoxTap(shapeID, currentSlideState.currentSlideID!!))
    }

    override fun onTableMove(viewEventType: ViewEventType) {
        editorEventListener.onEventTriggered(viewEventType)
    }

    override fun onTableRowColumnResize(value: Float, index: Int, type: Constants.TableEditActions, maxRowHeight: IntArray) {
        editorEventListener.onEventTriggered(
                ViewEventType.Table.TableRowOrColumnResize(
                        value = value, index = index, type = type,
                        rowHeights = maxRowHeight,
                        slideId = currentSlideState
                                .currentSlideID!!
                )
        )
    }

    /**
     * The event carries only the action type and the slide id; index is not part of it.
     */
    override fun onTableEditActions(index: Int, type: Constants.TableEditActions) {
        editorEventListener.onEventTriggered(
                ViewEventType.Table.TableEditActions(
                        type,
                        slideId = currentSlideState.currentSlideID!!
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

    /**
     * Prepares the parent view to re-render text and then sends the cut. If the shape has a parent
     * id, that parent is marked when it is a table. Otherwise, when the first selected shape is a
     * group, the cut is rewrapped as a group action.
     */
    override fun onTextCut(textAction: TextAction) {

        var isGroupShape: Boolean
        var groupShapeView: BaseShapeView? = null
        var groupShapeID: String? = null

        val shapeID = textAction.shapeID

        val selectedShapeID = getParentShapeID(shapeID)

        when {
            selectedShapeID != null -> {
                isGroupShape = false
                val renderedShape = getShapeByID(selectedShapeID, true)

                if (renderedShape != null && renderedShape is TableView) {
                    val tableView = renderedShape
                    tableView.renderText = true
                    tableView.selectedCell = getShapeByID(textAction.shapeID, true) as ShapeView?
                }
            }
            currentSlideState.selectedShapesList.isNotEmpty() -> {
                groupShapeID = currentSlideState.selectedShapesList.first()
                // The first selected shape must have a view, as it is asserted.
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

        if (isGroupShape) {
            val groupshape = (groupShapeView as GroupShapeView).groupShape

            val groupshapeObject = ShapeObjectProtos.ShapeObject.newBuilder()

            groupshapeObject.type = ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE
            groupshapeObject.groupshape = groupshape

            // Same range, text, operation type and auto-fit type as the original, with the group's
            // ShapeObject attached.
            val groupshapeTextAction = TextAction(
                    textAction.si,
                    textAction.ei, textAction.value, textAction.opType, textAction.autoFitType,
                    groupshapeObject.build()
            )

            groupshapeTextAction.setChildShapeID(textAction.shapeID)
            // The group becomes the action's shape, and the edited shape is kept as the child id.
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
        // The connector view comes from getConnectorView, which must be set. It is placed in the
        // bbox container, where the resize and end handlers below look it up.
        bboxContainer.addView(CreateBBox.createFlowChartConnectorView(fromX, fromY, toX, toY, startConnectedConnectorInfo, getConnectorView))
        editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointDown(slideId = currentSlideState.currentSlideID!!))

    }

    override fun onResizeFlowChartConnector(diffX: Float, diffY: Float, endConnectedConnectorInfo: ConnectedConnectorInfo) {
        val bboxContainer = this.bboxContainer
        // Uses the first ConnectorView child of the bbox container, and the assertion throws when
        // there is none.
        val connectorViewIndex = (0 until bboxContainer.childCount).firstOrNull { index ->
            bboxContainer.getChildAt(index) is ConnectorView
        }
        val connectorView = bboxContainer.getChildAt(connectorViewIndex!!)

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
        // Only the end point follows the finger. The start keeps the connection stored on the
        // view.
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
            rotate = connectorReReoutingData.rotation.toInt()
            rotAngle = connectorReReoutingData.rotation
        }.build()

        // Converted with no parent, so the transform stays at slide level.
        var updatedConnectorTransform = CreateBBox.reGenerateTransform(reRoutedTransform, null)

        // The view is updated in place with the rerouted geometry and the new end connection.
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

    /**
     * Finishes the flowchart drag. It reroutes once more from the view's own start and end
     * connections and reports the result.
     */
    override fun onFlowChartConnectorEventEnded(rawX: Float, rawY: Float, endPointX: Float, endPointY: Float) {

        val connectorView = bboxContainer.getChildAt((0 until bboxContainer.childCount).firstOrNull { index ->
            bboxContainer.getChildAt(index) is ConnectorView
        }!!)

        val data = CreateBBox.generateTransform(connectorView as ConnectorView, null)
        val editingData = ConnectorEditingData(data.pos.left, data.pos.top, data.dim.width, data.dim.height, data.fliph, data.flipv, data.rotAngle, connectorView.isAspectRatioMaintained, connectorView.presetType, ArrayList(connectorView.modifiersList))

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

        // An empty end id sends NewShapeFromUI with the drop point and the second value of
        // angleOfAttachment. Otherwise ExistingShape is sent with both connections and the
        // connection points are hidden.
        if (endConnectedConnectorInfo.shapeId.isEmpty()) {
            editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointUp.NewShapeFromUI(
                    slideId = currentSlideState.currentSlideID!!,
                    rawX = rawX,
                    rawY = rawY,
                    connectorTransform = transformBuilder.build(),
                    connectorPresetType = connectorReRoutingData.presetType,
                    connectorModifiersList = connectorReRoutingData.modifiersList,
                    startConnectedConnectorInfo = startConnectedShapeInfo,
                    endPointX = endPointX,
                    endPointY = endPointY,
                    angleOfAttachment = connectorReRoutingData.angleOfAttachment.second
            ))
        } else {
            editorEventListener.onEventTriggered(ViewEventType.BBox.ConnectorPointUp.ExistingShape(
                    slideId = currentSlideState.currentSlideID!!,
                    connectorTransform = transformBuilder.build(),
                    connectorPresetType = connectorReRoutingData.presetType,
                    connectorModifiersList = connectorReRoutingData.modifiersList,
                    startConnectedConnectorInfo = startConnectedShapeInfo,
                    endConnectedConnectorInfo = endConnectedConnectorInfo
            ))
            bboxContainer.hideShapeConnectorPoints()
        }
    }

    /*----------------------------------END FlowChart UL callbacks ----------------------------------------*/

    override fun onKeyboardStateChanged(resultCode: Int) {
        editorEventListener.onKeyboardStateChanged(resultCode)
    }

    /**
     * Every event reaches the editor listener. Only when an iApps listener is set does a single
     * tap also send it a copy of the state with just that shape selected, and Move, Rotate and Up
     * are then applied here through handleEvent.
     */
    override fun onEventTriggered(viewEventType: ViewEventType) {
        editorEventListener.onEventTriggered(viewEventType)
        iAppsEventListener?.let {
            when (viewEventType) {
                is ViewEventType.Shape.SingleTapConfirmed -> {
                    it.performEvent(OnEventType.OnTriggerNewState(
                            slideState = currentSlideState.copy(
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

    /**
     * Before the paste, a table parent is marked to render text with the cell selected. Failing
     * that, a selected group that contains the shape is marked with it as the inner shape. Then
     * the selection range goes to the listener.
     */
    override fun onTextPaste(selStart: Int, selEnd: Int, shapeView: ShapeView) {
        shapeView.shapeId.let { shapeID ->
            getParentShapeID(shapeID)?.let { parentID ->
               val shape = getShapeByID(parentID, true)
               if (shape is TableView) {
                   shape.renderText = true
                   shape.selectedCell = getShapeByID(shapeView.shapeId, true) as ShapeView?
               }
           } ?: run {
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
        editorEventListener.onTextPaste(selStart, selEnd)
    }

    override fun onTextTouch() {
        editorEventListener.onTextTouched()
    }

    /**
     * Resets every audio view except the one for shapeId. When shapeId has no view, every audio
     * view is reset.
     */
    override fun reRenderAudioView(shapeId: String ) {
        val audioShape = (getShapeInformation(shapeId, true).shapeView)
        for(i in 0 until editorContainer.childCount){
            val shape = editorContainer.getChildAt(i) as BaseShapeView
            audioShape?.let{
                if(shape is AudioView) {
                    if (shape.getShapeId() != audioShape.getShapeId()) {
                        shape.resetPlayer()
                    }
                }
            } ?: kotlin.run {
                if(shape is AudioView)
                    shape.resetPlayer()
            }
        }
    }

    /**
     * A bbox redraw is a full rebuild through updateSelectedShapes.
     */
    override fun reDrawBBox() {
        updateSelectedShapes()
    }

    override fun reRenderCommentsContainer(commentThreadsPosition : MutableList<CommentThreadPosition>) {
        commentsContainer.reRender(commentThreadsPosition, editorEventListener::onCommentIconClicked)
    }

    override fun reRenderCommentListPosition(shapeId: String, transform: TransformProtos.Transform) {
        commentsContainer.reRenderCommentListPosition(shapeId, transform)
    }

    /**
     * Reactions are redrawn with bound listener references for click and long click.
     */
    override fun reRenderReaction(reactionPositionsList: List<ReactionsPosition>) {
        reactionContainer.reRenderReactions(reactionPositionsList, editorEventListener::onReactionClicked, editorEventListener::onReactionLongClick)
    }

    override fun renderSlide(
        newState: SlideState,
        currentSlide: Boolean,
        updateFocus: Boolean
    ) {
        // States for any other slide are logged and ignored, and nothing changes.
        if (newState.currentSlideID != getSlideID()) {
            Log.e("Illegal State Exception", "State with wrong SlideID")
            return
        }
        // previousState is kept so every block below compares old and new values. Each block runs
        // only when its field changed, so one call can rebuild the bboxes several times.
        val previousState = currentSlideState
        currentSlideState = newState
        /**
         * Picture Crop
         */
        if (newState.isPictureCropping() != previousState.isPictureCropping()) {
            // Entering or leaving picture crop mode swaps the picture's bboxes between crop and
            // normal.
            updateSelectedShapes()

        }

        /**
         * Selected Shape Update if the Selected Shape List is not Equal
         */
        if (previousState.selectedShapesList != newState.selectedShapesList) {
            updateSelectedShapes()
            // The editor container gets the old selection to reset its embed state.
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
            // Grid and snap updates reach the existing bboxes directly, without rebuilding them.
            setIsGridVisible(newState.isGridVisible)
        }
        /**
         * Updates snapping when it changes
         */
        if ((previousState.isSnapEnabled != newState.isSnapEnabled)) {
           setIsSnapEnable(newState.isSnapEnabled)
        }

        if(previousState.scribbleStack != newState.scribbleStack){
           // The scribble container gets the mode, the current path and a bound onScribbled
           // callback.
           scribbleContainer.setScribbleMode(newState.isScribbleMode(), scribbledData = newState.getCurrentScribbledPath(), scribbleListener = editorEventListener::onScribbled)
        }

        /**
         * Show or Hide Context Menu
         */
        if (previousState.contextPopupVisibility != newState.contextPopupVisibility) {
            // Invisible finishes the popup. Visible posts it again at the stored fractions of this
            // view's size.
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
                    // Focus moves only for a single selection with 0 <= start <= end. A table with
                    // a selected cell focuses that cell.
                    if (newState.selectedShapesList.size == 1 && newState.textSelection.startIndex <= newState.textSelection.endIndex && newState.textSelection.startIndex >= 0) {

                        val selectedShape = newState.selectedShapesList.first()
                        var baseShape = selectedShape
                        getShapeByID(baseShape, true)?.let { shape ->
                            if (shape is TableView) {
                                if (newState.isCellSelected()) {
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

                        // The view must exist. A group with a selected inner shape focuses that
                        // inner shape instead.
                        var shape = getShapeByID(baseShape, true)!!
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE && newState.selectedInnerShapeID != null) {
                            val innerShape = editorContainer.getShapeInformation((newState.selectedInnerShapeID)!!, true).shapeView
                            if (innerShape != null) {
                                shape = innerShape
                            }
                        }
                        // A plain shape takes focus with the state's keyboard mode and gets the
                        // state's selection range.
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.SHAPE) {
                            val textShape = shape as ShapeView
                            textShape.requestTextFocus(this, noTextType)
                            textShape.getTextContainer().getEditText().updateTextSelection(newState.textSelection.startIndex, newState.textSelection.endIndex)
                        }
                        if (shape.shapeType == ShapeNodeTypeProtos.ShapeNodeType.GROUPSHAPE && newState.selectedInnerShapeID != null) {
                            (getShapeByID((newState.selectedInnerShapeID)!!, true) as ShapeView).requestTextFocus(this, noTextType)
                        }
                    }

                }
                is SelectionType.Shape -> {
                    // Switching to shape selection clears focus. The shape that was alone in
                    // cursor selection gets its hint text back.
                    removeFocus()
                    if (previousState.selectedShapesList.isNotEmpty()) {
                        val shape = previousState.selectedShapesList.first()
                        if(previousState.selectedShapesList.size == 1 && previousState.selectionType == SelectionType.Cursor()) {
                            getShapeByID(shape, true)?.let {
                                if (it is ShapeView) {
                                    it.getTextContainer().setHint()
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
            // For a table cell or a group's inner shape, the menu state applies to that inner
            // view. shouldSlideBeShrunk chooses inflated or deflated.
            val selectedShape = newState.selectedShapesList.first()
            var baseShape = selectedShape
            getShapeByID(selectedShape, true)?.let { shape ->
                if (shape is TableView) {
                    if (newState.isCellSelected()) {
                        baseShape = newState.cellSelectedList.first()
                    }
                } else if (shape is GroupShapeView) {
                   if(newState.selectedInnerShapeID != null)
                       baseShape = newState.selectedInnerShapeID!!

                }
            }
            getShapeByID(baseShape, true)?.let { shape ->
                if (shape is ShapeView) {
                    if (newState.shouldSlideBeShrunk) {
                        (getShapeByID(baseShape, true) as ShapeView).getTextContainer().getEditText()
                            .menuInflated()
                    } else {
                        (getShapeByID(baseShape, true) as ShapeView).getTextContainer().getEditText()
                            .menuDeflated()
                    }

                }

            }
        }
        // updateFocus needs a non-empty selection, because first() throws otherwise. Only tables
        // are focused here, on the selected cell or on the table id itself.
        if (updateFocus) {
            val baseShapeID = newState.selectedShapesList.first()
            val shape = getShapeByID(baseShapeID, true)
            when(shape){
                is TableView -> {
                    val baseShapeID = if (newState.isCellSelected()) newState.cellSelectedList.first() else { baseShapeID }
                    (getShapeByID(baseShapeID, true) as ShapeView)
                        .requestTextFocus(this, 0)
                    (getShapeByID(baseShapeID, true) as ShapeView).getTextContainer().getEditText()
                        .updateTextSelection(newState.textSelection.startIndex, newState.textSelection.endIndex)
                }
            }
        }
        // Only the current slide listens for auto-fit. Other slides have their listener removed.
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
        // One LayoutParams object is shared by all six containers, so they always get the same
        // size.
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
        // Every container gets the same translation before the size is set.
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

    /**
     * Rebuilds the bboxes and then the highlight overlays.
     */
    override fun updateBBox() {
        updateSelectedShapes()
        updateHighlightedShapes()
    }

    internal fun updateBoardPosition(left: Float, top: Float, right: Float, bottom: Float, scaleX: Float, scaleY: Float) {
        editorEventListener.onEventTriggered(ViewEventType.WhiteBoardLayout.UpdateBoardPosition(left,top,right, bottom, scaleX))
    }

    /**
     * Written only through updateMenuState, which posts the change, so it updates one message
     * later.
     */
    var editCaptionAllowed = false

    /**
     * Rebuilds the highlight overlay from the state. Each highlighted id adds one box view. Shapes
     * also get a path view for each of their animations listed in pathPreviewAnimList.
     */
    override fun updateHighlightedShapes() {
        highlightContainer.removeAllViews()
        highlightContainer.clipChildren = false
        highlightContainer.clipToPadding = false

        for (highlightedShapeId in currentSlideState.highlightedShapesList) {
            val highlightView: HighlightView
            highlightView =
                HighlightView(context, Path(), PointF(0f, 0f))
            // The slide itself is highlighted by a box the size of the container.
            if (currentSlideState.currentSlideID != null
                && highlightedShapeId == currentSlideState.currentSlideID
            ) {
                highlightView.width = highlightContainer.layoutParams.width.toFloat();
                highlightView.height = highlightContainer.layoutParams.height.toFloat();
            } else {
                // Any other highlighted id must resolve to a view, or this throws with the id.
                val shape: BaseShapeView =
                    (getShapeByID(highlightedShapeId, true)
                        ?: throw NullPointerException(
                            "The shape is missing...  $highlightedShapeId"
                        ))
                // For plain shapes the animation id is searched in three places: the animation
                // data list, the animation list and each paragraph's animation data. Every match
                // adds a full-size path view centred on the shape, so left 100 and width 40 give x
                // 120.
                if (shape is ShapeView) {
                    val shapeLeft = shape.shapeLeft
                    val shapeWidth = shape.shapeWidth
                    val x = shapeLeft + shapeWidth / 2
                    val shapeTop = shape.shapeTop
                    val shapeHeight = shape.shapeHeight
                    val y = shapeTop + shapeHeight / 2
                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            for (animData in shape.getShape().props.animDataList) {
                                if (animData.id.equals(item)) {
                                    val path =
                                        animData.emphasis.path
                                    val shapePath = generatePath(path)
                                    val pathHiView = HighlightView(
                                        context,
                                        shapePath,
                                        PointF(x, y)
                                    )
                                    pathHiView.clipToOutline = false
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();
                                    Log.e(
                                        TAG,
                                        "" + shapePath.isEmpty
                                    )
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                }
                            }

                            for (animation in shape.getShape().props.animList) {
                                if (animation.data.id.equals(item)) {
                                    val path =
                                        animation.data.emphasis.path
                                    val shapePath = generatePath(path)
                                    val pathHiView = HighlightView(
                                        context,
                                        shapePath,
                                        PointF(x, y)
                                    )
                                    pathHiView.clipToOutline = false
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();

                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                }
                            }

                            for (paragraph in shape.getShape().textBody.parasList) {
                                for(animData in paragraph.animationDatasList){
                                    if (animData.id.equals(item)) {
                                        val path =
                                            animData.emphasis.path
                                        val shapePath = generatePath(path)
                                        val pathHiView = HighlightView(
                                            context,
                                            shapePath,
                                            PointF(x, y)
                                        )
                                        pathHiView.clipToOutline = false
                                        pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                        pathHiView.height = highlightContainer.layoutParams.height.toFloat();

                                        highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                    }
                                }

                            }

                        }
                    }
                } else if (shape is ConnectorView) {

                    // Connectors, pictures and groups search only their animation list.
                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            val shapeLeft = shape.shapeLeft
                            val shapeWidth = shape.shapeWidth
                            val x = shapeLeft + shapeWidth / 2
                            val shapeTop = shape.shapeTop
                            val shapeHeight = shape.shapeHeight
                            val y = shapeTop + shapeHeight / 2
                            for (animation in shape.getConnector().props.animList) {
                                if (animation.data.id.equals(item)) {
                                    val path =
                                        animation.data.emphasis.path
                                    val shapePath = generatePath(path)
                                    val pathHiView = HighlightView(
                                        context,
                                        shapePath,
                                        PointF(x, y)
                                    )
                                    pathHiView.clipToOutline = false
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                }
                            }


                        }
                    }


                } else if (shape is PictureView) {

                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            val shapeLeft = shape.shapeLeft
                            val shapeWidth = shape.shapeWidth
                            val x = shapeLeft + shapeWidth / 2
                            val shapeTop = shape.shapeTop
                            val shapeHeight = shape.shapeHeight
                            val y = shapeTop + shapeHeight / 2
                            for (animation in shape.getPicture().props.animList) {
                                if (animation.data.id.equals(item)) {
                                    val path =
                                        animation.data.emphasis.path
                                    val shapePath = generatePath(path)
                                    val pathHiView = HighlightView(
                                        context,
                                        shapePath,
                                        PointF(x, y)
                                    )
                                    pathHiView.clipToOutline = false
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                }
                            }


                        }
                    }


                } else if (shape is GroupShapeView) {

                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            val shapeLeft = shape.shapeLeft
                            val shapeWidth = shape.shapeWidth
                            val x = shapeLeft + shapeWidth / 2
                            val shapeTop = shape.shapeTop
                            val shapeHeight = shape.shapeHeight
                            val y = shapeTop + shapeHeight / 2
                            for (animation in shape.groupShape.props.animList) {
                                if (animation.data.id.equals(item)) {
                                    val path =
                                        animation.data.emphasis.path
                                    val shapePath = generatePath(path)
                                    val pathHiView = HighlightView(
                                        context,
                                        shapePath,
                                        PointF(x, y)
                                    )
                                    pathHiView.clipToOutline = false
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width.toInt(), pathHiView.height.toInt()))
                                }
                            }
                        }
                    }

                }


                //update width
                highlightView.width =
                    if (shape is ConnectorView) shape.width.toFloat() else shape.shapeWidth*shape.scale
                // Connectors use their laid-out view size. Other shapes scale their shape size by
                // the view's scale.
                highlightView.height =
                    if (shape is ConnectorView) shape.height.toFloat() else shape.shapeHeight * shape.scale
                //update position
                val x = if (shape is ConnectorView) shape.translationX else getShapeLeft(
                    shape
                )
                // Connectors are placed by their translation. Other shapes are placed by
                // getShapeLeft and getShapeTop, which add the offsets of enclosing groups.
                val y = if (shape is ConnectorView) shape.translationY else getShapeTop(
                    shape
                )
                highlightView.translationX = x
                highlightView.translationY = y
                //update pivot
                highlightView.pivotX = highlightView.width / 2
                // The box rotates about its own centre by the shape's rotation.
                highlightView.pivotY = highlightView.height / 2
                highlightView.rotation = shape.shapeRotation
            }
            // The box is added after its path views, so it draws above them.
            highlightContainer.addView(highlightView, LayoutParams(highlightView.width.toInt(), highlightView.height.toInt()))
        }
    }

    /**
     * editCaptionAllowed is set on a later message, not during this call.
     */
    override fun updateMenuState(isMenuVisible: Boolean) {
        post {
            editCaptionAllowed = isMenuVisible
        }
    }

    /**
     * Removes by index; the other overload removes by view.
     */
    override fun deleteViewFromEditorContainer(shapeIndex: Int) {
        editorContainer.removeViewAt(shapeIndex)
    }

}
