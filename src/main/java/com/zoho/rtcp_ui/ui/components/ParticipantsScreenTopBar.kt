/*
 * Renders a stateless top bar for a participants list; the caller owns searchOpen and searchQuery,
 * receives text edits through onSearchValueChange and receives taps on the trailing button through
 * onCloseOrSearchClick. TopAppBar lays out its content in a row from left to right: a round back
 * button, a middle slot and a trailing action slot. When searchOpen is true, the middle slot swaps
 * the name and count block for a single-line text field, which takes focus as soon as it enters
 * composition. The trailing button shows a search or close icon and appears only when there are
 * more than 20 participants.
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
import androidx.compose.material.Icon
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.R
import com.zoho.rtcp_ui.ui.theme.bodySmall
import com.zoho.rtcp_ui.ui.theme.gestureChipSetText
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.secondaryControlPanelBackground
import com.zoho.rtcp_ui.ui.theme.titleMedium

// Top bar of the participants screen: a back button, then either the search field
// or the call name with the participant count, and a search/close button.
@Composable
fun ParticipantsScreenTopBar(
    meetingCallName: String,
    participantsCount: Int,
    searchOpen: Boolean,
    searchQuery: String,
    onSearchValueChange: (newSearchQuery: String) -> Unit,
    onCloseOrSearchClick: () -> Unit,
    backClickAction: () -> Unit
) {
    // remember keeps one FocusRequester across recompositions, so the instance attached to the
    // text field is the same one the effect asks for focus; a fresh instance on each recomposition
    // would not be attached to anything.
    val focusRequester = remember { FocusRequester() }
    // statusBarsPadding moves the bar below the system status bar inset, so its buttons are not
    // drawn under it.
    TopAppBar(modifier = Modifier
        .fillMaxWidth()
        .statusBarsPadding(),
        backgroundColor = secondaryControlPanelBackground,
        elevation = 0.dp,
        contentPadding = PaddingValues(horizontal = 4.dp),
        content = {
            Button(
                modifier = Modifier
                    .size(48.dp),
                shape = CircleShape,
                elevation = null,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent
                ),
                contentPadding = PaddingValues(12.dp),
                onClick = backClickAction) {
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_back),
                    contentDescription = null,
                    tint = lightOnPrimary,
                    modifier = Modifier.size(24.dp)
                )
            }

            if (searchOpen){
                // The field is controlled: it shows only searchQuery, so typed text appears only
                // after the caller feeds the new value back through onSearchValueChange.
                BasicTextField(
                    value = searchQuery,
                    onValueChange = { newValue ->
                        onSearchValueChange(newValue)
                    },
                    modifier = Modifier
                        .padding(start = 6.dp)
                        .weight(1f, fill = true)
                        .focusRequester(focusRequester),
                    textStyle = TextStyle.Default.copy(color = lightOnPrimary,
                        fontSize = 16.sp,
                        lineHeight = 24.sp),
                    keyboardOptions = remember { KeyboardOptions() },
                    singleLine = true,
                    cursorBrush = SolidColor(lightOnPrimary),
                )
                // The Unit key makes this effect run once each time the search branch enters
                // composition, that is, each time search opens, and not on every keystroke.
                LaunchedEffect(Unit) {
                    // This works because the effect runs after composition is applied, when the
                    // focusRequester modifier above is already attached to the field.
                    focusRequester.requestFocus()
                }
            }else {
                // This gap exists only in title mode; in search mode the text field adds its own
                // 6dp start padding.
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) gives this column the width left over after the back button and the
                // trailing slot, so a long call name is cut with an ellipsis instead of pushing
                // the action button out of the bar.
                Column(
                    modifier = Modifier.weight(1f, fill = true),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = meetingCallName,
                        style = titleMedium,
                        color = lightOnPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    // The label is built by concatenation; for example, a count of 25 shows as "25
                    // people".
                    Text(
                        text = participantsCount.toString() + " people",
                        style = bodySmall,
                        color = gestureChipSetText,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
            }

            Spacer(modifier = Modifier.width(8.dp))
            Row (modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ){
                // With 25 participants, the button shows while search is closed, and also while
                // search is open with the query "a"; with the search open and an empty query it is
                // hidden. With 20 or fewer participants it never shows.
                if((!searchOpen || searchQuery.isNotEmpty()) && participantsCount>20){
                    Button(
                        modifier = Modifier.size(48.dp),
                        shape = CircleShape,
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent
                        ),
                        contentPadding = PaddingValues(12.dp),
                        onClick = { onCloseOrSearchClick.invoke() }) {
                        // Both icons trigger the same callback, so the caller decides whether a
                        // tap opens search or closes it, based on its own searchOpen state.
                        if(!searchOpen) {
                            Icon(
                                painter = painterResource(R.drawable.ic_search),
                                contentDescription = null,
                                tint = lightOnPrimary,
                                modifier = Modifier.size(24.dp)
                            )
                        }else{
                            Icon(
                                painter = painterResource(R.drawable.ic_close),
                                contentDescription = null,
                                tint = lightOnPrimary,
                                modifier = Modifier.size(24.dp)
                            )
                        }
                    }
                }
            }

        })
}
