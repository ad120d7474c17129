/*
 * Decides whether the app renders in dark mode, and wraps contexts in the matching light or dark
 * theme. On Android Q and later, a user preference can defer to the system night mode. Otherwise
 * the app's own dark-mode preference decides.
 */
package com.zoho.notebook.utils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.view.ContextThemeWrapper
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ThemeUtils {

    @JvmStatic
    fun getContextThemeWrapper(context: Context): ContextThemeWrapper {
        return if (isDarkMode(context)) {
            ContextThemeWrapper(context, R.style.AppTheme_Dark)
        } else ContextThemeWrapper(context, R.style.AppTheme)
    }

    @JvmStatic
    fun getDialogContextThemeWrapper(context: Context?): ContextThemeWrapper {
        // The mode is decided from the application context, not the passed context. The passed
        // context may be null and is only handed to the wrapper.
        return if (isDarkMode()) {
            ContextThemeWrapper(context, R.style.AlertDialogThemeDark)
        } else ContextThemeWrapper(context, R.style.AlertDialogTheme)
    }

    @JvmStatic
    fun isDarkMode(): Boolean {
        return isDarkMode(NoteBookApplication.getContext())
    }

    @JvmStatic
    @JvmOverloads
    fun isSystemInDarkMode(context: Context = NoteBookApplication.getContext()): Boolean {
        val uiMode: Int = context.resources.configuration.uiMode
        // uiMode also carries UI-type bits, so it is masked down to the night bits before
        // comparing.
        return uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun isDarkMode(context: Context): Boolean {
        val userPreferences = NoteBookApplication.getInstance().userPreferences
        // Below Q, the use-system-theme preference is ignored and only the stored dark-mode flag
        // counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (userPreferences.isUseSystemTheme) {
                val uiMode: Int = context.resources.configuration.uiMode
                uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            } else {
                return userPreferences.isDarkModeEnabled
            }
        } else {
            userPreferences.isDarkModeEnabled
        }
    }
}
