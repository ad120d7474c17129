/*
 * Registers the audio-note widget with the system; each read of glanceAppWidget builds a fresh
 * AudioNoteCreateWidget.
 */
package com.zoho.notebook.appwidget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

class AudioNoteCreateWidgetReceiver: GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget
        get() = AudioNoteCreateWidget()
}
