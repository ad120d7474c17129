/*
 * Builds a ShareView for one model from the fragment arguments once the view exists, and sizes the
 * sheet when its dialog is shown. When the sheet gets a successful result for request 1081, it has
 * the ShareView reload collaborators and the perma link, then tells the listener to update the
 * note snapshot. updateShareView and onActivityResult both use shareView, so both depend on
 * onViewCreated having run first.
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
import com.zoho.notebook.nb_sync.sync.models.APINoteboard

/**
 * Hosts a ShareView. modelId, modelType, modelRemoteId and shup are read from arguments; the
 * listener and the board come through the constructor.
 */
class ShareBottomSheet(private val shareViewListener: ShareView.ShareViewListener, private val apiNoteboard: APINoteboard? = null) : BottomSheetDialogFragment() {

    lateinit var shareView: ShareView

    companion object {
        /**
         * JvmOverloads gives Java callers a one-argument form with no board.
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(shareViewListener: ShareView.ShareViewListener, apiNoteboard: APINoteboard? = null): ShareBottomSheet {
            return ShareBottomSheet(shareViewListener, apiNoteboard)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            // The sheet opens collapsed at 80 percent of the display height; on a 2000 px display
            // the peek height is 1600 px.
            behavior.peekHeight = (DisplayUtils.getDisplayHeight(requireActivity()) * 0.8).toInt()
            behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            bottomSheetDialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK leaves the share view as it is.
        if (resultCode != Activity.RESULT_OK) return
        if (requestCode == 1081) {
            shareView.checkAndShowCollaborators()
            shareView.checkAndShowPermaLink()
            shareViewListener.updateNoteSnap()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bottom_sheet_root_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // A missing modelId or modelType arrives as -1 and a missing string as null;
        // requireArguments throws if the fragment was given no arguments.
        shareView = ShareView(requireActivity(), this, args.getLong("modelId", -1L), args.getInt("modelType", -1),
                args.getString("modelRemoteId"), args.getString("shup"), apiNoteboard, shareViewListener)
        view.findViewById<FrameLayout>(R.id.root_container).addView(shareView)
    }

    fun updateShareView() {
        // Re-reads the model id from the arguments, so it refreshes the same model the sheet was
        // opened for.
        shareView.updateShareView(requireArguments().getLong("modelId", -1L))
    }
}
