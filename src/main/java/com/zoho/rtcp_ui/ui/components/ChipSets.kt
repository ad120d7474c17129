/*
 * Compose chip components for the rtcp UI, plus a preview that shows them on a dark, vertically
 * scrolling column. CustomChipSet is a clickable Material Button with an outline, and it can place
 * one icon before or after its text. DarkCustomChipSet is a plain shadowed pill that does not take
 * clicks, and it hands its optional icon to a private helper. The composables keep no shared
 * state, so each chip is driven entirely by its parameters.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.MicOff
import androidx.compose.material.icons.rounded.SignalCellularAlt
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.chipsetDisabled
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightOnSurfaceVariant

@Preview
@Composable
fun ChipSetsPreview() {
    // Remembered so the scroll position survives recomposition; verticalScroll needs it because
    // the stacked samples can be taller than the screen.
    var scrollState = rememberScrollState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .background(darkBackground, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text("1. Custom ChipSet", modifier = Modifier.padding(8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = lightOnPrimary)
        Text("a. Enabled", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // With IconPosition.NONE the icon argument is still required, but neither icon branch in
        // CustomChipSet runs, so only the text shows.
        CustomChipSet(true, "Text here", Icons.Rounded.SignalCellularAlt, IconPosition.NONE) {}
        Text("b. Lead Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        CustomChipSet(true, "Text here", Icons.Rounded.SignalCellularAlt, IconPosition.LEAD) {}
        Text("c. Trail Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        CustomChipSet(true, "Text here", Icons.Rounded.SignalCellularAlt, IconPosition.TRAIL) {}
        Text("d. Disabled", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // With enabled false, the Button ignores clicks and swaps its fill to the chipsetDisabled
        // colour.
        CustomChipSet(false, "Text here", Icons.Rounded.SignalCellularAlt, IconPosition.TRAIL) {}
        Divider(modifier = Modifier.padding(22.dp))
        Text("2. Dark Custom ChipSet", modifier = Modifier.padding(8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = lightOnPrimary)
        Text("a. No Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        // Because showIcon is false, the MicOff icon and the lightError tint are passed but never
        // drawn.
        DarkCustomChipSet("Text here", false, Icons.Rounded.MicOff, (lightError))
        Text("b. With Icon", modifier = Modifier.padding(8.dp), color = lightOnPrimary)
        DarkCustomChipSet("Text here", true, Icons.Rounded.MicOff, lightError)
        Spacer(Modifier.height(22.dp))
        Divider(modifier = Modifier.padding(22.dp))
        Text("3. Gesture ChipSet", modifier = Modifier.padding(8.dp), fontSize = 18.sp, fontWeight = FontWeight.Bold, color = lightOnPrimary)
    }
}

/**
 * Any IconPosition other than LEAD or TRAIL renders the text alone; onClickAction runs only while
 * enabled is true.
 */
@Composable
fun CustomChipSet(
    enabled: Boolean,
    text: String,
    icon: ImageVector,
    iconPosition: IconPosition,
    onClickAction: () -> Unit,
    ) {
    // One lambda is shared by the leading and trailing branches so both positions draw the same 16
    // dp icon. It is always tinted lightOnPrimary, even when the chip is disabled.
    val chipSetIcon: @Composable () -> Unit = {
        Icon(
            imageVector = icon,
            contentDescription = "chipset_icon",
            modifier = Modifier.size(16.dp),
            tint = (lightOnPrimary)
        )
    }
    // The background modifier paints customButtonDisabledBackground in the same 24 dp rounded
    // shape outside the Button's own surface; the colors below decide the fill inside it.
    Button(
        onClick = onClickAction,
        modifier = Modifier.background(
            customButtonDisabledBackground,
            RoundedCornerShape(24.dp)
        ),
        enabled = enabled,
        shape = RoundedCornerShape(24.dp), // The Chipset shape
        border = BorderStroke(1.dp, lightOnSurfaceVariant),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = customButtonDisabledBackground, // The Backgound color of Chipset
            contentColor = (lightOnPrimary), //color of the ripple
            disabledBackgroundColor = chipsetDisabled // Disabled Chipset
        ),
        contentPadding = PaddingValues(
            start = 12.dp,
            top = 8.dp,
            end = 12.dp,
            bottom = 8.dp
        )
    ) {
        // The spacer sits between the icon and the text, which keeps a 4 dp gap on the inner side
        // only.
        if (iconPosition == IconPosition.LEAD) {
            chipSetIcon()
            Spacer(Modifier.width(4.dp))
        }
        Text(
            text, color = (lightOnPrimary),
            style = bodySmall
        )
        // This mirrors the LEAD branch with the spacer placed first, so the 4 dp gap stays between
        // the text and the trailing icon.
        if (iconPosition == IconPosition.TRAIL) {
            Spacer(Modifier.width(4.dp))
            chipSetIcon()
        }
    }
}

/**
 * A display-only label with no click handler; iconColor defaults to the same lightOnPrimary used
 * for the text.
 */
@Composable
fun DarkCustomChipSet(text: String, showIcon: Boolean, icon: ImageVector, iconColor: Color = (lightOnPrimary)) {
    // The shadow comes before the background so that the 2 dp elevation shadow follows the same 24
    // dp rounded outline as the dark fill.
    Box(
        modifier = Modifier
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(24.dp)
            )
            .background(darkBackground, RoundedCornerShape(24.dp)),
        contentAlignment = Alignment.TopStart
    ) {
        // With the icon shown, the row is at least 28 dp tall: the 16 dp icon plus 6 dp of padding
        // above and 6 dp below.
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            if (showIcon) {
                DarkCustomChipSetIcon(icon, iconColor)
                Spacer(Modifier.width(4.dp))
            }
            Text(
                text, color = (lightOnPrimary),
                style = bodySmall
            )
        }
    }
}

/**
 * Kept private because only DarkCustomChipSet uses it; the tint comes from the caller, unlike
 * CustomChipSet's fixed tint.
 */
@Composable
private fun DarkCustomChipSetIcon(
    icon: ImageVector,
    iconColor: Color
) {
    Icon(
        imageVector = icon,
        contentDescription = "star_icon",
        modifier = Modifier.size(16.dp),
        tint = iconColor
    )
}
