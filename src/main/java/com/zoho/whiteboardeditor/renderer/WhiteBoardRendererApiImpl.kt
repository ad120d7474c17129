package com.zoho.whiteboardeditor.renderer

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zoho.notebook.R
import com.zoho.shapes.ShapeApi
import com.zoho.shapes.ShapeApiImpl
import com.zoho.shapes.ShapeNetworkRequestApi
import com.zoho.shapes.ShapeObjectProtos.ShapeObject
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.ZoomView
import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.shapes.view.DragSelectionView
import com.zoho.whiteboardeditor.renderer.elementInfo.Element
import com.zoho.whiteboardeditor.view.CoverView

/**
 * Lays a whiteboard page out with the shapes library: the editable page is a [ZoomView] whose
 * children are the elements layer (a page background, then the shapes' editable area, which is the
 * slide renderer), the drag selection view, the scribble container and the cover view, in the order
 * the editor screen reads them. A re-render updates the views of the elements that changed in place
 * (a text box being typed into keeps its focus), deletes those of removed elements and adds new ones.
 */
class WhiteBoardRendererApiImpl(
    private val context: Context,
    private val shapeApi: ShapeApi,
    private val shapeNetworkRequestApi: ShapeNetworkRequestApi
) : WhiteBoardRendererApi {

    /** The page's shapes in board order; a frame's shapes stand in its place. */
    private fun shapes(elementsMap: Map<String, Element>): List<ShapeObject> =
        elementsMap.values.sortedBy { it.elementIndex }.flatMap { element ->
            when (element) {
                is Element.SingleShapeObject -> listOf(element.shapeObject)
                is Element.Frame -> element.frame.shapesList
            }
        }

    override fun getWhiteBoardEditableLayout(
        elementsMap: Map<String, Element>,
        editorEventListener: EditorEventListener,
        slideState: SlideState
    ): ViewGroup {
        val zoomView = ZoomView(context, PAGE_WIDTH.toFloat(), PAGE_HEIGHT.toFloat(), slideState.currentSlideID ?: "", false, false)
        val editableArea = shapeApi.getWBEditableLayout(
            shapes(elementsMap), editorEventListener, zoomView, null, ShapeApiImpl.SlideType.EDITOR,
            PAGE_WIDTH, PAGE_HEIGHT, slideState, true
        )
        val elementsLayer = FrameLayout(context)
        elementsLayer.addView(View(context), ViewGroup.LayoutParams(PAGE_WIDTH, PAGE_HEIGHT))
        elementsLayer.addView(editableArea)
        zoomView.addView(elementsLayer)
        zoomView.addView(DragSelectionView(context).apply { id = R.id.drag_select_view })
        // The scribble container recognises shapes with the shape-recognition model in the app's
        // assets; where the model is not installed, the page opens without scribbling.
        zoomView.addView(runCatching { ScribbleContainer(context, zoomView).apply { id = R.id.scribble_container } }.getOrElse { View(context) })
        zoomView.addView(CoverView(context).apply { visibility = View.GONE })
        return zoomView
    }

    override fun getWhiteBoardEtchedLayout(elementsMap: Map<String, Element>, slideState: SlideState): ViewGroup =
        shapeApi.getEtchedLayout(shapes(elementsMap), null, ShapeApiImpl.SlideType.SLIDESHOW, null)

    override fun reRenderDocument(
        oldElementsMap: Map<String, Element>,
        newElementsMap: Map<String, Element>,
        slideRenderer: SlideRenderer,
        slideState: SlideState
    ) {
        oldElementsMap.forEach { (id, element) ->
            // A frame has no view of its own: its shapes stand in its place, so theirs are deleted.
            if (id !in newElementsMap) (if (element is Element.Frame) element.getInnerShapesMap().keys else listOf(id)).forEach { shapeId ->
                slideRenderer.getShapeByID(shapeId, true)?.let { slideRenderer.deleteViewFromEditorContainer(it) }
            }
        }
        newElementsMap.values.sortedBy { it.elementIndex }.forEach { element ->
            if (oldElementsMap[element.elementId] != element && element is Element.SingleShapeObject) {
                // Only an element the page had is looked up: the editor container's lookup throws for an id it lacks.
                oldElementsMap[element.elementId]?.let { slideRenderer.getShapeByID(it.elementId, true) }?.apply { setShapeObject(element.shapeObject); reRender() } ?: slideRenderer.addViewToEditorContainer(
                    shapeApi.getShapeView(element.shapeObject, null, ShapeApiImpl.SlideType.EDITOR, null), element.elementIndex
                )
            }
        }
    }

    companion object {
        const val PAGE_WIDTH = 960
        const val PAGE_HEIGHT = 540
    }
}
