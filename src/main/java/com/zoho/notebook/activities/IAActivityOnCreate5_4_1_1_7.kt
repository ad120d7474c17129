/*
 * Composable content for an animated-visibility slot that draws a back-arrow icon tinted with the
 * captured text color. Tapping it builds a result Intent flagged with isClosed. It then sets that
 * Intent as the activity's result, finishes the activity and plays the exit-to-right animation.
 * The icon is tagged IA_BACK with a button role through setSemanticsAndDescription, so
 * accessibility services treat it as a button.
 */
package com.zoho.notebook.activities

import android.content.Intent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.ripple
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.zoho.notebook.R
import com.zoho.notebook.composeviews.setSemanticsAndDescription

/**
 * Holds the activity that receives the result and is finished, plus the color used to tint the
 * icon.
 */
internal class IAActivityOnCreate5_4_1_1_7(
    private val `this$0`: IAActivity,
    private val `$textColor`: Color
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * Runs as the content of an AnimatedVisibility, so the icon enters and leaves together with
     * that visibility.
     */
    @Composable
    override fun invoke(p1: AnimatedVisibilityScope) {
        // remember keeps one MutableInteractionSource across recompositions, and the unbounded
        // ripple is not clipped to the 25dp icon bounds; setResult passes 0, the platform's
        // cancelled result code, together with isClosed.
        Icon(
            Icons.Filled.ArrowBack,
            "",
            Modifier
                .setSemanticsAndDescription(false, "IA_BACK", Role.Button, null)
                .size(25.dp)
                .clickable(
                    remember { MutableInteractionSource() },
                    ripple(bounded = false),
                    onClick = {
                        // Close the assistant screen and report it to the caller
                        val intent = Intent()
                        intent.putExtra("isClosed", true)
                        `this$0`.setResult(0, intent)
                        `this$0`.finish()
                        `this$0`.overridePendingTransition(-1, R.anim.exit_to_right_anim)
                    }
                ),
            `$textColor`
        )
    }
}
