package com.zoho.salesiqembed.ktx

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.log10
import kotlin.math.pow

/**
 * Formats a byte count for display, e.g. 1536 as "1.5 KB".
 */
fun Long.toFormattedFileSize(): String {
    if (this <= 0) return "0 B"
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    val group = (log10(toDouble()) / log10(1024.0)).toInt().coerceAtMost(units.size - 1)
    return String.format(Locale.getDefault(), "%.1f %s", this / 1024.0.pow(group), units[group])
}

/**
 * Formats a time in milliseconds as hours and minutes of the day, e.g. "09:41 AM".
 */
fun Long.formattedTime(): String = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(this))
