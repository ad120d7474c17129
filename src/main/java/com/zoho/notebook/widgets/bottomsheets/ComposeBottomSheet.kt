/*
 * Shows an "export in progress" notice as a Material bottom sheet dialog whose content is drawn
 * with Jetpack Compose inside a ComposeView returned from onCreateView. The composable lays out a
 * title, a description, a pending-sync note and a dismiss button in a ConstraintLayout, and stores
 * its measured pixel height in mHeight on each layout pass. When the dialog is shown, a listener
 * reads mHeight to set the sheet's peek height, falling back to a share of the display height
 * while it is still zero, then collapses the sheet to that height. mHeight is the only state
 * shared between the Compose content and the dialog setup.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.NoteBookApplication
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment
import com.zoho.notebook.nb_sync.sync.ZSyncCapsuleHelper
import com.zoho.notebook.utils.colorAttr

class ComposeBottomSheet : BaseBottomSheetDialogFragment(){
    /**
     * Height in pixels of the Compose content, written by the layout callback and read by the show
     * listener; zero means the content has not been measured yet.
     */
    private var mHeight : Int = 0

    /**
     * Each Text reads its colour from a theme attribute through colorAttr, so the sheet follows
     * the current theme; the button's position depends on isSyncPending, so it sits under the note
     * when the note is drawn and under the description otherwise.
     */
    @Composable
    fun ExportDataComposable() {
        ConstraintLayout(modifier = Modifier
            .fillMaxWidth()
            .background(
                colorAttr(requireContext(), R.attr.primaryBackground),
                shape = RectangleShape
            )
            .onGloballyPositioned {
                // Written on every layout pass, so the latest measurement wins; it is a plain
                // field rather than Compose state, so changing it never triggers recomposition.
                mHeight = it.size.height
            }) {
            // One reference per child; the note reference is only attached to a view when the note
            // is actually composed.
            val (title, desc, note, button) = createRefs()
            val exportTextTitle = stringResource(id = R.string.export_in_progress)
            androidx.compose.material.Text(
                text = exportTextTitle, modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp).constrainAs(title) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = colorAttr(
                    requireContext(),
                    R.attr.commonTextColor
                ), fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontWeight = FontWeight.Bold
            )

            val exportTooltipDesc = stringResource(id = R.string.export_data_desc)
            androidx.compose.material.Text(
                text = exportTooltipDesc, modifier = Modifier
                    .padding(16.dp).fillMaxWidth().constrainAs(desc) {
                        top.linkTo(title.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }, color = colorAttr(
                    requireContext(),
                    R.attr.commonTextColor
                ), fontSize = 16.sp,
                textAlign = TextAlign.Center)
            val zSyncHelper = ZSyncCapsuleHelper(context, NoteBookApplication.getInstance().getzNoteDataHelper())
            zSyncHelper.checkForPendingSyncsOutOfSyncTable(false).size
            // The pending sync note is shown regardless of the pending count
            val isSyncPending = true
            if(isSyncPending) {
                androidx.compose.material.Text(
                    text = stringResource(id = R.string.export_pending_sync_desc), modifier = Modifier
                        .padding(16.dp)
                        .constrainAs(note) {
                            top.linkTo(desc.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }, color = colorAttr(
                        requireContext(),
                        R.attr.commonTextColor
                    ), fontSize = 14.sp,
                    textAlign = TextAlign.Center)
            }
            // Clicking dismisses the whole dialog fragment, not just this composable.
            androidx.compose.material.Button(
                onClick = {
                    this@ComposeBottomSheet.dismiss()
                },
                modifier = Modifier
                    .padding(16.dp)
                    .constrainAs(button) {
                        if(isSyncPending) {
                            top.linkTo(note.bottom)
                        } else  top.linkTo(desc.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(id = com.zoho.notebook.R.color.switch_color)
                )
            ) {
                Text(
                    text = stringResource(id = R.string.got_it)
                )
            }
        }
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener runs once the dialog's views exist, which is when the standard
        // design_bottom_sheet container can be found and its behaviour fetched.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout: FrameLayout? = bottomSheetDialog.findViewById(R.id.design_bottom_sheet)
            val behaviour =  BottomSheetBehavior.from(parentLayout!!)
            behaviour.apply {
                // The measured content height is preferred; if it is still 0, the fallback
                // applies, e.g. a display height of 2000 px gives a peek height of (2000 *
                // 0.8).toInt() = 1600 px.
                peekHeight = if(mHeight != 0) mHeight else (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()
                // In the collapsed state the sheet shows exactly peekHeight of its content.
                state = BottomSheetBehavior.STATE_COLLAPSED
            }
            val window: Window? = bottomSheetDialog.window
            // Lets the sheet's window draw beneath a translucent status bar.
            window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // mHeight is only set after this content has been laid out; if the show listener runs
        // before that, the display-based fallback height is used.
        return ComposeView(requireContext()).apply {
            setContent {
                ExportDataComposable()
            }
        }
    }
}
