/*
 * Defines how whiteboard elements, keyed by string, are turned into views: an editable layout that
 * reports edits, a read-only etched layout, and an in-place re-render from an old map to a new
 * one.
 */
package com.zoho.whiteboardeditor.renderer

import android.view.ViewGroup
import com.zoho.shapes.editor.EditorEventListener
import com.zoho.shapes.editor.renderer.SlideRenderer
import com.zoho.shapes.editor.renderer.SlideState
import com.zoho.whiteboardeditor.renderer.elementInfo.Element

interface WhiteBoardRendererApi {

    /**
     * Only the editable layout takes an EditorEventListener; the etched one has none.
     */
    fun getWhiteBoardEditableLayout(
        elementsMap: Map<String, Element>,
        editorEventListener: EditorEventListener,
        slideState: SlideState
    ): ViewGroup

    fun getWhiteBoardEtchedLayout(
        elementsMap: Map<String, Element>,
        slideState: SlideState
    ): ViewGroup

    /**
     * Returns nothing; updates go through the given SlideRenderer.
     */
    fun reRenderDocument(
        oldElementsMap: Map<String, Element>,
        newElementsMap: Map<String, Element>,
        slideRenderer: SlideRenderer,
        slideState: SlideState
    )

}
