package com.zoho.notebook.appwidget.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Widget receiver for Record Note Glance widget
 */
class RecordNoteWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Binds RecordNoteWidget to the system widget broadcasts for this provider.
     */
    override val glanceAppWidget: GlanceAppWidget = RecordNoteWidget()
}
