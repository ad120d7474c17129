package com.zoho.notebook.views

import androidx.constraintlayout.compose.ConstrainScope

// Pins the icon to the parent's start and top.
internal object `NotebookIAViewKt$ConsumptionStatus$1$1$1` : Function1<ConstrainScope, Unit> {
    /**
     * Only the start and top edges are linked, so the end and bottom stay unconstrained.
     */
    override fun invoke(constrainScope: ConstrainScope) {
        val startAnchor = constrainScope.start
        val parent = constrainScope.parent
        startAnchor.linkTo(parent.start)
        constrainScope.top.linkTo(parent.top)
    }
}
