/*
 * A Glance app widget whose provideGlance supplies its content lambda, which calls
 * AudioNoteCreateWidget() when rendering.
 */
package com.zoho.notebook.appwidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent

class AudioNoteCreateWidget: GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            AudioNoteCreateWidget()
        }
    }
}
