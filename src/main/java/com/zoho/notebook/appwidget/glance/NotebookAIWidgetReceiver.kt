package com.zoho.notebook.appwidget.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Widget receiver for Notebook AI Glance widget
 */
class NotebookAIWidgetReceiver : GlanceAppWidgetReceiver() {
    /**
     * Binds NotebookAIWidget to the system widget broadcasts for this provider.
     */
    override val glanceAppWidget: GlanceAppWidget = NotebookAIWidget()
}
