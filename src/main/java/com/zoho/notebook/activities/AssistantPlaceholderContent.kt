/*
 * Renders the query field's placeholder text as a composable function object, placed inside the
 * ConstraintLayout scope and reference it is constructed with.
 */
package com.zoho.notebook.activities

import androidx.compose.material.ContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.utils.IAUtils
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.views.GeneralTextView

class AssistantPlaceholderContent(private val scope: ConstraintLayoutScope, private val queryField: ConstrainedLayoutReference, private val activity: IAActivity) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The text comes from IAUtils.getPlaceholderBasedOnAction for the activity's current
        // assistant action, and a null action is passed as an empty string. The color is the theme
        // text color at medium content alpha, so it reads as a hint.
        GeneralTextView(
            text = IAUtils.getPlaceholderBasedOnAction(
                activity,
                activity.mAssistantAction.value ?: ""
            ),
            modifier = with(scope) {
                // The constrain block adds no links of its own; it only ties this text to the
                // queryField reference within the scope.
                Modifier.constrainAs(queryField) {
                }
            },
            color = colorAttr(activity, R.attr.commonTextColor).copy(
                alpha = ContentAlpha.medium
            )
        )
    }
}
