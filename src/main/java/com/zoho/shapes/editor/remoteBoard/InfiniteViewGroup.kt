package com.zoho.shapes.editor.remoteBoard

import android.graphics.RectF

/**
 * The infinite whiteboard surface. WhiteBoardZoomView drives it through ITalkToInfiniteViewGroup:
 * it pans and zooms the board and reads back the board area in view (left, top, right, bottom).
 */
object InfiniteViewGroup {

    interface ITalkToInfiniteViewGroup {

        /** Scale the board is rendered at now. */
        val scaleX: Float

        /** Pans the board by dx, dy view pixels. */
        fun performTranslation(dx: Float, dy: Float)

        /** Zooms the board about the pivot; returns the scale actually applied. */
        fun performActionZoom(scaleX: Float, scaleY: Float, pivotX: Float, pivotY: Float): Float

        /** Multiplies the current zoom by factor about the pivot; returns the scale applied. */
        fun changeZoomByFactor(factor: Float, pivotX: Float, pivotY: Float): Float

        /** Board area in view now, while a gesture is still running. */
        fun obtainCurrentBoardPosition(): RectF

        /** Ends the gesture, commits the board position and returns the board area in view. */
        fun performActionUp(): RectF
    }
}
