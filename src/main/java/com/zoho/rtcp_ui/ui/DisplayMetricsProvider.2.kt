package com.zoho.rtcp_ui.ui

import android.content.res.Resources
import android.util.DisplayMetrics

/**
 * Reads metrics from the system resources, not an activity context.
 */
internal object DisplayMetricsProvider {
    operator fun invoke(): DisplayMetrics {
        return Resources.getSystem().displayMetrics
    }
}
