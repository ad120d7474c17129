/*
 * Anchors the notebook storage card to the parent's start edge, directly below the description
 * text. The layout remembers one instance for each description reference.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class `StorageInfoBottomSheet$StorageInfo$1$5$1`(private val description: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{

    override fun invoke(scope: ConstrainScope) {

        val start = scope.parent
        scope.start.linkTo(start.start)
        scope.top.linkTo(description.bottom)
    }

}
