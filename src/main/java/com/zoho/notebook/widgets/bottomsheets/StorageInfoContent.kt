/*
 * Builds the Compose body of the storage info sheet as a vertical chain of constraint-linked
 * parts: a warning icon, a title, a description, a card with notebook usage and a progress bar, an
 * optional trash card and an upgrade button. The trash card is shown only while storageInfo holds
 * a positive trashSize. Its row comes from StorageInfoContent, which reads the same MutableState,
 * so replacing storageInfo.value recomposes both the card and its size text. User actions go back
 * to the sheet: the trash row's action calls emptyTrash and the button calls showPaidFeatures.
 * storageInfoContent must run inside a ConstraintLayout, because it creates its references from
 * the surrounding ConstraintLayoutScope.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.zoho.notebook.R
import com.zoho.notebook.utils.colorAttr
import com.zoho.notebook.utils.filecard.FileCardSupportUtils

// Trash row of the storage info sheet: trash icon, trash size and an empty-trash action.
class StorageInfoContent(private val sheet: StorageInfoBottomSheet, private val context: Context,
                         private val storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>) {
    /**
     * Must be called from composable code; storageInfoContent calls it inside the trash card.
     */
    @Composable
    fun invoke() {
        ConstraintLayout(
                modifier = Modifier.padding(16.dp)
        ) {
            // Only two references are needed: the icon is anchored to the start, and the text row
            // hangs off the icon's end.
            val (imageRef, textRef) = createRefs()

            Image(modifier = Modifier
                    .constrainAs(imageRef) {
                        start.linkTo(parent.start)
                    }
                    .size(40.dp),
                    painter = painterResource(R.drawable.icn_trash_big_white),
                    contentDescription = "Notebook",
                    colorFilter = ColorFilter.tint(Color.Red))

            // Only the row's start is constrained, so its width follows its content, not the
            // card's width.
            Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier
                        .constrainAs(textRef) {
                            start.linkTo(imageRef.end)
                        }
                        .fillMaxHeight()
            ) {
                Column(
                        modifier = Modifier.fillMaxHeight().padding(start = 16.dp),
                        verticalArrangement = Arrangement.SpaceBetween,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = stringResource(R.string.CONSTANTS_TRASH),
                            color = colorAttr(context, R.attr.commonTextColor),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                    )
                    // Reading storageInfo.value here makes this text recompose with a new size
                    // whenever the sheet replaces the state value.
                    Text(
                            text = FileCardSupportUtils.getReadableFileSize(storageInfo.value.trashSize),
                            color = colorAttr(context, R.attr.commonTextColor),
                            fontSize = 12.sp
                    )
                }
                // The whole full-height box is the tap target, so taps beside the label also call
                // sheet.emptyTrash().
                Box(
                        modifier = Modifier.fillMaxHeight().clickable {
                            sheet.emptyTrash()
                        },
                        contentAlignment = Alignment.Center
                ) {
                    Text(
                            text = stringResource(R.string.COM_NOTEBOOK_EMPTY_TRASH),
                            color = colorResource(id = R.color.switch_color)
                    )
                }
            }
        }
    }
}

/**
 * Body of the storage info sheet: icon, title, description, the notebook storage card, the trash
 * card (only while the trash holds something) and the upgrade button under the last card.
 */
@Composable
fun ConstraintLayoutScope.storageInfoContent(
        allowedSpace: String,
        context: Context,
        storageInfo: MutableState<StorageInfoBottomSheet.StorageParams>,
        sheet: StorageInfoBottomSheet,
        totalUsedStorage: Long,
        totalMaxStorage: Long
) {
    // All six references are created on every composition, including trash when the trash card is
    // not emitted.
    val (icon, trash, title, description, button, notebookStorage) = createRefs()
    Box(modifier = Modifier.padding(16.dp).constrainAs(icon) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }) {
        Image(painter = painterResource(id = R.drawable.icn_exclamation), contentDescription = null,
                modifier = Modifier.clip(CircleShape).height(60.dp).width(60.dp)
                        .background(colorResource(id = R.color.premium_yellow)),
                contentScale = ContentScale.Inside)
    }
    Text(text = stringResource(R.string.total_storage_description, allowedSpace),
            modifier = Modifier.constrainAs(title) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The title sits under the icon box, which is centred between the parent's edges.
                top.linkTo(icon.bottom)
            }.padding(start = 32.dp, top = 16.dp, end = 32.dp).fillMaxWidth(1f),
            color = colorAttr(context, R.attr.commonTextColor), fontSize = 18.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
    Text(text = stringResource(R.string.total_storage_description, allowedSpace),
            modifier = Modifier.constrainAs(description) {
                start.linkTo(parent.start)
                top.linkTo(title.bottom)
            }.padding(start = 32.dp, top = 16.dp, end = 32.dp).fillMaxWidth(1f),
            color = colorAttr(context, R.attr.commonTextColor), textAlign = TextAlign.Center)
    // The usage card hangs under the description; the trash card and the button chain below it.
    Card(modifier = Modifier.constrainAs(notebookStorage) {
        start.linkTo(parent.start)
        top.linkTo(description.bottom)
    }.fillMaxWidth(1f).padding(start = 16.dp, top = 16.dp, end = 16.dp),
            backgroundColor = colorAttr(context, R.attr.primaryBackground)) {
        ConstraintLayout(modifier = Modifier.padding(16.dp)) {
            val (logo, usage) = createRefs()
            Image(painter = painterResource(R.drawable.ic_launcher_foreground), contentDescription = "Notebook",
                    modifier = Modifier.constrainAs(logo) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }.size(40.dp))
            Column(modifier = Modifier.constrainAs(usage) {
                start.linkTo(logo.end)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
                top.linkTo(parent.top)
                // fillToConstraints on both axes stretches the column across the space between the
                // logo's end and the parent's end, and across the card's full height. SpaceEvenly
                // can then spread the label row and the progress bar over that height.
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            }, verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
                Row(modifier = Modifier.fillMaxWidth(1f).padding(start = 16.dp),
                        verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
                    Text(text = stringResource(id = R.string.COM_NOTEBOOK_NOTEBOOK), fontSize = 16.sp,
                            color = colorAttr(context, R.attr.commonTextColor), fontWeight = FontWeight.Bold)
                    Text(text = FileCardSupportUtils.getReadableFileSize(totalUsedStorage) + " / " +
                            FileCardSupportUtils.getReadableFileSize(totalMaxStorage), fontSize = 12.sp,
                            color = colorAttr(context, R.attr.commonTextColor))
                }
                // Used storage as a fraction of the maximum, for example 600 MB used of 1000 MB
                // gives 0.6. This is the same fraction LinearProgressIndicator fills.
                val progressCount: Float = (totalUsedStorage.toFloat() / totalMaxStorage)
                // The colour is chosen from the fraction. For 500 of 1000 the fraction is 0.5,
                // which gives green. For 850 of 1000 it is 0.85, which gives red. For 950 of 1000
                // it is 0.95, which gives premium_yellow.
                LinearProgressIndicator(progress = progressCount, color = when {
                    // The range includes both ends, so a fraction of exactly 0.8 or 0.9 takes this
                    // red branch, not the next one.
                    progressCount.toDouble() in 0.8..0.9 -> colorResource(id = R.color.red)
                    progressCount.toDouble() > 0.9 -> colorResource(id = R.color.premium_yellow)
                    else -> Color.Green
                }, modifier = Modifier.padding(start = 16.dp).fillMaxWidth())
            }
        }
    }
    // The card is left out entirely when trashSize is zero. The same test at the button's
    // constraint has to stay in step with this one.
    if (storageInfo.value.trashSize > 0L) {
        Card(modifier = Modifier.constrainAs(trash) {
            start.linkTo(parent.start)
            top.linkTo(notebookStorage.bottom)
        }.fillMaxWidth(1f).padding(start = 16.dp, top = 16.dp, end = 16.dp),
                backgroundColor = colorAttr(context, R.attr.primaryBackground)) {
            // A new StorageInfoContent is built on each recomposition. It holds no state of its
            // own, only the sheet, the context and the shared storageInfo.
            StorageInfoContent(sheet, context, storageInfo).invoke()
        }
    }
    // remember(sheet) keeps the same onClick lambda across recompositions, so Button sees an
    // unchanged argument until a different sheet is passed.
    Button(onClick = remember(sheet) { { sheet.showPaidFeatures() } },
            modifier = Modifier.constrainAs(button) {
                start.linkTo(parent.start)
                // The button anchors under the trash card only when that card is emitted, and
                // under the usage card otherwise. This matches the condition on the trash card's
                // if, so the button never links to a reference with no content.
                if (storageInfo.value.trashSize > 0L) {
                    top.linkTo(trash.bottom)
                } else {
                    top.linkTo(notebookStorage.bottom)
                }
            }.fillMaxWidth(1f).height(80.dp).padding(16.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.switch_color))) {
        // The label is white on the switch_color background set by ButtonDefaults.buttonColors
        // above.
        Text(text = stringResource(R.string.upgrade_now), color = Color.White)
    }
}
