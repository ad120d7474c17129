/*
 * Handles a widget tap as a Glance ActionCallback. When the stored preferences report both
 * isNbAiAllowed and isNotebookAIAvailable, it starts AssistantOptionsActivity. Otherwise it shows
 * the enable_notebook_ai_desc toast.
 */
package com.zoho.notebook.appwidget.glance

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.ia.AssistantOptionsActivity
import com.zoho.notebook.nb_core.utils.KtExtensions
import com.zoho.notebook.nb_core.utils.KtExtensions.toast

class NotebookAIAction: ActionCallback {

    override suspend fun onAction(
        context: Context,
        glanceId: GlanceId,
        parameters: ActionParameters
    ) {
        val prefs = NoteBookApplication.getInstance().userPreferences
        if(prefs.isNbAiAllowed && prefs.isNotebookAIAvailable) {
            Intent(context, AssistantOptionsActivity::class.java).apply {
                // NEW_TASK is required because this context is not an activity; CLEAR_TOP closes
                // any activities above an existing instance in the task.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                putExtra("notebookId", -1L)
                putExtra("FROM_FAB_BUTTON", true)
                context.startActivity(this)
            }
            // Returning here makes the toast below show only when the activity was not started.
            return
        }

        // Glance runs the callback off the main thread, where a toast can't be made.
        KtExtensions.runOnUiThread(context) { context.toast(R.string.enable_notebook_ai_desc) }
    }
}
