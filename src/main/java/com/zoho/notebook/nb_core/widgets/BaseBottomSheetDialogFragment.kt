/*
 * Sets a shared look for bottom sheet dialogs. Once the dialog is shown, the sheet opens collapsed
 * with a peek height of 80% of the display, and tapping outside the sheet cancels it. Each time
 * the fragment resumes, the window width is set from a dimension resource and the height fills the
 * screen.
 */
package com.zoho.notebook.nb_core.widgets

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.nb_core.R
import com.zoho.notebook.nb_core.utils.DisplayUtils

open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The height is read once here and captured by the show listener, so it is not updated if
        // the display changes while the dialog is open.
        val displayHeight = DisplayUtils.getDisplayHeight(requireActivity())
        dialog?.setOnShowListener { dialogInterface ->
            val d = dialogInterface as BottomSheetDialog
            val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            // The !! throws if the dialog has no design_bottom_sheet frame.
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            // For example, a display height of 2000 px gives a peek height of 1600 px, and toInt()
            // cuts off any fraction.
            sheetBehavior.peekHeight = (displayHeight * .80).toInt()
            d.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // When the context is missing or the dimension is 0, the width becomes 0 and the window
        // falls back to MATCH_PARENT.
        val width = (context?.resources?.getDimensionPixelSize(R.dimen.bottom_sheet_width) ?: 0)
        dialog?.window?.setLayout(
            if (width > 0) width else ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }
}
