/*
 * Constraint block for a list that sits between the questions header above and the submit button
 * below.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class QuestionsListConstraints(private val questionsHeader: ConstrainedLayoutReference, private val submitBtn: ConstrainedLayoutReference) : ConstrainScope.() -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(questionsHeader.bottom)
            bottom.linkTo(submitBtn.top)
            // fillToConstraints makes the height span exactly the gap from the header's bottom to
            // the button's top, so the list follows that space rather than its content size.
            height = Dimension.fillToConstraints
        }
    }
}
