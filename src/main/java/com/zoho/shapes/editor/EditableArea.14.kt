package com.zoho.shapes.editor

import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.util.Log
import android.widget.FrameLayout
import com.zoho.shapes.editor.perceiver.ShapeEventListener
import com.zoho.shapes.editor.perceiver.ZoomViewListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.GroupShapeView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView

const val TAG = "EA"

class EditableArea : FrameLayout, ShapeEventListener, ZoomViewListener, SlideRenderer, ShapeView.AutoFitListener {

    lateinit var currentSlideState: SlideState

    var editCaptionAllowed = false

    constructor(context: Context?) : super(context!!) {
    }

    /**
     * Rebuilds every highlight from scratch: all children are removed first, so calling this twice
     * never stacks duplicate highlights.
     */
    override fun updateHighlightedShapes() {
        highlightContainer.removeAllViews()
        highlightContainer.clipChildren = false
        highlightContainer.clipToPadding = false

        // Each id in highlightedShapesList yields one outline view, plus one path view for every
        // animation in pathPreviewAnimList that matches a shape's animation id.
        for (highlightedShapeId in currentSlideState.highlightedShapesList) {
            val highlightView: HighlightView
            highlightView =
                HighlightView(context, Path(), PointF(0f, 0f))
            // The slide itself can be highlighted; it has no shape view, so its outline is sized
            // to the whole highlight container and left at the origin.
            if (currentSlideState.currentSlideID != null
                && highlightedShapeId == currentSlideState.currentSlideID
            ) {
                highlightView.width = highlightContainer.layoutParams.width.toFloat();
                highlightView.height = highlightContainer.layoutParams.height.toFloat();
            } else {
                // Any highlighted id other than the slide must resolve to a shape view; a missing
                // one throws rather than leaving a highlight with no size.
                val shape: BaseShapeView =
                    (getShapeByID(highlightedShapeId, true)
                        ?: throw NullPointerException(
                            "The shape is missing...  $highlightedShapeId"
                        ))
                if (shape is ShapeView) {
                    val shapeLeft = shape.shapeLeft
                    val shapeWidth = shape.shapeWidth
                    // Path previews start at the shape's centre, e.g. left 100 and width 40 give x
                    // = 120.
                    val x = shapeLeft + shapeWidth / 2
                    val shapeTop = shape.shapeTop
                    val shapeHeight = shape.shapeHeight
                    val y = shapeTop + shapeHeight / 2
                    // Each id in pathPreviewAnimList is checked against the shape's own
                    // animations, its animation data and its paragraph animations, so one id can
                    // add several path views.
                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            for (animData in shape.getShape().props.animDataList) {
                                // The id is compared with equals, so only an exact match adds a
                                // path view; ids with no match on this shape add nothing.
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
                                    // Path views span the whole container rather than the shape,
                                    // so a motion path that leaves the shape's bounds is still
                                    // drawn.
                                    pathHiView.width = highlightContainer.layoutParams.width.toFloat();
                                    pathHiView.height = highlightContainer.layoutParams.height.toFloat();
                                    Log.e(
                                        TAG,
                                        "" + shapePath.isEmpty
                                    )
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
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

                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
                                }
                            }

                            // Paragraph animations use the same centre as the shape, so text paths
                            // are drawn from the shape's centre, not the paragraph's.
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

                                        highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
                                    }
                                }

                            }

                        }
                    }
                } else if (shape is ConnectorView) {

                    currentSlideState.pathPreviewAnimList.apply { ->
                        for (item in this) {
                            // Connectors, pictures and groups only check their props animation
                            // list, unlike ShapeView which also checks animation data and
                            // paragraphs.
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
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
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
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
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
                                    highlightContainer.addView(pathHiView, LayoutParams(pathHiView.width_.toInt(), pathHiView.height_.toInt()))
                                }
                            }
                        }
                    }

                }


                //update width
                highlightView.width =
                    if (shape is ConnectorView) (shape as ConnectorView).width.toFloat() else shape.shapeWidth*shape.scale
                highlightView.height =
                    if (shape is ConnectorView) (shape as ConnectorView).height.toFloat() else shape.shapeHeight * shape.scale
                //update position
                val x = if (shape is ConnectorView) (shape as ConnectorView).translationX else getShapeLeft(
                    shape
                )
                val y = if (shape is ConnectorView) (shape as ConnectorView).translationY else getShapeTop(
                    shape
                )
                highlightView.translationX = x
                highlightView.translationY = y
                //update pivot
                highlightView.pivotX = highlightView.width_ / 2
                highlightView.pivotY = highlightView.height_ / 2
                highlightView.rotation = shape.shapeRotation
            }
            // The outline is added after its path views, so it is drawn above them in the
            // container.
            highlightContainer.addView(highlightView, LayoutParams(highlightView.width_.toInt(), highlightView.height_.toInt()))
        }
    }

    override fun updateMenuState(isMenuVisible: Boolean) {
        // The flag is set on a later pass of the UI thread, so a read straight after this call
        // still sees the old value.
        post {
            editCaptionAllowed = isMenuVisible
        }
    }

    /**
     * shapeIndex is a child position in editorContainer, not a shape id; removeViewAt throws if it
     * is out of range.
     */
    override fun deleteViewFromEditorContainer(shapeIndex: Int) {
        editorContainer.removeViewAt(shapeIndex)
    }

    companion object

}
