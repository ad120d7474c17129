/*
 * Connects the fragment to the view model's whiteboard event stream and applies each event.
 * Subscribing creates a fresh CompositeDisposable and routes every emitted event to
 * handleWhiteBoardEvent, so disposing that container stops delivery. The handler dispatches on the
 * event subtype: slide and clipboard events go to fragment methods, while fake-update events find
 * the rendered view by shape id and change it directly. Text fake updates instead derive the
 * selected text ranges from the current state and apply the change to each range.
 */
package com.zoho.whiteboardeditor.view

import com.zoho.shapes.util.ShapeObjectUtil
import com.zoho.shapes.view.BaseShapeView
import com.zoho.shapes.view.ConnectorView
import com.zoho.shapes.view.PictureView
import com.zoho.shapes.view.ShapeView
import com.zoho.whiteboardeditor.model.WhiteBoardEventResult
import com.zoho.whiteboardeditor.model.projectData
import com.zoho.whiteboardeditor.util.TextIndexUtil

import io.reactivex.disposables.CompositeDisposable

/**
 * Subscribe to whiteboard events
 */
/**
 * The start's coroutine: the screen takes the view model's whiteboard events while it is started
 * (onStop disposes of them).
 */
internal fun onStartCoroutine(fragment: WhitebordEditorFragment) = fragment.subscribeToWhiteBoardEvents()

/**
 * Each call replaces compositeDisposable with a new container before adding the subscription, so
 * that field holds only the latest subscription.
 */
fun WhitebordEditorFragment.subscribeToWhiteBoardEvents() {
    compositeDisposable = CompositeDisposable()
    compositeDisposable.add(
        editorViewModel.whiteBoardEvent.subscribe { handleWhiteBoardEvent(it) }
    )
}

/**
 * Handle events from whiteboard
 */
fun WhitebordEditorFragment.handleWhiteBoardEvent(result: WhiteBoardEventResult?) {
    // A null result, or a subtype with no branch here, falls through every check and does nothing.
    if (result is WhiteBoardEventResult.SlideEvent) {
        performSlideEvent(result.viewEventType)
    } else if (result is WhiteBoardEventResult.ClipBoardEvent) {
        copyToClipBoard(result.wbClip, result.copiedText)
    } else if (result is WhiteBoardEventResult.FakeUpdate.Connector) {
        // The connector's geometry, flips, rotation, preset and modifiers are applied only when
        // the id resolves to a ConnectorView; any other result is ignored.
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true)
       if (shape is ConnectorView) {
            shape.fakeUpdateConnectorData(result.left,
                result.top,
                result.width,
                result.height,
                result.flipH,
                result.flipV,
                result.rotation,
                result.presetType,
                result.modifiersList
            )
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.PictureCropFakeUpdateData) {
        // Unlike the neighbouring branches, this one casts without a type check, so the id must
        // resolve to a PictureView.
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true)
        (shape as PictureView).fakeUpdatePictureCrop(
            result.left,
            result.top,
            result.width,
            result.height,
            result.cropLeft,
            result.cropTop,
            result.cropRight,
            result.cropBottom,
            result.flipH,
            result.flipV,
            result.preset)
    } else if (result is WhiteBoardEventResult.FakeUpdate.PictureTransparency) {
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true)
        if (shape is PictureView) {
            shape.fakeUpdatePictureTransparency(result.alpha)
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.ShapeFillFakeUpdate) {
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true)
        if (shape is ShapeView) {
            shape.fakeUpdateFillColor(result.color)
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.StrokeColorFakeUpdate) {
        // The view is cast to BaseShapeView and the color is applied to shape, connector and
        // picture views alike; other BaseShapeView kinds stay unchanged.
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true) as BaseShapeView
        if (shape is ShapeView) {
            shape.fakeUpdateStrokeColor(result.color)
        } else if (shape is ConnectorView) {
            shape.fakeUpdateStrokeColor(result.color)
        } else if (shape is PictureView) {
            shape.fakeUpdateStrokeColor(result.color)
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.TextFontSizeFakeUpdate) {
        // Builds one entry per selected text range from the selected shapes, the first document's
        // elements and the slide state; docDatasList must be non-empty.
        val uiComponentDataList = TextIndexUtil.getTextUiComponentData(
            currentState.slideState.selectedShapesList.toList(),
            currentState.projectData.projectData().docDatasList[0].document.elementsList,
            currentState.slideState)
        val color = result.textSize
        // Each range's view gets result.textSize over selStart to selEnd; entries whose view is
        // not a ShapeView are skipped.
        for (data in uiComponentDataList) {
            val curShape = getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(data.shapeObject), true)
            if (curShape is ShapeView) {
                curShape.fakeUpdateTextFontSize(color, data.selStart, data.selEnd)
            }
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.TextColorFakeUpdate) {
        // Same range lookup as the font-size branch, here applying result.color to each
        // ShapeView's selected text.
        val uiComponentDataList = TextIndexUtil.getTextUiComponentData(
            currentState.slideState.selectedShapesList.toList(),
            currentState.projectData.projectData().docDatasList[0].document.elementsList,
            currentState.slideState)
        val color = result.color
        for (data in uiComponentDataList) {
            val curShape = getSlideRenderer().getShapeByID(ShapeObjectUtil.getShapeId(data.shapeObject), true)
            if (curShape is ShapeView) {
                curShape.fakeUpdateTextFontColor(color, data.selStart, data.selEnd)
            }
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.Modifiers) {
        // Modifiers are applied to whichever of the three view types the id resolves to.
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true) as BaseShapeView
        if (shape is ShapeView) {
            shape.fakeUpdateModifiers(result.modifiersList)
        } else if (shape is ConnectorView) {
            shape.fakeUpdateModifiers(result.modifiersList)
        } else if (shape is PictureView) {
            shape.fakeUpdateModifiers(result.modifiersList)
        }
    } else if (result is WhiteBoardEventResult.FakeUpdate.StrokeWidthFakeUpdate) {
        val shape = getSlideRenderer().getShapeByID(result.shapeId, true) as BaseShapeView
        if (shape is ShapeView) {
            // result.size is converted to Float for the view's stroke width.
            shape.fakeUpdateStrokeWidth(result.size.toFloat())
        } else if (shape is ConnectorView) {
            shape.fakeUpdateStrokeWidth(result.size.toFloat())
        } else if (shape is PictureView) {
            shape.fakeUpdateStrokeWidth(result.size.toFloat())
        }
    }
}
