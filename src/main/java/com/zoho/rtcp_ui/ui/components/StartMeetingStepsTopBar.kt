/*
 * Renders a top bar for the start-meeting steps, plus a preview that stacks three other top bars
 * on one dark screen for visual checks. StartMeetingStepsTopBar holds no state: the caller passes
 * the title and the back action, and the back button's click goes straight to that action. The
 * preview gives each bar fixed sample data and empty callbacks, so clicking in the preview does
 * nothing.
 */
package com.zoho.rtcp_ui.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.material.icons.rounded.BluetoothConnected
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.startMeetingScreenBackground
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcp_ui.ui.viewmodel.ReconnectionData

/**
 * The preview takes no parameters. It renders a group-call bar, a one-to-one bar and a
 * participants bar in order, each under a numbered label and split off by dividers.
 */
@Composable
@Preview
fun TopBarPreview(){
    // The column fills the whole preview and centres its children on both axes, so the three bars
    // sit in the middle of the dark background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBackground),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {

        Text(
            text = "1. GroupCallTopBar",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        // Each remember block creates a state object that survives recomposition, so the bar gets
        // the same fixed values on every redraw. Arguments are positional, so their order must
        // match GroupCallTopBar's parameter order exactly.
        GroupCallTopBar(
            remember { mutableStateOf(true) },
            remember { mutableStateOf("#test_channel-23 Novembe cs dscdsr") },
            remember { mutableStateOf("00:10") },
            remember { mutableStateOf(23) },
            Icons.Rounded.BluetoothConnected,
            {},
            {},
            {},
            {},
            remember { mutableStateOf(true) },
            remember { mutableStateOf(2) },
            true,
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(false) },
            remember { mutableStateOf(ReconnectionData.NONE) },
            remember { mutableStateOf(false) },
            {

            },
        )
        // Padding of 22dp on every side of the divider both indents it from the screen edges and
        // spaces the sections apart vertically.
        Divider(modifier = Modifier.padding(22.dp))

        Text(
            text = "2. OneToOneCallTopBar",
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // All six callbacks are empty lambdas, so only the bar's look can be checked in the
        // preview.
        OneToOneCallTopBar({

        }, {

        }, {

        }, {

        }, {

        }, {

        })

        Divider(modifier = Modifier.padding(22.dp))

        Text(
            text = "3. ParticipantsTopBar",
            modifier = Modifier.padding(8.dp),
            color = Color.White,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // The count of 250 and the closed search with an empty query show the bar's default,
        // non-search state.
        ParticipantsScreenTopBar(meetingCallName = "#test_channel-23 November", participantsCount = 250, searchOpen = false, searchQuery = "", onSearchValueChange = {

        }, {

        }, {

        })

    }
}


/**
 * Start Meeting Steps Top Bar Composable
 *
 * Displays a top bar with a back button and a title. The top bar is drawn with a specific background color,
 * font, and layout.
 *
 * @param topBarTitle The title to display on the top bar.
 * @param backClickAction The action to perform when the back button is clicked.
 */
@Composable
fun StartMeetingStepsTopBar(
    topBarTitle: String,
    backClickAction: () -> Unit
) {
    // The background comes before statusBarsPadding, so the colour also fills the status bar area.
    // The 64dp height is applied after that inset, so the bar's full height is the inset plus
    // 64dp. Removing 8dp at the top and 8dp at the bottom leaves 48dp, which fits the 48dp back
    // button.
    Row(
        modifier = Modifier
            .background(color = startMeetingScreenBackground, shape = RectangleShape)
            .fillMaxWidth()
            .statusBarsPadding()
            .height(64.dp)
            .padding(start = 4.dp, end = 16.dp, bottom = 8.dp, top = 8.dp),
        verticalAlignment = Alignment.CenterVertically

    ) {

        // The button keeps a 48dp square touch area even though its icon is drawn at only 16 by
        // 20dp. Because that area already leaves room around the icon, the row's start padding can
        // stay at 4dp.
        IconButton(onClick = backClickAction, modifier = Modifier.size(48.dp)) {
            Icon(
                imageVector = Icons.Rounded.ArrowBack,
                contentDescription = null,
                tint = lightOnPrimary,
                modifier = Modifier.size(16.dp, 20.dp)
            )
        }

        // An 8dp gap between the button's touch area and the title.
        Spacer(modifier = Modifier.width(8.dp))

        Text(
            text = topBarTitle,
            color = lightOnPrimary,
            style = titleMedium
        )
    }
}
