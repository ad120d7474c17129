/*
 * Two switch composables that can be toggled by a tap or by dragging a thumb between two anchors,
 * plus a preview that shows both on a dark background. Each switch keeps a SwipeableState whose
 * values 0 and 1 mirror the parent's `checked`. A tap goes through `toggleable`, which calls
 * `onCheckedChange(!checked)` directly. A drag is reported only when it ends, through a
 * DisposableEffect's `onDispose`. A LaunchedEffect keyed on `checked` then animates the thumb to
 * the anchor that matches the parent's new value. `ModeSwitchButton` also keeps two remembered
 * label colours, which it updates from the swipe offset and from animation progress.
 */
package com.zoho.rtcp_ui.ui.components

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Phone
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.rtcp_ui.ui.theme.darkBackground
import com.zoho.rtcp_ui.ui.theme.labelMedium
import com.zoho.rtcp_ui.ui.theme.lightOnPrimary
import com.zoho.rtcp_ui.ui.theme.switchBackground
import kotlin.math.roundToInt

/**
 * Switch
 */
@ExperimentalMaterialApi
@Composable
fun CustomSwitchButton(checked: Boolean, onCheckedChange: (Boolean) -> Unit){
    // The initial value is used only on first composition; after that the thumb follows `checked`
    // through the LaunchedEffect below.
    val swipeAbleState = rememberSwipeableState(if (checked) 1 else 0)
    val interactionSource = remember { MutableInteractionSource() }
    val density = LocalDensity.current
    // Offset 0 px maps to state 0, and 13dp in pixels maps to state 1, which is 26px at density
    // 2.0. With the 4dp leading spacer, the 20dp thumb at anchor 1 ends at 4 + 13 + 20 = 37dp,
    // inside the 40dp track.
    val anchors = mapOf(0f to 0, with(density) { 13.dp.toPx() } to 1)

    // This restarts whenever `checked` changes and moves the thumb to the anchor that matches. On
    // first composition it targets the anchor the state already holds.
    LaunchedEffect(checked){
        swipeAbleState.animateTo(if (checked) 1 else 0)
    }

    // This is true between the drag start and stop (or cancel) interactions that `swipeable` emits
    // on the shared source. Taps through `toggleable` emit press interactions instead, so they
    // never set it.
    val pressed by interactionSource.collectIsDraggedAsState()
    if (pressed) {
        // This effect is composed only while a drag is in progress. When the drag ends, `pressed`
        // turns false and `onDispose` runs, reporting the flipped value to the parent when the
        // thumb settles on the other anchor. It also runs if the switch leaves composition mid-drag.
        DisposableEffect(swipeAbleState) {
            onDispose {
                // This reports `!checked` only when the thumb is heading to the other anchor. The
                // parent's new `checked` then drives the `LaunchedEffect` that animates the thumb.
                if ((swipeAbleState.targetValue == 1) != checked) onCheckedChange(!checked)
            }
        }
    }

    // Both modifiers share `interactionSource`, so the drag tracking above sees swipes. The 0.5
    // threshold means that releasing past halfway between anchors, 6.5dp here, makes the other
    // anchor the target. With `resistance = null`, the thumb has no overscroll resistance beyond
    // the anchors.
    Box(
        modifier = Modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
            .swipeable(
                state = swipeAbleState,
                anchors = anchors,
                orientation = Orientation.Horizontal,
                enabled = true,
                reverseDirection = false,
                interactionSource = interactionSource,
                thresholds = { _, _ ->
                    FractionalThreshold(0.5f)
                },
                resistance = null
            )
            .size(40.dp, 24.dp)
            .background(
                color = if (checked) lightOnPrimary else darkBackground,
                shape = RoundedCornerShape(20.dp)
            ),
        contentAlignment = Alignment.CenterStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This inset keeps the thumb 4dp from the left edge at offset 0.
            Spacer(modifier = Modifier.width(4.dp))
            Box(
                modifier = Modifier
                    .offset {
                        // Because the offset is read inside the lambda during placement, the thumb
                        // follows the drag without recomposing this Row.
                        IntOffset(
                            swipeAbleState.offset.value.roundToInt(),
                            0
                        ) //0 is offsetY
                    }
                    .size(20.dp)
                    .background(
                        color = if (checked) darkBackground else switchBackground,
                        shape = RoundedCornerShape(20.dp)
                    )
            )
        }
    }
}

/**
 * Switch for toggling the mode
 * @param checked boolean to trigger the state of the switch from parent
 * @param onCheckedChange function to notify the state change of the switch to parent
    */
@ExperimentalMaterialApi
@Composable
fun ModeSwitchButton(checked: Boolean, onCheckedChange: (Boolean) -> Unit){

    // The distance between anchors equals the pill's 70dp width, so state 0 puts the pill behind
    // the Audio label and state 1 moves it toward the Video half.
    val alignments = mapOf((0).toFloat() to 0, with(LocalDensity.current) {
        70.dp.toPx()
    } to 1) /** - 1 (start, end) state*/
    val swipeAbleState = rememberSwipeableState(if (checked) 1 else 0)
    val interactionSource = remember { MutableInteractionSource() }
    // The initial colours are computed once. In state 0 the Audio label is dark so it shows on the
    // light pill, and the Video label uses `switchBackground` on the dark track; state 1 swaps
    // them.
    val audioColor = remember { mutableStateOf(if (swipeAbleState.currentValue == 1) switchBackground else darkBackground) }
    val videoColor = remember { mutableStateOf(if (swipeAbleState.currentValue == 0) switchBackground else darkBackground) }

    //color swipe behavior set & reset
    if(swipeAbleState.offset.value > 0f && swipeAbleState.offset.value < with(LocalDensity.current) { 70.dp.toPx() }){
        // Reading `offset.value` in composition makes this function recompose as the pill moves.
        // While the pill is strictly between anchors, both labels take `switchBackground`.
        audioColor.value = switchBackground
        videoColor.value = switchBackground
    }

    // This effect enters composition when an animation or a post-drag settle starts, and its
    // `onDispose` runs when it stops. Only the label at the destination turns dark; for example, a
    // target of 1 darkens Video while Audio keeps the mid-travel colour.
    if(swipeAbleState.isAnimationRunning){
        DisposableEffect(swipeAbleState){
            onDispose {
                if (swipeAbleState.targetValue==1){
                    videoColor.value = darkBackground
                }else {
                    audioColor.value = darkBackground
                }
            }
        }
    }

    // As in `CustomSwitchButton`, this syncs the pill to the parent's value and logs each run
    // under the "STATE_STATE" tag.
    LaunchedEffect(checked){
        Log.d("STATE_STATE", "called in launched effect -> .....")
        swipeAbleState.animateTo(if (checked) 1 else 0)
    }

    val pressed by interactionSource.collectIsDraggedAsState()
    if (pressed) {
        // This is the same end-of-drag reporting as in `CustomSwitchButton`: the parent is told
        // `!checked` only when the pill is settling on the other anchor.
        DisposableEffect(swipeAbleState) {
            onDispose {
                // As in `CustomSwitchButton`, the end of a drag reports the flipped value
                // only when the pill is settling on the other anchor.
                if ((swipeAbleState.targetValue == 1) != checked) onCheckedChange(!checked)
                Log.d("STATE_STATE",  "called in chechechcec ")
            }
        }
    }
    // The 0.3 threshold is lower than the other switch's, so dragging 21dp of the 70dp travel
    // toward the other side is enough to make it the target. Resistance keeps the `swipeable`
    // default.
    Box(
        modifier = Modifier
            .toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = true,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
            .swipeable(
                state = swipeAbleState,
                anchors = alignments,
                orientation = Orientation.Horizontal,
                enabled = true,
                reverseDirection = false,
                interactionSource = interactionSource,
                thresholds = { _, _ -> FractionalThreshold(0.3f) }
            )
            .size(147.dp, 40.dp)
            .background(
                color = darkBackground,
                shape = RoundedCornerShape(20.dp)
            )
            .padding(4.dp),
        contentAlignment = Alignment.CenterStart,
    ) {
        /**Sliding View */
        Box(
            modifier = Modifier
                .offset {
                    // The pill is drawn before the Row, so the icons and labels paint on top of
                    // it.
                    IntOffset(
                        swipeAbleState.offset.value.roundToInt(),
                        0 //offsetY
                    )
                }
                .size(70.dp, 32.dp)
                .background(
                    color = lightOnPrimary,
                    shape = RoundedCornerShape(20.dp)
                ),
            contentAlignment = Alignment.Center
        ) {

        }

        // The fixed spacers lay out an Audio group, then a Video group. The outer Box aligns the
        // Row to the centre start.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            Spacer(modifier = Modifier.width(8.dp))
            // The icon and text of each group share one colour state, so they change together.
            Icon(
                imageVector = Icons.Rounded.Phone,
                contentDescription = "phone_icon",
                modifier = Modifier.size(16.dp),
                tint = audioColor.value
            )

            Spacer(modifier = Modifier.width(4.dp))

            Text(
                text = "Audio",
                color = audioColor.value,
                style = labelMedium
            )
            Spacer(modifier = Modifier.width(16.dp))
            Icon(
                imageVector = Icons.Rounded.Videocam,
                contentDescription = "video_icon",
                modifier = Modifier.size(16.dp),
                tint = videoColor.value
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = "Video",
                color = videoColor.value,
                style = labelMedium
            )
            Spacer(modifier = Modifier.width(8.dp))
        }
    }
}

/**
 * The preview's callbacks ignore their Boolean argument and negate their own state instead. This
 * matches the passed value, because both tap and drag paths in these switches always pass
 * `!checked`.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun OthersPreview(){

    val thirdState = remember {
        mutableStateOf(false)
    }

    /**
     * For Switch
     */
    val modeState = remember { mutableStateOf(false) }
    val customSwitchState = remember { mutableStateOf(false) }


    /**
     * App Parent layout View
     */
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = darkBackground, shape = RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){

        Text(
            text = "1. RadioButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        Spacer(
            modifier = Modifier.height(22.dp)
        )

        Spacer(
            modifier = Modifier.height(22.dp)
        )

        Text(
            text = "2. CustomSwitch",
            modifier = Modifier
                .padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // Flipping `modeState` recomposes the switch with the new `checked`, which triggers its
        // LaunchedEffect to animate the pill.
        ModeSwitchButton(checked = modeState.value, onCheckedChange = {
            modeState.value = !modeState.value;
        })

        Spacer(
            modifier = Modifier.height(22.dp)
        )

        Text(
            text = "3. CustomSwitch2",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )

        // The same state round trip drives the small switch's thumb and its track and thumb
        // colours.
        CustomSwitchButton(checked = customSwitchState.value, onCheckedChange = {
            customSwitchState.value = !customSwitchState.value;
        })

    }
}
