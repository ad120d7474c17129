/*
 * Anchors the description text to the parent's start edge, directly below the title. Unlike the
 * title, only the start side is linked, so the text is not centered between both edges.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class `StorageInfoBottomSheet$StorageInfo$1$4$1`(private val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{

    override fun invoke(scope: ConstrainScope) {

        val start = scope.parent
        scope.start.linkTo(start.start)
        scope.top.linkTo(title.bottom)
    }

}
