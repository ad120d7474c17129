/*
 * Returns the display metrics of the system-wide Resources on each call.
 */
package com.zoho.rtcp_ui.ui

import android.content.res.Resources
import android.util.DisplayMetrics

internal object DisplayMetricsProvider : () -> DisplayMetrics {
    override fun invoke(): DisplayMetrics = Resources.getSystem().displayMetrics
}
