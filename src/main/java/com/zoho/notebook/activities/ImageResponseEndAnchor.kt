package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Pins this element to the parent's top-end corner; covers also link start.
 */
class ImageResponseEndAnchor(private val activity: IAActivity) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val topRef = p1.top
        val bottomRef = p1.parent

        topRef.linkTo(bottomRef.top)
        val endRef = p1.end
        val startRef = p1.parent
        endRef.linkTo(startRef.end)

        // For covers the button is centred by also anchoring its start
        if (activity.isCover) {
            // With start and end both linked to the parent, the element is centred horizontally.
            p1.start.linkTo(startRef.start)
        }
    }
}
