/*
 * Shows the AskZiaAnnouncement composable in a bottom sheet that is fixed open and cannot be
 * dragged. Once the dialog is shown, setupBottomSheet sets the sheet's height, expands it and
 * attaches a callback that pushes any settling or dragging back to expanded. The done action
 * dismisses the fragment. setIsExistingBYOK should be called before the view is created, because
 * the flag is a plain field that is read when the content is composed, not observed state.
 */
package com.zoho.notebook.widgets.bottomsheets.askzia

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils
import com.zoho.notebook.nb_core.widgets.BaseBottomSheetDialogFragment

class ZiaAnnouncementBottomSheet : BaseBottomSheetDialogFragment() {

    /**
     * A value of 0 makes setupBottomSheet fall back to 90% of the display height.
     */
    private var mHeight = 0
    private var isExistingBYOK = false

    companion object {
        private fun setupBottomSheet(sheet: ZiaAnnouncementBottomSheet, di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val layout = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(layout!!)
            var height = sheet.mHeight
            // Fallback example: on a 2000 px tall display, 2000 * 0.9 gives a 1800 px sheet.
            if (height == 0) {
                height = (DisplayUtils.getDisplayHeight(sheet.requireActivity()) * 0.9).toInt()
            }
            layout.layoutParams.height = height
            layout.requestLayout()

            // The peek height matches the full height, so the collapsed and expanded positions are
            // the same.
            behavior.peekHeight = height
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = false

            sheet.disableBottomSheetDrag(behavior)

            (dialog.window)?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    /**
     * Along with isDraggable = false, this keeps the sheet expanded: hiding and the collapsed
     * state are turned off.
     */
    private fun disableBottomSheetDrag(bottomSheetBehavior: BottomSheetBehavior<FrameLayout>) {
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Any drag or settle that starts is turned straight back into STATE_EXPANDED.
                if (newState == BottomSheetBehavior.STATE_SETTLING || newState == BottomSheetBehavior.STATE_DRAGGING) {
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        bottomSheetBehavior.isHideable = false
        bottomSheetBehavior.skipCollapsed = true
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The listener runs only once the dialog is shown, when the design_bottom_sheet view can
        // be found; the code force-unwraps that lookup.
        dialog?.setOnShowListener { di -> setupBottomSheet(this, di) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                AskZiaAnnouncement(
                    context = requireContext(),
                    doneTapped = {
                        dismiss()
                    },
                    isExistingBYOK = isExistingBYOK
                )
            }
        }
    }

    fun setIsExistingBYOK(isExistingBYOK: Boolean) {
        this.isExistingBYOK = isExistingBYOK
    }

}
