/*
 * Draws the widget's action bar. On each update, every widget id gets the same bar layout, with
 * each add button and the header wired to a pending intent that opens WidgetLaunchActivity under
 * its own action string. getActivity builds those pending intents, while getNoteIntent starts the
 * same activity directly with an action type extra.
 */
package com.zoho.notebook.service

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import com.zoho.notebook.R
import com.zoho.notebook.activities.WidgetLaunchActivity

class WidgetProvider : AppWidgetProvider() {

    /**
     * All pending intents share request code 0, but their actions differ and the action counts in
     * intent matching, so each button keeps its own PendingIntent. FLAG_UPDATE_CURRENT refreshes
     * the extras and FLAG_IMMUTABLE stops senders from filling them in.
     */
    private fun getActivity(context: Context, action: String): PendingIntent {
        val intent = Intent(context, WidgetLaunchActivity::class.java)
        intent.putExtra("widgetType", 1)
        intent.action = action
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun getNoteIntent(context: Context, type: Int) {
        val intent = Intent(context, WidgetLaunchActivity::class.java)
        intent.putExtra("actionType", type)
        intent.putExtra("widgetType", 1)
        // NEW_TASK is required because a receiver context is not an activity and cannot otherwise
        // start one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        for (appWidgetId in appWidgetIds) {
            val updateViews = RemoteViews(context.packageName, R.layout.widgets_bar_layout)
            updateViews.setOnClickPendingIntent(R.id.add_text_note_bb, getActivity(context, "com.zoho.notebook.action.add_text"))
            updateViews.setOnClickPendingIntent(R.id.add_audio_note_bb, getActivity(context, "com.zoho.notebook.action.add_audio"))
            updateViews.setOnClickPendingIntent(R.id.add_image_note_bb, getActivity(context, "com.zoho.notebook.action.add_image"))
            updateViews.setOnClickPendingIntent(R.id.add_check_note_bb, getActivity(context, "com.zoho.notebook.action.add_check"))
            updateViews.setOnClickPendingIntent(R.id.add_sketch_note_bb, getActivity(context, "com.zoho.notebook.action.add_sketch"))
            updateViews.setOnClickPendingIntent(R.id.add_file_note_bb, getActivity(context, "com.zoho.notebook.action.add_file"))
            // The empty action still differs from the button actions, so the header gets a
            // separate PendingIntent.
            updateViews.setOnClickPendingIntent(R.id.header_container, getActivity(context, ""))
            // Replaces the entire view set for this widget id, so every click binding must be set
            // again on each update.
            appWidgetManager.updateAppWidget(appWidgetId, updateViews)
        }
    }
}
