/*
 * Draws one collaborator row inside a ConstraintLayout scope: a column with the name and e-mail is
 * pinned to the parent's top-start, and a permission label is pinned to its top-end. Each run
 * writes contentTracker, clears the scope and creates the references again, so measurement is kept
 * in step with the content. After the constraints are built, it compares the scope's helper hash
 * code with the value from before the reset. When the two differ, it schedules onHelpersChanged as
 * a side effect.
 */
package com.zoho.notebook.sharing

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity

/**
 * Collaborator row content: name, e-mail and permission label
 */
@Composable
fun ConstraintLayoutContent(
    contentTracker: MutableState<Unit>,
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    model: ZShareEntity,
    context: Context,
    textColor: Color
) {
    // Used to trigger re-measurement when content changes
    contentTracker.value = Unit

    // Captured before reset so the check at the end tells whether this composition changed the
    // scope's helpers.
    val helpersHashCode = scope.helpersHashCode
    // Clears the references and helpers built by the previous run before createRefs builds them
    // again.
    scope.reset()

    val (
        creatorAdminNameRef,
        creatorAdminEmailRef,
    ) = scope.createRefs()

    // Remembered so the same constraint lambda instance is reused across recompositions.
    val currentModifiedModifiers = remember<ConstrainScope.() -> Unit> {
        {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
        }
    }
    val currentModifiers = remember<ConstrainScope.() -> Unit> {
        {
            top.linkTo(parent.top)
            end.linkTo(parent.end)
        }
    }

    // Uses display_name first, then full_name, and an empty name only when both are null.
    val name = model.display_name ?: model.full_name ?:
    ""
    // READ_WRITE and WRITE_DELETE share one label; any value not listed here falls back to the
    // read-only label.
    val permission = when (model.permission) {
        "READ_WRITE", "WRITE_DELETE" -> {
            context.resources.getString(
                R.string.read_and_write)
        }
        "READ_AND_COMMENT" -> {
            context.resources.getString(
                R.string.read_and_comment)
        }
        "CO_OWNER" -> {
            context.resources.getString(
                R.string.coowner)

        }
        else -> {
            context.resources.getString(
                R.string.read_only)
        }
    }
    Column(
        modifier = with(scope) {
            Modifier.constrainAs(
                creatorAdminNameRef, currentModifiedModifiers)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start, ) {
        Text(text = name, color = textColor,
            style = TextStyle(fontSize = 18.sp,
                fontWeight = FontWeight.Bold,letterSpacing = 0.15.sp) )
        // The e-mail may wrap onto a second line but no further.
        Text(text = model.email,color = textColor, maxLines = 2,
            style = MaterialTheme.typography.caption)
    }
    Text(text = permission, color = textColor,
        modifier = with(scope) { Modifier.constrainAs(creatorAdminEmailRef,currentModifiers) },
        style = MaterialTheme.typography.subtitle1)

    // SideEffect runs the callback only after this composition is applied, not while composing.
    if (scope.helpersHashCode != helpersHashCode) {
        SideEffect(onHelpersChanged)
    }
}
