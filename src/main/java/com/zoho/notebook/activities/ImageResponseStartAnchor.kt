/*
 * A constraint block that pins the element's top and start edges to the parent's top and start
 * edges.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope

class ImageResponseStartAnchor : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        val topRef = p1.top
        val bottomRef = p1.parent

        topRef.linkTo(bottomRef.top)
        val startRef = p1.start
        val endRef = p1.parent
        startRef.linkTo(endRef.start)
    }

}
