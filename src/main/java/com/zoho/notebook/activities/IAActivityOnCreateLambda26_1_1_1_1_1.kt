/*
 * Constraint block that spans an element across the parent's width. It sits under the tone options
 * when the current assistant action counts as a tone action, and at the parent's top otherwise.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.zoho.notebook.utils.IAUtils

internal class IAActivityOnCreateLambda26_1_1_1_1_1(private val activity: IAActivity, private val toneOptions: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(`$this$constrainAs`: ConstrainScope) {
        // mAssistantAction is read while the constraints are built, so placement follows its value
        // at that moment.
        if (IAUtils.isToneAction(activity.mAssistantAction.value)) {
            `$this$constrainAs`.top.linkTo(toneOptions.bottom)
        } else {
            `$this$constrainAs`.top.linkTo(`$this$constrainAs`.parent.top)
        }
        `$this$constrainAs`.start.linkTo(`$this$constrainAs`.parent.start)
        `$this$constrainAs`.end.linkTo(`$this$constrainAs`.parent.end)
    }
}
