/*
 * Renders a sheet's content from caller-owned state and reports the user's choices only through
 * the two callbacks; it reads the count and restriction flag but never writes them. Because both
 * arrive as MutableState and their values are read here, the sheet recomposes whenever the caller
 * updates them. Each action launches a hide of the sheet in the given scope and then calls its
 * callback straight away. The switch only mirrors the flag, and a tap on its row is the only input
 * that changes it.
 */
package com.zoho.rtcp_ui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodyLarge
import com.zoho.rtcp_ui.ui.theme.darkOnSurfaceVariant
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Spotlight bottom sheet: shows the spotlight members count with a disable action,
// and a row that toggles whether other speakers are allowed in spotlight.
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun SpotlightBottomSheet(
    scope: CoroutineScope,
    sheetState: ModalBottomSheetState,

    themeColor: Color,
    // disable spotlight variables
    spotlightMembersCount: MutableState<Int>,
    otherSpeakersVisibilityRestrictedInSpotlight: MutableState<Boolean>,

    toggleOtherSpeakersVisibilityInSpotlight: () -> Unit,
    disableSpotlight: () -> Unit
) {
    // navigationBarsPadding adds the system navigation bar height below the 8.dp bottom padding,
    // so the last row is not drawn under the bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 8.dp)
            .navigationBarsPadding(),
        verticalArrangement = Arrangement.Top
    ) {
        // HEADER WITH ICON, TEXT, AND DISABLE BUTTON
        Row(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The icon is tinted and then dimmed to 60% opacity with alpha, so it appears lighter
            // than the tint colour alone.
            Icon(
                painter = painterResource(R.drawable.ic_spotlight),
                contentDescription = "Spotlight icon",
                modifier = Modifier
                    .size(20.dp)
                    .alpha(0.6f),
                tint = darkOnSurfaceVariant
            )

            Spacer(modifier = Modifier.width(24.dp))

            // Read the configuration so the quantity string is refreshed on configuration changes
            LocalConfiguration.current
            // The count is passed twice: first to choose the plural form, then as the format
            // argument. For example, 1 picks the singular form and 3 the plural form in English.
            // weight(1f) gives this text all the leftover width, which pushes the Disable pill to
            // the row's end.
            Text(
                text = LocalContext.current.resources.getQuantityString(R.plurals.meeting_members_in_spotlight, spotlightMembersCount.value, spotlightMembersCount.value),
                modifier = Modifier.weight(1f),
                color = lightOnPrimary,
                style = bodyLarge
            )

            Spacer(modifier = Modifier.width(16.dp))

            // The Box draws only the pill background. The click handler sits on the inner Text
            // after its padding, so only the label itself responds to taps, not the padded pill
            // edge.
            Box(
                modifier = Modifier
                    .background(
                        color = darkOnSurfaceVariant.copy(alpha = 0.1f),
                        shape = RoundedCornerShape(24.dp)
                    ),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(R.string.meeting_disable_text),
                    modifier = Modifier
                        .padding(horizontal = 8.dp, vertical = 4.dp)
                        .clickable {
                            // launch returns at once, so disableSpotlight runs while the hide
                            // animation is still in progress rather than after it.
                            scope.launch { sheetState.hide() }
                            disableSpotlight()
                        },
                    color = lightError,
                    style = bodyLarge
                )
            }
        }
        // ACTION ROW WITH TEXT AND SWITCH
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Here clickable comes before padding, so the whole row, including its 16.dp
                    // padding, is the tap target. The sheet starts hiding before the toggle
                    // callback runs, the same order as the disable action.
                    scope.launch { sheetState.hide() }
                    toggleOtherSpeakersVisibilityInSpotlight()
                }
                .padding(16.dp),  // Adjusted padding to match the header
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = stringResource(R.string.meeting_allow_speakers_in_spotlight),
                modifier = Modifier.weight(1f),
                color = lightOnPrimary,
                style = bodyLarge
            )

            Spacer(modifier = Modifier.width(16.dp))

            // The checked value is the inverse of the flag: a restricted flag of true shows the
            // switch off, and false shows it on. With enabled set to false, Material draws the
            // disabled colour variants derived from the colours given here.
            Switch(
                checked = !otherSpeakersVisibilityRestrictedInSpotlight.value,
                onCheckedChange = null,  // Handle the click at the Row level
                enabled = false, // Disable the Switch interaction since the whole row handles it
                colors = SwitchDefaults.colors(
                    checkedThumbColor = lightOnPrimary,
                    checkedTrackColor = themeColor,
                    checkedTrackAlpha = 1f,
                    uncheckedThumbColor = lightOnPrimary,
                    uncheckedTrackColor = lightOnPrimary,
                )
            )
        }
    }
}
