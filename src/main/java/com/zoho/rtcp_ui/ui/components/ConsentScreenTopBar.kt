/*
 * Renders a fixed-height, translucent header row over the consent screen with a back button, a
 * one-line title that fills the leftover width, an optional camera-flip button and an audio
 * button, in that order. Taps go straight to the caller's lambdas, and the bar keeps no state of
 * its own. Because showVideo.value is read during composition, writing that MutableState elsewhere
 * recomposes the bar and animates the flip button in or out.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium

// Top bar of the consent screen: lays out the back control, the title,
// the camera flip control and the audio control.

@Composable
fun ConsentScreenTopBar(
    topBarTitle:String,
    backIcon:ImageVector,
    backClickAction:()->Unit,
    audioIcon:ImageVector,
    audioSelectAction:()->Unit,
    flipCamIcon:ImageVector,
    flipCamAction:()->Unit,
    showVideo:MutableState<Boolean>,
    isBranding: Boolean = false,
){
    // Dark translucent gradient; stronger at the top when branding is shown
    val colors = if (isBranding) {
        listOf(Color(0xB31B1B1B), Color(0x0D1B1B1B))
    } else {
        listOf(Color(0x991B1B1B), Color(0x001B1B1B))
    }

  // statusBarsPadding comes before height, so the 64dp row and its gradient sit below the status
  // bar inset. The 8dp vertical padding leaves 48dp inside, which matches the button size.
  Row(modifier = Modifier
        .statusBarsPadding()
        .fillMaxWidth()
        .height(64.dp)
        .background(Brush.verticalGradient(colors = colors))
        .padding(vertical = 8.dp, horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = backClickAction, modifier = Modifier.size(48.dp)){
            Icon(imageVector = backIcon, contentDescription = "back_arrow_icon", modifier = Modifier.size(24.dp), tint = lightOnPrimary)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // As the only weighted child, this column takes all the width left after the fixed buttons
        // and spacers, so the weight value itself has no effect here.
        Column(
            modifier = Modifier.weight(2f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long titles are cut to one line with an ellipsis so they cannot push the buttons off
            // the row.
            Text(
                text = topBarTitle,
                color = lightOnPrimary,
                overflow = TextOverflow.Ellipsis, maxLines = 1,
                style = titleMedium
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        // While showVideo is false, the button is removed after its exit animation, and the title
        // column gains its 48dp.
        AnimatedVisibility(visible = showVideo.value, content = {
            IconButton(onClick = flipCamAction, modifier = Modifier.size(48.dp)){
                Icon(imageVector = flipCamIcon, contentDescription = "flip_cam_icon",  modifier = Modifier.size(24.dp), tint = lightOnPrimary)
            }
        })
        // The audio button is always shown and stays at the end of the row.
        IconButton(onClick = audioSelectAction, modifier = Modifier.size(48.dp)){
            Icon(imageVector = audioIcon, contentDescription = "audio_icon",  modifier = Modifier.size(24.dp), tint = lightOnPrimary)
        }
    }
}
