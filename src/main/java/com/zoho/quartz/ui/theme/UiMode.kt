/*
 * Three constants, LIGHT, DARK and SYSTEM, held in QuartzTheme.uiMode.
 */
package com.zoho.quartz.ui.theme

enum class UiMode {
    LIGHT,
    DARK,
    SYSTEM
}
