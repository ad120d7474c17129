/*
 * Bottom sheet that hosts an OwnerInfoView built from the fragment arguments. onCreateView
 * inflates an empty root container, and onViewCreated builds the view from the arguments and adds
 * it there. When the dialog is shown, the sheet opens collapsed at a peek height set from the
 * screen height. A result that reaches this fragment with RESULT_OK and the collaborator request
 * code makes the view show its other-collaborator container.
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
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.notebook.databinding.BottomSheetRootContainerBinding
import com.zoho.notebook.nb_core.utils.DisplayUtils

class OwnerInfoBottomSheet(private val ownerInfoViewListener: OwnerInfoView.OwnerInfoViewListener) :
    BottomSheetDialogFragment() {

    private lateinit var ownerInfoView: OwnerInfoView

    private lateinit var binding: BottomSheetRootContainerBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned here because onViewCreated, which runs after this, adds the
        // owner view to its root container.
        binding = BottomSheetRootContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs each time the dialog is shown, and skips the layout work when the fragment is no
        // longer attached to an activity.
        dialog?.setOnShowListener {
            if (activity != null) {
                val dialog = it as BottomSheetDialog
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                val bottomSheet = dialog.findViewById<FrameLayout>(
                    com.zoho.notebook.R.id.design_bottom_sheet
                )
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                // The peek height is 80% of the display height, so a 2000 px tall screen gives
                // 1600 px, and the collapsed state opens the sheet at that height.
                bottomSheetBehavior.peekHeight =
                    (DisplayUtils.getDisplayHeight(requireActivity()) * .8).toInt()
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = activity as FragmentActivity
        // The -1 defaults apply only to missing keys, so the !! throws only when the fragment has
        // no arguments bundle at all.
        val modelId = this.arguments?.getLong("modelId", -1)!!
        val modelType = this.arguments?.getInt("modelType", -1)!!
        val isNote = this.arguments?.getBoolean("isNote") ?: false
        // When the arguments exist but lack "noteId", getLong returns 0, and the -1 fallback
        // applies only when arguments is null.
        val noteId = this.arguments?.getLong("noteId") ?: -1
        ownerInfoView =
            OwnerInfoView(context, modelId, modelType, this, isNote, noteId, ownerInfoViewListener)
        binding.rootContainer.addView(ownerInfoView)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, and ownerInfoView must already be set by
        // onViewCreated before a matching result arrives.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // Request code used when adding collaborators
        if (requestCode == 1081) {
            ownerInfoView.showOtherCollaboratorListContainer()
        }
    }
}
