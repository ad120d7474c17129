/*
 * Hosts a ShareNoteView in a bottom sheet for the note id passed in the "noteId" argument. The
 * view is created in onViewCreated. When the dialog shows, the sheet opens collapsed at 80% of the
 * display height. A successful result for request 1081 refreshes the view's collaborators and
 * permalink and tells the listener to update the note snapshot. shareNoteView is lateinit, so
 * onActivityResult and updateShareView must only run after onViewCreated.
 */
package com.zoho.notebook.sharing

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.R
import com.zoho.notebook.nb_core.utils.DisplayUtils

/**
 * The listener passed in is handed both to ShareNoteView and to the result handler below.
 */
class ShareNoteBottomSheet(shareNoteViewListener: ShareNoteView.ShareNoteViewListener) : BottomSheetDialogFragment() {

    private var shareNoteViewListener: ShareNoteView.ShareNoteViewListener = shareNoteViewListener
    lateinit var shareNoteView: ShareNoteView

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (dialog != null) {
            // Runs each time the dialog is shown, once the sheet's internal design_bottom_sheet
            // view exists.
            dialog!!.setOnShowListener { dialog ->
                val bottomSheetDialog = dialog as BottomSheetDialog?
                val bottomSheetInternal = bottomSheetDialog!!.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
                // For a display 2000 px tall, the peek height is 1600 px. STATE_COLLAPSED then
                // shows the sheet at that height.
                behavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                val window = bottomSheetDialog.window
                if (window != null)
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            };
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored. Only request 1081 triggers a refresh.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1081) {
            shareNoteView.checkAndShowCollaborators()
            shareNoteView.checkAndShowPermaLink()
            shareNoteViewListener.updateNoteSnap()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_root_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val activity = activity as Activity?
        val noteId = arguments!!.getLong("noteId", -1L)
        shareNoteView = ShareNoteView(activity!!,this, noteId,shareNoteViewListener)
        requireView().findViewById<FrameLayout>(R.id.root_container).addView(shareNoteView)
    }

    /**
     * Re-reads the note id from the arguments and asks the existing view to refresh for it.
     */
    fun updateShareView(){
        val noteId = arguments!!.getLong("noteId", -1L)
        shareNoteView.updateShareView(noteId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
