/*
 * Shows one collaborator's name, email and permission inside a ConstraintLayout scope, then
 * publishes the resulting constraints. Each composition resets the scope, creates two references
 * and places a name/email column and a permission label on them. A SideEffect then snapshots the
 * scope's constraint container. It either seeds the shared start and end states or sends the
 * snapshot on the channel.
 */
package com.zoho.notebook.sharing

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import com.zoho.notebook.nb_data.zusermodel.ZShareEntity
import kotlinx.coroutines.channels.Channel

class ViewCollaboratorConstraintContent(
    val tracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<Any>,
    val start: MutableState<Any?>,
    val end: MutableState<Any?>,
    val model: ZShareEntity,
    val context: Context,
    val textColor: Color
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        tracker.value = Unit
        // Marks the source as Content only while it is still Unknown, so a value that is already
        // set is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Clears the references and constraints left from the previous pass, so createRefs hands
        // out a fresh pair instead of adding to the old ones.
        scope.reset()
        val (text, text2) = scope.createRefs()

        // Name falls back from display_name to full_name to an empty string; for example, a null
        // display_name and a full_name of "A B" gives "A B".
        var value = ""
        model.display_name?.let {
            value = it
        } ?: run {
            value = model.full_name ?: ""
        }

        var email = model.email

        var permission = ""
        // WRITE_DELETE and READ_WRITE share the read-and-write label, and null or any unlisted
        // value shows read-only.
        when (model.permission) {
            "READ_AND_COMMENT" -> {
                permission = context.resources.getString(R.string.read_and_comment)
            }
            "WRITE_DELETE" -> {
                permission = context.resources.getString(R.string.read_and_write)
            }
            "CO_OWNER" -> {
                permission = context.resources.getString(R.string.coowner)
            }
            "READ_WRITE" -> {
                permission = context.resources.getString(R.string.read_and_write)
            }
            else -> {
                permission = context.resources.getString(R.string.read_only)
            }
        }

        // The constraint blocks here and on the permission label are empty, so neither reference
        // gets any constraints.
        Column(modifier = with(scope) { Modifier.constrainAs(text) {
        } }) {
            Text(text = value, color = textColor,
                style = TextStyle(fontWeight = FontWeight.Bold,
                    fontSize = 18.sp,
                    letterSpacing = 0.15.sp))
            Text(text = email, color = textColor, maxLines = 2, style = MaterialTheme.typography.caption)
        }

        Text(text = permission, color = textColor,
            style = MaterialTheme.typography.subtitle1, modifier = with(scope) { Modifier.constrainAs(text2) {
            } })

        // After composition, publish the current constraints: the first set fills start/end, later ones go to the channel
        SideEffect {
            // The container is cloned so that later changes made through the scope do not alter a
            // snapshot that has already been published.
            val constraintSet = RawConstraintSet(scope.containerObject.clone())
            // If only one of start and end is set, the else branch runs and overwrites both;
            // trySend does not suspend, and its result is ignored.
            if (start.value != null && end.value != null) channel.trySend(
                constraintSet
            ) else {
                start.value = constraintSet
                end.value = start.value
            }
        }
    }
}
