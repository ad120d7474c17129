/*
 * Draws a speaking indicator: five rounded bars in a centered row inside a square box, each bar's
 * height pulsing up and down forever. Animation turns an infinite float transition into a Dp
 * value. SpeakingAnimation calls it once per bar, with durations and peak heights mirrored around
 * the middle bar, so the bars form a symmetric wave.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * Each call remembers its own infinite transition, so every bar runs on its own clock. The value
 * starts at 0.25, rises to targetValue over durationMillis with fast-out-slow-in easing, then
 * falls back over the same time.
 */
@Composable
fun Animation(durationMillis: Int, targetValue: Dp): Dp {
    val transition = rememberInfiniteTransition()
    val size by transition.animateFloat(
        initialValue = 0.25f,
        targetValue = targetValue.value, // Adjust the target value based on your desired range
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis, easing = FastOutSlowInEasing), // Set the animation duration in milliseconds
            repeatMode = RepeatMode.Reverse // Reverse the animation direction on repeat
        )
    )
    // The animated float holds dp units, so it converts straight back: with targetValue 10.dp the
    // result moves between 0.25 and 10 dp.
    return size.dp
}

@Composable
fun SpeakingAnimation(size: Dp) {
    // The square box bounds the row, and the middle bar's peak equals size, so at that moment it
    // fills the box vertically.
    Box(
        modifier = Modifier.size(size), contentAlignment = Alignment.Center
    ) {
        // Widths add up to nine tenths of size. For size 40.dp, five 4 dp bars and four 4 dp gaps
        // take 36 dp, which leaves 2 dp on each side.
        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Peaks grow from a quarter of size at the edges to the full size in the middle. With
            // 40.dp they are 10, 20, 40, 20 and 10 dp.
            Box(
                modifier = Modifier
                    .width(size / 10)
                    .height(Animation(300, size / 4))
                    .clip(CircleShape)
                    .background(lightOnPrimary,
                        CircleShape)
            )
            Spacer(Modifier.width(size / 10))
            Box(
                modifier = Modifier
                    .width(size / 10)
                    .height(Animation(600, size / 2))
                    .clip(CircleShape)
                    .background(lightOnPrimary, CircleShape)
            )
            Spacer(Modifier.width(size / 10))
            // This is the slowest bar, at 800 ms per half cycle, so it drifts out of step with the
            // 300 ms and 600 ms bars.
            Box(
                modifier = Modifier
                    .width(size / 10)
                    .height(Animation(800, size))
                    .clip(CircleShape)
                    .background(lightOnPrimary, CircleShape)
            )
            Spacer(Modifier.width(size / 10))
            Box(
                modifier = Modifier
                    .width(size / 10)
                    .height(Animation(600, size / 2))
                    .background(lightOnPrimary, CircleShape)
            )
            Spacer(Modifier.width(size / 10))
            Box(
                modifier = Modifier
                    .width(size / 10)
                    .height(Animation(300, size / 4))
                    .background(lightOnPrimary, CircleShape)
            )
        }
    }
}
