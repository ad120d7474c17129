/*
 * Defines a sealed hierarchy of result values for whiteboard events: a nested group of FakeUpdate
 * variants carrying shape property values, a slide event wrapping a ViewEventType, and a clipboard
 * event. Because both levels are sealed, a when over these results can cover every case without an
 * else branch.
 */
package com.zoho.whiteboardeditor.model

import com.zoho.shapes.PresetProtos
import com.zoho.shapes.editor.ViewEventType

sealed class WhiteBoardEventResult {
    /**
     * Every variant here except TextFontSizeFakeUpdate and TextColorFakeUpdate names its target by
     * shapeId.
     */
    sealed class FakeUpdate : WhiteBoardEventResult() {
        data class Modifiers(val shapeId : String, val modifiersList: ArrayList<Float>): FakeUpdate()
        data class TextFontSizeFakeUpdate(val textSize: Int) : FakeUpdate()
        data class ShapeFillFakeUpdate(val color: Int, val shapeId: String): FakeUpdate()
        data class StrokeColorFakeUpdate(val color: Int, val shapeId: String): FakeUpdate()
        data class TextColorFakeUpdate(val color: Int): FakeUpdate()
        data class StrokeWidthFakeUpdate(val size: Int, val shapeId: String): FakeUpdate()
        /**
         * Carries the full frame, flips, rotation, preset type and modifiers together.
         */
        data class Connector(val shapeId : String, val left: Float, val top: Float, val width: Float, val height: Float, val flipH: Boolean, val flipV: Boolean, val rotation: Float, val presetType: String, val modifiersList: ArrayList<Float>): FakeUpdate()
        /**
         * Holds the frame bounds alongside the four crop values and the preset.
         */
        data class PictureCropFakeUpdateData(val shapeId: String, val left: Float, val top: Float, val width: Float, val height: Float, val cropLeft: Float, val cropTop: Float, val cropRight: Float, val cropBottom: Float, val flipH: Boolean, val flipV: Boolean, val preset: PresetProtos.Preset) : FakeUpdate()
        data class PictureTransparency(val alpha: Float, val shapeId: String): FakeUpdate()
    }

    data class SlideEvent(val viewEventType: ViewEventType): WhiteBoardEventResult()
    /**
     * Pairs the WbClip with the copied text.
     */
    data class ClipBoardEvent(val wbClip: WbClip, val copiedText: CharSequence): WhiteBoardEventResult()

}
