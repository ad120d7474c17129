package com.zoho.notebook.appwidget.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class TodoNoteWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Each receiver owns exactly one widget instance, which decides what gets rendered.
     */
    override val glanceAppWidget: GlanceAppWidget = TodoNoteWidget()
}
