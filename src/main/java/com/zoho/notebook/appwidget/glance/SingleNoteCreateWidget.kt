/*
 * Base Glance widget that renders one icon-and-caption button. Each subclass fixes the icon,
 * caption, action string and flags through the constructor, and provideGlance passes them
 * unchanged to SingleNoteWidgetContent. SizeMode.Responsive is given a set with one 57dp square
 * size, so the content is composed for that size only.
 */
package com.zoho.notebook.appwidget.glance

import android.content.Context
import android.util.Log
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceId
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.provideContent

/**
 * Base class for single note-creating widgets (Record, Notebook AI, etc.)
 */
abstract class SingleNoteCreateWidget(
    private val iconRes: Int,
    private val textRes: Int,
    private val action: String,
    private val isVideo: Boolean = false,
    private val isNotebookAI: Boolean = false
) : GlanceAppWidget() {

    companion object {
        // 1x1 = 57dp x 57dp
        val SIZE_1x1 = DpSize(57.dp, 57.dp)
    }

    override val sizeMode: SizeMode = SizeMode.Responsive(
        setOf(SIZE_1x1)
    )

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Resolves the caption string so the log entry shows which widget type is being provided.
        Log.d("SingleNoteWidget", "provideGlance called for widget: ${context.getString(textRes)}")
        provideContent {
            SingleNoteWidgetContent(
                icon = iconRes,
                title = textRes,
                action = action,
                isVideo = isVideo,
                isNotebookAI = isNotebookAI
            )
        }
    }
}
