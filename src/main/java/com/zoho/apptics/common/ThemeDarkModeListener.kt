/*
 * Callback passed the dark mode setting, true meaning dark.
 */
package com.zoho.apptics.common

interface ThemeDarkModeListener {
    fun onDarkModeChanged(darkMode: Boolean)
}
