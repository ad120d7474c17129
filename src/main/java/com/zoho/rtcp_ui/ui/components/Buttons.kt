/*
 * Defines reusable Compose buttons for the app: a filled rounded CustomButton, two floating action
 * button variants (one with a text label, one icon-only with a count badge), and a GhostButton
 * with no press effect, plus a preview that stacks sample states. Each Fab overload checks enabled
 * first and, when it is false, hands rendering entirely to the matching DisableFab overload.
 * DisableFab draws the same layout in the disabled theme colors with an empty onClick and the
 * ripple turned off, so the caller's action is not reached on that path. All colors and text
 * styles come from theme values. The only remembered state is GhostButton's interaction source and
 * the preview's scroll state.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.ui.CircularInfiniteProgressBar
import com.zoho.rtcp_ui.ui.theme.bottomSheetDefault
import com.zoho.rtcp_ui.ui.theme.buttonIconTint
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledContent
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelLarge
import com.zoho.rtcp_ui.ui.theme.labelSmall
import com.zoho.rtcp_ui.ui.theme.lightError
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.lightPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium

/**
 * Draws a Material Button with both enabled and disabled palettes taken from the theme, so the
 * Button itself switches colors when enabled flips. While enabled is false, Button ignores taps
 * and onClickAction is never called.
 */
@Composable
fun CustomButton(
    enabled : Boolean,
    text : String,
    onClickAction: () -> Unit,
){
    val enabledContentColor = lightOnPrimary
    val enabledContainerColor = lightPrimary
    val disabledContainerColor = customButtonDisabledBackground
    val disabledContentColor = customButtonDisabledContent
    // ButtonDefaults.buttonColors uses backgroundColor and contentColor while the button is
    // enabled, and the disabled pair otherwise.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = enabledContainerColor,
        contentColor = enabledContentColor,
        disabledBackgroundColor = disabledContainerColor,
        disabledContentColor = disabledContentColor
    )
    Button(
        onClick = onClickAction,
        enabled = enabled,
        shape=RoundedCornerShape(24.dp),
        colors = colors,
        contentPadding = PaddingValues(70.dp,14.dp)
    ){
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = labelLarge,
        )
    }

}
/**
 * Lays out every button state on a dark background so the theme colors can be checked side by side
 * in the IDE preview.
 */
@Preview
@Composable
fun MyButtonPreview() {
    // verticalScroll lets the stacked samples scroll when they are taller than the preview
    // surface.
    Column(
        modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState())
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally



    ){
        Text(text = "1. CustomButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
     Text(text = "Default state"
         , modifier = Modifier.padding(8.dp),
         color = lightOnPrimary
         )
        CustomButton(
                onClickAction ={ },
                    text="Text here",
        enabled = true
        )
        Text(text = "Disabled state", modifier = Modifier.padding(8.dp),
            color = lightOnPrimary)
        CustomButton(
            onClickAction ={ },
            text="Text here",
            enabled = false
        )
        Divider(modifier = Modifier.padding(16.dp))
        Text(text = "2. RingAllButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        Divider(modifier = Modifier.padding(16.dp))
        Text(text = "3. FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)
        Text(text = "Default FAB", modifier = Modifier.padding(8.dp),        color = lightOnPrimary
        )
        // The named arguments pick the overload: backgroundColor and badgeCount exist only on the
        // icon-only Fab, so this call resolves to that one.
        Fab(icon=Icons.Rounded.Star,
            onClickAction ={ },
            backgroundColor = Color.Transparent, enabled=true)
        Text(text = "FAB with badge", modifier = Modifier.padding(8.dp),        color = lightOnPrimary)
        // A badgeCount of 12 is not above 99, so the badge reads "12".
        Fab(icon= Icons.Rounded.Star,
            onClickAction ={ },
            backgroundColor = Color.Transparent, enabled=true, badgeCount =12)
        Text(
            text = "Disabled FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary)

        Fab(
            icon= Icons.Rounded.Star,
            onClickAction ={ },
            backgroundColor =Color.Transparent,
            enabled=false)
        Text(
            text = "Disabled FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // With enabled false, this goes through DisableFab, so the badge "67" is drawn in the
        // disabled colors.
        Fab(
            icon= Icons.Rounded.Star,
            onClickAction ={ },
            enabled = false,
            backgroundColor =Color.Transparent,
            badgeCount = 67
        )
        Text(
            text = "FAB with text",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary)

        // text and iconPosition exist only on the labeled Fab overload, so this call and the next
        // two resolve to it.
        Fab(
            enabled = true,
            text = "Fab with text",
            icon= Icons.Rounded.Star,
            iconPosition =  IconPosition.LEAD,
            isLoading = false,
            onClickAction ={ },)
        Text(
            text = "FAB with text",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary

        )
        Fab(
            enabled = true,
            text = "Fab with text",
            icon= Icons.Rounded.Star,
            iconPosition =  IconPosition.TRAIL,
            isLoading = false,
            onClickAction ={ },)

        Text(
            text = "FAB with text disabled",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        Fab(
            enabled = false,
            text = "Fab with text",
            icon= Icons.Rounded.Star,
            iconPosition =  IconPosition.TRAIL,
            isLoading = false,
            onClickAction ={ },)
        Divider(modifier = Modifier.padding(16.dp))
    }

}
/**
 * Draws a labeled floating action button with an optional loading spinner and an icon placed
 * before or after the label. The label and icon are tinted from the theme, not from a
 * caller-supplied color.
 */
@Composable
fun Fab(
    enabled: Boolean,
    text: String,
    icon: ImageVector,
    iconPosition: IconPosition,
    isLoading : Boolean = false,
    onClickAction : () -> Unit,
){
    // A disabled button never attaches onClickAction; the same arguments are passed on to the
    // DisableFab text overload.
    if(!enabled){
        DisableFab(text,icon,isLoading,iconPosition)
    }
    else{
        FloatingActionButton(onClick = onClickAction,
            backgroundColor = lightPrimary
        ) {
            Row (
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                // The spinner and its 8dp gap come before everything else, whatever iconPosition
                // is. A loading LEAD button therefore shows spinner, icon, then text.
                if(isLoading){
                    CircularInfiniteProgressBar(
                        progressBarModifier = Modifier.size(20.dp),
                        color = bottomSheetDefault,
                        isDisplayed = isLoading
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The icon is drawn only together with a non-empty label. With empty text, the row
                // holds just the spinner when isLoading is true and nothing when it is false.
                if(text.isNotEmpty()){
                    // LEAD puts the icon before the label and TRAIL after it. Each places an 8dp
                    // spacer between the icon and the label.
                    if(iconPosition==IconPosition.LEAD){
                        Icon(
                            icon,
                            "star_icon",
                            Modifier.size(28.dp),
                            tint = buttonIconTint
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text= text,
                        color = lightOnPrimary,
                        style = titleMedium
                    )
                    if(iconPosition==IconPosition.TRAIL){
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            icon,
                            "star_icon",
                            Modifier.size(28.dp),
                            tint = buttonIconTint
                        )
                    }
                }
            }
        }

    }
}
/**
 * Draws a 56dp icon-only floating action button in the caller's background color, with a count
 * badge pinned to its top-end corner.
 */
@Composable
fun Fab(
    enabled: Boolean,
    icon : ImageVector,
    backgroundColor: Color,
    badgeCount : Int = 0,
    onClickAction : () -> Unit
){
    if(!enabled){
        DisableFab(icon,badgeCount)
    }
    else{

        // Caps the badge text so it stays short: for example, 150 becomes "99+" and 12 stays "12".
        val badgeText = if(badgeCount>99) "99+" else badgeCount.toString()
        // The FAB fills a fixed 56dp Box so the badge has a known frame to align against.
        Box(modifier= Modifier.size(56.dp),) {

            FloatingActionButton(onClick = onClickAction,
                modifier = Modifier.fillMaxSize(),
                backgroundColor = backgroundColor,
                contentColor = lightOnPrimary
            ) {
                // The icon is drawn at 21dp here, while the disabled overload uses 28dp.
                Icon(icon,"star_icon", Modifier.size(21.dp))

            }
            // The badge appears only for a nonzero count, so the default 0 hides it. It is
            // declared after the FAB, so it draws on top at the TopEnd corner.
            if(badgeCount!=0) {
                Box(
                    modifier = Modifier
                        .background(
                            lightError,
                            RoundedCornerShape(24.dp)
                        )
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    // The 4dp horizontal padding keeps the text off the edges of the red pill; the
                    // pill widens with the text, for example to fit "99+".
                    Text(
                        text = badgeText,
                        color = lightOnPrimary,
                        style = labelSmall,
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
            }
        }
    }
}

/**
 * Draws a text-only clickable area with a transparent background and no press indication.
 */
@Composable
fun GhostButton(modifier: Modifier,contentColor: Color,text: String,onClickAction: () -> Unit, paddingValues: PaddingValues = PaddingValues(8.dp)) {
    // The caller's modifier is applied first, then the padding. Because clickable comes after
    // padding, the padded margin is not part of the touch area.
    Box(
        modifier = modifier
            .padding(paddingValues)
            .background(color = Color.Transparent, RectangleShape)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                enabled = true,
                onClick = onClickAction
            )
    ) {
        Text(
            text = text,
            color = contentColor,
            textAlign = TextAlign.Center,
            style = labelLarge,
        )
    }
}
/**
 * Draws the disabled form of the labeled Fab, using the same row layout, spinner and icon
 * placement rules but disabled colors and no click action.
 */
@Composable
fun DisableFab(
    text: String, icon: ImageVector,
    isLoading : Boolean = false,
    iconPosition: IconPosition,
){

    // No ripple configuration suppresses the press ripple, so the disabled button gives no touch feedback
    // even though FloatingActionButton itself stays clickable with an empty onClick.
    CompositionLocalProvider(LocalRippleConfiguration provides null) {
        FloatingActionButton(
            onClick = {},
            backgroundColor = customButtonDisabledBackground,
            contentColor = customButtonDisabledContent
        ) {
            Row (
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ){
                if(isLoading){
                    // isDisplayed is passed as true because this call is reached only when
                    // isLoading is true.
                    CircularInfiniteProgressBar(
                        progressBarModifier = Modifier.size(20.dp),
                        color = bottomSheetDefault,
                        isDisplayed = true
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                if(text.isNotEmpty()){
                    if(iconPosition==IconPosition.LEAD){
                        // This Icon sets no tint, so it takes the FAB's content color,
                        // customButtonDisabledContent. The Text beside it keeps lightOnPrimary
                        // explicitly.
                        Icon(icon,"star_icon",Modifier.size(28.dp))
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(text=text, color = lightOnPrimary, style = titleMedium)
                    if(iconPosition==IconPosition.TRAIL){
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(icon,"star_icon",Modifier.size(28.dp))
                    }
                }
            }
        }
    }
}

/**
 * Draws the disabled form of the icon-only Fab: the same 56dp box and badge rules, with disabled
 * colors and the ripple suppressed.
 */
@Composable
fun DisableFab(
    icon : ImageVector,
    badgeCount : Int = 0
){
    // Uses the same cap as the enabled overload, so any count above 99 shows "99+".
    val badgeText = if(badgeCount>99) "99+" else badgeCount.toString()

    CompositionLocalProvider(LocalRippleConfiguration provides null){
        Box(modifier = Modifier.size(56.dp) ,) {

            FloatingActionButton(onClick = {},
                modifier = Modifier.fillMaxSize(),
                backgroundColor = customButtonDisabledBackground,
                contentColor = customButtonDisabledContent
            ) {
                // Here the icon is 28dp, compared with 21dp in the enabled icon-only Fab.
                Icon(icon,"star_icon", Modifier.size(28.dp))
            }
            if(badgeCount!=0) {
                // Unlike the enabled overload, the badge is filled with the disabled content color
                // instead of the error color, so it reads as inactive too.
                Box(
                    modifier = Modifier
                        .background(
                            customButtonDisabledContent,
                            RoundedCornerShape(24.dp)
                        )
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center

                ) {
                    Text(
                        text = badgeText,
                        color = lightOnPrimary,
                        style = labelSmall,
                        modifier = Modifier.padding(horizontal = 4.dp)
                    )
                }
            }
        }
    }
}
