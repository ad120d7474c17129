/*
 * Composes the storage-info bottom sheet inside a ConstraintLayout scope and gives the layout the
 * constraints that composition recorded. The class runs as a composable body: it marks the content
 * state, clears the scope, composes an icon, a title, a description, a storage card, an optional
 * trash card and a button, and then records a side effect that snapshots the constraints. The
 * top-level function follows the same order for a compact row with a logo, a name, the used and
 * allowed sizes, and a coloured progress bar. The first snapshot fills both constraint-set states;
 * each later snapshot is sent on the channel instead.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.zoho.notebook.widgets.bottomsheets

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.RawConstraintSet

import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr

import kotlinx.coroutines.channels.Channel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.Dimension
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

/**
 * One ConstraintLayout content pass. The tracker, the source ref, the scope, the channel and
 * start/end are written here; the remaining fields only feed the composed elements.
 */
internal class StorageInfoConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<RawConstraintSet>,
    private val start: MutableState<RawConstraintSet?>,
    private val end: MutableState<RawConstraintSet?>,
    private val allowedSpace: String,
    private val context: Context,
    private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>,
    private val sheet: StorageInfoBottomSheet,
    private val totalUsedStorage: Long,
    private val totalMaxStorage: Long
) : Function2<Composer, Int, Unit> {

    /**
     * Runs with the scope as receiver and creates seven references in one call. Each element is
     * constrained through a helper object, and most helpers are built from the reference of an
     * element composed earlier: title from icon, description from title, storage card from
     * description, and trash from storage card.
     */
    private val content: @Composable ConstraintLayoutScope.() -> Unit = {
        val createRefs = createRefs()
        val paywallIconImageView = createRefs.component1()
        val trashButton = createRefs.component2()
        val emptyTitleTextView = createRefs.component3()
        val emptyDescTextView = createRefs.component4()
        val rightButton = createRefs.component5()
        val startButton = createRefs.component6()
        val storageCard = createRefs.component7()
        Box(
            modifier = Modifier.padding(16f.dp).constrainAs(
                    paywallIconImageView,
                    StorageInfoBottomSheetIconConstraints)
        ) {
            // The 60dp square is clipped to a circle with a yellow fill. ContentScale.Inside only
            // shrinks the drawable to fit and never enlarges it, so a small icon keeps its own
            // size and is centred.
            Image(
                painterResource(id = R.drawable.icn_exclamation),
                null,
                modifier = Modifier
                    .clip(CircleShape)
                    .height(height = 60f.dp)
                    .width(width = 60f.dp)
                    .background(
                            color = colorResource(R.color.premium_yellow),
                            shape = RectangleShape),
                contentScale = ContentScale.Inside)
        }
        Text(
            text = stringResource(id = R.string.total_storage_description, allowedSpace),
            modifier = Modifier.constrainAs(
                        emptyTitleTextView,
                        remember(paywallIconImageView) {
                            // Keying remember on the icon ref keeps the same constraint object
                            // across recompositions until that ref changes; the description, card
                            // and trash helpers follow the same pattern.
                            StorageInfoBottomSheetTitleConstraints(paywallIconImageView)
                        })
                    .padding(32f.dp, 16f.dp, 32f.dp)
                    .fillMaxWidth(1f),
            color = colorAttr(context, R.attr.commonTextColor),
            fontSize = 18f.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center)
        Text(
            text = stringResource(id = R.string.total_storage_description, allowedSpace),
            modifier = Modifier.constrainAs(
                        emptyDescTextView,
                        remember(emptyTitleTextView) {
                            // padding(32, 16, 32) sets start, top and end, and leaves bottom at 0.
                            // Because it comes before fillMaxWidth, the text fills whatever width
                            // remains after 64dp of side padding.
                            StorageInfoBottomSheetSubtitleConstraints(emptyTitleTextView)
                        })
                    .padding(32f.dp, 16f.dp, 32f.dp)
                    .fillMaxWidth(1f),
            color = colorAttr(context, R.attr.commonTextColor),
            textAlign = TextAlign.Center)
        Card(
            modifier = Modifier.constrainAs(
                        storageCard,
                        remember(emptyDescTextView) {
                            // Like the texts, the card is padded on start, top and end (16dp
                            // each), with no bottom padding.
                            StorageInfoBottomSheetCardConstraints(emptyDescTextView)
                        })
                    .fillMaxWidth(1f)
                    .padding(16f.dp, 16f.dp, 16f.dp),
            backgroundColor = colorAttr(context, R.attr.primaryBackground)
        ) {
            // The card content receives the two totals given to this class, unchanged.
            StorageInfoBottomSheetCardContent(totalUsedStorage, totalMaxStorage, context)
        }
        if (storageInfo.value.trashSize > 0L) {
            Card(
                modifier = Modifier.constrainAs(
                            trashButton,
                            remember(storageCard) {
                                StorageInfoBottomSheetTrashConstraints(storageCard)
                            })
                        .fillMaxWidth(1f)
                        .padding(16f.dp, 16f.dp, 16f.dp),
                backgroundColor = colorAttr(context, R.attr.primaryBackground)
            ) {
                // Receives the state object itself rather than its current value.
                StorageInfoBottomSheetTrashCardContent(sheet, context, storageInfo)
            }
        }
        Button(
            onClick = remember(sheet) { StorageInfoBottomSheetButtonAction(sheet) },
            modifier = Modifier.constrainAs(
                        rightButton,
                        remember(trashButton, storageCard) {
                            // The button's constraint object is rebuilt when either the trash or
                            // the storage-card reference changes. It also receives the storageInfo
                            // state, which tells it whether the trash card exists.
                            StorageInfoBottomSheetButtonConstraints(
                                storageInfo,
                                trashButton,
                                storageCard)
                        })
                    .fillMaxWidth(1f)
                    .height(height = 80f.dp)
                    .padding(16f.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.switch_color)),
        ) {
            // Height 80dp is applied before padding 16dp on every side, so the button is left 80 −
            // 2 × 16 = 48dp of height inside its slot.
            StorageInfoBottomSheetButtonContent()
        }
    }

    /**
     * Either composes the body and records the constraint snapshot, or skips and keeps the
     * previous output.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Skips only when the low two bits of p2 equal 2 and the composer reports skipping. For
        // example, p2 = 2 while skipping jumps to the group end, and p2 = 0 always runs the body.
        if ((p2 and 3) != 2 || !p1.skipping) {
            // Writes the tracker state that the measure policy reads, tying measurement to this
            // pass.
            contentTracker.value = Unit
            // Only an Unknown source is replaced, so a source that was already set stays as it is.
            if (compositionSource.value == CompositionSource.Unknown) {
                compositionSource.value = CompositionSource.Content
            }
            // Clears what the previous pass recorded, so createRefs and constrainAs start this
            // pass from empty.
            scope.reset()
            // The replace group brackets the body's slots so the composer can match them between
            // passes.
            p1.startReplaceGroup(-1952152794)
            // A composable receiver lambda compiles to a function of (receiver, composer, changed flags)
            val body = content as (ConstraintLayoutScope, Composer, Int) -> Unit
            // Passing 0 as the changed flags gives the body no stability information about its
            // inputs.
            body(scope, p1, 0)
            p1.endReplaceGroup()
            // A new effect is built only when the scope or channel instance differs from the last
            // composition; otherwise the remembered lambda is reused.
            val changed = p1.changedInstance(scope) or p1.changedInstance(channel)
            var effect = p1.rememberedValue()
            // Composer.Empty means nothing has been remembered in this slot yet, as on the first
            // composition.
            if (changed || effect === Composer.Empty) {
                // The effect snapshots a clone of the container object, so the snapshot stays
                // separate from the scope that the next pass resets.
                effect = {
                    val endRaw = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // Once both states hold a set, each new snapshot goes to the channel
                        // through trySend, which does not suspend.
                        channel.trySend(endRaw)
                    } else {
                        // On the first run, start and end both end up holding the same snapshot.
                        start.value = endRaw
                        end.value = start.value
                    }
                }
                p1.updateRememberedValue(effect)
            }
            // A recorded side effect runs after the composition is applied, so the clone sees
            // every constraint the body recorded.
            p1.recordSideEffect(effect as () -> Unit)
        } else {
            // Keeps the previous pass's output without running the body.
            p1.skipToGroupEnd()
        }
    }

}

/**
 * Uses the same pass order as the class, but with no skip check and no replace group, so every
 * call re-records the whole row.
 */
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
    content.value = Unit
    if (compositionSource.value == CompositionSource.Unknown) {
        compositionSource.value = CompositionSource.Content
    }
    with(scope) {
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
                    // Linking start, top and bottom to the parent pins the logo to the start edge
                    // and centres it vertically.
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
            // fillToConstraints gives the column the exact width from the logo's end to the
            // parent's end and the full parent height, so SpaceEvenly spreads the row and the bar
            // over that height.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start) {
            // SpaceBetween places the name at the start and the size text at the end.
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

            // Float division: used 850 with max 1000 gives 0.85. A max of 0 gives Infinity when
            // used is above 0, and NaN when used is 0.
            val progressCount: Float = (usedStorage.toFloat() / maxAllowedStorage)

            LinearProgressIndicator(
                progress = progressCount, color = (when {
                    // Examples: 0.85 picks red, 0.95 picks premium_yellow, and 0.5 picks green.
                    // The bounds 0.8 and 0.9 fall in this first branch. NaN fails both tests and
                    // gets green, while Infinity gets yellow.
                    progressCount.toDouble() in 0.8..0.9 -> {
                        colorResource(
                            id = R.color.red
                        )
                    }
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
        val rawConstraintSet = RawConstraintSet(scope.containerObject.clone())
        // Both states are null only before the first snapshot; after that, every snapshot goes to
        // the channel.
        if (lastSuccessfulConstraintSet.value != null && nextConstraintSet.value != null) {
            updateChannel.trySend(rawConstraintSet)
        } else {
            lastSuccessfulConstraintSet.value = rawConstraintSet
            nextConstraintSet.value = lastSuccessfulConstraintSet.value
        }
    }
}
