/*
 * Builds three Compose drop-down menus for call and video screens, plus a preview that stacks
 * them. Each menu follows one pattern: a full-width clickable Box toggles a remembered expanded
 * flag and records its own measured pixel size in a remembered Size. A Material DropdownMenu
 * nested inside that Box reads both values and opens at the Box's width converted to dp. Each menu
 * item forwards its click straight to a caller-supplied lambda, so only the trigger click and
 * onDismissRequest change the expanded flag. Row contents come from helpers such as
 * SingleItemWithIcon and the icon id values referenced here.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.toSize

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledBackground
import com.zoho.rtcp_ui.ui.theme.customButtonDisabledContent
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.dropDownIconTint
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary

/**
 * Composable for displaying a drop-down menu in the video player context.
 *
 * @param downloadClickAction The callback to be invoked when the download option is clicked.
 * @param deleteClickAction The callback to be invoked when the delete option is clicked.
 */
@Composable
fun VideoPlayerDropDownMenu(
    downloadClickAction: () -> Unit,
    deleteClickAction:()->Unit
){

    // Holds the trigger Box's size in pixels. It is Size.Zero until the first layout pass reports
    // a size, so the menu width below is 0.dp on the very first composition and is corrected by
    // the recomposition that the state write triggers.
    var size by remember { mutableStateOf(Size.Zero) }
    // Kept as a MutableState and read through .value rather than delegated; remember keeps the
    // open or closed flag across recompositions, and the menu starts closed.
    var expanded = remember { mutableStateOf(false) }

    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Every layout pass writes the measured size into state, so any change in the Box
            // width recomposes and resizes the menu. The click toggles rather than sets, so
            // tapping the trigger while the menu is open closes it. Padding comes after clickable
            // and background in the chain, so the 16.dp inset lies inside the tappable, coloured
            // area.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { size = it.size.toSize() }
                    .background(lightOnPrimary, RectangleShape)
                    .clickable { expanded.value = !expanded.value }
                    .padding(16.dp),

                contentAlignment = Alignment.TopStart,
            ) {
                // Placeholder label for the trigger; the Spacer and DropdownMenu below are also
                // inside this Box's content, so the menu anchors to the Box.
                Text("click here")

            Spacer(Modifier.height(16.dp))

            // The width converts pixels to dp with the current density: a 1080 px wide Box at
            // density 2.625 gives about 411.4 dp, matching the trigger. Dismissal, by a tap
            // outside or the back button, only clears the flag.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(with(LocalDensity.current){size.width.toDp()})
                    .background(customButtonDisabledBackground, RectangleShape)
            ) {
                // onClick passes the caller's lambda straight through, so choosing Download does
                // not by itself close the menu.
                DropdownMenuItem(
                        onClick = downloadClickAction,
                        contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                    ) {
                        SingleItemWithIcon(icon = downloadIconId,
                            text =  stringResource(id = R.string.download),
                            contentDescription = "download")
                    }


                    // Uses the same 16.dp horizontal and 14.dp vertical padding as the Download
                    // row, so both rows line up.
                    DropdownMenuItem(
                        onClick = deleteClickAction,
                        contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                    ) {
                        SingleItemWithIcon(icon = deleteIconId,
                            text =  stringResource(id = R.string.delete),
                            contentDescription = "delete item")
                    }
                }
            }
        }

}

/**
 * Composable for displaying a drop-down menu for a group meeting hosted by the user.
 *
 * @param participantsCount The count of participants in the group meeting.
 * @param callRecordingDuration The duration of the group meeting call recording.
 * @param requestsCount The count of requests received by the host.
 * @param participantsListClickAction The callback to be invoked when the participants list option is clicked.
 * @param endCallClickAction The callback to be invoked when the end call option is clicked.
 * @param stopRecordClickAction The callback to be invoked when the stop record option is clicked.
 * @param requestsClickAction The callback to be invoked when the requests option is clicked.
 * @param addParticipantClickAction The callback to be invoked when the add participant option is clicked.
 * @param chatWithPeopleClickAction The callback to be invoked when the chat with people option is clicked.
 * @param permissionClickAction The callback to be invoked when the permission option is clicked.
 * @param aboutHostClickAction The callback to be invoked when the about host option is clicked.
 */
@Composable
fun GroupMeetingHostMoreOption(
    participantsCount: Int,
    callRecordingDuration: String,
    requestsCount: Int,
    participantsListClickAction: () -> Unit,
    endCallClickAction: () -> Unit,
    stopRecordClickAction: () -> Unit,
    requestsClickAction: () -> Unit,
    addParticipantClickAction: () -> Unit,
    chatWithPeopleClickAction: () -> Unit,
    permissionClickAction: () -> Unit,
    aboutHostClickAction: () -> Unit
) {
    // Uses the same size and expanded state as VideoPlayerDropDownMenu, scoped to this menu
    // instance.
    var size by remember { mutableStateOf(Size.Zero) }
    var expanded = remember { mutableStateOf(false) }

    // Counts below 99 are shown as they are, and anything from 99 up gets a plus: 98 gives "98
    // requests", 99 gives "99+ requests" and 132 gives "132+ requests". The number itself is not
    // capped, so it still shows in full before the plus.
    val requestsSubText = if (requestsCount < 99) "$requestsCount requests" else "$requestsCount+ requests"

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The trigger matches the other menus: it measures itself for the menu width and toggles
        // expanded on click.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned { size = it.size.toSize() }
                .background(lightOnPrimary, RectangleShape)
                .clickable { expanded.value = !expanded.value }
                .padding(16.dp),

            contentAlignment = Alignment.TopStart,
        ) {
            Text("click here")

            Spacer(Modifier.height(16.dp))

            // Rows appear in a fixed order: participants, end call, a divider, recording,
            // requests, add participant, chat, permission and about host.
            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(with(LocalDensity.current){size.width.toDp()})
                    .background(customButtonDisabledBackground, RectangleShape)
            ) {
                // The rows drawn by participantsListItemText, callRecordingDurationItem and
                // requestsItem use 6.dp vertical padding, while the SingleItemWithIcon rows use
                // 14.dp.
                DropdownMenuItem(
                    onClick = participantsListClickAction,
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp),
                ) {
                    // Receives the raw count; any formatting of it happens inside
                    // participantsListItemText.
                    participantsListItemText(participantsCount = participantsCount)
                }

                DropdownMenuItem(
                    onClick = endCallClickAction,
                    contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                ) {
                    SingleItemWithIcon(
                        icon = endCallIconId,
                        text =  stringResource(id = R.string.thirty_mins_left),
                        contentDescription = "end call")
                }
                // A 1.dp tall divider painted with darkBackground separates the end-call row above
                // from the recording and requests rows below.
                Divider(modifier = Modifier
                    .height(1.dp)
                    .background(darkBackground,
                        RectangleShape)
                )
                DropdownMenuItem(
                    onClick = stopRecordClickAction,
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp),
                ) {
                    // The duration string is passed through unchanged, for example "20:45" in the
                    // preview, and tapping the row calls stopRecordClickAction.
                    callRecordingDurationItem(callRecordingDuration = callRecordingDuration)
                }

                DropdownMenuItem(
                    onClick = requestsClickAction,
                    contentPadding = PaddingValues(16.dp, 6.dp, 16.dp, 6.dp),
                ) {
                    // Gets the text already formatted by requestsSubText, not the count itself.
                    requestsItem(requestsText = requestsSubText)
                }

                DropdownMenuItem(
                    onClick = addParticipantClickAction,
                    contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                ) {
                    SingleItemWithIcon(
                        icon = addParticipantIconId,
                        text =  stringResource(id = R.string.add_participants),
                        contentDescription = "add participants", )
                }

                DropdownMenuItem(onClick = chatWithPeopleClickAction,
                    contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                ) {
                    // The last three rows set bodyTextColor to lightOnPrimary explicitly, while
                    // the icon rows above rely on SingleItemWithIcon's default colour.
                    SingleItemWithIcon(
                        icon = chatIconId,
                        text =  stringResource(id = R.string.chat_with_people),
                        contentDescription = "chat list", bodyTextColor = lightOnPrimary
                    )
                }
                DropdownMenuItem(onClick = permissionClickAction,
                    contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                ) {
                    SingleItemWithIcon(
                        icon = permissionIconId,
                        text =  stringResource(id = R.string.permission),
                        contentDescription = "chat list" , bodyTextColor = lightOnPrimary
                    )
                }

                DropdownMenuItem(onClick = aboutHostClickAction,
                    contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                ) {
                    SingleItemWithIcon(
                        icon = aboutHostIconId,
                        text =  stringResource(id = R.string.about_the_host),
                        contentDescription = "about the host", bodyTextColor = lightOnPrimary
                    )
                }
            }
        }
    }
}

/**
 * Composable for displaying a drop-down menu for a one-to-one meeting.
 *
 * @param disableAddParticipant If true, disables the "Add Participant" option.
 * @param addParticipantClickAction The callback to be invoked when the "Add Participant" option is clicked.
 * @param endCallClickAction The callback to be invoked when the "End Call" option is clicked.
 */
@Composable
fun OneToOneMoreOption(
    disableAddParticipant: Boolean,
    addParticipantClickAction:()->Unit,
    endCallClickAction:()->Unit
){
    // When the option is enabled, both text and icon use lightOnPrimary. When it is disabled, the
    // text uses customButtonDisabledContent and the icon uses dropDownIconTint, so the row looks
    // greyed out.
    val textColor = if(disableAddParticipant.not()) lightOnPrimary else customButtonDisabledContent
    val iconColor = if(disableAddParticipant.not()) lightOnPrimary else dropDownIconTint

    // Uses the same trigger-size and expanded-state pattern as the other two menus.
    var size by remember { mutableStateOf(Size.Zero) }
    var expanded = remember { mutableStateOf(false) }

    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned { size = it.size.toSize() }
                    .background(lightOnPrimary, RectangleShape)
                    .clickable { expanded.value = !expanded.value }
                    .padding(16.dp),

                contentAlignment = Alignment.TopStart,
            ) {
                Text("click here")

            Spacer(Modifier.height(16.dp))

            DropdownMenu(
                expanded = expanded.value,
                onDismissRequest = { expanded.value = false },
                modifier = Modifier
                    .width(with(LocalDensity.current){size.width.toDp()})
                    .background(customButtonDisabledBackground, RectangleShape)
            ) {
                // enabled is the negation of disableAddParticipant. When that flag is true, the
                // Material item ignores taps and addParticipantClickAction is not called, while
                // the colours computed above show the disabled look.
                DropdownMenuItem(
                        onClick = addParticipantClickAction ,
                        enabled = disableAddParticipant.not(),
                        contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),

                    ) {
                    // Colours are passed in because this row draws its own icon and text rather
                    // than going through SingleItemWithIcon.
                    addParticipantItem(iconColor = iconColor , textColor = textColor)
                    }


                    // End call has no enabled argument, so it stays tappable whatever
                    // disableAddParticipant is.
                    DropdownMenuItem(
                        onClick = endCallClickAction ,
                        contentPadding = PaddingValues(16.dp,14.dp, 16.dp,14.dp),
                    ) {
                        SingleItemWithIcon(icon = endCallIconId,
                            text =  stringResource(id = R.string.end_call),
                            contentDescription = "end call")
                    }
                }
            }
        }

}

/**
 * Composable for displaying a preview of the drop-down menus.
 */
@Preview
@Composable
fun DropDownPreview(){
    // Fills the preview with darkBackground and centres the three menus vertically. Each menu sits
    // under a bold numbered heading, and padded dividers separate them.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text("1. VideoPlayerDropDownMenu",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)

        // Empty lambdas, so tapping rows in the preview does nothing beyond the menu's own opening
        // and closing.
        VideoPlayerDropDownMenu({}, {})
        Divider(modifier = Modifier.padding(22.dp))

        Text("2. OneToOneMoreOption",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)

        // Passes true so the preview shows the disabled Add Participant colours and a row that
        // cannot be tapped.
        OneToOneMoreOption(disableAddParticipant =  true,
            addParticipantClickAction = {},
            endCallClickAction = {})

        Divider(modifier = Modifier.padding(22.dp))
        Text("3. GroupMeetingHostMoreOption",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold)

        // 132 requests takes the plus branch of requestsSubText, giving "132+ requests", while 250
        // participants and "20:45" fill the other rows.
        GroupMeetingHostMoreOption(
            participantsCount = 250,
            callRecordingDuration = "20:45",
            requestsCount = 132,
            participantsListClickAction = {},
            endCallClickAction = {},
            stopRecordClickAction = {},
            requestsClickAction = {},
            addParticipantClickAction = {},
            chatWithPeopleClickAction = {},
            permissionClickAction = {},
            aboutHostClickAction = {},
        )
    }
}
