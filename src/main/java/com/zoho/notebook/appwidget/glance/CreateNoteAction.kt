package com.zoho.notebook.appwidget.glance

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.zoho.notebook.activities.WidgetLaunchActivityNotes

/** A note-create widget's tap: the widgets' launch screen creates the note of the action under [actionKey]. */
class CreateNoteAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        val intent = Intent(context, WidgetLaunchActivityNotes::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = parameters[actionKey]
        ContextCompat.startActivity(context, intent, null)
    }
}
