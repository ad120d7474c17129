/*
 * Two composables each draw one transcript row: a timestamp followed by its text, with a rounded
 * highlight behind the row when isSelected is true. Tapping anywhere in the row passes the
 * unmodified time string to onItemClicked, so callers get back the same key they supplied.
 * AnimatedTranscriptItem fades its stacked highlight layers in and out as selection changes.
 * RawTranscriptItem switches a single highlight layer instantly. Both hide a leading "00:" in the
 * displayed time only.
 */
package com.zoho.notebook.transcript

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun AnimatedTranscriptItem(
    time: String,
    text: String,
    textColor: Color,
    isSelected: Boolean,
    showAutoScrollIndicator: Boolean = false,
    onItemClicked: (String) -> Unit
) {
    // The source is remembered so the clickable keeps the same instance across recompositions;
    // with indication set to null, no ripple or press effect is drawn.
    val interactionSource = remember { MutableInteractionSource() }
    
    // All three alphas use the same 400 ms tween, so the layers move together. When selected, the
    // overlay (0.1) draws over the background (0.08). When deselected, the overlay box leaves
    // composition at once, so the fade-out that shows comes from the background layer.
    val overlayAlpha by animateFloatAsState(
        targetValue = if (isSelected) 0.1f else 0f,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "overlay_alpha"
    )
    
    val backgroundAlpha by animateFloatAsState(
        targetValue = if (isSelected) 0.08f else 0f,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "background_alpha"
    )
    
    // This alpha rises above zero only when the row is selected and the indicator is requested;
    // otherwise it animates toward 0 like the others.
    val autoScrollAlpha by animateFloatAsState(
        targetValue = if (isSelected && showAutoScrollIndicator) 0.15f else 0f,
        animationSpec = tween(400, easing = FastOutSlowInEasing),
        label = "auto_scroll_indicator"
    )
    
    // Clickable comes first in the chain, so the bottom 2 dp padding is also tappable.
    // animateContentSize uses the same 400 ms tween to animate changes in the row's measured size.
    Box(
        modifier = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null
            ) { onItemClicked(time) }
            .fillMaxWidth()
            .background(Color.Transparent, RectangleShape)
            .padding(bottom = 2.dp)
            .animateContentSize(
                animationSpec = tween(400, easing = FastOutSlowInEasing)
            )
    ) {
        // Background highlighting
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 12.dp)
                .background(
                    Color.Black.copy(alpha = backgroundAlpha),
                    RoundedCornerShape(8.dp)
                )
        )
        
        // Overlay - only shown when selected
        if (isSelected) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = 12.dp)
                    .background(
                        Color.Black.copy(alpha = overlayAlpha),
                        RoundedCornerShape(8.dp)
                    )
            )
        }
        
        // Auto-scroll indicator
        if (showAutoScrollIndicator && isSelected) {
            // This layer sits above the black layers and is inset 12 dp, then a further 1 dp at
            // the start. It is tinted with textColor at autoScrollAlpha; its first background is
            // transparent and draws nothing.
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .padding(horizontal = 12.dp)
                    .background(
                        Color.Transparent,
                        RoundedCornerShape(8.dp)
                    )
                    .padding(start = 1.dp)
                    .background(
                        textColor.copy(alpha = autoScrollAlpha),
                        RoundedCornerShape(topStart = 8.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 8.dp)
                    )
            )
        }

        // The row's 16 dp horizontal padding is 4 dp wider than the highlight inset, so text never
        // touches the rounded edges.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Hide a zero hour in the timestamp
            val displayTime = if (time.startsWith("00:")) {
                // Only one leading "00:" is removed: "00:01:23" shows as "01:23", "00:00:07" as
                // "00:07", and "01:00:05" is unchanged.
                time.drop(3) // Remove "00:" prefix
            } else {
                time
            }
            
            // The time column has no fixed width, so where the text column starts depends on how
            // wide each timestamp renders.
            Text(
                text = displayTime,
                modifier = Modifier
                    .padding(start = 4.dp, end = 16.dp),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )
            
            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * This variant keeps the same layout but has no alpha animation. It uses 12 dp row padding, 6 dp
 * corners and a 12 dp gap after the time. animateContentSize runs with its default spec.
 */
@Composable
fun RawTranscriptItem(
    time: String,
    text: String,
    textColor: Color,
    isSelected: Boolean,
    onItemClicked: (String) -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(modifier = Modifier
        .clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onItemClicked(time) }
        .fillMaxWidth()
        .background(Color.Transparent, RectangleShape)
        .padding(bottom = 2.dp)
        .animateContentSize()) {

        // Simple highlighting background
        Box(
            modifier = Modifier
                .matchParentSize()
                .padding(horizontal = 12.dp)
                .background(
                    if (isSelected) {
                        // The selected highlight appears and disappears on the next recomposition,
                        // with no fade.
                        Color.Black.copy(alpha = 0.1f)
                    } else {
                        Color.Transparent
                    },
                    RoundedCornerShape(6.dp)
                )
        )

        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Hide a zero hour in the timestamp
            val displayTime = if (time.startsWith("00:")) {
                time.drop(3) // Remove "00:" prefix
            } else {
                time
            }

            Text(
                text = displayTime,
                modifier = Modifier
                    .padding(start = 4.dp, end = 12.dp),
                color = textColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 22.sp
            )

            Text(
                text = text,
                color = textColor,
                fontSize = 16.sp,
                lineHeight = 22.sp
            )
        }
    }
}
