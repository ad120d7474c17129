/*
 * Holds one shared composable lambda that renders SocialView with no arguments and no state.
 */
package com.zoho.notebook.activities

import androidx.compose.runtime.Composable
import com.zoho.notebook.social.SocialView

internal object `ComposableSingletons$HelpFeedbackActivityKt` {
    internal val `lambda$-2044544538`: @Composable () -> Unit = {
        SocialView()
    }
}
