package com.zoho.notebook.appwidget.glance

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.ActionCallback

/**
 * A video widget's tap. The widgets' launch screen takes no video action: a video is a file note,
 * so the file note's chooser opens.
 */
class CreateVideoNoteAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        CreateNoteAction().onAction(context, glanceId, actionParametersOf(actionKey to "com.zoho.notebook.action.add_file"))
    }
}
