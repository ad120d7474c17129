/*
 * Constraint block, passed as a plain lambda, that centers an element horizontally in its parent
 * by linking both start and end, with its top under the openPrivacyPolicy element.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class PrivacyPolicyConstraints(private val openPrivacyPolicy: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(openPrivacyPolicy.bottom)
        }
    }
}
