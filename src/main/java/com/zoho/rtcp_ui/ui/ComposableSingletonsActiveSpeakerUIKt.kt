/*
 * Holds composable content blocks as properties of a singleton, so each lambda is created once,
 * when the object is first used, and the same instance is reused on every recomposition. The
 * lambdas from 12 to 17 each draw one Text from a string resource, with a theme color and text
 * style. The others come from factory functions. RowScope entries can only run inside a row's
 * content, and the plain entries take no receiver.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyMedium
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.headLineSmall
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

// Shared composable lambdas used by the active speaker screen and its dialogs.
object `ComposableSingletons$ActiveSpeakerUIKt` {
    /**
     * The AnimatedVisibilityScope receiver means this content can only be called from inside an
     * AnimatedVisibility content block.
     */
    internal val lambda_1: @Composable() (AnimatedVisibilityScope.() -> Unit) =
        activeSpeakerLambda1()

    internal val lambda_2: @Composable () -> Unit = activeSpeakerLambda2()

    internal val lambda_3: @Composable () -> Unit = activeSpeakerLambda3()

    internal val lambda_4: @Composable () -> Unit = activeSpeakerLambda4()

    internal val lambda_5: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda5()

    internal val lambda_6: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda6()

    internal val lambda_7: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda7()

    internal val lambda_8: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda8()

    internal val lambda_9: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda9()

    internal val lambda_10: @Composable () -> Unit = activeSpeakerLambda10()

    internal val lambda_11: @Composable() (RowScope.() -> Unit) = activeSpeakerLambda11()

    /**
     * stringResource looks up the text each time this composes, so it follows the current
     * configuration. labelLarge on lightOnPrimary is the same pairing that lambdas 15 and 17 use.
     */
    internal val lambda_12: @Composable() (RowScope.() -> Unit) = @Composable {
        Text(
            text = stringResource(R.string.meeting_dialog_cancel),
            color = lightOnPrimary,
            style = labelLarge,
        )
    }

    /**
     * headLineSmall with lightOnPrimary matches the title in lambda 16.
     */
    internal val lambda_13: @Composable () -> Unit = @Composable {
        Text(text = stringResource(R.string.meeting_set_spotlight_dialog_title), color = lightOnPrimary, style = headLineSmall)
    }

    /**
     * Only this entry uses darkOnSurfaceVariant with bodyMedium, which sets body text apart from
     * titles and labels.
     */
    internal val lambda_14: @Composable () -> Unit = @Composable {
        Text(text = stringResource(R.string.meeting_set_spotlight_dialog_text), color = darkOnSurfaceVariant, style = bodyMedium)
    }

    internal val lambda_15: @Composable() (RowScope.() -> Unit) = @Composable {
        Text(text = stringResource(R.string.meeting_proceed_dialog), color = lightOnPrimary, style = labelLarge)
    }

    internal val lambda_16: @Composable () -> Unit = @Composable {
        Text(text = stringResource(R.string.meeting_stop_screen_share_dialog_title), color = lightOnPrimary, style = headLineSmall)
    }

    internal val lambda_17: @Composable() (RowScope.() -> Unit) = @Composable {
        Text(text = stringResource(R.string.meeting_spotlight_access_denied_dialog_okay), color = lightOnPrimary, style = labelLarge)
    }

    /**
     * The factory calls run in declaration order while the object initializes.
     */
    internal val lambda_18: @Composable () -> Unit = activeSpeakerLambda18()

    internal val lambda_19: @Composable () -> Unit = activeSpeakerLambda19()
}
