/*
 * Ties the image-note create widget to the system, building a new ImageNoteCreateWidget on each
 * read of glanceAppWidget.
 */
package com.zoho.notebook.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class ImageNoteCreateWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = ImageNoteCreateWidget()
}
