package com.zoho.quartz

import com.zoho.quartz.ui.theme.QuartzTheme

/**
 * Screen recording module settings; the theme set here is used by its screens.
 */
object Quartz {

    var theme: QuartzTheme? = null
        private set

    fun setTheme(theme: QuartzTheme) {
        this.theme = theme
    }
}
