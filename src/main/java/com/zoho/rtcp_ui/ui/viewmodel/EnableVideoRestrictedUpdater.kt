/*
 * Copies the video-restricted flag into its snackbar state; only true also raises showScrim and
 * calls hideScrimAfterDelay, while false just updates the flag.
 */
package com.zoho.rtcp_ui.ui.viewmodel

internal class EnableVideoRestrictedUpdater(private val model: ActiveGridViewModel) : suspend (Boolean) -> Unit {
    override suspend fun invoke(showVideoRestricted: Boolean) {
        if (showVideoRestricted) {
            model.showScrim.value = true
            model.hideScrimAfterDelay()
        }
        model.showEnableVideoRestrictedSnackBarState.value = showVideoRestricted
    }
}
