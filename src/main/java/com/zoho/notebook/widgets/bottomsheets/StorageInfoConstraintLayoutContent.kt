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

/**
 * Compose body for ConstraintLayout that also hands each new constraint set to the start/end
 * states or the animation channel.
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
     * Seven references are always created, even when the trash card is hidden, so the
     * destructuring order must match the order of use below.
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
                            // Remembered on the anchor reference so the constraint block is
                            // rebuilt only when that reference changes.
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
                            StorageInfoBottomSheetCardConstraints(emptyDescTextView)
                        })
                    .fillMaxWidth(1f)
                    .padding(16f.dp, 16f.dp, 16f.dp),
            backgroundColor = colorAttr(context, R.attr.primaryBackground)
        ) {
            // Used and maximum storage are passed as raw Longs; formatting is left to the card
            // content.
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
                StorageInfoBottomSheetTrashCardContent(sheet, context, storageInfo)
            }
        }
        Button(
            onClick = remember(sheet) { StorageInfoBottomSheetButtonAction(sheet) },
            modifier = Modifier.constrainAs(
                        rightButton,
                        remember(trashButton, storageCard) {
                            // The button constraints get storageInfo and both anchors, so they can
                            // anchor to the trash card or to the storage card.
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
            StorageInfoBottomSheetButtonContent()
        }
    }

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Composer, p2: Int) {
        // Bits 0-1 of the changed flags equal 2 only when the parameters are known unchanged; the
        // body is skipped only then and only if the composer allows skipping.
        if ((p2 and 3) != 2 || !p1.skipping) {
            // Writing the tracked state invalidates the measure policy that reads it, forcing a
            // remeasure after recomposition.
            contentTracker.value = Unit
            if (compositionSource.value == CompositionSource.Unknown) {
                // Only the first composition marks the source as Content; later ones keep whatever
                // was set.
                compositionSource.value = CompositionSource.Content
            }
            // Clears references and constraints from the previous pass before the DSL runs again.
            scope.reset()
            // The replace group key must stay constant so the runtime matches this group across
            // recompositions.
            p1.startReplaceGroup(-1952152794)
            // A composable receiver lambda compiles to a function of (receiver, composer, changed flags)
            val body = content as (ConstraintLayoutScope, Composer, Int) -> Unit
            body(scope, p1, 0)
            p1.endReplaceGroup()
            // The effect is rebuilt only when the scope or channel instance changes; otherwise the
            // remembered one is reused.
            val changed = p1.changedInstance(scope) or p1.changedInstance(channel)
            var effect = p1.rememberedValue()
            if (changed || effect === Composer.Empty) {
                // Snapshot of the constraints is cloned so later resets of the scope do not alter
                // it.
                effect = {
                    val endRaw = RawConstraintSet(scope.containerObject.clone())
                    if (start.value != null && end.value != null) {
                        // Once both states are set, further sets go through the channel; trySend
                        // drops the set rather than suspending if the channel cannot take it.
                        channel.trySend(endRaw)
                    } else {
                        // On the first run start and end both become the same set, so there is
                        // nothing to animate yet.
                        start.value = endRaw
                        end.value = start.value
                    }
                }
                p1.updateRememberedValue(effect)
            }
            // Recorded as a side effect so it runs after the composition is applied, not during
            // it.
            p1.recordSideEffect(effect as () -> Unit)
        } else {
            p1.skipToGroupEnd()
        }
    }

}
