/*
 * Constraint block that centers a child horizontally by linking its start and end to the parent's
 * edges.
 */
package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ExportNotebookDataViewDownloadConstraints(private val downloadExport: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Bottom is linked to bottom, unlike the top-to-bottom links in the other constraint
        // classes, so the two lower edges line up instead of the child stacking underneath.
        constrainAs.bottom.linkTo(downloadExport.bottom)
    }
}
