/*
 * Draws a top app bar for a participants or requests screen that switches between a title view and
 * a search field. All display state comes in as MutableState values held by the caller, and user
 * actions go back through the callbacks; nothing here writes those states. When searchOpen turns
 * true, an effect moves keyboard focus into the search field through a remembered FocusRequester.
 * The trailing row shows waiting-room and spotlight buttons only while search is closed. It shows
 * a search/close toggle or a progress spinner only when more than 20 participants including
 * invitees are counted.
 */
package com.zoho.rtcp_ui.ui.components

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
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toLowerCase
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.CircularInfiniteProgressBar
import com.zoho.rtcp_ui.ui.theme.gestureChipSetText
import com.zoho.rtcp_ui.ui.theme.lightOnBackground
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.titleMedium
import com.zoho.rtcplatform.meetingsclient.domain.entities.MemberRole

/**
 * Each MutableState is read during composition, so any change the caller makes recomposes the bar.
 * Opening search, closing it or storing the typed query only happens if the callbacks update these
 * states.
 */
@Composable
fun ParticipantsOrRequestScreenTopBar(
    topBarHeader: MutableState<String>,
    participantsCount: MutableState<Int>,
    participantsCountIncludingInvitees: MutableState<Int>,
    showWaitingRoom: MutableState<Boolean>,
    showSpotlight: MutableState<Boolean>,
    searchOpen: MutableState<Boolean>,
    searchQuery: MutableState<String>,
    loadingState: MutableState<Boolean>,
    onWaitingRoomClick: () -> Unit,
    onSpotlightClick: () -> Unit,
    onSearchValueChange: (String) -> Unit,
    onCloseOrSearchClick: () -> Unit,
    backClickAction: () -> Unit,
) {
    // Remembered so the same requester survives recomposition. It is attached only to the search
    // field, which is composed only while searchOpen is true.
    val focusRequester = remember { FocusRequester() }


    // Keyed on searchOpen.value, so the effect restarts each time search opens or closes. Focus is
    // requested only on opening, when the field holding the requester is part of the composition.
    LaunchedEffect(searchOpen.value) {
        if (searchOpen.value) {
            // Runs after the composition that added the text field, so focus and the keyboard go
            // to the newly shown field.
            focusRequester.requestFocus()
        }
    }
    TopAppBar(
        modifier =  Modifier
            .fillMaxWidth()
            .statusBarsPadding(),
        backgroundColor = lightOnBackground,
        contentPadding = PaddingValues(
            start = 4.dp,
            top = 8.dp,
            bottom = 8.dp,
            end = 4.dp
        )
    ) {
        // back icon
        Button(
            onClick=backClickAction,
            modifier = Modifier.size(48.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
            contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
        ) {
            Icon(
                imageVector = Icons.Default.ArrowBack,
                contentDescription = "Localized description",
                tint =lightOnPrimary
            )
        }
        // Keyed on participantsCount.value, so it mirrors the latest count. For example, a count
        // of 5 gives 5, and a later count of 1 gives 1.
        val participantCount = remember(participantsCount.value) { participantsCount.value }
        // search field
        if (searchOpen.value) {
            // Takes the remaining width through weight(1f), which keeps the action buttons at the
            // right end. It shows searchQuery, so typed characters appear only after the caller
            // stores them from onSearchValueChange.
            BasicTextField(
                value = searchQuery.value,
                onValueChange = onSearchValueChange,
                modifier = Modifier
                    .padding(start = 6.dp)
                    .weight(1f, true)
                    .focusRequester(focusRequester),
                textStyle = TextStyle.Default.copy(
                    color = lightOnPrimary,
                    fontSize = 16.sp,
                    lineHeight = 24.sp,
                ),
                decorationBox = @Composable { innerTextField ->
                    if (searchQuery.value.isEmpty()) {
                        // Placeholder shown only while the query is empty. It disappears once the
                        // caller stores the first character.
                        Text(
                            "Search participants",
                            color = Color.LightGray
                        )
                    }
                    // Must be called in every case so the editable text and cursor are drawn. The
                    // placeholder, when present, sits beneath it.
                    innerTextField()
                },
                singleLine = true,
                keyboardOptions = remember { KeyboardOptions() },
                cursorBrush = SolidColor(lightOnPrimary)
            )
        } else {
            Spacer(modifier = Modifier.width(8.dp))
            // Fills the same weighted slot the search field uses when open, so the right-hand
            // buttons keep their position when switching modes.
            Column(
                modifier = Modifier.weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Unkeyed remember keeps the first State object passed in. Updates to that
                // object's value still show, but a different State passed on a later composition
                // is ignored.
                val header = remember { topBarHeader }
                Text(
                    text = header.value,
                    color = lightOnPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = titleMedium
                )
                // The subtitle appears only for more than one participant; with 0 or 1 only the
                // header shows. For example, a count of 3 with collective name "Participants"
                // renders "3 participants".
                if (participantCount > 1) {
                    Spacer(modifier = Modifier.height(4.dp))
                    // Uses the role's collective name when details exist, otherwise its plain
                    // value, and lowercases it with the current locale.
                    Text(
                        text = "$participantCount ${(MemberRole.PARTICIPANT.details?.collectiveName ?: MemberRole.PARTICIPANT.value).toLowerCase(Locale.current)}",
                        color = gestureChipSetText,
                        overflow =TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = bodySmall
                    )
                }
            }
        }
        // waiting room
        Spacer(modifier = Modifier.width(8.dp))
        // Holds the trailing actions. Each is a 48dp button with a transparent circular
        // background, like the back button.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            if (showWaitingRoom.value) {
                // Hidden while searching even when the waiting room is enabled.
                if (!searchOpen.value) {
                    Button(
                        onClick = onWaitingRoomClick,
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.conf_requests_24),
                            contentDescription = "Localized description",
                            tint = lightOnPrimary
                        )
                    }
                }
            }
            // spotlight
            if (showSpotlight.value) {
                // Like the waiting-room button, it is hidden while searching.
                if (!searchOpen.value) {
                    Button(
                        onClick = onSpotlightClick,
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.spotlights_icon),
                            contentDescription = "Localized description",
                            tint = lightOnPrimary,
                            modifier = Modifier.size(20.dp)
                        )
                    }
                }
            }
            // The search control exists only above 20 participants counting invitees. With exactly
            // 20, neither the button nor the spinner is drawn, so search cannot be opened from
            // this bar.
            if(participantsCountIncludingInvitees.value > 20){
                // While search is open and loading, the spinner replaces the close button, so
                // search cannot be closed until loading ends. Loading with search closed still
                // shows the search button.
                if(loadingState.value&&searchOpen.value){
                    CircularInfiniteProgressBar(progressBarModifier = Modifier
                        .padding(12.dp)
                        .size(24.dp), color = lightOnPrimary, isDisplayed = true)
                }else{
                    // search
                    Button(
                        onClick = onCloseOrSearchClick,
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent),
                        contentPadding = PaddingValues(12.dp, 12.dp, 12.dp, 12.dp)
                    ) {
                        // The same button opens or closes search; searchOpen picks the icon for
                        // the current mode.
                        Icon(
                            painter = painterResource(if (searchOpen.value) R.drawable.ic_cancel else R.drawable.ic_search),
                            contentDescription = "Search",
                            tint = lightOnPrimary,
                            modifier = Modifier.size(24.dp)
                        )
                    }
                }
            }


        }

    }
}
