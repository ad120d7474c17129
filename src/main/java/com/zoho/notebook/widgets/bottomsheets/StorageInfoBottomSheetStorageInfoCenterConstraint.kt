/*
 * Pins the icon box to the parent's start, end and top edges. Linking both horizontal sides
 * centers it across the parent's width.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.constraintlayout.compose.ConstrainScope

object `StorageInfoBottomSheet$StorageInfo$1$1$1` : (ConstrainScope) -> Unit{

    override fun invoke(scope: ConstrainScope) {

        val start = scope.parent
        scope.start.linkTo(start.start)
        val end = scope.parent
        scope.end.linkTo(end.end)
        val top = scope.parent
        scope.top.linkTo(top.top)
    }

}
