/*
 * Registers the checklist-note widget with the system; each read of glanceAppWidget builds a fresh
 * CheckNoteCreateWidget.
 */
package com.zoho.notebook.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class CheckNoteCreateWidgetReceiver: GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = CheckNoteCreateWidget()
}
