/*
 * Places the action button at the parent's start edge. Its top goes below either the trash card or
 * the notebook storage card, depending on the trash size stored when this block runs.
 */
package com.zoho.notebook.widgets.bottomsheets

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class `StorageInfoBottomSheet$StorageInfo$1$10$1`(private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>, private val trash: ConstrainedLayoutReference, private val notebookStorage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit{

    override fun invoke(scope: ConstrainScope) {

        val start = scope.parent
        scope.start.linkTo(start.start)
        // The trash card is composed only under this same check. With a trash size of 0, the
        // button anchors to the notebook storage card instead.
        if (storageInfo.value.trashSize > 0L) {

            scope.top.linkTo(trash.bottom)
        } else{

            scope.top.linkTo(notebookStorage.bottom)
        }
    }

}
