// reset() and helpersHashCode of ConstraintLayoutScope are internal to the library
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.zoho.notebook.R
import com.zoho.notebook.helper.ui.ComposeClickListener
import com.zoho.notebook.utils.colorAttr
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the body of a data-export screen inside a ConstraintLayout scope that the caller owns, as
 * a callable composable object. Each call writes the shared tracker state, records the scope's
 * helper hash, resets the scope and then declares every child with fresh references. A fixed
 * header of a circular icon, heading, subtitle and top divider is followed by rows chosen from the
 * shared export UI state. Either a progress row and note or a clickable NEW row is shown, and a
 * clickable DOWNLOAD row is added once the export has completed. If the helper hash differs after
 * layout, the caller is notified after composition, and the UI state must hold a value before any
 * call.
 */
@OptIn(ExperimentalMaterialApi::class)
class ExportNotebookDataViewConstraintContent(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val context: Context,
    private val mExportDataUiState: MutableState<ExportDataUiState?>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val clickListener:ComposeClickListener
) {

    /**
     * Steps run in a fixed order: the tracker write, the hash capture, the reset, all constraint
     * declarations and then the hash comparison. Moving the capture after the reset or the
     * declarations would make the comparison meaningless.
     */
    @Composable
    operator fun invoke() {
        // Assigns the tracker that the enclosing layout shares, on every pass through this
        // content.
        contentTracker.value = Unit
        // Captured before reset so it can be compared with the hash produced by this pass's
        // declarations at the end of invoke.
        val helpersHashCode = scope.helpersHashCode
        // Clears references and helpers left by the previous pass, so the createRef calls below
        // declare the layout from scratch.
        scope.reset()
        with(scope) {
            val rootImageRow = createRef()
            val tvHeading = createRef()
            val tvSubTitle = createRef()
            val tvNote = createRef()
            val imgProgress = createRef()
            val imgExportDataIcon = createRef()
            val tvExportStatus = createRef()
            createRef() // not used by any child
            val dividerTop = createRef()
            val dividerDownload = createRef()
            val dividerNew = createRef()
            val dividerBottom = createRef()

            Row(
                modifier = Modifier.constrainAs(rootImageRow) {
                    // Linked to both parent edges with equal 30dp margins, so the row is centred
                    // vertically at the default bias, with an extra 30dp of padding inside.
                    linkTo(top = parent.top, bottom = parent.bottom, topMargin = 30.dp, bottomMargin = 30.dp)
                    linkTo(start = parent.start, end = parent.end)
                }.padding(vertical = 30.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Clip comes before background, so the rectangular fill is cut to a 100dp circle.
                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(100.dp)
                        .background(
                            colorResource(R.color.switch_color),
                            RectangleShape
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    // Inside keeps the icon at its own size unless it exceeds the 100dp box, and
                    // the tint turns it white.
                    Image(
                        painterResource(id = R.drawable.ic_banner_export),
                        contentDescription = stringResource(id = R.string.download_notebook_data),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }

            GeneralTextView(
                stringResource(id = R.string.export_your_data),
                context,
                20.sp,
                TextAlign.Center,
                modifier = Modifier
                    .constrainAs(tvHeading) {
                        // Has no start or end links, and fillMaxWidth together with the 16dp side
                        // padding sets the width.
                        linkTo(top = rootImageRow.bottom, bottom = parent.bottom, topMargin = 16.dp)
                    }
                    .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                    .fillMaxWidth(1f)
            )


            GeneralTextView(
                stringResource(id = R.string.export_data_desc),
                context,
                15.sp,
                TextAlign.Center,
                lineHeight = 24.0.sp,
                modifier = Modifier
                    .constrainAs(tvSubTitle) {
                        // Chained under the heading in the same way, with its bottom pulled toward
                        // the parent bottom.
                        linkTo(top = tvHeading.bottom, bottom =  parent.bottom, topMargin = 16.dp)
                    }
                    .padding(start = 16.dp, bottom = 16.dp, end = 16.dp)
                    .fillMaxWidth(1f)
            )

            Divider(
                modifier = Modifier.constrainAs(dividerTop) {
                    linkTo(start = parent.start, end = parent.end)
                    // The 16dp margin plus the 16dp top padding leaves a 32dp gap below the
                    // subtitle.
                    top.linkTo(tvSubTitle.bottom, 16.dp)
                }.padding(top = 16.dp),
                color = colorAttr(context, R.attr.dividerColor), thickness = 0.5.dp
            )

            // Chooses between progress rows and the NEW row, and the UI state must be non-null
            // here.
            if(mExportDataUiState.value!!.isExportInProgress()){
                // An export in progress is expected to carry an API status, and a null status
                // would throw here.
                val exportStatus = mExportDataUiState.value!!.apiExportStatus!!
                // The percentage is converted once, for example 45 becomes 45.0f, and shared by
                // the secondary line and the trailing content.
                val completionPercentage = exportStatus.completion_percent.toFloat()
                ListItem(modifier = Modifier.constrainAs(imgProgress){
                    linkTo(start = parent.start, end = parent.end)
                    // Top is aligned to the divider's top edge rather than its bottom, so the row
                    // starts at the divider.
                    top.linkTo(dividerTop.top, 0.dp)
                }, secondaryText = { progressDetail(completionPercentage) }, trailing = {progressTrailing(completionPercentage, context)}, text = { progressText(context) })

                Divider(
                    modifier = Modifier.constrainAs(dividerBottom) {
                        linkTo(start = parent.start, end = parent.end)
                        // The bottom padding of 16dp sits inside the divider's bounds, below the
                        // progress row.
                        top.linkTo(imgProgress.bottom, 0.dp)
                    }.padding(bottom = 16.dp),
                    color = colorAttr(context, R.attr.dividerColor), thickness = 0.5.dp
                )

                GeneralTextView(
                    stringResource(id = R.string.export_data_note),
                    context,
                    15.sp,
                    lineHeight = 24.0.sp,
                    modifier = Modifier
                        .constrainAs(tvNote) {
                            // Linked to both dividerBottom and the parent bottom, so the note is
                            // centred vertically between them.
                            linkTo(top = dividerBottom.bottom, bottom = parent.bottom)
                        }
                        .padding(horizontal = 16.dp)
                )
            }else{
                // The NEW row sits under the DOWNLOAD row when the export is completed, or under
                // the top divider otherwise.
                ListItem(modifier = Modifier.constrainAs(tvExportStatus){
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(
                        if (mExportDataUiState.value!!.isExportCompleted) imgExportDataIcon.bottom else dividerTop.bottom,
                        0.dp
                    )
                }.clickable {
                    // Passes the coroutine scope and sheet state on to the click handler.
                    newItemClick(coroutineScope, sheetState)
                }.layoutId("NEW"), icon = { newItemIcon() }, text = { newItemText(context) })

                Divider(
                    modifier = Modifier.constrainAs(dividerNew) {
                        linkTo(start = parent.start, end = parent.end)
                        top.linkTo(tvExportStatus.bottom, 0.dp)
                    }.padding(bottom = 16.dp),
                    color = colorAttr(context, R.attr.dividerColor), thickness = 0.5.dp
                )
            }

            // This block is checked independently of the branch above, so DOWNLOAD can appear
            // alongside either the progress rows or the NEW row.
            if(mExportDataUiState.value!!.isExportCompleted){
                // This block only runs when isExportCompleted is true, so secondaryText is
                // always set here and the null branch does not take effect.
                val secondaryText: (@Composable () -> Unit)? = if (mExportDataUiState.value!!.isExportCompleted) {
                    { exportStatusText(mExportDataUiState, context) }
                } else {
                    null
                }
                ListItem(modifier = Modifier.constrainAs(imgExportDataIcon){
                    linkTo(start = parent.start, end = parent.end)
                    // Anchored the same way as the progress row, at the top edge of the top
                    // divider.
                    top.linkTo(dividerTop.top, 0.dp)
                }.clickable {
                        // Forwards the click to the listener supplied by the caller.
                        downloadClick(clickListener)
                }.layoutId("DOWNLOAD"), icon = { downloadIcon(context) }, secondaryText = secondaryText, singleLineSecondaryText = false, text = { downloadText(context) })

                Divider(
                    modifier = Modifier.constrainAs(dividerDownload) {
                        linkTo(start = parent.start, end = parent.end)
                        top.linkTo(imgExportDataIcon.bottom, 0.dp)
                    },
                    color = colorAttr(context, R.attr.dividerColor), thickness = 0.5.dp
                )
            }
        }
        // Only a changed helper hash schedules the callback, and SideEffect runs it after this
        // composition is applied, not during layout declaration.
        if (scope.helpersHashCode != helpersHashCode) {
            SideEffect {
                onHelpersChanged()
            }
        }
    }
}
