/*
 * Base for bottom sheet dialogs that, once shown, open the sheet at its full height with a
 * translucent status bar and close on outside touch. On every resume, it sizes the window to a
 * width dimension or the full screen.
 */
package com.zoho.notebook.widgets.bottomsheets

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after the sheet has been laid out, so its measured height can be used as the peek
        // height.
        dialog?.setOnShowListener { di ->
            val dialog = di as BottomSheetDialog
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            // Collapsed state whose peek height is the whole sheet, so it opens fully shown
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            behavior.peekHeight = bottomSheet.height
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onResume() {
        super.onResume()
        val width = context?.resources?.getDimensionPixelSize(R.dimen.bottom_sheet_width) ?: 0
        // With no context or a dimension of zero or less, the width falls back to MATCH_PARENT.
        dialog?.window?.setLayout(if (width > 0) width else FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }
}
