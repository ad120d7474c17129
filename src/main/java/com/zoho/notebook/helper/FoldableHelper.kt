/*
 * Turns a folding feature's window bounds into a position inside a given view and detects tabletop
 * posture. foldPosition depends on getFeatureBoundsInWindow, which clips the feature to the view's
 * padded rect and converts it to view coordinates.
 */
package com.zoho.notebook.helper

import android.graphics.Rect
import android.view.View

import androidx.window.layout.DisplayFeature
import androidx.window.layout.FoldingFeature

object FoldableHelper {
    @JvmStatic
    fun foldPosition(view: View, foldingFeature: FoldingFeature): Int {
        val bounds = getFeatureBoundsInWindow(foldingFeature, view) ?: return 0
        return view.height - (bounds.bottom - 75)
    }

    private fun getFeatureBoundsInWindow(displayFeature: DisplayFeature, view: View, occludingOnly: Boolean = true): Rect? {
        val viewLocationInWindow = IntArray(2)
        view.getLocationInWindow(viewLocationInWindow)
        val viewRect = Rect(
            viewLocationInWindow[0],
            viewLocationInWindow[1],
            viewLocationInWindow[0] + view.width,
            viewLocationInWindow[1] + view.height
        )

        // Exclude the view's padding from its rect
        if (occludingOnly) {
            viewRect.left += view.paddingLeft
            viewRect.top += view.paddingTop
            viewRect.right -= view.paddingRight
            viewRect.bottom -= view.paddingBottom
        }
        val featureRectInView = Rect(displayFeature.bounds)
        // When the rects overlap, intersect shrinks featureRectInView to the overlapping part.
        // When they do not overlap, the rect is left unchanged and false is returned.
        val intersects = featureRectInView.intersect(viewRect)
        // A feature whose width and height are both zero counts as no fold, even if it lies inside
        // the view.
        if ((featureRectInView.width() == 0 && featureRectInView.height() == 0) ||
            !intersects) {
            return null
        }

        // Feature rect in view coordinates
        featureRectInView.offset(-viewLocationInWindow[0], -viewLocationInWindow[1])
        return featureRectInView
    }

    @JvmStatic
    fun isTableTopMode(foldFeature: FoldingFeature): Boolean {
        // True only for a half-opened device whose hinge runs horizontally.
        return foldFeature.state == FoldingFeature.State.HALF_OPENED
                && foldFeature.orientation == FoldingFeature.Orientation.HORIZONTAL
    }
}
