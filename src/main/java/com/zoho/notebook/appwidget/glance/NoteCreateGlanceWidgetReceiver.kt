package com.zoho.notebook.appwidget.glance

import android.appwidget.AppWidgetManager
import android.content.Context
import android.os.Bundle
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

/**
 * Main widget receiver for Glance widgets
 */
class NoteCreateGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = NoteCreateGlanceWidget()

    /**
     * Only the min width/height are adjusted, and the new bundle is written back only when at
     * least one rule changed a value.
     */
    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        var minW = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        var minH = newOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)

        val density = context.resources.displayMetrics.density
        // With density 2.0: MIN_W_PX = 552, MAX_H_PX = 260, MIN_H_PX = 452.
        val MIN_W_PX = (276f * density).toInt()
        val MIN_H_PX = (226f * density).toInt()
        val MAX_H_PX = (130f * density).toInt()

        var changed = false

        // 1) A widget narrower than the minimum width and lower than the minimum height gets the minimum height
        if (minW < MIN_W_PX && minH < MIN_H_PX) {
            minH = MIN_H_PX
            changed = true
        }
        
        // 2) A width between MAX_H_PX and MIN_W_PX also gets the minimum height
        if (minW in MAX_H_PX..MIN_W_PX && minH < MIN_H_PX) {
            minH = MIN_H_PX
            changed = true
        }
        
        // 3) Clamp the width to MIN_W_PX
        if (minW > MIN_W_PX) {
            minW = MIN_W_PX
            changed = true
        }

        // 4) Clamp the height to MIN_H_PX
        if (minH > MIN_H_PX) {
            minH = MIN_H_PX
            changed = true
        }

        // Bundle(newOptions) copies every other option key, so only the two min values differ.
        if (changed) {
            val updated = Bundle(newOptions).apply {
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, minW)
                putInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT, minH)
            }
            // A failed write is ignored, and super still runs below.
            try {
                appWidgetManager.updateAppWidgetOptions(appWidgetId, updated)
            } catch (e: java.lang.Exception) { }
        }

        // super receives the incoming newOptions, not the adjusted bundle.
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

}
