/*
 * Tells whether the device maker reports itself as samsung, ignoring case.
 */
package com.zoho.notebook.nb_core.utils

import android.os.Build

object RootUtil {

    @JvmStatic
    fun isSamsungDevice(): Boolean = "samsung".equals(Build.MANUFACTURER, ignoreCase = true)
}
