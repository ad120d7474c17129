package com.zoho.shapes.editor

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
     * These indices set the child order, and later children draw on top. Each container must be
     * added in ascending index order, because addView throws when the index is greater than the
     * current child count.
     */
    companion object {
        const val EDITOR_CONTAINER_INDEX = 0
        const val ANCHOR_CONTAINER_INDEX = 1
        const val COMMENTS_CONTAINER_INDEX = 2
        const val REACTIONS_CONTAINER_INDEX = 3
        const val BBOX_CONTAINER_INDEX = 4
        const val HIGHLIGHT_CONTAINER_INDEX = 5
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
     * This converts 6dp to pixels for the current display; at a density of 2 it gives 12px.
     */
    private val snapVolume = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        6f,
        context.resources.displayMetrics
    )


    init {
        //Let child views draw outside of this view's bounds
        clipChildren = false
        // Turning this off lets children draw into the padding area as well as past the bounds.
        clipToPadding = false

        //Added Editor Container
        addView(
            EditorContainer(
                context, this, iTalkToZoomView,
                slideState.currentSlideID!!
            ),
            EDITOR_CONTAINER_INDEX
        )

        // The bbox container is created early so the same instance can be added later at
        // BBOX_CONTAINER_INDEX.
        val bboxContainer = BboxContainer(context, iTalkToZoomView, this)

        //Added Anchor Container
        val anchorContainer = AnchorContainer(context, editorEventListener)
        addView(anchorContainer, ANCHOR_CONTAINER_INDEX)

        val commentsContainer = CommentsContainer(context, iTalkToZoomView)
        addView(commentsContainer, COMMENTS_CONTAINER_INDEX)

        val reactionsContainer = ReactionContainer(context)
        addView(reactionsContainer, REACTIONS_CONTAINER_INDEX)

        // This must come after the reactions container, because index 4 is only valid once four
        // children exist.
        addView(bboxContainer, BBOX_CONTAINER_INDEX)

        val highLightContainer = HighLightContainer(context)
        addView(highLightContainer, HIGHLIGHT_CONTAINER_INDEX)

        // The zoom view must call back into this area, so the listener is registered after all the
        // containers exist.
        this.iTalkToZoomView.setZoomViewListener(this)

        setDelegate()
        // Rendering is posted so it runs after the constructor has finished and the containers are
        // attached.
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
        val dragSelectionView = iTalkToZoomView.dragSelectionView
        // Event types other than 0, 1 and 2 are ignored.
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
            2 -> {
                // Without a current slide id, a drag that ends sends no event, the same as a down
                // or move would.
                if (currentSlideState.currentSlideID != null) {
                    // A LinkedHashSet keeps the ids in child order and holds each id only once.
                    val shapeIdsInsideRect = LinkedHashSet<String>()
                    val positionInScreen = IntArray(2)
                    dragSelectionView.getLocationOnScreen(positionInScreen)
                    val zoomScale = iTalkToZoomView.zoomScale
                    val shapeBounds = RectF()
                    val count = getEditorContainer().childCount

                    // Dragged area in screen coordinates
                    val visibleRect = RectF(dragSelectionView.rectF)
                    // The drag rectangle is local to dragSelectionView. Shifting it by the view's
                    // screen position puts it in the same screen space as the shape bounds it is
                    // compared against.
                    visibleRect.offset(positionInScreen[0].toFloat(), positionInScreen[1].toFloat())

                    // Finding the child shape views whose bounds intersect the dragged area
                    val shapePositionInScreen = IntArray(2)
                    for (i in 0 until count) {
                        // The cast assumes every child of the editor container is a BaseShapeView;
                        // any other child type would throw here.
                        val child = getEditorContainer().getChildAt(i) as BaseShapeView
                        // Smart element groups are never added to a drag selection.
                        if (child is GroupShapeView && child.isSmartElement) {
                            continue
                        }
                        child.getLocationOnScreen(shapePositionInScreen)
                        shapeBounds.left = shapePositionInScreen[0].toFloat()
                        shapeBounds.top = shapePositionInScreen[1].toFloat()
                        // The screen position from getLocationOnScreen already includes the zoom,
                        // but width and height are unscaled layout sizes, so they are multiplied
                        // by zoomScale. For example, a width of 200 at zoom 1.5 covers 300 screen
                        // pixels.
                        shapeBounds.right =
                            shapePositionInScreen[0].toFloat() + zoomScale * child.width
                        shapeBounds.bottom =
                            shapePositionInScreen[1].toFloat() + zoomScale * child.height
                        // intersect overwrites shapeBounds with the overlap when it returns true.
                        // That is harmless only because all four edges are set again on every pass
                        // of the loop.
                        if (shapeBounds.intersect(visibleRect)) {
                            shapeIdsInsideRect.add(child.shapeId)
                        }
                    }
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
}
