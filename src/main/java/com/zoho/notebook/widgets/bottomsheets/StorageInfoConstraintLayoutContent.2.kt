package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.RawConstraintSet
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.filecard.FileCardSupportUtils
import kotlinx.coroutines.channels.Channel

@Composable
fun StorageInfoConstraintLayoutContent(
    content: MutableState<Unit>,
    compositionSource: Ref<CompositionSource>,
    scope: ConstraintLayoutScope,
    updateChannel: Channel<RawConstraintSet>,
    lastSuccessfulConstraintSet: MutableState<RawConstraintSet?>,
    nextConstraintSet: MutableState<RawConstraintSet?>,
    usedStorage: Long,
    maxAllowedStorage: Long,
    context: Context
) {
    // Writing content marks this composition as a state change that the measure policy reads.
    content.value = Unit
    // Only the first composition that finds no source claims it as Content; an existing source is
    // left unchanged.
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
        // Clearing earlier references first lets each recomposition rebuild the refs and
        // constraints from scratch.
        reset()
        val logo = createRef()
        val userName = createRef()
        val emailAddress = createRef()
        val progressbar = createRef()

        Image(
            painter = painterResource(R.drawable.ic_launcher_foreground),
            contentDescription = "Notebook",
            modifier = Modifier
                .constrainAs(logo) {
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .size(40.dp)
        )

        Column(modifier = Modifier.constrainAs(userName) {
            start.linkTo(logo.end)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            top.linkTo(parent.top)
            // fillToConstraints stretches the column between the logo and the parent's end and
            // over the full height.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start) {
            Row(modifier = Modifier
                .fillMaxWidth(1f)
                .padding(start = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.SpaceBetween) {

                Text(text = stringResource(id = R.string.COM_NOTEBOOK_NOTEBOOK),
                    fontSize = 16.sp, color = colorAttr(context, R.attr.commonTextColor),
                    fontWeight = FontWeight.Bold)

                Text(text = FileCardSupportUtils.getReadableFileSize(usedStorage) + " / " +
                        FileCardSupportUtils.getReadableFileSize(maxAllowedStorage), fontSize = 12.sp,
                    color = colorAttr(context, R.attr.commonTextColor))
            }

            // Ratio of used to allowed storage, e.g. 800 MB of 1000 MB gives 0.8; a zero
            // maxAllowedStorage yields infinity or NaN rather than throwing.
            val progressCount: Float = (usedStorage.toFloat() / maxAllowedStorage)

            LinearProgressIndicator(
                progress = progressCount, color = (when {
                    // Both bounds are inclusive, so exactly 0.8 and 0.9 pick red; anything above
                    // 0.9 falls to the next branch.
                    progressCount.toDouble() in 0.8..0.9 -> {
                        colorResource(
                            id = R.color.red
                        )
                    }
                    // A NaN ratio fails both checks and ends up green.
                    progressCount.toDouble() > 0.9 -> {
                        colorResource(
                            id = R.color.premium_yellow
                        )
                    }
                    else -> {
                        Color.Green
                    }
                }), modifier = Modifier
                    .padding(start = 16.dp)
                    .fillMaxWidth(),
            )
        }
    }

    // Hand the constraints recorded during composition over to the layout
    SideEffect {
        // The container is cloned because the scope is reset and reused on the next composition.
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Once both sets exist, later constraints go through the channel instead of overwriting
        // the stored ones.
        if (lastSuccessfulConstraintSet.value != null && nextConstraintSet.value != null) {
            // trySend does not suspend, so a send that cannot be delivered is dropped rather than
            // blocking composition.
            updateChannel.trySend(rawConstraintSet)
        } else {
            // The first pass seeds both states with the same set, so the layout has constraints
            // before any channel update arrives.
            lastSuccessfulConstraintSet.value = rawConstraintSet
            nextConstraintSet.value = lastSuccessfulConstraintSet.value
        }
    }
}
