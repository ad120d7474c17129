/*
 * Handles a tap on a create widget by starting WidgetLaunchActivityNotes, with the intent action
 * copied from the tap's actionCreateKey parameter, so one callback can serve widgets that pass
 * different actions.
 */
package com.zoho.notebook.appwidget

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.zoho.notebook.activities.WidgetLaunchActivityNotes

/** Parameter carrying the intent action a create widget's tap opens. */
internal val actionCreateKey = ActionParameters.Key<String>("actionCreateKey")

class CreateWidgetAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        var intent = Intent(context, WidgetLaunchActivityNotes::class.java)
        // NEW_TASK is needed because the activity is started from a non-activity context.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = parameters[actionCreateKey]
        ContextCompat.startActivity(context, intent, null)
    }
}
