/*
 * Hooks the write widget into Android app widget updates by supplying a WriteNoteWidget instance.
 */
package com.zoho.notebook.appwidget.glance

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class WriteNoteWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = WriteNoteWidget()
}
