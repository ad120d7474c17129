/*
 * Constraint block that spans a composable between the parent's side edges and picks its bottom
 * anchor from the activity's current assistant action. The item ends either above the newQuestion
 * reference or at the parent's bottom.
 */
package com.zoho.notebook.activities

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zoho.notebook.utils.IAUtils

/**
 * Holds the activity whose mAssistantAction is read, and the reference whose top bounds this item
 * in the first branch.
 */
internal class IAActivityOnCreate5_4_1_1_27_1(
    private val `this$0`: IAActivity,
    private val `$newQuestion`: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start, margin = 0.dp)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end, margin = 0.dp)

        // The action is read each time the constraints are applied; a null value reaches the check
        // as an empty string.
        val value = `this$0`.mAssistantAction.value
        // When IAUtils.isFromPageIAType returns false, the bottom links to newQuestion's top;
        // otherwise it links to the parent's bottom edge.
        if (!IAUtils.isFromPageIAType(value ?: "")) {
            `$this$constrainAs`.bottom.linkTo(`$newQuestion`.top)
        } else {
            `$this$constrainAs`.bottom.linkTo(`$this$constrainAs`.parent.bottom)
        }
    }
}
