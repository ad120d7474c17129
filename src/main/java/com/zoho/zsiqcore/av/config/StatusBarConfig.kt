/*
 * Describes the status bar as a required dark-theme flag plus an optional Theme of colors, which
 * is null by default.
 */
package com.zoho.zsiqcore.av.config

import androidx.annotation.ColorInt

/**
 * Configuration for the status bar.
 */
data class StatusBarConfig(
    val isDarkTheme: Boolean,
    val theme: Theme? = null
) {

    /**
     * As a data class, two Themes with the same three color values compare equal.
     */
    data class Theme(
        @param:ColorInt val background: Long,
        @param:ColorInt val textColor: Long,
        @param:ColorInt val muteIcon: Long
    )

}
