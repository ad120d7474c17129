/*
 * Renders one choosable row in an audio-source picker. Each row compares the shared
 * selectedAudioSource state with its own dropDownItemAudioSource to pick its colours, text style
 * and check mark. Reading that state's value while composing means every row is recomposed when
 * the value changes. A click never writes the state here; it only hands this row's source to
 * dropDownClickAction. So the highlight moves only if the caller or other code updates
 * selectedAudioSource.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.bottomSheetDefault
import com.zoho.rtcp_ui.ui.theme.bottomSheetIconBackground
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcplatform.audiomanager.AudioSource

// Bottom sheet row that lets the user pick an audio source, with its icon,
// label and selection tick.

@ExperimentalPermissionsApi
@ExperimentalMaterialApi
@Composable
fun SelectAudioSourceBottomSheetItem(
    dropDownItemText: String,
    dropDownItemIcon: ImageVector,
    selectedAudioSource: MutableState<AudioSource>,
    dropDownItemAudioSource: AudioSource,
    dropDownClickAction: (AudioSource) -> Unit
) {
    // The click passes this row's fixed source, not the current selection, so a click on the
    // selected row sends that same source again.
    DropdownMenuItem(
        onClick = {
            dropDownClickAction(dropDownItemAudioSource)
        },
        contentPadding = PaddingValues(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 14.dp)
    ) {
        // SpaceBetween pins the icon-and-label group to the start and the optional check mark to
        // the end.
        Row(modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween) {

            Row(verticalAlignment = Alignment.CenterVertically) {
                // The clip makes the 32dp box a circle, so the rectangular background is drawn
                // round. It is darkBackground when this row is selected and
                // bottomSheetIconBackground otherwise.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(CircleShape)
                        .background(if(selectedAudioSource.value == dropDownItemAudioSource) darkBackground else bottomSheetIconBackground, shape = RectangleShape),
                    contentAlignment = Alignment.Center
                ){
                    // The same equality test sets the tint here, the label colour and the label
                    // style, so they all switch together. If both sources are equal, the tint is
                    // lightOnPrimary and the style is titleMedium; otherwise both use
                    // bottomSheetDefault and bodyLarge.
                    Icon(
                        imageVector = dropDownItemIcon,
                        contentDescription = "speaker_icon",
                        modifier = Modifier.size(16.dp),
                        tint = if(selectedAudioSource.value == dropDownItemAudioSource) lightOnPrimary else bottomSheetDefault
                    )
                }

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = dropDownItemText,
                    color = if(selectedAudioSource.value == dropDownItemAudioSource) lightOnPrimary else bottomSheetDefault,
                    style = if(selectedAudioSource.value == dropDownItemAudioSource) titleMedium else bodyLarge
                )
            }

            // The check mark is composed only for the selected row, so every other row leaves the
            // end slot empty.
            if(selectedAudioSource.value == dropDownItemAudioSource) {

                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier.size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }
}
