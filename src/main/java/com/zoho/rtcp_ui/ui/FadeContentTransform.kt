/*
 * Fades in the new content while the old content fades out, as the transition for an animated
 * Boolean switch.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

internal object FadeContentTransform : (AnimatedContentTransitionScope<Boolean>) -> ContentTransform {
    override fun invoke(p1: AnimatedContentTransitionScope<Boolean>): ContentTransform {
        // The scope is unused, so both directions of the switch use the same default fades.
        return ContentTransform(targetContentEnter = fadeIn(), initialContentExit = fadeOut())
    }
}
