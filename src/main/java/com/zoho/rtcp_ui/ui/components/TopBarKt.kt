/*
 * Draws a Compose top bar whose title, timer, participant count and audio icon read the `.value`
 * of caller-owned `MutableState` holders, so the bar recomposes when those values change. Tapping
 * the left row first stores the title and count as a JSON string in the current back stack entry's
 * saved state under "gridState", then navigates to the participants route. The back button
 * finishes the hosting Activity. The camera and audio buttons only call the lambdas passed in, and
 * the audio glyph is picked from the selected `AudioSource`.
 */
package com.zoho.rtcp_ui.ui.components

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.FiberManualRecord
import androidx.compose.material.icons.rounded.People
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Color.Companion.Transparent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcplatform.audiomanager.AudioSource
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

// Top bar of the grid screen: gradient background, back button, meeting title,
// timer and participant count, plus the camera and audio source buttons.
@Composable
fun GridScreenTopBar(
    navController: NavController,
    meetingTitle: MutableState<String>,
    meetingTimer: MutableState<String>,
    participantsCount: MutableState<Int>,
    selectedAudioSource: MutableState<AudioSource>,
    rotateCam: () -> Unit,
    audioSelectClickAction: () -> Unit
) {
    // The composition must be hosted by a Context that is an Activity. Any other Context makes
    // this cast throw when the bar composes.
    val activity = (LocalContext.current as Activity)
    // The back button's onClick reads `currentActivity.value` when it is clicked, so it always
    // gets the latest Activity rather than one captured during an earlier composition.
    val currentActivity = rememberUpdatedState(newValue = activity)
    // The background is a dark gradient from 60% alpha down to fully transparent.
    // `backgroundColor` is Transparent and elevation is zero so the gradient stays visible without
    // a shadow. `statusBarsPadding` comes after `background`, so the gradient also covers the
    // status bar area while the content is pushed below it.
    TopAppBar(
        modifier = Modifier
            .background(
                brush = Brush.verticalGradient(
                    listOf(
                        darkBackground.copy(alpha = 0.6f),
                        darkBackground.copy(alpha = 0.0f)
                    )
                )
            )
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = Transparent,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp, vertical = 8.dp),
        content = {
            Row(
                modifier = Modifier
                    .weight(2F)
                    .clickable {
                        // The whole weighted row is clickable, but the Buttons inside it handle
                        // their own taps. Only taps on the title, timer or count area reach this
                        // handler.
                        gridScreenTopBarClick(
                            navController,
                            meetingTitle,
                            participantsCount
                        )
                    },
                verticalAlignment = CenterVertically
            ) {
                // Every text and the two small icons on the left use this one colour.
                val txtColor = lightOnPrimary
                // A 48dp circle with 12dp padding leaves 24dp inside, which matches the size
                // `TopBarBackIcon` sets on itself.
                Button(
                    shape = CircleShape,
                    colors = ButtonDefaults.buttonColors(Transparent),
                    contentPadding = PaddingValues(12.dp),
                    onClick = {
                        topBarNavigateBack(currentActivity.value)
                    },
                    modifier = Modifier.size(48.dp),
                    content = { TopBarBackIcon() }
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // One line with an ellipsis keeps a long title from wrapping and pushing the
                    // timer row down.
                    Text(
                        color = txtColor,
                        text = meetingTitle.value,
                        style = titleMedium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(
                        verticalAlignment = CenterVertically,
                    ) {
                        Text(
                            color = txtColor,
                            text = meetingTimer.value,
                            style = bodySmall,
                            modifier = Modifier.padding(horizontal = 2.dp)
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        // This 4dp dot, spaced 8dp on each side, separates the timer from the
                        // participant group.
                        Icon(
                            imageVector = Icons.Rounded.FiberManualRecord,
                            contentDescription = "icon",
                            modifier = Modifier.size(4.dp),
                            tint = txtColor
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(
                            imageVector = Icons.Rounded.People,
                            contentDescription = "icon",
                            modifier = Modifier.size(16.dp),
                            tint = txtColor
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        // The count is shown as a plain integer, for example 0 shows as "0", with
                        // no label or pluralising.
                        Text(
                            color = txtColor,
                            text = participantsCount.value.toString(),
                            style = bodySmall,
                            modifier = Modifier.padding(horizontal = 2.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(8.dp))
                // The camera and audio buttons sit inside the clickable row, so their own clicks
                // take precedence over the row's navigation click.
                Row(
                    verticalAlignment = Alignment.Top
                ) {
                    Button(
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(Transparent),
                        contentPadding = PaddingValues(12.dp),
                        onClick = rotateCam,
                        modifier = Modifier.size(48.dp),
                        content = { TopBarCamIcon() }
                    )
                    // `topBarAudioIcon` reads `selectedAudioSource.value`, so this icon switches
                    // as soon as the caller updates the state after `audioSelectClickAction`.
                    Button(
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Transparent),
                        contentPadding = PaddingValues(12.dp),
                        onClick = audioSelectClickAction,
                        modifier = Modifier.size(48.dp),
                        content = {
                            topBarAudioIcon(
                                selectedAudioSource = selectedAudioSource
                            )
                        }
                    )
                }
            }
        }
    )
}

@Composable
fun TopBarBackIcon() {
    // `Color.Unspecified` draws the drawable in its own colours, unlike the white-tinted camera
    // and audio icons.
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_zo_back),
        contentDescription = "back button",
        tint = Color.Unspecified,
    )
}

@Composable
fun topBarAudioIcon(
    selectedAudioSource: MutableState<AudioSource>
) {
    // The `when` is used as an expression with no else branch, so it must cover every
    // `AudioSource` value. Any new source needs its own branch and drawable here.
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(
            id = when (selectedAudioSource.value) {
                // The earpiece route uses the generic volume glyph, not an earpiece-specific one.
                AudioSource.EARPIECE -> {
                    R.drawable.ic_zo_volume
                }

                AudioSource.BLUETOOTH -> {
                    R.drawable.ic_zo_bluetooth
                }

                AudioSource.SPEAKER_PHONE -> {
                    R.drawable.ic_zo_speaker
                }

                AudioSource.WIRED_HEADSET -> {
                    R.drawable.ic_zo_headset
                }
            }
        ),
        contentDescription = "audio button",
        tint = Color.White,
    )
}

@Composable
fun TopBarCamIcon() {
    Icon(
        modifier = Modifier.size(24.dp),
        painter = painterResource(id = R.drawable.ic_zo_rotate_camera),
        contentDescription = "rotate camera button",
        tint = Color.White,
    )
}

fun gridScreenTopBarClick(
    navController: NavController,
    meetingTitle: MutableState<String>,
    participantsCount: MutableState<Int>
) {
    // `ifBlank` replaces an empty or whitespace-only title. For example, "  " becomes
    // "GridScreenTitle", while "Standup" passes through unchanged. The count is copied as it is at
    // the moment of the tap.
    val gridState =
        GridState(meetingTitle.value.ifBlank { "GridScreenTitle" }, participantsCount.value)
    // The value is written to the entry that is current before navigating, which is the screen
    // being left. If there is no current entry, the safe calls skip storing and navigation still
    // happens. It is stored as a JSON string under the key "gridState".
    navController.currentBackStackEntry?.savedStateHandle?.set(
        "gridState",
        Json.encodeToString(gridState)
    )
    // This runs only after the saved state has been set, so that the entry carries it by the time
    // the new destination is shown.
    navController.navigate(AppScreen.PARTICIPANTS)
}

fun topBarNavigateBack(activity: Activity) {
    // This ends the whole Activity rather than popping the navigation back stack. Any earlier
    // destinations in this Activity are closed as well.
    activity.finish()
}
