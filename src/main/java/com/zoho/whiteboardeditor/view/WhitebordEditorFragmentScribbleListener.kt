/*
 * Adapts the fragment as a scribble callback: each ScribbledInfo the container reports is passed
 * straight to the fragment's onScribbled.
 */
package com.zoho.whiteboardeditor.view

import com.zoho.shapes.editor.container.scribbleContainer.ScribbleContainer

class WhitebordEditorFragmentScribbleListener(private val fragment: WhitebordEditorFragment) : (ScribbleContainer.ScribbledInfo) -> Unit {
    override fun invoke(info: ScribbleContainer.ScribbledInfo) {
        fragment.onScribbled(info)
    }
}
