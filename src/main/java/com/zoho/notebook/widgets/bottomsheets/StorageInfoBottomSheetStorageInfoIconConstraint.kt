/*
 * Centers the title text between the parent's start and end edges and places it below the icon.
 * The layout remembers one instance for each icon reference.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class `StorageInfoBottomSheet$StorageInfo$1$3$1`(private val icon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{

    override fun invoke(scope: ConstrainScope) {

        val start = scope.parent
        scope.start.linkTo(start.start)
        val end = scope.parent
        scope.end.linkTo(end.end)
        scope.top.linkTo(icon.bottom)
    }

}
