/*
 * Copies the tap's one parameter into a new parameter set under the key that CreateWidgetAction
 * reads. It then hands the tap to that action with the same context and widget id.
 */
package com.zoho.notebook.appwidget.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.mutableActionParametersOf
import androidx.glance.appwidget.action.ActionCallback
import com.zoho.notebook.appwidget.CreateWidgetAction
import com.zoho.notebook.appwidget.actionCreateKey

/** A note-create widget's tap: the action under [actionKey] goes to the create widgets' CreateWidgetAction. */
class CreateNoteAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val forwarded = mutableActionParametersOf()
        // When the tap carries nothing under actionKey, the forwarded set stays empty.
        parameters[actionKey]?.let { forwarded[actionCreateKey] = it }
        CreateWidgetAction().onAction(context, glanceId, forwarded)
    }
}
