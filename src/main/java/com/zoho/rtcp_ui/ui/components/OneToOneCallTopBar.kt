/*
 * Lays out a one-to-one call header as one full-width row of three groups: a left group with one
 * circular icon button, a status chip, and a right group of icon buttons. Every click is passed
 * straight to a lambda supplied by the caller, so the composable keeps no state of its own. The
 * screen orientation is read each time the function composes, and it decides which buttons the
 * right group holds.
 */
package com.zoho.rtcp_ui.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.Mic
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.Person
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.icons.rounded.VolumeUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

// Top bar of a one-to-one call: the minimize button, the "Calling..." chip and
// the call action buttons, which are chosen by the screen orientation.
@Composable
fun OneToOneCallTopBar(
    minimizeClickAction: () -> Unit,
    addPersonClickAction: () -> Unit,
    audioOutPutClickAction: () -> Unit,
    micClickAction: () -> Unit,
    videoOffClickAction: () -> Unit,
    moreClickAction: () -> Unit
){

    // This value is an Int constant. Only ORIENTATION_PORTRAIT is tested below, so landscape and
    // any other value take the else branch.
    val orientation = LocalContext.current.resources.configuration.orientation

    // Only the outer row uses this modifier. fillMaxWidth lets SpaceBetween push the groups to the
    // edges; without it the row would wrap its content and the groups would sit side by side.
    val iconButtonModifier =
        Modifier
            .padding(start = 4.dp, top = 8.dp, end = 4.dp, bottom = 8.dp)
            .fillMaxWidth()

    // All buttons share this shape, so each 48dp button is drawn as a circle.
    val iconButtonShape = CircleShape

    // SpaceBetween puts equal gaps between the three children. The chip is centred only when both
    // side groups are the same width. In portrait they are 56dp and 96dp, so the chip sits
    // slightly left of centre.
    Row(
        modifier = iconButtonModifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // This inner row keeps the left button and its trailing spacer together as one child of
        // the outer row.
        Row(
            modifier = Modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // Every button follows this pattern. A null elevation removes the shadow, and the
            // transparent background leaves only the icon visible. 12dp of padding on each side
            // plus the 24dp icon gives 48dp, which matches the button size. contentDescription is
            // null, so accessibility services get no label for the button.
            Button(
                onClick = minimizeClickAction,
                elevation = null,
                shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                content = { Icon(imageVector = Icons.Rounded.MoreVert, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                contentPadding = PaddingValues(12.dp),
                modifier = Modifier.size(48.dp)
            )

            // This adds an 8dp gap after the 48dp button, which makes the left group 56dp wide.
            Spacer(modifier = Modifier.width(8.dp))

        }

        // With an empty click handler and enabled false, the chip shows the call status and
        // triggers nothing when tapped.
        CustomChipSet(
            icon = Icons.Rounded.Lock,
            enabled = false,
            text = "Calling...",
            onClickAction = {},
            iconPosition = IconPosition.LEAD
        )

        // The width of this group depends on orientation: 2 buttons make 96dp in portrait, and 5
        // buttons make 240dp otherwise.
        Row(
            modifier = Modifier, horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // This audio output button comes before the orientation branch, so it appears in every
            // orientation.
            Button(
                onClick = audioOutPutClickAction,
                elevation = null,
                shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                content = { Icon(imageVector = Icons.Rounded.VolumeUp, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
            )

            // Portrait shows just one extra button, which keeps the right group narrow enough to
            // leave room for the chip.
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // This button is shown only in portrait and calls addPersonClickAction.
                Button(
                    onClick = addPersonClickAction,
                    elevation = null,
                    shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = { Icon(imageVector = Icons.Rounded.Person, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                    contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
                )
            } else {
                // Outside portrait, this button and the three after it are added. The mic button
                // here has no portrait equivalent.
                Button(
                    onClick = micClickAction,
                    elevation = null,
                    shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = { Icon(imageVector = Icons.Rounded.Mic, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                    contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
                )
                // The video button is also rendered only outside portrait.
                Button(
                    onClick = videoOffClickAction,
                    elevation = null,
                    shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = { Icon(imageVector = Icons.Rounded.Videocam, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                    contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
                )
                // In this branch the row holds two audio output buttons, and both call
                // audioOutPutClickAction.
                Button(
                    onClick = audioOutPutClickAction,
                    elevation = null,
                    shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = { Icon(imageVector = Icons.Rounded.VolumeUp, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                    contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
                )
                // The more button is always the last one in the non-portrait row.
                Button(
                    onClick = moreClickAction,
                    elevation = null,
                    shape = iconButtonShape, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                    content = { Icon(imageVector = Icons.Rounded.MoreVert, contentDescription = null, modifier = Modifier.size(24.dp), tint = lightOnPrimary) },
                    contentPadding = PaddingValues(12.dp), modifier = Modifier.size(48.dp)
                )
            }

        }
    }
}
