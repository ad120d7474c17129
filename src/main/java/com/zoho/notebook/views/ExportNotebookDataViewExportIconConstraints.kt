/*
 * Positions a child directly below exportIcon by linking its top to that reference's bottom, while
 * start and end link to the parent so it is centered across the width.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ExportNotebookDataViewExportIconConstraints(private val exportIcon: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        constrainAs.top.linkTo(exportIcon.bottom)
    }
}
