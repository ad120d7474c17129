/*
 * Places a layout element across the parent's full width and picks its vertical anchor from the
 * export state, which is read each time the constraints run.
 */
package com.zoho.notebook.views

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ExportButtonConstraint(
    private val mExportDataUiState: MutableState<ExportDataUiState?>,
    private val divider1: ConstrainedLayoutReference,
    private val downloadExport: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainScope: ConstrainScope) {
        val parent = constrainScope.parent
        constrainScope.start.linkTo(parent.start)
        constrainScope.end.linkTo(parent.end)
        val top = constrainScope.top
        // Both reads use !!, so the state must be non-null whenever constraints run; an export in
        // progress or completed anchors the top below downloadExport, otherwise below divider1.
        if (mExportDataUiState.value!!.isExportInProgress || mExportDataUiState.value!!.isExportCompleted) {
            top.linkTo(downloadExport.bottom)
        } else {
            top.linkTo(divider1.bottom)
        }
    }
}
