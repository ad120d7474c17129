/*
 * Watches the menu sheet's bottom sheet behavior, dismissing the sheet when it slides down to its
 * collapsed offset and forcing drags back to expanded.
 */
package com.zoho.notebook.notemenu

import android.view.View
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ZNoteMenuBottomSheetOnActivityCreatedCallback(
    private val behavior: BottomSheetBehavior<FrameLayout>,
    private val zNoteMenuBottomSheet: ZNoteMenuBottomSheet
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // slideOffset is 0 at the collapsed height and negative below it, so reaching peek height
        // dismisses.
        if (slideOffset <= 0) {
            zNoteMenuBottomSheet.dismiss()
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
