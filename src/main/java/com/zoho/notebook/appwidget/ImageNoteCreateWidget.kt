/*
 * Glance widget that shows the shared create layout with a camera icon, the capture label and the
 * add_image action, which CreateWidgetAction puts on the launch intent.
 */
package com.zoho.notebook.appwidget

import android.content.Context
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.provideContent
import com.zoho.notebook.R

class ImageNoteCreateWidget : GlanceAppWidget(0) {
    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            CreateWidgetComposable(R.drawable.ic_camera_alt_white_24dp, R.string.capture,
                "com.zoho.notebook.action.add_image")
        }
    }
}
