/*
 * Applies test and accessibility semantics in a single modifier call; each of tag, role and
 * description is set only when it is non-null.
 */
package com.zoho.notebook.composeviews

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

fun Modifier.setSemanticsAndDescription(
    mergeDescendant: Boolean = true,
    tag: String? = null,
    role: Role? = null,
    contentDescription: String? = null
): Modifier = this.semantics(mergeDescendants = mergeDescendant) {
    tag ?.let {
        // Exposes the test tag as the view's resource id so UI Automator tests can find the node
        // by it.
        testTagsAsResourceId = true
        testTag = it
    }
    role ?.let { this.role = it }
    contentDescription ?.let { this.contentDescription = it }
}
