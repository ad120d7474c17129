package com.zoho.notebook.scanner

import android.content.Context

import androidx.core.content.ContextCompat

/**
 * Resolved through ContextCompat, which handles the platform differences in getColor.
 */
fun Context.getLineColor(): Int {
    return ContextCompat.getColor(this, R.color.crop_line_border_color)
}
