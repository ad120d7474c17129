package com.zoho.notebook.nb_core.utils

import android.content.res.Resources

/**
 * The result is cut toward zero, not rounded: 3 dp at density 1.5 gives 4 px. It uses the system
 * display metrics, so a per-context density change does not apply.
 */
fun Int.dpToPx(): Int {
    return (this * Resources.getSystem().displayMetrics.density).toInt()
}
