/*
 * Lays out the export-data screen as content for a ConstraintLayout scope, run by calling the
 * object like a composable function. Each call writes the shared tracker and composition-source
 * state, clears the scope, creates the references and lays out a fixed header: a round icon, a
 * title, a description and a divider. It then picks rows from mExportDataUiState: a progress card
 * with a note while an export runs, a new-export row otherwise, and a download row once an export
 * has completed. Tapping the new-export row calls launchSheet with sheetState, and tapping the
 * download row calls clickListener. After each applied composition the scope is cleared again and
 * the channel is signalled.
 */
package com.zoho.notebook.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ListItem
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.utils.colorAttr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class ExportNotebookDataViewConstraintLayoutContent(
    private val contentTracker: MutableState<Unit>,
    private val compositionSource: Ref<CompositionSource?>,
    private val scope: ConstraintLayoutScope,
    private val channel: Channel<Unit>,
    private val start: MutableState<Any?>,
    private val end: MutableState<Any?>,
    private val context: Context,
    private val mExportDataUiState: MutableState<ExportDataUiState?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val clickListener: ComposeClickListener
) {
    @Composable
    @OptIn(ExperimentalMaterialApi::class)
    operator fun invoke() {
        // Writes the shared tracker on every composition of this content; the state holder comes
        // from the caller and is shared with it.
        contentTracker.value = Unit
        // Only an Unknown source is changed to Content; any other value already set is left alone.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = androidx.constraintlayout.compose.CompositionSource.Content
        }
        // Clears the scope first, so that createRefs and constrainAs start from empty on every
        // composition instead of adding to the last one.
        scope.reset()
        with(scope) {
            // The eighth reference is created but never constrained to a composable
            val (row, description, description2, exportNotes, exportProgressCard, completedExportItem, newItem, title, predefinedDivider, completedExportDivider, divider, exportProgressDivider) = createRefs()
            Row(modifier = Modifier
                .constrainAs(row) {
                    // Inside constrainAs, start refers to the ConstrainScope anchor and not to
                    // this class's start field, because the lambda receiver is the innermost one.
                    // The row has no top link, so it is placed at the parent's top.
                    this.start.linkTo(parent.start)
                }
                .padding(vertical = 30.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // The order of modifiers matters: the circular clip comes first, so the
                // rectangular background fills only a 100dp circle.
                Box(modifier = Modifier
                    .clip(CircleShape)
                    .size(100.dp)
                    .background(
                        colorResource(id = R.color.switch_color),
                        RectangleShape
                    ), contentAlignment = Alignment.Center,) {
                    // ContentScale.Inside keeps the icon at its own size unless it is larger than
                    // the box, in which case it is scaled down; the tint draws it white on the
                    // coloured circle.
                    Image(
                        painter = painterResource(id = R.drawable.ic_banner_export),
                        contentDescription = stringResource(id = R.string.download_notebook_data),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
            GeneralTextView(
                text = stringResource(id = R.string.export_your_data),
                context = context,
                fontSize = 20.sp,
                alignment = TextAlign.Center,
                modifier = Modifier
                    .constrainAs(description) {
                        // Linking both horizontal edges to the parent centres the title below the
                        // icon row.
                        top.linkTo(row.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(1F),
            )
            GeneralTextView(
                text = stringResource(id = R.string.export_data_desc),
                context = context,
                fontSize = 15.sp,
                alignment = TextAlign.Center,
                lineHeight = 24.0.sp,
                modifier = Modifier
                    .constrainAs(description2) {
                        // The second description borrows the title's start and end, so its
                        // horizontal position follows the title's.
                        top.linkTo(description.bottom)
                        start.linkTo(description.start)
                        end.linkTo(description.end)
                    }
                    .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                    .fillMaxWidth(1F),
            )
            Divider(
                modifier = Modifier
                    .constrainAs(predefinedDivider) {
                        this.top.linkTo(description2.bottom)
                    }
                    .padding(top = 16.dp),
                color = colorAttr(
                    context,
                    R.attr.dividerColor
                ),
                thickness = 0.5f.dp,
            )
            // The value must be non-null here, or the !! throws. This branch and the else branch
            // exclude each other: it is either the progress card with its note, or the new-export
            // row.
            if (mExportDataUiState.value!!.isExportInProgress) {
                // While an export is in progress, apiExportStatus must also be set, or this
                // throws.
                val apiExportStatus = mExportDataUiState.value!!.apiExportStatus!!
                // A completion_percent of 45 becomes 45.0f, and that float goes to both the
                // secondary text and the trailing content.
                val exportProgress = apiExportStatus.completion_percent.toFloat()
                ListItem(
                    modifier = Modifier.constrainAs(exportProgressCard) {
                        top.linkTo(predefinedDivider.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                    text = { lineOne(context) },
                    secondaryText = { lineTwo(exportProgress) },
                    trailing = { trailing(exportProgress, context) }
                )
                Divider(
                    modifier = Modifier
                        .constrainAs(exportProgressDivider) {
                            this.bottom.linkTo(exportProgressCard.bottom)
                        }
                        .padding(bottom = 16.dp),
                    color = colorAttr(
                        context,
                        R.attr.dividerColor
                    ),
                    thickness = 0.5f.dp,
                )
                GeneralTextView(
                    text = stringResource(id = R.string.export_data_note),
                    context = context,
                    fontSize = 15.sp,
                    lineHeight = 24.0.sp,
                    modifier = Modifier
                        .constrainAs(exportNotes) {
                            // The divider's box ends at the card's bottom, so the note actually
                            // starts right under the card.
                            top.linkTo(exportProgressDivider.bottom)
                            start.linkTo(parent.start)
                        }
                        .padding(horizontal = 16.dp),
                )
            } else {
                ListItem(
                    modifier = Modifier
                        .constrainAs(newItem) {
                            top.linkTo(
                                if (mExportDataUiState.value!!.isExportCompleted) completedExportItem.bottom
                                else predefinedDivider.bottom
                            )
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .clickable {
                            // The tap passes sheetState to launchSheet on the shared
                            // coroutineScope.
                            coroutineScope.launchSheet(sheetState)

                        }
                        .layoutId("NEW"),
                    icon = { newItemIcon() },
                    text = { newItemText(context) }
                )
                Divider(
                    modifier = Modifier
                        .constrainAs(divider) {
                            // This divider uses the same bottom-anchored, 16dp-padded placement as
                            // the progress divider, so its line sits 16dp above the row's bottom.
                            this.bottom.linkTo(newItem.bottom)
                        }
                        .padding(bottom = 16.dp),
                    color = colorAttr(
                        context,
                        R.attr.dividerColor
                    ),
                    thickness = 0.5f.dp,
                )
            }
            // This block can run whether or not an export is in progress, so the progress card and
            // the download row may both be present; the download row then sits under the export note.
            if (mExportDataUiState.value!!.isExportCompleted) {
                val secondaryText: (@Composable () -> Unit)? = if (mExportDataUiState.value!!.isExportCompleted) {
                    { downloadSecondaryText(mExportDataUiState, context) }
                } else {
                    null
                }
                // Because singleLineSecondaryText is false, the secondary text that
                // downloadSecondaryText builds from the whole state holder is allowed to wrap.
                ListItem(
                    modifier = Modifier
                        .constrainAs(completedExportItem) {
                            start.linkTo(predefinedDivider.start)
                            end.linkTo(predefinedDivider.end)
                            // While an export is in progress the download row goes below the
                            // export note; otherwise it goes directly below predefinedDivider.
                            top.linkTo(
                                if (mExportDataUiState.value!!.isExportInProgress) exportNotes.bottom
                                else predefinedDivider.bottom
                            )
                        }
                        .clickable {
                            clickListener.onClick()
                        }
                        .layoutId("DOWNLOAD"),
                    icon = {
                        downloadIcon(context)
                    },
                    text = { downloadText(context) },
                    secondaryText = secondaryText,
                    singleLineSecondaryText = false
                )
                Divider(
                    modifier = Modifier.constrainAs(completedExportDivider) {
                        // There is no padding here, so the 0.5dp line covers the last half-dp of
                        // the download row.
                        this.bottom.linkTo(completedExportItem.bottom)
                    },
                    color = colorAttr(
                        context,
                        R.attr.dividerColor
                    ),
                    thickness = 0.5f.dp,
                )
            }
        }
        // Runs only after a composition has been applied. It clears the scope again and signals
        // the channel; trySend does not suspend, and if the channel cannot take the value the send
        // fails without throwing.
        SideEffect {
            scope.reset()
            channel.trySend(Unit)
        }
    }
}
