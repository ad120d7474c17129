/*
 * Constraint block that aligns an element's start with the parent's start and its top with the
 * bottom of the queryField element, leaving end and bottom unset.
 */
package com.zoho.notebook.activities

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class QueryFieldConstraints(private val queryField: ConstrainedLayoutReference) : ConstrainScope.() -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(queryField.bottom)
        }
    }
}
